package com.galvovex.hegang.newsdetail;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.newsdetail.DetailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.comment.ui.CommentActivity;
import com.galvovex.hegang.home.downTemplate.DownTemplateService;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.newsdetail.model.CollectManager;
import com.galvovex.hegang.newsdetail.model.AudioPlayerEvent;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.newsdetail.service.AudioService;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

/** A news article from the server in the local template; praise sent and kept, collect shown on reopen, the comment count opens the comments. */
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

    /** The article's page is the unpacked template: its scripts may read no other local file and reach no other site. */
    @Test
    public void articlePageScriptsKeepToThePage() throws Exception {
        android.webkit.WebSettings settings = page(open9001()).getSettings();
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
    }

    /** A link in the article opens the link page with a share button; its copy-link entry copies the article's title and the link. */
    @Test
    public void articleLinkPageShares() throws Exception {
        NewsDetailService.NewsDetailActivity a = open9001();
        String link = article(9001).get("content").replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        follow(a, link);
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

    /** 语音播报, shown where the page is opened with showvoice=1: the article read aloud to its last sentence. */
    @Test
    public void readAloud() throws Exception {
        NewsDetailService.NewsDetailActivity a = open9001();
        android.webkit.WebView page = page(a);
        assertTrue(page.getUrl().contains("&showvoice=1&"));
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());           // the page has loaded
        ((NewsDetailService.NewsDetailActivity.TtsTextBridge) shadowOf(page).getJavascriptInterface("tts_text"))
                .getTTSText(article(9001).get("content").replaceAll("<.*?>", "&&"));   // the page's text, as its script hands it
        follow(a, link(a, "doc-voice"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("全市供暖管网今日起全面升温，居民室温将在三天内达标。", "热线电话全天开通，详见", "供暖服务指南"),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
    }

    /** 登录, shown where the page's address has no uid: signed out, it opens the login screen for the article. */
    @Test
    public void signIn() throws Exception {
        CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");   // signed out
        NewsDetailService.NewsDetailActivity a = open9001();
        assertTrue(!page(a).getUrl().contains("&uid="));
        follow(a, link(a, "doc-login"));
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isdetail", false));
    }

    /** The article's audio (its 音频文件) plays in the audio service, the player showing its 音频标题. */
    @Test
    public void articleAudio() throws Exception {
        NewsDetailService.NewsDetailActivity a = open9001();
        follow(a, link(a, "doc-audio"));
        assertTrue(shadowOf(a).getAllStartedServices().stream().anyMatch(i -> i.getComponent().getClassName().equals(AudioService.class.getName())));
        assertEquals(article(9001).get("音频文件"), EventBus.getDefault().getStickyEvent(AudioPlayerEvent.class).audioUrl);
        assertEquals(article(9001).get("音频标题"), ((TextView) a.findViewById(R.id.voice_tv_acticletitle)).getText().toString());
    }

    /** The second picture of the text opens the article's pictures at the second. */
    @Test
    public void picture() throws Exception {
        NewsDetailService.NewsDetailActivity a = open9001();
        follow(a, link(a, "doc-picture") + 1);
        ImageViewActivity pictures = Robolectric.buildActivity(ImageViewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView counter = pictures.findViewById(R.id.tv_page_header), caption = pictures.findViewById(R.id.tv_img_detail_content);
        idleUntil(() -> "2/2".equals(counter.getText().toString()));
        assertEquals("供暖服务热线坐席", caption.getText().toString());
    }

    /** 打赏, shown where the article takes tips: signed in, the amount dialog opens with the article's amount. */
    @Test
    public void tip() throws Exception {
        login();
        NewsDetailService.NewsDetailActivity a = open9001();
        follow(a, link(a, "doc-tip"));
        View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals("2.00", ((TextView) dialog.findViewById(R.id.pay_view_amount_tv)).getText().toString());
    }

    /** 打赏用户: the users who tipped the article, from the server. */
    @Test
    public void tippers() throws Exception {
        NewsDetailService.NewsDetailActivity a = open9001();
        follow(a, link(a, "doc-tiplist"));
        ListView list = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pay_user_list_lv);
        idleUntil(() -> rowShowing(list, "热心市民") >= 0);
        assertEquals("9001", rule.server.requests("getArticalPayUserList").get(0).get("aid"));
    }

    private static android.webkit.WebView page(NewsDetailService.NewsDetailActivity a) {
        return (android.webkit.WebView) find(a.getWindow().getDecorView(), WebView.class).getView();
    }

    /** The address of the link with this id on the page the article loaded (the unpacked template). */
    private static String link(NewsDetailService.NewsDetailActivity a, String id) throws Exception {
        String html = AppPaths.readFile(new File(Uri.parse(page(a).getUrl()).getPath()));
        return html.replaceAll("(?s).*<a id=\"" + id + "\" href=\"([^\"]*)\".*", "$1");
    }

    /** The user follows a link of the page. */
    private static void follow(NewsDetailService.NewsDetailActivity a, String link) {
        TestSupport.spaceTaps();
        TestSupport.follow(page(a), link);
    }
}
