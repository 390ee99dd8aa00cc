/*
 * Opens discussion 5001 of topic 101 and waits for its body, author and two pictures in the head
 * rows of the comment list. A second praise from the same device must not send a second request. A
 * comment sent through the bottom sheet must reach the server and close the sheet. After a
 * refresh, the comment must show in the list.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.topicPlus.TopicTesting.inRows;
import static com.galvovex.hegang.topicPlus.TopicTesting.rowShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.hegang.widget.ListViewOfNews;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A discussion's body and pictures, praise once per device, and a comment shown after reload. */
@RunWith(RobolectricTestRunner.class)
public class TopicDiscussDetailTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void bodyPraiseOnceAndComment() {
        TopicTesting.started();
        TopicTesting.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDiscussDetailActivity.class)
                .putExtra("topicTitle", "城市公园怎么建").putExtra("topicID", "101").putExtra("discussID", 5001);
        TopicDiscussDetailActivity screen = Robolectric.buildActivity(TopicDiscussDetailActivity.class, intent).setup().get();
        ListViewOfNews list = screen.findViewById(R.id.lv_topic_discuss_content);   // the discussion heads its comments
        idleUntil(() -> rowShows(list, "希望多种树，少铺硬地。"));
        assertTrue(rowShows(list, "湖边散步的人"));
        // The picture grid is a RecyclerView inside the list's rows; its adapter must hold 2
        // pictures.
        assertEquals(2, ((RecyclerView) inRows(list, R.id.rv_topic_discuss_image)).getAdapter().getItemCount());

        View praise = inRows(list, R.id.ll_topic_discuss_great);
        praise.performClick();
        // Waiting for the first praise request before the second tap makes the count below test
        // the refusal, not a request still in flight.
        idleUntil(() -> !server.server.requests("discussPraise").isEmpty());
        praise.performClick();                 // a second praise from this device is refused
        assertEquals(1, server.server.requests("discussPraise").size());

        screen.findViewById(R.id.edt_topic_discuss_input_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("同意，树荫很重要");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        // Both the request and the sheet closing are awaited, because either can come first.
        idleUntil(() -> !server.server.requests("submitComment").isEmpty() && !sheet.isShowing());
        list.notifyRefresh();
        // The comment is listed only after the refresh reloads the list from the server.
        idleUntil(() -> rowShows(list, "同意，树荫很重要"));
    }
}
