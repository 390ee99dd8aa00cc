/*
 * Shows a list of ask-bar entries as rows and handles taps on them. getView inflates a row or
 * reuses one, then fills its ViewHolder from the ListEntity at that position. It loads the avatar
 * and banner through Glide, works out a status badge from the publish status and the begin/end
 * times, and colours the tag and follow button from the application's ThemeData. A tap on the
 * follow button checks the login and phone-binding state, read from CacheManager, before passing
 * the toggle to the FollowListener. A tap on the row opens either a detail screen with
 * shared-element transitions or an ask page, depending on the askbar type.
 */
package com.galvovex.hegang.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.home.model.AskBarListResponse;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.RippleView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 爱问专栏适配器
 */

public class AskBarPlusAdapter extends BaseAdapter {
    /**
     * The activity serves only as the source of the scene-transition animation; context handles
     * inflation, resources and activity launches.
     */
    private Activity activity;
    private Context context;
    /**
     * Receives every follow toggle and is called without a null check, so callers must pass one.
     */
    private FollowListener listener;
    /**
     * Recomputed on each getView call, so it holds the colour of the row bound most recently.
     */
    private int themeColor;
    /**
     * Passed to the detail screen under the key "columnFullName".
     */
    private String columnName;
    /**
     * Read by getLoginAccount under the "login" key each time the follow button is tapped.
     */
    public  CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    private ArrayList<AskBarListResponse.ListEntity> items;

    /**
     * Rebuilt on every getView call; it serves as both the Glide placeholder and the fallback
     * banner image.
     */
    private Drawable placeholderDrawable;
    private ThemeData themeData;

