package com.galvovex.hegang.home.lists;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.home.ui.LocationActivityK;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.galvovex.hegang.widget.LocationBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A local column's city bar shows its word; its city columns come from the server; the city chosen is kept and its list loaded. */
@RunWith(RobolectricTestRunner.class)
public class CityColumnTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /** Whether the list asked for a column's articles (the app sends the column id after its site id). */
    private boolean listed(String cid) {
        for (com.galvovex.hegang.stub.StubServer.Request r : rule.server.requests("getArticlesDy")) if (r.get("sid").endsWith(cid)) return true;
        return false;
    }

    @Test
    public void cityChosenIsKeptAndListed() {
        // the local column as the home screen's bottom tab shows it
        NewsColumnListFragment list = new NewsColumnListFragment();
        Bundle args = new Bundle();
        args.putSerializable("column", ColumnListTest.column(7, "本地", "本地", 0));
        args.putString("clickFrom", "bottom_tab");
        list.setArguments(args);
        FragmentActivity home = Robolectric.setupActivity(FragmentActivity.class);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The header views exist only once the list has an adapter with rows, so all three
        // conditions are waited for.
        idleUntil(() -> listed("70101") && list.newsAdapter != null && list.newsAdapter.getCount() > 0); // the first city's news rows, listed

        ListView rows = list.getView().findViewById(R.id.newslist_fragment);
        HeaderViewListAdapter headers = (HeaderViewListAdapter) rows.getAdapter();
        // The city bar is looked for among all headers rather than at a fixed position. If none is
        // a LocationBar, nothing is clicked and pick below is null.
        for (int i = 0; i < headers.getHeadersCount(); i++) {
            View header = headers.getView(i, null, rows);
            if (header instanceof LocationBar) {
                assertTrue(TopicTesting.shows(header, home.getString(R.string.HomeLocationButtonName)));   // 切换城市
                header.performClick();
            }
        }
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationActivityK.class.getName(), pick.getComponent().getClassName());

        // Granted before the city screen starts, so it does not stop for a permission request.
        shadowOf(ReaderApplication.getInstace()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationActivityK cities = Robolectric.buildActivity(LocationActivityK.class, pick).setup().get();
        RecyclerView grid = cities.findViewById(R.id.location_bottom_rv);
        RecyclerView.Adapter adapter = grid.getAdapter();
        assertEquals(4, adapter.getItemCount()); // 东区, 东区新闻, 西区, 西区新闻
        // The holder is built and bound by hand, since nothing lays the grid out. Position 3 is
        // 西区新闻.
        RecyclerView.ViewHolder west = adapter.createViewHolder(grid, adapter.getItemViewType(3));
        adapter.bindViewHolder(west, 3);
        west.itemView.findViewById(R.id.location_small_tv).performClick();

        assertTrue(cities.isFinishing());
        // The chosen column id is cached under selectBottomID, the key the list reloads from.
        assertEquals("70201", CacheManager.getInstance(cities).getAsString("selectBottomID"));
        idleUntil(() -> listed("70201")); // the list now shows the chosen city's news
    }
}
