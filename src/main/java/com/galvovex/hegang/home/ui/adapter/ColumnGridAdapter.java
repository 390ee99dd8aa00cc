/*
 * Drives a grid of the user's chosen columns that can switch into an edit mode where removable
 * columns show a remove icon. Removing a column moves it into the otherColumns list shared with a
 * ChannelAdapter, redraws both views, and stores both lists in the column cache under keys ending
 * with cacheSuffix. setColumns, setChannelAdapter and setGridView must all be called before a
 * remove icon is tapped, since the click handler uses all three. selectedPosition and editMode are
 * static, so every instance shares them, and drawing a row also writes the edit state into
 * DragGridView.dragStatus.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

public class ColumnGridAdapter extends BaseAdapter {

    /**
     * Position of the highlighted column, shared across instances; getView draws it with a
     * theme-colored border and text, and pulls it back by one when it lies past the end of the
     * list.
     */
    public static int selectedPosition;
    public static boolean editMode = false;
    private int cacheSuffix;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<NewColumn> columns = new ArrayList<>();
    public ArrayList<NewColumn> otherColumns;
    private GridView gridView;
    public ChannelAdapter channelAdapter;
    private OnEditModeListener listener;
    private ThemeData theme;
    public int themeColor;

    public interface OnEditModeListener {
        void onEditModeChanged(boolean isEdited);
    }

    public ColumnGridAdapter(Context context, int cacheSuffix, OnEditModeListener listener) {
        CacheManager.get(ReaderApplication.applicationContext);
        theme = (ThemeData)ReaderApplication.applicationContext;
        this.context = context;
        this.cacheSuffix = cacheSuffix;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return columns == null ? 0 : columns.size();
    }

    public void setColumns(ArrayList<NewColumn> columns, ArrayList<NewColumn> otherColumns) {
        this.columns = columns;
        this.otherColumns = otherColumns;
    }

    public void setChannelAdapter(ChannelAdapter channelAdapter) {
        this.channelAdapter = channelAdapter;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so the click listener below is
        // always bound to a fresh view for its position.
        convertView = inflater.inflate(R.layout.custom_gridview_item, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.custom_item_text);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.custom_item_image);
        boolean isTop = false;
        // fixedPosition 1 marks a pinned column: its text is greyed and it never gets a remove
        // icon.
        if (columns.get(position).fixedPosition == 1) {
            isTop = true;
        }
        if (selectedPosition == position) {
            String text = textView.getText().toString();
            textView.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            if(theme.themeGray ==1){
                themeColor = context.getResources().getColor(R.color.one_key_grey);
            }else if(theme.themeGray == 0){
                themeColor = Color.parseColor(theme.themeColor);
            }else{
                themeColor = context.getResources().getColor(R.color.theme_color);
            }
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setColor(context.getResources().getColor(R.color.white));
            myGrad.setCornerRadius(8);
            myGrad.setStroke(2, themeColor);
            textView.setBackgroundDrawable(myGrad);
            textView.setTextColor(themeColor);
        }
        // Keeps the selection in range after removals: with 5 columns and selectedPosition 5 it
        // drops to 4. It moves by at most one per drawn row, after this row's highlight was
        // already decided.
        if (selectedPosition > -1 && selectedPosition > getCount() - 1)
            selectedPosition--;
        textView.setText(columns.get(position).columnName);
        if (isTop)
            textView.setTextColor(Color.parseColor("#DDDDDD"));
        // Position 0 never enters edit mode, so the first column can't be removed, and drawing it
        // sets DragGridView.dragStatus to false.
        if (editMode && position > 0) {
            if (isTop) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            DragGridView.dragStatus = true;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewColumn selectedColumn = columns.get(position);
                    NewColumn selectedColumn1;
                    boolean isExisted = false;
                    // Scans otherColumns by name so a removed column is added there only once;
                    // entries whose name equals the fixed literal below are taken out during the
                    // same pass.
                    for (int j = 0; j < otherColumns.size(); j++) {
                        selectedColumn1 = otherColumns.get(j);
                        if (selectedColumn1.columnName.equals(selectedColumn.columnName)) {
                            isExisted = true;
                        }
                        if (selectedColumn1.columnName.equals("测试")) {
                            otherColumns.remove(selectedColumn1);
                        }
                    }
                    if (!isExisted) {
                        otherColumns.add(selectedColumn);
                    }
                    channelAdapter.setColumns(otherColumns);
                    channelAdapter.notifyDataSetChanged();

                    // position is the index captured when the row was drawn; notifyDataSetChanged
                    // right after redraws the grid so later rows get listeners with their new
                    // indices.
                    columns.remove(position);
                    gridView.setSelection(channelAdapter.getCount() - 1);
                    notifyDataSetChanged();
                    // New ColumnsResponse wrappers hold copies of both lists, so the cached
                    // entries don't follow later edits of the adapter's lists.
                    ColumnsResponse entity = new ColumnsResponse();
                    entity.columns = new ArrayList<>();
                    entity.columns.addAll(columns);
                    ColumnsResponse entity2 = new ColumnsResponse();
                    entity2.columns = new ArrayList<>();
                    entity2.columns.addAll(otherColumns);
                    ColumnManager.getInstance().cache.put("cache_selected_columns_" + cacheSuffix, entity);
                    ColumnManager.getInstance().cache.put("cache_unselected_columns_" + cacheSuffix, entity2);
                    // Reports true to the listener after every removal.
                    listener.onEditModeChanged(true);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
            DragGridView.dragStatus = false;
        }
        return convertView;
    }

    public void refresh(final int cacheSuffix) {
        notifyDataSetChanged();
    }
}
