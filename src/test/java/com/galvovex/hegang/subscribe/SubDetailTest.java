package com.galvovex.hegang.subscribe;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.stub.StubServer;
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 5: a subscription's detail in both styles: logo, followers, description, follow toggle, share, its articles; a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class SubDetailTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void bothStylesFollowShareOpen() throws InterruptedException {
        SubTestUser.login(7);
        detail(SubDetailActivityK.class, "", "1", R.string.sub_ydy);
        detail(NewSubDetailActivityK.class, "_new", "0", R.string.sub_dy);
    }

    /** Opens column 5001 as the lists open it; taps follow (sending {@code type}), share, and the first article. */
    private void detail(Class<? extends Activity> screen, String suffix, String type, int button) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cid", "5001")
                .putExtra("columnFullName", "城市发布").putExtra("logourl", "https://h5.media-platform.example/logo/5001.png");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> find(root, "城市发布：第12期要闻") != null);
        assertEquals("城市发布", text(activity, "sub_detail_title_name_tv" + suffix));
        assertEquals("1.3万" + activity.getString(R.string.sub_dy), text(activity, "sub_detail_title_per_tv" + suffix));
        assertEquals("城市的官方发布", text(activity, "sub_detail_title_con_tv" + suffix));

        Thread.sleep(500); // taps count half a second apart (ClickUtil)
        view(activity, "sub_detail_title_dy_tv" + suffix).performClick();
        idleUntil(() -> activity.getString(button).equals(text(activity, "sub_detail_title_dy_tv" + suffix)));
        StubServer.Request follow = rule.server.requests("subColFollow").get(rule.server.requests("subColFollow").size() - 1);
        assertEquals("5001/" + type + "/7", follow.get("cid") + "/" + follow.get("type") + "/" + follow.get("uid"));

        Thread.sleep(500);
        view(activity, "sub_detail_share_lay" + suffix).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        View row = find(root, "城市发布：第12期要闻");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertEquals(60000, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("news_id", 0));
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
