package com.galvovex.hegang.home.lists;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.home.HomeTest;
import com.galvovex.hegang.home.ui.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the news tab shows the server's sub-columns as tabs, each with its list. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /** The home screen started, its news tab's pages once loaded. */
    private PagerAdapter newsTab(HomeActivity[] home) {
        home[0] = HomeTest.home(null);   // as the splash opens it
        idleUntil(() -> home[0].getCurrentNewsViewPagerFragment() != null && home[0].getCurrentNewsViewPagerFragment().getView() != null
                && ((ViewPager) home[0].getCurrentNewsViewPagerFragment().getView().findViewById(R.id.vp_news)).getAdapter() != null);
        return ((ViewPager) home[0].getCurrentNewsViewPagerFragment().getView().findViewById(R.id.vp_news)).getAdapter();
    }

    @Test
    public void subColumnTabsFromTheServer() {
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "#C8102E";
        HomeActivity[] home = new HomeActivity[1];
        PagerAdapter tabs = newsTab(home);
        assertEquals(3, tabs.getCount());
        assertEquals("要闻", tabs.getPageTitle(0).toString());
    }
}
