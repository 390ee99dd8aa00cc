/*
 * Binds a mixed news feed, held as a list of string maps, to a RecyclerView. getItemViewType turns
 * each row's articleType and bigPic values into a view type number, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills it and wires click handlers that end
 * in openNewsItem, NewsItemClickListener or ArticleNavigator. filterHeaderItems moves up to
 * columnCount eligible items into one header row, which shifts every later position by an offset
 * that both position methods must compute the same way. Video rows share one AliyunVodPlayerView
 * at a time: the play button handler releases the previous player, initPlayer builds a new one and
 * playVideo starts it, while playingPosition, currentHolder and currentHolder2 carry that state
 * between binds, player callbacks and the scroll helpers.
 */
package com.galvovex.hegang.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.HeaderItemListener;
import com.galvovex.hegang.widget.TypefaceTextView;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NoticeColumn;
import com.galvovex.hegang.bean.RecCommentsBean;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.AspectRatioHelper;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.reminder.AlarmScheduler;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.hegang.newsdetail.model.PraiseStore;
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.widget.MarqueeView;
import com.galvovex.hegang.widget.MoreSpecialHorizotalList;
import com.galvovex.hegang.widget.RoundCornerTransform;
import com.galvovex.hegang.widget.ShareFunctionHorizotalList;
import com.galvovex.hegang.widget.ShareRouteHorizotalList;
import com.galvovex.hegang.widget.SingleSpecialHorizotalList;
import com.galvovex.hegang.widget.ViewPagerGridView;
import com.galvovex.hegangCommon.util.ImageUtil;
import java.math.BigDecimal;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.hegang.memberCenter.ui.NewLoginActivity;
import com.galvovex.hegang.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.widget.TypefaceTextViewNoPadding;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.SessionInfo;
import com.galvovex.hegang.common.reminder.ReminderBean;
import com.galvovex.hegang.common.reminder.ReminderDbHelper;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.util.RoundAngleFrameLayout;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.widget.RippleView;
import java.util.Date;
import java.util.Iterator;
import org.json.JSONException;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;

