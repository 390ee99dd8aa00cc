/*
 * Shows a column's channels, each with its logo loaded by Glide and its name, and opens
 * TvCastDetailsActivity when a row is tapped. The adapter copies the channels into its own list,
 * so clearData and addData change only that copy, and each of them redraws the list. When
 * themeGray is 1, the logo view is turned gray through ImageUtil.
 */
package com.galvovex.hegang.tvcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.tvcast.ui.TvCastDetailsActivity;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegangCommon.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of a TV/radio column: logo and name; a tap opens the channel's live and replay
 * screen.
 */
public class TvCastListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Because the adapter keeps its own copy, the caller's list is never changed, and later
     * changes to the caller's list are not seen here.
     */
    private final List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    private final int themeColor;
    private final int themeGray;

    public TvCastListAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> columns, int themeColor, int themeGray) {
        this.context = context;
        // A null list starts the adapter empty instead of failing.
        if (columns != null) this.columns.addAll(columns);
        this.themeColor = themeColor;
        this.themeGray = themeGray;
    }

    public void clearData() {
        columns.clear();
        notifyDataSetChanged();
    }

    /**
     * This appends, so earlier rows stay. Call clearData first to replace them. A null list adds
     * nothing but still redraws.
     */
    public void addData(List<ColumnClassifyResponse.ColumnsBean> list) {
        if (list != null) columns.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tvcast_list, parent, false);
        }
        final ColumnClassifyResponse.ColumnsBean bean = columns.get(position);
        // Views are looked up on every bind because no holder is kept on the recycled view.
        ImageView image = convertView.findViewById(R.id.tvcast_list_iv);
        ((TextView) convertView.findViewById(R.id.tvcast_list_name_tv)).setText(bean.getColumnName());
        Glide.with(context).load(bean.getImgUrl()).into(image);
        // The gray form applies only when the flag is exactly 1; any other value keeps the logo in
        // color.
        if (themeGray == 1) ImageUtil.toGrayscale(image);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TvCastDetailsActivity.class);
                // The bean is converted into the type that the detail screen reads from the
                // "column" extra.
                intent.putExtra("column", ColumnClassifyResponse.columnsBean2TvColumnBean(bean));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
