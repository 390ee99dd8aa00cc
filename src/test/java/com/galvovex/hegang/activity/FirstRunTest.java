/*
 * Checks the first-run path against the stub server: the column picker's list and its confirm and
 * cancel buttons, the columns ReaderHelper stores, and the help pager, each ending in a
 * HomeActivity intent read from the application's started-activity queue. openPicker builds the
 * picker with the given extras and idles the main looper until the first data row is drawn. The
 * tests then click views and inspect the queue and the stored columns. One test first runs
 * SplashDownloadService to obtain the config bundle that the splash would hand on.
 */
package com.galvovex.hegang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.newsdetail.LinkAndAdvDetailService;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.welcome.presenter.SplashDownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The first-run column picker and the help pages lead to Home, the picked columns kept. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Rule
    public TestSupport.ServerRule stub = new TestSupport.ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Maps columns to their names so that stored lists can be compared as plain strings.
     */
    private static List<String> names(ArrayList<Column> columns) {
        List<String> out = new ArrayList<>();
        for (Column c : columns) out.add(c.getColumnName());
        return out;
    }

    /** Opens the picker and returns its first list row's second tag once the server's columns are shown. */
    private TextView openPicker(Bundle extras) {
        FirstQuickCustomizeActivity picker = Robolectric.buildActivity(FirstQuickCustomizeActivity.class,
                new Intent(app, FirstQuickCustomizeActivity.class).putExtras(extras)).setup().get();
        ListView list = picker.findViewById(R.id.listview_fist_qca);
        // Header rows are counted by getChildCount, so the wait lasts until at least one data row
        // is drawn beyond them.
        TestSupport.idleUntil(() -> list.getChildCount() > list.getHeaderViewsCount());
        // The first data row sits right after the headers, at index getHeaderViewsCount().
        return list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.first_aca_txt_tag2);
    }

    @Test
    public void pickedColumnsAreKeptForHome() {
        TextView tag = openPicker(new Bundle());
        String dropped = tag.getText().toString();
        // The tag starts selected, so the click below deselects it and drops that column.
        assertTrue(tag.isSelected());
        tag.performClick();
        tag.getRootView().findViewById(R.id.btn_confirm_fqca).performClick();

        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        List<String> chosen = names(ReaderHelper.getChosenColumns(app, 8));
        // The list is the failure message; more than one column must stay chosen and the dropped
        // one must be absent.
        assertTrue(chosen.toString(), chosen.size() > 1 && !chosen.contains(dropped));
        // Exactly the dropped column, and nothing else, ends up unchosen.
        assertEquals(java.util.Collections.singletonList(dropped), names(ReaderHelper.getUnChosenColumns(app, 8)));
        // A fresh picker reads the stored choice back, so the same row's tag now shows the dropped
        // column unselected.
        TextView again = openPicker(new Bundle());
        assertEquals(dropped, again.getText().toString());
        assertFalse(again.isSelected());
    }

    /** 取消 on a later visit to the picker keeps each chosen column once. */
    @Test
    public void cancelKeepsEachChosenColumnOnce() {
        // The first visit's confirm stores the chosen columns; the second visit then cancels.
        openPicker(new Bundle()).getRootView().findViewById(R.id.btn_confirm_fqca).performClick();
        openPicker(new Bundle()).getRootView().findViewById(R.id.btn_cancel_fqca).performClick();
        List<String> chosen = names(ReaderHelper.getChosenColumns(app, 8));
        // A set collapses repeats, so its size equals the list's only when no name repeats; for
        // example [A, B, A] gives 2 against 3.
        assertEquals(chosen.toString(), new java.util.HashSet<>(chosen).size(), chosen.size());
    }

    /** A first run started by tapping the splash advert: after the picker's 确定, Home opens the advert as on later starts. */
    @Test
    public void tappedAdvertOpensOnHomeAfterThePicker() {
        // A one-element array lets the anonymous receiver hand its bundle out of the inner class.
        Bundle[] start = new Bundle[1];   // the start-up Splash runs first (its download service)
        // The receiver posts to the main looper's handler, so onReceiveResult runs only when
        // idleUntil idles that looper.
        Robolectric.buildIntentService(SplashDownloadService.class, new Intent().putExtra("receiver", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                start[0] = data;
            }
        })).create().handleIntent();
        TestSupport.idleUntil(() -> start[0] != null);
        Bundle extras = new Bundle();   // what Splash hands on once its advert (the shipped config's) is tapped
        extras.putBoolean("isHasAdArticalContent", true);
        // The first advert of the returned config plays the tapped advert.
        extras.putSerializable("AdArticalContent", ((ConfigResponse) start[0].getSerializable("configResponse")).getAdv().get(0));
        extras.putSerializable("configresponse", start[0].getSerializable("configResponse"));
        openPicker(extras).getRootView().findViewById(R.id.btn_confirm_fqca).performClick();
        // Home is built from the intent the picker started, and its setup is what starts the
        // advert screen checked next.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent advert = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("Hegang", advert.getStringExtra("news_title"));
    }

    @Test
    public void helpLeadsHomeWithWhatSplashPassed() {
        Bundle extras = new Bundle();
        extras.putSerializable("configresponse", new ConfigResponse());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, new Intent(app, HelpActivity.class).putExtras(extras)).setup().get();
        ViewPager pages = help.findViewById(R.id.pager);
        // Tapping the first page moves the pager on, so the hint reads 2/3, the second of three
        // pages.
        pages.findViewWithTag(0).performClick();
        assertEquals("2/3", ((TextView) help.findViewById(R.id.hint)).getText().toString());
        help.findViewById(R.id.imgbutton_help_finish).performClick();
        // The finish button's intent must carry the config it was given on to Home.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getSerializableExtra("configresponse") instanceof ConfigResponse);
    }
}
