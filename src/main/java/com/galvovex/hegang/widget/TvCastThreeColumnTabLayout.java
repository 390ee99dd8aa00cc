/*
 * A scrollable TabLayout whose tabs carry custom views with an outlined rounded background. The
 * selected tab is outlined in selectedColor and the others in light grey. Its own tab listener
 * restyles on select and unselect, and as a ViewPager listener, onPageSelected stores the page and
 * restyles every tab up to tabTitles.size(). Each tab's custom view must contain
 * R.id.three_item_tv.
 */
package com.galvovex.hegang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.hegang.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TvCastThreeColumnTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {

    private int currentPage = 0;
    private int selectedColor = 0;
    private List<String> tabTitles = null;

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors install the same selection listener and scroll mode.
        initTabs();
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    private void initTabs() {
        tabTitles = new ArrayList();
        setTabMode(TabLayout.MODE_SCROLLABLE);
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tabs without a custom view are left unstyled.
                if (tab == null || tab.getCustomView() == null) return;

                TypefaceTextView tab_below_tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv); //获取到tab的自定义布局

                GradientDrawable myGrad = createTabBackground(8, selectedColor, false, 2);

                // View.setBackground was added in API 16, and older versions use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {

                    tab_below_tv.setBackground(myGrad);
                } else {

                    tab_below_tv.setBackgroundDrawable(myGrad);
                }
                invalidate();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //没选中

                if (tab == null || tab.getCustomView() == null) return;

                TypefaceTextView tab_below_tv = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv); //获取到tab的自定义布局


                // Only the outline color differs from the selected style. Radius 8 and stroke 2
                // are the same, so selecting a tab does not shift its layout.
                GradientDrawable myGrad = createTabBackground(8, Color.parseColor("#EDEDED"), false, 2);

                if (Build.VERSION.SDK_INT >= 16) {

                    tab_below_tv.setBackground(myGrad);
                } else {

                    tab_below_tv.setBackgroundDrawable(myGrad);
                }
                invalidate();


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 设置tab背景适配
     */
    private void refreshTabBackgrounds() {
        // Unlike the listener, this loop does not check for null. Each index below
        // tabTitles.size() must have a tab with a custom view.
        for (int i = 0; i < tabTitles.size(); i++) {
            TypefaceTextView tab_below_tv = (TypefaceTextView) getTabAt(i).getCustomView().findViewById(R.id.three_item_tv);
            if (i == currentPage) {
                GradientDrawable myGrad = createTabBackground(8, selectedColor, false, 2);

                if (Build.VERSION.SDK_INT >= 16) {

                    tab_below_tv.setBackground(myGrad);
                } else {

                    tab_below_tv.setBackgroundDrawable(myGrad);
                }
            } else {

                GradientDrawable myGrad = createTabBackground(8, Color.parseColor("#EDEDED"), false, 2);

                if (Build.VERSION.SDK_INT >= 16) {

                    tab_below_tv.setBackground(myGrad);
                } else {

                    tab_below_tv.setBackgroundDrawable(myGrad);
                }
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // The stored page decides which tab gets the selected outline. The other tabs are reset to
        // grey.
        currentPage = position;
        refreshTabBackgrounds();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 创建背景
     */
    public static GradientDrawable createTabBackground(int radius, int color, boolean isFill, int strokeWidth) {

        //儿圆角半径
        float[] radiuss = {radius, radius, radius, radius, radius, radius, radius, radius};
        //创建drawable
        GradientDrawable drawable = new GradientDrawable();
        // 设置填充圆角半径
        drawable.setCornerRadii(radiuss);
        //设置填充色
        drawable.setColor(isFill ? color : Color.TRANSPARENT);// 设置颜色
        // 设置描边宽度和颜色
        drawable.setStroke(isFill ? 0 : strokeWidth, color);
        // With isFill false, the fill is transparent and the outline is strokeWidth px in color.
        // With isFill true, the shape is filled with color and has no stroke. All eight radius
        // entries are equal, so every corner has the same rounding. The calls here pass 8 and 2
        // with no fill.
        return drawable;

    }
}
