package com.galvovex.hegang.newsdetail;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.newsdetail.DetailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.Button;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.comment.ui.CommentActivity;
import com.galvovex.hegang.home.downTemplate.DownTemplateService;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.tencent.smtt.sdk.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/** Job 1: a news article from the server in the local template; praise sent and kept, collect shown on reopen, the comment count opens the comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /** Article 9001 opened from a list after the start-up (config, template unpacked), its page loaded. */
    private static NewsDetailService.NewsDetailActivity open9001() throws Exception {
        TestSupport.configFetched();                                       // the start-up: config, template unpacked
        Robolectric.buildIntentService(DownTemplateService.class).create().handleIntent();
        idleUntil(() -> "true".equals(ColumnManager.getInstance().cache.getString("newsTemplateDown")));
        HashMap<String, String> row = article(9001);
        Intent intent = opened(c -> ArticleNavigator.openNewsDetail(c, row, 10));
        NewsDetailService.NewsDetailActivity a = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, intent).setup().get();
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        idleUntil(() -> web.getUrl() != null && web.getUrl().contains("news_detail.html?"));
        return a;
    }

    @Test
    public void articlePraiseCollectComments() throws Exception {
        login();
        NewsDetailService.NewsDetailActivity a = open9001();
        Intent intent = a.getIntent();
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        assertTrue(web.getUrl().contains("&cid=10&"));
        assertTrue(AppPaths.readFile(new File(AppPaths.getTemplateDir(), "article.js")).contains("钢城冬季供暖全面启动"));

        TextView praise = a.findViewById(R.id.tv_detail_praise_num);
        idleUntil(() -> "5".equals(praise.getText().toString()));        // the server's count
        tap(a.findViewById(R.id.img_detail_praise));
        assertEquals("6", praise.getText().toString());
        idleUntil(() -> !rule.server.requests("event").isEmpty());
        assertEquals("9001", rule.server.requests("event").get(0).get("id"));
        assertTrue(PraiseStore.getInstance().isPraised("9001"));

        tap(a.findViewById(R.id.img_btn_detail_collect));
        assertTrue(CollectManager.getInstance().isCollected("9001"));
        tap(a.findViewById(R.id.img_btn_commont_viewer));
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(9001, comments.getIntExtra("newsid", 0));

        NewsDetailService.NewsDetailActivity again = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_detail_praise_cancle).getVisibility());
    }

    /** A link in the article opens the link page with a share button; its copy-link entry copies the article's title and the link. */
    @Test
    public void articleLinkPageShares() throws Exception {
        NewsDetailService.NewsDetailActivity a = open9001();
        String link = article(9001).get("content").replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        android.webkit.WebView page = (android.webkit.WebView) find(a.getWindow().getDecorView(), WebView.class).getView();
        Object tap = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(link) : m.getReturnType() == boolean.class ? true : null);
        TestSupport.spaceTaps();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, (WebResourceRequest) tap);
        Intent opened = shadowOf(a).getNextStartedActivity();
        LinkWebViewActivity linkPage = Robolectric.buildActivity(LinkWebViewActivity.class, opened).setup().get();
        assertEquals(link, find(linkPage.getWindow().getDecorView(), WebView.class).getUrl());

        Button share = (Button) ((ViewGroup) linkPage.titleView.getParent()).getChildAt(2);
        share.performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        ListView entries = sheet.getListView();
        shadowOf(entries).performItemClick(entries.getCount() - 1);        // the last entry: copy link
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("钢城冬季供暖全面启动\n" + link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
