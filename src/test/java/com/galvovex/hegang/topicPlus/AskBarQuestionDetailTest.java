package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.topicPlus.TopicTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.hegang.widget.ListViewOfNews;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: an answered question opened from its ask bar: question, answer, praise once, a comment shown after reload. */
@RunWith(RobolectricTestRunner.class)
public class AskBarQuestionDetailTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void questionAnswerPraiseAndComment() {
        TopicTesting.started();
        TopicTesting.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskBarPlusDetailActivity.class)
                .putExtra("news_id", 301).putExtra("news_title", "医保报销问答");
        Activity bar = Robolectric.buildActivity(AskBarPlusDetailActivity.class, intent).setup().get();
        RecyclerView questions = bar.findViewById(R.id.lv_askbar_plus_question_list);
        TopicTesting.awaitShows(bar.getWindow().getDecorView(), "异地就医怎么备案？");
        questions.findViewHolderForAdapterPosition(3).itemView.performClick();   // the answered question 7002
        Intent opened = shadowOf(bar).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, opened).setup().get();
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> shows(root, "异地就医怎么备案？") && shows(root, "可在手机上办理备案，当天生效。"));

        View praise = screen.findViewById(R.id.ll_askbar_plus_answer_great);
        praise.performClick();
        idleUntil(() -> !server.server.requests("submitAskPlusQuestionEvent").isEmpty());
        praise.performClick();                 // praised once from this device
        assertEquals(1, server.server.requests("submitAskPlusQuestionEvent").size());
        assertTrue(shows(root, "2"));

        screen.findViewById(R.id.edt_askbar_plus_input_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("谢谢，已经办好了");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        idleUntil(() -> !server.server.requests("submitComment").isEmpty() && !sheet.isShowing());
        ListViewOfNews comments = screen.findViewById(R.id.lv_askbar_question_comment);
        comments.notifyRefresh();
        idleUntil(() -> TopicTesting.rowShows(comments, "谢谢，已经办好了"));
    }
}
