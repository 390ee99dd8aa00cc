/*
 * Adapts the ViewPager protocol to plain views. Each page's view comes from the subclass's
 * getView, is added to the container when instantiated and removed when destroyed, and serves as
 * its own page key.
 */
package com.galvovex.hegang.widget.RollViewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** The pages of a {@link RollPagerView}: subclasses give the count and make each page's view. */
public abstract class RollPagerAdapter extends PagerAdapter {

    protected final RollPagerView rollPager;

    public RollPagerAdapter(RollPagerView rollPager) {
        this.rollPager = rollPager;
    }

    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity is the whole match test.
        return view == object;
    }
}
