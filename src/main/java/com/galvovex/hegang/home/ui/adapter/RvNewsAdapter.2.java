package com.galvovex.hegang.home.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.hegang.R;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.subscribe.adapter.RecommendGridAdapter;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.HeaderItemListener;
import com.galvovex.hegang.widget.NewHeaderView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps each view type number to a layout and holder, and forwards header item clicks to its own
 * onItemClick from RecommendGridAdapter.OnItemClickListener.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendGridAdapter.OnItemClickListener {
    public int columnCount;
    Context context;
    Column column;
    public int pageIndex = 0;
    private NormalViewHolder currentHolder2;
    private LinearLayoutManager layoutManager;
    private ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
    private boolean hideReadCount;
    private Drawable placeholder;

    private HeaderViewHolder headerHolder;

    /**
     * Read as !autoPlay when type 18 holders are created, so it must not be set to null or that
     * unboxing throws.
     */
    private Boolean autoPlay = false;


    /**
     * ButterKnife.bind fills the annotated fields from the inflated view, so each bound id must
     * exist in the layout this holder is given.
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {

        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        @Bind(R.id.click_layout)
        LinearLayout click_layout;

        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;

        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {

        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {

        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @Bind(R.id.v_neworold)
        View vNeworold;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not static, so it belongs to this adapter instance. The constructor casts the root view, so
     * it only accepts a NewHeaderView.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }
    }

    //创建View，类型0为头部视图
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view;
        switch (viewtype) {
            case 0:
                // The header shows at most columnCount items and never more than headerList holds.
                // For example, columnCount 5 with 3 entries gives 3. The ratio comes from a string
                // resource, so that string must parse as a double or creation throws
                // NumberFormatException.
                view = new NewHeaderView(context, Math.min(columnCount, headerList.size()), pageIndex,
                        Double.parseDouble(context.getResources().getString(R.string.headrViewRatio)),
                        hideReadCount, column, new HeaderItemListener() {
                    @Override
                    public void onHeaderItemClick(HashMap<String, String> map) {
                        // Header clicks go through the same onItemClick as the grid adapter
                        // callback, so both paths share one handling of the map.
                        RvNewsAdapter.this.onItemClick(map);
                    }
                });
                // Only the most recently created header holder is kept. Creating a second type 0
                // holder replaces the reference to the first.
                headerHolder = new HeaderViewHolder(view);
                return headerHolder;
            // Types 1 and 3 to 6 share the plain normal layout and holder. Type 2 differs only by
            // using the image variant.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                return new NormalViewHolder(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                return new ViewHolderImageNomal(view);
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                return new ViewHolderBig(view);
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                return new ViewHolderAd(view);
            // Types 9 to 14 share the big layout. Types 7 and 15 also use ViewHolderBig but
            // inflate other layouts, so that holder has to work with all three.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                return new ViewHolderBig(view);
            case 15:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                return new ViewHolderBig(view);
            case 16:
                // news_list_subcolumn_item is inflated for types 16, 20, 22, 23 and 25, each with
                // its own holder class. A change to that layout affects all of them.
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSubColumn(view);
            case 17:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                return new ViewHolderRec(view);
            case 18:
                if (!autoPlay) {

                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    return new ViewHolderQuick(view);
                } else {
                    // With autoPlay on, the quick item is still created but given zero height. It
                    // keeps its adapter position while taking no vertical space.
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    ViewHolderQuick holderQuick = new ViewHolderQuick(view);

                    // This replaces the params set by inflate with LinearLayout params: full width
                    // and zero height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    view.setLayoutParams(params);
                    return holderQuick;
                }
            case 19:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                return new ViewHolderSpecial(view);
            case 20:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderRecSub(view);
            case 21:
                Logger.warn("zzz", "TYPES_21");
                view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_subscribe, parent, false);
                return new ViewHolderSingleSub(view);
            case 22:
            // Type 25 reuses the type 22 layout and holder.
            case 25:
                Logger.warn("zzz", "TYPES_22");
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSingleSpecial(view);
            case 23:
                Logger.warn("zzz", "TYPES_23");
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderMoreSpecial(view);
            case 24:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                return new ViewHolderOneSubRec(view);
            case 26:
                view = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, parent, false);
                return new ViewHolderRecComments(view);
        }
        // Any view type not listed above gets null here, so getItemViewType must only return the
        // numbers handled in this switch.
        return null;
    }

}
