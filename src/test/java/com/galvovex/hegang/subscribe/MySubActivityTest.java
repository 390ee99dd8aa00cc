/*
 * Checks the my-subscriptions screen against the stub server, which stands in for the backend and
 * records each request. The test puts six followed column ids for user 7 into the server's shared
 * state, logs that user in and opens the screen. It waits for a first page of five rows and checks
 * one row's latest title and that its time text is set. It then asks for the next page and checks
 * the second request's page number and that the sixth column shows. The row helper finds a row by
 * the name in its first text view.
 */
package com.galvovex.hegang.subscribe;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.subscribe.ui.MySubActivityK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** My subscriptions, five a page, each with its latest title and time. */
@RunWith(RobolectricTestRunner.class)
public class MySubActivityTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void pagedWithLatestTitle() {
        // The follows must be in the server state before the screen opens, because its first
        // request reads them.
        Map<String, Set<Integer>> follows = rule.server.state("sub.follows", HashMap::new);
        follows.put("7", new LinkedHashSet<>(Arrays.asList(5001, 5002, 5003, 5004, 5005, 5006)));
        SubTestUser.login(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySubActivityK.class).putExtra("cid", "1");
        MySubActivityK activity = Robolectric.buildActivity(MySubActivityK.class, intent).setup().visible().get();
        ListView list = activity.findViewById(R.id.sub_my_lv);
        // The list fills after an asynchronous request, so the test waits on the activity's data
        // size rather than on the view.
        idleUntil(() -> activity.getDataList().size() == 5);
        View first = row(list, "城市发布");
        assertEquals("城市发布：第12期要闻", ((TextView) first.findViewById(R.id.item_sub_my_tv2)).getText().toString());
        assertFalse(((TextView) first.findViewById(R.id.item_sub_my_tv3)).getText().toString().isEmpty());

        activity.onMyGetBootom();
        idleUntil(() -> activity.getDataList().size() == 6);
        // Index 1 is the request sent by onMyGetBootom, because the first load is recorded before
        // it.
        assertEquals("1", rule.server.requests("getMySubscribe").get(1).get("pageNum"));
        row(list, "文旅钢城");
    }

    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView has the adapter build each row afresh, so rows can be checked
            // whether or not they are laid out on screen.
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.item_sub_my_tv1);
            if (title != null && name.equals(title.getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }
}
