/*
 * Backs a list of the user's tip-offs, one row each, binding MySourceReplyListResponse entries
 * into the my_source_reply_item layout. The list can be replaced with setDataList or extended with
 * addDataList, and each call tells the view to redraw.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.home.model.MySourceReplyListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * My tip-offs with their replies: each row shows the tip-off text and time, and the reply with its time once there is one.
 */
public class MySourceReplyListAdatper extends BaseAdapter {

    private final Activity activity;
    private final Context context;
    private List<MySourceReplyListResponse> dataList;

    public MySourceReplyListAdatper(Activity activity, Context context, List<MySourceReplyListResponse> dataList) {
        this.activity = activity;
        this.context = context;
        // A null list becomes an empty one, so getCount gives 0. A given list is kept as it is,
        // not copied, so the caller and the adapter share it.
        this.dataList = dataList == null ? new ArrayList<MySourceReplyListResponse>() : dataList;
    }

    public void setDataList(List<MySourceReplyListResponse> dataList) {
        this.dataList = dataList == null ? new ArrayList<MySourceReplyListResponse>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list held, which is the caller's own list when one was passed in. more must
     * not be null.
     */
    public void addDataList(List<MySourceReplyListResponse> more) {
        dataList.addAll(more);
        notifyDataSetChanged();
    }

    public List<MySourceReplyListResponse> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public MySourceReplyListResponse getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each entry's id rather than its position.
        return dataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.my_source_reply_item, parent, false);
        MySourceReplyListResponse item = dataList.get(position);
        ((TextView) view.findViewById(R.id.tv_tipoff_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_tipoff_time)).setText(item.getCreateTime());
        // A reply counts only when its text is non-null and non-empty. Otherwise the line is
        // hidden and its text cleared, so a recycled row does not show an earlier entry's reply.
        boolean replied = item.getReplyContent() != null && item.getReplyContent().length() > 0;
        TextView reply = view.findViewById(R.id.tv_tipoff_reply);
        reply.setVisibility(replied ? View.VISIBLE : View.GONE);
        // Reply text and reply time are joined with two spaces on the one line.
        reply.setText(replied ? item.getReplyContent() + "  " + item.getReplyTime() : "");
        return view;
    }
}
