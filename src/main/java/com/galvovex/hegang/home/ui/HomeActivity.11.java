package com.galvovex.hegang.home.ui;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.model.HomeWxResponse;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements SunColumnsView, View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks, HomeMallView, DragGridView.OnDragGridViewItemClickListener, WxActivityView {

    @Bind(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    @Bind(R.id.home_top_tb)
    Toolbar homeToolbar;

    /**
     * 当前选中的栏目
     */
    private NewColumn currentColumn;
    public int currentIndex = 0;
    private String columnBarState = "0";
    private boolean hasUnreadMsg = false;
    /**
     * 个人中心栏目高亮时显示的图片
     */
    private String personalSelectedIcon = null;
    private String personalNormalIcon = null;

    private boolean isWxShown = false;
    private HomeWxResponse.WxListEntity wxActivityEntry;

    /**
     * Draws one bottom tab's icon and label. With tab style 1, every tab except the personal
     * center uses imgUrl when selected and imgUrlUncheck when not. Otherwise a tab uses imgUrl in
     * both states, and the personal center tab uses the personalSelected/NormalIcon fields. An
     * empty URL falls back to a bundled drawable.
     */
    private void updateTabView(NewColumn tabInfo, ImageView imgView, TextView txtView, boolean selected) {
        if (getResources().getInteger(R.integer.news_tab_style) == 1 &&
                !"个人中心".equalsIgnoreCase(tabInfo.columnStyle)) {
            String urlUnchecked = "";
            String urlNormal = "";
            if (selected) {
                urlNormal = tabInfo.imgUrl;
            } else {
                // The style check repeated here is always true inside this branch, so unselected
                // tabs here always load imgUrlUncheck.
                urlUnchecked = getResources().getInteger(R.integer.news_tab_style) == 1 ? tabInfo.imgUrlUncheck : tabInfo.imgUrl;
            }
            if (selected) {
                Glide.with(activity).load(StringUtils.isEmpty(urlNormal) ? (R.drawable.bottom_new_normal) : (urlNormal)).diskCacheStrategy(DiskCacheStrategy.d).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgView.setImageDrawable(resource);
                        // Grayscale is applied after every image load, because each asynchronous
                        // load replaces the drawable and would otherwise undo an earlier tint.
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(imgView);
                        }
                    }
                });
            } else {
                Glide.with(activity).load(StringUtils.isEmpty(urlUnchecked) ? (R.drawable.bottom_new_normal) : (urlUnchecked)).diskCacheStrategy(DiskCacheStrategy.d).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgView.setImageDrawable(resource);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(imgView);
                        }
                    }
                });
            }
        } else {
            String urlIcon = tabInfo.imgUrl;
            String urlNomal = tabInfo.imgUrl;
            if ("个人中心".equalsIgnoreCase(tabInfo.columnStyle)) {
                urlIcon = personalSelectedIcon;
                urlNomal = personalNormalIcon;
            }

            if (selected) {
                Glide.with(activity).load(StringUtils.isEmpty(urlIcon) ? ("个人中心".equalsIgnoreCase(tabInfo.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? (R.drawable.icon_tab_user_select_new) : (R.drawable.icon_tab_user_selected)) : (R.drawable.bottom_new_normal)) : (urlIcon)).diskCacheStrategy(DiskCacheStrategy.d).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgView.setImageDrawable(resource);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(imgView);
                        }
                    }
                });
            } else {
                // In this branch, an ordinary tab with no URL falls back to the user-normal icon
                // when unselected, not to bottom_new_normal.
                Glide.with(activity).load(StringUtils.isEmpty(urlNomal) ? ("个人中心".equalsIgnoreCase(tabInfo.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? (R.drawable.icon_tab_user_nomal_new) : (R.drawable.icon_tab_user_nomal)) : (R.drawable.icon_tab_user_nomal_new)) : (urlNomal)).diskCacheStrategy(DiskCacheStrategy.d).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgView.setImageDrawable(resource);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(imgView);
                        }
                    }
                });
            }
        }
        if ("个人中心".equalsIgnoreCase(tabInfo.columnStyle)) {
            // The personal center label is hidden only when columnBarState is "1" and there is an
            // unread message.
            txtView.setVisibility((columnBarState != null && columnBarState.equals("1") && hasUnreadMsg) ? View.GONE : View.VISIBLE);
        } else {
            // Tabs with colNaviType "2" show only the icon. The null check on tabInfo comes after
            // tabInfo has already been dereferenced above, so a null tab still throws earlier.
            txtView.setVisibility((tabInfo != null && tabInfo.colNaviType != null && "2".equals(tabInfo.colNaviType)) ? View.GONE
                    : View.VISIBLE);
        }
        txtView.setText(tabInfo.columnName);
        // Selected labels use themeColor7, which must be set before tabs are drawn; otherwise it
        // is 0, which is transparent.
        txtView.setTextColor(selected ? themeColor7 : getResources().getColor(
                R.color.gray));
    }

    int themeColor7;

    private void setTabClickListener(RelativeLayout tabView, final int position,
                                     final NewColumn column) {
        tabView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The index is stored before the bottom bar is redrawn and the column is switched,
                // so both calls see the newly selected position.
                currentIndex = position;
                updateBottomNavigation(currentIndex);
                currentColumn = column;
                switchColumn(currentColumn, currentIndex);
            }
        });
    }


    /**
     * The entry is always remembered, but the badge appears only on the first tab and only for a
     * positive message ID. isWxShown is true only when an image URL exists; with an empty image,
     * the view is shown but stays blank.
     */
    private void showWxMsg(HomeWxResponse.WxListEntity entry) {
        wxActivityEntry = entry;
        if (entry.getWxMsgID() > 0 && currentIndex == 0) {
            imgWxHomeMsg.setVisibility(View.VISIBLE);
            //活动图片是否为空
            if (!StringUtils.isEmpty(entry.getWxMsgImg())) {
                isWxShown = true;
                Glide.with(activity).load(entry.getWxMsgImg()).diskCacheStrategy(DiskCacheStrategy.d).into(imgWxHomeMsg);
                if (themeData.themeGray == 1) {
                    ImageUtil.toGrayscale(imgWxHomeMsg);
                }
            } else {
                isWxShown = false;
            }
        }
    }

    int statusBarHeight = 0;
    boolean isAutoPlayChecked = false;
    /**
     * The application object is expected to be a ThemeData instance; otherwise this cast fails
     * when the activity is created.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private HashMap<String, View> tabViewMap = new HashMap<>();
    private HashMap<String, HomeServiceFragment> serviceFragmentMap = new HashMap<>();


    /**
     * An empty URL is ignored. Network failures are only logged, and nothing on screen changes.
     */
    private void downLoadBitmap(String imgUrl, final String fileName) {
        if (StringUtils.isEmpty(imgUrl)) {
            return;
        }
        RequestManager.getInstance().downloadFile(imgUrl, fileName, new LoadCallback<Object>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final Object t) {
                Logger.info(HomeActivity.successLogTag(), HomeActivity.successLogPrefix() + "-downLoadBitmap-onSuccess:" + t);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Only the toolbar image gets post-processing here. Other file names are
                        // logged as a success and then left for later reads from disk.
                        if (fileName.equals("toolbar_image.jpg")) {

                            if (t == null) {
                                return;
                            }

                            Logger.info(HomeActivity.toolbarLogTag(), HomeActivity.toolbarLogPrefix() + "-downLoadBitmap-onSuccess-toolbar_img.png-:" + t);
                            // The bitmap is decoded again from the fixed path rather than taken
                            // from t. This relies on the download for "toolbar_image.jpg" writing
                            // to AppPaths.filesDir.
                            String bgimagpath = AppPaths.filesDir + "/toolbar_image.jpg";
                            Bitmap bitmap = BitmapUtils.decodeFile(bgimagpath);
                            if (themeData.themeGray == 1) {
                                bitmap = BitmapUtils
                                        .tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
                            }
                            // The downloaded background is applied only while the first tab is
                            // selected, so it does not overwrite the toolbar of another column.
                            if (currentIndex == 0) {
                                setToolbarBackground(bitmap);
                            }
                            // The cache stores the last theme top background. When it matches,
                            // isAutoPlayChecked becomes true. When it differs, the flag is cleared
                            // and the new value is stored, so the next matching run sets it true.
                            if (mCache != null && !StringUtils.isEmpty(themeData.themTopBg)) {

                                if (!StringUtils.isEmpty(mCache.getAsString("theme_top_bg")) && mCache
                                        .getAsString("theme_top_bg").equals(themeData.themTopBg)) {
                                    isAutoPlayChecked = true;
                                    return;
                                } else {
                                    isAutoPlayChecked = false;
                                    mCache.put("theme_top_bg", themeData.themTopBg);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Object t) {
                Logger.info(HomeActivity.failLogTag(), HomeActivity.failLogPrefix() + "-downLoadBitmap-onFail:" + t);
            }
        });

    }


    private void installApk(String imgUrl) {
        Logger.error("=====111====", imgUrl);
        Logger.error("=====222====", themeData.placeholderImg);
        // When the URL equals the theme placeholder, each cached size variant is deleted before it
        // is downloaded again, so a stale file cannot outlive a new placeholder. For any other
        // non-empty URL the files are only downloaded, and an existing file with the same name is
        // left to the download call to handle.
        if (imgUrl.equals(themeData.placeholderImg)) {
            if (new File(AppPaths.filesDir + "/bitmap_md43.png").exists()) {
                new File(AppPaths.filesDir + "/bitmap_md43.png").delete();
            }
            // Each variant asks the image service for a fixed crop (m_fill) at a set size. For
            // example, w_480,h_360 gives 480x360, the 4:3 ratio in the file name "md43";
            // w_480,h_160 is 3:1 for "md31". limit_0 lets the service enlarge sources smaller than
            // the target.
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");

            if (new File(AppPaths.filesDir + "/bitmap_md31.png").exists()) {
                new File(AppPaths.filesDir + "/bitmap_md31.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");

            if (new File(AppPaths.filesDir + "/bitmap_md169.png").exists()) {
                new File(AppPaths.filesDir + "/bitmap_md169.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");

            if (new File(AppPaths.filesDir + "/bitmap_md11.png").exists()) {
                new File(AppPaths.filesDir + "/bitmap_md11.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");

            if (new File(AppPaths.filesDir + "/bitmap_sm43.png").exists()) {
                new File(AppPaths.filesDir + "/bitmap_sm43.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");

            if (new File(AppPaths.filesDir + "/bitmap_md54.png").exists()) {
                new File(AppPaths.filesDir + "/bitmap_md54.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");

            if (new File(AppPaths.filesDir + "/bitmap_md21.png").exists()) {
                new File(AppPaths.filesDir + "/bitmap_md21.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");

            if (new File(AppPaths.filesDir + "/bitmap_md32.png").exists()) {
                new File(AppPaths.filesDir + "/bitmap_md32.png").delete();
            }
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");

            if (new File(AppPaths.filesDir + "/bitmap_md34.png").exists()) {
                new File(AppPaths.filesDir + "/bitmap_md34.png").delete();
            }
            // This variant differs from the others: it is portrait 150x200 (3:4), uses
            // auto-orient,1 and asks for quality 100.
            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");


        } else if (!StringUtils.isEmpty(imgUrl)) {

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,0/format,webp", "bitmap_md43.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp", "bitmap_md31.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp", "bitmap_md169.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp", "bitmap_md11.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp", "bitmap_sm43.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp", "bitmap_md54.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp", "bitmap_md21.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp", "bitmap_md32.png");

            downLoadBitmap(imgUrl + "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp", "bitmap_md34.png");
        }
    }

    /**
     * The toolbar image is layered over a solid themeColor7 fill, so transparent or missing parts
     * of the bitmap show the theme color.
     */
    private void setToolbarBackground(Bitmap bitmap) {
        ShapeDrawable recShape = new ShapeDrawable();
        recShape.getPaint().setStyle(Paint.Style.FILL);
        recShape.getPaint().setColor(themeColor7);
        Drawable[] drawarr = new Drawable[2];
        drawarr[0] = recShape;
        drawarr[1] = new BitmapDrawable(bitmap);
        LayerDrawable layerdrawable = new LayerDrawable(drawarr);
        homeToolbar.setBackgroundDrawable(layerdrawable);

        // The height is 46dp plus statusBarHeight, so the background also covers the status bar
        // area. For example, at density 3 with a 72px status bar, this gives 138 + 72 = 210px.
        DensityUtils.setViewHeight(homeToolbar, DensityUtils.dp2px(this, 46.0F) + statusBarHeight);
    }

    @Override
    public void showNetError() {
    }

    public void showException(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
    }

    public void onNavigationDrawerItemSelected(int position) {
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return false;
    }
}
