/*
 * Extends the news list with one extra row type for recommended columns and draws that row itself,
 * passing every other row to NewsAdapter. The row has two faces, chosen on each draw. One is a
 * pick grid whose model (items) is built from subColumnMaps and kept across redraws until
 * notifyDataSetChanged clears it. The other is a four-slot strip that opens a column's detail
 * page. Grid clicks go through onItemClick2, which rebuilds cid and canSubscribe and refreshes the
 * last-drawn row through recHolder, so that row must have been drawn in pick mode first.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.home.ui.adapter.NewsAdapter;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.hegang.widget.MarqueeView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * The news list of the subscription tab and of special/column lists: the rows of NewsAdapter plus the
 * recommended-columns row (articleType "109"). Before anything is followed (or when logged out) that row is a
 * grid to pick columns from, with a button that follows the picked ones; afterwards it shows four of them.
 */
public class SubAdapter extends NewsAdapter implements RecommendGridAdapter.OnItemClickListener {

    /** True while columns are picked in the grid: the button then follows them (else it opens "more"). */
    public boolean canSubscribe;
    public boolean subscribeSuccess;
    /** The picked column ids, comma separated. */
    public String cid = "";
    public Column column;
    /**
     * Only its isLogins flag is read here, on every draw and on every grid click.
     */
    public ReaderApplication userManager = ReaderApplication.getInstace();
    /**
     * Source of the recommended columns; each map is read for columnID, imgUrl and columnName. The
     * second constructor leaves it empty, which empties the grid and hides all four slots.
     */
    private final ArrayList<HashMap<String, String>> subColumnMaps;
    /**
     * Grid model; null means it is rebuilt from subColumnMaps on the next draw of the row.
     */
    private ArrayList<HashMap<String, String>> items;
    private RecommendGridAdapter gridAdapter;
    /**
     * Holder of the most recently inflated recommendation row, which is the one onItemClick2
     * updates.
     */
    private ViewHolderRec recHolder;

