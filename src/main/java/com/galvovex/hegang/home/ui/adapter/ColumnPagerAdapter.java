package com.galvovex.hegang.home.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/*
* viewpager适配器
* */

public class ColumnPagerAdapter extends androidx.fragment.app.i {

    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<String>();
    private List<Integer> themeStyles = new ArrayList<>();
    private List<Integer> newsListStyles = new ArrayList<>();

    public ColumnPagerAdapter(androidx.fragment.app.e fm, List<Fragment> fragments, ArrayList<String> titles,
                              ArrayList<String> themeStyles, ArrayList<String> newsListStyles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    //页标题
    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment c(int position) {
        return fragments != null && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int a() {
        return fragments == null ? 0 : fragments.size();
    }

    //返回POSITION_NONE(-2)，保证在数据变化时都可以刷新
    @Override
    public int a(Object object) {
        return -2;
    }

    //不销毁子项
    @Override
    public void a(ViewGroup container, int position, Object object) {
    }
}
