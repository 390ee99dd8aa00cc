/*
 * Checks that searching subscription columns sends a request only when the name field has text. A
 * tap with an empty field must leave the server without any searchSubColumns request. A tap after
 * typing a name must send the name as searchColName. The matching column must then be listed, and
 * a column whose name lacks the text must not be.
 */
package com.galvovex.hegang.subscribe;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.subscribe.ui.SearchSubActivityK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Searching subscriptions by name; an empty name sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchSubActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void nameFindsColumnsEmptyNameRefused() {
        SubTestUser.started();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSubActivityK.class).putExtra("cid", "1");
        SearchSubActivityK activity = Robolectric.buildActivity(SearchSubActivityK.class, intent).setup().visible().get();
        EditText name = activity.findViewById(R.id.sub_more_search_tv);

        activity.findViewById(R.id.sub_more_search_iv).performClick();
        // Running the main looper's pending work lets any request that the click queued be sent
        // before the test checks that none was.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rule.server.requests("searchSubColumns").isEmpty());

        name.setText("钢城");
        activity.findViewById(R.id.sub_more_search_iv).performClick();
        ListView list = activity.findViewById(R.id.sub_more_lv);
        // The list can have an adapter before results arrive, so the wait also needs the expected
        // row to exist.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && SubMoreActivityTest.rowOrNull(list, "钢城晚报") != null);
        assertEquals("钢城", rule.server.requests("searchSubColumns").get(0).get("searchColName"));
        // rowOrNull is shared from SubMoreActivityTest and returns null when no row has that name.
        assertTrue(SubMoreActivityTest.rowOrNull(list, "城市发布") == null);
    }
}
