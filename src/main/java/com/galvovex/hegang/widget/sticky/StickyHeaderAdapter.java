package com.galvovex.hegang.widget.sticky;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose rows fall into groups, each with a header view. */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    /** Rows with the same id share one header. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * position is any row of the group, which is the first one asked for in SectionDecoration.
     */
    void onBindHeaderViewHolder(VH holder, int position);
}
