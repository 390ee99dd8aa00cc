package com.galvovex.hegang.home.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.hegang.R;
import com.galvovex.hegang.subscribe.adapter.RecommendGridAdapter;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.MarqueeView;
import com.galvovex.hegang.widget.NewHeaderView;
import com.galvovex.hegang.widget.TypefaceTextView;

/**
 * RecyclerView adapter for the mixed news list. The holder classes below each cover one row
 * layout. The layouts differ, so a holder must only be paired with the layout that contains every
 * view it binds.
 */
public class RvNewsAdapter extends RecyclerView.g<RecyclerView.b0> implements RecommendGridAdapter.OnItemClickListener {
    private String text;
    /**
     * Shared by ViewHolderBig and ViewHolderImageNomal to report taps. It may be left null; those
     * holders check for null before calling it.
     */
    public OnItemClickListener itemClickListener;
    private VideoViewHolder videoViewHolder;
    private Drawable drawable;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Holder for ad rows. Binding needs the ad layout, because every annotated id below must be
     * present in the inflated view.
     */
    static class ViewHolderAd extends RecyclerView.b0{

        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.v_neworold)
        View vNeworold;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the adapter position of the tapped row, as reported by the holder at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }


    /**
     * Holder for a single subscription row with an icon, a title and a "more" area.
     */
    static class ViewHolderSingleSub extends RecyclerView.b0{

        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * ViewHolderMoreSpecial, ViewHolderSingleSpecial, ViewHolderSubColumn and ViewHolderRecSub all
     * bind only R.id.ll_gallery. They differ by row type, not by fields, so each must be inflated
     * from a layout containing that id.
     */
    static class ViewHolderMoreSpecial extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a special-topic header row showing a count, a title and a "more" label.
     */
    static class ViewHolderSpecial extends RecyclerView.b0 {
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

    static class ViewHolderSubColumn extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for recommendation rows. It carries four fixed slots (lay/iv/tv 1 to 4), logged-in
     * and logged-out containers, and a GridView for recommended subscriptions.
     */
    static class ViewHolderRec extends RecyclerView.b0 {

        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @Bind(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @Bind(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @Bind(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @Bind(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @Bind(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @Bind(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        /**
         * The logins and logouts containers are separate layouts, so the binding code can show one
         * or the other depending on login state.
         */
        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;

        /**
         * The grid's item taps come back through the RecommendGridAdapter.OnItemClickListener that
         * this adapter implements.
         */
        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @Bind(R.id.sub_recommend_tv)
        TextView subRecommendTv;

        ViewHolderRec(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for quick-news rows. It has two alternative bodies: a marquee
     * (newsListQuickMarqueeItem) and a normal three-line list (newsListQuickNormalItem).
     */
    static class ViewHolderQuick extends RecyclerView.b0 {

        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;

        /**
         * Marquee variant views. Only one of the two body containers is expected to be visible for
         * a given row.
         */
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;

        ViewHolderQuick(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Inner (non-static) class, so it holds a reference to the adapter. The item view itself must
     * be a NewHeaderView, or the cast below throws ClassCastException.
     */
    class HeaderViewHolder extends RecyclerView.b0 {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }
    }


    /**
     * Holder for large-image rows. It is an inner class because onClick reads the adapter's
     * itemClickListener.
     */
    class ViewHolderBig extends RecyclerView.b0 implements View.OnClickListener {

        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;

        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;

        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;

        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;

        //评论
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, so taps anywhere on the item report its position.
            itemView.setOnClickListener(this);
        }

        /**
         * f() is the holder's position as reported by the base class at tap time. It is read at
         * click time, not at bind time, so the position stays current after items move.
         */
        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(f());
            }
        }

    }

    /**
     * Holder for rows with three round images plus title, tag, counts and publish time. Its click
     * behaviour matches ViewHolderBig.
     */
    class ViewHolderImageNomal extends RecyclerView.b0 implements View.OnClickListener {

        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;


        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        //评论
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        /**
         * Shows the image count for the row; imageStation is the container around it.
         */
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.image_station)
        LinearLayout imageStation;


        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(f());
            }
        }

    }

    /**
     * Holder for video rows. Unlike the other holders, it looks up views by hand with findViewById
     * instead of ButterKnife. That lets one layout host the player plus two alternative bodies:
     * the small-image include and the three-image include. Any id missing from the inflated layout
     * leaves its field null, so the binding code must null-check fields that only some layouts
     * contain.
     */
    public class VideoViewHolder extends RecyclerView.b0 {
        //视框的主要内容
        RatioFrameLayout ratioFrameLayout1;
        //视频上半部分布局
        RelativeLayout videoTopLayout;
        ImageView videoTopBg;
        //视频播放按钮
        ImageButton controllerStopPlay;
        LinearLayout videoBottomLayout;
        //视频的播放部分
        RelativeLayout playerLayout;
        //播放进度条
        SeekBar bottomProgressBar;
        View norTopShadow;
        LinearLayout llVideoPlayer;
        //视频播放标题
        TypefaceTextView videoPlayerTitle;
        /**
         * The "_1"-suffixed fields further down mirror these for the three-image include. A value
         * has to be set on whichever set of views is visible.
         */
        TextView videoPlayerTag, videoPlayerSource,
                videoPlayerMore, videoPlayerShareTo;
        TypefaceTextView videoPlayerLikeCount;
        ImageView videoPlayerWechat, videoPlayerWechatMoments;

        ImageView videoPlayerEye, likeNorIcon, likeSelIcon;
        LinearLayout llLike;

        View videoPlayerView;

        LinearLayout itemSubHomeNomalTitleLay;
        LinearLayout newsListNomalParLay;
        TextView tvNewsItemTitle;
        ImageView imgNewsItemTag;
        TextView tvNewsItemTag;
        TextView tvReadCount;
        TextView tvNewsItemPublishTime;
        TextView tvNewsItemType;
        TextView tvNewsItemLivingTime;
        TextView tvNewsLivingReminder;
        TextView tvNewsLivingReminderRight;
        //加载小图组件
        View include_nomal;
        FrameLayout flNewsListNomalLeftImage;
        FrameLayout flNewsListNomalRightImage;
        ImageView sa_img_news_image_rou;
        ImageView sa_img_news_image_right_rou;
        //加载三张图片组件
        View include_nomal_three_images;
        TextView tv_news_item_title_1;
        ImageView img_news_item_tag_1;
        TextView tv_news_item_tag_1;
        TextView tvNewsItemCopyright;
        TextView tv_news_item_copyright_1;
        TextView tv_video_item_copyright;

        ImageView sa_img_news_round_image1;
        ImageView sa_img_news_round_image2;
        ImageView sa_img_news_round_image3;
        TextView tv_news_item_publish_time_1;
        TextView tv_read_count_1;

        View view_nomal_line;


        /**
         * Holds the URL of the video bound to this row. It is not set in the constructor.
         */
        String videoUrl;

        public VideoViewHolder(View v) {
            super(v);
            // The casts below throw ClassCastException if a layout declares one of these ids with
            // a different view type.
            ratioFrameLayout1 = (RatioFrameLayout) v.findViewById(R.id.ratio_framelayout);
            playerLayout = (RelativeLayout) v.findViewById(R.id.player_layout);
            videoTopLayout = (RelativeLayout) v.findViewById(R.id.video_top_layout);
            videoTopBg = (ImageView) v.findViewById(R.id.video_top_bg);
            // The ids ending in "2" (controller_stop_play2, bottom_progress_bar2, nor_top_shadow2)
            // are the ones this row layout uses, so they must match the layout exactly.
            controllerStopPlay = (ImageButton) v.findViewById(R.id.controller_stop_play2);
            bottomProgressBar = (SeekBar) v.findViewById(R.id.bottom_progress_bar2);

            norTopShadow = v.findViewById(R.id.nor_top_shadow2);
            llVideoPlayer = (LinearLayout) v.findViewById(R.id.ll_videoplayer);
            videoPlayerTitle = (TypefaceTextView) v.findViewById(R.id.videoplayer_title);
            videoPlayerTag = (TextView) v.findViewById(R.id.videoplayer_tag);
            videoPlayerSource = (TextView) v.findViewById(R.id.videoplayer_source);
            videoPlayerEye = (ImageView) v.findViewById(R.id.videoplayer_eye);
            likeNorIcon = (ImageView) v.findViewById(R.id.like_nor_icon);
            likeSelIcon = (ImageView) v.findViewById(R.id.like_sel_icon);
            videoPlayerLikeCount = (TypefaceTextView) v.findViewById(R.id.videoplayer_like_count);
            videoPlayerMore = (TextView) v.findViewById(R.id.videoplayer_more);
            videoPlayerView = v.findViewById(R.id.videoplayer_view);
            videoPlayerShareTo = (TextView) v.findViewById(R.id.videoplayer_Shareto);
            videoPlayerWechatMoments = (ImageView) v.findViewById(R.id.videoplayer_wechatmoments);
            videoPlayerWechat = (ImageView) v.findViewById(R.id.videoplayer_wechat);
            llLike = (LinearLayout) v.findViewById(R.id.ll_like);
            itemSubHomeNomalTitleLay = (LinearLayout) v.findViewById(R.id.item_sub_home_nomal_title_lay);
            newsListNomalParLay = (LinearLayout) v.findViewById(R.id.news_list_nomal_par_lay);
            flNewsListNomalLeftImage = (FrameLayout) v.findViewById(R.id.fl_news_list_nomal_left_image);
            flNewsListNomalRightImage = (FrameLayout) v.findViewById(R.id.fl_news_list_nomal_right_image);
            sa_img_news_image_rou = (ImageView) v.findViewById(R.id.sa_img_news_image_rou);
            sa_img_news_image_right_rou = (ImageView) v.findViewById(R.id.sa_img_news_image_right_rou);
            sa_img_news_round_image1 = (ImageView) v.findViewById(R.id.sa_img_news_round_image1);
            sa_img_news_round_image2 = (ImageView) v.findViewById(R.id.sa_img_news_round_image2);
            sa_img_news_round_image3 = (ImageView) v.findViewById(R.id.sa_img_news_round_image3);
            tvNewsItemTitle = (TextView) v.findViewById(R.id.tv_news_item_title);
            tv_news_item_title_1 = (TextView) v.findViewById(R.id.tv_news_item_title_1);
            // tvNewsItemAbstract, the comment-count views and imgReadCountIco are only locals
            // here. They are looked up but not kept, so later binding code cannot reach them
            // through the holder.
            TextView tvNewsItemAbstract = (TextView) v.findViewById(R.id.tv_news_item_abstract);
            imgNewsItemTag = (ImageView) v.findViewById(R.id.img_news_item_tag);
            img_news_item_tag_1 = (ImageView) v.findViewById(R.id.img_news_item_tag_1);
            tvNewsItemTag = (TextView) v.findViewById(R.id.tv_news_item_tag);
            tv_news_item_tag_1 = (TextView) v.findViewById(R.id.tv_news_item_tag_1);
            ImageView imgCommentCountIco = (ImageView) v.findViewById(R.id.img_comment_ico);
            TextView tvCommentCount = (TextView) v.findViewById(R.id.tv_comment_count);
            TextView tv_comment_count_1 = (TextView) v.findViewById(R.id.tv_comment_count_1);
            ImageView imgReadCountIco = (ImageView) v.findViewById(R.id.readCount_ico);
            tvReadCount = (TextView) v.findViewById(R.id.tv_read_count);
            tv_read_count_1 = (TextView) v.findViewById(R.id.tv_read_count_1);
            tvNewsItemPublishTime = (TextView) v.findViewById(R.id.tv_news_item_publish_time);
            tv_news_item_publish_time_1 = (TextView) v.findViewById(R.id.tv_news_item_publish_time_1);
            tvNewsItemType = (TextView) v.findViewById(R.id.tv_news_item_type);
            tvNewsItemLivingTime = (TextView) v.findViewById(R.id.tv_news_item_living_time);
            tvNewsLivingReminder = (TextView) v.findViewById(R.id.tv_news_living_reminder);
            tvNewsLivingReminderRight = (TextView) v.findViewById(R.id.tv_news_living_reminder_right);
            // The two include roots let binding code toggle between the small-image body and the
            // three-image body by visibility.
            include_nomal = v.findViewById(R.id.include_news_list_item_include_nomal);
            include_nomal_three_images = v.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            view_nomal_line = v.findViewById(R.id.view_nomal_line);
            videoBottomLayout = (LinearLayout) v.findViewById(R.id.video_bottom_layout);
            tvNewsItemCopyright = (TextView) v.findViewById(R.id.tv_news_item_copyright);
            tv_news_item_copyright_1 = (TextView) v.findViewById(R.id.tv_news_item_copyright_1);
            tv_video_item_copyright = (TextView) v.findViewById(R.id.tv_video_item_copyright);
        }

    }


}
