/*
 * Base RecyclerView adapter that keeps its own list of the items, replaced wholesale by
 * replaceItems, and declares stable ids derived from each item's hashCode.
 */
package com.galvovex.hegang.memberCenter.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ListRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private ArrayList<T> items = new ArrayList<>();

    public ListRecyclerAdapter() {
        setHasStableIds(true);
    }

    public void replaceItems(Collection<T> items) {
        // A null collection leaves the current items and triggers no refresh.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
