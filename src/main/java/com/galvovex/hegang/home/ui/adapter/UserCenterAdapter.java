/*
 * Shows the user center menu, one row per TabItem with an icon, a title and a red dot that can
 * mark the activity entry. Rows reuse a ButterKnife-bound ViewHolder stored in the view tag.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.hegang.R;
import com.galvovex.hegang.home.ui.TabItem;
import com.galvovex.hegang.memberCenter.beans.AccountBaseInfo;

import java.util.ArrayList;

public class UserCenterAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by the list passed to the constructor; a null list counts as empty in getCount.
     */
    private ArrayList<TabItem> items = new ArrayList<>();
    private AccountBaseInfo.InteractionEntity interaction;

    public UserCenterAdapter(Activity activity, Context mContext, ArrayList<TabItem> items) {
        this.context = mContext;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A recycled view without a holder tag is treated like a missing one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // getType returns a drawable resource id, which gives the row its icon.
        viewHolder.userCenterLeftIv.setImageDrawable(convertView.getResources().getDrawable(items.get(position).getType()));
        viewHolder.userCenterMiddleTv.setText(items.get(position).getTitle());
        // The dot is made visible only when interaction reports tipoffReply 1 and the row's title
        // equals the navigation_left_active string; with no interaction or another tipoffReply
        // value it is hidden.
        if (interaction != null && interaction.getTipoffReply() == 1) {
            if (items.get(position).getTitle().equals(context.getString(R.string.navigation_left_active))) {
                viewHolder.left_drawer_red_dot.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.left_drawer_red_dot.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Fields are filled by the generated ViewBinder through ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.user_center_item_left_iv)
        ImageView userCenterLeftIv;
        @Bind(R.id.user_center_item_middle_tv)
        TextView userCenterMiddleTv;
        @Bind(R.id.user_center_item_right_iv)
        ImageView userCenterRightIv;
        @Bind(R.id.left_drawer_red_dot)
        ImageView left_drawer_red_dot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
