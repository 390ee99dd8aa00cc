/*
 * Runs a search against the stub server: an empty keyword gives the input_key toast, a keyword
 * fills the list with 20 rows, reaching the list's end loads 5 more for 25, and tapping the first
 * row opens the news detail for that row's article.
 */
package com.galvovex.hegang.search;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.newsdetail.DetailTesting;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.search.ui.SearchNewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A keyword gives the server's articles, 20 a page with load more; an empty keyword is refused; a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void searchPagesAndOpens() throws Exception {
        com.galvovex.hegang.topicPlus.TopicTesting.started();
        SearchNewsActivity activity = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        EditText keyword = activity.findViewById(R.id.et_search_keyword);
        ListView list = activity.findViewById(R.id.lv_search_searchresult);

        // The keyword field is still empty here, so only the toast is expected.
        DetailTesting.tap(activity.findViewById(R.id.bt_search_searchbt));
        assertEquals(activity.getString(R.string.input_key), ShadowToast.getTextOfLatestToast());

        keyword.setText("简报");
        DetailTesting.tap(activity.findViewById(R.id.bt_search_searchbt));
        // The adapter is set only after the first answer, so it is checked for null before rows
        // counts it.
        idleUntil(() -> list.getAdapter() != null && rows(list) == 20);
        // Called directly, as the list does when scrolled to its end.
        activity.onMyGetBootom();                                   // the list reached its end
        idleUntil(() -> rows(list) == 25);
        // The second searchAll request sends rowNumber 20, the rows already shown, so the next
        // page starts after them and brings the last 5.
        assertEquals("20", rule.server.requests("searchAll").get(1).get("rowNumber"));

        // The first data row sits after the header views; it is the newest, 简报第25期, which opens
        // news_id 9125.
        int first = list.getHeaderViewsCount();                     // the newest: 简报第25期
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9125, next.getIntExtra("news_id", 0));
    }

    private static int rows(ListView list) {
        // Header and footer views are taken off the adapter's count; 22 entries with one header
        // and one footer count as 20 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
