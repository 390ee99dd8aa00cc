/*
 * Opens one answered question of ask bar 301 with the extras its row passes, and waits until the
 * question and the expert's answer show in the comment list. Praising twice must send only one
 * praise request. A comment sent through the bottom sheet must reach the server and close the
 * sheet. After a refresh, the comment must show in the list.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.topicPlus.TopicTesting.inRows;
import static com.galvovex.hegang.topicPlus.TopicTesting.rowShows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.hegang.widget.ListViewOfNews;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An answered question as its ask bar opens it: question, answer, praise once, a comment shown after reload. */
@RunWith(RobolectricTestRunner.class)
public class AskBarQuestionDetailTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void questionAnswerPraiseAndComment() {
        TopicTesting.started();
        TopicTesting.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskBarPlusQuestionDetailActivity.class)   // the extras the ask bar's row gives
                .putExtra("askbar_aid", "301").putExtra("askbar_question_qid", "7002").putExtra("askbar_title", "医保报销问答")
                .putExtra("askbar_author_id", 901).putExtra("askbar_top_img", "https://oss.cloud.example/topic/askbar1.png");
        Activity screen = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, intent).setup().get();
        ListViewOfNews list = screen.findViewById(R.id.lv_askbar_question_comment);   // the question heads its comments
        // The question and its answer load asynchronously into the list's head rows, so both texts
        // are waited for.
        idleUntil(() -> rowShows(list, "异地就医怎么备案？") && rowShows(list, "可在手机上办理备案，当天生效。"));

        // inRows finds the praise strip by id among the list's rows.
        View praise = inRows(list, R.id.ll_askbar_plus_answer_great);
        praise.performClick();
        // Waiting for the first request before the second tap makes sure the count below checks
        // the refusal, not a request still in flight.
        idleUntil(() -> !server.server.requests("submitAskPlusQuestionEvent").isEmpty());
        praise.performClick();                 // praised once from this device
        assertEquals(1, server.server.requests("submitAskPlusQuestionEvent").size());

        screen.findViewById(R.id.edt_askbar_plus_input_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("谢谢，已经办好了");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        // The sheet closing and the request being sent are separate, so the wait needs both.
        idleUntil(() -> !server.server.requests("submitComment").isEmpty() && !sheet.isShowing());
        // The new comment shows only after the list reloads, so the test asks for a refresh.
        list.notifyRefresh();
        idleUntil(() -> rowShows(list, "谢谢，已经办好了"));
    }
}
