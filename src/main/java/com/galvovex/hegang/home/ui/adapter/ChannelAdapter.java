/*
 * Supplies rows for a list of columns, each showing a name, an optional bracketed description, a
 * tinted add icon and a bordered background colored from the app theme. The column list is handed
 * in through setColumns and read on every count, item and view request, so it must be set before
 * the adapter is attached to a list. Colors are worked out again in each getView call from the
 * shared ThemeData object, so a theme change shows on the next redraw.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<NewColumn> columns;
    private int iconColor;
    private ThemeData theme;
    public int themeColor;

    public ChannelAdapter(Context context) {
        CacheManager.get(ReaderApplication.applicationContext);
        // The application context is cast to ThemeData, so the application object must be of that
        // type or construction throws.
        theme = (ThemeData)ReaderApplication.applicationContext;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
    }

    @Override
    public int getCount() {
        // Throws if setColumns has not been called yet, since columns starts out null.
        return columns.size();
    }

    @Override
    public NewColumn getItem(int id) {
        return columns.get(id);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelItemHolder holder = null;
        // Holder pattern: a freshly inflated row caches its four child views in its tag, and a
        // recycled row reads them back instead of searching again.
        if (convertView == null) {
            holder = new ChannelItemHolder();
            convertView = inflater.inflate(R.layout.channel_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_item);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.text_item_sub);
            holder.addIconView = (ImageView) convertView.findViewById(R.id.img_item_add);
            holder.containerView = (RelativeLayout) convertView.findViewById(R.id.lay_channel_item);
            convertView.setTag(holder);
        } else {
            holder = (ChannelItemHolder) convertView.getTag();
        }
        NewColumn columnInfo = getItem(position);
        holder.titleView.setText(columnInfo.columnName);
        if (!StringUtils.isEmpty(columnInfo.description)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText("(" + columnInfo.description + ")");
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so rows with and without a
            // description line up the same.
            holder.subtitleView.setVisibility(View.INVISIBLE);
        }

        // themeGray picks the color: 1 gives the grey theme, 0 parses the configured themeColor
        // string, and any other value falls back to the theme_color resource. The result is also
        // left in the public themeColor field.
        if(theme.themeGray ==1){
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        }else if(theme.themeGray == 0){
            themeColor = Color.parseColor(theme.themeColor);
        }else{
            themeColor = context.getResources().getColor(R.color.theme_color);
        }

        // Compares two resource colors: when the toolbar icon background equals the theme color
        // resource the icon follows the live theme color, otherwise it keeps the toolbar icon
        // color; grey mode then overrides both with white.
        if (context.getResources().getColor(R.color.toolbar_icon_bg) == context.getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = context.getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (theme.themeGray == 1) {
            iconColor = context.getResources().getColor(R.color.white);
        }
        holder.addIconView.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(iconColor)));

        // Two white rounded shapes with a 2 pixel border, the first stroked in the disabled color
        // and the second in the theme color; createStateDrawable receives the first once and the
        // second three times, and decides which view state each is drawn for.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(context.getResources().getColor(R.color.white));
        myGrad.setCornerRadius(8);
        myGrad.setStroke(2,context.getResources().getColor(R.color.subscribe_item_disabled_stroke));
        GradientDrawable myGrad2 = new GradientDrawable();
        myGrad2.setColor(context.getResources().getColor(R.color.white));
        myGrad2.setCornerRadius(8);
        myGrad2.setStroke(2,themeColor);
        holder.containerView.setBackgroundDrawable(BitmapUtils.createStateDrawable(context,myGrad,myGrad2,myGrad2,myGrad2));
        return convertView;
    }

    private class ChannelItemHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView addIconView;
        private RelativeLayout containerView;
    }
}