    /**
     * The caller's list is kept by reference, so getCount and getView read whatever that list
     * holds at the moment. A null list makes getCount throw. The cast of the application context
     * requires the application object to be a ThemeData.
     */
    public AskBarPlusAdapter(Activity activity, Context context, FollowListener listener, ArrayList<AskBarListResponse.ListEntity> items, String columnName) {
        this.items = new ArrayList<>();
        themeData = (ThemeData) ReaderApplication.applicationContext;

        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.columnName = columnName;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * The position doubles as the id, so ids change whenever entries shift in the list.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Sets every visible property of the row on each call, both ways (VISIBLE and GONE), because a
     * recycled row still carries the previous entry's state.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row stores its holder as the view tag; a recycled row gets it back from there and
        // skips the layout lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.askbar_column_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AskBarListResponse.ListEntity item = items.get(i);
        holder.tvAskbarAuthorName.setText(item.getAuthorName());

        holder.tvAskbarJob.setText(item.getAuthorTitle());
        holder.tvAskbarTitle.setText(item.getTitle());
        if (!StringUtils.isEmpty(item.getTag())) {
            holder.tvAskbarTag.setVisibility(View.VISIBLE);
            holder.tvAskbarTag.setText(item.getTag());
        } else {
            holder.tvAskbarTag.setVisibility(View.GONE);
        }
        // Only askbar type 0 shows the follower and question counts. For example, an interestCount
        // of 12 becomes the string "12" and is placed into the askbar_follow_count format.
        if (item.getAskbarType() == 0) {
            holder.tvAskbarFollowCount.setVisibility(View.VISIBLE);
            holder.tvAskbarAskCount.setVisibility(View.VISIBLE);
            holder.tvAskbarFollowCount.setText(String.format(context.getResources().getString(R.string.askbar_follow_count), item.getInterestCount() + ""));
            holder.tvAskbarAskCount.setText(String.format(context.getResources().getString(R.string.askbar_ask_count), item.getAskCount() + ""));

        } else {
            holder.tvAskbarFollowCount.setVisibility(View.GONE);
            holder.tvAskbarAskCount.setVisibility(View.GONE);

        }


        // The avatar URL gets a query suffix asking for a 480x480 fill resize. Names ending in
        // ".gif" or ".GIF" keep their format; any other name also asks for webp, so "a.jpg" gets
        // the longer suffix.
        if (!StringUtils.isEmpty(item.getAuthorFace())) {
            Glide.with(context).load(item.getAuthorFace() + (item != null && !StringUtils.isEmpty(item.getAuthorFace()) && (item.getAuthorFace().endsWith(".gif") || item.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    placeholder(R.drawable.me_icon_head).into(holder.loginHeadLeft);
            // Under the grey theme, the grayscale filter is applied to the ImageView itself, right
            // after the load has been started.
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(holder.loginHeadLeft);
            }

        } else {
            holder.loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }

        // image placeholder
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        // The banner uses the same suffix rule with a 480x160 size and is centre-cropped.
        if (!StringUtils.isEmpty(item.getImgUrl())) {

            Glide.with(context).load(item.getImgUrl() + (item != null && !StringUtils.isEmpty(item.getImgUrl()) && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable).into(holder.imgAskbarImage);
            if (themeData.themeGray == 1) {
                ImageUtil.toGrayscale(holder.imgAskbarImage);
            }

        } else {
            holder.imgAskbarImage.setImageDrawable(placeholderDrawable);

        }

        // Publish status 3 hides the time and shows the same "ended" badge that a past end time
        // produces further down.
        if (item.getPublishStatus() == 3) {
            holder.tvAskbarTime.setVisibility(View.GONE);
            holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
            holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
            if (themeData.themeGray == 1) {
                // The cast assumes the badge background resource is a shape drawable, so that its
                // fill can be recoloured grey.
                GradientDrawable myGrad = (GradientDrawable) holder.tvAskbarStatus.getBackground();
                myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
            }
        } else {
            // The current time is formatted and then parsed with the same pattern as the begin and
            // end strings, so all three compare at one-second precision.
            Date date = DateUtil.parseDate(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date date1 = DateUtil.parseDate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            Date date2 = DateUtil.parseDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // If the begin or end time does not parse, the badge is hidden.
            if (date1 != null && date2 != null) {
                holder.tvAskbarStatus.setVisibility(View.VISIBLE);
                // The badge is only updated when the end is later than the begin.
                if (date2.after(date1)) {

                    // Before the start, a countdown to the begin time is written into the time
                    // view, but the view stays hidden. The row tap still reads that text and sends
                    // it as "askbar_time".
                    if (date.before(date1)) {//当前时间在开始时间之前
                        String date3 = DateUtil.formatFutureDate(date, date1);
                        holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), date3));
                        holder.tvAskbarTime.setVisibility(View.GONE);
                        holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
                    } else if (date.after(date1) && date.before(date2)) {//当前时间在开始时间和结束时间之间
                        String date3 = DateUtil.formatFutureDate(date, date2);
                        holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), date3));
                        holder.tvAskbarTime.setVisibility(View.GONE);
                        holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                        holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting));
                    } else if (date.after(date2)) {//当前时间在结束时间之后
                        String date3 = DateUtil.formatFutureDate(date, date2);
                        holder.tvAskbarTime.setVisibility(View.GONE);
                        holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                        holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
                    }
                    if (themeData.themeGray == 1) {
                        GradientDrawable myGrad = (GradientDrawable) holder.tvAskbarStatus.getBackground();
                        myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
                    }
                }

            } else {
                holder.tvAskbarStatus.setVisibility(View.GONE);
            }

        }

        Logger.info("AskBarPlusAdapter", "AskBarPlusAdapter-getIsFollow-" + item.getIsFollow());
        // The follow button appears only for type 0; an isFollow of 1 shows the "followed" label,
        // and any other value shows "follow".
        if (item.getAskbarType() == 0) {
            holder.tvAskbarAskFollow.setVisibility(View.VISIBLE);
            holder.tvAskbarAskFollow.setText(item.getIsFollow() == 1 ? context.getResources().getString(R.string.askbar_followed) : context.getResources().getString(R.string.askbar_follow));
        } else {
            holder.tvAskbarAskFollow.setVisibility(View.GONE);


        }
        // themeGray 1 selects the grey resource; 0 parses themeData.themeColor, which must be a
        // colour string that Color.parseColor accepts or it throws; any other value falls back to
        // the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }



        holder.tvAskbarTag.setTextColor(themeColor);
        holder.tvAskbarAskFollow.setTextColor(themeColor);

        // The outline drawable (white fill) and the filled drawable (theme fill) both have a
        // theme-coloured 1px stroke and 4px corners. They go into createStateDrawable in the same
        // slot order as the text colours below, which pairs the outline with theme-coloured text
        // and the filled background with white text.
        GradientDrawable unclickableDrawable = new GradientDrawable();
        unclickableDrawable.setColor(context.getResources().getColor(R.color.white));
        unclickableDrawable.setCornerRadius(4);
        unclickableDrawable.setStroke(1, themeColor);//设置框的颜色和线宽
        GradientDrawable clickableDrawable = new GradientDrawable();
        clickableDrawable.setColor(themeColor);
        clickableDrawable.setCornerRadius(4);
        clickableDrawable.setStroke(1, themeColor);//设置框的颜色和线宽

        holder.tvAskbarAskFollow.setBackgroundDrawable(BitmapUtils.createStateDrawable(context,unclickableDrawable,clickableDrawable,clickableDrawable,clickableDrawable));
        holder.tvAskbarAskFollow.setTextColor(BitmapUtils.createColorStateList(themeColor,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.white)));
        holder.rvAskbarAskFollow.setRippleColor(themeColor, 0);
        // The click reads item from this bind, so it acts on the entry shown when the row was last
        // filled.
        holder.tvAskbarAskFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to the login screen with the isAskBarLogin
                // flag, and the listener is not called.
                if (ReaderApplication.getInstace().isLogins) {
                    // A logged-in account with uType above 0 and no mobile number is sent to phone
                    // binding, but only when the isMustBingPhone resource is "1". getLoginAccount
                    // parses the cache again on each of its calls here.
                    if (getLoginAccount() != null && getLoginAccount().getuType() > 0 && StringUtils.isEmpty(getLoginAccount().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        context.startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // The toggle sends the opposite of the current state: isFollow 0 sends
                        // status 1, and any other value sends 0. The item itself is not changed
                        // here, so the label only flips once the listener updates the data and the
                        // row is bound again.
                        if (item.getIsFollow() == 0) {
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.askbar_follow));
                            listener.onFollowChanged(item.getAid(), item.getAuthorID(), 1);
                        } else {
                            listener.onFollowChanged(item.getAid(), item.getAuthorID(), 0);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.askbar_un_follow));
                        }
                    }
                } else {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAskBarLogin", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));

                }
            }
        });
        // The holder is copied into a local so the row listener below can reach the shared-element
        // views.
        ViewHolder finalHolder = holder;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getAskbarType() == 0) {


                    // Four views are paired with transition names from string resources, and the
                    // detail screen has to use the same names for the shared-element animation to
                    // match.
                    ActivityOptionsCompat options = null;
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            Pair.create(finalHolder.imgAskbarImage, context.getResources().getString(R.string.transitions_name1)),
                            Pair.create(finalHolder.loginHeadLeft, context.getResources().getString(R.string.transitions_name2)),
                            Pair.create(finalHolder.tvAskbarAskFollow, context.getResources().getString(R.string.transitions_name3)),
                            Pair.create(finalHolder.tvAskbarTitle, context.getResources().getString(R.string.transitions_name4)));

                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", item.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", item.getAid());
                    bundle.putString("article_type", String.valueOf(101));
                    bundle.putString("columnFullName", columnName);

                    // Carries the time view's current text, which may be hidden on screen.
                    bundle.putString("askbar_time", finalHolder.tvAskbarTime.getText().toString());
                    // The image URLs use the same suffix rules as the list, so the detail screen
                    // asks for exactly the URLs already loaded here.
                    bundle.putString("imageTopPathUrl", item.getImgUrl() + (item != null && !StringUtils.isEmpty(item.getImgUrl()) && (item.getImgUrl().endsWith(".gif") || item.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"));
                    bundle.putString("imageAuthorPathUrl", item.getAuthorFace() + (item != null && !StringUtils.isEmpty(item.getAuthorFace()) && (item.getAuthorFace().endsWith(".gif") || item.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                    intent.putExtras(bundle);
                    // The transition bundle is passed only on API 16 (JELLY_BEAN) and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options.toBundle());
                    } else {
                        context.startActivity(intent);
                    }
                } else {

                    // Other askbar types open an ask page from a map of string values;
                    // String.valueOf turns a null title or abstract into the text "null".
                    HashMap<String, String> commentMap = new HashMap<String, String>();
                    commentMap.put("fileID", String.valueOf(item.getAid()));
                    commentMap.put("title", String.valueOf(item.getTitle()));
                    commentMap.put("abstract", String.valueOf(item.getAbstractStr()));
                    commentMap.put("countDiscuss", String.valueOf(item.getCountDiscuss()));
                    commentMap.put("discussClosed", String.valueOf(item.getDiscussClosed()));
                    commentMap.put("countPraise", String.valueOf(item.getCountPraise()));
                    Logger.info("getAskBarColumnListDataBefore","-getAskBarColumnListDataBefore-"+commentMap);
                    ArticleNavigator.openAskPage(context, commentMap);

                }

            }
        });



        return view;
    }


    /**
     * 获取登陆账户信息
     *
     * @return 登陆用户基本信息
     */
    public Account getLoginAccount() {
        Account account = null;
        String loginStr = cacheManager.getString("login");
        if (loginStr == null || loginStr.trim().equals("")) {
            return null;
        }
        account = Account.objectFromData(loginStr);
        return account;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, one per view id in the row
     * layout.
     */
    static class ViewHolder {
        @Bind(R.id.tv_askbar_author_name)
        TextView tvAskbarAuthorName;
        @Bind(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @Bind(R.id.tv_askbar_time)
        TextView tvAskbarTime;
        @Bind(R.id.img_askbar_image)
        ImageView imgAskbarImage;

        @Bind(R.id.tv_askbar_status)
        TextView tvAskbarStatus;
        @Bind(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @Bind(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @Bind(R.id.tv_askbar_tag)
        TextView tvAskbarTag;
        @Bind(R.id.tv_askbar_follow_count)
        TextView tvAskbarFollowCount;

        @Bind(R.id.tv_askbar_ask_count)
        TextView tvAskbarAskCount;
        @Bind(R.id.tv_askbar_ask_follow)
        TextView tvAskbarAskFollow;

        @Bind(R.id.rv_askbar_ask_follow)
        RippleView rvAskbarAskFollow;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The id is the entry's aid; status is 1 to follow and 0 to unfollow.
     */
    public interface FollowListener {
        void onFollowChanged(int id, int authorID, int status);
    }

}
