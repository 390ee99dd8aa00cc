/*
 * Hosts the service tab fragments in a bare FragmentActivity and checks what each kind of grid
 * item opens, and that the news list pages. serviceTab builds the column 3 tab and waits for its
 * grid; tap spaces out the taps and then clicks the row bound at a position. Each tap starts one
 * screen, which HomeTesting.next opens and removes from the started-intent queue, so taps and next
 * calls must stay in step. The last test sends real touch events to the title instead of clicking
 * the row.
 */
package com.galvovex.hegang.home;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment2;
import com.galvovex.hegang.home.ui.service.HomeServiceNewsListActivity;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.topicPlus.TopicTesting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service tab's grid from the server; a news item opens its list, a link its web page (whose 登录 link asks a
 * signed-out user to log in), a category its grid. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * After each test the rule removes the cached login and config, so every test here starts
     * signed out.
     */
    @Rule
    public HomeTesting.Server rule = new HomeTesting.Server();

    /** Home hosting the service tab (column 3), its grid of five items loaded. */
    private static FragmentActivity serviceTab() {
        HomeServiceFragment tab = new HomeServiceFragment();
        Bundle args = new Bundle();
        // Column 3 is the one whose five items the stub server returns.
        args.putInt("thisAttID", 3);
        tab.setArguments(args);
        FragmentActivity home = HomeTesting.host(tab);
        RecyclerView grid = home.findViewById(R.id.ww_home_service);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        return home;
    }

    /** A user's tap on a grid item (taps come more than the screens' half-second debounce apart). */
    private static void tap(RecyclerView grid, int position) {
        // Without spacing, a tap inside the debounce window would be dropped and no screen would
        // start, so the later next call would fail.
        TestSupport.spaceTaps();
        TopicTesting.shownRow(grid, position).performClick();
    }

    @Test
    public void gridItemsOpenByStyle() throws Exception {
        FragmentActivity home = serviceTab();
        RecyclerView grid = home.findViewById(R.id.ww_home_service);
        tap(grid, 0);
        // The grid still shows the first item's title after the tap.
        assertTrue(TopicTesting.shows(grid, "办事指南"));
        Activity list = HomeTesting.next(home);
        // The list screen loads column 301, whose first news is the expected text.
        idleUntil(() -> TopicTesting.shows(list.getWindow().getDecorView(), "普通新闻 301-1"));
        tap(grid, 1);
        Activity page = HomeTesting.next(home);
        String url = HomeTesting.loadedUrl(page.getWindow().getDecorView());
        // Item 1 is a link item; its page is the service address with the item's id 302.
        assertTrue(url, url.startsWith("https://h5.app.example/service?id=302"));
        // links(url).get(0) takes the first link on that page and follow hands it to the page's
        // web view as a click would.
        TestSupport.follow(HomeTesting.web(page.getWindow().getDecorView()), TestSupport.links(url).get(0));   // its 登录 link, signed out
        // Signed out, the link starts the login screen instead of opening the page.
        assertEquals(NewLoginActivity.class.getName(), TestSupport.nextScreen().getComponent().getClassName());
        // Item 4 is a category; it opens a screen with its own service grid.
        tap(grid, 4);
        Activity category = HomeTesting.next(home);
        RecyclerView sections = category.findViewById(R.id.ww_home_service);
        idleUntil(() -> sections.getAdapter() != null && TopicTesting.shows(category.getWindow().getDecorView(), "分类一"));
    }

    /** A full first page of 10 news leaves load more on: the list's 18 news all come. */
    @Test
    public void newsListLoadsItsSecondPage() {
        FragmentActivity home = serviceTab();
        RecyclerView grid = home.findViewById(R.id.ww_home_service);
        tap(grid, 0);
        HomeServiceNewsListActivity list = (HomeServiceNewsListActivity) HomeTesting.next(home);
        ListView news = list.findViewById(R.id.lv_home_service_newlist);
        // The first page holds ten news.
        idleUntil(() -> rows(news) == 10);
        // Calls the end-of-list callback directly, as scrolling to the bottom would.
        list.onMyGetBootom();                                       // the list reached its end
        idleUntil(() -> rows(news) == 18);
    }

    private static int rows(ListView list) {
        // A ListView with headers or footers wraps its adapter and counts them, so they are taken
        // off: ten news and one footer give 11 minus 1, or 10.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void categoryTabItemOpensByATapOnItsTitle() {
        HomeServiceFragment2 tab = new HomeServiceFragment2();
        Bundle args = new Bundle();
        // Column 4 returns two items, the second of which is 水电缴费.
        args.putInt("thisAttID", 4);   // the 服务分类 tab, as HomeActivity opens it
        tab.setArguments(args);
        FragmentActivity home = HomeTesting.host(tab);
        RecyclerView grid = home.findViewById(R.id.ww_home_service);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        View title = TopicTesting.shownRow(grid, 1).findViewById(R.id.service_column_item_tv);
        assertTrue(TopicTesting.shows(title, "水电缴费"));
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // The centre of the title in window coordinates, so the touch hits the title through the
        // layout's own hit testing.
        float x = at[0] + title.getWidth() / 2f, y = at[1] + title.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        title.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart make a short tap, well under the long-press timeout.
        title.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click on ACTION_UP, so the main looper must run before the next screen
        // has started.
        shadowOf(Looper.getMainLooper()).idle();
        String url = HomeTesting.loadedUrl(HomeTesting.next(home).getWindow().getDecorView());
        assertTrue(url, url.startsWith("https://h5.app.example/service?id=4011"));
    }
}
