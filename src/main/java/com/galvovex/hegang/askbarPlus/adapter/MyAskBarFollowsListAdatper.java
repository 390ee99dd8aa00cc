/*
 * Adapts a list of followed ask-bar entries into rows of a ListView-style widget, reusing each
 * row's ViewHolder through the view tag. `getView` fills the author and title text and loads the
 * avatar and cover images with Glide. It derives a countdown label and status badge by comparing
 * the current time with the entry's begin and end times, sets the follow label, and applies grey
 * styling when the app theme asks for it. Each row's click opens `AskBarPlusDetailActivity` with a
 * shared-element transition and a bundle built from the entry. Theme settings come from the
 * application object, and the placeholder drawable is recomputed on every bind.
 */
package com.galvovex.hegang.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.Date;
import java.util.List;

public class MyAskBarFollowsListAdatper extends BaseAdapter {

    /**
     * Stored by reference, not copied, and read directly by `getCount`, `getItem` and `getView`; a
     * null list makes `getCount` throw.
     */
    private List<MyAskBarFollowsBean.ListEntity> followList;
    private Context context;
    /**
     * Reassigned on every `getView` call, so it only holds the placeholder for the row currently
     * being bound.
     */
    private Drawable placeholderDrawable;
    private Activity activity;
    /**
     * Application object cast to `ThemeData`; `themeGray == 1` switches images and labels to grey
     * rendering.
     */
    private ThemeData themeData;


    /**
     * The context must be an Activity or the cast throws `ClassCastException`; the Activity is
     * required later to build the scene transition.
     */
    public MyAskBarFollowsListAdatper(Context context, List<MyAskBarFollowsBean.ListEntity> followList) {
        CacheManager.init(ReaderApplication.applicationContext);
        this.themeData = (ThemeData)ReaderApplication.applicationContext;
        this.activity = (Activity) context;
        this.context = context;
        this.followList = followList;
    }

    @Override
    public int getCount() {
        return followList.size();
    }

    @Override
    public Object getItem(int position) {
        return followList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not stay with an entry if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holderRef;
        // A row is inflated only when there is no recycled view; the holder saved in the tag lets
        // recycled rows skip view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_followslist_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            holderRef = viewHolder;
        } else {
            holderRef = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below captures the entry shown in this row.
        final MyAskBarFollowsBean.ListEntity entry = followList.get(position);

        holderRef.tvAskbarAuthorName.setText(entry.getAuthorName());
        holderRef.tvAskbarJob.setText(entry.getAuthorDesc());
        holderRef.tvAskbarTitle.setText(entry.getTitle());

        // With no avatar URL any pending load is cleared and the default head icon is shown.
        if (!StringUtils.isEmpty(entry.getAuthorFace())) {
            ((RequestBuilder) Glide.with(context).load(entry.getAuthorFace()).placeholder(R.drawable.me_icon_head)).into(holderRef.loginHeadLeft);
            // Grey theme: the avatar view is turned grayscale right after its load is requested.
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(holderRef.loginHeadLeft);
            }

        } else {
            Glide.with(context).clear(holderRef.loginHeadLeft);
            holderRef.loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }

