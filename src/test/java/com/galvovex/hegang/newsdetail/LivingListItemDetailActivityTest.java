/*
 * Robolectric tests of the live detail screens, opened from list rows. The video-live test reads
 * the status from the server's times and pages the posts from 20 to 25 rows. It also follows a
 * link inside a post and loads the discuss tab's comments. Last, it sets a reminder whose alarm,
 * fired by hand, posts a notification leading back to the same live. The picture-live test opens
 * with an empty theme colour and checks that its live tab and list show; fragment and rows serve
 * both tests.
 */
package com.galvovex.hegang.newsdetail;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.newsdetail.DetailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.newsdetail.bean.SeeLiving;
import com.galvovex.hegang.comment.ui.CommentListFragment;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.reminder.AlarmReceiver;
import com.galvovex.hegang.home.ui.HomeWebViewOutActivity;
import com.galvovex.hegang.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.hegang.newsdetail.fragments.DetailLivingPicFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashMap;

/** A video live's status from its times, its posts paged (a link in a post opens its page), the discuss tab,
 * "remind me" whose alarm posts the notification opening the live. */
@RunWith(RobolectricTestRunner.class)
public class LivingListItemDetailActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void liveStatusPostsDiscussAndReminder() throws Exception {
        HashMap<String, String> row = article(301);
        Intent intent = opened(c -> ArticleNavigator.openLiving(c, row));
        LivingListItemDetailActivity a = Robolectric.buildActivity(LivingListItemDetailActivity.class, intent).setup().get();
        TextView status = a.findViewById(R.id.tv_live_top_info_status);
        idleUntil(() -> a.getString(R.string.live_prepare).equals(status.getText().toString()));   // starts in 30 minutes
        // not playing yet (the not-on-Wi-Fi prompt shows): the video's title bar, controls and playback times stay hidden with their groups
        assertEquals(a.getString(R.string.special_not_wifi), ((TextView) a.findViewById(R.id.tv_refresh_alert)).getText().toString());
        // isShown is false when the view or any ancestor is hidden, so hiding a group hides each
        // of these views.
        assertFalse(a.findViewById(R.id.tv_live_title).isShown() || a.findViewById(R.id.tv_live_totalTime).isShown()
                || a.findViewById(R.id.fl_live_play).isShown() || a.findViewById(R.id.fl_full_screen).isShown());

        DetailLivingFragment live = fragment(a, DetailLivingFragment.class);
        ListView posts = live.getView().findViewById(R.id.see_detail_living_list);
        // 20 rows is the first page; rows leaves header and footer views out of the count.
        idleUntil(() -> rows(posts) == 20);
        // Index getHeaderViewsCount is the first data row, the newest post.
        View post = posts.getAdapter().getView(posts.getHeaderViewsCount(), null, posts);   // a post without a video: its cover hides with its group
        assertEquals(View.GONE, ((View) post.findViewById(R.id.living_list_item_video).getParent()).getVisibility());
        // the second newest post holds a link: a tap on it opens the linked page
        TextView linked = posts.getAdapter().getView(posts.getHeaderViewsCount() + 1, null, posts).findViewById(R.id.living_list_item_content);
        Spanned text = (Spanned) linked.getText();
        // The first clickable span is tapped; the text it covers is the URL the opened page must
        // load.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // Spaces this tap from the previous one, since the screens drop taps that come within 500
        // ms of the last.
        TestSupport.spaceTaps();
        link.onClick(linked);
        HomeWebViewOutActivity out = Robolectric.buildActivity(HomeWebViewOutActivity.class, TestSupport.nextScreen()).setup().get();
        assertEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString(), out.webView.getUrl());
        live.onGetBottom();
        // Asking for the bottom loads the next page, five more posts, bringing the count to 25.
        idleUntil(() -> rows(posts) == 25);

        tap(a.findViewById(R.id.see_list_item_detail_btn_discussing));
        ListView comments = fragment(a, CommentListFragment.class).getView().findViewById(R.id.comment_list);
        // rowShowing returns -1 until some row's views show the text.
        idleUntil(() -> rowShowing(comments, "期待开幕！") >= 0);

        tap(a.findViewById(R.id.btn_startAlert));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        // The next scheduled alarm is the reminder; the live starts 30 minutes out, so its trigger
        // is expected about 28 minutes from now, within 2 minutes.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // the start time is read to the minute, and the test has run on since the server sent it
        assertTrue(Math.abs(alarm.triggerAtTime - (System.currentTimeMillis() + 28 * 60000L)) < 120000);
        // The receiver is called directly with the intent saved in the alarm's PendingIntent,
        // rather than waiting for the alarm time.
        new AlarmReceiver().onReceive(a, shadowOf(alarm.operation).getSavedIntent());
        Notification n = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LivingListItemDetailActivity.class.getName(), opens.getComponent().getClassName());
        // The notification's content intent opens the live screen with a SeeLiving extra carrying
        // fileId 301.
        assertEquals("301", ((SeeLiving) opens.getSerializableExtra("seeLiving")).fileId);
    }

    @Test
    public void pictureLiveOpensWithoutAConfiguredThemeColour() throws Exception {
        HashMap<String, String> row = article(9009);
        // setClass sends the row's intent to the picture-live activity and keeps its extras.
        Intent intent = opened(c -> ArticleNavigator.openLiving(c, row)).setClass(RuntimeEnvironment.getApplication(), LivingPicListItemDetailActivity.class);
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "";   // a site configured without a theme colour
        LivingPicListItemDetailActivity a = Robolectric.buildActivity(LivingPicListItemDetailActivity.class, intent).setup().get();
        assertTrue(a.findViewById(R.id.see_list_item_detail_btn_living).isShown());
        assertTrue(fragment(a, DetailLivingPicFragment.class).getView().findViewById(R.id.see_detail_living_list).isShown());
    }

    /**
     * Returns the first support fragment of the type; the AssertionError names the missing type,
     * so the test fails clearly.
     */
    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts only data rows: the adapter count less header and footer views, or 0 before an
     * adapter is set, so idleUntil can poll early.
     */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
