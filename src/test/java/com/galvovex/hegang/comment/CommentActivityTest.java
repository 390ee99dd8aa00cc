/*
 * Drives CommentActivity for article 9001 against the stub server, using the DetailTesting helpers
 * to tap views and find rows by their text, and the server's recorded requests to check what the
 * app sent. open signs in, prepares the topic state, starts the screen with the extras the article
 * page passes and waits for the first comment row. listWriteAndPraise also registers the test on
 * EventBus to catch the user figures sent after a posted comment.
 */
package com.galvovex.hegang.comment;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.newsdetail.DetailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.comment.ui.CommentActivity;
import com.galvovex.hegang.common.SessionInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hot and latest comments from the server, the next page; an empty comment refused, a written one stored, listed and scored; a comment praised once. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /**
     * The latest figures event that carried interaction info; it is set on EventBus delivery.
     */
    private SessionInfo.UserStatsEvent stats;

    /** The user's figures as the user centre and drawer receive them. */
    @Subscribe
    public void userStats(SessionInfo.UserStatsEvent event) {
        // Events without interaction info are ignored, so only a full refresh counts.
        if (event.interactionInfo != null) stats = event;
    }

    @Test
    public void listWriteAndPraise() throws Exception {
        EventBus.getDefault().register(this);
        CommentActivity a = open();
        ListView list = a.commentListFragment.getView().findViewById(R.id.comment_list);
        // rowShowing gives a row's position in the list, so a smaller value means the row is shown
        // higher.
        assertTrue(rowShowing(list, "供暖评论4：") < rowShowing(list, "供暖评论14"));     // the most praised comes first, among the hot

        tap(a.findViewById(R.id.img_btn_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView send = sheet.findViewById(R.id.comment_btn_right);                           // the sheet's shown send button
        assertTrue(send.isShown() && send.getText().length() > 0);
        tap(send);
        // Sending with an empty box is refused with a toast and sends no request.
        assertEquals(a.getString(R.string.comment_not_null), ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("暖气很足");
        tap(send);
        idleUntil(() -> rowShowing(list, "暖气很足") >= 0);
        // The first stored comment carries the signed-in test user's name.
        assertEquals("测试用户", rule.server.requests("submitComment").get(0).get("userName"));
        idleUntil(() -> "发表评论，获得2积分".equals(ShadowToast.getTextOfLatestToast()));   // the comment's score, its unit once
        idleUntil(() -> stats != null);
        assertEquals(52, stats.score);                                                // the user's total, refreshed
        a.commentListFragment.onGetBottom();                                                  // the next page
        // Two getComments calls happen as the screen opens, so a count of three means the
        // next-page request has been made.
        idleUntil(() -> rule.server.requests("getComments").size() == 3);
        // The page request continues after comment 2001.
        assertEquals("2001", rule.server.requests("getComments").get(2).get("lastFileID"));

        // Builds the row view for that position straight from the adapter, so its praise button
        // can be tapped.
        View row = list.getAdapter().getView(rowShowing(list, "供暖评论1："), null, list);
        tap(row.findViewById(R.id.comment_prise_ll));
        // The cancel image becomes visible once the server has accepted the praise.
        idleUntil(() -> row.findViewById(R.id.newcomment_great_cancle_image).getVisibility() == View.VISIBLE);
        tap(row.findViewById(R.id.comment_prise_ll));
        assertEquals(a.getString(R.string.comment_dianzan_des), ShadowToast.getTextOfLatestToast());
        // A second tap only shows the already-praised toast, so exactly one event request reaches
        // the server.
        assertEquals(1, rule.server.requests("event").size());
    }

    @Test
    public void replySentFromTheSheetsBottomButton() throws Exception {
        ListView list = open().commentListFragment.getView().findViewById(R.id.comment_list);
        tap(list.getAdapter().getView(rowShowing(list, "供暖评论1："), null, list));           // reply to a comment
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView send = sheet.findViewById(R.id.right_bottom_submit);
        assertTrue(send.isShown() && send.getText().length() > 0);
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("同感");
        tap(send);
        idleUntil(() -> !rule.server.requests("submitComment").isEmpty());
        // The reply is sent with the id of the comment it answers as its parentID.
        assertEquals("2001", rule.server.requests("submitComment").get(0).get("parentID"));
    }

    /** The comments of article 9001 as its page opens them, for the signed-in test user. */
    private static CommentActivity open() {
        // Signs in first, so that the comments are listed and sent as the test user.
        login();
        com.galvovex.hegang.topicPlus.TopicTesting.started();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)   // as the article page opens it
                .putExtra("isInput", false).putExtra("newsid", 9001).putExtra("topic", "钢城冬季供暖全面启动")
                .putExtra("sourceType", 0).putExtra("articleType", 0);
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        ListView list = a.commentListFragment.getView().findViewById(R.id.comment_list);
        idleUntil(() -> rowShowing(list, "供暖评论1：") >= 0);
        return a;
    }
}
