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

/** Job 2: a link article's page from its id, praise counted by the server, collect, comments behind login; a plain web page. */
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

        Intent page = new Intent(a, LinkWebViewActivity.class).putExtra("url", "https://web.portal.example/adv_detail?newsid=9008").putExtra("title", "冬季旅游节");
        LinkWebViewActivity p = Robolectric.buildActivity(LinkWebViewActivity.class, page).setup().get();
        assertEquals("https://web.portal.example/adv_detail?newsid=9008", find(p.getWindow().getDecorView(), WebView.class).getUrl());
        assertEquals("冬季旅游节", p.titleView.getText().toString());
    }

    /** Issue 24: an advert takes no comments; its bar hides the write-comment button and shows no 写评论 beside it. */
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
