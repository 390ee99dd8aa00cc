/*
 * Supplies a ViewPager with fragments and tab titles built by the caller, returning each fragment
 * and its title by index. Every item is reported as changed, so a data refresh makes the pager
 * rebuild its pages. destroyItem does not call the superclass, so the adapter never detaches
 * fragments that scroll out of view.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
* viewpager适配器
* */

public class ColumnPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<String>();
    private List<Integer> themeStyles = new ArrayList<>();
    private List<Integer> newsListStyles = new ArrayList<>();

    public ColumnPagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles,
                              ArrayList<String> themeStyles, ArrayList<String> newsListStyles) {
        super(fm);
        // The lists are kept as passed in, so titles must be as long as fragments for getPageTitle
        // to match getItem.
        this.fragments = fragments;
        this.titles = titles;
    }

    //页标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null instead of throwing when the list is missing or position is past its end,
        // e.g. position 3 with three fragments.
        return fragments != null && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    //返回POSITION_NONE(-2)，保证在数据变化时都可以刷新
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    //不销毁子项
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
