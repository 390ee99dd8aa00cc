package com.galvovex.hegang.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galvovex.hegang.common.PraiseCallback;
import com.galvovex.hegang.topicPlus.bean.TopicDetailDiscussListResponse;

import java.util.ArrayList;

/**
 * The discussion list of the topic screen: the rows of TopicColumnDetailRvAdapter (praise included); a row tap goes to
 * the screen's OnItemClickListener with the row's position in the XRecyclerView (its refresh header comes first).
 */
public class DetailTopicRVListAdapter extends TopicColumnDetailRvAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public DetailTopicRVListAdapter(Context context, Activity activity, PraiseCallback praiseCallback, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList) {
        super(activity, activity, praiseCallback, null, discussList, null);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position is fixed when the row is bound; if rows move without a rebind, a tap reports the
     * old one.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        // setOnClickListener replaces any listener the parent set on the row view.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // +1 turns the adapter position into the XRecyclerView position, where the
                    // refresh header is item 0; e.g. the first discussion is 1.
                    onItemClickListener.onItemClick(position + 1);
                }
            }
        });
    }
}
