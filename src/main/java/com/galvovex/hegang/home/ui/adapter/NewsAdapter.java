/*
 * Feeds a ListView from a list of string maps: when topCount is positive, the first topCount maps
 * go together into one NewHeaderView row, a row of sub-column names follows when newColumns is
 * non-empty, and each remaining map gets its own row whose layout is chosen from its articleType,
 * bigPic and pic2 values. getCount, getItem and getItemViewType all use headRows() and topCount to
 * turn a list position into a dataList index, so changing one offset means changing all three.
 * Taps go through openArticle, which marks the article read and hands it to ArticleNavigator by
 * articleType. A separate group of methods keeps one AliyunVodPlayerView and pauses, resumes or
 * destroys it when asked.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.hegang.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.hegang.util.RoundAngleFrameLayout;
import com.galvovex.hegang.util.RoundCornerImageView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.view.SelfadaptionImageView;
import com.galvovex.hegang.widget.HeaderItemListener;
import com.galvovex.hegang.widget.MarqueeView;
import com.galvovex.hegang.widget.NewHeaderView;
import com.galvovex.hegang.widget.RippleView;
import com.galvovex.hegang.widget.RoundImageView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * The ListView list of one column (the ListView twin of RvNewsAdapter): the first topCount articles in a header
 * carousel, the sub-columns in a row, then one row per article drawn by its type; a tap opens the article by its type
 * and marks it read.
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType; the values run from 0 to 6, so they stay below the 7
     * that getViewTypeCount reports, as ListView requires.
     */
    private static final int TYPE_HEADER = 0, TYPE_SUB_COLUMN = 1, TYPE_NOMAL = 2, TYPE_IMAGE = 3, TYPE_BIG = 4, TYPE_AD = 5, TYPE_SPECIAL = 6;

    /**
     * newColumns is set from outside the adapter; hasSubColumns reads it on every call, so the
     * sub-column row appears or vanishes on the next redraw.
     */
    public Context context;
    public ArrayList<NewColumn> newColumns;
    /**
     * Both ids are taken from column in the constructor; with a null column they stay 0.
     */
    public int columnId;
    public int currentColumnId;
    /**
     * Resolved once in the constructor from R.color.theme_color.
     */
    public int selectedColor;
    private ArrayList<HashMap<String, String>> dataList;
    /**
     * The number of leading dataList entries that appear in the header carousel instead of as
     * their own rows.
     */
    private int topCount;
    /**
     * The group total shown after the slash in each special heading row.
     */
    private int specialCount;
    /**
     * Label written into columnFullColumn when an article opens; an empty value means the column's
     * full node name is used instead.
     */
    private String categoryName;
    private Column column;
    private boolean hideReadCount;
    private AliyunVodPlayerView playerView;
    /**
     * Index into dataList, not a list position; -1 means nothing is marked as playing.
     */
    private int playingPosition = -1;

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topCount, Column column) {
        // Passes an empty categoryName, so openArticle falls back to column.getFullNodeName()
        // whenever column is non-null.
        this(context, dataList, topCount, "", column);
    }

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int topCount, String categoryName, Column column) {
        this.context = context;
        this.dataList = dataList;
        this.topCount = topCount;
        this.categoryName = categoryName;
        this.column = column;
        if (column != null) columnId = currentColumnId = column.getColumnId();
        selectedColor = context.getResources().getColor(R.color.theme_color);
    }

    public void setData(ArrayList<HashMap<String, String>> dataList) {
        // Only the reference is stored; nothing here calls notifyDataSetChanged, so the caller
        // must do that after swapping the list.
        this.dataList = dataList;
    }

    public void setData(ArrayList<HashMap<String, String>> dataList, String categoryName) {
        setData(dataList);
        // The new categoryName only affects articles opened after this call.
        this.categoryName = categoryName;
    }

    public void setNewsList(ArrayList<HashMap<String, String>> dataList) {
        setData(dataList);
    }

    /** Articles grouped by special sub-column, each group under its heading row (articleType 111), and the number of groups. */
    public void setGroupedData(ArrayList<HashMap<String, String>> dataList, int specialCount) {
        this.dataList = dataList;
        this.specialCount = specialCount;
    }

    public void setTopCount(int topCount) {
        // Changing topCount moves every position-to-index mapping and the header row, so the list
        // must be redrawn afterwards.
        this.topCount = topCount;
    }

    public void setHideReadCount(boolean hideReadCount) {
        // Blanks the read counts in article rows, and is handed to NewHeaderView only when the
        // header row is built.
        this.hideReadCount = hideReadCount;
    }

    private boolean hasSubColumns() {
        // A null list and an empty list both mean there is no sub-column row.
        return newColumns != null && newColumns.size() > 0;
    }

    /** The rows before the articles: the carousel (if any articles are pinned) and the sub-column row. */
    private int headRows() {
        // Example: with topCount 3 and two sub-columns, this returns 2; with topCount 0 and no
        // sub-columns, it returns 0.
        return (topCount > 0 ? 1 : 0) + (hasSubColumns() ? 1 : 0);
    }

    @Override
    public int getCount() {
        // Example: 10 maps, topCount 3 and sub-columns present gives 2 + 7 = 9 rows. If topCount
        // exceeds the list size, Math.max keeps the article part at 0. A null dataList gives 0
        // even when sub-columns exist.
        return dataList == null ? 0 : headRows() + Math.max(0, dataList.size() - topCount);
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        // Example: with 2 head rows and topCount 3, position 2 maps to index 3, the first article
        // after the carousel. Positions 0 and 1 map to indexes 1 and 2, which are below topCount,
        // so head rows get null.
        int index = position - headRows() + topCount;
        return index >= topCount && index < dataList.size() ? dataList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover all seven TYPE_ constants, or ListView's view recycling breaks.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        if (topCount > 0 && position == 0) return TYPE_HEADER;
        // The sub-column row sits at position 1 when a header is shown and at position 0 when it
        // is not.
        if (hasSubColumns() && position == (topCount > 0 ? 1 : 0)) return TYPE_SUB_COLUMN;
        HashMap<String, String> item = getItem(position);
        String articleType = MapUtil.getStringValue(item, "articleType");
        String bigPic = MapUtil.getStringValue(item, "bigPic");
        // The order of checks matters. A heading (111) wins first, then an ad (8). A big row is
        // used for video (2), live (6), or any article whose bigPic is 1 or 2. So an articleType 1
        // with bigPic 1 becomes TYPE_BIG, not TYPE_IMAGE. Three-image rows need articleType 1 and
        // a non-empty pic2.
        if ("111".equals(articleType)) return TYPE_SPECIAL;
        if ("8".equals(articleType)) return TYPE_AD;
        if ("2".equals(articleType) || "6".equals(articleType) || "1".equals(bigPic) || "2".equals(bigPic)) return TYPE_BIG;
        if ("1".equals(articleType) && !StringUtils.isEmpty(MapUtil.getStringValue(item, "pic2"))) return TYPE_IMAGE;
        return TYPE_NOMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // The header is built fresh on every call and convertView is ignored. Its taps reach
        // openArticle with a null title, because there is no row title to recolor.
        if (type == TYPE_HEADER) {
            // The header's size ratio is read from the string resource headrViewRatio and parsed
            // as a double.
            NewHeaderView headerView = new NewHeaderView(context, topCount, columnId,
                    Double.parseDouble(context.getResources().getString(R.string.headrViewRatio)), hideReadCount, column,
                    new HeaderItemListener() {
                        @Override
                        public void onHeaderItemClick(HashMap<String, String> map) {
                            openArticle(null, map);
                        }
                    });
            // Copies the first min(topCount, size) entries into a new list, so the header holds
            // its own list rather than a view backed by dataList.
            headerView.setHeaders(new ArrayList<>(dataList.subList(0, Math.min(topCount, dataList.size()))));
            return headerView;
        }
        if (type == TYPE_SUB_COLUMN) {
            // A recycled view can be reused as is, because separate view types mean convertView
            // always comes from the same layout.
            View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
            // The holder is rebound on every call instead of being cached in the view's tag.
            ViewHolderSubColumn holder = new ViewHolderSubColumn();
            ButterKnife.bind(holder, view);
            // Clearing first keeps a recycled row from piling up names from earlier binds.
            holder.layoutGallery.removeAllViews();
            for (final NewColumn sub : newColumns) {
                TextView name = new TextView(context);
                name.setText(sub.columnName);
                // setPadding takes pixels, so the spacing is not scaled by screen density.
                name.setPadding(24, 16, 24, 16);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped NewColumn is passed whole, as a Serializable under "column",
                        // to NewsColumnListActivity.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", sub);
                        context.startActivity(new Intent(context, NewsColumnListActivity.class).putExtras(bundle));
                    }
                });
                holder.layoutGallery.addView(name);
            }
            return view;
        }
        // From here on the position is an article row, so getItem returns a map.
        final HashMap<String, String> item = getItem(position);
        if (type == TYPE_SPECIAL) {   // a group's heading: "number/groups   name", as RvNewsAdapter draws it
            View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
            ViewHolderSpecial holder = new ViewHolderSpecial();
            ButterKnife.bind(holder, view);
            // Example: specialSub "2" and specialCount 5 give a number of "2" and a title of "/5
            // name". A null specialSub leaves the number blank and shows the name alone.
            String specialSub = item.get("specialSub");
            String name = NewsSpecialDataResponse.ColumnEntity.objectFromData(item.get("specialJson")).getColumnName();
            holder.tvSpecialNum.setText(specialSub == null ? "" : specialSub);
            holder.tvSpecialTitle.setText(specialSub == null ? name : "/" + specialCount + "   " + name);
            return view;
        }
        // Final so the click listener below can grey out this row's title.
        final TextView title;
        View view = convertView;
        // Each branch inflates its own layout only when no recycled view was given, then fills its
        // fields and picks the title view.
        if (type == TYPE_AD) {
            if (view == null) view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
            ViewHolderAd holder = new ViewHolderAd();
            ButterKnife.bind(holder, view);
            title = holder.tvNewsItemTitle;
            holder.tvNewsItemTitleAd.setText(MapUtil.getStringValue(item, "tag"));
            loadImage(item, "pic1", holder.imgNewsItemImage);
        } else if (type == TYPE_BIG) {
            if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
            ViewHolderBig holder = new ViewHolderBig();
            ButterKnife.bind(holder, view);
            title = holder.tvNewsItemTitle;
            String articleType = MapUtil.getStringValue(item, "articleType");
            // The play icon shows only for video (2) and the live label only for live (6). Both
            // are reset in every other case because the views are recycled.
            holder.center_play_icon.setVisibility("2".equals(articleType) ? View.VISIBLE : View.GONE);
            holder.tvNewsItemType.setText("6".equals(articleType) ? context.getString(R.string.special_living) : "");
            bindCounts(item, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvCommentCount);
            loadImage(item, "pic1", holder.imgNewsItemBigImage);
        } else if (type == TYPE_IMAGE) {
            if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
            ViewHolderImageNomal holder = new ViewHolderImageNomal();
            ButterKnife.bind(holder, view);
            title = holder.tvNewsItemTitle;
            bindCounts(item, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvCommentCount);
            // Each of the three pictures falls back to imgUrl when its own key is empty (see
            // loadImage).
            loadImage(item, "pic1", holder.saImgNewsImage1);
            loadImage(item, "pic2", holder.saImgNewsImage2);
            loadImage(item, "pic3", holder.saImgNewsImage3);
        } else {
            if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
            ViewHolderNomal holder = new ViewHolderNomal();
            ButterKnife.bind(holder, view);
            title = holder.tvNewsItemTitle;
            holder.tvNewsItemAbstract.setText(MapUtil.getStringValue(item, "abstract"));
            holder.tvNewsItemTag.setText(MapUtil.getStringValue(item, "tag"));
            bindCounts(item, holder.tvNewsItemPublishTime, holder.tvReadCount, holder.tvCommentCount);
            loadImage(item, "pic1", holder.saImgNewsImage);
        }
        title.setText(MapUtil.getStringValue(item, "title"));
        // The color is recomputed on each bind, so a recycled row never keeps another article's
        // read color: dark gray once the fileID has been marked read, black otherwise.
        title.setTextColor(context.getResources().getColor(ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))
                ? R.color.dark_gray : R.color.black));
        // The listener is replaced on every bind so that it captures the map now shown, not one
        // from an earlier position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(title, item);
            }
        });
        return view;
    }

    private void bindCounts(HashMap<String, String> item, TextView time, TextView readCount, TextView commentCount) {
        time.setText(MapUtil.getStringValue(item, "publishTime"));
        // With hideReadCount set, the read count is cleared rather than left showing an old value.
        readCount.setText(hideReadCount ? "" : MapUtil.getStringValue(item, "countClick"));
        commentCount.setText(MapUtil.getStringValue(item, "countDiscuss"));
    }

    private void loadImage(HashMap<String, String> item, String key, ImageView imageView) {
        String url = MapUtil.getStringValue(item, key);
        // An empty key falls back to imgUrl. When both are empty, the clear call stops a recycled
        // image view from keeping the previous picture.
        if (StringUtils.isEmpty(url)) url = MapUtil.getStringValue(item, "imgUrl");
        if (!StringUtils.isEmpty(url)) Glide.with(context).load(url).into(imageView);
        else Glide.with(context).clear(imageView);
    }

    /** Opens the article by its type (as RvNewsAdapter does) and marks it read. */
    void openArticle(TextView title, HashMap<String, String> data) {
        // Greys the title at once, without waiting for a redraw; header taps pass null and skip
        // this.
        if (title != null) title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        // Marked before navigating, so the next bind of this row draws it as read.
        ReadStatusHelper.markNewsRead(context, MapUtil.getIntValue(data, "fileID"));
        // Writes into the shared map inside dataList. Example: after the four-argument
        // constructor, categoryName is "", so a non-null column supplies getFullNodeName().
        data.put("columnFullColumn", StringUtils.isEmpty(categoryName) && column != null ? column.getFullNodeName() : categoryName);
        String articleType = MapUtil.getStringValue(data, "articleType");
        // Dispatch: 1 opens the image viewer, 2 video or news, 3 special, 4 and 8 link or ad (with
        // the type passed along), 6 live, and any other or missing type opens the news detail.
        if ("1".equals(articleType)) ArticleNavigator.openImageView(context, data, columnId);
        else if ("2".equals(articleType)) ArticleNavigator.openVideoOrNews(context, data);
        else if ("3".equals(articleType)) ArticleNavigator.openSpecialNews(context, data);
        else if ("4".equals(articleType) || "8".equals(articleType)) ArticleNavigator.openLinkOrAd(context, data, articleType);
        else if ("6".equals(articleType)) ArticleNavigator.openLiving(context, data);
        else ArticleNavigator.openNewsDetail(context, data, columnId);
    }

    // The inline player: the list hands one player view in and out around full-screen changes.

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public void addPlayerView(View view) {
        // addPlayerView and restorePlayerView both go through attachPlayerView.
        attachPlayerView(view);
    }

    public void attachPlayerView(View view) {
        // Views that are not an AliyunVodPlayerView are ignored, and the earlier player is kept.
        if (view instanceof AliyunVodPlayerView) playerView = (AliyunVodPlayerView) view;
    }

    public void restorePlayerView(View view) {
        attachPlayerView(view);
    }

    public boolean isPlaying() {
        // True only while a player is held and playingPosition is 0 or above.
        return playerView != null && playingPosition >= 0;
    }

    public HashMap<String, String> getPlayingArticle() {
        // Range-checked against dataList, so an index that is too high, or -1, yields null.
        return playingPosition >= 0 && dataList != null && playingPosition < dataList.size() ? dataList.get(playingPosition) : null;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public View getPlayingTopView() {
        return null;
    }

    public View getPlayingBottomView() {
        return null;
    }

    public View getScrollUpVideoView() {
        return null;
    }

    public View getScrollDownVideoView() {
        return null;
    }

    public void stopPlayer() {
        // Pauses but keeps the player, so resumePlayer can continue it.
        if (playerView != null) playerView.pause();
    }

    public void stopPlaying() {
        // Unlike stopPlayer, this releases the player entirely.
        destroyPlayer();
    }

    public void resumePlayer() {
        if (playerView != null) playerView.resume();
    }

    public void destroyPlayer() {
        // After destruction the player and its position are both reset, so isPlaying returns false
        // and attachPlayerView is needed before further playback.
        if (playerView != null) playerView.onDestroy();
        playerView = null;
        playingPosition = -1;
    }

    /**
     * Visibility changes map to resume and pause; they never destroy the player.
     */
    public void onVisible() {
        resumePlayer();
    }

    public void onInvisible() {
        stopPlayer();
    }

    static class ViewHolderNomal {
        FrameLayout flNewsListNomalLeftImage, flNewsListNomalRightImage;
        SelfadaptionImageView saImgNewsImage, saImgNewsImageRight;
        ImageView saImgNewsImage1, saImgNewsImage2, saImgNewsImage3, imgNewsItemTag, imgNewsItemTag1, imgCommentIco, readCountIco,
                center_play_icon, center_play_icon2;
        TextView tvNewsItemTitle, tvNewsItemTitle1, tvNewsItemAbstract, tvNewsItemTag, tvNewsItemTag1, tvCommentCount,
                tvCommentCount1, tvReadCount, tvReadCount1, tvNewsItemPublishTime, tvNewsItemPublishTime1, tvNewsItemType,
                tvNewsItemLivingTime, tvNewsLivingReminder, tvNewsLivingReminderRight, tvNewsItemCopyright, tvNewsItemCopyright1;
        RelativeLayout includeNewsListItemIncludeNomal;
        LinearLayout includeNewsListItemIncludeNomalThreeImages, old_style_images_layout, new_style_images_layout;
        View viewNomalLine;
        RoundImageView new_style_images_1, new_style_images_2, new_style_images_3;
    }

    static class ViewHolderBig {
        RatioFrameLayout rflNewsItemBigImage;
        RoundCornerImageView imgNewsItemBigImage;
        TextView tvNewsItemTitle, tvNewsItemAbstract, tvNewsItemTag, tvCommentCount, tvReadCount, tvNewsItemPublishTime,
                tvNewsItemType, tvNewsItemLivingTime, tvNewsLivingReminder, tvNewsItemCopyright;
        ImageView imgNewsItemTag, imgCommentCountIco, imgReadCountIco, imgNewsItemTimeIcon, center_play_icon, bottom_shape;
        View newsItemBigTopView, news_item_big_top_view2, nor_top_shadow2, new_style_top_margin, new_style_bottom_margin;
        RelativeLayout small_player_layout, player_layout, video_top_layout;
        ImageButton controller_stop_play2;
        TypefaceTextView videoplayer_title, right_bottom_time, news_style_angle;
        SeekBar bottom_progress_bar2;
        LinearLayout news_bottom_layout, new_style_images_layout;
        TypefaceTextViewInCircle tv_news_item_living_time_angle, tv_news_item_type_angle, new_style_item_title;
        FrameLayout old_style_images_layout;
        RoundImageView new_style_images_1, new_style_images_2, new_style_images_3;
    }

    static class ViewHolderImageNomal {
        TextView tvNewsItemTitle, imagelistCount, tvNewsItemTag, tvCommentCount, tvReadCount, tvNewsItemPublishTime, tvNewsItemCopyright;
        ImageView saImgNewsImage1, saImgNewsImage2, saImgNewsImage3, imgCommentCount, imgReadCount, imgTimeIco;
        LinearLayout imageStation, old_style_images_layout, new_style_images_layout;
        View newsListNomalImgView;
        RoundImageView new_style_images_1, new_style_images_2, new_style_images_3;
    }

    static class ViewHolderAd {
        TextView tvNewsItemTitle, tvNewsItemTitleAd;
        ImageView imgNewsItemImage;
        RatioFrameLayout layoutAdRatio;
        View vSubHomeAd;
    }

    static class ViewHolderOneSubRec {
        LinearLayout newsListItemOneSubscribeRecommendLayout, subColItemClick, newsListItemOneSubscribeRecommendArticle,
                includeNewsListItemIncludeNomalThreeImages;
        CircleImageView subColItemIv;
        TypefaceTextView subColItemNameIv, tvNewsItemPublishTime, subColItemDesIv, subColItemDyIv, tvNewsItemTitle, tvNewsItemAbstractShow;
        RippleView subColItemDyRv;
        ImageView saImgNewsRoundImage1, saImgNewsRoundImage2, saImgNewsRoundImage3, flNewsListNomalLeftRoundImage, imgNewsListItemBigRivImage;
        RoundAngleFrameLayout saImgNewsRaf1, saImgNewsRaf2, saImgNewsRaf3, saImgNewsRaf;
        RelativeLayout includeNewsListItemIncludeNomal;
        RatioFrameLayout includeNewsListItemIncludeBigImage;
    }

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

    static class ViewHolderSingleSub {
        ImageView itemSingleSubTitleCiv;
        TypefaceTextView singleSubTv;
        RelativeLayout singleSubMore;
    }

    /**
     * The special heading branch writes tvSpecialNum and tvSpecialTitle.
     */
    static class ViewHolderSpecial {
        TextView tvSpecialNum, tvSpecialTitle, tvSpecialMore;
    }

    static class ViewHolderMoreSpecial {
        LinearLayout layoutGallery;
    }

    static class ViewHolderRecSub {
        LinearLayout layoutGallery;
    }

    static class ViewHolderSingleSpecial {
        LinearLayout layoutGallery;
    }

    /**
     * The sub-column branch fills layoutGallery with one tappable TextView per NewColumn.
     */
    static class ViewHolderSubColumn {
        LinearLayout layoutGallery;
    }
}
