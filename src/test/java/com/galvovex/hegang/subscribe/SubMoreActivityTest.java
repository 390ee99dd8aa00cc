/*
 * Checks the more-subscriptions screen against the stub server: its category strip, the column
 * list of the category page in view, and following a column. Rows are found by title through the
 * adapter's getView with a null convertView, so each lookup builds a new row view, not one on
 * screen. After the follow request, the list is looked up again until the row shows 已订阅. That
 * row's view is then passed back as a convertView for a column not followed.
 */
package com.galvovex.hegang.subscribe;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.stub.StubServer;
import com.galvovex.hegang.subscribe.ui.SubMoreActivity;
import com.galvovex.hegang.subscribe.ui.SubscribeMoreFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More subscriptions: the server's categories with their columns; following one from there. */
@RunWith(RobolectricTestRunner.class)
public class SubMoreActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void categoriesAndFollow() {
        // uid 7 must come back in the follow request.
        SubTestUser.login(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubMoreActivity.class).putExtra("cid", "1");
        SubMoreActivity activity = Robolectric.buildActivity(SubMoreActivity.class, intent).setup().visible().get();
        LinearLayout sorts = activity.findViewById(R.id.sub_more_sort_left_lay);
        idleUntil(() -> sorts.getChildCount() == 3);
        assertEquals("政务", ((TextView) sorts.getChildAt(0).findViewById(R.id.item_sub_sort_tv)).getText().toString());

        ListView columns = page(activity).requireView().findViewById(R.id.sub_more_lv);
        idleUntil(() -> columns.getAdapter() != null && columns.getAdapter().getCount() >= 3);
        // A freshly built row; the click goes to whatever listener getView set on its state view.
        TextView state = row(columns, "城市发布").findViewById(R.id.item_sub_rec_tv3);
        assertEquals("订阅", state.getText().toString());
        state.performClick();

        idleUntil(() -> rule.server.requests("subColFollow").size() == 1);
        StubServer.Request follow = rule.server.requests("subColFollow").get(0);
        // Column 5001, type 1 and the uid, all as strings.
        assertEquals("5001", follow.get("cid"));
        assertEquals("1", follow.get("type"));
        assertEquals("7", follow.get("uid"));
        // Page and list are looked up on every poll, so a page whose view is null yields false
        // rather than an exception.
        idleUntil(() -> {
            ListView list = page(activity).getView() == null ? null : page(activity).getView().findViewById(R.id.sub_more_lv);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0
                    && "已订阅".equals(((TextView) row(list, "城市发布").findViewById(R.id.item_sub_rec_tv3)).getText().toString());
        });

        // The row that shows the followed column, reused for one not followed, looks as a new row for it does.
        ListView list = page(activity).requireView().findViewById(R.id.sub_more_lv);
        int other = position(list, "钢城晚报");
        // fresh is built with no convertView; reused is built inside the row of the followed
        // column.
        TextView fresh = list.getAdapter().getView(other, null, list).findViewById(R.id.item_sub_rec_tv3);
        TextView reused = list.getAdapter().getView(other, row(list, "城市发布"), list).findViewById(R.id.item_sub_rec_tv3);
        // Text, size, padding and background resource must all match, so styling set for the
        // followed state has to be undone on reuse.
        assertEquals("订阅", reused.getText().toString());
        assertEquals(fresh.getTextSize(), reused.getTextSize(), 0f);
        assertEquals(fresh.getPaddingTop(), reused.getPaddingTop());
        assertEquals(fresh.getPaddingLeft(), reused.getPaddingLeft());
        assertEquals(shadowOf(fresh.getBackground()).getCreatedFromResId(), shadowOf(reused.getBackground()).getCreatedFromResId());
    }

    /**
     * Returns the first SubscribeMoreFragment with its user-visible hint set; other category pages
     * are passed over.
     */
    private static SubscribeMoreFragment page(SubMoreActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscribeMoreFragment && f.getUserVisibleHint()) return (SubscribeMoreFragment) f;
        }
        throw new AssertionError("no category page");
    }

    /**
     * Rows are built afresh; those without a title view are skipped, and no match fails the test.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.item_sub_rec_tv1);
            if (title != null && name.equals(title.getText().toString())) return i;
        }
        throw new AssertionError("no row " + name);
    }

    static android.view.View row(ListView list, String name) {
        android.view.View row = rowOrNull(list, name);
        if (row == null) throw new AssertionError("no row " + name);
        return row;
    }

    /**
     * Returns a new view for the first matching row, or null; it is not one of the list's
     * children.
     */
    static android.view.View rowOrNull(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.item_sub_rec_tv1);
            if (title != null && name.equals(title.getText().toString())) return row;
        }
        return null;
    }
}
