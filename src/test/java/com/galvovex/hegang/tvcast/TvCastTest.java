/*
 * Builds the broadcast column screen, finds channel rows by their title, and clicks the first
 * channel. The Intent that click starts is then built into a second activity. That activity's
 * details fragment is found by searching nested fragment managers. The test checks that the
 * VideoView plays the live stream, that today's page has 7 programmes with the live one marked,
 * and that clicking a programme on yesterday's page changes the same VideoView to the replay URL.
 * The helpers look up pages by their "index" argument and rows by exact title text.
 */
package com.galvovex.hegang.tvcast;

import static com.galvovex.hegang.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.tvcast.ui.TvCastDetailsActivity;
import com.galvovex.hegang.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.hegang.tvcast.ui.TvcastSavListFragment;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TV and radio: the channels, a channel's live stream and its programme list of a chosen day; a replay goes to the player. */
@RunWith(RobolectricTestRunner.class)
public class TvCastTest {
    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void channelsLiveAndReplay() {
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "#C8102E";   // as the start leaves it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvCastDetailsActivity.class).putExtra("column",
                ColumnClassifyResponse.ColumnBean.objectFromData("{\"columnID\":7001,\"columnName\":\"广播电视\",\"columnStyle\":\"电视\"}"));
        // visible() attaches the window, so the views get laid out as on a device.
        TvCastDetailsActivity tv = Robolectric.buildActivity(TvCastDetailsActivity.class, intent).setup().visible().get();
        // The list may not exist yet, so the wait checks for the view before reading its count.
        idleUntil(() -> tv.findViewById(R.id.listView) != null && ((ListView) tv.findViewById(R.id.listView)).getCount() >= 2);
        ListView channels = tv.findViewById(R.id.listView);
        View first = row(channels, "钢城新闻综合");
        // Only checks that the radio channel is listed, because row() throws an AssertionError
        // when no row matches.
        row(channels, "钢城交通广播");
        first.performClick();
        // Robolectric records the started Intent but does not launch it, so the next line builds
        // it into an activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        TvCastDetailsActivity channel = Robolectric.buildActivity(TvCastDetailsActivity.class, next).setup().visible().get();
        // The fragment can appear after setup and can be nested, so find() searches child managers
        // as well.
        idleUntil(() -> find(channel.getSupportFragmentManager(), TvCastDetailsFragment.class) != null);
        TvCastDetailsFragment details = find(channel.getSupportFragmentManager(), TvCastDetailsFragment.class);
        VideoView video = (VideoView) details.getPlayerView().getPlayerView();
        assertEquals("https://live.tv.example/live/7011.m3u8", shadowOf(video).getVideoURIString());

        // A page counts as ready only when it exists, has an adapter, and lists all 7 programmes.
        idleUntil(() -> page(details, 0) != null && page(details, 0).getAdapter() != null && page(details, 0).getAdapter().getCount() == 7);
        TvcastSavListFragment today = page(details, 0);
        // getLivingPosition() picks the row, and a fresh row view is built for that position.
        View living = today.getAdapter().getView(today.getAdapter().getLivingPosition(), null, null);
        assertEquals(channel.getString(R.string.live_going), ((TextView) living.findViewById(R.id.tvcast_sav_state_tv)).getText().toString());

        // The yesterday page is read right after the click, without a wait.
        details.requireView().findViewById(R.id.btn_yesterday).performClick();
        View replay = page(details, 1).getAdapter().getView(0, null, null);
        assertEquals("钢城夜话", ((TextView) replay.findViewById(R.id.tvcast_sav_title_tv)).getText().toString());
        replay.performClick();
        // The replay changes the URI of the same VideoView that held the live stream.
        assertEquals("https://live.tv.example/replay/7011100.m3u8", shadowOf(video).getVideoURIString());
    }

    /** The page of a day (0 today, 1 yesterday, 2 the day before: the server lists them from today). */
    private static TvcastSavListFragment page(TvCastDetailsFragment details, int index) {
        // Pages are matched by their "index" argument, not by their order in the manager.
        for (Fragment f : details.getChildFragmentManager().getFragments()) {
            if (f instanceof TvcastSavListFragment && f.getArguments().getInt("index") == index) {
                return (TvcastSavListFragment) f;
            }
        }
        // Returning null lets idleUntil keep waiting until the page is added.
        return null;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth first: a fragment is checked before its own children, and the first match found
        // wins.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static View row(ListView list, String name) {
        // Each row is built fresh from the adapter, and only an exact title match counts.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.tvcast_list_name_tv);
            if (title != null && name.equals(title.getText().toString())) return row;
        }
        throw new AssertionError("no channel " + name);
    }
}
