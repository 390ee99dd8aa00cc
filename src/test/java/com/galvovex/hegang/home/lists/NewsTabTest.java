package com.galvovex.hegang.home.lists;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.home.HomeTest;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.adapter.ColumnGridAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news tab shows the server's sub-columns as tabs, each with its list; a column removed stays removed, and one added stays added, on the next start. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /** The home screen started, its news tab's pages once loaded. */
    private PagerAdapter newsTab(HomeActivity[] home, boolean firstStart) {
        // The array lets the idleUntil lambda, which can only capture effectively final locals,
        // read whichever home screen was started last.
        home[0] = firstStart ? HomeTest.home(null)   // as the splash opens it
                : Robolectric.buildActivity(HomeActivity.class, new Intent().putExtras(new Bundle())).setup().get();
        // The fragment, its view and the pager's adapter each stay null for a while during
        // loading, so all are checked.
        idleUntil(() -> home[0].getCurrentNewsViewPagerFragment() != null && home[0].getCurrentNewsViewPagerFragment().getView() != null
                && ((ViewPager) home[0].getCurrentNewsViewPagerFragment().getView().findViewById(R.id.vp_news)).getAdapter() != null);
        return ((ViewPager) home[0].getCurrentNewsViewPagerFragment().getView().findViewById(R.id.vp_news)).getAdapter();
    }

    @Test
    public void subColumnTabsAndRemovedColumnKept() {
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "#C8102E";
        HomeActivity[] home = new HomeActivity[1];
        PagerAdapter tabs = newsTab(home, true);
        assertEquals(4, tabs.getCount());
        assertEquals("要闻", tabs.getPageTitle(0).toString());
        assertEquals("本地新闻", tabs.getPageTitle(1).toString());

        home[0].findViewById(R.id.img_news_subcribe).performClick();   // the column panel
        // A static flag, so it is set on the class, not on this grid.
        ColumnGridAdapter.editMode = true;                              // what a long press on the grid sets
        // Position 1 is 本地新闻. Once it is removed, 视频新闻 moves up to position 1 and three tabs are
        // left.
        home[0].aboveAdapter.getView(1, null, home[0].customGridviewAbove).findViewById(R.id.custom_item_image).performClick();
        // Completing the panel is what keeps the change for the next start.
        home[0].tvColumnComplete.performClick();

        PagerAdapter again = newsTab(home, false);                      // the next start keeps it
        assertEquals(3, again.getCount());
        assertEquals("视频新闻", again.getPageTitle(1).toString());
    }

    @Test
    public void addedColumnKept() {
        HomeActivity[] home = new HomeActivity[1];
        newsTab(home, true);
        home[0].findViewById(R.id.img_news_subcribe).performClick();   // the column panel
        assertEquals("网页", home[0].underColumnAdapter.getItem(0).columnName);
        // Position 0 with a null view: the click only needs the position.
        home[0].customGridviewUnder.performItemClick(null, 0, 0);       // a tap on 网页 adds it
        home[0].tvColumnComplete.performClick();

        PagerAdapter again = newsTab(home, false);                      // the next start keeps it
        assertEquals(5, again.getCount());
        // An added column goes last: index 4 of the five tabs.
        assertEquals("网页", again.getPageTitle(4).toString());
    }
}
