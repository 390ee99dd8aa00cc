/*
 * Drives push taps end to end: a payload goes through GeTuiIntentService to a notification, that
 * notification's saved intent is run through ReceiveGeTuiData, and the activity it starts is
 * checked. With a faked task whose top is Home, a tap opens the push type's screen straight away;
 * without it the tap starts Splash, whose start-up is pumped until another activity starts, and
 * Home then opens the push's screen. For the running case appRuns must be called before tap. All
 * tests read notifications, tasks and started activities from the same application's shadow, and
 * the server rule's stub records the requests.
 */
package com.galvovex.hegang.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.activity.FirstQuickCustomizeActivity;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.hegang.newsdetail.ImageViewActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.LivingListItemDetailActivity;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.NewsSpecialActivity;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.galvovex.hegang.topicPlus.ui.TopicDetailActivity;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.welcome.presenter.SplashDownloadService;
import com.galvovex.hegang.welcome.ui.SplashActivity;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import okhttp3.HttpUrl;

/** A push tap opens its screen while the app runs; otherwise Splash starts with the push and Home opens it. */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {
    /**
     * Stub server; its requests are read back by name, as "submitComment" is below.
     */
    @Rule
    public TestSupport.ServerRule stub = new TestSupport.ServerRule();

    /**
     * Notifications, running tasks and started activities are all read from this application's
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The push arrives as a notification; the user taps it (its PendingIntent starts ReceiveGeTuiData). */
    private Intent tap(int type, int id) {
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        GTTransmitMessage msg = new GTTransmitMessage();
        // The payload carries ti as title, id as notification id, ty as type and aid as id plus
        // one; tap(101, 300) gives {"ti":"Push 101","id":300,"ty":101,"aid":301}.
        msg.setPayload(("{\"ti\":\"Push " + type + "\",\"id\":" + id + ",\"ty\":" + type + ",\"aid\":" + (id + 1) + "}").getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, msg);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the push's id, and the saved intent of its
        // PendingIntent is what a real tap would fire.
        Intent tapped = shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent();
        // ReceiveGeTuiData is run as a started service with flags 0 and start id 1.
        Robolectric.buildService(ReceiveGeTuiData.class, tapped).create().startCommand(0, 1);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The app runs with Home on top. */
    private void appRuns() {
        // A single task with Home as its top activity is what this test class takes as the app
        // running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void runningAppOpensEachTypesScreen() {
        appRuns();
        // Types and screens are paired by index, such as 0 with the news detail and 101 with the
        // invite-code web page; each tap uses id 40 plus the index, 40 to 48, so each push posts
        // its own notification and getNotification reads the right one.
        int[] types = {0, 1, 2, 3, 4, 6, 101, 102, 103};
        Class<?>[] screens = {NewsDetailService.NewsDetailActivity.class, ImageViewActivity.class, VideoDetailsActivity.class,
                NewsSpecialActivity.class, LinkAndAdvDetailService.LinkNewsDetailActivity.class, LivingListItemDetailActivity.class,
                HomeInviteCodeWebViewActivity.class, AskBarPlusDetailActivity.class, TopicDetailActivity.class};
        for (int i = 0; i < types.length; i++) {
            assertEquals(screens[i].getName(), tap(types[i], 40 + i).getComponent().getClassName());
        }
    }

    /**
     * Push 101 opens the ask bar's column page (aid 301): 提交 (its button) shows only once a question's page, followed from
     * the column, has loaded, where 分享 goes with its icon; the comment goes for that question.
     */
    @Test
    public void askPlusColumnFromAPushCommentsOnAQuestion() throws Exception {
        appRuns();
        // tap(101, 300) carries aid 301, the ask bar column the page loads.
        HomeInviteCodeWebViewActivity page = Robolectric.buildActivity(HomeInviteCodeWebViewActivity.class, tap(101, 300)).setup().get();
        View submit = page.findViewById(R.id.img_askplus_detail_commit_comment);
        // On the column page the submit button stays hidden.
        assertEquals(View.GONE, submit.getVisibility());
        WebView web = (WebView) page.webView.getView();
        String column = shadowOf(web).getLastLoadedUrl();
        // The first link of the column page is resolved against the column URL, so a relative href
        // becomes an absolute question address.
        String question = HttpUrl.get(column).resolve(TestSupport.links(column).get(0)).toString();   // the first
        TestSupport.follow(web, question);
        // Column first, then question, so the history reads as if the question had been followed
        // from the column.
        shadowOf(web).pushEntryToHistory(column);
        shadowOf(web).pushEntryToHistory(question);
        // The load finish is raised by hand with the last loaded URL, which after follow is the
        // question's.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // the question's page has loaded
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.img_askplus_detail_share).getVisibility());
        // The bottom bar's texts are only 返回, with share hidden.
        assertEquals("[返回]", TopicTesting.texts(page.findViewById(R.id.layout_ask_plus_detail_bottom)).toString());
        ((EditText) page.findViewById(R.id.edit_askplus_detail_comment)).setText("说得好");
        submit.performClick();
        TestSupport.idleUntil(() -> !stub.server.requests("submitComment").isEmpty());
        // rootID must equal everything after qid= up to the end of the question URL, so this holds
        // only where qid is the last parameter.
        assertEquals(question.substring(question.indexOf("qid=") + 4), stub.server.requests("submitComment").get(0).get("rootID"));
    }

    /** The app is stopped: the tap starts Splash, which runs its start-up and opens the next screen. */
    private Intent tapStopped(int type, int id) throws Exception {
        // Grants every permission the manifest requests, so none is missing when Splash starts up.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent splash = tap(type, id);
        // With no running task set, the tap starts Splash instead of the push's screen.
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // One-element array so the lambda can hand out the activity it found.
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> {
            // getNextStartedService removes the intent it returns, so each start of
            // SplashDownloadService is handled once; the service is run by hand because started
            // services are not run on their own here.
            Intent s = shadowOf(app).getNextStartedService();
            if (s != null && s.getComponent().getClassName().equals(SplashDownloadService.class.getName()))
                Robolectric.buildIntentService(SplashDownloadService.class, s).create().handleIntent();
            // The wait ends on the first activity started after Splash, whichever it is.
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    @Test
    public void stoppedAppStartsSplashAndHomeOpensArticle() throws Exception {
        // isRunFirst set to false sends Splash to Home; without it, as in the first-run test,
        // Splash opens the column picker.
        app.getSharedPreferences("isFistRun", 0).edit().putBoolean("isRunFirst", false).commit();   // the app has run before
        Intent home = tapStopped(0, 21);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // For type 0 the article id is the push's id, 21.
        assertEquals(21, article.getIntExtra("news_id", -1));
        // a push of another type on the same way: Home opens the ask-bar question
        Robolectric.buildActivity(HomeActivity.class, home.putExtra("getuiData", "{\"ti\":\"Ask\",\"id\":22,\"ty\":102,\"aid\":23}")).setup();
        Intent question = shadowOf(app).getNextStartedActivity();
        assertEquals(AskBarPlusDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(23, question.getIntExtra("news_id", -1));
    }

    /** The push starts the app's first run: Splash, the column picker, 确定, then Home opens the push's article. */
    @Test
    public void firstRunPickerThenHomeOpensArticle() throws Exception {
        Intent pick = tapStopped(0, 24);
        assertEquals(FirstQuickCustomizeActivity.class.getName(), pick.getComponent().getClassName());
        FirstQuickCustomizeActivity picker = Robolectric.buildActivity(FirstQuickCustomizeActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.listview_fist_qca);
        // Confirm is pressed only once the picker's list has rows beyond its header, so the
        // columns have loaded.
        TestSupport.idleUntil(() -> list.getChildCount() > list.getHeaderViewsCount());
        picker.findViewById(R.id.btn_confirm_fqca).performClick();
        // Confirm starts Home with the push still carried, and Home then opens article 24.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(24, article.getIntExtra("news_id", -1));
    }

    @Test
    public void pushWithoutIdShowsNothing() {
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        GTTransmitMessage msg = new GTTransmitMessage();
        // The payload has no id, so there is nothing to key a notification on.
        msg.setPayload("{\"ti\":\"No id\",\"ty\":0}".getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, msg);
        // No notification is posted at all.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
