/*
 * Opens the ask bar list for column 40 from the stub data and checks that the first three rows
 * show the in-progress, not-started and ended badges. The first row also shows its follow and
 * question counts. Tapping follow on the first row raises its count by one and shows the followed
 * label. Tapping the row starts the bar's detail screen with its id.
 */
package com.galvovex.hegang.topicPlus;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.topicPlus.TopicTesting.row;
import static com.galvovex.hegang.topicPlus.TopicTesting.rows;
import static com.galvovex.hegang.topicPlus.TopicTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.widget.ListViewOfNews;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ask bar list with each bar's badge, follow and question counts; follow; a row opens the bar. */
@RunWith(RobolectricTestRunner.class)
public class AskBarListTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void badgesCountsFollowAndOpen() {
        TopicTesting.started();
        TopicTesting.login();
        NewColumn column = new NewColumn();
        // The column id and name are the only fields the screen is given through the column extra.
        column.columnID = 40;
        column.columnName = "问答+";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskBarPlusColumnListActivity.class).putExtra("column", column);
        AskBarPlusColumnListActivity screen = Robolectric.buildActivity(AskBarPlusColumnListActivity.class, intent).setup().get();
        ListViewOfNews list = screen.findViewById(R.id.askbar_list_fragment);
        // The wait needs more than three rows, so the three badge rows checked below are loaded.
        idleUntil(() -> list.getAdapter() != null && rows(list) > 3);
        assertTrue(shows(row(list, 0), "进行中") && shows(row(list, 0), "40人关注") && shows(row(list, 0), "5人提问"));
        assertTrue(shows(row(list, 1), "未开始"));
        assertTrue(shows(row(list, 2), "已结束"));

        // row re-reads the list each time, so every check sees the row as it is after the latest
        // change.
        row(list, 0).findViewById(R.id.tv_askbar_ask_follow).performClick();
        idleUntil(() -> shows(row(list, 0), "41人关注"));
        assertTrue(shows(row(list, 0), "已关注"));

        row(list, 0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AskBarPlusDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 301 is the first bar's id in the stub data, passed as an int news_id.
        assertEquals(301, opened.getIntExtra("news_id", 0));
    }
}
