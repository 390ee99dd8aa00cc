/*
 * Robolectric tests of a column's news list against the stub server rule. firstPage opens the 要闻
 * column's list screen and waits until the fragment's dataList holds the first page of ten rows.
 * The tests then drive the adapter directly: they draw every row to count view types, call load
 * more and pull-to-refresh on the fragment, and tap rows, reading each opened screen from the
 * activity shadow. column is static and package-visible, and CityColumnTest builds its local
 * column with it too.
 */
package com.galvovex.hegang.home.lists;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.hegang.newsdetail.DetailTesting;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.hegang.widget.NewHeaderView;
import com.tencent.smtt.sdk.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** A column's news list: articles, carousel, row types, refresh, load more, a row opens its article and is marked read. */
@RunWith(RobolectricTestRunner.class)
public class ColumnListTest {
    /**
     * Each test reads the requests the stub server received by method name, such as getArticlesDy,
     * from this rule.
     */
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /**
     * Also sets the application's theme colour as a side effect, so the colour is in place before
     * any screen is built from the returned column.
     */
    static Column column(int id, String name, String style, int topCount) {
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "#C8102E";
        Column c = new Column();
        c.setColumnId(id);
        c.setColumnName(name);
        c.setColumnStyle(style);
        // topCount is set on the field directly rather than through a setter; firstPage passes 2
        // here.
        c.topCount = topCount;
        return c;
    }

    /** Draws every row; the number of row types drawn. */
    static int rowTypes(ListAdapter adapter, FrameLayout parent) {
        // Holds distinct view types only, so repeated types collapse: ten rows of four kinds give
        // 4.
        Set<Integer> types = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes each row inflate fresh, and a row that fails to draw fails
            // here before its type is counted.
            assertTrue(adapter.getView(i, null, parent) != null);
            types.add(adapter.getItemViewType(i));
        }
        return types.size();
    }

    @Test
    public void columnListLoadsRefreshesPagesAndOpens() {
        NewsColumnListFragment list = firstPage();
        NewsColumnListActivity screen = (NewsColumnListActivity) list.getActivity();
        ListAdapter adapter = list.newsAdapter;
        FrameLayout parent = new FrameLayout(screen);
        // Position 0 is the carousel header, and it counts as one of the row types.
        assertTrue(adapter.getView(0, null, parent) instanceof NewHeaderView);
        assertEquals(4, rowTypes(adapter, parent)); // carousel, plain, big picture/video/live, advert

        // Calls the bottom-reached handler directly instead of scrolling the list, which sends the
        // second getArticlesDy request.
        list.onGetBottom(); // the list reached its bottom
        // The first page holds 10 rows and the second adds 8, giving 18.
        idleUntil(() -> list.dataList.size() == 18);
        assertEquals(5, rowTypes(adapter, parent)); // and three pictures
        // Paging is keyed on the last row shown: lastFileID in the second request equals the
        // fileID at index 9, the tenth and last row of the first page.
        assertEquals(list.dataList.get(9).get("fileID"), rule.server.requests("getArticlesDy").get(1).get("lastFileID"));
        list.listView.notifyRefresh(); // pulled down
        // Both conditions are waited on: the drop from 18 back to 10 rows shows the list was
        // replaced, and a third request shows the refresh reached the server.
        idleUntil(() -> list.dataList.size() == 10 && rule.server.requests("getArticlesDy").size() == 3);

        assertEquals(VideoDetailsActivity.class.getName(), open(screen, adapter, 1, parent)); // a video
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), open(screen, adapter, 8, parent)); // a plain article
        // Opening row 8 marks its fileID read, so the freshly drawn row 8 must show its title in
        // dark_gray.
        assertTrue(ReadStatusHelper.isNewsRead(screen, Integer.parseInt(list.newsAdapter.getItem(8).get("fileID"))));
        assertEquals(screen.getResources().getColor(R.color.dark_gray),
                ((TextView) adapter.getView(8, null, parent).findViewById(R.id.tv_news_item_title)).getCurrentTextColor());
    }

    @Test
    public void advertRowOpensItsPage() {
        NewsColumnListFragment list = firstPage();
        NewsColumnListActivity screen = (NewsColumnListActivity) list.getActivity();
        // Starts at 1 because row 0 is the carousel, then scans forward until a row's articleType
        // is "8".
        int ad = 1;
        while (!"8".equals(list.newsAdapter.getItem(ad).get("articleType"))) ad++;
        list.newsAdapter.getView(ad, null, new FrameLayout(screen)).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        LinkAndAdvDetailService.LinkNewsDetailActivity a = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, page).setup().get();
        // Only the prefix is checked: the advert page's URL carries the row's fileID as newsid,
        // followed by an underscore and more text.
        assertTrue(DetailTesting.find(a.getWindow().getDecorView(), WebView.class).getUrl()
                .startsWith("https://web.portal.example/adv_detail?newsid=" + list.newsAdapter.getItem(ad).get("fileID") + "_"));
    }

    /** The 要闻 column's list screen, its first page loaded. */
    private static NewsColumnListFragment firstPage() {
        // Column 101, 要闻, style 新闻, with topCount 2.
        Intent intent = new Intent().putExtra("column", column(101, "要闻", "新闻", 2));
        NewsColumnListActivity screen = Robolectric.buildActivity(NewsColumnListActivity.class, intent).setup().get();
        // The list screen hosts one fragment, the list, at index 0.
        NewsColumnListFragment list = (NewsColumnListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Waits for the first page of ten rows to arrive from the stub server.
        idleUntil(() -> list.dataList.size() == 10);
        return list;
    }

    /** Taps a row; the screen it opens. */
    static String open(android.app.Activity screen, ListAdapter adapter, int position, FrameLayout parent) {
        // The click goes to the row view's own listener, not to the ListView's item click.
        adapter.getView(position, null, parent).performClick();
        // Takes the oldest started intent not yet read from the shadow's queue, so each call
        // returns the screen its own tap opened, as long as earlier intents were read.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }
}
