/*
 * Fills a ListView of collected articles from a list of string maps, one map per row. getView
 * reuses a row's ViewHolder through the view tag and writes the "theTitle" value into the title
 * text. It then sizes and scales the icon by the thumbnailAspectRatio string resource, and loads
 * "theIcon" through Glide or hides the icon when that value is blank. setItems swaps the backing
 * list but does not itself refresh the list view.
 */
package com.galvovex.hegang.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.SelfadaptionImageView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectAdapter extends BaseAdapter {

    /**
     * Held by reference: the constructor and setItems store the caller's list as is, so later
     * changes to it show up on the next getView.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private Activity activity;
    private Context context;
    private String tag = "CollectAdapterV1";

    public CollectAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.items = items;
    }

    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // Returns the position itself rather than the row's map; callers needing the data read it
        // from the list they passed in.
        return index;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled view without a tag carries no holder, so it is treated like a missing view
        // and inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mycollent_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, String> obj = items.get(index);
        String title = MapUtil.getStringValue(obj, "theTitle");
        if (!StringUtils.isBlank(title.trim()) && !"".equals(title)
                && title != null && !"null".equalsIgnoreCase(title)) {
            holder.tvMycollentItemTitle.setText(title);
        }
        String img = MapUtil.getStringValue(obj, "theIcon");
        ViewGroup.LayoutParams params = holder.imgMycollentItemIcon.getLayoutParams();
        // The resource string is parsed on every call. A value such as "1.78" takes the first
        // branch and gives a 60dp fixed-width icon stretched with FIT_XY, while "1.0" gives a
        // zero-dp width with CENTER_CROP.
        float thumbnailAspectRatio = Float.valueOf(context.getResources().getString(R.string.thumbnailAspectRatio));
        if (thumbnailAspectRatio > 1.5f) {
            params.width = CommonUtils.dpToPx(context, 60.0F);
            holder.imgMycollentItemIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            params.width = CommonUtils.dpToPx(context, 0.0F);
            holder.imgMycollentItemIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.imgMycollentItemIcon.setLayoutParams(params);
        // 如果网络图片为空则不显示控件
        if (!StringUtils.isBlank(img)) {
            holder.imgMycollentItemIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(img).into(holder.imgMycollentItemIcon);
        } else {
            Logger.info(tag, "稿件中没有图片");
            holder.imgMycollentItemIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.img_mycollent_item_icon)
        SelfadaptionImageView imgMycollentItemIcon;
        @Bind(R.id.tv_mycollent_item_title)
        TypefaceTextView tvMycollentItemTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
