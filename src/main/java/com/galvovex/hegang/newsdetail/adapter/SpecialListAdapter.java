/*
 * Backs a list with one SpecialItemView per special-topic column. getView creates the item view
 * only when no recycled view is supplied, and keeps it in a tag holder. It then binds the column's
 * data at every call, together with the current hideReadCount flag. setHideReadCount takes effect
 * on the next getView, so the list must be redrawn to apply it.
 */
package com.galvovex.hegang.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvovex.hegang.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;

/**
 * 专题中所有专栏集合
 */

public class SpecialListAdapter extends BaseAdapter {
    private Activity activity;
    private Context context;
    private ArrayList<NewsSpecialDataResponse> items;
    /**
     * Defaults to showing read counts until setHideReadCount is called.
     */
    private boolean hideReadCount = false;

    public SpecialListAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int pos) {
        return items.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int pos, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        if (convertView == null) {
            // The item's NewsAdapter is built from the column at this first position. A recycled
            // view keeps that adapter, and later positions only replace its rows and column name
            // through bindData.
            SpecialItemView itemView = new SpecialItemView(context, activity, items, pos);
            convertView = itemView;
            holder = new ItemHolder();
            holder.itemView = itemView;
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        Logger.info("NewsSpecialAdapter2", "NewsSpecialAdapter2-hideReadCountFromServer-1:" + hideReadCount);
        // Rebinding on every call, including for recycled views, is what replaces the old column's
        // rows with this position's data.
        holder.itemView.bindData(items.get(pos), hideReadCount);
        return convertView;
    }

    static class ItemHolder {
        SpecialItemView itemView;
    }
}
