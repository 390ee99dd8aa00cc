/*
 * Reserves space above the first row of each header-id group and draws that group's header there.
 * The header of the topmost visible row stays pinned to the list's top edge, and the next group's
 * header pushes it up. Header views are built, bound, measured and laid out once per id, then
 * cached in a map until onDataChanged clears it. Both getItemOffsets and onDrawOver read header
 * heights from that cache, so if the data changes without onDataChanged the old header views stay.
 */
package com.galvovex.hegang.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.hegang.widget.sticky.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a group header above the first row of each group of a {@link StickyHeaderAdapter}; the
 * header of the top row's group stays pinned at the top of the list.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * Keyed by header id; each holder was bound with the first position that asked for that id.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public SectionDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the built headers, so they are made again from the changed data. */
    public void onDataChanged() {
        headers.clear();
    }

    private boolean startsGroup(int position) {
        // A group starts at position 0 or where the id differs from the previous row's; ids 5,5,7
        // start groups at positions 0 and 2.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            // The width is exactly the list's width. The height is exact when the header's layout
            // params give a positive pixel height, and otherwise as tall as its content wants.
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            view.measure(width, lp != null && lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height,
                    View.MeasureSpec.EXACTLY) : height);
            // The header is never attached to the list, so this manual layout is what gives it a
            // size for getHeight and draw.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            // The header's height becomes this row's top gap, which is where onDrawOver paints it.
            outRect.top = header(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first visible child always gets a header, the pinned one; later children get one
            // only when they start a group.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = header(parent, position);
            // Clamped at 0, so once the group's first row scrolls up past the header's height, the
            // header stays at the top.
            int top = Math.max(0, child.getTop() - header.getHeight());
            if (i == 0) {
                View next = parent.getChildAt(1);
                int nextPos = next == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(next);
                if (nextPos != RecyclerView.NO_POSITION && startsGroup(nextPos)) {
                    // Pushes the pinned header up so its bottom meets the next group's header,
                    // which is drawn at next.getTop() minus one height. With a 40 px header and
                    // the next row at 60, top becomes min(0, -20) = -20.
                    top = Math.min(top, next.getTop() - 2 * header.getHeight());
                }
            }
            c.save();
            c.translate(0, top);
            header.draw(c);
            c.restore();
        }
    }
}
