package com.galvovex.hegang.home.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseActivity;
import com.galvovex.hegang.base.PermissionActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ColumnCache;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.home.ui.political.HomePoliticalFragment;
import com.galvovex.hegang.home.ui.service.HomeServiceFragment;
import com.galvovex.hegang.jifenMall.HomeMallView;
import com.galvovex.hegang.contract.SunColumnsView;
import com.galvovex.hegang.contract.WxActivityView;
import com.galvovex.hegang.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.hegang.tvcast.ui.TvCastParentFragment;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.LocationUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.DragGridView;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        HomeMallView,NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener, WxActivityView, SunColumnsView {

    @Bind(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container; //更多栏目栏

    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom; //底部栏

    @Bind(R.id.toolbar_top_v2)
    View toolbar_top_v2; //结构新的标题栏

    View headerPlaceholder;
    ImageView messageIcon;
    ImageView menuIcon;
    ImageView leftMenuGoneImage;
    ImageView homeSearchImage;
    public ImageView imgNewsSubcribe;
    ImageView niceSearchImage;
    ImageView addIcon;
    private ActionBar actionBar;
    TabSlideLayout tabSlideLayout;
    RelativeLayout searchContainer;

    TypefaceTextView leftSearchText;

    private  NewColumn currentColumn;//当前正在显示的栏目
    View customizeHeadView;

//----------------------------------------------------------------------------------------------------

    private ArrayList<ImageView> bottomIcons = new ArrayList<>();
    private ArrayList<TextView> bottomTitles = new ArrayList<>();

     private String columnBarState="0";
    String currentTitle ;

    private String personalSelectedIcon =null;
    private String personalNormalIcon =null;
    private boolean isConfigLoaded = false;
    private boolean isWxShown = false;
    public int lastCurrIndex = -1;
    @Bind(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;

    GradientDrawable gradientStroke = new GradientDrawable();
    int currentTabIndex;

    boolean isAutoPlayChecked = false;
    ThemeData themeData11 = (ThemeData)ReaderApplication.applicationContext;

    private boolean initialized = true;
    private boolean isTransparentHeader = false;
    private HashMap<String,View> viewCache = new HashMap<>();
    private HashMap<String,HomeServiceFragment> serviceFragments = new HashMap<String,HomeServiceFragment>();
    private HashMap<String,HomePoliticalFragment> politicalFragmentMap = new HashMap<String,HomePoliticalFragment>();

    private int locationColumnIndex = -1;
    private boolean isTabVisible = true;
    int themeColor7;

     View bottomLineView;

    private void updateBottomNavigation(int select_index) {
        //配置顶部
        String toppicState="0";
        // Only index 0 can use the top-picture header, and only when currentTitle is "1". Every
        // other tab forces state "0".
        if(select_index==0){
            toppicState="1".equalsIgnoreCase(currentTitle) ? "1" : "0";
        }else{
            toppicState="0";
        }
        initHeaderUI(toppicState,select_index);

        //配置ActionBar
        if(actionBar!=null) {
            // The 读报 and 个人中心 columns hide the ActionBar. select_index must be a valid index into
            // ColumnCache columns, or get() throws.
            if ("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle) ||
                            "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }

        //更多栏目栏和结构新的标题栏
        if(!"读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle)&&
                !"个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle)){
            layout_toolbar_container.setVisibility(View.VISIBLE);
            toolbar_top_v2.setVisibility(View.GONE);
        }else{
            layout_toolbar_container.setVisibility(View.GONE);
            // For 读报 the new-style title bar is shown only when columnBarState is not "0". 个人中心
            // always hides it.
            if("读报".equalsIgnoreCase(ColumnCache.getInstance().columns.get(select_index).columnStyle)){//结构新的标题栏
                if(columnBarState.equalsIgnoreCase("0")){
                    toolbar_top_v2.setVisibility(View.GONE);
                }else{
                    toolbar_top_v2.setVisibility(View.VISIBLE);
                }
            }else{
                toolbar_top_v2.setVisibility(View.GONE);
            }
        }


        //配置底部导航
        int bottomSize =5 ;
        // The bottom bar shows at most 5 items. A null columns list keeps the size at 5, and the
        // get(i) calls below then throw, so columns must already be loaded here.
        if(ColumnCache.getInstance().columns!=null && ColumnCache.getInstance().columns.size()<=5){
            bottomSize= ColumnCache.getInstance().columns.size();
        }

        if(llHomeBottomNavigationBottom!=null) {

                for (int i = 0; i <  bottomSize ; i++) {
                    // With news_tab_style 1, non-personal tabs use imgUrl when selected and
                    // imgUrlUncheck otherwise. The inner style check at the else branch is
                    // therefore always true there.
                    if(getResources().getInteger(R.integer.news_tab_style) == 1 &&
                            !"个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(i).columnStyle)) {
                        final int position = i;
                        String imageUrl="";
                        String normalImageUrl="";
                        if(select_index==i){
                            imageUrl =  ColumnCache.getInstance().columns.get(i).imgUrl ;
                        }else{
                            if (getResources().getInteger(R.integer.news_tab_style) == 1) {
                                normalImageUrl = ColumnCache.getInstance().columns.get(i).imgUrlUncheck;
                            } else {
                                normalImageUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                            }
                        }
                        if(select_index==i){
                        // The current icon serves as the placeholder, so the tab does not flash
                        // blank while Glide loads. An empty URL falls back to bottom_new_normal.
                        Glide.with(activity)
                                .load(  StringUtils.isEmpty(imageUrl)?R.drawable.bottom_new_normal: imageUrl)
                                .b( bottomIcons.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.d)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                      // position is captured as a final copy of i, because the
                                      // load finishes later and must update the icon for the tab
                                      // that requested it.
                                      bottomIcons.get(position).setImageDrawable(drawable);
                                        if(themeData11.themeGray==1) {
                                            ImageUtil.toGrayscale(bottomIcons.get(position));
                                        }
                                    }
                                });
                        }else{
                            Glide.with(activity)
                                    .load(    StringUtils.isEmpty(normalImageUrl)?R.drawable.bottom_new_normal: normalImageUrl)
                                    .b( bottomIcons.get(i).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.d)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(drawable);
                                            if(themeData11.themeGray==1) {
                                                ImageUtil.toGrayscale(bottomIcons.get(position));
                                            }
                                        }
                                    });
                        }
                } else {
                        final int position = i;
                        String imageUrl="";
                        String normalImageUrl="";
                        // The 个人中心 tab takes its icons from personalSelectedIcon and
                        // personalNormalIcon. Other tabs use imgUrl for both states, so they look
                        // the same whether selected or not.
                        if(  "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(position).columnStyle)){
                              imageUrl= personalSelectedIcon;
                              normalImageUrl=personalNormalIcon;
                        }else{
                              imageUrl =  ColumnCache.getInstance().columns.get(i).imgUrl ;
                              normalImageUrl = ColumnCache.getInstance().columns.get(i).imgUrl;
                        }
                        if(select_index==i){
                            //选中

                            Glide.with(activity)
                                    .load( StringUtils.isEmpty( imageUrl)?
                                            ( "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(position).columnStyle) ?
                                                  getResources().getInteger(R.integer.news_head_icon_style) == 1 ?R.drawable.icon_tab_user_select_new:  R.drawable.icon_tab_user_selected
                                                  :R.drawable.bottom_new_normal)
                                            : imageUrl)
                                    .b( bottomIcons.get(i).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.d)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(drawable);
                                            if(themeData11.themeGray==1) {
                                                ImageUtil.toGrayscale(bottomIcons.get(position));
                                            }
                                        }
                                    });
                        }else{
                            //未选中
                            Glide.with(activity)
                                    .load( StringUtils.isEmpty(  normalImageUrl)?
                                            ( "个人中心".equalsIgnoreCase(ColumnCache.getInstance().columns.get(position).columnStyle) ?
                                                    getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new:R.drawable.icon_tab_user_nomal
                                                    :R.drawable.bottom_new_normal)
                                            : normalImageUrl)
                                    .b( bottomIcons.get(i).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.d)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(drawable);
                                            if(themeData11.themeGray==1) {
                                                ImageUtil.toGrayscale(bottomIcons.get(position));
                                            }
                                        }
                                    });
                        }
                    }

                        if (select_index == i) {
                            // The selected title uses the theme color and all others use
                            // bottom_bar_text. This is done for every item on each call, so
                            // exactly one title is highlighted.
                            bottomTitles.get(i).setTextColor(themeColor7);
                        } else {

                            bottomTitles.get(i).setTextColor(getResources().getColor(R.color.bottom_bar_text));

                        }

                        // Reselecting the current tab leaves the selected state of the bottom
                        // items alone while a 电视, 广播 or 视频 column is showing. Every other case,
                        // including a real tab change, syncs each child's selected flag to
                        // select_index.
                        if(select_index==lastCurrIndex){

                            // currentColumn is dereferenced without a null check, so it must
                            // already be set whenever select_index equals lastCurrIndex.
                            if(!currentColumn.columnStyle.equalsIgnoreCase("电视") &&
                                    !currentColumn.columnStyle.equalsIgnoreCase("广播") &&
                                    !currentColumn.columnStyle.equalsIgnoreCase("视频")
                                    ) {
                                llHomeBottomNavigationBottom.getChildAt(i).setSelected((select_index == i));
                            }
                        }else {

                            llHomeBottomNavigationBottom.getChildAt(i).setSelected((select_index == i));
                        }

                }

        }

    }

    /**
     * 导航栏
     *
     * 修改导航栏边框背景布局样式
     *@param  toolbarTransparentBg boolean true表示导航栏背景透明
     */
    private void applyHeaderStyle(boolean toolbarTransparentBg, ImageView toolbarImageView,
                                  Drawable normalMessageIcon,
                                  LinearLayout toolbar_bottom_v2) {
        // Returns early once the activity is destroyed, so no view or drawable is touched after
        // teardown. isDestroyed() exists only from API 17, so older devices skip the check and
        // always continue.
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
            return;
        }

        // The flag is stored before branching so other code can read the current header mode.
        isTransparentHeader = toolbarTransparentBg;
        if(isTransparentHeader){
            if (normalMessageIcon!=null){
                toolbarImageView.setImageDrawable(normalMessageIcon);
            }
            toolbarImageView.setVisibility(View.VISIBLE);
            headerPlaceholder.setVisibility(View.GONE);
            bottomLineView.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            toolbar_bottom_v2.setBackgroundColor(Color.TRANSPARENT);

            // The pressed and focused backgrounds are replaced only when all icon views exist. If
            // any one is missing, none of them is restyled.
            if (searchContainer!=null && imgNewsSubcribe != null && homeSearchImage != null && niceSearchImage != null
                    && addIcon != null && leftMenuGoneImage != null && messageIcon != null && menuIcon!=null ) {

                searchContainer.setBackgroundColor(getResources().getColor(R.color.transparent));

                imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                homeSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                niceSearchImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                addIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, gradientStroke));
                leftMenuGoneImage.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                messageIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
                menuIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(activity, getResources().getDrawable(R.color.transparent),
                        gradientStroke, gradientStroke, null));
            }

            if (tabSlideLayout != null)
                tabSlideLayout.setBackgroundColor((isTransparentHeader) ? Color.TRANSPARENT : themeColor7);

            }else{
            // The opaque branch restores the placeholder and divider but does not reset the
            // toolbar or search backgrounds. Those are expected to be set elsewhere.
            headerPlaceholder.setVisibility(View.VISIBLE);
            bottomLineView.setVisibility(View.VISIBLE);
            toolbarImageView.setVisibility(View.GONE);

        }

    }

    private void switchColumn(final NewColumn column, int currIndex) {

        // The column style is compared to the literal text "null" as well as to empty. Both count
        // as an unloaded column and only show the loading error toast.
        if(!"".equalsIgnoreCase(column.columnStyle)
                &&!"null".equalsIgnoreCase(column.columnStyle)){
            // Tapping the tab that is already showing a 电视 or 广播 column only refreshes the toolbar
            // content through setToolBarShowContent. The column is not shown again, so the playing
            // content is kept.
            if (currIndex == lastCurrIndex && (column.columnStyle.equalsIgnoreCase("电视")||column.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(column);
            }else if(currIndex == lastCurrIndex && column.columnStyle.equalsIgnoreCase("新闻")){//切换到新闻栏目，判断当前tab是否在直播或听广播
                NewsViewPagerFragment currentNewsViewPagerFragment = getCurrentNewsViewPagerFragment();
                if(currentNewsViewPagerFragment==null){
                    showColumn(column,currIndex,lastCurrIndex);
                }else {
                    Fragment currentFragment = currentNewsViewPagerFragment.getCurrentFragment();
                    if (currentFragment instanceof TvCastDetailsFragment || currentFragment instanceof TvCastParentFragment){
                        setToolBarShowContent(column);
                    }else{
                        showColumn(column,currIndex,lastCurrIndex);
                    }
                }
            }else{
                showColumn(column,currIndex,lastCurrIndex);
            }
            // This must run after the showColumn/setToolBarShowContent choice above, because that
            // choice compares currIndex with the previous value. It is only updated for columns
            // whose style is neither empty nor "null".
            lastCurrIndex = currIndex;
            if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn)){
                // isTabVisible is cleared on the first visit to the location column, so the
                // permission prompt appears at most once per activity instance, even when the user
                // denies it.
                if (currIndex == locationColumnIndex && isTabVisible){
                    isTabVisible = false;
                    // The prompt appears only when neither fine nor coarse location is granted.
                    // Holding either one skips it, and in that case locating is not started from
                    // here.
                    if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED && getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions(new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                LocationUtil locationUtil = new LocationUtil(readApp);
                                // The callback is set after startLocation. A fix that is delivered
                                // before setCallback runs would therefore not trigger
                                // selectLocationColumn.
                                if (!locationUtil.isLocating())
                                    locationUtil.startLocation();
                                locationUtil.setCallback(new LocationUtil.LocationCallback() {
                                    @Override
                                    public void onLocated() {
                                        selectLocationColumn();
                                    }
                                });
                            }

                            @Override
                            public void onDenied() {
                            }
                        }, getResources().getString(R.string.home_location), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                    }
                }
            }
        }else {
            ToastUtil.showShort(activity, activity.getResources().getString(R.string.loading_error));
        }

        // 顶部间隔处理
        if(getResources().getString(R.string.isShowToolsBarHeader).equals("1") && currIndex == 0 &&
                "新闻icon".equalsIgnoreCase(ColumnCache.getInstance().columns.get(currIndex).columnStyle)){
            DensityUtils.setTopPadding(customizeHeadView,DensityUtils.dipToPx(this,46.0F));
        }

         String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
         getResources().getString(R.string.isShowSearchIcon);
         getResources().getString(R.string.home_nomal_toolbar_search);


        if (columnBarState!=null && columnBarState.equals("1")) {

            // The search icon is toggled only once the config has loaded and the column bar state
            // is "1". Otherwise its visibility is left as it was.
            if(isConfigLoaded && niceSearchImage != null){
                niceSearchImage.setVisibility(currIndex == 0 ? View.VISIBLE: View.GONE);
            }
        }

        // The WeChat message icon can show only on tab 0, and only after isWxShown has been set.
        imgWxHomeMsg.setVisibility( currIndex==0?(isWxShown?View.VISIBLE:View.GONE):View.GONE);

        if (currIndex == 0) {
            // Only tab 0 can get the downloaded theme header image. Every other tab, and tab 0
            // without themTopBg or without the header flag, falls back to updateToolbarBackground.
            if (!StringUtils.isEmpty(themeData11.themTopBg) &&
                    "1".equalsIgnoreCase(isShowToolsBarHeader)) {
                // With isAutoPlayChecked the cached toolbar_image.jpg is reused and downloaded
                // only when it is missing. Without it, the image is downloaded again on every
                // visit to tab 0.
                if (isAutoPlayChecked) {
                    String exists = AppPaths.cacheDir + "/toolbar_image.jpg";
                    File file = new File(exists);
                    if (!file.exists())
                        downloadBitmap(themeData11.themTopBg,"toolbar_image.jpg");
                    else {
                        Bitmap bitmap = BitmapUtils.decodeFile(exists);
                        // In gray theme mode the cached bitmap is tinted with one_key_grey before
                        // it is applied, matching the grayscale used on the bottom icons.
                        applyHeaderBitmap((themeData11.themeGray==1) ?
                                    BitmapUtils.tintBitmap(bitmap,getResources().getColor(R.color.one_key_grey)) : bitmap
                                   );
                    }
                } else {
                    downloadBitmap(themeData11.themTopBg,"toolbar_image.jpg");
                }
            } else {
                updateToolbarBackground();
            }
        } else {
            updateToolbarBackground();
       }

    }

}
