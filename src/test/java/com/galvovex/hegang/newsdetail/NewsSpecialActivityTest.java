/*
 * Both tests open article 9005 the way the app does, through ArticleNavigator.openSpecialNews, and
 * build the special-topic screen from the intent that call starts. The screen fills its list from
 * the server after creation. So each test first waits until the adapter exists and the last
 * group's article appears. The first test then checks the header and opens a row; the second taps
 * each cell of the sub-column grid and checks the row the list selects.
 */
package com.galvovex.hegang.newsdetail;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static com.galvovex.hegang.newsdetail.DetailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A special topic's abstract (its show-more toggle in the theme's colour), sub-column groups and their articles from the server; a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class NewsSpecialActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void specialTopic() throws Exception {
        HashMap<String, String> row = article(9005);
        // opened runs the navigator call and returns the intent it started.
        Intent intent = opened(c -> ArticleNavigator.openSpecialNews(c, row));
        NewsSpecialActivity a = Robolectric.buildActivity(NewsSpecialActivity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.lv_special);
        idleUntil(() -> list.getAdapter() != null && rowShowing(list, "钢城新区航拍") > 0);   // the last group's
        assertEquals("供暖、出行、旅游，钢城冬季一览。", ((TextView) a.findViewById(R.id.tv_special_abstract)).getText().toString());
        assertEquals(0xFFE53935, ((TextView) a.findViewById(R.id.tv_special_abstract_show)).getCurrentTextColor());   // the show-more toggle in the theme's colour
        assertTrue(rowShowing(list, "市政府网站：冬季出行提示") > 0);

        int i = rowShowing(list, "钢城新区航拍");
        // A row is built fresh from the adapter at that index and clicked, as a user tap would.
        list.getAdapter().getView(i, null, list).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // This row opens the video details screen with news_id 9003 rather than the topic's own
        // 9005.
        assertEquals(9003, next.getIntExtra("news_id", 0));
    }

    @Test
    public void eachGroupShowsItsNameAndArticlesAndTheGridJumpsToIt() throws Exception {
        HashMap<String, String> row = article(9005);
        NewsSpecialActivity a = Robolectric.buildActivity(NewsSpecialActivity.class, opened(c -> ArticleNavigator.openSpecialNews(c, row))).setup().get();
        ListView list = a.findViewById(R.id.lv_special);
        idleUntil(() -> list.getAdapter() != null && rowShowing(list, "钢城新区航拍") > 0);
        assertTrue(rowShowing(list, "钢城冬季供暖全面启动") > 0);   // the first group's first article
        GridView groups = a.findViewById(R.id.mygv_special_sub_column);
        // Labels are listed in grid order, so cell g must select the row showing names[g].
        String[] names = {"/3   供暖", "/3   出行", "/3   旅游"};
        for (int g = 0; g < names.length; g++) {
            // performItemClick is given no view, with position and id both g.
            groups.performItemClick(null, g, g);
            // The grid tap moves the list's selection; the row at the selected position must show
            // that group's label.
            assertTrue(names[g], TopicTesting.shows(list.getAdapter().getView(list.getSelectedItemPosition(), null, list), names[g]));
        }
    }
}
