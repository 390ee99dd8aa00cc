/*
 * Tests the member centre screen, opened with mctype 1 for my comments and 4 for favourites. The
 * comment list loads 20 rows, then 5 more when asked for the next page, and a tap opens the
 * article's screen with its id. A favourite added through CollectManager is listed and removed
 * through the long-press dialog.
 */
package com.galvovex.hegang.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.hegang.memberCenter.ui.fragments.MyCommentListFragment;
import com.galvovex.hegang.newsdetail.model.CollectManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My comments from the server, paged, a tap opens the article; favourites from CollectProvider, a long press deletes one. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Rule
    public MemberTesting.Host host = new MemberTesting.Host();

    private static MyMemberCenterActivity open(int type) {
        // mctype picks the list the screen shows.
        return Robolectric.buildActivity(MyMemberCenterActivity.class, new Intent().putExtra("mctype", type)).setup().get();
    }

    private static int rows(ListView list) {
        // Counts data rows only: the adapter's count includes header and footer views.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void myCommentsPagedAndOpenedThenAFavouriteDeleted() {
        // A login record with a uid is stored first, since the comment requests are made for it.
        CacheManager.getInstance(ReaderApplication.getInstace()).put("login", "{\"uid\":1001,\"mobile\":\"13800000001\",\"success\":true}");
        MyMemberCenterActivity screen = open(1);
        ListView comments = screen.findViewById(R.id.lv_member_center_mycomment);
        TestSupport.idleUntil(() -> rows(comments) == 20);
        ((MyCommentListFragment) screen.getSupportFragmentManager().getFragments().get(0)).onMyGetBootom();
        TestSupport.idleUntil(() -> rows(comments) == 25);
        // The second page is asked from offset 20, the number of rows already shown; 20 plus the 5
        // returned gives 25.
        assertEquals("20", rule.server.requests("getMyComment").get(1).get("rowNumber"));
        // Item positions include headers, so the first comment is at getHeaderViewsCount().
        shadowOf(comments).performItemClick(comments.getHeaderViewsCount());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The regex keeps only the simple class name, dropping any package prefix.
        assertEquals("ImageViewActivity", opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(325, opened.getIntExtra("news_id", 0));
        shadowOf(comments).performItemClick(comments.getHeaderViewsCount() + 1); // a plain article (type 0)
        opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("NewsDetailService$NewsDetailActivity", opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(324, opened.getIntExtra("news_id", 0));

        // Adds favourite 301, which the favourites list then shows as its one row.
        CollectManager.getInstance().addCollect("河钢新闻", "", "301", "0");
        ListView favourites = open(4).findViewById(R.id.lv_my_collect);
        assertEquals(1, rows(favourites));
        // Calls the long-press listener directly on row 0, which shows the dialog.
        favourites.getOnItemLongClickListener().onItemLongClick(favourites, null, 0, 0);
        // The first entry of the dialog's list deletes the favourite.
        shadowOf((ListView) MemberTesting.inDialog(v -> v instanceof ListView)).performItemClick(0);
        assertFalse(CollectManager.getInstance().isCollected("301"));
        // With no favourites left, the list is hidden.
        assertEquals(View.GONE, favourites.getVisibility());
    }
}
