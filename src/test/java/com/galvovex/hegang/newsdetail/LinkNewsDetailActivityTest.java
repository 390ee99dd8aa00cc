package com.galvovex.hegang.newsdetail;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.newsdetail.DetailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.tencent.smtt.sdk.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** A link article's page from its id, praise counted by the server, collect, comments behind login; the page's
 * 登录 link and its link to another page. */
@RunWith(RobolectricTestRunner.class)
public class LinkNewsDetailActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void linkArticleAndWebPage() throws Exception {
        HashMap<String, String> row = article(9006);
        Intent intent = opened(c -> ArticleNavigator.openLinkOrAd(c, row, "4"));
        LinkAndAdvDetailService.LinkNewsDetailActivity a = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().get();
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        assertTrue(web.getUrl(), web.getUrl().startsWith("https://web.portal.example/link_detail?newsid=9006_"));

        TextView praise = a.findViewById(R.id.tv_detail_praise_num);
        tap(a.findViewById(R.id.img_detail_praise));
        idleUntil(() -> "1".equals(praise.getText().toString()));
        assertEquals("9006", rule.server.requests("event").get(0).get("id"));
        tap(a.findViewById(R.id.img_btn_detail_collect));
        assertTrue(CollectManager.getInstance().isCollected("9006"));
        tap(a.findViewById(R.id.img_btn_commont_viewer));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the served page: its 登录 link asks a signed-out user for a login; a tap on its other link opens that page
        CacheManager.get(a).remove("login");   // (an earlier test's sign-in stays in the cache the JVM keeps)
        List<String> links = TestSupport.links(web.getUrl());
        TestSupport.follow((android.webkit.WebView) web.getView(), links.get(0));
        assertEquals(NewLoginActivity.class.getName(), TestSupport.nextScreen().getComponent().getClassName());
        TestSupport.tap((android.webkit.WebView) web.getView(), links.get(1));
        LinkWebViewActivity p = Robolectric.buildActivity(LinkWebViewActivity.class, TestSupport.nextScreen()).setup().get();
        assertEquals(links.get(1), find(p.getWindow().getDecorView(), WebView.class).getUrl());
        assertEquals(row.get("title"), p.titleView.getText().toString());
    }

    /** Signed in, the page's 登录 link hands it the user, with a quote in the name kept inside the script's string. */
    @Test
    public void signedInPageGetsANameWithAQuote() throws Exception {
        HashMap<String, String> row = article(9006);
        Intent intent = opened(c -> ArticleNavigator.openLinkOrAd(c, row, "4"));
        LinkAndAdvDetailService.LinkNewsDetailActivity a = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) find(a.getWindow().getDecorView(), WebView.class).getView();
        CacheManager.get(a).put("login", "{\"uid\":1,\"nickName\":\"O'Neil\",\"mobile\":\"13800000000\",\"uType\":0}");
        TestSupport.follow(page, TestSupport.servedLink(page.getUrl(), "checkuserlogin"));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("\"nickName\":\"O\\'Neil\""));
    }

    /** An advert takes no comments; its bar hides the write-comment button and shows no 写评论 beside it. */
    @Test
    public void advertBarShowsNoWriteCommentWord() throws Exception {
        HashMap<String, String> row = article(9008);
        Intent intent = opened(c -> ArticleNavigator.openLinkOrAd(c, row, "8"));
        LinkAndAdvDetailService.LinkNewsDetailActivity a = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().get();
        View bar = a.findViewById(R.id.layout_detail_bottom);
        assertTrue(TopicTesting.shows(bar, a.getString(R.string.detail_word_view_comments)));
        assertFalse(TopicTesting.shows(bar, a.getString(R.string.detail_word_write_comment)));
    }
}
