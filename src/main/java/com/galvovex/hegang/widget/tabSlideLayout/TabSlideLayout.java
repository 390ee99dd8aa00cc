/*
 * Mirrors a ViewPager as a row of tabs in a horizontal scroll. The strip registers itself as the
 * pager's page listener, builds one tab per adapter page from the page titles and optional icon
 * URLs, and tracks the current page and scroll fraction. updateTabs recolours the titles and loads
 * icons through Glide for the selected state. onDraw slides an indicator between the current and
 * next tab while the pager scrolls, and onPageSelected scrolls the strip to centre the chosen tab.
 * setViewPager must come first, because notifyDataSetChanged reads the pager's adapter.
 */
package com.galvovex.hegang.widget.tabSlideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A scrolling tab strip bound to a ViewPager: one tab per page title (with an icon when the icon
 * mode is not 0), the selected tab in the select colour and an indicator line under it.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The scroll view's single child, holding one vertical LinearLayout per tab.
     */
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private List<String> iconUrls;
    private List<String> selectedIconUrls;
    private int iconMode;
    /**
     * The page the pager last reported; during a drag, the page left of the offset. Both the
     * colours and the indicator use it.
     */
    private int currentTab;
    private float scrollOffset;
    private int indicatorStyle;
    /**
     * Indicator width in dp; a negative value makes the indicator span the whole tab.
     */
    private float indicatorWidth = -1;
    private float indicatorHeight = 2;
    private int indicatorColor = 0xffffffff;
    private int textSelectColor = 0xffffffff;
    private int textUnselectColor = 0xaaffffff;
    private float tabPadding = 10;

    public TabSlideLayout(Context context) {
        this(context, null);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the strip's width when the tabs are
        // narrower. setWillNotDraw(false) lets onDraw, where the indicator is painted, run for
        // this view group.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp, int iconMode, List<String> iconUrls, List<String> selectedIconUrls,
                             String iconColor) {
        this.viewPager = vp;
        this.iconMode = iconMode;
        this.iconUrls = iconUrls;
        this.selectedIconUrls = selectedIconUrls;
        // Removing first keeps a repeated call from registering this strip twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch; a pager with no adapter leaves the strip empty.
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int pad = dp(tabPadding);
            tab.setPadding(pad, 0, pad, 0);
            // An icon view is added only in icon mode and when the URL list covers this index. It
            // is always child 0, and the title is always the last child, which updateTabs relies
            // on.
            if (iconMode != 0 && iconUrls != null && i < iconUrls.size()) {
                ImageView icon = new ImageView(getContext());
                tab.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            }
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only moves the pager; the colour and scroll updates come back through
                    // onPageSelected.
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabs.getChildAt(i);
            boolean selected = i == currentTab;
            ((TextView) tab.getChildAt(tab.getChildCount() - 1)).setTextColor(selected ? textSelectColor : textUnselectColor);
            if (tab.getChildCount() > 1) {
                // The selected tab uses its selected URL when that entry exists and is non-empty;
                // otherwise it falls back to the plain URL at the same index.
                List<String> urls = selected && selectedIconUrls != null && i < selectedIconUrls.size()
                        && selectedIconUrls.get(i) != null && !selectedIconUrls.get(i).isEmpty() ? selectedIconUrls : iconUrls;
                Glide.with(getContext()).load(urls.get(i)).into((ImageView) tab.getChildAt(0));
            }
        }
        invalidate();
    }

    /**
     * Converts dp to pixels, truncating any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabs.getChildAt(currentTab + 1);
        // During a drag, the indicator edges move linearly toward the next tab. An offset of 0.5,
        // with the current tab at 0..100 and the next at 100..180, gives 50..140.
        if (next != null && scrollOffset > 0) {
            left += scrollOffset * (next.getLeft() - left);
            right += scrollOffset * (next.getRight() - right);
        }
        // A fixed width keeps the interpolated centre and rebuilds both edges around it.
        if (indicatorWidth >= 0) {
            float center = (left + right) / 2;
            left = center - dp(indicatorWidth) / 2f;
            right = center + dp(indicatorWidth) / 2f;
        }
        indicatorPaint.setColor(indicatorColor);
        // A bar along the bottom edge, indicatorHeight dp tall.
        canvas.drawRect(left, getHeight() - dp(indicatorHeight), right, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only moves the indicator; colours and icons change in onPageSelected.
        currentTab = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        scrollOffset = 0;
        updateTabs();
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at 300 px, 100 px wide, in a 400 px strip gives a scroll
            // target of 300 − 150 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        // Re-running updateTabs also reloads each tab's icon.
        updateTabs();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabs();
    }

    /** Padding on each side of a tab, in dp. */
    public void setTabPadding(float tabPadding) {
        this.tabPadding = tabPadding;
        // Rebuilding needs a pager, so before setViewPager the padding is only stored for later.
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }
}
