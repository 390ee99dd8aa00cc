/*
 * Tests the app's dialog, list, marquee, header and ratio widgets, each placed in a bare
 * Robolectric activity. withText and findList search the view tree depth first for a view to click
 * or read. Each test runs the main looper by hand with idle or idleFor, so that queued posts,
 * timed flips and layout passes run at known points. Results are checked through lists or counters
 * that the widgets' callbacks fill.
 */
package com.galvovex.hegang.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.view.RatioAppBarLayout;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.view.SelfadaptionImageView;
import com.galvovex.hegang.widget.materialdialogs.DialogAction;
import com.galvovex.hegang.widget.materialdialogs.MaterialDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The dialog and list widgets the screens rest on: buttons and lists call back, load-more and refresh fire. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets a fresh activity, and
     * the widgets are attached to it with setContentView.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Returns the first TextView, depth first, whose text equals the given string exactly, or null
     * if none does; contentEquals compares directly against the CharSequence.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void dialogButtonsCallBackAndDismiss() {
        final List<DialogAction> clicks = new ArrayList<>();
        // Both callbacks record which action fired, so the test can check that only the positive
        // one ran.
        MaterialDialog dialog = new MaterialDialog.Builder(activity).content("退出登录?").positiveText("确定")
                .negativeText("取消").onPositive((d, which) -> clicks.add(which)).onNegative((d, which) -> clicks.add(which))
                .show();
        View root = dialog.getWindow().getDecorView();
        assertTrue(withText(root, "退出登录?") != null);
        // Clicking the positive button records POSITIVE as the only entry and dismisses the
        // dialog.
        withText(root, "确定").performClick();
        assertEquals(DialogAction.POSITIVE, clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleChoicePicksTheTappedItem() {
        final List<CharSequence> picked = new ArrayList<>();
        // The items come from a framework string array, and item 1 is selected at the start.
        MaterialDialog withItems = new MaterialDialog.Builder(activity).title("字号")
                .items(android.R.array.emailAddressTypes)
                .itemsCallbackSingleChoice(1, (d, view, which, text) -> picked.add(which + ":" + text)).show();
        ListView items = (ListView) findList(withItems.getWindow().getDecorView());
        assertEquals(1, items.getCheckedItemPosition());
        // Tapping item 2 calls back with which = 2 and that row's text, for example "2:" followed
        // by its label, and closes the dialog.
        shadowOf(items).performItemClick(2);
        assertEquals("2:" + items.getItemAtPosition(2), picked.get(0));
        assertFalse(withItems.isShowing());
    }

    /**
     * The same depth-first walk as withText, returning the first ListView it finds.
     */
    private static View findList(View v) {
        if (v instanceof ListView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void xRecyclerViewLoadsMoreAtTheEndAndRefreshes() {
        // calls[0] counts refreshes and calls[1] counts load-more requests.
        final int[] calls = new int[2];
        XRecyclerView list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // A 2000 px tall list holds all five rows, so the last row is on screen and an idle scroll
        // state counts as reaching the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // last row shown, at rest
        assertEquals(1, calls[1]);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // still loading: no second call
        assertEquals(1, calls[1]);
        // Ending the load and setting "no more" leaves the next idle scroll with nothing to
        // request.
        list.loadMoreComplete();
        list.setNoMore(true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // nothing more to load
        assertEquals(1, calls[1]);

        // refresh() calls onRefresh once, synchronously.
        list.refresh();
        assertEquals(1, calls[0]);
        list.refreshComplete();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // a refresh clears "no more"
        assertEquals(2, calls[1]);
    }

    @Test
    public void marqueeTapGivesTheShownNotice() {
        final List<Integer> taps = new ArrayList<>();
        // After five seconds the marquee has flipped to its second notice, index 1, and the list
        // is then replaced with two notices.
        MarqueeView marquee = new MarqueeView(activity);
        activity.setContentView(marquee);
        marquee.setOnClickListener(marquee);   // as the news list wires it
        marquee.setOnItemClickListener(taps::add);
        marquee.showNotices(java.util.Arrays.asList("一", "二", "三"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // "二" shown
        marquee.showNotices(java.util.Arrays.asList("四", "五"));  // the list refreshed with fewer notices
        shadowOf(Looper.getMainLooper()).idle();
        // After the new list the marquee shows "四", and a tap reports its position 0 rather than
        // the old index 1.
        assertEquals("四", ((TextView) marquee.getCurrentView()).getText().toString());
        marquee.performClick();
        assertEquals(java.util.Collections.singletonList(0), taps);
    }

    @Test
    public void marqueeFlipsWithTheAnimationsGiven() {
        MarqueeView marquee = new MarqueeView(activity);
        activity.setContentView(marquee);
        // The in and out animations are given as resources and are read back after the first flip.
        marquee.showNoticesWithAnim(java.util.Arrays.asList("一", "二"), R.anim.anim_left_in, R.anim.anim_right_out);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // "二" shown
        assertEquals(-100f, shiftX(marquee.getInAnimation(), 0), 0.5f);    // comes in from the left
        assertEquals(100f, shiftX(marquee.getOutAnimation(), 300), 0.5f);  // goes out to the right
    }

    /**
     * Sizes the animation as a 100 px view in a 100 px parent, starts it at time 0, samples it at
     * the given time and returns the X translation from its matrix. So -100 at 0 ms means one full
     * width to the left, and 100 at 300 ms means one width to the right.
     */
    private static float shiftX(Animation animation, long time) {
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation(time, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void marqueeOutlivesItsNoticesBeingEmptied() {
        // The notices are emptied while the next flip is queued; five seconds later the marquee
        // still shows "一" and does not fail.
        MarqueeView marquee = new MarqueeView(activity);
        activity.setContentView(marquee);
        marquee.showNotices(java.util.Arrays.asList("一", "二"));
        shadowOf(Looper.getMainLooper()).idle();   // "一" shown, the next flip queued
        marquee.setNotices(new ArrayList<String>());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals("一", ((TextView) marquee.getCurrentView()).getText().toString());
    }

    @Test
    public void headerTakesNoHeaders() {
        NewHeaderView header = new NewHeaderView(activity, 2, 0, 1.3333, false, null, map -> { });
        activity.setContentView(header);
        // A null header list leaves the roll pager with an adapter that has no pages.
        header.setHeaders(null);   // allowed by its comment
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, header.rollPager.getViewPager().getAdapter().getCount());
    }

    @Test
    public void ratioViewsTakeANewRatioOnceLaidOut() {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        RatioFrameLayout frame = new RatioFrameLayout(activity, null);
        RatioAppBarLayout bar = new RatioAppBarLayout(activity, null);
        SelfadaptionImageView image = new SelfadaptionImageView(activity, null);
        column.addView(frame);
        column.addView(bar);
        column.addView(image);
        activity.setContentView(column);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected height is half the frame's laid-out width; a width of 1000 px would give
        // 500 for each of the three views.
        int half = frame.getWidth() / 2;
        frame.setRatioCusCode(2f);
        bar.setRatioCusCode(2f);
        image.setRatio(2f);
        // Runs the layout pass that the new ratios request, so each height follows its width
        // divided by 2.
        shadowOf(Looper.getMainLooper()).idle();
        // The three heights are joined into one string, so a failure shows all of them at once.
        assertEquals(half + " " + half + " " + half, frame.getHeight() + " " + bar.getHeight() + " " + image.getHeight());
    }
}
