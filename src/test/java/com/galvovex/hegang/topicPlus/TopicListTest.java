/*
 * Drives the topic column list screen against the stub server with a signed-in user. It checks
 * paging: the first page gives 10 rows, reaching the bottom appends an 11th, a refresh goes back
 * to 10, and a later bottom scroll appends again instead of replacing. It then checks that the
 * first row's follow button moves the count from 120 to 121 and back. Last, it checks that
 * clicking a row starts the detail screen with that topic's id.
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
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.topicPlus.ui.TopicDetailActivity;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.hegang.widget.ListViewOfNews;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The topic list pages the server's topics (a page after a refresh appends), follows and unfollows, opens a topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {
    @Rule
    public TestSupport.ServerRule server = new TestSupport.ServerRule();

    @Test
    public void pagesFollowsAndOpensATopic() {
        TopicTesting.started();
        // Signs in the test user before the screen is built, so the sticky account event is
        // already posted when the screen starts.
        TopicTesting.login();
        NewColumn column = new NewColumn();
        column.columnID = 20;
        column.columnName = "话题+";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPlusColumnListActivity.class).putExtra("column", column);
        TopicPlusColumnListActivity screen = Robolectric.buildActivity(TopicPlusColumnListActivity.class, intent).setup().get();
        ListViewOfNews list = screen.findViewById(R.id.topic_list_fragment);
        // rows() counts only the wrapped adapter, so header and footer rows are left out of the
        // 10.
        idleUntil(() -> list.getAdapter() != null && rows(list) == 10);
        // The arguments are the first visible row, the visible count and the total: 9 + 3 = 12
        // reaches the last row.
        list.onScroll(list, 9, 3, 12);         // the bottom: the second page is appended
        idleUntil(() -> rows(list) == 11);
        list.notifyRefresh();                  // pull to refresh: the first page alone
        idleUntil(() -> rows(list) == 10);
        // A scroll at the top comes first, so the next call is a new move from the top to the
        // bottom.
        list.onScroll(list, 0, 3, 12);
        list.onScroll(list, 9, 3, 12);         // the bottom again: appended, not replacing
        idleUntil(() -> rows(list) == 11);
        // Index 10 is the one row past the first page, so this text comes from the appended second
        // page.
        assertTrue(shows(row(list, 10), "旧城记忆"));

        // The first click follows, so the count becomes 121 and the button shows the followed
        // text.
        row(list, 0).findViewById(R.id.topic_item_btn_gz).performClick();
        idleUntil(() -> shows(row(list, 0), "121关注"));
        assertTrue(shows(row(list, 0), "已关注"));
        // The second click on the same button unfollows, and the count goes back to 120.
        row(list, 0).findViewById(R.id.topic_item_btn_gz).performClick();
        idleUntil(() -> shows(row(list, 0), "120关注"));

        row(list, 0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, and 101 is the first row's topic in the
        // stub data.
        assertEquals(101, opened.getIntExtra("news_id", 0));
    }
}
