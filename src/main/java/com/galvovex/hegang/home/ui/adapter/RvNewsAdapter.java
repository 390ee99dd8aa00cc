package com.galvovex.hegang.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.bean.ShareFunctionBean;
import com.galvovex.hegang.bean.ShareRouteBean;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.NewHeaderView;
import com.galvovex.hegang.widget.SubHorizotalList;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.subscribe.adapter.RecommendGridAdapter;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendGridAdapter.OnItemClickListener {

    public interface OnNewsItemClickListener {
        void onItemClick(int position);
    }

    private int currentPosition;
    private HeaderViewHolder headerHolder;
    private AliyunVodPlayerView videoPlayerView;
    String extraText;
    private RecommendGridAdapter recommendGridAdapter;
    private String loadTag;
    private ArrayList<HashMap<String, String>> extraDataList;
    private String cachedValue;
    public VideoViewHolder currentHolder;
    private boolean extraFlag;
    private SubHorizotalList subHorizontalList;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> headerDataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> filteredDataList = new ArrayList<>();
    public int selectedIndex = 0;
    private String columnId2 = "";
    private int startIndex = 0;
    private String liveStartTimeLabel = "直播开始时间";
    private String liveEndTimeLabel = "直播结束时间";
    private String activityStartTimeLabel = "活动开始时间";
    private String activityEndTimeLabel = "活动结束时间";
    private String voteStartTimeLabel = "投票开始时间";
    private String voteEndTimeLabel = "投票结束时间";
    private String askStartTimeLabel = "提问开始时间";
    private String askEndTimeLabel = "提问结束时间";
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String defaultImageFlag = "1";
    private boolean hideReadCount = false;
    private boolean imageOnLeft = true;
    public OnNewsItemClickListener onItemClickListener = null;
    private List<ShareRouteBean> shareRouteList = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();
    private boolean playerFlag = false;
    public int itemWidth = 0;
    public int itemHeight = 0;
    private VideoViewHolder previousHolder = null;
    public boolean autoClickEnabled = true;
    private boolean stateFlag = false;
    private HashMap<Integer, VideoViewHolder> videoHolders = new HashMap<>();
    private RecyclerView recyclerView;
    private NewsColumnRvListFragment newsFragment;
    private LinearLayoutManager layoutManager;
    private ShareHelper shareHelper;

    private Activity activity;
    Context context;
    public int columnCount;
    Column column;
    public ArrayList<NewColumn> columns;
    private int columnSpan = 4;
    private String imageSuffix;
    private String gifSuffix;
    private String imageSuffixBig;
    private String gifSuffixBig;
    private int defaultImageRes;
    private int dpMargin = 28;
    private int screenWidth;
    private int imageWidth;
    private int imageHeight;
    private float listThreeImageRatio;
    private Drawable defaultImage;
    private Drawable defaultImageDiscuss;
    private Drawable defaultImageLeft;
    private Drawable defaultImageRatio43;
    private Drawable bigImageDrawable;
    private Drawable adImageDrawable;
    int themeColor;
    private Boolean autoPlay = false;
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private int livingShowVideo;


    private boolean showOnlyTitle = false;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private int bigPicMode = 0;

    boolean hasLiveBanner = false;
    boolean hasRecBanner = false;

    private boolean isWifiConnected = true;


    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int columnCount, Column column, String columnId) {
        CacheManager.get(ReaderApplication.applicationContext);
        this.activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.columnCount = columnCount;
        this.column = column;
        this.columnId2 = columnId;
        // A theme of 0 with no colour string is forced to 2, so the parseColor call below never
        // receives an empty value and the app theme colour is used instead.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject JsonObject = new JSONObject(keyword);
                if (JsonObject.has("showCols")) {
                    columnSpan = JsonObject.getInt("showCols");
                }
                // getInt throws when hideReadCount is absent or not a number, and the empty catch
                // swallows that. showCols is read first, so it survives even if hideReadCount is
                // missing.
                int hideReadCount = JsonObject.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        // If the resource is not an integer, livingShowVideo keeps its default of 0.
        try{
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        }catch (Exception e){}
        this.defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // This must run after dataList is assigned, because the header filter works on that list.
        filterHeaderItems(dataList);
        String showReadNumberStrNew = context.getString(R.string.isShowReadCount);
        String showVideoReadNumberStr = context.getString(R.string.isShowLiveReadCount);


        // A global hide always wins. Otherwise a column with showColRead "1" hides both counts.
        // Only after that do the resource strings decide, where "0" hides and anything else,
        // including empty, shows.
        if ((themeData != null) && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if ((themeData != null) && !themeData.isHideAllReadCount) {
            if ((column != null) && (column.showColRead != null) && (column.showColRead.equals("1"))) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(showReadNumberStrNew) && showReadNumberStrNew.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(showVideoReadNumberStr) && showVideoReadNumberStr.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }

            }
        } else {
            if (!StringUtils.isEmpty(showReadNumberStrNew) && showReadNumberStrNew.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }
            if (!StringUtils.isEmpty(showVideoReadNumberStr) && showVideoReadNumberStr.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !hideReadCount;
            }
        }
        String showPublishTimeStr = context.getString(R.string.isShowPublishTime);
        // The publish time follows the same order as the read counts: global hide, then the column
        // flag "1", then the resource value "0".
        if ((themeData != null) && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if ((themeData != null) && !themeData.isHideAllPublishDate) {
            if ((column != null) && (column.showColPubTime != null) && (column.showColPubTime.equals("1"))) {
                showPublishTime = false;
            } else if (!StringUtils.isEmpty(showPublishTimeStr) && showPublishTimeStr.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        } else {
            if (!StringUtils.isEmpty(showPublishTimeStr) && showPublishTimeStr.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
        String ratio1  = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio string must match exactly. Any other text, such as "1.333", falls through to
        // the 4:3 size and placeholder in the final branch.
        if (ratio1.equals("1.3334")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"; //宽4:高3
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            // The downloaded placeholder is used only when a placeholder image is configured and
            // the file exists on disk. Otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()){
                defaultImageLeft = new BitmapDrawable(BitmapUtils
                        .decodeFile(AppPaths.imageDir + "/bitmap_md43.png"));
            }else {
                defaultImageLeft = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_left);
            }
        }else if (ratio1.equals("1.7778")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp"; //宽16:高9
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()){
                defaultImageLeft = new BitmapDrawable(BitmapUtils
                        .decodeFile(AppPaths.imageDir + "/bitmap_md169.png"));
            }else {
                defaultImageLeft = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_big);
            }
        }else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()){
                defaultImageLeft = new BitmapDrawable(BitmapUtils
                        .decodeFile(AppPaths.imageDir + "/bitmap_md43.png"));
            }else {
                defaultImageLeft = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_left);
            }
        }

        // The resource value "0" means the image sits on the left, and every other value puts it
        // on the right.
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0") ? true : false;

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()){
            bigImageDrawable = new BitmapDrawable(BitmapUtils
                    .decodeFile(AppPaths.imageDir + "/bitmap_md169.png"));
        }else{
            bigImageDrawable = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_big);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md31.png").exists()){
            adImageDrawable = new BitmapDrawable(BitmapUtils
                    .decodeFile(AppPaths.imageDir + "/bitmap_md31.png"));
        }else{
            adImageDrawable = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()){
            defaultImageDiscuss = new BitmapDrawable(BitmapUtils
                    .decodeFile(AppPaths.imageDir + "/bitmap_md11.png"));
        }else{
            defaultImageDiscuss = context.getResources().getDrawable(
                    R.drawable.ic_topic_discuss_image11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()){
            defaultImageRatio43 = new BitmapDrawable(BitmapUtils
                    .decodeFile(AppPaths.imageDir + "/bitmap_md43.png"));
        }else {
            defaultImageRatio43 = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_left);
        }

        leftIcon = context.getResources().getDrawable(
                R.drawable.icon_sub_voice);
        rightIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);
        // The Wi-Fi state is sampled once, here. Later network changes are not seen by this
        // adapter until it is rebuilt.
        if ((themeData != null) && themeData.isWiFi) {
            isWifiConnected = NetworkUtils.isWifi(context);
        } else {//默认显示
            isWifiConnected = true;
        }
        //获取屏幕宽度
        WindowManager wm = (WindowManager) activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        Logger.info("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);

        // parsing throws NumberFormatException if the resource is not numeric, which would abort
        // construction.
        listThreeImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

        // This is the same exact-string match as ratio1, but for the three-image layout, and it
        // chooses between the 4:3 and 16:9 placeholders loaded above.
        String ratio2 = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (ratio2.equals("1.3334")) {
            imageSuffixBig = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffixBig = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImage = defaultImageRatio43;
        } else if (ratio2.equals("1.7778")) {
            imageSuffixBig = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifSuffixBig = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImage = bigImageDrawable;
        } else {
            imageSuffixBig = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffixBig = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImage = defaultImageRatio43;
        }

        // Three images share the screen width minus the 28dp margin. For example, at 1080px wide
        // and density 3: (1080 - 84) / 3 = 332px wide, and 332 / 1.3334 gives 248px high after
        // truncation.
        imageWidth = (screenWidth - DensityUtils.dp2px(context, dpMargin)) / 3;
        imageHeight = (int) (imageWidth / listThreeImageRatio);

        Logger.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    /**
     * This holder keeps a typed reference to the header view so that scroll timing can be changed
     * later.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }

    }

    /**
     * The value is expected in 0–255 and scaled to the window's 0.0–1.0 brightness. For example,
     * 128 gives about 0.50. It affects only this activity's window.
     */
    private void setScreenBrightness(int value){
        //2. 获取布局参数
        Window localWindow = activity.getWindow();
        WindowManager.LayoutParams paramsLocal = localWindow.getAttributes();
        //3. 改变布局参数中的screenBrightness属性 的值
        paramsLocal.screenBrightness = value / 255.0f;
        //4.  将布局参数重新赋值给 窗口
        localWindow.setAttributes(paramsLocal);
    }


    /**
     * Playback stops only when the child at i is bound to a VideoViewHolder. A null or non-video
     * child leaves playback alone.
     */
    private void stopPlayingAbove(int i) {
        View FirstView = recyclerView.getLayoutManager().c(i);
        if (FirstView != null && recyclerView.g(FirstView) instanceof VideoViewHolder) {
            stopVideo();
            Logger.warn("视频列表", "停止播放上面的" + i);
        }
    }

    private void stopPlayingBelow(int i) {
        View FirstView = recyclerView.getLayoutManager().c(i);
        if (FirstView != null && recyclerView.g(FirstView) instanceof VideoViewHolder) {
            stopVideo();
            Logger.warn("视频列表", "停止播放下面的" + i);
        }
    }

    /**
     * This is a no-op until a player view has been assigned.
     */
    public void stopVideo() {
        if (videoPlayerView == null) return;
        videoPlayerView.a();
    }

    /**
     * Auto play can be switched off through autoClickEnabled, and nothing happens until the
     * RecyclerView is attached and data is present.
     */
    public void autoPlay(int i) {
        if (!autoClickEnabled) return;
        if (recyclerView != null && dataList.size() > 0) {
            // The index is remapped past filtered items before any lookup.
            i = getFilteredPosition(i, 0);
            Logger.error("视频列表", "切换到视频列表，自动播放索引第" + i + "条视频，已过滤其他条目");
            // The child is fetched one past the filtered index, which matches the currentPosition
            // + 1 used by the scroll listener, while the view type is checked at the index itself.
            View FirstView = recyclerView.getLayoutManager().c(i + 1);
            // Only view types 6 and 3 auto play, and only when autoPlay is enabled.
            if ((FirstView != null) && autoPlay && (getItemViewType(i) == 6 || getItemViewType(i) == 3)) {
                RecyclerView.ViewHolder FirstVH = recyclerView.g(FirstView);
                if (FirstVH != null && (FirstVH instanceof VideoViewHolder)) {
                    // A player in state 4 is resumed rather than restarted.
                    if (videoPlayerView != null && videoPlayerView.getPlayerState() == 4) {
                        resumeVideo();
                        Logger.warn("视频列表", "继续播放=======================");
                    } else if (videoPlayerView == null || !videoPlayerView.c()) {
                        ((VideoViewHolder) FirstVH).controllerStopPlay.performClick();
                        Logger.warn("视频列表", "自动播放开始=======================");
                    }
                }
            }
        }
    }

    public void setHeaderAutoScrollTime(){
        if(headerHolder!=null && headerHolder.headerView!=null){
            // parseInt throws if the resource is not an integer. The call is skipped when no
            // header has been bound yet.
            headerHolder.headerView.rollPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    public void stopHeaderAutoScroll(){
        if(headerHolder!=null && headerHolder.headerView!=null){
            headerHolder.headerView.rollPager.a();
        }
    }

    public AliyunVodPlayerView getVideoPlayerView() {
        return videoPlayerView;
    }

    /**
     * This only stores the mode. Rows that are already bound keep their layout until they are
     * rebound.
     */
    public void setListMode(int mode) {
        this.columnCount = mode;
    }
    /** 恢复当前视频条目的标题和分享控件，隐藏播放信息并释放播放器 */
    public void resetHolderVisibility() {
        if(currentHolder!=null){
            currentHolder.videoPlayerTitle.setVisibility(View.VISIBLE);
            currentHolder.videoPlayerShareTo.setVisibility(View.VISIBLE);
            currentHolder.videoPlayerWechat.setVisibility(View.VISIBLE);
            currentHolder.videoPlayerWechatMoments.setVisibility(View.VISIBLE);
            currentHolder.videoPlayerTag.setVisibility(View.GONE);
            currentHolder.tvVideoItemCopyright.setVisibility(View.GONE);
            currentHolder.videoPlayerSource.setVisibility(View.GONE);
            currentHolder.videoPlayerEye.setVisibility(View.GONE);
            releasePlayer();
        }

    }
    /**
     * The field is volatile so a read from another thread sees the latest write. A value of -1
     * means nothing is playing.
     */
    private volatile int playingPosition = -1;
    private int lastPlayPosition = -1;
    public void setPlayingPosition(int position) {
        playingPosition = position;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Work happens only when scrolling settles, so positioning and auto play do not run on
            // every fling frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.warn("视频列表","新视频pos: " + layoutManager.H());
                // The offset of half an item height uses itemHeight, which stays 0 until set,
                // giving no offset.
                layoutManager.f(currentPosition + 1, itemHeight/2);
                RvNewsAdapter.this.recyclerView.j(currentPosition + 1);
                // The previous row is reset and its player released before the new position is
                // recorded and auto play starts.
                resetHolderVisibility();
                setPlayingPosition(currentPosition);
                // playingPosition is passed here, and autoPlay filters it again.
                autoPlay(playingPosition);
                RvNewsAdapter.this.recyclerView.b(scrollListener);
            }
        }
    };
}
