/*
 * Shows the pages (layouts) of one e-paper issue as a swipeable pager of MapAreaView pages, and
 * opens an article when a news id comes back from a page. loadLayout reads the cached paper list.
 * When that list is empty it calls loadEpaper, which fetches the list and then calls loadLayout
 * again. Otherwise it requests the layouts for an "id:date" key, or for the first paper's id with
 * an empty date. A successful answer sets the date label and goes to refreshView, which builds one
 * view per layout and a new adapter, loads page 0's image, and leaves the other pages to
 * onPageSelected. openNewsById sets skipNextReload, so the next onResume or reloadIfNeeded skips
 * one reload, and errors fall back to initPaperLayout from PaperFragment.
 */
package com.galvovex.hegang.digital.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.digital.PaperFragment;
import com.galvovex.hegang.digital.callback.EPaperRepository;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.hegang.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.hegang.digital.epaper.ui.view.MapAreaView;
import com.galvovex.hegang.digital.epaper.ui.view.NewsViewPager;
import com.galvovex.hegang.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.VerticalViewPager;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EPaperLayoutFragment extends PaperFragment {
    /**
     * One view per layout of the last refreshView answer, indexed like layoutResponse.layouts; the
     * adapter's page count is its length, so it must be set before any adapter is attached.
     */
    private MapAreaView[] layoutViews;
    private ViewPager pager;
    private MaterialProgressBar loadingBar;
    /**
     * Last successful layouts answer; openNewsById and onPageSelected index into its layouts with
     * the current page position.
     */
    private EPaperLayoutResponse layoutResponse;
    private TypefaceTextView dateView;
    private LayoutPagerAdapter pagerAdapter;
    /**
     * Key of the form "paperId:date"; empty, or without two colon-separated parts, means the first
     * cached paper with an empty date.
     */
    public String curLayoutIdAndDate="";
    /**
     * Set when an article is opened; the next onResume or reloadIfNeeded skips one reload and
     * clears the flag.
     */
    private boolean skipNextReload=false;
    /**
     * Index of the page on screen; reset to 0 whenever a new adapter is set, because the pager
     * then starts at page 0.
     */
    private int currentPage = 0;
    /**
     * onResume reloads only while this is true; it is never set in this class.
     */
    public boolean pendingReload = false;
    /**
     * 1 selects the vertical pager; onCreateView also sets it to 1 when the vertical-date resource
     * is "1", so later checks cast the pager to VerticalViewPager.
     */
    public int sourceType = 0;
    /**
     * Shown by Glide while a page image loads.
     */
    private Drawable placeholderDrawable;
    /**
     * Shown instead of loading when a layout has no picUrl.
     */
    private Drawable defaultDrawable;
    private Activity activity;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    /**
     * Index 0 is empty because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so its
     * value indexes this array directly.
     */
    String[] weekdayNames={"","星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is visible, a reload is pending, the resource selects
        // horizontal dates ("0") and no skip was requested.
        if(this.isVisible()){
            if(this.pendingReload){
                if(getResources().getString(R.string.isBottomEpaperVerticalLoad).equals("0")&&!this.skipNextReload) { //“1”代表是竖滑日期  “0”代表横滑日期
                    this.loadLayout(curLayoutIdAndDate);
                }
                // Cleared whenever a reload is pending, even when the resource is "1", so a
                // requested skip lasts for one resume only.
                this.skipNextReload = false;
            }
        }
    }
    @Override
    public void initPaperLayout(){
        // An answer that comes after the view is gone has no retry layout to show.
        if(contentContainer==null) return;
        super.initPaperLayout();
        // The retry layout repeats the last request with the same key; ClickUtil.isFastClick drops
        // taps that come too close together.
        paperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                loadLayout(curLayoutIdAndDate);
            }
        });
    }
    /**
     * Called when no paper list is cached; on success loadLayout reads getCachedPapers again, and
     * on failure the retry layout is shown.
     */
    public void loadEpaper() {
        EPaperRepository.getInstance().loadPapers(new LoadCallback<EPaperResponse>() {

            @Override
            public void onSuccess(EPaperResponse paperResponse) {
                loadLayout(curLayoutIdAndDate);
            }

            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onError(EPaperResponse paperResponse) {
                setLoading(false);
                initPaperLayout();
            }
        });
    }
    /**
     * Called at the end of onCreateView; uses the same one-time skip rule as onResume, but without
     * the visibility and resource checks.
     */
    public void reloadIfNeeded(){
        if(!skipNextReload){
            loadLayout(curLayoutIdAndDate);
        }
        skipNextReload = false;
    }

    /**
     * Looks up the bar lazily from contentContainer; does nothing while neither the bar nor the
     * container exists.
     */
    public void setLoading (boolean show){
        if(loadingBar==null){
            if(contentContainer!=null){
                loadingBar = (MaterialProgressBar) contentContainer.findViewById(R.id.loading);
            }
        }
        if(loadingBar!=null) {
            loadingBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    public void loadLayout(String idDate) {
        // Hidden until refreshView makes it visible again; on error it stays invisible.
        pager.setVisibility(View.INVISIBLE);
        Logger.info("loadLayout", "loadLayout-curLayoutIdAndDate:" + idDate);

        // Stored before the request so the retry click and onResume repeat the same key.
        curLayoutIdAndDate = idDate;
        hidePaperLayout();
        EPaperResponse epaper = EPaperRepository.getInstance().getCachedPapers();
        // Without a cached paper list, the request is deferred to loadEpaper, which calls back
        // into this method.
        if(epaper != null && epaper.papers != null && epaper.papers.size() > 0){
            long epaperId  = epaper.papers.get(0).id;
            String epaperIdStr = ""+epaperId;
            String date = "";
            // Example: "7:D" gives id "7" and date "D"; "7:" splits to just ["7"] because trailing
            // empty strings are dropped, so the first paper's id and an empty date are used
            // instead.
            if(!TextUtils.isEmpty(idDate)){
                String[] arr = idDate.split(":");
                if(arr!=null){
                    if(arr.length>=2){
                        epaperIdStr = arr[0];
                        date = arr[1];
                    }
                }
            }
            EPaperRepository.getInstance().loadLayouts(epaperIdStr, date, new LoadCallback<EPaperLayoutResponse>() {

                @Override
                public void onSuccess(EPaperLayoutResponse paperResponse) {
                    // The date label is looked up lazily and set to the date, three spaces, and
                    // the weekday, which is empty when the date is not in y-m-d form.
                    setLoading(false);
                    layoutResponse = paperResponse;
                    if( layoutResponse != null){
                        if(dateView == null){
                            dateView = (TypefaceTextView)contentContainer.findViewById(R.id.main_date);
                        }
                        dateView.setText(layoutResponse.date+"   "+ (getWeekday(layoutResponse.date)));
                    }

                    // Called even with a null answer, in which case refreshView only makes the
                    // pager visible again.
                    refreshView(paperResponse);
                }

                @Override
                public void onStart() {
                    setLoading(true);
                }

                @Override
                public void onError(EPaperLayoutResponse paperResponse) {
                    setLoading(false);
                    initPaperLayout();
                }
            });
        }else{
            setLoading(false);
            loadEpaper();
        }
    }

    /**
     * Parses "y-m-d" into year, month and day; Calendar months are zero-based, hence m - 1. A null
     * date, a part count other than three, or a non-numeric part is caught and gives "". Calendar
     * is lenient by default, so day 32 of month 1 rolls over to day 1 of month 2.
     */
    public String getWeekday(String date){
        String weekday ="";
        try{
            String[] arr = date.split("-");
            if(arr!=null&&arr.length==3){
                int y = Integer.parseInt(arr[0]);
                int m = Integer.parseInt(arr[1]);
                int d = Integer.parseInt(arr[2]);

                Calendar calendar = Calendar.getInstance();
                calendar.set(y, m - 1, d);
                int currentWeekday = calendar.get(Calendar.DAY_OF_WEEK);
                weekday = weekdayNames[currentWeekday];

            }
        }catch (Exception e){}

        return weekday;
    }
    public void openNewsById(String newsId) {
        // Clears the highlighted selection on the page on screen before anything else.
        if (layoutViews != null && layoutViews.length > currentPage) {
            layoutViews[currentPage].selectedIds.clear();
            layoutViews[currentPage].invalidate();
        }
        StringBuilder syList = new StringBuilder();
        if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > currentPage) {
            EPaperLayoutResponse.EpaperLayout layout = layoutResponse.layouts.get(currentPage);
            // Walks the layouts until it reaches the first one with the current page's name
            // (compared case-insensitively) that has articles, then looks for the id among that
            // layout's articles.
            for (EPaperLayoutResponse.EpaperLayout lay : layoutResponse.layouts) {
                if (lay.name.equalsIgnoreCase(layout.name)) {
                    if (lay.list != null && lay.list.size() > 0) {
                        for (EPaperPerResponse per : lay.list) {
                            syList.append(per.id);
                            syList.append(";");
                            if (per != null && newsId.equalsIgnoreCase("" + per.id)) {
                                // Set so that coming back from the article does not reload the
                                // layouts, which would rebuild the pager and reset it to page 0.
                                skipNextReload = true;
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("news_id", per.id);
                                bundle.putInt("column_id", 999999999);
                                bundle.putString("news_title", per.title);
                                bundle.putString("column_url", per.curl);
                                bundle.putString("article_version", per.version);
                                bundle.putString("news_abstract", "");
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                                activity.startActivity(intent);
                                Logger.error("norLayout", "break2");
                                break;
                            }
                        }
                        Logger.error("norLayout", "break1");
                        // Stops after the first same-named layout with articles, whether or not
                        // the id was found in it.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for drawables, MapAreaView creation and starting the detail activity.
        this.activity=this.getActivity();
        contentContainer = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout, container, false);
        loadingBar = (MaterialProgressBar) contentContainer.findViewById(R.id.loading);
        dateView= (TypefaceTextView) contentContainer.findViewById(R.id.main_date);
        Logger.error("isFromWhere",""+sourceType);
        // A custom theme (0) with no color is switched to 2, so parseColor never receives an empty
        // string; 1 is grey, 0 is the custom color, and any other value is the default theme
        // color.
        if(themeData.themeGray==0&& StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray=2;
        }
        if(themeData.themeGray==1){
            themeColor=getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray==0){
            themeColor=Color.parseColor(themeData.themeColor);   //获取主题颜色
        }else{
            themeColor=getResources().getColor(R.color.theme_color);
        }
        dateView.setTextColor(themeColor);
        loadingBar.setProgressTintList(ColorStateList.valueOf(themeColor));

        // The bitmap from AppPaths.rootDir is used only when placeholderImg is set and the file
        // exists; otherwise the bundled drawable is used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)&&new File(AppPaths.rootDir+"/bitmap_md11.png").exists()) {
            placeholderDrawable=new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir+"/bitmap_md11.png"));
        } else {
            placeholderDrawable=activity.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir+"/bitmap_md43.png").exists()) {
            defaultDrawable=new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir+"/bitmap_md43.png"));
        } else {
            defaultDrawable=activity.getResources().getDrawable(R.drawable.list_image_default);
        }
        // The vertical pager passes touches to the parent fragment, which must implement
        // VerticalViewPager.TouchCallback or the cast throws.
        if(sourceType==1){  //竖版
            pager = (VerticalViewPager) contentContainer.findViewById(R.id.viewPager_epaperlayout);
            ((VerticalViewPager) pager).setTouchCallBackListener((VerticalViewPager.TouchCallback)getParentFragment());
            pager.setVisibility(View.VISIBLE);
        }else{//横版
            // The resource "1" also selects the vertical pager here, and sourceType becomes 1 so
            // every later cast picks VerticalViewPager.
            if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {   //"1"代表是竖滑日期  "0"代表横滑日期
                pager = (VerticalViewPager) contentContainer.findViewById(R.id.viewPager_epaperlayout);
                ((VerticalViewPager) pager).setTouchCallBackListener((VerticalViewPager.TouchCallback) getParentFragment());
                sourceType = 1;
            } else {
                // Horizontal mode uses a different view id, viewPager_epaperlayout2, cast to
                // NewsViewPager.
                pager = (NewsViewPager) contentContainer.findViewById(R.id.viewPager_epaperlayout2);
            }
            pager.setVisibility(View.VISIBLE);
        }
        // The date label is shown only when the resource is "1".
        if ("1".equals(activity.getResources().getString(R.string.isShowEpaperLayoutData))) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
        pager.setOnPageChangeListener(new PageChangeListener());
        if(sourceType==1){
            ((VerticalViewPager) pager).setCurFragment(this);
        }
        // Asks the parent not to intercept touches, and returns false so the event is still
        // handled normally.
        contentContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当前View向父View申请不拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        Logger.info("upateLayout","upateLayoutupateLayoutupateLayoutupateLayout");
        // First load happens at view creation unless an article was opened just before.
        reloadIfNeeded();
        return contentContainer;
    }
    /**
     * Builds one MapAreaView per layout, but loads only the first page's image here. The images
     * for the other pages are loaded in onPageSelected. While the fragment is being removed (isRemoving()) or
     * is no longer attached (!isAdded()), only the pager is made visible again.
     */
    public void refreshView(EPaperLayoutResponse data){
        super.hidePaperLayout();
        // Views are built only while the fragment is attached and not being removed.
        if(!isRemoving()&&isAdded()){
            if(data!=null) {
                if (data.layouts != null && data.layouts.size() > 0) {
                    // A new array on each refresh; pages are created without images, which are
                    // loaded on demand.
                    layoutViews = new MapAreaView[data.layouts.size()];
                    Logger.info("refreshView", "refreshView:-------");
                    for (int i = 0; i < data.layouts.size(); i++) {
                        MapAreaView mav = new MapAreaView(activity,ReaderApplication.getInstace());
                        mav.pager = pager;
                        EPaperLayoutResponse.EpaperLayout elt = data.layouts.get(i);

                        mav.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        mav.setBackgroundColor(getResources().getColor(R.color.paper_layout_bg));
                        layoutViews[i] = mav;
                        mav.computePagerBounds(pager);
                        // Width-to-height ratio of the layout, for example width "1000" and height
                        // "1500" give 0.667; both must be numeric strings, or parseFloat throws.
                        mav.zoom = Float.parseFloat(elt.width) / Float.parseFloat(elt.height);
                        mav.loadLayout(elt);
                        mav.setHandler(messageHandler);
                    }


                    // Page 0 is loaded here because a new adapter starts on it without calling
                    // onPageSelected.
                    String imageUrl=data.layouts.get(0).picUrl;
                    if(StringUtils.isEmpty(imageUrl)){
                        layoutViews[0].setImageDrawable(defaultDrawable);
                    }else if(layoutViews[0]!=null) {
                        try {
                            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(getActivity())
                                    .load(imageUrl + ((imageUrl!=null&&(imageUrl.endsWith(".gif")||imageUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp"))
                                    .placeholder(placeholderDrawable))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                    .into(layoutViews[0]);
                            // In the grey theme the page view is also turned to grayscale.
                            if(themeData.themeGray==1){
                                ImageUtil.toGrayscale(layoutViews[0]);
                            }
                        }catch (Exception e){}

                    }
                    // A new adapter is created on every refresh because layoutViews is replaced,
                    // and getCount reads its length. The new adapter starts on page 0 without
                    // calling onPageSelected, so currentPage is reset to match it first.
                    currentPage = 0;
                    pagerAdapter = new LayoutPagerAdapter();
                    pager.setAdapter(pagerAdapter);

                    // The pager receives page 0's view, cast by the same rule used in onCreateView
                    // to choose the pager class.
                    if (sourceType==1||"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {  //竖版
                        ((VerticalViewPager) pager).setImageView(layoutViews[0]);
                    } else {     //横版
                        ((NewsViewPager) pager).setImageView(layoutViews[0]);
                    }
                }
            }
        }

        // Runs on every path, so the pager hidden in loadLayout shows again even when nothing was
        // built.
        pager.setVisibility(View.VISIBLE);

        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Each page is a prebuilt view from layoutViews, returned as its own key, so isViewFromObject
     * can compare by identity.
     */
    class LayoutPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return layoutViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            try {
                // Removes by position from the current array; exceptions, for example from a stale
                // position after a refresh, are ignored.
                container.removeView(layoutViews[position]);
            } catch (Exception e) {
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // Added through the same pager class that onCreateView chose.
                if (sourceType==1||"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {  //竖版
                    ((VerticalViewPager) container).addView(layoutViews[position]);
                } else {   //横版
                    ((NewsViewPager) container).addView(layoutViews[position]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return layoutViews[position];
        }
    }

    android.os.Handler messageHandler = new android.os.Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Code 2000 carries a news id as a String in obj; other codes are ignored.
            if(msg.what==2000){
                String nid = (String) msg.obj;
                openNewsById(nid);
            }
        }
    };

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            //当前View向父View申请不拦截事件
            pager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageSelected(int position) {
            // Updated first so that openNewsById and highlight clearing act on the new page.
            currentPage = position;
            Logger.error("onPageSelected : ",position+"");
            EPaperLayoutResponse.EpaperLayout p = null;
            if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {
                // Assumes position is within layouts, which holds while layoutResponse and
                // layoutViews come from the same refresh.
                p = layoutResponse.layouts.get(position);
            }
            if (p != null) {
                String imageUrl=p.picUrl;
                // Same image loading as page 0 in refreshView: the default drawable when there is
                // no URL, otherwise Glide with the resize query.
                if(StringUtils.isEmpty(imageUrl)){
                    layoutViews[position].setImageDrawable(defaultDrawable);
                }
                else if(layoutViews[position]!=null) {
                    try {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(getActivity())
                                .load(imageUrl + ((imageUrl!=null&&(imageUrl.endsWith(".gif")||imageUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp"))
                                .placeholder(placeholderDrawable))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .into(layoutViews[position]);
                        if(themeData.themeGray==1){
                            ImageUtil.toGrayscale(layoutViews[position]);
                        }
                    }catch (Exception e){}
                }
                SystemClock.sleep(5);
                // The pager receives the newly selected page's view, cast by the same vertical or
                // horizontal rule.
                if (sourceType==1||"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {  //竖版
                    if (layoutViews[position] != null) {
                        ((VerticalViewPager) pager).setImageView(layoutViews[position]);
                    }
                } else {   //横版
                    if (layoutViews[position] != null) {
                        ((NewsViewPager) pager).setImageView(layoutViews[position]);
                    }
                }
                pager.setCurrentItem(position);
                Logger.error("imageUrl : ",position+" : "+imageUrl);
            }

        }
    }
}
