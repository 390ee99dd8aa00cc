/*
 * Checks the my ask bar screen. The test first follows bar 304 through the presenter, as the bar's
 * follow button does, and waits for the follow result. It then opens the screen and waits for
 * exactly one row in the questions list, showing the asked question with its asked label.
 * Switching to the follows tab must then list the followed bar.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.topicPlus.TopicTesting.rowShows;
import static com.galvovex.hegang.topicPlus.TopicTesting.rows;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.askbar.presenter.AskBarPlusPresenter;
import com.galvovex.hegang.askbarPlus.ui.MyAskBarPlusActivity;
import com.galvovex.hegang.newsdetail.detailview.AskBarPlusDetailView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** My ask bar shows the questions I asked (with their state) and the ask bars I follow. */
@RunWith(RobolectricTestRunner.class)
public class MyAskBarTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void myQuestionsAndFollowedBars() {
        TopicTesting.started();
        TopicTesting.login();
        Map<String, Object[]> calls = new HashMap<>();   // I follow one ask bar, as its follow button does
        // The follow goes through the presenter with a recording view, so the server holds the
        // follow before the screen opens.
        new AskBarPlusPresenter(TopicTesting.view(AskBarPlusDetailView.class, calls)).followAskBar("1", "304", "904", 1);
        idleUntil(() -> calls.containsKey("followResult"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAskBarPlusActivity.class).putExtra("columnName", "问答+");
        Activity screen = Robolectric.buildActivity(MyAskBarPlusActivity.class, intent).setup().get();
        // The list, its adapter and its single row may not be ready yet, so the wait checks each
        // in turn before counting.
        idleUntil(() -> list(screen, R.id.lv_my_askbar_questions) != null && list(screen, R.id.lv_my_askbar_questions).getAdapter() != null
                && rows(list(screen, R.id.lv_my_askbar_questions)) == 1);
        ListView questions = list(screen, R.id.lv_my_askbar_questions);
        idleUntil(() -> rowShows(questions, "药店买药能用医保卡吗？") && rowShows(questions, "已提问"));
        // The follows list is filled only after this tab tap, so the wait below also covers the
        // list and its adapter not being ready yet.
        screen.findViewById(R.id.tv_my_askbar_plus_follow).performClick();
        idleUntil(() -> list(screen, R.id.lv_my_askbar_follows) != null && list(screen, R.id.lv_my_askbar_follows).getAdapter() != null
                && rowShows(list(screen, R.id.lv_my_askbar_follows), "个税汇算"));
    }

    private static ListView list(Activity screen, int id) {
        // findViewById may return null before the list's layout is inflated; the waits above allow
        // for that.
        return screen.findViewById(id);
    }
}
