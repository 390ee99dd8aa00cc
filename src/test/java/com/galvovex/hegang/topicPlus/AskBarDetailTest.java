/*
 * Opens ask bar detail screens from the stub data and checks the header, the question list and the
 * expert's answers. It then checks following, asking a question through the bottom sheet, and that
 * an ended bar hides its ask field. Further tests open an answered question's detail from its row,
 * and praise an answer and watch its count go up by one. The answeredQuestion helper waits for the
 * answer text and then scans the RecyclerView rows after the header for the answered question.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.topicPlus.TopicTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusQuestionDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** An ask bar's header and its questions with the expert's answers; follow; an empty question is refused, an asked one is listed after reload. */
@RunWith(RobolectricTestRunner.class)
public class AskBarDetailTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void expertQuestionsFollowAndAsk() {
        TopicTesting.started();
        TopicTesting.login();
        Activity screen = open(301);
        View root = screen.getWindow().getDecorView();
        RecyclerView questions = screen.findViewById(R.id.lv_askbar_plus_question_list);
        // The header loads asynchronously; the wait needs both the bar's title and its follow
        // count.
        TopicTesting.awaitShows(root, "医保报销问答", "40人关注");
        idleUntil(() -> TopicTesting.rvShows(questions, "门诊统筹报销比例为50%，年度限额2000元。"));
        assertTrue(TopicTesting.rvShows(questions, "王医生"));   // the expert answers
        screen.findViewById(R.id.tv_askbar_plus_is_follow).performClick();
        // Following raises the count from 40 to 41, and the button text changes to the followed
        // label.
        idleUntil(() -> shows(root, "已关注") && shows(root, "41人关注"));

        screen.findViewById(R.id.edt_askbar_plus_input_ask).performClick();
        // The ask field opens a dialog; the newest dialog is taken as the ask sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.comment_btn_right).performClick();     // nothing asked: refused
        ((EditText) sheet.findViewById(R.id.edit_topic_discuss_content)).setText("住院押金能用医保吗？");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        // The wait needs both the question text and the poster's name, 测试用户, in the list, which
        // shows the list reloaded with the new question.
        idleUntil(() -> TopicTesting.rvShows(questions, "住院押金能用医保吗？", "测试用户"));   // my question, under my name
        // A single request means the empty ask sent nothing and only the filled ask reached the
        // server.
        assertEquals(1, server.server.requests("addAskBarPlusQuestion").size());

        Activity ended = open(303);                                    // an ended bar takes no questions
        TopicTesting.awaitShows(ended.getWindow().getDecorView(), "冬季供暖");
        // Bar 303 is an ended bar in the stub data, so its ask field must be GONE.
        assertEquals(View.GONE, ended.findViewById(R.id.edt_askbar_plus_input_ask).getVisibility());
    }

    @Test
    public void answeredQuestionOpensItsDetail() {
        TopicTesting.started();
        Activity screen = open(301);
        View answered = answeredQuestion(screen);                       // an answered question: its answer and 点赞 strip get room
        // A height above zero shows that the answer block and the praise strip were laid out with
        // room, not collapsed.
        assertTrue(answered.findViewById(R.id.ll_askbar_plus_answer).getHeight() > 0 && answered.findViewById(R.id.ll_askbar_plus_answer_great).getHeight() > 0);
        answered.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskBarPlusQuestionDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The question id is passed as a string extra, not as an int.
        assertEquals("7001", opened.getStringExtra("askbar_question_qid"));
    }

    @Test
    public void praisingAnAnswerAddsOne() {
        TopicTesting.started();
        View answered = answeredQuestion(open(301));
        TextView count = answered.findViewById(R.id.tv_askbar_plus_answer_great_count);
        // The answer starts with 4 praises in the stub data.
        assertEquals("4", count.getText().toString());
        answered.findViewById(R.id.ll_askbar_plus_answer_great).performClick();
        // Running the looper for a second of simulated time lets the animation end before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the "+1" rises and fades
        assertEquals("5", count.getText().toString());
    }

    /** The row of bar 301's answered question, once its answer shows (the questions follow the bar's header). */
    private static View answeredQuestion(Activity screen) {
        RecyclerView questions = screen.findViewById(R.id.lv_askbar_plus_question_list);
        idleUntil(() -> TopicTesting.rvShows(questions, "门诊统筹报销比例为50%，年度限额2000元。"));
        // Scanning starts at position 2, after the header, and moves down until the row shows the
        // question; the stub data must hold that question, because the loop has no other stop.
        int at = 2;
        while (!shows(TopicTesting.shownRow(questions, at), "门诊费用能报销多少？")) at++;
        return TopicTesting.shownRow(questions, at);
    }

    private static Activity open(int aid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskBarPlusDetailActivity.class)
                .putExtra("news_id", aid).putExtra("news_title", "问答");
        // Unlike the subscription tests, this setup does not make the screen visible.
        return Robolectric.buildActivity(AskBarPlusDetailActivity.class, intent).setup().get();
    }
}
