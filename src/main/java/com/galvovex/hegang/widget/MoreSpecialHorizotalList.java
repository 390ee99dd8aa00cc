package com.galvovex.hegang.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.core.cache.DataCache;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.newsdetail.NewsSpecialActivity;
import com.galvovex.hegang.subscribe.view.SubFollowView;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.StringUtils;

import java.util.List;

/**
 * Horizontal strip of recommended special columns under a title; tapping an item opens
 * NewsSpecialActivity for that column.
 */
public class MoreSpecialHorizotalList extends LinearLayout implements SubFollowView {

    /**
     * Returns null when no "login" entry is cached or it is blank; otherwise parses the cached
     * JSON.
     */
    public Account getAccountInfo() {
        Account accountInfo = null;
        String accountInfoJson = cache.getAsString("login");
        if (accountInfoJson == null || accountInfoJson.trim().equals("")) {
            return null;
        }
        accountInfo = Account.objectFromData(accountInfoJson);
        return accountInfo;
    }
    private LinearLayout rootLayout;
    private LinearLayout contextLayout;
    private Context context;
    private TextView titleView;
    private TextView moreView;
    private String title;
    private int itemStyle = 1;
    private int themeColor = 0;
    private DataCache cache = DataCache.getInstance(ReaderApplication.applicationContext);
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private List<RecSubColumn.RecSubsBean> columns;
    private String subType;
    private boolean isFamous;

    /**
     * The more and isFamous arguments are not stored; the view is built immediately, so columns
     * and subType must be set before initView runs.
     */
    public MoreSpecialHorizotalList(Context context, String title, String more, List<RecSubColumn.RecSubsBean> columns,
                                    int itemStyle, String subType, int isFamous) {
        super(context);
        this.context = context;
        this.title = title;
        this.itemStyle = itemStyle;
        this.columns = columns;
        this.subType = subType;
        initView();
        bindTitle();
    }

    /**
     * Views built through the XML constructors never call initView, so titleView stays null and
     * bindTitle must not be used on them.
     */
    public MoreSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 绑定标题
     */
    private void bindTitle() {
        titleView.setText(!StringUtils.isEmpty(title) ? title : "");
    }

    private void initView() {
        View view;
        view = LayoutInflater.from(this.context).inflate(
                R.layout.news_list_item_single_special, null);

        rootLayout = view.findViewById(R.id.item_special_home_zong);
        titleView = view.findViewById(R.id.item_special_title_tv);
        contextLayout = view.findViewById(R.id.news_special_context_lay);
        moreView = view.findViewById(R.id.news_sub_item_more_tv);
        moreView.setVisibility(GONE);
        TextView tv_sub_type = view.findViewById(R.id.news_list_item_single_sub_type);
        View sub_view = view.findViewById(R.id.news_list_item_single_sub_view);
        // Any style other than 1 adds a 4dp bottom padding to the root.
        if (itemStyle != 1) {
            rootLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(this.context, 4));
        }
        //主题颜色
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        //专栏类型
        if (subType != null && !subType.equals("")) {//有类型时显示类型标签
            tv_sub_type.setVisibility(VISIBLE);
            sub_view.setVisibility(GONE);
            tv_sub_type.setText(this.subType);
            tv_sub_type.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5);
            drawable.setColor(themeColor);
            tv_sub_type.setBackgroundDrawable(drawable);
        } else {//无类型时显示色块
            sub_view.setVisibility(VISIBLE);
            tv_sub_type.setVisibility(GONE);
            sub_view.setBackgroundColor(themeColor);
        }
        this.addView(view);
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                View homeHot = View.inflate(this.context,
                        R.layout.news_list_more_special_col_item, null);
                contextLayout.addView(homeHot);
                ImageView iv = homeHot.findViewById(R.id.more_special_col_item_iv);
                final TextView name = homeHot.findViewById(R.id.more_special_col_item_name_title);
                final RelativeLayout itemLay = homeHot.findViewById(R.id.more_special_col_item_lay);
                // With exactly two columns each item takes half the screen width after 31dp of
                // margins, e.g. 1080px wide with 31dp at 3x density gives (1080 - 93) / 2 = 493px
                // each.
                if (columns.size() == 2) {
                    Resources resources = getResources();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    double w = dm.widthPixels - CommonUtils.dpToPx(context, 31);//屏幕宽度减去边距
                    double sw = w * 0.5;
                    ViewGroup.LayoutParams lp = itemLay
                            .getLayoutParams();
                    lp.width = (int) sw;
                    itemLay.setLayoutParams(lp);
                }
                final LinearLayout homeLay=homeHot.findViewById(R.id.more_special_col_item_home_lay);
                name.setText(StringUtils.formatText(columns.get(i)
                        .getColumnName()));


                // Each item loads its image asynchronously; the callback applies the grey filter
                // when the grey theme is on.
                new ImageLoader().loadImage(columns.get(i).getImgUrl(), new GrayImageCallback(iv,themeData.themeGray));

                // Captured copy of the loop index so each click handler reads its own column.
                final int index = i;
                itemLay.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        //防止重复点击
                        if (!ClickUtil.isFastClick()) {
                            Intent intent = new Intent(context, NewsSpecialActivity.class);
                            Bundle bundle = new Bundle();
                            // The IDs are sent as strings; an unset ID becomes the text "null".
                            bundle.putString("fileID", ""
                                    + columns.get(index).getFileID());
                            bundle.putString("specialTitle", columns.get(index)
                                    .getColumnName());
                            bundle.putString("linkID", ""
                                    + columns.get(index).getColumnID());
                            bundle.putString("titleImageUrl", columns.get(index)
                                    .getImgUrl());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });


                // Only the last item gets 30px of right padding so the strip does not end flush
                // against the edge.
                if (columns.size() == i + 1) {//最后一项右侧留白
                    homeLay.setPadding(0,0,30,0);
                } else {
                    homeLay.setPadding(0,0,0,0);
                }
            }
        }
    }

    /**
     * 处理灰色主题
     */
    private static class GrayImageCallback implements ImageLoader.Callback2 {
        ImageView imageView;
        int themeGray;
        public GrayImageCallback(ImageView imageView, int themeGray) {
            this.imageView = imageView;
            this.themeGray = themeGray;
        }
        @Override
        public void onImageLoaded(Drawable drawable, String imageUrl) {
            if (drawable != null) {
                if (themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imageView.setColorFilter(grayColorFilter);
                }
                imageView.setImageDrawable(drawable);
            }
        }
    }

    /** The subscribe calls of this list report through their own callbacks, not these. */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {
    }
}