        // A custom placeholder decoded from the file under `AppPaths.rootDir` is used only when
        // the theme names a placeholder image and that file exists; otherwise the bundled drawable
        // is used. The file is decoded again for every row bound.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir+"/bitmap_md31.png").exists()){
            Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir+"/bitmap_md31.png");
            placeholderDrawable = new BitmapDrawable(bitmap);
        }else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        // With no cover URL, the placeholder is shown directly and no load is started.
        if (!StringUtils.isEmpty(entry.getImgUrl())) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(entry.getImgUrl()).centerCrop()).placeholder(placeholderDrawable)).into(holderRef.imgAskbarImage);
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(holderRef.imgAskbarImage);
            }
        } else {
            holderRef.imgAskbarImage.setImageDrawable(placeholderDrawable);
        }

        // The current time is produced as a string and parsed with the same pattern as the entry's
        // times, so all three compare at second precision.
        Date nowTime = DateUtil.parseDate(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm:ss");
        Date beginTime = DateUtil.parseDate(entry.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtil.parseDate(entry.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // Missing times, or an end not after the begin, set nothing, so a recycled row keeps the
        // time text and badge it last showed.
        if (beginTime == null || endTime == null || !endTime.after(beginTime)) {//不合法事件 暂不处理

        } else if (nowTime.before(beginTime)) {
            // Not yet started. For example, with now at 10:00 and begin at 12:00, the label shows
            // the time until the start and the badge reads pre-start.
            String staryTime = DateUtil.formatFutureDate(nowTime, beginTime);
            holderRef.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), staryTime));
            holderRef.tvAskbarTime.setVisibility(View.VISIBLE);
            holderRef.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
            holderRef.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
        } else if (nowTime.after(beginTime) && nowTime.before(endTime)) {
            String endTimeStr = DateUtil.formatFutureDate(nowTime, endTime);
            holderRef.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), endTimeStr));
            holderRef.tvAskbarTime.setVisibility(View.VISIBLE);
            holderRef.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
            holderRef.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting));
        } else if (nowTime.after(endTime)) {
            DateUtil.formatFutureDate(nowTime, endTime);
            // After the end, the label is made INVISIBLE rather than GONE, so it still takes up
            // its space in the layout.
            holderRef.tvAskbarTime.setVisibility(View.INVISIBLE);
            holderRef.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
            holderRef.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
        }

        Logger.info("AskBarPlusAdapter", "AskBarPlusAdapter-getIsFollow-" + entry.getIsFollow());

        //关注状态
        holderRef.tvAskbarAskFollow.setText(entry.getIsFollow() == 1 ? context.getResources().getString(R.string.askbar_followed) : context.getResources().getString(R.string.askbar_follow));
        // 关注State
        holderRef.tvAskbarAskFollow.setBackgroundResource(R.drawable.shape_askbar_follow_btn_normal);
        // Grey theme: the status badge is replaced by a grey rounded drawable, overriding the
        // background chosen above. The radius of 4 and stroke of 1 are in pixels.
        if (themeData.themeGray == 1) {
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
            myGrad.setCornerRadius(4);
            myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            holderRef.tvAskbarStatus.setBackgroundDrawable(myGrad);
            holderRef.tvAskbarAskFollow.setTextColor(context.getResources().getColor(R.color.one_key_grey));

        } else {
            // Normal theme: the follow label uses the primary color. Its background was already
            // reset above for every row.
            holderRef.tvAskbarAskFollow.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        //item click
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shared element transition between the list item and the detail page
                ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(holderRef.imgAskbarImage, context.getResources().getString(R.string.transitions_name1)),
                        Pair.create(holderRef.loginHeadLeft, context.getResources().getString(R.string.transitions_name2)),
                        Pair.create(holderRef.tvAskbarAskFollow, context.getResources().getString(R.string.transitions_name3)),
                        Pair.create(holderRef.tvAskbarTitle, context.getResources().getString(R.string.transitions_name4)));

                // The detail page receives the title, the id, the fixed flags `isAskPlus` 1 and
                // `article_type` "101", and the time text as currently displayed.
                Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", entry.getTitle());
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", entry.getAid());
                bundle.putString("article_type", String.valueOf(101));
                bundle.putString("askbar_time",holderRef.tvAskbarTime.getText().toString());
                // Appends a 480×160 fill-resize query. GIF URLs (.gif or .GIF) keep their format,
                // while all others also get `/format,webp`; for example "a.jpg" becomes
                // "a.jpg?x-oss-process=…,0/format,webp". An empty URL takes the non-GIF suffix.
                bundle.putString("imageTopPathUrl", entry.getImgUrl() +
                        (entry != null&& !StringUtils.isEmpty(entry.getImgUrl())&&
                                (entry.getImgUrl().endsWith(".gif")||entry.getImgUrl().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"));
                // Same rule for the avatar URL, with a square 480×480 resize.
                bundle.putString("imageAuthorPathUrl", entry.getAuthorFace() +
                        (  entry != null&& !StringUtils.isEmpty( entry.getAuthorFace())&&
                                ( entry.getAuthorFace().endsWith(".gif")|| entry.getAuthorFace().endsWith(".GIF")) ?
                                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                intent.putExtras(bundle);
                // Scene-transition options are passed only on API 16 and above.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent,option.toBundle());
                } else {
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }


    /**
     * Its fields are filled by the generated ViewBinder when the constructor runs.
     */
    static class ViewHolder {
        @Bind(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @Bind(R.id.tv_askbar_status)
        TypefaceTextView tvAskbarStatus;
        @Bind(R.id.tv_askbar_author_name)
        TypefaceTextView tvAskbarAuthorName;
        @Bind(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @Bind(R.id.tv_askbar_title)
        TypefaceTextView tvAskbarTitle;
        @Bind(R.id.tv_askbar_ask_follow)
        TypefaceTextView tvAskbarAskFollow;

        @Bind(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @Bind(R.id.tv_askbar_time)
        TypefaceTextView tvAskbarTime;


        /**
         * Binding happens once per inflated row and throws if any required id is missing from the
         * layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
