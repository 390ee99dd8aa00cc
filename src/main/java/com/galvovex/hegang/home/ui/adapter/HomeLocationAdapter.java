/*
 * Lists column categories as outlined text labels, drawing the one whose id matches the
 * selectedColumnId given at construction in the theme color and the rest in fixed greys. The theme
 * comes from the application object cast to ThemeData, and the color is chosen again for each row,
 * so theme changes appear on the next redraw.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.widget.TypefaceTextView;

import java.util.ArrayList;

public class HomeLocationAdapter extends BaseAdapter {

    public ArrayList<ColumnClassifyResponse.ColumnsBean> columns;
    private Context context;
    private int selectedColumnId;
    /**
     * Cast at field initialisation, so creating the adapter fails if the application object is not
     * a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;

    public HomeLocationAdapter(Context context, ArrayList<ColumnClassifyResponse.ColumnsBean> columns, int selectedColumnId) {
        this.context = context;
        this.columns = columns;
        this.selectedColumnId = selectedColumnId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem has no such guard.
        if (columns != null) {
            return columns.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationItemHolder itemHolder = null;
        // A recycled row reuses the text view stored in its tag; only new rows are inflated.
        if (convertView == null) {
            itemHolder = new LocationItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_location_item_layout, parent, false);
            itemHolder.titleView = (TypefaceTextView) convertView.findViewById(R.id.home_location_item_tv);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (LocationItemHolder) convertView.getTag();
        }

        ColumnClassifyResponse.ColumnsBean bean = columns.get(position);
        // A null entry leaves the row view as it was.
        if (bean != null) {
            // themeGray 1 gives the grey theme, 0 parses the configured color string, and any
            // other value uses the theme_color resource.
            if(theme.themeGray ==1){
                themeColor = context.getResources().getColor(R.color.one_key_grey);
            }else if(theme.themeGray == 0){
                themeColor = Color.parseColor(theme.themeColor);
            }else{
                themeColor = context.getResources().getColor(R.color.theme_color);
            }
            // The selected row gets the theme color for both text and a 1 pixel border, others
            // dark grey text with a light grey border; both use a transparent fill with corner
            // radius 10.
            if (bean.getColumnID() == selectedColumnId) {
                itemHolder.titleView.setTextColor(themeColor);
                GradientDrawable localGradientDrawable = new GradientDrawable();
                localGradientDrawable.setCornerRadius(10);
                localGradientDrawable.setStroke(1, themeColor);
                localGradientDrawable.setColor(Color.TRANSPARENT);
                itemHolder.titleView.setBackgroundDrawable(localGradientDrawable);
            } else {
                itemHolder.titleView.setTextColor(Color.parseColor("#333333"));
                GradientDrawable localGradientDrawable = new GradientDrawable();
                localGradientDrawable.setCornerRadius(10);
                localGradientDrawable.setStroke(1, Color.parseColor("#D2D2D2"));
                localGradientDrawable.setColor(Color.TRANSPARENT);
                itemHolder.titleView.setBackgroundDrawable(localGradientDrawable);
            }
            itemHolder.titleView.setText(bean.getColumnName());
        }
        return convertView;
    }

    public class LocationItemHolder {
        TypefaceTextView titleView;
    }
}
