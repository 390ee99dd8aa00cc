/*
 * Tests the subscriptions tab, which gets its recommended columns from the stub server and shows
 * them in a grid inside one row of the main list. Picking a column while logged out starts the
 * login screen. Once logged in, picking a column turns the row's button to the finish label.
 * Tapping that button sends one follow request and turns the button back. A second test logs in
 * through the real login screen and checks that a pull-refresh then sends the new uid. A third
 * checks that the grid is tall enough to lay out every recommended column. The helpers open the
 * tab for column 3001 and lay out the list by hand to find the grid row.
 */
package com.galvovex.hegang.subscribe;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.stub.StubServer;
import com.galvovex.hegang.subscribe.ui.SubListActivityK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The subscriptions tab: the recommended columns from the server; picking needs a login; following reaches the server and turns the button back. */
@RunWith(RobolectricTestRunner.class)
public class SubListFragmentTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void recommendedPickLoginFollow() throws InterruptedException {
        SubListActivityK activity = subTab();
        ListView list = activity.findViewById(R.id.sub_main_lv);
        View rec = recView(list);
        GridView grid = rec.findViewById(R.id.sub_recommend_gv);
        // The first grid cell is built fresh from the adapter; its click handler is the adapter's,
        // so clicking it works although it is not on screen.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("城市发布", ((TextView) first.findViewById(R.id.item_sub_rec_tv1)).getText().toString());

        // No user is logged in yet, so a pick must start the login screen first.
        first.findViewById(R.id.item_sub_rec_lay).performClick();
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        SubTestUser.login(7);
        first.findViewById(R.id.item_sub_rec_lay).performClick();
        // recView measures and lays out the list again, so the button is read from the row as it
        // stands after the pick.
        TextView button = recView(list).findViewById(R.id.sub_recommend_tv);
        assertEquals(activity.getString(R.string.sub_explore_finish), button.getText().toString());
        TestSupport.spaceTaps();
        button.performClick();
        // Exactly one follow request is expected for the single picked column.
        idleUntil(() -> rule.server.requests("subColFollow").size() == 1);
        StubServer.Request follow = rule.server.requests("subColFollow").get(0);
        assertEquals("5001", follow.get("cid"));
        assertEquals("1", follow.get("type"));
        assertEquals("7", follow.get("uid"));
        // The label changes back only after the follow answer, so this is a separate wait.
        idleUntil(() -> activity.getString(R.string.sub_explore_more).equals(button.getText().toString()));
    }

    /** A login made from the tab reaches the tab: a pull-refresh then asks for my subscriptions with the uid. */
    @Test
    public void loginFromTabThenRefreshSendsUid() throws InterruptedException {
        ListViewOfNews list = subTab().findViewById(R.id.sub_main_lv);
        // A null parent is enough here because only the cell's click handler is used.
        View first = ((GridView) recView(list).findViewById(R.id.sub_recommend_gv)).getAdapter().getView(0, null, null);
        first.findViewById(R.id.item_sub_rec_lay).performClick();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("123456");
        // The checkbox is ticked before the login tap, as the screen is used.
        login.findViewById(R.id.img_checkbox).performClick();
        TestSupport.spaceTaps();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is the sign that the login went through.
        idleUntil(login::isFinishing);

        list.notifyRefresh();
        idleUntil(() -> {
            java.util.List<StubServer.Request> asked = rule.server.requests("getMySubscribe");
            // 1001 is the uid that the stub server's login answers with for this phone; the newest
            // getMySubscribe request must carry it.
            return "1001".equals(asked.get(asked.size() - 1).get("uid"));
        });
    }

    /** The recommended grid in its list row is as high as all its rows, so all 6 recommended columns of the shipped data show. */
    @Test
    public void recommendedGridShowsEveryRow() {
        GridView grid = recView(subTab().findViewById(R.id.sub_main_lv)).findViewById(R.id.sub_recommend_gv);
        // getChildCount counts only the cells the grid has laid out, so 6 holds only if the list
        // row gives the grid its full height.
        assertEquals(6, grid.getChildCount());
    }

    /** The subscriptions tab (column 3001) on screen, once its recommended columns have come. */
    private static SubListActivityK subTab() {
        Column column = new Column();
        column.setColumnId(3001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubListActivityK.class).putExtra("column", column);
        SubListActivityK activity = Robolectric.buildActivity(SubListActivityK.class, intent).setup().visible().get();
        // The recommended row exists only after the columns arrive, so the helper waits for it.
        idleUntil(() -> recView(activity.findViewById(R.id.sub_main_lv)) != null);
        return activity;
    }

    /** The recommended-columns row on screen. */
    private static View recView(ListView list) {
        // Measuring and laying out the list at a fixed 1080 by 1920 makes it create its visible
        // rows, which the loop then scans; it returns null if no laid-out row holds the grid.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.sub_recommend_gv) != null) return list.getChildAt(i);
        }
        return null;
    }
}