/**
 * Maps each view type number to a layout and holder, and forwards header item clicks to its own
 * onItemClick from RecommendGridAdapter.OnItemClickListener.
 *
 * Adapter for a news column list: it maps each adapter position to an entry of dataList and binds
 * header, sub-column, article, video, ad, notice, special, subscription and comment rows by view
 * type.
 *
 * RecyclerView adapter for the mixed news list. The holder classes below each cover one row
 * layout. The layouts differ, so a holder must only be paired with the layout that contains every
 * view it binds.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendGridAdapter.OnItemClickListener {

    /**
     * Callback that takes an adapter position. The public onItemClickListener field holds one, but
     * the holders in this class report taps through itemClickListener, which has the separate
     * OnItemClickListener type declared further down.
     */
    public interface OnNewsItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Index of the next video that the completion handler finds when the row it scrolled to is not
     * a video. scrollListener later scrolls to currentPosition + 1 and marks currentPosition as
     * the row to play.
     */
    private int currentPosition;
    /**
     * Holder of the last header row created, kept so setHeaderAutoScrollTime and
     * stopHeaderAutoScroll can reach its pager. It is null until a type 0 row has been created,
     * and both methods check for that.
     */
    private HeaderViewHolder headerHolder;
    /**
     * The one active player. initPlayer replaces it, releasePlayer and the destroyed-activity
     * check in onPrepared set it to null, and the playback helpers such as stopVideo, isPlaying
     * and resumeVideo return quietly while it is null.
     */
    private AliyunVodPlayerView videoPlayerView;
    String extraText;
    private RecommendGridAdapter recommendGridAdapter;
    private String loadTag;
    private ArrayList<HashMap<String, String>> extraDataList;
    private String cachedValue;
    /**
     * Video row that owns the active player. The play button handler, playNextVideo and the
     * completion handler set it; releasePlayer, resetHolderVisibility and handleScrollStopped read
     * it, and setVideoPlayerView needs it to be non-null.
     */
    public VideoViewHolder currentHolder;
    private boolean extraFlag;
    private SubHorizotalList subHorizontalList;
    // 数据源 ArrayList
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> headerDataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> filteredDataList = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * Column id passed to a constructor. NewsItemClickListener writes it into the clicked item's
     * logourl entry before opening the item.
     */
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
    /**
     * Whether rows show read counts, live-item read counts and publish times. The constructors
     * resolve them from ThemeData, the column and string resources. A type 19 bind overwrites all
     * three, and because these are adapter-wide fields, every row bound after it uses those
     * values.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    /**
     * 是否显示默认图
     */
    private String defaultImageFlag = "1";
    /**
     * Becomes true when column.keyword holds hideReadCount equal to 1. It is passed to the header
     * view and to the special-article list, and it feeds the read-count fallback when no ThemeData
     * branch applies.
     */
    private boolean hideReadCount = false;
    /**
     * True when the newListImageIsLeft string is exactly "0". It chooses which frame, image view
     * and live reminder a single-image row uses, and the views for the other side are hidden.
     */
    private boolean imageOnLeft = true;
    public OnNewsItemClickListener onItemClickListener = null;
    private List<ShareRouteBean> shareRouteList = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();
    private boolean playerFlag = false;
    public int itemWidth = 0;
    /**
     * itemHeight is the measured height of a video row's ratio frame, read once by a layout
     * listener during the first auto-play video bind. The scroll code uses half of it as an
     * offset, so it is 0, meaning no offset, until that first measurement.
     */
    public int itemHeight = 0;
    /** Pixels of a row left out when deciding whether the row is mostly on screen (0: the whole row counts). */
    public int itemOffset = 0;
    /** Height of the header row above the first video (0 until known). */
    public int headerHeight = 0;
    private VideoViewHolder previousHolder = null;
    /**
     * Turns auto-play and auto-advance on. The second constructor reads it from the
     * isautoplay_cache_ preference, where only the text "true" in any letter case gives true and a
     * missing value gives false. setAutoPlay overrides it at runtime.
     */
    public boolean autoClickEnabled = true;
    private boolean stateFlag = false;
    private HashMap<Integer, VideoViewHolder> videoHolders = new HashMap<>();
    /*视频播放*/
    private RecyclerView recyclerView;
    /**
     * Owning list fragment, which only the eight-argument constructor receives. The video bind
     * code and the playback callbacks call it without a null check, so rows that play video need
     * an adapter built with that constructor.
     */
    private NewsColumnRvListFragment newsFragment;
    /* 视频播放相关变量 */
    private LinearLayoutManager layoutManager;
    /**
     * Share helper obtained only in the eight-argument constructor. The WeChat, Moments and more
     * buttons of video rows use it for share info and article URLs.
     */
    private ShareHelper shareHelper;

    /**
     * The context is cast to Activity, so the adapter must be built from an Activity context. The
     * activity gives the window for brightness, the display size, the share dialog and the
     * shared-element transitions.
     */
    private Activity activity;
    Context context;
    /**
     * Number of items shown in the header row; 0 means there is no header row. filterHeaderItems
     * lowers it to the number of eligible header items, and both position mappings add it to skip
     * the header items, which stay inside dataList.
     */
    public int columnCount;
    Column column;
    /**
     * Sub-columns shown by the type 16 grid. When non-empty they also occupy a row of their own,
     * which both position mappings take into account.
     */
    public ArrayList<NewColumn> columns;
    /**
     * Number of columns in the sub-column grid: 4 unless column.keyword has showCols, in which
     * case that value is used.
     */
    private int columnSpan = 4;
    /**
     * Resize suffixes appended to image URLs. imageSuffix and gifSuffix are for single-image rows,
     * and the Big pair for three-image rows and loadImage. Each GIF variant is the same request
     * without the format,webp step, chosen when a URL ends in .gif or .GIF.
     */
    private String imageSuffix;
    private String gifSuffix;
    private String imageSuffixBig;
    private String gifSuffixBig;
    /**
     * Drawable resource used in a single-image row that has no picture when defaultImageFlag is
     * "2". The ratio setting chooses between the 4:3 and 16:9 drawables.
     */
    private int defaultImageRes;
    /**
     * Horizontal space in dp taken off the screen width before that width is split among the three
     * images of a three-image row.
     */
    private int dpMargin = 28;
    private int screenWidth;
    /**
     * Width and height in pixels of each image in a three-image row. The constructors compute them
     * once from the screen width and listThreeImageRatio.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Width-to-height ratio parsed from the listThreeArticalImageShowNormalRatio string. The image
     * height is the width divided by it.
     */
    private float listThreeImageRatio;
    /**
     * Placeholder for three-image rows and for loadImage. The first constructor sets it to the 4:3
     * or 16:9 drawable, depending on the three-image ratio string.
     */
    private Drawable defaultImage;
    /**
     * Placeholder for subscription logos and recommended-subscription tiles, also shown in place
     * of those images when images are held back off wifi.
     */
    private Drawable defaultImageDiscuss;
    /**
     * Placeholder shown while a single-image row's picture loads.
     */
    private Drawable defaultImageLeft;
    private Drawable defaultImageRatio43;
    /**
     * Placeholders for big images: adImageDrawable is used for ad rows and whenever sizeScale is
     * 3, and bigImageDrawable otherwise. They are also used as the error image and when a
     * big-image row has no picture.
     */
    private Drawable bigImageDrawable;
    private Drawable adImageDrawable;
    /**
     * Resolved theme colour: grey when themeGray is 1, themeData.themeColor parsed when themeGray
     * is 0, and the theme_color resource otherwise. onBindViewHolder recomputes it on every bind,
     * so a theme change reaches rows bound later.
     */
    int themeColor;
    /**
     * Set by the eight-argument constructor. When true, articleType "2" rows always get view type
     * 3 and bind as inline players, and notice rows are inflated with zero height.
     */
    private Boolean autoPlay = false;
    /**
     * Shared application state cast from the application context. The constructors may write
     * themeGray back to it, so the change is visible outside this adapter.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Parsed from isLivingShowVideo. A value of 0 shows the reminder button on live rows that have
     * not started yet. It stays 0 when the string is not a number, because the exception is
     * swallowed.
     */
    private int livingShowVideo;


    private boolean showOnlyTitle = false;
    private Drawable leftIcon;
    private Drawable rightIcon;
    /**
     * Shared scratch value written by getViewType and by the big-image binds. onBindViewHolder
     * only overwrites it when the item has a bigPic value, so a row without one uses whatever the
     * most recent read left behind.
     */
    private int bigPicMode = 0;

    /**
     * Set by onItemClick2 to whether any recommended subscription in the grid is currently
     * selected.
     */
    boolean hasLiveBanner = false;
    boolean hasRecBanner = false;
    /**
     * wifi 下加载图片
     */
    private boolean isWifiConnected = true;


    /**
     * Builds the adapter without a RecyclerView, fragment or share helper. Sorting items into the
     * header and resolving the display settings work as in the eight-argument constructor, but
     * video playback, sharing and the auto-play helpers need the fields that only that constructor
     * sets.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int columnCount, Column column, String columnId) {
        CacheManager.get(ReaderApplication.applicationContext);
        this.activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.columnCount = columnCount;
        this.column = column;
        this.columnId2 = columnId;
        // A custom theme (0) without a colour is downgraded to 2 on the shared ThemeData, so the
        // Color.parseColor branch just below always gets a non-empty string.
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
        // column.keyword may hold JSON. For example, {"showCols":5,"hideReadCount":1} gives a
        // 5-column grid and hidden read counts. getInt throws when hideReadCount is absent; the
        // empty catch swallows that, after showCols has already been applied.
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject JsonObject = new JSONObject(keyword);
                if (JsonObject.has("showCols")) {
                    columnSpan = JsonObject.getInt("showCols");
                }
                int hideReadCount = JsonObject.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        // isLivingShowVideo must be an integer string. Otherwise the exception is swallowed and
        // livingShowVideo keeps 0.
        try{
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        }catch (Exception e){}
        // isShowArticleDefaultImage decides how normal rows treat images: "1" hides the image when
        // a row has none, "2" shows a placeholder in its place, and any other value hides images
        // entirely.
        this.defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // The header split runs before the visibility settings, and columnCount may shrink here
        // when fewer items qualify for the header.
        filterHeaderItems(dataList);
        String showReadNumberStrNew = context.getString(R.string.isShowReadCount);
        String showVideoReadNumberStr = context.getString(R.string.isShowLiveReadCount);


        // Read-count precedence: ThemeData's global hide wins, then a column whose showColRead is
        // "1", then the isShowReadCount and isShowLiveReadCount strings, where only "0" hides. The
        // keyword's hideReadCount only enters the last branch, which runs when themeData is null.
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
        // Publish times follow the same order: the global hide, then the column's showColPubTime
        // of "1", then an isShowPublishTime string of "0". Any other combination shows them.
        String showPublishTimeStr = context.getString(R.string.isShowPublishTime);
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
        // leftImageShowNormalRatio selects the single-image suffix and placeholder. "1.3334"
        // requests 240 by 180, "1.7778" requests 240 by 135 with the 16:9 drawables, and any other
        // value falls back to 240 by 180.
        String ratio1  = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (ratio1.equals("1.3334")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp"; //宽4:高3
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            // A downloaded placeholder replaces the bundled drawable only when ThemeData names a
            // placeholderImg and the matching file exists under AppPaths.rootDir. Otherwise the
            // resource drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()){
                defaultImageLeft = new BitmapDrawable(BitmapUtils
                        .decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
            }else {
                defaultImageLeft = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_left);
            }
        }else if (ratio1.equals("1.7778")){
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp"; //宽16:高9
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()){
                defaultImageLeft = new BitmapDrawable(BitmapUtils
                        .decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
            }else {
                defaultImageLeft = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_big);
            }
        }else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()){
                defaultImageLeft = new BitmapDrawable(BitmapUtils
                        .decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
            }else {
                defaultImageLeft = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_left);
            }
        }

        // The image goes on the left only when the newListImageIsLeft string is exactly "0"; any
        // other value puts it on the right.
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0") ? true : false;

        // Each placeholder below uses the same rule: the file decoded from AppPaths.rootDir when
        // placeholderImg is set and that file exists, otherwise the bundled drawable. This one is
        // the 16:9 big-image placeholder.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()){
            bigImageDrawable = new BitmapDrawable(BitmapUtils
                    .decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
        }else{
            bigImageDrawable = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_big);
        }

        // Placeholder for ad rows and for big images drawn with sizeScale 3.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md31.png").exists()){
            adImageDrawable = new BitmapDrawable(BitmapUtils
                    .decodeFile(AppPaths.rootDir + "/bitmap_md31.png"));
        }else{
            adImageDrawable = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_ad);
        }

        // Placeholder for subscription logos and tiles.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md11.png").exists()){
            defaultImageDiscuss = new BitmapDrawable(BitmapUtils
                    .decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
        }else{
            defaultImageDiscuss = context.getResources().getDrawable(
                    R.drawable.ic_topic_discuss_image11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()){
            defaultImageRatio43 = new BitmapDrawable(BitmapUtils
                    .decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
        }else {
            defaultImageRatio43 = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_left);
        }

        // Voice and video icons. onBindViewHolder converts them to bitmaps on each bind for the
        // small tag next to a title.
        leftIcon = context.getResources().getDrawable(
                R.drawable.icon_sub_voice);
        rightIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);
        // With the wifi-only setting on, images load only if wifi was connected when the adapter
        // was built, because nothing later in this class reassigns the flag. Without the setting,
        // images always load.
        if ((themeData != null) && themeData.isWiFi) {
            isWifiConnected = NetworkUtils.isWifiConnected(context);
        } else {//默认显示
            isWifiConnected = true;
        }
        //获取屏幕宽度
        WindowManager wm = activity.getWindowManager();
        // Screen width in pixels from the default display, used for the three-image size below.
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        Logger.info("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);

        // Float.valueOf throws when listThreeArticalImageShowNormalRatio is not numeric, and
        // nothing here catches it.
        listThreeImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

        String ratio2 = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // Three-image rows use the same two ratio strings: "1.7778" gives 240 by 135 with the 16:9
        // placeholder, and anything else gives 240 by 180 with the 4:3 one.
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

        // The three images share the screen width minus 28dp. Example: a 1080px screen at density
        // 3 gives (1080 - 84) / 3 = 332px per image, and a ratio of 1.3334 gives a height of
        // (int)(332 / 1.3334) = 248px.
        imageWidth = (screenWidth - CommonUtils.dpToPx(context, dpMargin)) / 3;
        imageHeight = (int) (imageWidth / listThreeImageRatio);

        Logger.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    /**
     * Holder whose itemView is itself the NewHeaderView built in onCreateViewHolder, so the cast
     * in the constructor holds only for views built there.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }

    }

    /**
     * Maps a brightness level of 0 to 255 onto the window's 0-to-1 scale; 128 gives about 0.502.
     * It changes only this activity's window, not the system setting.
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
     * Pauses the shared player when the row at adapter position i is laid out and is a video row.
     * The player is paused whichever row owns it, and a row that is not on screen is ignored.
     */
    private void stopPlayingAbove(int i) {
        View FirstView = recyclerView.getLayoutManager().findViewByPosition(i);
        if (FirstView != null && recyclerView.getChildViewHolder(FirstView) instanceof VideoViewHolder) {
            stopVideo();
            Logger.warn("视频列表", "停止播放上面的" + i);
        }
    }

    /**
     * Same check as stopPlayingAbove. playNextVideo calls it for direction 1, with the row below
     * the new target.
     */
    private void stopPlayingBelow(int i) {
        View FirstView = recyclerView.getLayoutManager().findViewByPosition(i);
        if (FirstView != null && recyclerView.getChildViewHolder(FirstView) instanceof VideoViewHolder) {
            stopVideo();
            Logger.warn("视频列表", "停止播放下面的" + i);
        }
    }

    /**
     * Pauses through pausePlay and returns when no player exists.
     */
    public void stopVideo() {
        if (videoPlayerView == null) return;
        videoPlayerView.pausePlay();
    }

    /**
     * Starts or resumes playback at the first video at or after data index i. The view looked up
     * is at adapter position i + 1, while the type check uses i. A player in state 4 is resumed;
     * otherwise, if nothing is playing, the row's play button is clicked, which builds a fresh
     * player.
     */
    public void autoPlay(int i) {
        if (!autoClickEnabled) return;
        if (recyclerView != null && dataList.size() > 0) {
            i = findVideoIndex(i, 0);
            Logger.error("视频列表", "切换到视频列表，自动播放索引第" + i + "条视频，已过滤其他条目");
            View FirstView = recyclerView.getLayoutManager().findViewByPosition(i + 1);
            if ((FirstView != null) && autoPlay && (getItemViewType(i) == 6 || getItemViewType(i) == 3)) {
                RecyclerView.ViewHolder FirstVH = recyclerView.getChildViewHolder(FirstView);
                if (FirstVH != null && (FirstVH instanceof VideoViewHolder)) {
                    if (videoPlayerView != null && videoPlayerView.getPlayerState() == 4) {
                        resumeVideo();
                        Logger.warn("视频列表", "继续播放=======================");
                    } else if (videoPlayerView == null || !videoPlayerView.isPlaying()) {
                        ((VideoViewHolder) FirstVH).controllerStopPlay.performClick();
                        Logger.warn("视频列表", "自动播放开始=======================");
                    }
                }
            }
        }
    }

    /**
     * Applies the headrViewIsAutoScrollTime string as the header pager's delay. Integer.parseInt
     * throws if the string is not a whole number. Nothing happens before a header row exists.
     */
    public void setHeaderAutoScrollTime(){
        if(headerHolder!=null && headerHolder.headerView!=null){
            headerHolder.headerView.rollPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    /**
     * Pauses the header pager; does nothing before a header row exists.
     */
    public void stopHeaderAutoScroll(){
        if(headerHolder!=null && headerHolder.headerView!=null){
            headerHolder.headerView.rollPager.pause();
        }
    }

    public AliyunVodPlayerView getVideoPlayerView() {
        return videoPlayerView;
    }

    /**
     * Changes the header item count without calling filterHeaderItems or notifying the list, so
     * headerList and the position offsets reflect the new count only after the next setData.
     */
    public void setListMode(int mode) {
        this.columnCount = mode;
    }
    /** 恢复当前视频条目的标题和分享控件，隐藏播放信息并释放播放器 */
    public void resetHolderVisibility() {
        // Runs before any other row starts playing, so the previous row gets its title and share
        // icons back and the single player is destroyed by releasePlayer.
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
     * Adapter position of the row meant to play, -1 before any. It is written by the play button
     * handler, the completion callback, handleScrollStopped, playNextVideo and the constructors,
     * and read when binds decide whether to click play themselves.
     */
    private volatile int playingPosition = -1;
    /**
     * Position of the last video row whose detail screen was opened. seekVideo only seeks while it
     * still equals playingPosition.
     */
    private int lastPlayPosition = -1;
    public void setPlayingPosition(int position) {
        playingPosition = position;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }
    /**
     * One-shot listener. When scrolling goes idle it places row currentPosition + 1 itemHeight/2
     * below the top, releases the old player, marks currentPosition as playing, calls autoPlay for
     * it, and then removes itself.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.warn("视频列表","新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                layoutManager.scrollToPositionWithOffset(currentPosition + 1, itemHeight/2);
                RvNewsAdapter.this.recyclerView.scrollToPosition(currentPosition + 1);
                resetHolderVisibility();
                setPlayingPosition(currentPosition);
                autoPlay(playingPosition);
                RvNewsAdapter.this.recyclerView.removeOnScrollListener(scrollListener);
            }
        }
    };
    /**
     * Page index passed to the header view and to ArticleNavigator when opening news and image
     * detail screens.
     */
    public int pageIndex = 0;
    /**
     * Last visible video row, recorded by playVideo and by the completion handler. When the row
     * that should play next has no view yet, that handler plays this one instead.
     */
    private VideoViewHolder currentHolder2;
    /**
     * Items shown in the header row, filled by filterHeaderItems. Its size caps the header's page
     * count, and a non-empty list hides the notice row's top spacer.
     */
    private ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
    private Drawable placeholder;


    /**
     * Holder for the rotating recommended-comments row (type 26). ButterKnife binds all five views
     * by id, so the layout must contain each of them.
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

    /**
     * Holder for type 23. The horizontal list is added into ll_gallery at bind time.
     */
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for types 22 and 25. Each bind empties ll_gallery and adds a new special-article list
     * to it.
     */
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderSingleSpecial(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for type 21: one subscription's logo, title and more button.
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;


        ViewHolderSingleSub(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for type 20. Each bind empties ll_gallery and adds a new subscription list, which is
     * also kept in horizontalList.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderRecSub(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for the special header row (type 19): number, title and more link.
     */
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


    /**
     * Holder for the sub-column grid row (type 16).
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for ad rows (type 8). layoutAdRatio takes the ratio for non-GIF images.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder{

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

    //创建View，类型0为头部视图
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view;
        // The type numbers come from getItemViewType. Types 1 and 3 to 6 share one layout whose
        // VideoViewHolder serves both article rows and inline video rows; 9 to 14 share the
        // big-image layout; 16, 20, 22, 23 and 25 share the sub-column layout with different
        // holders. Every type getViewType can return needs a case here, because anything else
        // reaches return null.
        switch (viewtype) {
            case 0:
                // The header gets one page per header item, capped by headerList's size, and sends
                // taps to openNewsItem with no title view to turn grey.
                view = new NewHeaderView(context, Math.min(columnCount, headerList.size()), pageIndex,
                        Double.parseDouble(context.getResources().getString(R.string.headrViewRatio)),
                        hideReadCount, column, new HeaderItemListener() {
                    @Override
                    public void onHeaderItemClick(HashMap<String, String> map) {
                        RvNewsAdapter.this.openNewsItem(null, map);
                    }
                });
                headerHolder = new HeaderViewHolder(view);
                return headerHolder;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                return new VideoViewHolder(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                return new ViewHolderImageNomal(view);
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                return new ViewHolderBig(view);
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                return new ViewHolderAd(view);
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
                view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSubColumn(view);
            case 17:
                view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                return new ViewHolderRec(view);
            case 18:
                // With autoPlay on, the notice row keeps its holder but is given zero height, so
                // it takes no space in a video list.
                if (!autoPlay) {

                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    return new ViewHolderQuick(view);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    ViewHolderQuick holderQuick = new ViewHolderQuick(view);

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
        return null;
    }
    /**
     * Overwritten by the cid of each bound item that has one. The link to the full
     * recommended-subscription list sends whatever value the latest bind left here.
     */
    String columnId;
    /**
     * Adapter of the logged-out recommended-subscription grid. This adapter is passed as its
     * listener, so taps come back through onItemClick2.
     */
    private RecommendGridAdapter subRecommendAdapter;
    private String categoryName;
    /**
     * Backing maps of that grid, rebuilt on each bind with id, url and name keys. onItemClick2
     * reads and writes their state key.
     */
    private ArrayList<HashMap<String, String>> items;
    /**
     * Comma-joined ids of the selected recommended subscriptions, rebuilt by onItemClick2 after
     * each tap.
     */
    private String pageTag;

    /**
     * Praised state returned by PraiseStore after the latest like request; it decides which like
     * icon is shown.
     */
    private boolean isBannerShown = false;
    /**
     * List built by the most recent type 20 bind. onFlagEvent forwards subscription-state events
     * to it.
     */
    private SubHorizotalList horizontalList;
    private String subscribeUrl = "";
    /**
     * Map keys for the start and end times of live, activity, vote and question items, written as
     * escapes. buildTimeStatus, getViewType, the type 7 bind, openNewsItem and
     * ReminderClickListener read item values under these keys.
     */
    private String liveStartLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activityStartLabel = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activityEndLabel = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartLabel = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String endTimeLabel = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndLabel = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
    /**
     * Checked by onBindViewHolder's position mapping together with columns before it skips the
     * sub-column row.
     */
    private boolean hasSubColumns;
    /**
     * Receives taps from ViewHolderBig and ViewHolderImageNomal, with the holder's adapter
     * position at tap time.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * Shown after the special number as "/count" in type 19 rows that have a specialSub value.
     */
    private int specialCount;
    /**
     * Scratch lists for the share dialog, cleared and refilled on every tap of a video row's more
     * button.
     */
    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();
    private boolean loadMoreEnabled;
    /**
     * Holds the measured height of a video row's bottom bar, taken once by a layout listener; 0
     * until that listener has run.
     */
    public int scrollState = 0;
    private VideoViewHolder playingHolder;
    /**
     * Maps each position started through the play button to its holder.
     */
    private HashMap<Integer, VideoViewHolder> videoHolderMap = new HashMap<>();
    private Drawable defaultImageRight;
    private int themeGrey;
    private float fontScale;

    /**
     * Callback with the adapter position of a tapped big-image or three-image row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Reads the row's map once into display values (title, tag, relative times, formatted read
     * count, picture URLs, filtered recommendation lists) and then fills the holder chosen by view
     * type. Click handlers capture position and read dataList at that raw position when tapped, so
     * they see the list as it is at that moment.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        // Rounded outline used behind the type label, stroked with the colour chosen below.
        // themeColor is refreshed on every bind.
        GradientDrawable drawableTag = new GradientDrawable();
        drawableTag.setCornerRadius(30);
        // Both icons are converted on every bind: bd marks audio items and bd1 video items in the
        // small tag next to titles.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(leftIcon);
        Bitmap bitmap1 = BitmapUtils.drawableToBitmap(rightIcon);
        if (themeData.themeGray == 1) {
            drawableTag.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            drawableTag.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColor = Color.parseColor(themeData.themeColor);

        } else {
            drawableTag.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        BitmapDrawable bd1 = new BitmapDrawable(bitmap1);

        // Map the adapter position to the data index, skipping the header and sub-column rows
        int index;
        // Turns the adapter position into a dataList index in the same way as getItemViewType:
        // skip the header and sub-column rows, then add columnCount to step over the items taken
        // into the header. Example with no sub-columns and columnCount 3: position 1 maps to 1 - 1
        // + 3 = 3, the fourth item.
        if (columnCount > 0 && hasSubColumns && columns != null && columns.size() > 0 && position >= 2) {
            index = position - 2;
        } else {
            index = position;
        }
        if (columnCount == 0 && hasSubColumns && columns != null && columns.size() > 0 && index > 0) {
            index = index - 1;
        }

        if ((columns == null || columns.size() <= 0) && columnCount != 0) {
            if (columnCount > 0) {
                index = index - 1;
            }
        }
        index = index + columnCount;

        final HashMap<String, String> item;
        // A position past the end of dataList gives a null item, and the field extraction below is
        // skipped for it.
        if (dataList.size() > index) {
            item = dataList.get(index);
        } else {
            item = null;
        }
        String title = null;
        String type = null;
        String relativeTime = null;
        String relativeTime2 = null;
        String readCount = null;
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String imgUrl = null;
        String tag = null;
        String isCopyright = null;
        String recID = null;
        String subName = null;
        String subUrl = null;
        String specialSub = null;
        String recName = null;
        String recType = null;
        String parentID = null;
        String recTag = null;
        String videoUrl = null;
        String noticeJson = null;
        String specialJson = null;
        String countPraise = null;
        String countClick = null;
        // Final so the tile click handlers created below can read the filtered subscriptions after
        // this method returns.
        final List<RecSubColumn.RecSubsBean> recSubsList = new ArrayList<RecSubColumn.RecSubsBean>();
        List<RecSubColumn.RecArticlesBean> recArticlesList = new ArrayList<RecSubColumn.RecArticlesBean>();
        String defaultText = "";

        if (item != null) {
            recID = item.get("fileID");
            title = item.get("title");
            tag = item.get("tag");
            // Tags are cut to 8 characters, so "ABCDEFGHIJ" shows as "ABCDEFGH".
            if (tag != null && tag.length() > 8) {
                tag = tag.substring(0, 8);
            }
            if (item.containsKey("noticeJson")) {
                noticeJson = item.get("noticeJson");
            }
            if (item.containsKey("specialJson")) {
                specialJson = item.get("specialJson");
            }
            if (item.containsKey("specialSub")) {
                specialSub = item.get("specialSub");
            }
            if (item.containsKey("recName")) {
                recName = item.get("recName");
            }
            if (item.containsKey("recType")) {
                recType = item.get("recType");
            }
            if (item.containsKey("parentID")) {
                parentID = item.get("parentID");
            }
            if (item.containsKey("recTag")) {
                recTag = item.get("recTag");
            }
            // A recID value replaces the fileID read above.
            if (item.containsKey("recID")) {
                recID = item.get("recID");
            }
            if (item.containsKey("countPraise")) {
                countPraise = item.get("countPraise");
            }
            if (item.containsKey("countClick")) {
                countClick = item.get("countClick");
            }
            if (item.containsKey("videoUrl")) {
                videoUrl = item.get("videoUrl");
            }
            // Only subscriptions that are not hidden are shown
            if (item.containsKey("recSubs")) {
                List<RecSubColumn.RecSubsBean> list = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(item.get("recSubs"));
                if (list != null) {
                    recSubsList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsHide() == 0) {
                            recSubsList.add(list.get(i));
                        }
                    }
                }
            }

            // Recommended articles keep only the entries whose isTop is 0.
            if (item.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> list2 = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(item.get("recArticles"));
                if (list2 != null) {
                    recArticlesList.clear();
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).getIsTop() == 0) {
                            recArticlesList.add(list2.get(i));
                        }
                    }
                }
            }

            // Relative times. A missing or empty time leaves the value null, and the publish-time
            // views then keep their current text.
            String publishTime = item.get("publishTime");
            if (publishTime != null && !publishTime.equals("")) {
                relativeTime = DateUtil.toRelativeTime(publishTime);
            }

            // realPublishTime takes priority over publishTime for special articles (type "3") in
            // single-image and big-image rows.
            String realPublishTime = item.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                relativeTime2 = DateUtil.toRelativeTime(realPublishTime);
            }
            if (item.containsKey("isCopyright")) {
                isCopyright = item.get("isCopyright");
            }
            pic1 = item.get("pic1");
            pic2 = item.get("pic2");
            pic3 = item.get("pic3");
            imgUrl = item.get("imgUrl");
            type = item.get("articleType");

            // Read counts above 10000 are scaled to tens of thousands with one decimal, rounded
            // half up (setScale mode 4), and followed by the escaped unit: 12345 becomes 1.2.
            // Exactly 10000 and less print the raw number. Live items (type "6") use people_join
            // and others people_read. A non-numeric countClick throws.
            if (!StringUtils.isEmpty(item.get("countClick"))) {
                int countClick2 = Integer.parseInt(item.get("countClick"));
                if (countClick2 > 10000) {
                    if ("6".equals(type)) {
                        BigDecimal bigDecimal = new BigDecimal(countClick2 * 0.0001);
                        readCount = bigDecimal.setScale(1, 4) + "\u4e07" + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        BigDecimal bigDecimal2 = new BigDecimal(countClick2 * 0.0001);
                        readCount = bigDecimal2.setScale(1, 4) + "\u4e07" + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else if ("6".equals(type)) {
                    readCount = (item.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join));
                } else {
                    readCount = (item.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read));
                }
            }

            // cid is stored in the adapter-wide columnId field, not in a local, so later binds
            // overwrite it.
            if (item.containsKey("cid")) {
                columnId = item.get("cid");
            }
            if (item.containsKey("subname")) {
                subName = item.get("subname");
            }
            if (item.containsKey("suburl")) {
                subUrl = item.get("suburl");
            }
        }

        // isflag is read at the raw adapter position, not at index; an empty value gives -1. In
        // article rows 0 gives a thin inset separator and any other value a thick full-width band;
        // video rows show the band only for 2.
        String flag;
        if (dataList.size() > position) {
            HashMap<String, String> hashMap = dataList.get(position);
            flag = hashMap.get("isflag");
        } else {
            flag = "";
        }

        int isFlag;
        if (StringUtils.isEmpty(flag)) {
            isFlag = -1;
        } else {
            isFlag = StringUtils.toInt(flag);
        }

        switch (itemType) {
            // The header already holds its pages, so rebinding only hands it the items and the
            // page count.
            case 0: {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                viewHolder.headerView.setHeaders(headerList);
                viewHolder.headerView.setPageCount(columnCount);
                break;
            }

            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                // A type 3 row binds as an inline player only when autoPlay is on; otherwise it
                // continues to the article path after this block.
                if (autoPlay && itemType == 3) {
                    // On the first such bind, layout listeners record the bottom bar's height into
                    // scrollState and the ratio frame's height into itemHeight, each running once
                    // after layout.
                    if (scrollState == 0) {
                        ((VideoViewHolder) holder).videoBottomLayout.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        scrollState = ((VideoViewHolder) holder).videoBottomLayout.getHeight();
                                        // removeOnGlobalLayoutListener exists only from API 16, so
                                        // on older devices the listener stays registered and keeps
                                        // reassigning the value.
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            ((VideoViewHolder) holder).videoBottomLayout.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                    }

                    if (itemHeight == 0) {
                        ((VideoViewHolder) holder).ratioFrameLayout.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        itemHeight = ((VideoViewHolder) holder).ratioFrameLayout.getHeight();
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            ((VideoViewHolder) holder).ratioFrameLayout.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                    }

                    if (itemType == 4) {
                        ((VideoViewHolder) holder).llVideoPlayer.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).llVideoPlayer.setVisibility(View.VISIBLE);
                    }

                    VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    videoHolder.itemNomalTitleLay.setVisibility(View.GONE);
                    videoHolder.includeNomal.setVisibility(View.GONE);
                    videoHolder.includeNomalThreeImages.setVisibility(View.GONE);
                    if (isFlag == 2) {
                        videoHolder.viewNomalLine.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoHolder.viewNomalLine
                                .getLayoutParams();
                        layoutParams.height = CommonUtils.dpToPx(context, 4);
                        layoutParams.rightMargin = CommonUtils.dpToPx(context, 0);
                        layoutParams.leftMargin = CommonUtils.dpToPx(context, 0);
                        videoHolder.viewNomalLine.setLayoutParams(layoutParams);
                    } else {
                        videoHolder.viewNomalLine.setVisibility(View.GONE);
                    }
                    videoHolder.videoTitle = title;
                    videoHolder.tvVideoItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyTagStyle(videoHolder.tvVideoItemCopyright);
                    }

                    videoHolder.videoPlayerTitle.setText(StringUtils.formatText(title));
                    // A column whose showColRead is "1" hides the view count and its icon;
                    // otherwise both are shown.
                    if (!StringUtils.isEmpty(column.showColRead) && column.showColRead.equals("1")) {
                        videoHolder.videoPlayerSource.setVisibility(View.GONE);
                        videoHolder.videoPlayerEye.setVisibility(View.GONE);
                    } else {
                        videoHolder.videoPlayerSource.setVisibility(View.VISIBLE);
                        videoHolder.videoPlayerEye.setVisibility(View.VISIBLE);
                    }

                    // The view count is countClick parsed as an integer, so "0012" shows as 12. A
                    // missing or non-numeric value throws here.
                    videoHolder.videoPlayerSource.setText("" + Integer.valueOf(item.get("countClick")));

                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.videoPlayerTag.setVisibility(View.VISIBLE);
                        videoHolder.videoPlayerTag.setText(tag);
                    } else {
                        videoHolder.videoPlayerTag.setVisibility(View.GONE);
                    }
                    // The share buttons stay hidden in the idle row; onPrepared shows them once a
                    // player in this row is ready.
                    videoHolder.videoPlayerShareTo.setVisibility(View.GONE);
                    videoHolder.videoPlayerWechatMoments.setVisibility(View.GONE);
                    videoHolder.videoPlayerWechat.setVisibility(View.GONE);
                    // A zero like count is hidden with INVISIBLE, so the row keeps its spacing.
                    if (countPraise.equals("0")) {
                        videoHolder.videoPlayerLikeCount.setVisibility(View.INVISIBLE);
                    } else {
                        videoHolder.videoPlayerLikeCount.setVisibility(View.VISIBLE);
                    }
                    videoHolder.videoPlayerLikeCount.setText(countPraise);

                    // The like icons follow PraiseStore's local record for this fileID, not the
                    // server count.
                    String fileID = dataList.get(position).get("fileID");
                    updateLikeIcons(PraiseStore.getInstance().isPraised(fileID), videoHolder);

                    videoHolder.videoTopBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Cover image from pic1 with the big placeholder; grey themes desaturate it
                    // after the load request.
                    Glide.with(context).load(pic1)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_big).into(videoHolder.videoTopBg);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(videoHolder.videoTopBg);
                    }

                    final String finalTitle = title;
                    final String finalVideoUrl = videoUrl;
                    // Play button: awards score event "5" the first time a logged-in user plays an
                    // unread article and records a view event. It then releases any previous
                    // player, builds a new one in this row, makes the row currentHolder and starts
                    // the URL. autoPlay, playNextVideo and the completion handler all start
                    // playback by clicking this button.
                    videoHolder.controllerStopPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context,
                                    Integer.valueOf(dataList.get(position).get("fileID")).intValue())) {
                                Account account = ReaderApplication.getInstace().getAccountInfo();
                                if (account != null) {
                                    ScoreManager.getInstance().commitScoreEvent("5", "" + account.getUid());
                                }
                            }
                            submitPraise(false, null, dataList.get(position).get("fileID"), -1, "0");
                            playingPosition = position;
                            resetHolderVisibility();
                            initPlayer((VideoViewHolder) holder, finalTitle);
                            currentHolder = (VideoViewHolder) holder;

                            videoHolderMap.put(getPlayingPosition(), currentHolder);
                            if (videoPlayerView != null) {
                                playVideo(videoPlayerView, finalVideoUrl, finalTitle);
                            } else {
                                playVideo((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0),
                                        finalVideoUrl, finalTitle);
                            }
                        }
                    });
                    // Rebinding the row at playingPosition starts it again through the play
                    // button, but only with auto-play enabled and while the fragment reports its
                    // page as visible with video enabled.
                    if (autoClickEnabled && position == playingPosition && newsFragment.isCurrentVisiblePage() && newsFragment.isCurrentPageVideoEnabled()) {
                        videoHolder.controllerStopPlay.performClick();
                    }

                    // Detail tap: records a view, then stores the progress bar value as currentPos
                    // when this row is the one playing and something is playing; otherwise
                    // currentPos is empty. The player is paused in every case before the detail
                    // screen opens, and lastPlayPosition lets seekVideo match the return.
                    videoHolder.videoPlayerDetail.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (ClickUtil.isFastClick()) {
                                return;
                            }

                            submitPraise(false, null, dataList.get(position).get("fileID"), -1, "0");

                            lastPlayPosition = position;
                            HashMap<String, String> clickedItem = dataList.get(position);
                            if (currentHolder != null) {
                                if (lastPlayPosition != getPlayingPosition()) {
                                    clickedItem.put("currentPos", "");
                                } else if (isPlaying()) {
                                    Logger.error("\u89c6\u9891\u5217\u8868", "\u6b63\u5728\u64ad\u653e");
                                    clickedItem.put("currentPos", "" + ((long) currentHolder.bottomProgressBar.getProgress()));
                                } else {
                                    clickedItem.put("currentPos", "");
                                    Logger.error("\u89c6\u9891\u5217\u8868", "\u6ca1\u6709\u64ad\u653e");
                                }
                                stopVideo();
                            } else {
                                stopVideo();
                                clickedItem.put("currentPos", "");
                            }
                            clickedItem.put("isShowReadCount", "" + showReadCount);
                            ArticleNavigator.openVideoOrNews(context, clickedItem);

                        }
                    });

                    // A like is sent only when PraiseStore has none for this fileID; otherwise
                    // submitPraise just shows the already-praised toast. countPraise travels in
                    // the position argument, so an empty reply can show countPraise + 1.
                    videoHolder.llLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtil.isFastClick()) {
                                return;
                            }
                            String fileID = dataList.get(position).get("fileID");
                            boolean isPraised = PraiseStore.getInstance().isPraised(fileID);
                            submitPraise(!isPraised, (VideoViewHolder) holder, fileID, Integer.valueOf(
                                    dataList.get(position).get("countPraise")).intValue(), "2");
                        }
                    });

                    // Direct WeChat Moments share with the title, pic1 and an article URL built
                    // from fileID. It also sets the fragment's needsResumeRefresh flag. fileID
                    // must be numeric for Integer.valueOf.
                    videoHolder.videoPlayerWechatMoments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newsFragment.needsResumeRefresh = true;
                            shareHelper.setShareInfo(categoryName, dataList.get(position).get("fileID"), "0", "3");
                            shareHelper.sharePlatform("", dataList.get(position).get("title"), "",
                                    dataList.get(position).get("pic1"),
                                    shareHelper.buildNewsUrl(Integer.valueOf(dataList.get(position).get("fileID")).intValue(), context),
                                    ShareSDK.getPlatform(WechatMoments.NAME));
                        }
                    });
                    // The same direct share for WeChat chat.
                    videoHolder.videoPlayerWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newsFragment.needsResumeRefresh = true;
                            shareHelper.setShareInfo(categoryName, dataList.get(position).get("fileID"), "0", "3");
                            shareHelper.sharePlatform("", dataList.get(position).get("title"), "",
                                    dataList.get(position).get("pic1"),
                                    shareHelper.buildNewsUrl(Integer.valueOf(dataList.get(position).get("fileID")).intValue(), context),
                                    ShareSDK.getPlatform(Wechat.NAME));
                        }
                    });

                    // More button: refills the shared route and function lists and shows a bottom
                    // dialog. Every route carries pic1, and all but copy-link carry videoUrl as
                    // the link; copy-link carries the built article URL instead.
                    videoHolder.videoPlayerMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareRoutes.clear();
                            shareFunctions.clear();

                            HashMap<String, String> shareItem = dataList.get(position);
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechat, context.getResources()
                                    .getString(R.string.ssdk_wechat), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechatmements, context.getResources()
                                    .getString(R.string.ssdk_wechatmoments), shareItem.get("pic1"), shareItem
                                    .get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qq, context.getResources()
                                    .getString(R.string.ssdk_qq), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qzone, context.getResources()
                                    .getString(R.string.ssdk_qzone), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_sina, context.getResources()
                                    .getString(R.string.ssdk_sinaweibo), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_message, context.getResources()
                                    .getString(R.string.ssdk_shortmessage), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.dialog_email, context.getResources()
                                    .getString(R.string.ssdk_email), shareItem.get("pic1"), shareItem.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_copy, context.getResources()
                                    .getString(R.string.logo_share_copylink), shareItem.get("pic1"),
                                    shareHelper.buildNewsUrl(Integer.valueOf(shareItem.get("fileID")).intValue(), context)));

                            // Two function entries for the same item and position; only the first
                            // receives the dialog reference below.
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_comment, "\u8bc4\u8bba", position,
                                    dataList.get(position)));
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "\u6536\u85cf",
                                    position, dataList.get(position)));

                            View contentView = LayoutInflater.from(context).inflate(R.layout.share_popup, null, false);
                            final Dialog dialog = new Dialog(context, R.style.style_dialog);
                            dialog.setContentView(contentView);
                            dialog.show();
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.live_circle_bg);

                            // The dialog is 95% of the display width, so a 1080px display gives
                            // 1026px, and its height wraps the content.
                            Display d = activity.getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
                            wmParams.width = (int) (d.getWidth() * 0.95);
                            wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(wmParams);

                            TextView tv_cancle = (TypefaceTextView) contentView.findViewById(R.id.tv_cancle);
                            LinearLayout ll_gallery_shareroute = (LinearLayout) contentView.findViewById(R.id.ll_gallery_shareroute);
                            LinearLayout ll_gallery_function = (LinearLayout) contentView.findViewById(R.id.ll_gallery_function);

                            ShareRouteHorizotalList horizotalList_1 = new ShareRouteHorizotalList(activity, context, shareRoutes,
                                    dataList.get(position).get("title"),
                                    shareHelper.buildNewsUrl(Integer.valueOf(dataList.get(position).get("fileID")).intValue(), context),
                                    dataList.get(position).get("fileID"));
                            if (ll_gallery_shareroute != null) {
                                ll_gallery_shareroute.removeAllViews();
                            }
                            if (ll_gallery_shareroute.getChildCount() < 1) {
                                ll_gallery_shareroute.addView(horizotalList_1);
                            }

                            ShareFunctionHorizotalList horizotalList_2 = new ShareFunctionHorizotalList(activity, context, shareFunctions);
                            if (ll_gallery_function != null) {
                                ll_gallery_function.removeAllViews();
                            }
                            if (ll_gallery_function.getChildCount() < 1) {
                                ll_gallery_function.addView(horizotalList_2);
                            }

                            shareFunctions.get(0).setDialog(dialog);
                            tv_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });

                    break;
                }

                // Article path of the shared layout: the player part is hidden, then either the
                // three-image block or the single-image block is shown.
                VideoViewHolder viewHolderActive4Nomal = (VideoViewHolder) holder;
                viewHolderActive4Nomal.llVideoPlayer.setVisibility(View.GONE);
                viewHolderActive4Nomal.includeNomal.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.includeNomalThreeImages.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.viewNomalLine.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.itemNomalTitleLay.setVisibility(View.GONE);

                viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.VISIBLE);
                viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.VISIBLE);
                TextView titleView;
                // The three-image block is used only for plain news (type "0") that has pic1, pic2
                // and pic3 all set.
                if (type != null && type.equals("0") && !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {

                    viewHolderActive4Nomal.includeNomal.setVisibility(View.GONE);
                    viewHolderActive4Nomal.includeNomalThreeImages.setVisibility(View.VISIBLE);

                    viewHolderActive4Nomal.saImgNewsRoundImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderActive4Nomal.saImgNewsRoundImage1.setAdjustViewBounds(true);
                    // defaultImageFlag "1" hides a missing image, "2" shows defaultImage in its
                    // place, and any other value hides the image. Each URL gets the Big suffix, or
                    // its GIF form for .gif files.
                    if ("1".equals(defaultImageFlag)) {
                        viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context)
                                    .load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderActive4Nomal.saImgNewsRoundImage1);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage1);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context)
                                    .load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderActive4Nomal.saImgNewsRoundImage1);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage1);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage1.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderActive4Nomal.saImgNewsRoundImage1.setVisibility(View.GONE);
                    }

                    // All three images get the computed imageWidth by imageHeight, and the first
                    // two add a 6dp right gap.
                    LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParamsImg.rightMargin = CommonUtils.dpToPx(context, 6);
                    viewHolderActive4Nomal.saImgNewsRoundImage1.setLayoutParams(layoutParamsImg);

                    viewHolderActive4Nomal.saImgNewsRoundImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderActive4Nomal.saImgNewsRoundImage2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderActive4Nomal.saImgNewsRoundImage2);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage2);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderActive4Nomal.saImgNewsRoundImage2);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage2);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage2.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderActive4Nomal.saImgNewsRoundImage2.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams layoutParamsImg2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParamsImg2.rightMargin = CommonUtils.dpToPx(context, 6);
                    viewHolderActive4Nomal.saImgNewsRoundImage2.setLayoutParams(layoutParamsImg2);

                    viewHolderActive4Nomal.saImgNewsRoundImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderActive4Nomal.saImgNewsRoundImage3.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic3 + ((pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderActive4Nomal.saImgNewsRoundImage3);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage3);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic3 + ((pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderActive4Nomal.saImgNewsRoundImage3);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderActive4Nomal.saImgNewsRoundImage3);
                            }
                        } else {
                            viewHolderActive4Nomal.saImgNewsRoundImage3.setImageDrawable(defaultImage);
                        }
                    } else {
                        viewHolderActive4Nomal.saImgNewsRoundImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParamsImg3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    viewHolderActive4Nomal.saImgNewsRoundImage3.setLayoutParams(layoutParamsImg3);

                    viewHolderActive4Nomal.tvNewsItemTitle1.setText(StringUtils.formatText(title));
                    titleView = viewHolderActive4Nomal.tvNewsItemTitle1;
                    viewHolderActive4Nomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyTagStyle(viewHolderActive4Nomal.tvNewsItemCopyright1);
                    }
                    // Live items (type "6") follow the live read-count setting, and all others
                    // follow the normal one.
                    if (type != null && type.equals("6")) {
                        viewHolderActive4Nomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderActive4Nomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }

                    viewHolderActive4Nomal.tvReadCount1.setText(readCount);
                    if (!StringUtils.isEmpty(relativeTime) && showPublishTime) {
                        viewHolderActive4Nomal.tvNewsItemPublishTime1.setText(relativeTime);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderActive4Nomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderActive4Nomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderActive4Nomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    // The small tag icon shows for video articles (type "2").
                    if (type != null && type.equals("2")) {
                        viewHolderActive4Nomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderActive4Nomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    // When the value under the escaped key is longer than three characters, its
                    // last three decide: "mp3" in any letter case shows the voice icon, and
                    // anything else hides the tag. A missing or shorter value keeps the type-based
                    // visibility and gets the video icon.
                    String subfix1 = item.get("\u97f3\u9891\u6587\u4ef6");
                    if (subfix1 != null && subfix1.length() > 3) {
                        subfix1 = subfix1.substring(subfix1.length() - 3, subfix1.length());
                        Logger.error("subfix", subfix1);
                        if (subfix1 != null && subfix1.equalsIgnoreCase("mp3")) {
                            viewHolderActive4Nomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderActive4Nomal.imgNewsItemTag1.setBackgroundDrawable(bd);
                        } else {
                            viewHolderActive4Nomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderActive4Nomal.imgNewsItemTag1.setBackgroundDrawable(bd1);
                    }

                    viewHolderActive4Nomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // Articles already read get a dark grey title; the others get the normal
                    // colour.
                    if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                        viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(type) && type.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                            viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                } else {
                    // Single-image block: imageOnLeft chooses the frame and image view, and the
                    // pair on the other side is hidden.
                    viewHolderActive4Nomal.includeNomal.setVisibility(View.VISIBLE);
                    viewHolderActive4Nomal.includeNomalThreeImages.setVisibility(View.GONE);
                    viewHolderActive4Nomal.leftImageFrame.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    viewHolderActive4Nomal.rightImageFrame.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    viewHolderActive4Nomal.saImgNewsImageRou.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    viewHolderActive4Nomal.saImgNewsImageRightRou.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);

                    // With flag "1", a missing picture hides both the image and its frame. With
                    // "2", the defaultImageRes drawable fills the image and is cropped to centre.
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageLeft)
                                    .into(imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (imageOnLeft ? viewHolderActive4Nomal.leftImageFrame
                                    : viewHolderActive4Nomal.rightImageFrame).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context)
                                    .load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageLeft)
                                    .into(imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setImageResource(defaultImageRes);
                            (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? viewHolderActive4Nomal.saImgNewsImageRou : viewHolderActive4Nomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }

                    viewHolderActive4Nomal.tvNewsItemTitle.setText(StringUtils.formatText(title));
                    titleView = viewHolderActive4Nomal.tvNewsItemTitle;
                    viewHolderActive4Nomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyTagStyle(viewHolderActive4Nomal.tvNewsItemCopyright);
                    }

                    if (type != null && type.equals("6")) {
                        viewHolderActive4Nomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderActive4Nomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderActive4Nomal.tvReadCount.setText(readCount);
                    if (type.equals("3") && !StringUtils.isEmpty(relativeTime2)) {
                        viewHolderActive4Nomal.tvNewsItemPublishTime.setText(relativeTime2);
                    } else if (!StringUtils.isEmpty(relativeTime)) {
                        viewHolderActive4Nomal.tvNewsItemPublishTime.setText(relativeTime);
                    }

                    viewHolderActive4Nomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderActive4Nomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderActive4Nomal.tvNewsItemTag.setText(tag);
                    } else {
                        viewHolderActive4Nomal.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    if (type != null && type.equals("2")) {
                        viewHolderActive4Nomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderActive4Nomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    String subfix1 = item.get("\u97f3\u9891\u6587\u4ef6");
                    if (subfix1 != null && subfix1.length() > 3) {
                        subfix1 = subfix1.substring(subfix1.length() - 3, subfix1.length());
                        Logger.error("subfix", subfix1);
                        if (subfix1 != null && subfix1.equalsIgnoreCase("mp3")) {
                            viewHolderActive4Nomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderActive4Nomal.imgNewsItemTag.setBackgroundDrawable(bd);
                        } else {
                            viewHolderActive4Nomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderActive4Nomal.imgNewsItemTag.setBackgroundDrawable(bd1);
                    }

                    viewHolderActive4Nomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                    // Special articles (type "3") get the special label; its colours follow the
                    // grey, custom-theme or default style.
                    if (type != null && type.equals("3")) {
                        viewHolderActive4Nomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (type != null && type.equals("6")) {
                        // Live items: buildTimeStatus gives livingStatus 0 before the start, 1
                        // while live and 2 after the end, with showTime being the time left until
                        // the start or the end.
                        HashMap<String, String> livingStatusMap = buildTimeStatus(item, "living");

                        Logger.error("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        // An empty status means the times were missing, unparseable or out of
                        // order; the generic live label is then shown.
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderActive4Nomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderActive4Nomal.tvNewsItemLivingTime.setText(livingStatusMap
                                    .get("showTime") + ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_start));

                            if (themeData.themeGray == 1) {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }

                            // The status string is parsed again, and a non-numeric value leaves
                            // -1, which falls through to the generic live label.
                            int status = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    status = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (status == 0) {
                                viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_prepare));

                                if (themeData.themeGray == 1) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.one_key_grey));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.sub_item_text_ks));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }
                                // The reminder button shows before the start only when
                                // isLivingShowVideo is 0.
                                if (livingShowVideo == 0) {
                                    (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }

                                // The reminder text depends on whether an alarm is already
                                // scheduled for this fileID, which must be numeric.
                                if (!AlarmScheduler.isScheduled(context, Integer.valueOf(item.get("fileID")).intValue())) {
                                    (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(viewHolderActive4Nomal.tvNewsLivingReminder, item));
                            } else if (1 == status) {
                                (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_going));
                                if (themeData.themeGray == 1) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.one_key_grey));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.sub_item_text_jx));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }

                                viewHolderActive4Nomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderActive4Nomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") +
                                        ReaderApplication.getInstace().getResources()
                                                .getString(R.string.special_end));

                            } else if (2 == status) {
                                (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_gone));

                                if (themeData.themeGray == 1) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.one_key_grey));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.text_color_999));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                viewHolderActive4Nomal.tvNewsItemLivingTime.setVisibility(View.GONE);

                            } else {
                                (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.one_key_grey));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                                } else {
                                    viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                            .getColor(R.color.sub_lite_blue));
                                    viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }

                            }
                        } else {
                            (imageOnLeft ? viewHolderActive4Nomal.tvNewsLivingReminder : viewHolderActive4Nomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            viewHolderActive4Nomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderActive4Nomal.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_lite_blue));
                                viewHolderActive4Nomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }

                        }

                        // Live rows show the type label instead of the tag and hide the publish
                        // time.
                        viewHolderActive4Nomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderActive4Nomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderActive4Nomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        viewHolderActive4Nomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                        viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(type) && type.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                            viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderActive4Nomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }

                // Row tap goes through NewsItemClickListener with the map at the raw position and
                // the title view shown by this row.
                viewHolderActive4Nomal.newsListNomalParLay.setOnClickListener(
                        new NewsItemClickListener(titleView, dataList.get(position), position));
                viewHolderActive4Nomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                viewHolderActive4Nomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                // isFlag 0 draws a 0.5dp line inset by 8dp on both sides; any other value draws a
                // 4dp full-width band.
                if (isFlag == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderActive4Nomal.viewNomalLine
                            .getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(context, 0.5f);
                    layoutParams.rightMargin = CommonUtils.dpToPx(context, 8);
                    layoutParams.leftMargin = CommonUtils.dpToPx(context, 8);
                    viewHolderActive4Nomal.viewNomalLine.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderActive4Nomal.viewNomalLine
                            .getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(context, 4);
                    layoutParams.rightMargin = CommonUtils.dpToPx(context, 0);
                    layoutParams.leftMargin = CommonUtils.dpToPx(context, 0);
                    viewHolderActive4Nomal.viewNomalLine.setLayoutParams(layoutParams);
                }
                break;
            }
            // Gallery row (articleType "1" without big picture): all three images are always
            // shown, with defaultImage for a missing picture whatever defaultImageFlag says.
            case 2: {
                ViewHolderImageNomal viewHolderImageNomal = (ViewHolderImageNomal) holder;
                viewHolderImageNomal.layNewsNomalTitle.setVisibility(View.GONE);

                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatText(title));
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readCount);
                if (!StringUtils.isEmpty(relativeTime) && showPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(relativeTime);
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }

                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);

                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderImageNomal.tvNewsItemCopyright);
                }

                viewHolderImageNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);

                viewHolderImageNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic1)) {
                    Glide.with(context)
                            .load(pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImageNomal.saImgNewsImageRou1);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderImageNomal.saImgNewsImageRou1);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(defaultImage);
                }

                viewHolderImageNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                viewHolderImageNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic2)) {
                    Glide.with(context)
                            .load(pic2 + ((pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImageNomal.saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderImageNomal.saImgNewsImageRou2);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(defaultImage);
                }

                viewHolderImageNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                viewHolderImageNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderImageNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic3)) {
                    Glide.with(context)
                            .load(pic3 + ((pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))) ? gifSuffixBig : imageSuffixBig))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImageNomal.saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderImageNomal.saImgNewsImageRou3);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(defaultImage);
                }

                LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParamsImg.rightMargin = CommonUtils.dpToPx(context, 6);

                LinearLayout.LayoutParams layoutParamsImg2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParamsImg2.rightMargin = CommonUtils.dpToPx(context, 6);

                LinearLayout.LayoutParams layoutParamsImg3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);

                viewHolderImageNomal.saImgNewsImageRou1.setLayoutParams(layoutParamsImg);
                viewHolderImageNomal.saImgNewsImageRou2.setLayoutParams(layoutParamsImg2);
                viewHolderImageNomal.saImgNewsImageRou3.setLayoutParams(layoutParamsImg3);

                if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                viewHolderImageNomal.layNewsNomalContext.setOnClickListener(
                        new NewsItemClickListener(viewHolderImageNomal.tvNewsItemTitle, dataList.get(position), position));
                viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                if (isFlag == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView
                            .getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(context, 0.5f);
                    layoutParams.rightMargin = CommonUtils.dpToPx(context, 8);
                    layoutParams.leftMargin = CommonUtils.dpToPx(context, 8);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView
                            .getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(context, 4);
                    layoutParams.rightMargin = CommonUtils.dpToPx(context, 0);
                    layoutParams.leftMargin = CommonUtils.dpToPx(context, 0);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParams);
                }
                break;
            }
            // Activity, vote or question row. The kind follows the first non-empty start time,
            // checked in the order activity, vote, question; the text "null" in any letter case
            // counts as empty.
            case 7: {
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + item.toString());
                ViewHolderBig viewHolderActive = (ViewHolderBig) holder;
                viewHolderActive.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderActive.tvNewsItemTitle.setText(StringUtils.formatText(title));
                viewHolderActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderActive.tvReadCount.setText(readCount);

                String endTimeActivity = item.get(activityEndLabel);
                String startTimeActivity = item.get(activityStartLabel);
                String startTimeVote = item.get(voteStartLabel);
                String endTimeVote = item.get(endTimeLabel);
                String startTimeAskVote = item.get(askStartLabel);
                String endTimeAskVote = item.get(askEndLabel);

                String activityKind;
                HashMap<String, String> statusMap;
                String endTime;
                String startTime;
                // For each kind found, startTime and endTime both become showTime from
                // buildTimeStatus. The fallback with no kind keeps the raw activity times and has
                // no status map.
                if (startTimeActivity != null && !"null".equalsIgnoreCase(startTimeActivity) && startTimeActivity.length() > 0) {
                    activityKind = "active";
                    statusMap = buildTimeStatus(item, "active");
                    endTime = statusMap.get("showTime");
                    startTime = endTime;
                } else if (startTimeVote != null && !"null".equalsIgnoreCase(startTimeVote) && startTimeVote.length() > 0) {
                    activityKind = "vote";
                    statusMap = buildTimeStatus(item, "vote");
                    endTime = statusMap.get("showTime");
                    startTime = endTime;
                } else if (startTimeAskVote == null || "null".equalsIgnoreCase(startTimeAskVote) || startTimeAskVote.length() <= 0) {
                    startTime = startTimeActivity;
                    activityKind = "";
                    statusMap = null;
                    endTime = endTimeActivity;
                } else {
                    activityKind = "ask";
                    statusMap = buildTimeStatus(item, "ask");
                    endTime = statusMap.get("showTime");
                    startTime = endTime;
                }

                // Status labels: 0 waiting, 1 in progress (question items get their own label),
                // and 2 a kind-specific replay label, after which the publish time is hidden.
                viewHolderActive.tvNewsItemType.setVisibility(View.VISIBLE);
                if (statusMap != null && !StringUtils.isEmpty(statusMap.get("livingStatus"))) {
                    if ("0".equals(statusMap.get("livingStatus"))) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace()
                                .getResources().getString(R.string.special_wait_start));

                        if (themeData.themeGray == 1) {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.sub_item_text_ks));
                            viewHolderActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(endTime)) {
                            viewHolderActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderActive.tvNewsItemPublishTime.setText(startTime +
                                    ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(statusMap.get("livingStatus"))) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_starting));

                        if (themeData.themeGray == 1) {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.sub_item_text_jx));
                            viewHolderActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }

                        if (!StringUtils.isEmpty(endTime)) {
                            viewHolderActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderActive.tvNewsItemPublishTime.setText(endTime +
                                    ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(activityKind)) {
                            viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (statusMap.get("livingStatus").equals("2")) {
                        if ("active".equalsIgnoreCase(activityKind)) {
                            viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(activityKind)) {
                            viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(activityKind)) {
                            viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }

                        if (themeData.themeGray == 1) {
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderActive.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderActive.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.text_color_999));
                        }
                        if (!StringUtils.isEmpty(endTime)) {
                            viewHolderActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderActive.tvNewsItemPublishTime.setText(endTime +
                                    ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(activityKind)) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(activityKind)) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    } else if ("ask".equalsIgnoreCase(activityKind)) {
                        viewHolderActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    }
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderActive.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderActive.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderActive.tvNewsItemCopyright.setVisibility(View.GONE);

                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderActive.tvNewsItemCopyright);
                }

                viewHolderActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                // Big picture size: bigPic 1 gives sizeScale 5 and a 720 by 405 request, and any
                // other value gives sizeScale 3 and 720 by 240. AspectRatioHelper turns sizeScale
                // into the frame's ratio, and sizeScale 3 uses adImageDrawable as placeholder and
                // error image.
                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
                    }
                    int sizeScale;
                    if (bigPicMode == 2 || bigPicMode != 1) {
                        sizeScale = 3;
                    } else {
                        sizeScale = 5;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                    // GIF URLs get the same resize request without the format,webp step.
                    String url = pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")))
                            ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    Glide.with(context).load(url)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                            .error(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                            .into(viewHolderActive.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderActive.imgNewsItemBigImageRou);
                    }
                } else {
                    // Without a picture: bigPic 0 or 2 gives sizeScale 3, 1 gives 5, and any other
                    // value 0. Only 3 shows adImageDrawable; the others show bigImageDrawable.
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
                    }
                    int sizeScale;
                    if (bigPicMode != 2 && bigPicMode != 0) {
                        if (bigPicMode == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    viewHolderActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                    viewHolderActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                }
                if (type != null && type.equals("2")) {
                    viewHolderActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderActive.imgNewsItemTag.setVisibility(View.GONE);
                }
                // Here any non-empty value under the escaped key shows the voice icon, unlike the
                // mp3 suffix check in the normal rows.
                String audio = item.get("\u97f3\u9891\u6587\u4ef6");
                if (audio != null && audio.length() > 0) {
                    viewHolderActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderActive.imgNewsItemTag.setBackgroundDrawable(bd);
                } else {
                    viewHolderActive.imgNewsItemTag.setBackgroundDrawable(bd1);
                }
                viewHolderActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderActive.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                    viewHolderActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                viewHolderActive.layNewsItemBigLay.setOnClickListener(
                        new NewsItemClickListener(viewHolderActive.tvNewsItemTitle, dataList.get(position), position));
                viewHolderActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                if (isFlag == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderActive.newsItemBigTopView
                            .getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(context, 0.5f);
                    layoutParams.rightMargin = CommonUtils.dpToPx(context, 8);
                    layoutParams.leftMargin = CommonUtils.dpToPx(context, 8);
                    viewHolderActive.newsItemBigTopView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderActive.newsItemBigTopView
                            .getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(context, 4);
                    layoutParams.rightMargin = CommonUtils.dpToPx(context, 0);
                    layoutParams.leftMargin = CommonUtils.dpToPx(context, 0);
                    viewHolderActive.newsItemBigTopView.setLayoutParams(layoutParams);
                }
                break;
            }
            // Ad row: a non-GIF image gets a ratio from the item's sizeScale (3 if missing or not
            // a number) and a 720 by 240 request, while a GIF URL loads unchanged. The top view
            // shows only for columns whose columnStyle matches the escaped string.
            case 8: {
                ViewHolderAd viewHolderAd = (ViewHolderAd) holder;
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatText(title));
                viewHolderAd.vNewsItem.setVisibility(View.VISIBLE);
                viewHolderAd.imgNewsItemImage.setVisibility(View.GONE);
                viewHolderAd.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                viewHolderAd.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderAd.imgNewsItemImageRou.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(imgUrl)) {
                    String url = imgUrl;
                    if (!url.endsWith(".gif") && !url.endsWith(".GIF")) {
                        int sizeScale;
                        if (item != null && !StringUtils.isEmpty(MapUtil.getStringValue(item, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(item.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                        url = url + ((url != null && (url.endsWith(".gif") || url.endsWith(".GIF")))
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    }
                    Glide.with(context).load(url)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(adImageDrawable).into(viewHolderAd.imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderAd.imgNewsItemImageRou);
                    }
                } else {
                    viewHolderAd.imgNewsItemImageRou.setImageDrawable(adImageDrawable);
                }
                if (column != null && "\u89c6\u9891".equals(column.columnStyle)) {
                    viewHolderAd.vNeworold.setVisibility(View.VISIBLE);
                } else {
                    viewHolderAd.vNeworold.setVisibility(View.GONE);
                }
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            // Big-image rows for types 9 to 15: the same labels as the article path, with
            // sizeScale 5 unless bigPic is 2.
            case 15: {
                ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);

                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatText(title));
                if (type != null && type.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readCount);
                if (type.equals("3") && !StringUtils.isEmpty(relativeTime2)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(relativeTime2);
                } else if (!StringUtils.isEmpty(relativeTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(relativeTime);
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                }
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                if (type != null && type.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                    } else if (themeData.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (type != null && type.equals("6")) {
                    HashMap<String, String> livingStatusMap = buildTimeStatus(item, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_item_text_ks));
                            }
                            // The reminder's text and listener are set, but the reminder stays
                            // hidden in this layout.
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(item.get("fileID")).intValue())) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(
                                    new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, item));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_going));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_item_text_jx));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.text_color_999));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_lite_blue));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawableTag);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.sub_lite_blue));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }

                viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);

                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // Default 5 (a 720 by 405 request); bigPic 2 switches to 3 (720 by 240).
                    int sizeScale = 5;
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
                    }
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);

                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));

                    String url = pic1 + ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")))
                            ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    Glide.with(context).load(url)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                            .error(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                            .into(viewHolderBig.imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
                    }
                    int sizeScale;
                    if (bigPicMode != 2 && bigPicMode != 0) {
                        if (bigPicMode == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));

                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);

                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                }
                if (type != null && type.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                String subfix = item.get("\u97f3\u9891\u6587\u4ef6");
                if (subfix != null && subfix.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bd);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(bd1);
                }
                if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(type) && type.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(item, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }

                viewHolderBig.layNewsItemBigLay.setOnClickListener(
                        new NewsItemClickListener(viewHolderBig.tvNewsItemTitle, dataList.get(position), position));
                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (isFlag == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView
                            .getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(context, 0.5f);
                    layoutParams.rightMargin = CommonUtils.dpToPx(context, 8);
                    layoutParams.leftMargin = CommonUtils.dpToPx(context, 8);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView
                            .getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(context, 4);
                    layoutParams.rightMargin = CommonUtils.dpToPx(context, 0);
                    layoutParams.leftMargin = CommonUtils.dpToPx(context, 0);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                }

                break;
            }
            // Sub-column grid with columnSpan columns. The grid is added only to an empty gallery,
            // so a recycled holder keeps the grid from its first bind.
            case 16: {
                if (columns != null && columns.size() > 0) {
                    ViewPagerGridView gridView = new ViewPagerGridView(context, columns, columnSpan, isFlag);
                    ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) holder;
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(gridView);
                    }
                } else {
                    ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) holder;
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }

                break;
            }
            // Recommended subscriptions: logged-in users see up to four named tiles, and
            // logged-out users a selectable grid of up to 20 entries.
            case 17: {
                ViewHolderRec viewHolderRec;
                if (recSubsList.size() > 0) {
                    if (themeData.isLogins) {
                        viewHolderRec = (ViewHolderRec) holder;
                        viewHolderRec.itemSubHomeRecLogins.setVisibility(View.VISIBLE);
                        viewHolderRec.itemSubHomeRecLogouts.setVisibility(View.GONE);
                        // Lists of exactly four, three, two or one entries each set their own
                        // visible tiles; tile 1 is filled for every non-empty list.
                        if (recSubsList.size() == 4) {
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem4.setVisibility(View.VISIBLE);

                            viewHolderRec.tvRecItem2.setText(recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());
                            viewHolderRec.tvRecItem3.setText(recSubsList.get(2).getColumnName() == null || recSubsList.get(2).getColumnName().equals("") ? "" : recSubsList.get(2).getColumnName().toString());
                            viewHolderRec.tvRecItem4.setText(recSubsList.get(3).getColumnName() == null || recSubsList.get(3).getColumnName().equals("") ? "" : recSubsList.get(3).getColumnName().toString());

                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);

                            viewHolderRec.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem3.setAdjustViewBounds(true);

                            viewHolderRec.ivRecItem4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem4.setAdjustViewBounds(true);

                            // When images are held back off wifi, the tiles show
                            // defaultImageDiscuss instead of loading.
                            if (!isWifiConnected) {
                                viewHolderRec.ivRecItem2.setImageDrawable(defaultImageDiscuss);
                                viewHolderRec.ivRecItem3.setImageDrawable(defaultImageDiscuss);
                                viewHolderRec.ivRecItem4.setImageDrawable(defaultImageDiscuss);
                            } else {
                                Glide.with(context)
                                        .load(recSubsList.get(1).getImgUrl() == null || recSubsList.get(1).getImgUrl().equals("") ? "" : recSubsList.get(1).getImgUrl().toString())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDiscuss).into(viewHolderRec.ivRecItem2);

                                Glide.with(context)
                                        .load(recSubsList.get(2).getImgUrl() == null || recSubsList.get(2).getImgUrl().equals("") ? "" : recSubsList.get(2).getImgUrl().toString())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDiscuss).into(viewHolderRec.ivRecItem3);

                                Glide.with(context)
                                        .load(recSubsList.get(3).getImgUrl() == null || recSubsList.get(3).getImgUrl().equals("") ? "" : recSubsList.get(3).getImgUrl().toString())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDiscuss).into(viewHolderRec.ivRecItem4);
                                if (themeData.themeGray == 1) {
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem4);
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem3);
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem2);
                                }
                            }

                        } else if (recSubsList.size() == 3) {
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);

                            viewHolderRec.tvRecItem2.setText(recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());
                            viewHolderRec.tvRecItem3.setText(recSubsList.get(2).getColumnName() == null || recSubsList.get(2).getColumnName().equals("") ? "" : recSubsList.get(2).getColumnName().toString());

                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);

                            viewHolderRec.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem3.setAdjustViewBounds(true);

                            if (!isWifiConnected) {
                                viewHolderRec.ivRecItem2.setImageDrawable(defaultImageDiscuss);
                                viewHolderRec.ivRecItem3.setImageDrawable(defaultImageDiscuss);
                            } else {
                                Glide.with(context)
                                        .load(recSubsList.get(1).getImgUrl() == null || recSubsList.get(1).getImgUrl().equals("") ? "" : recSubsList.get(1).getImgUrl().toString())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDiscuss).into(viewHolderRec.ivRecItem2);

                                Glide.with(context)
                                        .load(recSubsList.get(2).getImgUrl() == null || recSubsList.get(2).getImgUrl().equals("") ? "" : recSubsList.get(2).getImgUrl().toString())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDiscuss).into(viewHolderRec.ivRecItem3);
                                if (themeData.themeGray == 1) {
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem3);
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem2);
                                }
                            }

                        } else if (recSubsList.size() == 2) {
                            viewHolderRec.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderRec.ivRecItem2.setAdjustViewBounds(true);
                            viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecItem3.setVisibility(View.GONE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);
                            viewHolderRec.tvRecItem2.setText(recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());

                            if (!isWifiConnected) {
                                viewHolderRec.ivRecItem2.setImageDrawable(defaultImageDiscuss);
                            } else {
                                Glide.with(context)
                                        .load(recSubsList.get(1).getImgUrl() == null || recSubsList.get(1).getImgUrl().equals("") ? "" : recSubsList.get(1).getImgUrl().toString())
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDiscuss).into(viewHolderRec.ivRecItem2);
                                if (themeData.themeGray == 1) {
                                    ImageUtil.toGrayscale(viewHolderRec.ivRecItem2);
                                }
                            }

                        } else if (recSubsList.size() == 1) {
                            viewHolderRec.layRecItem2.setVisibility(View.GONE);
                            viewHolderRec.layRecItem3.setVisibility(View.GONE);
                            viewHolderRec.layRecItem4.setVisibility(View.GONE);
                        }
                        viewHolderRec.tvRecItem1.setText(recSubsList.get(0).getColumnName() == null || recSubsList.get(0).getColumnName().equals("") ? "" : recSubsList.get(0).getColumnName().toString());
                        viewHolderRec.ivRecItem1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderRec.ivRecItem1.setAdjustViewBounds(true);
                        if (!isWifiConnected) {
                            viewHolderRec.ivRecItem1.setImageDrawable(defaultImageDiscuss);
                        } else {
                            Glide.with(context)
                                    .load(recSubsList.get(0).getImgUrl() == null || recSubsList.get(0).getImgUrl().equals("") ? defaultText : recSubsList.get(0).getImgUrl().toString())
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDiscuss).into(viewHolderRec.ivRecItem1);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderRec.ivRecItem1);
                            }
                        }

                        final ImageView iv_item_sub_home_rec_logins_author_1 = viewHolderRec.ivRecItem1;
                        // Tile tap opens the subscription detail with cid, name and a 480 by 480
                        // logo URL, using the tile image as a shared element named by the column
                        // id. Subscribe_style 0 selects SubDetailActivityK and any other value
                        // NewSubDetailActivityK; a fast repeat tap is ignored.
                        viewHolderRec.layRecItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent subDetailIntent = new Intent();
                                    subDetailIntent.putExtra("cid", recSubsList.get(0).getColumnID() + "" == null || (recSubsList.get(0).getColumnID() + "").equals("") ? "" : recSubsList.get(0).getColumnID() + "");
                                    subDetailIntent.putExtra("news_title", recSubsList.get(0).getColumnName() == null || recSubsList.get(0).getColumnName().equals("") ? "" : recSubsList.get(0).getColumnName().toString());
                                    subDetailIntent.putExtra("columnFullName", recSubsList.get(0).getColumnName() == null || recSubsList.get(0).getColumnName().equals("") ? "" : recSubsList.get(0).getColumnName().toString());
                                    subDetailIntent.putExtra("logourl", recSubsList.get(0).getImgUrl() == null ? "" : recSubsList.get(0).getImgUrl().toString() + (recSubsList.get(0).getImgUrl() != null && (recSubsList.get(0).getImgUrl().toString().endsWith(".gif") || recSubsList.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                    ActivityOptionsCompat compat1 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) iv_item_sub_home_rec_logins_author_1, "" + recSubsList.get(0).getColumnID()));

                                    int Subscribe_style = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (Subscribe_style == 0) {
                                        Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, NewSubDetailActivityK.class);
                                    }

                                    // The transition bundle is passed only from API 16; older
                                    // devices start the screen without it.
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(subDetailIntent, compat1.toBundle());
                                    } else {
                                        context.startActivity(subDetailIntent);
                                    }
                                }
                            }
                        });

                        final ImageView iv_item_sub_home_rec_logins_author_2 = viewHolderRec.ivRecItem2;
                        // The same as tile 1, for the second entry.
                        viewHolderRec.layRecItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent subDetailIntent = new Intent();
                                    subDetailIntent.putExtra("cid", recSubsList.get(1).getColumnID() + "" == null || (recSubsList.get(1).getColumnID() + "").equals("") ? "" : recSubsList.get(1).getColumnID() + "");
                                    subDetailIntent.putExtra("news_title", recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());
                                    subDetailIntent.putExtra("columnFullName", recSubsList.get(1).getColumnName() == null || recSubsList.get(1).getColumnName().equals("") ? "" : recSubsList.get(1).getColumnName().toString());
                                    subDetailIntent.putExtra("logourl", recSubsList.get(1).getImgUrl() == null ? "" : recSubsList.get(1).getImgUrl().toString() + (recSubsList.get(1).getImgUrl() != null && (recSubsList.get(1).getImgUrl().toString().endsWith(".gif") || recSubsList.get(1).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                    ActivityOptionsCompat compat2 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) iv_item_sub_home_rec_logins_author_2, "" + recSubsList.get(1).getColumnID()));

                                    int Subscribe_style = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (Subscribe_style == 0) {
                                        Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, NewSubDetailActivityK.class);
                                    }

                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(subDetailIntent, compat2.toBundle());
                                    } else {
                                        context.startActivity(subDetailIntent);
                                    }
                                }
                            }
                        });

                        final ImageView iv_item_sub_home_rec_logins_author_3 = viewHolderRec.ivRecItem3;
                        // The same as tile 1, for the third entry.
                        viewHolderRec.layRecItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent subDetailIntent = new Intent();
                                    subDetailIntent.putExtra("cid", recSubsList.get(2).getColumnID() + "" == null || (recSubsList.get(2).getColumnID() + "").equals("") ? "" : recSubsList.get(2).getColumnID() + "");
                                    subDetailIntent.putExtra("news_title", recSubsList.get(2).getColumnName() == null || recSubsList.get(2).getColumnName().equals("") ? "" : recSubsList.get(2).getColumnName().toString());
                                    subDetailIntent.putExtra("columnFullName", recSubsList.get(2).getColumnName() == null || recSubsList.get(2).getColumnName().equals("") ? "" : recSubsList.get(2).getColumnName().toString());
                                    subDetailIntent.putExtra("logourl", recSubsList.get(2).getImgUrl() == null ? "" : recSubsList.get(2).getImgUrl().toString() + (recSubsList.get(2).getImgUrl() != null && (recSubsList.get(2).getImgUrl().toString().endsWith(".gif") || recSubsList.get(2).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                    ActivityOptionsCompat compat3 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) iv_item_sub_home_rec_logins_author_3, "" + recSubsList.get(2).getColumnID()));

                                    int Subscribe_style = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (Subscribe_style == 0) {
                                        Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, NewSubDetailActivityK.class);
                                    }

                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(subDetailIntent, compat3.toBundle());
                                    } else {
                                        context.startActivity(subDetailIntent);
                                    }
                                }

                            }
                        });

                        final ImageView iv_item_sub_home_rec_logins_author_4 = viewHolderRec.ivRecItem4;
                        // The same as tile 1, for the fourth entry.
                        viewHolderRec.layRecItem4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent subDetailIntent = new Intent();
                                    subDetailIntent.putExtra("cid", recSubsList.get(3).getColumnID() + "" == null || (recSubsList.get(3).getColumnID() + "").equals("") ? "" : recSubsList.get(3).getColumnID() + "");
                                    subDetailIntent.putExtra("news_title", recSubsList.get(3).getColumnName() == null || recSubsList.get(3).getColumnName().equals("") ? "" : recSubsList.get(3).getColumnName().toString());
                                    subDetailIntent.putExtra("columnFullName", recSubsList.get(3).getColumnName() == null || recSubsList.get(3).getColumnName().equals("") ? "" : recSubsList.get(3).getColumnName().toString());
                                    subDetailIntent.putExtra("logourl", recSubsList.get(3).getImgUrl() == null ? "" : recSubsList.get(3).getImgUrl().toString() + (recSubsList.get(3).getImgUrl() != null && (recSubsList.get(3).getImgUrl().toString().endsWith(".gif") || recSubsList.get(3).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                    ActivityOptionsCompat compat4 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create((View) iv_item_sub_home_rec_logins_author_4, "" + recSubsList.get(3).getColumnID()));

                                    int Subscribe_style = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (Subscribe_style == 0) {
                                        Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + Subscribe_style);
                                        subDetailIntent.setClass(context, NewSubDetailActivityK.class);
                                    }

                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(subDetailIntent, compat4.toBundle());
                                    } else {
                                        context.startActivity(subDetailIntent);
                                    }
                                }
                            }
                        });

                        // Lists with four or more entries show the title link, which opens the
                        // full list for the adapter-wide columnId.
                        if (recSubsList.size() >= 4) {
                            viewHolderRec.tvRecTitle.setVisibility(View.VISIBLE);
                            viewHolderRec.layRecTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtil.isFastClick()) {
                                        Intent intent1 = new Intent();
                                        intent1.setClass(context, SubHomeMoreActivityK.class);
                                        intent1.putExtra("cid", columnId);
                                        context.startActivity(intent1);
                                    }
                                }
                            });
                        } else {
                            viewHolderRec.tvRecTitle.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderRec = (ViewHolderRec) holder;
                        viewHolderRec.itemSubHomeRecLogins.setVisibility(View.GONE);
                        viewHolderRec.itemSubHomeRecLogouts.setVisibility(View.VISIBLE);

                        // The grid takes at most 20 entries, so a list of 25 shows the first 20.
                        items = new ArrayList<HashMap<String, String>>();
                        int count = 0;
                        if (recSubsList.size() > 0) {
                            if (recSubsList.size() >= 20) {
                                count = 20;
                            } else {
                                count = recSubsList.size();
                            }
                        }

                        for (int i = 0; i < count; i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", "" + recSubsList.get(i).getColumnID());
                            map.put("url", "" + recSubsList.get(i).getImgUrl());
                            map.put("name", "" + recSubsList.get(i).getColumnName());
                            items.add(map);
                        }
                        subRecommendAdapter = new RecommendGridAdapter(items, context, activity, this);
                        viewHolderRec.subRecommendGv.setAdapter(subRecommendAdapter);
                        viewHolderRec.subRecommendTv.setTextColor(themeColor);
                        viewHolderRec.subRecommendTv
                                .setOnClickListener(new SubscribeClickListener(this, holder));
                        ((GradientDrawable) viewHolderRec.subRecommendTv.getBackground()).setStroke(1, themeColor);

                        // Grid height is rows of four at 120dp each plus 20dp: 9 entries need 3
                        // rows, which is 380dp.
                        int rowHeight = CommonUtils.dpToPx(context, 120);
                        int rows = items.size() / 4;
                        if (items.size() % 4 > 0) {
                            rows++;
                        }

                        ViewGroup.LayoutParams layoutParams = viewHolderRec.subRecommendGv.getLayoutParams();
                        layoutParams.height = rows * rowHeight + CommonUtils.dpToPx(context, 20);
                        viewHolderRec.subRecommendGv.setLayoutParams(layoutParams);
                        subRecommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    View view = new View(context);
                    view.setMinimumHeight(0);
                }

                break;
            }
            // Notice row parsed from noticeJson: noticeType 2 shows an image and a marquee of
            // titles, and any other type shows a list of up to three titles with short tags.
            case 18: {
                if (noticeJson != null) {
                    ViewHolderQuick viewHolderQuick = (ViewHolderQuick) holder;
                    viewHolderQuick.quickMarquee.reset();
                    final NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
                    if (noticeColumn.getColumn().getNoticeType() == 2) {
                        viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        viewHolderQuick.newsListQuickNormalItem.setVisibility(View.GONE);
                        viewHolderQuick.vQuickTop.setVisibility(headerList != null && headerList.size() > 0 ? View.GONE : View.VISIBLE);
                        Glide.with(context)
                                .load(noticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.new_list_quick_item_image).dontAnimate()
                                .into(viewHolderQuick.imgQuickMarquee);
                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(viewHolderQuick.imgQuickMarquee);
                        }
                        List<String> titles = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        // The marquee shows min(noticeCount, list size) titles, so a count of 5
                        // with 3 entries shows 3.
                        int noticeCount = noticeColumn.getColumn().getNoticeCount();
                        int size = noticeColumn.getList().size();
                        if (size >= noticeCount) {
                            for (int i = 0; i < noticeCount; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        }
                        MarqueeView quickMarquee = viewHolderQuick.quickMarquee;
                        quickMarquee.setOnClickListener(quickMarquee);
                        viewHolderQuick.quickMarquee.showNotices(titles);
                        viewHolderQuick.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int itemIndex) {
                                // A marquee tap turns the entry back into a map through Gson and
                                // parseJsonToMap before opening it.
                                String json = new Gson().toJson((Object) noticeColumn.getList().get(itemIndex));
                                HashMap<String, String> newsMap = parseJsonToMap(json);
                                if (newsMap != null) {
                                    openNewsItem(null, newsMap);
                                }
                            }
                        });
                        // The image and the more link open the whole notice column in
                        // NewsColumnListActivity.
                        viewHolderQuick.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        // The more link appears only when the notice list has more than one entry.
                        if (size > 1) {
                            viewHolderQuick.txtMoreQuick.setVisibility(View.VISIBLE);
                            viewHolderQuick.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickUtil.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            break;
                        }
                        viewHolderQuick.txtMoreQuick.setVisibility(View.GONE);
                        break;
                    }
                    viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.GONE);
                    viewHolderQuick.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                    // The column name is cut to 6 characters and tags to 3, so "ABCDEFGH" shows as
                    // "ABCDEF".
                    String columnName = noticeColumn.getColumn().getColumnName();
                    if (columnName.length() > 6) {
                        columnName = columnName.substring(0, 6);
                    }
                    String firstTag = noticeColumn.getList().get(0).getTag();
                    if (firstTag != null && firstTag.length() > 3) {
                        firstTag = firstTag.substring(0, 3);
                    }
                    viewHolderQuick.vQuickTop.setVisibility(headerList != null && headerList.size() > 0 ? View.GONE : View.VISIBLE);
                    viewHolderQuick.tvQuickTitle.setText(columnName);
                    if (themeData.themeGray == 1) {
                        viewHolderQuick.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        viewHolderQuick.vQuickTitle.setBackgroundColor(Color.parseColor(themeData.themeColor));
                    }
                    // articleSize decides how many of the three lines are filled, and 3 or more
                    // also shows the more link. The list must hold at least that many entries,
                    // since each is read by index.
                    if (noticeColumn.getColumn().getArticleSize() >= 3) {
                        viewHolderQuick.layQuickMore.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                        viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                        viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                        viewHolderQuick.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());
                        viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null
                                && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null
                                && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag3.setVisibility(noticeColumn.getList().get(2).getTag() != null
                                && !noticeColumn.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);
                        String tag2 = noticeColumn.getList().get(1).getTag();
                        String tag3 = noticeColumn.getList().get(2).getTag();
                        String shortTag2 = tag2 != null && tag2.length() > 3 ? tag2.substring(0, 3) : tag2;
                        String shortTag3 = tag3 != null && tag3.length() > 3 ? tag3.substring(0, 3) : tag3;
                        viewHolderQuick.tvQuickTag1.setText(firstTag);
                        viewHolderQuick.tvQuickTag2.setText(shortTag2);
                        viewHolderQuick.tvQuickTag3.setText(shortTag3);
                        viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson((Object) noticeColumn.getList().get(1));
                                HashMap<String, String> newsMap = parseJsonToMap(json);
                                if (newsMap != null) {
                                    openNewsItem(null, newsMap);
                                }
                            }
                        });
                        viewHolderQuick.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson((Object) noticeColumn.getList().get(2));
                                HashMap<String, String> newsMap = parseJsonToMap(json);
                                if (newsMap != null) {
                                    openNewsItem(null, newsMap);
                                }
                            }
                        });
                        viewHolderQuick.layQuickMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        if (themeData.themeGray == 1) {
                            viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderQuick.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                    .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground())
                                    .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground())
                                    .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderQuick.tvQuickTag3.setTextColor(Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                    .setStroke(1, Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground())
                                    .setStroke(1, Color.parseColor(themeData.themeColor));
                            ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground())
                                    .setStroke(1, Color.parseColor(themeData.themeColor));
                        }
                    } else {
                        viewHolderQuick.layQuickMore.setVisibility(View.GONE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.GONE);
                        if (noticeColumn.getColumn().getArticleSize() == 2) {
                            String tag2 = noticeColumn.getList().get(1).getTag();
                            String shortTag2 = tag2 != null && tag2.length() > 3 ? tag2.substring(0, 3) : tag2;
                            viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null
                                    && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null
                                    && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(firstTag);
                            viewHolderQuick.tvQuickTag2.setText(shortTag2);
                            viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson((Object) noticeColumn.getList().get(1));
                                    HashMap<String, String> newsMap = parseJsonToMap(json);
                                    if (newsMap != null) {
                                        openNewsItem(null, newsMap);
                                    }
                                }
                            });
                            if (themeData.themeGray == 1) {
                                viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                        .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground())
                                        .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                        .setStroke(1, Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground())
                                        .setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                            viewHolderQuick.layQuickItem2.setVisibility(View.GONE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null
                                    && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(firstTag);
                            if (themeData.themeGray == 1) {
                                viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                        .setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground())
                                        .setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        }
                    }
                    viewHolderQuick.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String json = new Gson().toJson((Object) noticeColumn.getList().get(0));
                            HashMap<String, String> newsMap = parseJsonToMap(json);
                            if (newsMap != null) {
                                openNewsItem(null, newsMap);
                            }
                        }
                    });
                }
                break;
            }
            case 19: {
                // Special header row. It recomputes showReadCount, showLiveReadCount and
                // showPublishTime from the special's own showColRead and showColPubTime, and these
                // adapter-wide fields then apply to every row bound after it.
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity entity = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String isShowReadCount = context.getString(R.string.isShowReadCount);
                    String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
                    if (themeData != null && themeData.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (themeData != null && !themeData.isHideAllReadCount) {
                        if (entity != null && entity.showColRead != null && entity.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hideReadCount;
                        }
                        if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hideReadCount;
                        }
                    }
                    String isShowPublishTime = context.getString(R.string.isShowPublishTime);
                    if (themeData != null && themeData.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (themeData != null && !themeData.isHideAllPublishDate) {
                        if (entity != null && entity.showColPubTime != null && entity.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    } else if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }
                    if (entity != null) {
                        ViewHolderSpecial viewHolderSpecial = (ViewHolderSpecial) holder;
                        // With specialSub set, the row shows it in the theme colour, followed by
                        // "/" with specialCount and the column name.
                        if (specialSub != null) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            if (themeData.themeGray == 1) {
                                viewHolderSpecial.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderSpecial.tvSpecialNum.setTextColor(Color.parseColor(themeData.themeColor));
                            }
                            viewHolderSpecial.tvSpecialTitle.setText("/" + specialCount + "   " + entity.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(entity.getColumnName());
                        }
                        // INVISIBLE keeps the more link's space when the special has nothing more.
                        viewHolderSpecial.tvSpecialMore.setVisibility(entity.hasMore ? View.VISIBLE : View.INVISIBLE);
                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtil.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(entity));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            }
            // Horizontal list of recommended subscriptions, stored in horizontalList for
            // onFlagEvent. The gallery is emptied first, so each bind shows a newly built list.
            case 20: {
                if (recSubsList.size() > 0) {
                    horizontalList = new SubHorizotalList(activity, context, recName, parentID, recSubsList, 2, recTag, 2);
                    ViewHolderRecSub viewHolderRecSub = (ViewHolderRecSub) holder;
                    if (viewHolderRecSub.layoutGallery != null) {
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (horizontalList != null && viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(horizontalList);
                    }
                    break;
                }
                ((ViewHolderRecSub) holder).layoutGallery.setVisibility(View.GONE);
                break;
            }
            // Single subscription: logo from the first entry, title from recName or empty text,
            // and a more button opening its detail.
            case 21: {
                if (recSubsList.size() > 0) {
                    String subImgUrl = recSubsList.get(0).getImgUrl();
                    RequestBuilder<Drawable> request = Glide.with(context)
                            .load(subImgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_big);
                    ViewHolderSingleSub viewHolderSingleSub = (ViewHolderSingleSub) holder;
                    request.into(viewHolderSingleSub.itemSingleSubTitleCiv);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderSingleSub.itemSingleSubTitleCiv);
                    }
                }
                ViewHolderSingleSub viewHolderSingleSub = (ViewHolderSingleSub) holder;
                viewHolderSingleSub.singleSubTv.setText(!StringUtils.isEmpty(recName) ? recName : defaultText);
                final int subscribeStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                viewHolderSingleSub.singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("cid", "" + recSubsList.get(0).getColumnID());
                            intent.putExtra("news_title", "" + recSubsList.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + recSubsList.get(0).getColumnName());
                            intent.putExtra("logourl", recSubsList.get(0).getImgUrl() == null ? "" : recSubsList.get(0).getImgUrl().toString() + (recSubsList.get(0).getImgUrl() != null && (recSubsList.get(0).getImgUrl().toString().endsWith(".gif") || recSubsList.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            if (subscribeStyle == 0) {
                                Logger.debug("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                Logger.debug("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    Pair.create((View) ((ViewHolderSingleSub) holder).itemSingleSubTitleCiv, "" + recSubsList.get(0).getColumnID()));
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(intent, compat.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            }
            // Horizontal list of recommended special articles for types 22 and 25, built from
            // scratch on each bind with the current visibility settings.
            case 22:
            case 25: {
                if (recArticlesList.size() > 0) {
                    SingleSpecialHorizotalList specialList = new SingleSpecialHorizotalList(context, recName, recType, parentID,
                            recArticlesList, 1, recSubsList, hideReadCount, recTag, liveStartLabel, liveEndLabel, item,
                            activityStartLabel, showReadCount, showPublishTime, 2);
                    ViewHolderSingleSpecial viewHolderSingleSpecial = (ViewHolderSingleSpecial) holder;
                    if (viewHolderSingleSpecial.layoutGallery != null) {
                        viewHolderSingleSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderSingleSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderSingleSpecial.layoutGallery.addView(specialList);
                    }
                    break;
                }
                ((ViewHolderSingleSpecial) holder).layoutGallery.setVisibility(View.GONE);
                break;
            }
            // Horizontal list of recommended specials built from the subscription entries.
            case 23: {
                if (recSubsList.size() > 0) {
                    MoreSpecialHorizotalList specialList = new MoreSpecialHorizotalList(context, recName, parentID, recSubsList, 1, recTag, 2);
                    ViewHolderMoreSpecial viewHolderMoreSpecial = (ViewHolderMoreSpecial) holder;
                    if (viewHolderMoreSpecial.layoutGallery != null) {
                        viewHolderMoreSpecial.layoutGallery.removeAllViews();
                    }
                    if (viewHolderMoreSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderMoreSpecial.layoutGallery.addView(specialList);
                    }
                    break;
                }
                ((ViewHolderMoreSpecial) holder).layoutGallery.setVisibility(View.GONE);
                break;
            }
            // One recommended subscription with its subscribe button and, when there is one, its
            // first recommended article.
            case 24: {
                final ViewHolderOneSubRec viewHolderOneSubRec = (ViewHolderOneSubRec) holder;
                viewHolderOneSubRec.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (recSubsList.size() > 0) {
                    final RecSubColumn.RecSubsBean bean = recSubsList.get(0);
                    viewHolderOneSubRec.subColItemNameIv.setText(bean.getColumnName());
                    viewHolderOneSubRec.subColItemDesIv.setText(bean.getDescription());
                    final String logoUrl = bean.getImgUrl();
                    if (!StringUtils.isEmpty(logoUrl)) {
                        // The logo goes into a SimpleTarget that sets subColItemIv once loaded,
                        // requested at 160 by 160.
                        Glide.with(context)
                                .load(logoUrl + ((logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF")))
                                ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImageDiscuss)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        viewHolderOneSubRec.subColItemIv.setImageDrawable(resource);
                                    }
                                });

                        if (themeData.themeGray == 1) {
                            ImageUtil.toGrayscale(viewHolderOneSubRec.subColItemIv);
                        }
                    }

                    GradientDrawable bg = (GradientDrawable) viewHolderOneSubRec.subColItemDyIv.getBackground();
                    // Subscribed entries get the grey sub_ydy style and the others the
                    // theme-coloured sub_jdy style; SubscribeClickListener2 handles the tap.
                    if (bean.isIsSubscribed()) {
                        viewHolderOneSubRec.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        viewHolderOneSubRec.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        bg.setStroke(CommonUtils.dpToPx(context, 1), context.getResources().getColor(R.color.text_color_aaa));
                        viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(bg);
                    } else {
                        viewHolderOneSubRec.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        viewHolderOneSubRec.subColItemDyIv.setTextColor(themeColor);
                        bg.setStroke(CommonUtils.dpToPx(context, 1), themeColor);
                        viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(bg);
                    }
                    viewHolderOneSubRec.subColItemDyRv.setRippleColor(themeColor, 0);
                    viewHolderOneSubRec.subColItemDyIv.setOnClickListener(new SubscribeClickListener2(this, bean, viewHolderOneSubRec, recSubsList));

                    viewHolderOneSubRec.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtil.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + bean.getColumnID());
                                intent.putExtra("news_title", "" + bean.getColumnName());
                                intent.putExtra("columnFullName", "" + bean.getColumnName());
                                intent.putExtra("logourl", logoUrl.toString() + (logoUrl != null && (logoUrl.toString().endsWith(".gif") || logoUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                ActivityOptionsCompat compat1 = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create((View) viewHolderOneSubRec.subColItemIv, "" + bean.getColumnID()));
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, compat1.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });

                    // The article part is shown only when at least one non-top recommended article
                    // exists.
                    if (recArticlesList.size() > 0) {
                        viewHolderOneSubRec.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        final RecSubColumn.RecArticlesBean recArticlesBean = recArticlesList.get(0);
                        String articlePublishTime = recArticlesBean.getPublishTime();
                        if (articlePublishTime != null && !articlePublishTime.equals("")) {
                            viewHolderOneSubRec.tvNewsItemPublishTime.setText(DateUtil.toRelativeTime(articlePublishTime));
                        }

                        final String textTitle = StringUtils.formatText(recArticlesBean.getTitle());
                        viewHolderOneSubRec.tvNewsItemTitle.setText(textTitle);
                        if (ReadStatusHelper.isNewsRead(context, recArticlesBean.getFileID())) {
                            viewHolderOneSubRec.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderOneSubRec.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                        // recArticles holds a JSON array. Cutting its first and last characters
                        // leaves the content, which fastjson parses as one object, so [{"a":1}]
                        // becomes {"a":1}. This works only for a one-element array.
                        String recArticles = item.get("recArticles");
                        HashMap<String, String> articleMap = JSON.parseObject(recArticles.substring(1, recArticles.length() - 1), HashMap.class);
                        viewHolderOneSubRec.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new NewsItemClickListener(viewHolderOneSubRec.tvNewsItemTitle, articleMap, position));
                        final ViewTreeObserver observer = viewHolderOneSubRec.tvNewsItemTitle.getViewTreeObserver();
                        // measured stops the layout listener and the direct check below from both
                        // cutting the title.
                        final boolean[] measured = new boolean[]{false};
                        // Shorten the title to four lines once it has been laid out
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!measured[0]) {
                                    viewHolderOneSubRec.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    // Keeps the text up to the end of line four minus four
                                    // characters and adds "..."; if line four ends at character
                                    // 80, 76 characters remain, and the show-more text appears.
                                    if (viewHolderOneSubRec.tvNewsItemTitle.getLineCount() > 4) {
                                        int offset = viewHolderOneSubRec.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String strNew = textTitle.subSequence(0, offset - 4) + "...";
                                        viewHolderOneSubRec.tvNewsItemTitle.setText(strNew);
                                        viewHolderOneSubRec.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolderOneSubRec.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    measured[0] = true;
                                }
                            }
                        });
                        // If the title already has a layout, the same cut is applied now instead
                        // of waiting for the listener.
                        if (viewHolderOneSubRec.tvNewsItemTitle.getLayout() != null && !measured[0]) {
                            if (viewHolderOneSubRec.tvNewsItemTitle.getLineCount() > 4) {
                                String strNew = textTitle.subSequence(0, viewHolderOneSubRec.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                viewHolderOneSubRec.tvNewsItemTitle.setText(strNew);
                                viewHolderOneSubRec.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                viewHolderOneSubRec.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            measured[0] = true;
                        }

                        viewHolderOneSubRec.tvNewsItemAbstractShow.setTextColor(themeColor);
                        viewHolderOneSubRec.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        viewHolderOneSubRec.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);

                        // bigPic 0 shows the three-image block when all three pictures are set or
                        // the article is a gallery (type 1), otherwise the single-image block when
                        // pic1 exists. Any other bigPic shows one big image, with sizeScale 3 for
                        // 2 and 5 otherwise.
                        if (recArticlesBean.getBigPic() == 0) {
                            if ((!StringUtils.isEmpty(recArticlesBean.getPic1()) && !StringUtils.isEmpty(recArticlesBean.getPic2()) && !StringUtils.isEmpty(recArticlesBean.getPic3())) || recArticlesBean.getArticleType() == 1) {
                                loadImage(recArticlesBean.getPic1(), viewHolderOneSubRec.saImgNewsRoundImage1);
                                loadImage(recArticlesBean.getPic2(), viewHolderOneSubRec.saImgNewsRoundImage2);
                                loadImage(recArticlesBean.getPic3(), viewHolderOneSubRec.saImgNewsRoundImage3);
                                viewHolderOneSubRec.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else {
                                if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                    viewHolderOneSubRec.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            int sizeScale = 5;
                            if (recArticlesBean.getBigPic() == 2) {
                                sizeScale = 3;
                            }

                            viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                            viewHolderOneSubRec.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderOneSubRec.imgNewsListItemBigRivImage.setAdjustViewBounds(true);

                            if (!StringUtils.isEmpty(recArticlesBean.getPic1())) {
                                String url = recArticlesBean.getPic1() + ((recArticlesBean.getPic1() != null && (recArticlesBean.getPic1().endsWith(".gif") || recArticlesBean.getPic1().endsWith(".GIF")))
                                        ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                                        : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                                if (!isWifiConnected) {
                                    viewHolderOneSubRec.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                                } else if (themeData.themeGray == 1) {
                                    Glide.with(context)
                                            .load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                            .error(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                            .transform(new Transformation[]{new CenterCrop(), new RoundCornerTransform(context, 5)})
                                            .into(viewHolderOneSubRec.imgNewsListItemBigRivImage);
                                    // Grey themes set saturation to 0 in a colour filter on the
                                    // image view, so the loaded picture shows in grey.
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setSaturation(0f);
                                    ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
                                    viewHolderOneSubRec.imgNewsListItemBigRivImage.setColorFilter(cmcf);
                                } else {
                                    Glide.with(context)
                                            .load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                            .error(sizeScale == 3 ? adImageDrawable : bigImageDrawable)
                                            .transform(new Transformation[]{new CenterCrop(), new RoundCornerTransform(context, 5)})
                                            .into(viewHolderOneSubRec.imgNewsListItemBigRivImage);
                                }

                            } else {
                                viewHolderOneSubRec.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImageDrawable : bigImageDrawable);
                            }
                            viewHolderOneSubRec.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;
            }
            // Rotating recommended comments: one view per comment in a ViewFlipper 156dp high,
            // fading every 3000ms, and flipping only when there is more than one comment.
            case 26: {
                if (item.containsKey("recArticles")) {
                    final ViewHolderRecComments viewHolderRecComments = (ViewHolderRecComments) holder;
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.VISIBLE);
                    final List<RecCommentsBean> comments = RecCommentsBean.arrayListBeanFromData(item.get("recArticles"));
                    viewHolderRecComments.rec_comments_title.setText(item.containsKey("recName") ? (CharSequence) item.get("recName")
                            : "\u63a8\u8350\u8bc4\u8bba");
                    viewHolderRecComments.rec_comments_title.setTextColor(themeColor);
                    Drawable border = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                    border.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                    viewHolderRecComments.linearlayout_1.setBackgroundDrawable(border);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolderRecComments.rec_comments_flipper_1.getLayoutParams();
                    layoutParams.height = CommonUtils.dpToPx(context, 156);
                    viewHolderRecComments.rec_comments_flipper_1.setPadding(CommonUtils.dpToPx(context, 18), CommonUtils.dpToPx(context, 32),
                            CommonUtils.dpToPx(context, 20), 0);
                    viewHolderRecComments.rec_comments_flipper_1.setLayoutParams(layoutParams);
                    viewHolderRecComments.rec_comments_flipper_1.removeAllViews();
                    for (View view : createCommentViews(comments)) {
                        viewHolderRecComments.rec_comments_flipper_1.addView(view);
                    }
                    viewHolderRecComments.rec_comments_flipper_1.setFlipInterval(3000);
                    viewHolderRecComments.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_in));
                    viewHolderRecComments.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_out));
                    if (comments.size() > 1) {
                        viewHolderRecComments.rec_comments_flipper_1.startFlipping();
                    }
                    // Tap opens the article of the comment on screen, marks it read, redraws this
                    // row and sets the pager's needsRefresh flag.
                    viewHolderRecComments.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int displayedChild = viewHolderRecComments.rec_comments_flipper_1.getDisplayedChild();
                            HashMap<String, String> newsMap = new HashMap<>();
                            newsMap.put("fileID", "" + comments.get(displayedChild).getFileID());
                            newsMap.put("title", "" + comments.get(displayedChild).getTitle());
                            newsMap.put("countPraise", "" + comments.get(displayedChild).getCountPraise());
                            newsMap.put("articleType", "" + comments.get(displayedChild).getArticleType());
                            ReadStatusHelper.markNewsRead(context, MapUtil.getIntValue(newsMap, "fileID"));
                            notifyItemChanged(position);
                            NewsViewPagerFragment.needsRefresh = true;
                            openNewsItem(null, newsMap);
                        }
                    });
                    break;
                }
                ((ViewHolderRecComments) holder).rec_comments_parent_layout.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }

    }
    /**
     * Items not taken into the header. When columnCount is 0 it is the same list object that was
     * passed to filterHeaderItems.
     */
    private ArrayList<HashMap<String, String>> contentList = new ArrayList<>();
    /**
     * Set once getViewType returns type 16 for the sub-column row; getItemViewType then shifts the
     * positions after it.
     */
    private boolean hasHeader = false;
    private String authorText;
    /**
     * Set by seekVideo; onSeekComplete clears it and resumes playback.
     */
    private boolean isPaused=false;//是否暂停
    /**
     * While true, the completion handler returns without advancing to the next video.
     */
    private boolean isLoadingMore;

    /**
     * Adds the same offsets as onBindViewHolder before calling getViewType. Position 0 is the
     * header (type 0) whenever columnCount is above 0. Example with no sub-columns and columnCount
     * 3: position 1 reads data index 3 and position 2 reads index 4.
     */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        if (position == 0) {
            if (columnCount == 0) {
                index = getViewType(position, true);
            }
        } else {
            if (columnCount > 0 && hasHeader && columns != null && columns.size() > 0) {
                // With a single header item and sub-columns, position 2 is typed from index 1
                // without the sub-column check.
                if (columnCount == 1 && position == 2) {
                    return getViewType(1, false);
                }
                if (position >= 2) {
                    position = (position - 2) + columnCount;
                }
            }
            if (columnCount == 0 && hasHeader && columns != null && columns.size() > 0 && position > 0) {
                return getViewType(position - 1, false);
            }
            if (columns == null || columns.size() <= 0) {
                if (columnCount != 0 && columnCount > 0) {
                    position = (position - 1) + columnCount;
                }
            }
            index = getViewType(position, true);
        }
        return index;
    }

    /**
     * After scrolling stops while the current player is in state 0, remembers the last visible row
     * (state 1) or the first visible row (state 2) as playingPosition and passes the direction to
     * the fragment.
     */
    public void handleScrollStopped(int scrollState) {
        if (scrollState == 1) {
            /*滑动停止后，如果当前没有播放视频（播放器状态为0），记录位置和方向*/
            if(currentHolder!=null&&currentHolder.playerLayout.getChildAt(0)!=null&&((AliyunVodPlayerView)currentHolder.playerLayout.getChildAt(0)).getPlayerState()== 0){
                playingPosition = layoutManager.findLastVisibleItemPosition();
                newsFragment.setScrollDirection(1);
                Logger.error("视频列表","向上滑动停止后，没有播放,pos==="+playingPosition+"===="+((AliyunVodPlayerView)currentHolder.playerLayout.getChildAt(0)).getPlayerState());
            }
        } else if (scrollState == 2) {
            /*滑动停止后，如果当前没有播放视频（播放器状态为0），记录位置和方向*/
            if(currentHolder!=null&&currentHolder.playerLayout.getChildAt(0)!=null&&((AliyunVodPlayerView)currentHolder.playerLayout.getChildAt(0)).getPlayerState()== 0){
                playingPosition = layoutManager.findFirstVisibleItemPosition();
                newsFragment.setScrollDirection(2);
                Logger.error("视频列表","向下滑动停止后，没有播放,pos==="+playingPosition+"===="+((AliyunVodPlayerView)currentHolder.playerLayout.getChildAt(0)).getPlayerState());
            }
        }
    }

    /*是否正在播放*/
    public boolean isPlaying() {
        if (null != videoPlayerView) {
            return videoPlayerView.isPlaying();
        }
        return false;
    }

    /*继续播放视频*/
    public void resumeVideo() {
        if (null != videoPlayerView) {
            videoPlayerView.resume();
        }
    }

    /*暂停播放视频*/
    public void pauseVideo() {
        if (null != videoPlayerView) {
            videoPlayerView.pause();
        }
    }

    /*释放视频播放器*/
    public void releasePlayer(){

        // Destroys the player and restores the current row's cover, play button and shadow, hiding
        // its progress bar. All of this is skipped when currentHolder is null.
        if(currentHolder!=null){
            if (null != videoPlayerView) {
                videoPlayerView.onDestroy();
                videoPlayerView = null;
            }

            currentHolder.playerLayout.setVisibility(View.GONE);//隐藏容器
            currentHolder.videoTopLayout.setVisibility(View.VISIBLE);
            currentHolder.controllerStopPlay.setVisibility(View.VISIBLE);
            currentHolder.norTopShadow.setVisibility(View.VISIBLE);
            currentHolder.bottomProgressBar.setVisibility(View.GONE);//隐藏播放bar

        }
    }

    /**
     * Grid tap. A logged-in user with uType above 0 and no mobile number is sent to bind one when
     * isMustBingPhone is "1". Other logged-in users toggle the tapped item and rebuild pageTag,
     * and logged-out users go to login.
     */
    @Override
    public void onItemClick2(int position) {
        if (themeData.isLogins) {
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(themeData.getAccountInfo().getMobile())
                    && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // The state is "true" or anything else; a tap flips it.
                if (items.get(position).get("state").equals("true")) {
                    items.get(position).put("state", "false");
                    pageTag = "";
                } else {
                    items.get(position).put("state", "true");
                }

                /*拼接所有选中条目的id*/
                pageTag = "";
                for (int i = 0; i < items.size(); i++) {
                    if ("true".equals(items.get(i).get("state"))) {
                        String str = pageTag + "," + items.get(i).get("id");
                        pageTag = str;
                    }
                }
                // The join starts with a comma, which is then cut: ids 11 and 33 give ",11,33" and
                // then "11,33". Any selection sets hasLiveBanner.
                if (pageTag != null && !pageTag.equals("")) {
                    if (pageTag.substring(0, 1).equals(",")) {
                        pageTag = pageTag.substring(1, pageTag.length());
                    }
                    hasLiveBanner = true;
                } else {
                    hasLiveBanner = false;
                }
                subRecommendAdapter.notifyDataSetChanged();
            }
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * Pauses through pause, where stopVideo calls pausePlay; it returns when no player exists.
     */
    public void stopVideo2() {
        if (null == videoPlayerView) {
            return;
        }
        videoPlayerView.pause();
    }

    /*把置顶条目和普通条目分开*/
    private void filterHeaderItems(ArrayList<HashMap<String, String>> resultArray) {
        // With no header, the whole list is content. Otherwise up to columnCount items with a
        // numeric articleType from 0 to 8 go to headerList, wherever they sit in the list, and the
        // rest go to contentList; columnCount then shrinks to the header size. Example:
        // columnCount 3 and types 0, 109, 1, 5 give header 0, 1, 5 and content 109.
        if (0 == columnCount) {
            contentList = resultArray;
        } else {
            int maxTopCount = Math.min(columnCount, resultArray.size());
            headerList.clear();
            contentList.clear();
            for (int i = 0; i < resultArray.size(); i++) {
                HashMap<String, String> listItem = resultArray.get(i);
                String articleType = MapUtil.getStringValue(listItem, "articleType");
                if (headerList.size() < maxTopCount//首先控制数量
                        && StringUtils.isNumeric(articleType)
                        && Integer.parseInt(articleType) >= 0
                        && Integer.parseInt(articleType) <= 8) {
                    headerList.add(listItem);
                } else {
                    contentList.add(listItem);
                }
            }
            columnCount = Math.min(columnCount, headerList.size());
        }


    // Replacing the data also destroys the player and, with auto-play on, points playingPosition
    // at the first video. During construction currentHolder is still null, so this part is
    // skipped.
    if(currentHolder!=null){
        releasePlayer();
        currentHolder = null;
        if(autoClickEnabled&&dataList.size()>0){
            playingPosition = findVideoIndex(0, 0);
        }
    }
}

    /**
     * Turns auto-play and auto-advance on or off; a row that is already playing keeps playing.
     */
    public void setAutoPlay(boolean _autoClickEnabled) {
        this.autoClickEnabled = _autoClickEnabled;
    }

    /**
     * 播放指定位置之后的视频条目，不是视频则继续找下一个
     */
    public void playNextVideo(int curPosition,int direction) {
        if(!autoClickEnabled){
            return;
        }
        // If curPosition is already the playing row, the method steps one row down (direction 2)
        // or up (otherwise) and retries. Else it marks curPosition + 1, pauses the neighbour in
        // the direction of travel and clicks play. A row that is not a video starts a search with
        // findVideoIndex, forward for direction 2 and backward otherwise.
        int mPos = getPlayingPosition();
        if (curPosition == mPos) {
            if(direction==2){
                playNextVideo(curPosition+1,direction);
            }else{
                playNextVideo(curPosition-1,direction);
            }
            return;
        }
        setPlayingPosition(curPosition+1);

        View view = recyclerView.getLayoutManager().findViewByPosition(playingPosition);
        RecyclerView.ViewHolder holder =null;
        if (view!=null) {
                holder =  recyclerView.getChildViewHolder(view);
            if (holder instanceof VideoViewHolder) {
                if(direction == 1){
                    stopPlayingBelow(playingPosition + 1);
                }else if(direction == 2){
                    stopPlayingAbove(playingPosition - 1);
                }
                currentHolder = (VideoViewHolder) holder;
                currentHolder.controllerStopPlay.performClick();
            } else {
                Logger.warn("视频列表", "不是视频  playThisItem");
                /*不是视频,跳过，看看下一个是不是视频*/
                if(direction == 2){
                    playingPosition = curPosition - 1;
                }
                playNextVideo(findVideoIndex(curPosition,direction == 2?0:1),direction);
            }
            currentHolder.controllerStopPlay.performClick();
        }
    }

    /**
     * Replaces the data and category and re-splits the header. It does not notify the
     * RecyclerView; the caller must do that.
     */
    public void setData(ArrayList<HashMap<String, String>> mDataList, String mCategoryName) {
        dataList = mDataList;
        categoryName= mCategoryName;
        filterHeaderItems(mDataList);
    }

    /*设置评论列表*/
    private List<View> createCommentViews(List<RecCommentsBean> beanList) {
        // One view per comment: the content in a 42dp box, the user name and the article title
        // limited to 220dp wide, with the see-more text in the theme colour.
        List<View> listView = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            View view = View.inflate(context, R.layout.recommend_commtent_item, null);
            TypefaceTextView tvUser = (TypefaceTextView) view.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding commentTv = (TypefaceTextViewNoPadding) view.findViewById(R.id.recommend_top_content);
            TypefaceTextView titleTv = (TypefaceTextView) view.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView seeTv = (TypefaceTextView) view.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) commentTv.getLayoutParams();
            layoutParams1.height = CommonUtils.dpToPx(context, 42.0F);
            commentTv.setLayoutParams(layoutParams1);

            RecCommentsBean commentBean = beanList.get(i);

            commentTv.setText(commentBean.getContent());
            String userName = commentBean.getUserName();
            // User names longer than 10 characters are cut to 10 and get "...", so a 14-character
            // name shows its first 10.
            if (!StringUtils.isEmpty(userName) && userName.length() > 10) {
                userName = userName.substring(0, 10) + "...";
            }
            tvUser.setText("用户" + userName + "说：");
            titleTv.setMaxWidth(CommonUtils.dpToPx(context, 220.0F));
            titleTv.setText("原文：" + commentBean.getTitle());

            seeTv.setTextColor(themeColor);

            listView.add(view);
        }

        return listView;
    }
    /*设置播放器*/
    public void setVideoPlayerView(AliyunVodPlayerView _videoPlayerView) {
        // Moves the given player into the current row's container; a null argument is ignored, but
        // currentHolder must be set.
        if(_videoPlayerView!=null){
            videoPlayerView = _videoPlayerView;
            currentHolder.playerLayout.removeAllViews();
            currentHolder.playerLayout.addView(videoPlayerView);
        }
    }



    /*初始化播放器*/
    private void initPlayer(final VideoViewHolder holder, String title) {
        // Drops the reference to any previous player without destroying it; the only caller runs
        // resetHolderVisibility first, which destroys it. The new player goes into the row's
        // container, the cover is hidden, and the listeners below tie player events to this
        // holder.
        videoPlayerView = null;
        videoPlayerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1);
        videoPlayerView.getPlayerView().setVisibility(View.VISIBLE);
        if (holder.playerLayout.getChildCount() > 0) {
            holder.playerLayout.removeAllViews();
        }
        holder.playerLayout.addView(videoPlayerView);
        if (holder.playerLayout.getVisibility() != View.VISIBLE) {
            holder.playerLayout.setVisibility(View.VISIBLE);
        }

        holder.videoTopLayout.setVisibility(View.GONE);

        if (holder.playerLayout.getChildCount() <= 0 && holder.playerLayout.getChildAt(0) == null) {
            return;
        }
        videoPlayerView.setPlayInBackground(false);
        videoPlayerView.setKeepScreenOn(true);
        /*开启边下边播功能，设置缓存路径*/
        String video_cache_dir = StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // Plays while caching into video_save_cache under the storage path, with the limits 3600
        // and 300.
        videoPlayerView.setPlayingCache(true, video_cache_dir, 3600, 300L);


        videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        videoPlayerView.setAutoPlay(false);
        videoPlayerView.setOpenGesture(false);

        if (videoPlayerView.getmControlView() != null) {
            videoPlayerView.getmControlView().setTitleBarCanShow(false);
            videoPlayerView.getmControlView().setControlBarCanShow(true);
            videoPlayerView.getmControlView().setTitleTxt(title);
        }

        videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.error("video", "===onPrepared==");
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        //页面已销毁，释放播放器
                        if (null != videoPlayerView) {
                            videoPlayerView.onDestroy();
                            videoPlayerView = null;
                        }
                        return;
                    }
                }
                if (null == videoPlayerView) {//播放器已释放
                    return;
                }
                if (videoPlayerView.getPlayerView() != null) {
                    if(videoPlayerView.getVisibility()!=View.VISIBLE){
                        videoPlayerView.setVisibility(View.VISIBLE);
                    }

                }
                holder.videoTopLayout.setVisibility(View.GONE);
                holder.norTopShadow.setVisibility(View.GONE);

                holder.videoPlayerShareTo.setVisibility(View.VISIBLE);
                holder.videoPlayerWechat.setVisibility(View.VISIBLE);
                holder.videoPlayerWechatMoments.setVisibility(View.VISIBLE);

                holder.videoPlayerTag.setVisibility(View.GONE);
                holder.tvVideoItemCopyright.setVisibility(View.GONE);
                holder.videoPlayerSource.setVisibility(View.GONE);
                holder.videoPlayerEye.setVisibility(View.GONE);
            }
        });
        // The progress bar's maximum becomes the media duration once the first frame renders; the
        // null check covers a switch without media info.
        videoPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {

            @Override
            public void onRenderingStart() {
                /*防止切换的时候，currentMediaInfo==null*/
                if(videoPlayerView.getCurrentMediaInfo()!=null){
                    int maxProgress = videoPlayerView.getCurrentMediaInfo().getDuration();
                    holder.bottomProgressBar.setMax(maxProgress);
                }


            }
        });
        // After a seek started by seekVideo, playback resumes unless the fragment reports no data.
        videoPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if(isPaused&&!newsFragment.getHasNoData()){
                    isPaused=false;
                    videoPlayerView.resume();
                }
            }
        });
        // Auto-advance. On the last row only the UI is reset; otherwise playingPosition goes up
        // twice, the list scrolls so the row before the target is half hidden above the top, and
        // the target is clicked if it is a video. Example: finishing at 4 targets 6 and scrolls to
        // 5.
        videoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if(isLoadingMore){
                    return;
                }
                Logger.warn("视频列表","onCompletion=====播放结束.index="+getPlayingPosition());
                /*是否是最后一条了*/
                if (getPlayingPosition() == dataList.size() - 1) {
                    //停留最后一条，恢复最后一条
                    resetHolderVisibility();
                    return;
                }else{
                    playingPosition++;
                }
                //判断是否播放下一条
                if (getPlayingPosition() >= dataList.size())
                    return;

                playingPosition++;
                if (autoClickEnabled) {
                    recyclerView.scrollToPosition(getPlayingPosition()-1);
                    /*居中显示，不要百分百居中，要减去，不然挡住上一条的信息不好理解*/
                    layoutManager.scrollToPositionWithOffset(getPlayingPosition()-1, -(itemHeight/2));

                    View view = recyclerView.getLayoutManager().findViewByPosition(getPlayingPosition());
                    Logger.warn("视频列表","onCompletion=====播放下一条.index="+getPlayingPosition());
                    if (view!=null) {
                        Logger.warn("视频列表","onCompletion=====有view对象");
                        RecyclerView.ViewHolder holder =  recyclerView.getChildViewHolder(view);
                        if (holder!=null) {
                            /*先恢复上一条的ui状态*/
                            resetHolderVisibility();

                            /*判断是不是视频控件*/
                            if (holder instanceof VideoViewHolder) {
                                currentHolder = (VideoViewHolder) holder;
                                currentHolder.controllerStopPlay.performClick();

                                View view2 = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                                if (view2!=null) {
                                    RecyclerView.ViewHolder holder2 =  recyclerView.getChildViewHolder(view2);
                                    if (holder2 instanceof VideoViewHolder) {
                                        currentHolder2 = (VideoViewHolder) holder2;
                                    }
                                }

                            } else {
                                /*不是视频,跳过，看看下一个是不是视频*/
                                currentPosition = findVideoIndex(getPlayingPosition(),0);
                                // The next video's index goes to currentPosition and
                                // playingPosition is set one below it; no playback starts here.
                                playingPosition = currentPosition-1;
                                Logger.error("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + currentPosition + "---mPos=" + playingPosition);
                            }
                        }
                    }else{
                        // When the target row has no view yet, the last visible video row recorded
                        // earlier plays instead.
                        if (currentHolder2 != null) {
                            resetHolderVisibility();
                            currentHolder = currentHolder2;
                            currentHolder.controllerStopPlay.performClick();
                        }
                    }
                }else{
                    resetHolderVisibility();
                }
            }
        });
        videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.error("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());

            }
        });
        // Brightness gestures change both the window and the player's own brightness value.
        videoPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int mBrightness) {
                setScreenBrightness(mBrightness);
                if(videoPlayerView!=null){
                    videoPlayerView.setScreenBrightness(mBrightness);
                }
            }
        });
        videoPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // The volume value is divided by 100 before being passed on, so 50 becomes 0.5.
                videoPlayerView.setCurrentVolume(volume/100);
            }
        });

        videoPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetAlertListener() {
            @Override
            public void onShowOrHide() {
                holder.videoTopLayout.setVisibility(View.GONE);
            }
        });

        videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(long position) {
                // Progress values beyond the media duration are ignored.
                int progress = (int)position;
                if (progress > videoPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottomProgressBar.setProgress(progress);
            }
        });

        if (videoPlayerView != null &&  videoPlayerView.getmControlView() != null) {
            videoPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onHideShow(boolean isShow) {
                    // The thin bottom progress bar shows while the controls are hidden, unless the
                    // cover is still showing.
                    if (holder.videoTopLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottomProgressBar.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            });

            videoPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back in full screen returns to small mode; in small mode it does nothing.
                    if (videoPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        videoPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                    } else if (videoPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });
        }
    }

    /**
     * 开启播放
     */
    public void playVideo(AliyunVodPlayerView _videoPlayerView, String url, String title) {
        // Hides the player view and controls, sets a 5000ms network timeout with one retry, loads
        // the URL with its title, and reports the play index to the fragment. A null player is
        // ignored.
        if (_videoPlayerView == null) {
            return;
        }

        if (null != _videoPlayerView && null != _videoPlayerView.getPlayerView() && null != _videoPlayerView.getmControlView()) {
            _videoPlayerView.getPlayerView().setVisibility(View.GONE);
            _videoPlayerView.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        PlayerConfig playerConfig = _videoPlayerView.getPlayerConfig();
        if (null != playerConfig) {
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            _videoPlayerView.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        _videoPlayerView.setUrlSource(urlSource, false);

        newsFragment.setPlayEnabled(true);
        newsFragment.setPlayIndex(playingPosition);
        /*记录最后一个可见的视频holder*/
        if(autoClickEnabled){
            // With auto-play on, the last visible row is recorded in currentHolder2 if it is a
            // video row, for the completion handler's fallback.
            View view = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            if (view!=null) {
                RecyclerView.ViewHolder holder =  recyclerView.getChildViewHolder(view);
                if (holder instanceof VideoViewHolder) {
                    currentHolder2 = (VideoViewHolder) holder;
                }
            }else{
                Logger.warn("视频列表","获取最后一个可见view时，为空=====");
            }
        }
    }
    private String dataTag;

    /**
     * Loads a recommended-article image with the three-image suffix, or shows defaultImage cropped
     * to centre when images are held back off wifi. Grey themes add a zero-saturation colour
     * filter.
     */
    private void loadImage(String url, ImageView imageView) {
        if (!isWifiConnected) {
            imageView.setImageDrawable(defaultImage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
        } else if (themeData.themeGray == 1) {
            Glide.with(context)
                    .load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifSuffixBig : imageSuffixBig))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(imageView);
            //灰色主题下去掉图片饱和度
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0F);
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else {
            Glide.with(context)
                    .load(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifSuffixBig : imageSuffixBig))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(imageView);
        }
    }

    //根据文章类型和大图模式计算列表项类型，16 为栏目头部
    private int getViewType(int position, boolean checkHeader) {
        HashMap<String, String> item = null;
        int viewType = 99;
        HashMap<String, String> candidate;
        // Position 0 is the sub-column row (type 16) when columns exist, there is no header and
        // checkHeader is set; with a header, that role moves to position 1. A position equal to
        // the list size reads the last item, and a larger one gives type 99.
        if (position == 0) {
            candidate = dataList.get(position);
            if (columns != null && columns.size() > 0 && columnCount == 0 && checkHeader && position == 0) {
                hasHeader = true;
                viewType = 16;
            }
        } else if (columnCount == 0) {
            candidate = dataList.get(position);
            if (columns != null && columns.size() > 0 && checkHeader && position == 0) {
                hasHeader = true;
                viewType = 16;
            }
        } else if (dataList.size() < position) {
            candidate = null;
        } else {
            if (dataList.size() == position) {
                int size = dataList.size();
                int lastIndex = position - 1;
                if (size >= lastIndex) {
                    candidate = dataList.get(lastIndex);
                } else {
                    candidate = dataList.get(position);
                }
            } else {
                candidate = dataList.get(position);
            }
            if (columns != null && columns.size() > 0 && position == 1 && checkHeader) {
                hasHeader = true;
                viewType = 16;
            }
        }
        if (viewType != 16) {
            item = candidate;
        }
        if (item != null) {
            String articleType = MapUtil.getStringValue(item, "articleType");
            // Sets the shared bigPicMode; a bigPic of 1 or 2 selects the big variant of a type.
            this.bigPicMode = StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic")) ? 0 : Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
            // articleType to view type: 0 and 5 give 1 (big 9), 1 gives 2 (10), 2 gives 3 (11, but
            // always 3 with autoPlay), 3 gives 4 (12), 4 gives 5 (13) or 7 with a vote or question
            // start, 6 gives 6 (14), 7 gives 7 (15), and 8 gives 8. Also 109 to 111 give 17 to 19,
            // and 9 to 15 give 20 to 26.
            switch (articleType) {
                case "0":
                    viewType = bigPicMode == 1 || bigPicMode == 2 ? 9 : 1;
                    break;
                case "1":
                    viewType = bigPicMode == 1 || bigPicMode == 2 ? 10 : 2;
                    break;
                case "2":
                    if (autoPlay) {
                        viewType = 3;
                        break;
                    }
                    viewType = bigPicMode == 1 || bigPicMode == 2 ? 11 : 3;
                    break;
                case "3":
                    viewType = bigPicMode == 1 || bigPicMode == 2 ? 12 : 4;
                    break;
                case "4": {
                    int normalType = bigPicMode == 1 || bigPicMode == 2 ? 13 : 5;
                    String voteStart = MapUtil.getStringValue(item, voteStartLabel);
                    String askStart = MapUtil.getStringValue(item, askStartLabel);
                    if (voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0
                            || askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0) {
                        viewType = 7;
                    } else {
                        viewType = normalType;
                    }
                    break;
                }
                case "5":
                    viewType = bigPicMode == 1 || bigPicMode == 2 ? 9 : 1;
                    break;
                case "6":
                    viewType = bigPicMode == 1 || bigPicMode == 2 ? 14 : 6;
                    break;
                case "7":
                    viewType = bigPicMode == 1 || bigPicMode == 2 ? 15 : 7;
                    break;
                case "8":
                    viewType = 8;
                    break;
                case "109":
                    viewType = 17;
                    break;
                case "110":
                    viewType = 18;
                    break;
                case "111":
                    viewType = 19;
                    break;
                case "9":
                    viewType = 20;
                    break;
                case "10":
                    viewType = 21;
                    break;
                case "11":
                    viewType = 22;
                    break;
                case "12":
                    viewType = 23;
                    break;
                case "13":
                    viewType = 24;
                    break;
                case "14":
                    viewType = 25;
                    break;
                case "15":
                    viewType = 26;
                    break;
                default:
                    break;
            }
            // A non-empty activity start time turns any item into type 7, whatever its articleType
            // says.
            String activityStart = MapUtil.getStringValue(item, activityStartLabel);
            if (activityStart != null && !"null".equalsIgnoreCase(activityStart) && activityStart.length() > 0) {
                viewType = 7;
            }
        }
        return viewType;
    }

    /**
     * Constructor for lists that play video. Besides the display settings it keeps the
     * RecyclerView, its LinearLayoutManager, the fragment and the share helper, reads the
     * auto-play preference and points playingPosition at the first video.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> data, int columnCount, Column column, String columnId, Boolean autoPlay, RecyclerView recyclerView, NewsColumnRvListFragment newsColumnRvListFragment) {
        CacheManager.init(ReaderApplication.applicationContext);

        this.activity = (Activity) context;
        this.context = context;//传入上下文
        dataList = data;//传入数据源

        this.columnCount = columnCount;
        this.column = column;
        this.columnId2 = columnId;
        this.autoPlay = autoPlay;
        this.recyclerView = recyclerView;
        this.newsFragment = newsColumnRvListFragment;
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

        autoClickEnabled = Boolean.valueOf(SharedPreferencesUtils.getString(context, "isautoplay_cache_"));
        // findVideoIndex needs a non-empty list, so the size is checked first.
        if (autoClickEnabled && dataList.size() > 0)
            playingPosition = findVideoIndex(0, 0);

        // The list must use a LinearLayoutManager; the cast throws otherwise.
        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());

        //解析栏目keyword中的配置
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                if (jsonObject.has("showCols"))
                    columnSpan = jsonObject.getInt("showCols");
                if (1 == jsonObject.getInt("hideReadCount"))
                    this.hideReadCount = true;
            } catch (Exception e) {
            }
        }

        try {
            String isLivingShowVideor = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            livingShowVideo = Integer.parseInt(isLivingShowVideor);
        } catch (Exception e) {
        }

        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);

        this.filterHeaderItems(data);

        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            } else {
                if (StringUtils.isEmpty(isShowReadCount) || !isShowReadCount.equals("0")) {
                    this.showReadCount = true;
                } else {
                    this.showReadCount = false;
                }

                if (StringUtils.isEmpty(isShowLiveReadCount) || !isShowLiveReadCount.equals("0")) {
                    this.showLiveReadCount = true;
                } else {
                    this.showLiveReadCount = false;
                }
            }
        } else {
            if (StringUtils.isEmpty(isShowReadCount) || !isShowReadCount.equals("0")) {
                this.showReadCount = !hideReadCount;
            } else {
                this.showReadCount = false;
            }

            if (StringUtils.isEmpty(isShowLiveReadCount) || !isShowLiveReadCount.equals("0")) {
                this.showLiveReadCount = !hideReadCount;
            } else {
                this.showLiveReadCount = false;
            }
        }

        String isPubilishTime = context.getString(R.string.isShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                this.showPublishTime = false;
            } else {
                if (StringUtils.isEmpty(isPubilishTime) || !isPubilishTime.equals("0")) {
                    this.showPublishTime = true;
                } else {
                    this.showPublishTime = false;
                }
            }
        } else {
            if (StringUtils.isEmpty(isPubilishTime) || !isPubilishTime.equals("0")) {
                this.showPublishTime = true;
            } else {
                this.showPublishTime = false;
            }
        }

        // Unlike the other constructor, the single-image suffixes here have no format,webp step,
        // and the 4:3 placeholder is stored in defaultImageNarrow.
        String LeftImageShowNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (!LeftImageShowNormalRatio.equals("1.3334")) {
            if (LeftImageShowNormalRatio.equals("1.7778")) {
                this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
                this.defaultImageRes = R.drawable.new_list_nomal_item_image_big;
                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
                    this.defaultImageLeft = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
                } else {
                    this.defaultImageLeft = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                }
            } else {
                this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
                this.defaultImageRes = R.drawable.new_list_nomal_item_image_left;
                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
                    this.defaultImageLeft = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
                } else {
                    this.defaultImageLeft = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            }
        } else {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
                this.defaultImageLeft = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
            } else {
                this.defaultImageLeft = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        //判断列表页默认展示的图片在右边还是在左边
        String newListImageIsRight = context.getResources().getString(R.string.newListImageIsLeft);
        imageOnLeft = newListImageIsRight.equals("0");

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
            this.bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
        } else {
            this.bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md31.png").exists()) {
            this.adImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md31.png"));
        } else {
            this.adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
            this.defaultImageDiscuss = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
        } else {
            this.defaultImageDiscuss = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
            this.defaultImageNarrow = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
        } else {
            this.defaultImageNarrow = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        leftIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        rightIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);

        if (themeData != null && themeData.isWiFi) {
            this.isWifiConnected = NetworkUtils.isWifiConnected(context);
        } else {
            this.isWifiConnected = true;
        }

        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        screenWidth = size.x;
        Logger.info("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);

        String listImageShowNormalRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        listThreeImageRatio = Float.valueOf(listImageShowNormalRatio);

        imageWidth = (screenWidth - CommonUtils.dpToPx(context, dpMargin)) / 3;
        imageHeight = ((int) (imageWidth / listThreeImageRatio));
        Logger.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    @Override
    public int getItemCount() {
        // Counts every item in dataList, header items included; a null list counts as 0.
        return this.dataList ==null ? 0 :this.dataList.size();
    }

    /**
     * Seeks only when the row whose detail was opened is still the playing row. isPaused makes
     * onSeekComplete resume playback afterwards.
     */
    public void seekVideo(long position) {
        if (lastPlayPosition != getPlayingPosition())
            return;
        if (videoPlayerView != null) {
            isPaused = true;
            videoPlayerView.seekTo((int) (position));
        }
    }
    private Drawable defaultImageNarrow;

    /**
     * Endpoint for both view events and likes, reached through buildPraiseParams.
     */
    private static String getEventApiUrl() {
        return "https://h5.newaircloud.com/api/event";
    }

   

    private Drawable placeholderDrawable;


    /**
     * Shows one of the two like icons; the liked icon is tinted with the theme colour.
     */
    public void updateLikeIcons(boolean isLiked,VideoViewHolder hodler) {
        hodler.likeNorIcon.setVisibility(isLiked ? View.GONE : View.VISIBLE);
        hodler.likeSelIcon.setVisibility(isLiked ? View.VISIBLE : View.GONE);

        if (isLiked) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button);
            drawable = BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor));
            hodler.likeSelIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Sends an event for linkId. Type "2" is a like and is sent only when isPraised is true, which
     * callers pass when PraiseStore has no like yet; type "0" is a view count, and other types do
     * nothing. For likes, the position argument carries the current like count.
     */
    public void submitPraise(boolean isPraised, VideoViewHolder holder, String linkId, int position, final String type) {
        switch (type) {
            case "2": {
                if (isPraised) { // 当点击未点赞
                    RequestManager.getInstance().getByParamsPlain(getEventApiUrl(),buildPraiseParams(linkId + "", type), new LoadCallback<String>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            // The praise is recorded in PraiseStore, which gives the icon state.
                            isBannerShown = PraiseStore.getInstance().addPraise(linkId);

                            updateLikeIcons(isBannerShown, holder);

                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.prise_sucess));
                            // An empty reply shows the old count plus one, so 7 becomes 8.
                            if (response == null || response.equals("")) {
                                holder.videoPlayerLikeCount.setText(position + 1 + "");
                                return;
                            }
                            try {
                                JSONObject jsonobj = new JSONObject(response);
                                String likeCount = jsonobj.getInt("countPraise") + "";
                                holder.videoPlayerLikeCount.setText(likeCount);
                                holder.videoPlayerLikeCount.setVisibility(View.VISIBLE);
                                AnalysisManager.getInstance().recordPraise(categoryName,linkId + "");
                            } catch (JSONException e) {
                                holder.videoPlayerLikeCount.setText(position + 1 + "");
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // On failure the icons follow PraiseStore's record, while the success
                            // toast and the count plus one are still shown.
                            isBannerShown = PraiseStore.getInstance().isPraised(linkId+"");

                            updateLikeIcons(isBannerShown,holder);

                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.prise_sucess));
                            holder.videoPlayerLikeCount.setText(position + 1 + "");
                        }
                    });
                }else {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.had_prise));
                }

                return;
            }
            default: {
                switch (type) {
                    case "0": {
                        RequestManager.getInstance().getByParamsPlain(getEventApiUrl(), buildPraiseParams(linkId + "", type), new LoadCallback<String>() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String response) {
                                // View events only parse the reply; nothing on screen changes.
                                if (response == null || response.equals("")) {
                                    return;
                                }
                                try {
                                    JSONObject jsonobj = new JSONObject(response);
                                    jsonobj.getInt("countPraise");
                                    Logger.error("访问量","访问量加1成功");
                                } catch (JSONException e) { }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        return;
                    }
                    default:
                        return;
                }
            }
        }

    }

    /**
     * Empty hook that NewsItemClickListener calls with the clicked item.
     */
    public void onDataRefreshed(HashMap hashMap) {

    }
    /**
     * horizontalList is set only by a type 20 bind, so such a row must have been bound before an
     * event arrives.
     */
    public void onFlagEvent(SessionInfo.FlagMessageEvent event) {
        horizontalList.updateSubscribeState(event);
    }

    /**
     * Empty hook that NewsItemClickListener calls with the clicked position.
     */
    public void onItemVisible(int position) {
    }

    /**
     * Query parameters: sid from the post_sid string, the article id, a fixed type of "0" and the
     * event type passed in.
     */
    private static HashMap buildPraiseParams(String newsId, String type) {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        hashMap.put("id", newsId);
        hashMap.put("type", "0");
        hashMap.put("eventType", type);//2为点赞
        return hashMap;
    }

    /**
     * Works at minute precision. It returns status 0 with showTime until the start, 1 with
     * showTime until the end, or 2 with no showTime; a current minute equal to the start or the
     * end gives an empty status. Example: a start 30 minutes from now gives status 0 and the time
     * text for 30 minutes.
     */
    private HashMap<String, String> buildTimeStatus(HashMap<String, String> data, String topicType) {
        String startTimeStr = "";
        String endTimeStr = "";
        HashMap<String, String> map = new HashMap();
        if ("living".equalsIgnoreCase(topicType)) {
            startTimeStr = data.get(this.liveStartLabel);
            endTimeStr = data.get(this.liveEndLabel);
        } else if ("active".equalsIgnoreCase(topicType)) {
            startTimeStr = data.get(this.activityStartLabel);
            endTimeStr = data.get(this.activityEndLabel);
        } else if ("vote".equalsIgnoreCase(topicType)) {
            startTimeStr = data.get(this.voteStartLabel);
            endTimeStr = data.get(this.endTimeLabel);
        } else if ("ask".equals(topicType)) {
            startTimeStr = data.get(this.askStartLabel);
            endTimeStr = data.get(this.askEndLabel);
        }
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return map;
        }
        Logger.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        Date currentDate = DateUtil.parseDate(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtil.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtil.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        // A missing or unparseable time, or an end not after the start, returns an empty map,
        // which callers read as no status.
        if (startTime == null || endTime == null || !endTime.after(startTime)) {
            return map;
        }
        String time;
        if (currentDate.before(startTime)) {
            time = DateUtil.formatCompressedTime(null, currentDate, startTime);
            map.put("livingStatus", "0");
            map.put("showTime", time);
            Logger.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + time);
        } else if (currentDate.after(startTime) && currentDate.before(endTime)) {
            time = DateUtil.formatCompressedTime(null, currentDate, endTime);
            map.put("livingStatus", "1");
            map.put("showTime", time);
        } else if (currentDate.after(endTime)) {
            time = DateUtil.formatCompressedTime(null, currentDate, endTime);
            map.put("livingStatus", "2");
        } else {
            map.put("livingStatus", "");
        }
        return map;
    }

    /**
     * Flattens one JSON object into strings, with nested values as their JSON text. On a parse
     * error it returns what it has collected, an empty map at worst, never null.
     */
    private HashMap<String, String> parseJsonToMap(String data) {
        HashMap<String, String> map = new HashMap();
        try {
            JSONObject jsonParser = new JSONObject(data);
            Iterator<String> iterator = jsonParser.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = jsonParser.get(key).toString();
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public void setLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Opens an item from the header, notice or comment rows: greys the title when one is given,
     * adds the column name and a 480 by 480 logo URL built from suburl, then routes by articleType
     * and records the click.
     */
    private void openNewsItem(TextView itemView, HashMap<String, String> data) {
        if (itemView != null) {
            itemView.setTextColor(this.context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = MapUtil.getStringValue(data, "articleType");
        String askTime = data.get(this.askStartLabel);
        if (articleType != null) {
            String col = "";

            if (!StringUtils.isEmpty(this.categoryName)) {
                col = this.categoryName;
            } else {
                if (!StringUtils.isEmpty(this.column.getFullNodeName()))
                    col = this.column.getFullNodeName();
            }

            // suburl gets the resize suffix, in its GIF form for .gif files.
            String newsImgsUrl = data.get("suburl");
            if (newsImgsUrl != null && (newsImgsUrl.endsWith(".gif") || newsImgsUrl.endsWith(".GIF")))

                newsImgsUrl = newsImgsUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0";
            else
                newsImgsUrl = newsImgsUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp";


            data.put("columnFullColumn", col);
            data.put("logourl", newsImgsUrl);


            // A type "4" item with a question start time opens the question page; otherwise 0 and
            // 7 open the news detail, 1 the image viewer, 2 video, 3 special, 4 and 8 a link or
            // ad, and 6 live. Any other type is only logged and recorded.
            if (articleType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0)
                ArticleNavigator.openAskPage(this.context, data);
            else if (articleType.equalsIgnoreCase("0"))
                ArticleNavigator.openNewsDetail(this.context, data, this.pageIndex);
            else if (articleType.equalsIgnoreCase("2"))
                ArticleNavigator.openVideoOrNews(this.context, data);
            else if (articleType.equalsIgnoreCase("1"))
                ArticleNavigator.openImageView(this.context, data, this.pageIndex);
            else if (articleType.equalsIgnoreCase("3"))
                ArticleNavigator.openSpecialNews(this.context, data);
            else if (articleType.equalsIgnoreCase("4"))
                ArticleNavigator.openLinkOrAd(this.context, data, articleType);
            else if (articleType.equalsIgnoreCase("6"))
                ArticleNavigator.openLiving(this.context, data);
            else if (articleType.equals("7"))
                ArticleNavigator.openNewsDetail(this.context, data, this.pageIndex);
            else if (articleType.equals("8"))
                ArticleNavigator.openLinkOrAd(this.context, data, articleType);


            Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
            AnalysisManager.getInstance().recordArticleClick(col, MapUtil.getStringValue(data, "fileID"));
        }
    }

    /**
     * Outlined 0.5dp badge with 3dp corners in the grey or custom theme colour; it also makes the
     * view visible.
     */
    private void applyTagStyle(TextView view) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setStroke(CommonUtils.dpToPx(this.context, 0.5f), themeData.themeGray == 1 ?
                this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        bgDrawable.setCornerRadius((float) CommonUtils.dpToPx(this.context, 3.0f));
        view.setBackgroundDrawable(bgDrawable);
        view.setTextColor(themeData.themeGray == 1 ?
                this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Clamps the start into the list and returns it if it has a videoUrl. Otherwise it searches
     * forward to the end (type 0) or backward down to index 1, returning 0 when none is found.
     * Example with videos at 1 and 3: a start of 2 gives 3 forward and 1 backward. The list must
     * not be empty.
     */
    public int findVideoIndex(int currentIndex, int type) {
        if (currentIndex >= this.dataList.size()) {
            currentIndex = this.dataList.size() - 1;
        }
        int result = currentIndex < 0 ? 0 : currentIndex;
        if (!StringUtils.isEmpty((String) ((HashMap) this.dataList.get(result)).get("videoUrl"))) {
            return result;
        }
        if (type == 0) {
            for (int i = result; i < this.dataList.size(); i++) {
                if (!StringUtils.isEmpty((String) ((HashMap) this.dataList.get(i)).get("videoUrl"))) {
                    Logger.warn("视频列表", "后一条视频下标为：" + i + "===URL：" + ((String) ((HashMap) this.dataList.get(i)).get("videoUrl")));
                    return i;
                }
            }
        } else {
            for (int i = result; i > 0; i--) {
                if (!StringUtils.isEmpty((String) ((HashMap) this.dataList.get(i)).get("videoUrl"))) {
                    Logger.warn("视频列表", "前一条视频下标为：" + i + "===URL：" + ((String) ((HashMap) this.dataList.get(i)).get("videoUrl")));
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Holder for type 24, binding the subscription header, the article and the three image blocks
     * by id.
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {

        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;

        ViewHolderOneSubRec(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens the row's item like openNewsItem, but first calls the two empty hooks, sets
     * NewsViewPagerFragment.nextAudioPending and greys the title.
     */
    public class NewsItemClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> item;
        int position;

        public NewsItemClickListener(TextView textView2, HashMap<String, String> item2, int position2) {
            this.textView = textView2;
            this.item = item2;
            this.position = position2;
        }

        @Override
        public void onClick(View view) {
            onDataRefreshed(item);
            onItemVisible(position);
            NewsViewPagerFragment.nextAudioPending = true;
            String articleType = MapUtil.getStringValue(this.item, "articleType");
            if (this.textView != null) {
                this.textView.setTextColor(RvNewsAdapter.this.context.getResources().getColor(R.color.dark_gray));
            }
            String askTime = this.item.get(RvNewsAdapter.this.askStartLabel);
            if (articleType != null) {
                String col = "";

                if (!StringUtils.isEmpty(RvNewsAdapter.this.categoryName))

                    col = RvNewsAdapter.this.categoryName;
                else if (!StringUtils.isEmpty(RvNewsAdapter.this.column.getFullNodeName())) {

                    col = RvNewsAdapter.this.column.getFullNodeName();
                }

                this.item.put("columnFullColumn", col);
                // Here logourl gets columnId2 rather than a logo URL built from suburl.
                this.item.put("logourl", columnId2);

                if (articleType.equalsIgnoreCase("4") && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0)
                    ArticleNavigator.openAskPage(RvNewsAdapter.this.context, this.item);
                else if (articleType.equalsIgnoreCase("0"))
                    ArticleNavigator.openNewsDetail(RvNewsAdapter.this.context, this.item, RvNewsAdapter.this.pageIndex);
                else if (articleType.equalsIgnoreCase("2"))
                    ArticleNavigator.openVideoOrNews(RvNewsAdapter.this.context, this.item);
                else if (articleType.equalsIgnoreCase("1"))
                    ArticleNavigator.openImageView(RvNewsAdapter.this.context, this.item, RvNewsAdapter.this.pageIndex);
                else if (articleType.equalsIgnoreCase("3"))
                    ArticleNavigator.openSpecialNews(RvNewsAdapter.this.context, this.item);
                else if (articleType.equalsIgnoreCase("4"))
                    ArticleNavigator.openLinkOrAd(RvNewsAdapter.this.context, this.item, articleType);
                else if (articleType.equalsIgnoreCase("6"))
                    ArticleNavigator.openLiving(RvNewsAdapter.this.context, this.item);
                else if (articleType.equals("7"))
                    ArticleNavigator.openNewsDetail(RvNewsAdapter.this.context, this.item, RvNewsAdapter.this.pageIndex);
                else if (articleType.equals("8"))
                    ArticleNavigator.openLinkOrAd(RvNewsAdapter.this.context, this.item, articleType);

                Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + this.item);
                AnalysisManager.getInstance().recordArticleClick(col, MapUtil.getStringValue(this.item, "fileID"));
            }
        }
    }

    /**
     * Toggles an alarm for a live item, using the live start time parsed when the listener is
     * built.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView reminderText;
        HashMap<String, String> item;
        Date alarmTime;

        public ReminderClickListener(TextView reminderText2, HashMap<String, String> livingItem) {
            this.reminderText = reminderText2;
            this.item = livingItem;
            // The live start time is parsed in yyyy-MM-dd HH:mm form.
            this.alarmTime = DateUtil.parseDate(livingItem.get(RvNewsAdapter.this.liveStartLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean rb = new ReminderBean();
            rb.setFileId(Integer.valueOf(this.item.get("fileID")));
            rb.setLinkID(Integer.valueOf(this.item.get("linkID")));
            rb.setTitle(this.item.get("title"));
            rb.setAlarm(this.alarmTime.getTime());
            if (!AlarmScheduler.isScheduled(RvNewsAdapter.this.context, Integer.valueOf(this.item.get("fileID")).intValue())) {
                // The alarm is set two minutes (120000ms) before the start, so a 20:00 start rings
                // at 19:58, and the reminder is stored in the database.
                AlarmScheduler.scheduleAt(RvNewsAdapter.this.context, rb, this.alarmTime.getTime() - 2 * 60 * 1000);
                ReminderDbHelper.getDefaultInstance().insertReminder(rb);
                this.reminderText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                return;
            }
            // If an alarm already exists, the stored reminder is removed and the alarm cancelled.
            ReminderDbHelper.getDefaultInstance().deleteReminder(rb);
            AlarmScheduler.cancel(RvNewsAdapter.this.context, rb);
            this.reminderText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
        }
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items move.
        return (long) position;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }
    private String text;
    private VideoViewHolder videoViewHolder;
    private Drawable drawable;

    /**
     * Holder for type 17, with both the logged-in tiles and the logged-out grid.
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {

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
        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;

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
     * Holder for the notice row in both its marquee and list forms.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {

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
     * Holder for activity and big-image rows (types 7 and 9 to 15); the whole item also reports
     * taps to itemClickListener.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {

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
            itemView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition() is the holder's position as reported by the base class at tap time. It is read at
         * click time, not at bind time, so the position stays current after items move.
         */
        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }

    /**
     * Holder for the three-image gallery row; like ViewHolderBig it reports item taps to
     * itemClickListener.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {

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
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }

    /**
     * Holder for the shared item_sub_home_nomal layout, used by both article rows and inline video
     * rows. Views are found by id by hand, so an id missing from the layout leaves its field null.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        //视框的主要内容
        RatioFrameLayout ratioFrameLayout;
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
        TextView videoPlayerTag, videoPlayerSource,
                videoPlayerMore, videoPlayerShareTo;
        TypefaceTextView videoPlayerLikeCount;
        ImageView videoPlayerWechat, videoPlayerWechatMoments;

        ImageView videoPlayerEye, likeNorIcon, likeSelIcon;
        LinearLayout llLike;

        View videoPlayerDetail;

        LinearLayout itemNomalTitleLay;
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
        View includeNomal;
        FrameLayout leftImageFrame;
        FrameLayout rightImageFrame;
        ImageView saImgNewsImageRou;
        ImageView saImgNewsImageRightRou;
        //加载三张图片组件
        View includeNomalThreeImages;
        TextView tvNewsItemTitle1;
        ImageView imgNewsItemTag1;
        TextView tvNewsItemTag1;
        TextView tvNewsItemCopyright;
        TextView tvNewsItemCopyright1;
        TextView tvVideoItemCopyright;

        ImageView saImgNewsRoundImage1;
        ImageView saImgNewsRoundImage2;
        ImageView saImgNewsRoundImage3;
        TextView tvNewsItemPublishTime1;
        TextView tvReadCount1;

        View viewNomalLine;


        String videoUrl;
        String videoTitle;

        public VideoViewHolder(View v) {
            super(v);
            ratioFrameLayout = (RatioFrameLayout) v.findViewById(R.id.ratio_framelayout);
            playerLayout = (RelativeLayout) v.findViewById(R.id.player_layout);
            videoTopLayout = (RelativeLayout) v.findViewById(R.id.video_top_layout);
            videoTopBg = (ImageView) v.findViewById(R.id.video_top_bg);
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
            videoPlayerDetail = v.findViewById(R.id.videoplayer_view);
            videoPlayerShareTo = (TextView) v.findViewById(R.id.videoplayer_Shareto);
            videoPlayerWechatMoments = (ImageView) v.findViewById(R.id.videoplayer_wechatmoments);
            videoPlayerWechat = (ImageView) v.findViewById(R.id.videoplayer_wechat);
            llLike = (LinearLayout) v.findViewById(R.id.ll_like);
            itemNomalTitleLay = (LinearLayout) v.findViewById(R.id.item_sub_home_nomal_title_lay);
            newsListNomalParLay = (LinearLayout) v.findViewById(R.id.news_list_nomal_par_lay);
            leftImageFrame = (FrameLayout) v.findViewById(R.id.fl_news_list_nomal_left_image);
            rightImageFrame = (FrameLayout) v.findViewById(R.id.fl_news_list_nomal_right_image);
            saImgNewsImageRou = (ImageView) v.findViewById(R.id.sa_img_news_image_rou);
            saImgNewsImageRightRou = (ImageView) v.findViewById(R.id.sa_img_news_image_right_rou);
            saImgNewsRoundImage1 = (ImageView) v.findViewById(R.id.sa_img_news_round_image1);
            saImgNewsRoundImage2 = (ImageView) v.findViewById(R.id.sa_img_news_round_image2);
            saImgNewsRoundImage3 = (ImageView) v.findViewById(R.id.sa_img_news_round_image3);
            tvNewsItemTitle = (TextView) v.findViewById(R.id.tv_news_item_title);
            tvNewsItemTitle1 = (TextView) v.findViewById(R.id.tv_news_item_title_1);
            TextView tvNewsItemAbstract = (TextView) v.findViewById(R.id.tv_news_item_abstract);
            imgNewsItemTag = (ImageView) v.findViewById(R.id.img_news_item_tag);
            imgNewsItemTag1 = (ImageView) v.findViewById(R.id.img_news_item_tag_1);
            tvNewsItemTag = (TextView) v.findViewById(R.id.tv_news_item_tag);
            tvNewsItemTag1 = (TextView) v.findViewById(R.id.tv_news_item_tag_1);
            ImageView imgCommentCountIco = (ImageView) v.findViewById(R.id.img_comment_ico);
            TextView tvCommentCount = (TextView) v.findViewById(R.id.tv_comment_count);
            TextView tv_comment_count_1 = (TextView) v.findViewById(R.id.tv_comment_count_1);
            ImageView imgReadCountIco = (ImageView) v.findViewById(R.id.readCount_ico);
            tvReadCount = (TextView) v.findViewById(R.id.tv_read_count);
            tvReadCount1 = (TextView) v.findViewById(R.id.tv_read_count_1);
            tvNewsItemPublishTime = (TextView) v.findViewById(R.id.tv_news_item_publish_time);
            tvNewsItemPublishTime1 = (TextView) v.findViewById(R.id.tv_news_item_publish_time_1);
            tvNewsItemType = (TextView) v.findViewById(R.id.tv_news_item_type);
            tvNewsItemLivingTime = (TextView) v.findViewById(R.id.tv_news_item_living_time);
            tvNewsLivingReminder = (TextView) v.findViewById(R.id.tv_news_living_reminder);
            tvNewsLivingReminderRight = (TextView) v.findViewById(R.id.tv_news_living_reminder_right);
            includeNomal = v.findViewById(R.id.include_news_list_item_include_nomal);
            includeNomalThreeImages = v.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            viewNomalLine = v.findViewById(R.id.view_nomal_line);
            videoBottomLayout = (LinearLayout) v.findViewById(R.id.video_bottom_layout);
            tvNewsItemCopyright = (TextView) v.findViewById(R.id.tv_news_item_copyright);
            tvNewsItemCopyright1 = (TextView) v.findViewById(R.id.tv_news_item_copyright_1);
            tvVideoItemCopyright = (TextView) v.findViewById(R.id.tv_video_item_copyright);
        }

    }
}
