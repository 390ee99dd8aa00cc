/*
 * Opens column 5001's detail in the classic and the new style and checks the title, follower count
 * and description. In each style it also checks the follow toggle, the share dialog and opening an
 * article from the list. Both styles go through one helper, which reaches each style's views by
 * building resource id names from a suffix. A second test shows the follow tap first starting the
 * login screen. After a login and an account event, the detail is fetched again with the new uid,
 * and no follow request has been sent.
 */
package com.galvovex.hegang.subscribe;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.stub.StubServer;
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A subscription's detail in both styles: logo, followers, description, follow toggle, share, its articles; a row opens its article; following asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class SubDetailTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void bothStylesFollowShareOpen() throws InterruptedException {
        SubTestUser.login(7);
        // The two calls run in order against the same server state, so the classic screen sends
        // type 1 and ends on sub_ydy, and the new screen then sends type 0 and ends on sub_dy.
        detail(SubDetailActivityK.class, "", "1", R.string.sub_ydy);
        detail(NewSubDetailActivityK.class, "_new", "0", R.string.sub_dy);
    }

    /** The follow button asks for a login first; the login then reloads the detail for the user and follows nothing by itself. */
    @Test
    public void followAsksLoginLoginFollowsNothing() {
        SubTestUser.started();
        Activity activity = open(SubDetailActivityK.class);
        idleUntil(() -> "城市发布".equals(text(activity, "sub_detail_title_name_tv")));
        view(activity, "sub_detail_title_dy_tv").performClick();
        // With no login, the tap starts the login screen instead of sending a follow request.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        SubTestUser.login(7);
        // The event is posted on the default EventBus with a null payload. The wait then reads the
        // newest getSubDetail request until its uid is 7, which shows the screen reloaded for the
        // user.
        EventBus.getDefault().post(new SessionInfo.AccountEvent(null));
        idleUntil(() -> "7".equals(rule.server.requests("getSubDetail").get(rule.server.requests("getSubDetail").size() - 1).get("uid")));
        // An empty list shows that logging in did not finish the follow that was asked for before
        // the login.
        assertTrue(rule.server.requests("subColFollow").isEmpty());
    }

    private static Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cid", "5001")
                .putExtra("columnFullName", "城市发布").putExtra("logourl", "https://h5.media-platform.example/logo/5001.png");
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Opens column 5001 as the lists open it; taps follow (sending {@code type}), share, and the first article. */
    private void detail(Class<? extends Activity> screen, String suffix, String type, int button) throws InterruptedException {
        Activity activity = open(screen);
        View root = activity.getWindow().getDecorView();
        // The articles load asynchronously, so the test waits for the title to appear anywhere in
        // the window's view tree.
        idleUntil(() -> find(root, "城市发布：第12期要闻") != null);
        assertEquals("城市发布", text(activity, "sub_detail_title_name_tv" + suffix));
        assertEquals("1.3万" + activity.getString(R.string.sub_dy), text(activity, "sub_detail_title_per_tv" + suffix));
        assertEquals("城市的官方发布", text(activity, "sub_detail_title_con_tv" + suffix));

        TestSupport.spaceTaps();
        view(activity, "sub_detail_title_dy_tv" + suffix).performClick();
        idleUntil(() -> activity.getString(button).equals(text(activity, "sub_detail_title_dy_tv" + suffix)));
        // Reading the last subColFollow request keeps the second style's check from reading the
        // request that the first style sent.
        StubServer.Request follow = rule.server.requests("subColFollow").get(rule.server.requests("subColFollow").size() - 1);
        assertEquals("5001/" + type + "/7", follow.get("cid") + "/" + follow.get("type") + "/" + follow.get("uid"));

        TestSupport.spaceTaps();
        view(activity, "sub_detail_share_lay" + suffix).performClick();
        // The share tap is expected to open an AlertDialog; only its presence is checked.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        View row = find(root, "城市发布：第12期要闻"), body;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        body = row.findViewById(R.id.news_list_nomal_par_lay);   // the row's body (plain or image row)
        (body != null ? body : row.findViewById(R.id.item_sub_home_nomal_context_lay)).performClick();
        // The started activity's news_id extra must be the article id from the stub data; 0 is the
        // default when the extra is missing.
        assertEquals(60000, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("news_id", 0));
    }

    private static View view(Activity activity, String id) {
        // Ids are resolved by name at run time, so one helper serves both the plain and the _new
        // suffixed ids.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null when
     * none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