    public SubAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topCount, String categoryName,
                      ArrayList<HashMap<String, String>> subColumnMaps, int mode, boolean autoPlay, Column column) {
        super(context, dataList, topCount, categoryName, column);
        this.subColumnMaps = subColumnMaps;
        this.column = column;
    }

    public SubAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topCount, Column column,
                      int topStyle, int listStyle, boolean autoPlay) {
        super(context, dataList, topCount, column);
        this.subColumnMaps = new ArrayList<>();
        this.column = column;
    }

    @Override
    public int getViewTypeCount() {
        // One type more than the parent. For example, a parent with 6 types (0 to 5) gives 7 here,
        // and type 6 goes to the recommendation row, past every parent type.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        HashMap<String, String> item = getItem(position);
        // A null item, or any articleType other than 109, falls through to the parent's type.
        return item != null && "109".equals(item.get("articleType")) ? super.getViewTypeCount() : super.getItemViewType(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Dropping the grid model makes the next draw rebuild it, which clears every pick, cid and
        // canSubscribe.
        items = null;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) != super.getViewTypeCount()) return super.getView(position, convertView, parent);
        // convertView is never reused for this row: a fresh view is inflated and bound on each
        // draw, and recHolder is repointed to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
        recHolder = new ViewHolderRec();
        ButterKnife.bind(recHolder, view);
        // The pick grid shows when the user is logged out or the list holds at most one row;
        // otherwise the four-slot strip shows.
        boolean pick = !userManager.isLogins || getCount() <= 1;
        recHolder.itemSubHomeRecLogins.setVisibility(pick ? View.GONE : View.VISIBLE);
        recHolder.itemSubHomeRecLogouts.setVisibility(pick ? View.VISIBLE : View.GONE);
        if (pick) {
            if (items == null) {
                items = new ArrayList<>();
                cid = "";
                canSubscribe = false;
                // At most 20 columns reach the grid, each starting unpicked with its state kept as
                // the string false.
                for (int i = 0; i < subColumnMaps.size() && i < 20; i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", subColumnMaps.get(i).get("columnID"));
                    map.put("url", subColumnMaps.get(i).get("imgUrl"));
                    map.put("name", subColumnMaps.get(i).get("columnName"));
                    map.put("state", "false");
                    items.add(map);
                }
            }
            // The cast requires the context to be an Activity. A new grid adapter is made on each
            // draw over the same items, so picks survive redraws.
            gridAdapter = new RecommendGridAdapter(items, context, (Activity) context, this);
            recHolder.subRecommendGv.setAdapter(gridAdapter);
            // The label follows canSubscribe, so a redraw keeps the finish text while columns are
            // picked.
            recHolder.subRecommendTv.setText(canSubscribe ? R.string.sub_explore_finish : R.string.sub_explore_more);
            recHolder.subRecommendTv.setOnClickListener(new SubscribeClickListener(this, recHolder));
        } else {
            LinearLayout[] lays = {recHolder.layRecItem1, recHolder.layRecItem2, recHolder.layRecItem3, recHolder.layRecItem4};
            ImageView[] ivs = {recHolder.ivRecItem1, recHolder.ivRecItem2, recHolder.ivRecItem3, recHolder.ivRecItem4};
            TextView[] tvs = {recHolder.tvRecItem1, recHolder.tvRecItem2, recHolder.tvRecItem3, recHolder.tvRecItem4};
            for (int i = 0; i < 4; i++) {
                // Slots past the end of subColumnMaps are hidden; for example, with 2 columns,
                // slots 3 and 4 are gone.
                final HashMap<String, String> map = i < subColumnMaps.size() ? subColumnMaps.get(i) : null;
                lays[i].setVisibility(map == null ? View.GONE : View.VISIBLE);
                if (map == null) continue;
                tvs[i].setText(map.get("columnName"));
                Glide.with(context).load(map.get("imgUrl")).into(ivs[i]);
                lays[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The resource integer Subscribe_style picks the detail screen: 0 opens
                        // SubDetailActivityK, and any other value opens NewSubDetailActivityK.
                        Intent intent = new Intent(context, context.getResources().getInteger(R.integer.Subscribe_style) == 0
                                ? SubDetailActivityK.class : NewSubDetailActivityK.class);
                        intent.putExtra("cid", map.get("columnID"));
                        intent.putExtra("news_title", map.get("columnName"));
                        intent.putExtra("columnFullName", map.get("columnName"));
                        intent.putExtra("logourl", map.get("imgUrl"));
                        context.startActivity(intent);
                    }
                });
            }
            // The title shows only when at least four columns exist.
            recHolder.tvRecTitle.setVisibility(subColumnMaps.size() >= 4 ? View.VISIBLE : View.GONE);
            recHolder.layRecTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // columnId comes from the parent adapter and is sent as a string.
                    context.startActivity(new Intent(context, SubHomeMoreActivityK.class).putExtra("cid", String.valueOf(columnId)));
                }
            });
        }
        return view;
    }

    /** A column of the grid picked or unpicked (login first). */
    @Override
    public void onItemClick2(int position) {
        // Logged-out users are sent to login, and nothing is toggled.
        if (!userManager.isLogins) {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtil.showShort(context, context.getString(R.string.please_login));
            return;
        }
        HashMap<String, String> item = items.get(position);
        item.put("state", "true".equals(item.get("state")) ? "false" : "true");
        // cid is rebuilt in grid order from every picked item. For example, ids 3, 7 and 9 with 3
        // and 9 picked give 3,9. With no picks, cid stays empty and canSubscribe is false.
        StringBuilder ids = new StringBuilder();
        for (HashMap<String, String> map : items) {
            if ("true".equals(map.get("state"))) ids.append(ids.length() > 0 ? "," : "").append(map.get("id"));
        }
        cid = ids.toString();
        canSubscribe = cid.length() > 0;
        recHolder.subRecommendTv.setText(canSubscribe ? R.string.sub_explore_finish : R.string.sub_explore_more);
        // Only the grid is refreshed; calling this adapter's notifyDataSetChanged would drop items
        // and lose every pick.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * The fields are package-private so that ButterKnife.bind can assign them from the inflated
     * row.
     */
    static class ViewHolderRec {
        LinearLayout layRecTitle, layRecItem1, layRecItem2, layRecItem3, layRecItem4, itemSubHomeRecLogins, itemSubHomeRecLogouts;
        ImageView ivRecItem1, ivRecItem2, ivRecItem3, ivRecItem4;
        TextView tvRecTitle, tvRecItem1, tvRecItem2, tvRecItem3, tvRecItem4, subRecommendTv;
        GridView subRecommendGv;
    }

    // The holders of the other row types bound by their ButterKnife binders
    static class ViewHolderQuick {
        View vQuickTop, vQuickTitle;
        TextView tvQuickTitle, tvQuickItem1, tvQuickItem2, tvQuickItem3, tvQuickTag1, tvQuickTag2, tvQuickTag3;
        LinearLayout layQuickMore, layQuickItem1, layQuickItem2, layQuickItem3, newsListQuickNormalItem;
        ImageView imgQuickMarquee;
        MarqueeView quickMarquee;
        RelativeLayout newsListQuickMarqueeItem, txtMoreQuick;
    }

    static class ViewHolderRecComments {
        TypefaceTextView rec_comments_title;
        LinearLayout linearlayout_1, rec_comments_parent_layout, click_layout;
        ViewFlipper rec_comments_flipper_1;
    }

    static class ViewHolderRecSub {
        LinearLayout layoutGallery;
    }

    static class ViewHolderSingleSpecial {
        LinearLayout layoutGallery;
    }

    static class ViewHolderSingleSub {
        ImageView itemSingleSubTitleCiv;
        TypefaceTextView singleSubTv;
        RelativeLayout singleSubMore;
    }

    static class ViewHolderSpecial {
        TextView tvSpecialNum, tvSpecialTitle, tvSpecialMore;
    }

    static class ViewHolderSubColumn {
        LinearLayout layoutGallery;
    }
}
