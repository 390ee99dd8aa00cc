/*
 * Drives the political column screen against the stub server and follows each way out of it: a
 * child row to its list, the area link to an area grid and an area's list, and another row to a
 * detail screen whose news loads and whose description tab fills a web view. Every check waits
 * with idleUntil, because the lists fill only after their requests complete. The screens are
 * opened in order from the started intents, so each click must be matched by one read of the next
 * started activity.
 */
package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.home.ui.political.HomePoliticalActivity;
import com.galvovex.hegang.home.ui.political.HomePoliticalDetailActivity;
import com.galvovex.hegang.home.ui.political.HomePoliticalListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The political column's list (its rows open a child column's list or detail), its local areas with their lists, and a column's detail with news and detail tabs. */
@RunWith(RobolectricTestRunner.class)
public class PoliticalTest {
    @Rule
    public HomeTesting.Server rule = new HomeTesting.Server();

    /**
     * A missing adapter counts as empty, so this stays false until the list loads, which lets
     * idleUntil poll it.
     */
    private static boolean lists(ListView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (String.valueOf(list.getAdapter().getItem(i)).contains(title)) return true;
        return false;
    }

    /**
     * Builds each row afresh from the adapter and matches the name text exactly; contentEquals is
     * used because getText returns a CharSequence.
     */
    private static View row(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.tv_home_poli_name);
            if (title != null && name.contentEquals(title.getText())) return row;
        }
        return null;
    }

    @Test
    public void politicalColumnAreasAndDetail() {
        Intent start = new Intent().putExtra("thisAttID", 8).putExtra("theParentColumnName", "政情");
        Activity political = Robolectric.buildActivity(HomePoliticalActivity.class, start).setup().get();
        ListView list = political.findViewById(R.id.lv_home_political_newlist);
        // the column's section title, then its political list (a row per child column, under its name)
        idleUntil(() -> row(list, "领导活动") != null);
        row(list, "领导活动").performClick();
        // getNextStartedActivity also removes this intent from the queue, so the later
        // HomeTesting.next gets the areas screen rather than the list screen.
        assertEquals(HomePoliticalListActivity.class.getName(), shadowOf(political).getNextStartedActivity().getComponent().getClassName());
        political.findViewById(R.id.tv_area_political).performClick();
        Activity areas = HomeTesting.next(political);
        GridView grid = areas.findViewById(R.id.gv_home_local_political);
        // Both areas must be loaded before the first one is clicked.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        shadowOf(grid).performItemClick(0);
        // Opening the area's screen is what sends its list request, which the next wait finds by
        // its sid parameter.
        Activity east = HomeTesting.next(areas);
        // the chosen area's political list
        idleUntil(() -> rule.server.requests("getPoliticalListDy").stream().anyMatch(r -> r.get("sid").endsWith("8011")));

        // The political list is still loaded, so this row can be clicked without waiting again.
        row(list, "政务动态").performClick();
        Activity detail = HomeTesting.next(political);
        assertEquals(HomePoliticalDetailActivity.class, detail.getClass());
        ListView news = detail.findViewById(R.id.lv_home_political_detail_newlist);
        idleUntil(() -> lists(news, "普通新闻 802-1"));
        // The two tab labels are joined so that one assertion checks both.
        assertEquals("相关新闻 简介", ((TextView) detail.findViewById(R.id.tv_show_political_about_newslit)).getText() + " "
                + ((TextView) detail.findViewById(R.id.tv_show_political_detail_des)).getText());
        detail.findViewById(R.id.tv_show_political_detail_des).performClick();
        idleUntil(() -> {
            // The description is loaded as data, not from a URL, so the check reads
            // getLastLoadData rather than the last loaded URL.
            ShadowWebView.LoadData d = shadowOf(HomeTesting.web(detail.findViewById(R.id.webview_political_detail_des_bottom))).getLastLoadData();
            return d != null && d.data.contains("普通新闻摘要");
        });
    }
}
