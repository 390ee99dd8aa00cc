/*
 * Renders a column's news feed in a RecyclerView from a list of string maps, one map per article.
 * The constructor reads resource switches, the column's keyword JSON and theme data once, and from
 * them fixes read-count and publish-time visibility, placeholders, image resize suffixes and
 * thumbnail sizes. getItemViewType passes each position to resolveItemType, which turns an item's
 * articleType and bigPic into a numeric layout type. onCreateViewHolder inflates one layout per
 * type, and onBindViewHolder maps the adapter position back to a list index and fills the views.
 * The fields hasColumnHeader and bigPicMode are written while types are resolved and read during
 * binding. Type 11 rows can host an inline video player, live rows toggle start reminders, and
 * taps go through NewsItemClickListener to ArticleNavigator.
 */
package com.galvovex.hegang.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.AnalysisManager;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.AspectRatioHelper;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.common.ReadStatusHelper;
import com.galvovex.hegang.common.ScoreManager;
import com.galvovex.hegang.common.reminder.AlarmScheduler;
import com.galvovex.hegang.common.reminder.ReminderBean;
import com.galvovex.hegang.common.reminder.ReminderDbHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DateUtil;
import com.galvovex.hegang.util.CommonUtils;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegang.widget.ViewPagerGridView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.StorageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter positions and newsList indexes differ, because headline slots (headerCount) and an
 * optional sub-column grid row shift them. getItemViewType and onBindViewHolder each undo that
 * shift with their own offsets. The switches computed in the constructor do not follow later
 * changes to resources or theme data: read counts, publish time, placeholders, suffixes and
 * thumbnail size. themeGray and themeColor, by contrast, are read again on every bind.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String columnName;
    private Context context;
    /**
     * The constructor replaces this with the caller's list object itself, not a copy. Items the
     * caller adds or removes are therefore seen on the next bind once the adapter is notified.
     * getItemCount reports its size.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    /**
     * initNewsLists fills this with the first headerCount items. bottomNewsList receives the rest,
     * or becomes the whole list when headerCount is 0.
     */
    private ArrayList<HashMap<String, String>> topNewsList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> bottomNewsList = new ArrayList<>();
    /**
     * Number of headline items at the start of newsList. It is added back onto the adapter
     * position when the item to bind is looked up. It also decides whether the grid row claims
     * list slot 0 (no headlines) or slot 1 (with headlines). It is public and can change after
     * construction, but the top and bottom lists are split only once, in the constructor.
     */
    public int headerCount;
    private Activity activity;
    /**
     * Sub-column entries for the grid row (view type 16). When this is null or empty, no grid row
     * is produced and only the plain headline offset applies. When it is non-empty,
     * resolveItemType claims the grid slot and sets hasColumnHeader.
     */
    public ArrayList<NewColumn> subColumns;
    /**
     * Passed unchanged to ArticleNavigator when an article (types 0 and 7) or an image set (type
     * 1) is opened.
     */
    public int columnPosition = 0;
    private String logoUrl = "";
    /**
     * Held once for all rows rather than per item. resolveItemType overwrites it for every item it
     * resolves. Binding of types 7 and 9–15 overwrites it again when the item carries bigPic. Its
     * value is therefore whatever item was read last.
     */
    private int bigPicMode=0;//0 小图，1大图 ，2广告图
    /**
     * Number of grid columns handed to ViewPagerGridView. The column keyword JSON can replace the
     * default of 4 through its showCols entry.
     */
    private int showColumns = 4;
    public CacheManager cacheManager;
    /**
     * These three flags are decided once in the constructor from theme data, the column flags and
     * string resources. showReadCount governs ordinary items, showLiveReadCount governs live items
     * (articleType 6), and showPublishTime governs the publish-time views.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    /**
     * Image mode read from a string resource. "1" loads an item's picture and hides the image view
     * when the picture is missing. "2" loads it or falls back to a cropped placeholder. Any other
     * value hides the picture views it controls.
     */
    private String articleImageMode = "1";
    /**
     * resolveItemType sets this to true when it assigns grid type 16, and nothing in this class
     * sets it back to false. Until it is true, the grid offsets in getItemViewType and
     * onBindViewHolder are skipped. The first resolve of the grid slot therefore changes how later
     * positions map.
     */
    private boolean hasColumnHeader = false;
    /**
     * Taken from hideReadCount in the column keyword JSON. It is consulted only in the read-count
     * branch taken when themeData is null.
     */
    private boolean hideReadCount = false;
    /**
     * Parsed from a string resource and left at 0 if parsing fails. At 0, the reminder button may
     * show on upcoming live items in the normal layout.
     */
    private int livingShowVideo;
    /**
     * Map keys for the start and end times of live, activity, vote and ask items.
     * buildLivingStatus and resolveItemType read items through them, and the values are parsed
     * with the pattern yyyy-MM-dd HH:mm.
     */
    private String liveStartKey = "直播开始时间";
    private String liveEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    /**
     * Whether single-image rows place the picture in the left frame. The constructor sets it from
     * newListImageIsLeft, where "0" means left and any other value means right.
     */
    private boolean imageOnLeft = true;
    /**
     * Optional callback fired by the root view of normal, image-set and big holders. It receives
     * the raw adapter position, which still counts header and grid slots. NewsItemClickListener is
     * attached separately to inner layouts and works with the mapped list index.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * Resize query strings appended to image URLs. The Gif variants leave out the webp format
     * step, so URLs ending in .gif or .GIF keep their own format.
     */
    private String leftImageSuffix;
    private String leftImageSuffixGif;
    private String threeImageSuffix;
    private String threeImageSuffixGif;
    /**
     * Width over height for the three thumbnails, parsed from
     * listThreeArticalImageShowNormalRatio. It converts imageWidthPx into imageHeightPx.
     */
    private float threeImageRatio;
    private Drawable leftPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable adPlaceholder;
    private Drawable placeholder43;
    private Drawable threeImagePlaceholder;
    private Drawable voiceIcon;
    private Drawable videoIcon;
    /**
     * Pixel size of each of the three thumbnails, computed once from the screen width at
     * construction. Later window size changes are not reflected.
     */
    private int imageWidthPx,imageHeightPx;
    private int screenWidth;
    private int themeColorValue;
    private int placeholderResId;
    /**
     * Horizontal space in dp subtracted from the screen width before the width is split into three
     * thumbnails.
     */
    private int threeImageMarginDp = 28;
    /**
     * The application context cast to ThemeData. The constructor and every bind read themeGray and
     * themeColor from it. themeColor goes through Color.parseColor in the bind code whenever
     * themeGray is not 1, so it must be a colour string that method accepts.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * The holder whose player container currently shows the inline player. setupPlayer sets it and
     * releasePlayer clears it; releasePlayer uses it to bring back that row's cover and play
     * controls.
     */
    private ViewHolderBig bigViewHolder;
    /**
     * The inline player attached to bigViewHolder, or null. setupPlayer creates a new instance on
     * each play tap, releasePlayer destroys it, and getPlayerView returns it.
     */
    private AliyunVodPlayerView playerView;
    /**
     * List index of the item whose play button was pressed last. It is -1 until the first press,
     * and releasePlayer does not reset it.
     */
    private int playingPosition = -1;
    private Column column;

    /**
     * Stores the inputs, then derives every display switch up front. Order matters in two places.
     * headerCount is assigned before initNewsLists splits the list. placeholder43 and
     * bigPlaceholder are built before threeImagePlaceholder is picked from them. The context must
     * be an Activity, because it is cast and later used for the window and display. column must be
     * non-null, because its keyword is read before any null check.
     */
    public SubDetailAdapter(Context context, ArrayList<HashMap<String, String>> clickcitems, int headerCount, Column column, String logo) {
        this.activity = (Activity) context;
        this.context = context;
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.newsList = clickcitems;
        this.headerCount = headerCount;
        this.column = column;
        this.logoUrl = logo;

        String columnNewLine = column.keyword;

        if (!StringUtils.isEmpty(columnNewLine)) {
            try {
                // The keyword is parsed as a JSON object such as {"showCols":3,"hideReadCount":1}.
                // If hideReadCount is absent, getInt throws and the catch ends the block, but
                // showCols has already been applied by then. Invalid JSON leaves both defaults.
                JSONObject columnNewLineJSON = new JSONObject(columnNewLine);
                if (columnNewLineJSON.has("showCols")) {
                    showColumns = columnNewLineJSON.getInt("showCols");
                }
                if (1 == columnNewLineJSON.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }

        try {
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        articleImageMode = context.getResources().getString(R.string.isShowArticleDefaultImage);

        // Must run after headerCount is assigned, because the split point comes from it.
        initNewsLists(clickcitems);


        // Read-count precedence runs in this order. The theme's global hide wins first. Next comes
        // the column's showColRead value "1". Last, a "0" in the isShowReadCount or
        // isShowLiveReadCount resource hides the matching count; anything else shows it. Example:
        // global hide off, showColRead "0", isShowReadCount "0" and isShowLiveReadCount "1" hide
        // counts on normal items but show them on live items.
        String bShowReadCount = context.getString(R.string.isShowReadCount);
        String bShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {//总开关
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(bShowReadCount) && bShowReadCount.equals("0")) {//普通文章开关
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(bShowLiveReadCount) && bShowLiveReadCount.equals("0")) {//直播文章开关
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            // Reached only when themeData is null. Here the keyword's hideReadCount decides
            // whenever the resource does not already hide the counts.
            if (!StringUtils.isEmpty(bShowReadCount) && bShowReadCount.equals("0")) {//普通文章开关
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }
            if (!StringUtils.isEmpty(bShowLiveReadCount) && bShowLiveReadCount.equals("0")) {//直播文章开关
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !hideReadCount;
            }
        }
        // Publish time follows the same precedence. The global hide comes first, then the column's
        // showColPubTime value "1", then a "0" in isShowPublishTime. Otherwise times are shown.
        String bShowPublishTime = context.getString(R.string.isShowPublishTime);

        //发布时间总开关隐藏，则文章设置的发布时间显示隐藏都不生效
        if (themeData != null && themeData.isHideAllPublishDate) {//总开关
            showPublishTime = false;

        } else if (themeData != null && !themeData.isHideAllPublishDate) {

            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else if (!StringUtils.isEmpty(bShowPublishTime) && bShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        } else if (!StringUtils.isEmpty(bShowPublishTime) && bShowPublishTime.equals("0")) {
            showPublishTime = false;
        } else {
            showPublishTime = true;
        }
        // Compared as text. "1.7778" selects 240 by 135 thumbnails with the wide placeholder.
        // "1.3334" and every other value select 240 by 180 with the bitmap_md43 placeholder.
        String leftImageShowNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (leftImageShowNormalRatio.equals("1.3334")) {
            leftImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            leftImageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            // Resource id shown by single-image rows in mode "2" when there is no picture. It
            // matches the drawable fallback chosen alongside it.
            placeholderResId = R.drawable.new_list_nomal_item_image_left;

            // A placeholder file under AppPaths.rootDir replaces the bundled drawable only when
            // the theme names a placeholder image and the file exists. Otherwise the drawable
            // resource is used.
            if (themeData != null && !(StringUtils.isEmpty(themeData.placeholderImg)) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            leftImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            leftImageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_big;

            if (themeData != null && !(StringUtils.isEmpty(themeData.placeholderImg)) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            leftImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            leftImageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_left;

            if (themeData != null && !(StringUtils.isEmpty(themeData.placeholderImg)) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        String newListImageIsLeft = context.getResources().getString(R.string.newListImageIsLeft);
        if (newListImageIsLeft.equals("0")) {//图片显示在左边
            imageOnLeft = true;
        } else {
            imageOnLeft = false;
        }

        // The wide, ad and bitmap_md43 placeholders follow the same rule: use the theme file under
        // rootDir if present, else a bundled drawable. Each decodes its own file, so the same
        // image file can be decoded more than once.
        if (themeData != null && !(StringUtils.isEmpty(themeData.placeholderImg)) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (themeData != null && !(StringUtils.isEmpty(themeData.placeholderImg)) && new File(AppPaths.rootDir + "/bitmap_md31.png").exists()) {
            adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md31.png"));
        } else {
            adPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeData != null && !(StringUtils.isEmpty(themeData.placeholderImg)) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
            placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        // Badge icons for audio and video items. onBindViewHolder converts each to a bitmap and
        // wraps it in a new drawable on every bind.
        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);

        if (themeData != null && themeData.isWiFi) {
            NetworkUtils.isNetworkAvailable(context);
        }

        // 设置宽度 适配
        Display d = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        Point size = new Point();
        d.getSize(size);
        // Screen width in pixels, read once from the default display. It feeds the thumbnail width
        // calculation below.
        screenWidth = size.x;

        Logger.info("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);

        // Float.valueOf throws NumberFormatException if the resource is not numeric, and nothing
        // here catches it.
        threeImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

        // The same resource is also matched as text to pick the suffix pair and placeholder for
        // three-thumbnail rows. As before, 240 by 180 is the fallback for any unlisted value.
        String listThreeArticalImageShowNormalRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);

        if (listThreeArticalImageShowNormalRatio.equals("1.3334")) {
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";

            threeImagePlaceholder = placeholder43;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")) {
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            threeImageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";

            threeImagePlaceholder = bigPlaceholder;
        } else {
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffixGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";

            threeImagePlaceholder = placeholder43;
        }

        // Worked example: on a 1080 px wide screen where 28 dp converts to 84 px, 996 px remain,
        // so each thumbnail is 332 px wide. With ratio 1.3334 the height is 332 / 1.3334 = 248.98,
        // truncated to 248 px. The 6 dp right margins on the first two thumbnails are not
        // subtracted here.
        imageWidthPx = (screenWidth - CommonUtils.dpToPx(context, threeImageMarginDp)) / 3;
        imageHeightPx = (int) (imageWidthPx / threeImageRatio);

        Logger.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidthPx + "，listThreeImageHeightPx：" + imageHeightPx);


        // Colour handed to the inline player. themeGray 1 picks the grey resource, 0 parses
        // themeColor, and any other value uses the default theme colour resource.
        if (themeData.themeGray == 1) {
            themeColorValue = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = context.getResources().getColor(R.color.theme_color);
        }
    }

    // 设置当前窗口亮度（0-255）
    private void setWindowBrightness(int brightness) {
        // Maps the player's 0–255 brightness onto the window's 0.0–1.0 scale; 128, for example,
        // becomes about 0.502. Only this activity's window changes, not the system setting.
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0F;
        window.setAttributes(lp);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Asked with the raw adapter position, since getItemViewType applies its own offsets. The
        // remapping below only changes which list item is read.
        int viewType = getItemViewType(position);
        String imgUrl = null;
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String articleType = null;
        String title = null;
        String tag = null;
        String publishTime = null;
        String realPublishTime = null;
        String isCopyright = null;
        String readCount = null;

        // Rounded outline for this row's type badge, with a 30 px corner radius and a 1 px stroke
        // in grey or the theme colour.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(30);

        // The voice and video icons become fresh bitmap drawables on each bind. They serve as
        // backgrounds for the badge icon.
        Bitmap microBitmap = BitmapUtils.drawableToBitmap(voiceIcon);
        Bitmap freeBitmap = BitmapUtils.drawableToBitmap(videoIcon);

        //专题小标签栏添加变色圆角边框
        if (themeData.themeGray == 1) {
            myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            myGrad.setStroke(1, Color.parseColor(themeData.themeColor));
        }

        BitmapDrawable micro = new BitmapDrawable(microBitmap);
        BitmapDrawable free = new BitmapDrawable(freeBitmap);

        // Removes the slots placed in front of the data, then adds headerCount back. With
        // headlines and a grid row, two slots come off positions 2 and up. With a grid but no
        // headlines, one slot comes off positions above 0. With no grid, one slot comes off
        // whenever headlines exist. Examples: headerCount 1 with grid, position 3 gives 3 - 2 + 1
        // = 2. headerCount 0 with grid, position 4 gives 3. headerCount 2 without grid, position 5
        // gives 4 + 2 = 6.
        if (headerCount > 0 && hasColumnHeader) {//有头条新闻
            if (subColumns != null && subColumns.size() > 0 && position >= 2) {
                position -= 2;
            }
        }
        if (headerCount == 0 && hasColumnHeader) {
            if (subColumns != null && subColumns.size() > 0 && position > 0) {
                position -= 1;
            }
        }

        if (subColumns == null || subColumns.size() <= 0) {
            if (headerCount != 0 && headerCount > 0) {
                position -= 1;
            }
        }
        position += headerCount;

        HashMap<String, String> indexMap = null;
        // If the mapped index is past the end of the list, indexMap stays null and every extracted
        // field stays null.
        if (newsList.size() > position) {
            indexMap = newsList.get(position);
        }

        if (indexMap != null) {
            String fileID = indexMap.get("fileID");
            title = indexMap.get("title");
            tag = indexMap.get("tag");
            // Tags longer than six characters are cut, so "ABCDEFGH" shows as "ABCDEF".
            if (tag != null && tag.length() > 6) {
                tag = tag.substring(0, 6);

            }
            publishTime = indexMap.get("publishTime");
            // Empty times become null, so the later isEmpty checks leave the time view unchanged.
            // Non-empty times are turned into relative text by DateUtil.
            if (publishTime != null && !publishTime.equals("")) {
                publishTime = DateUtil.toRelativeTime(publishTime);
            } else {
                publishTime = null;
            }
            realPublishTime = indexMap.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                realPublishTime = DateUtil.toRelativeTime(realPublishTime);
            } else {
                realPublishTime = null;
            }
            if (indexMap.containsKey("isCopyright")) {
                isCopyright = indexMap.get("isCopyright");
            }
            pic1 = indexMap.get("pic1");
            pic2 = indexMap.get("pic2");
            pic3 = indexMap.get("pic3");
            imgUrl = indexMap.get("imgUrl");
            articleType = indexMap.get("articleType");
            String readCountStr = indexMap.get("countClick");
            if (!StringUtils.isEmpty(readCountStr)) {
                // countClick must be an integer string, because parseInt here is not guarded.
                // Counts above 10000 are shown in units of ten thousand to one decimal, rounded
                // half up: 15678 becomes 1.5678 and is shown as "1.6", the ten-thousand unit
                // character and the suffix. Exactly 10000 is not above the limit and keeps its raw
                // digits. Live items (articleType 6) take the join suffix; all others take the
                // read suffix.
                int readCountInt = Integer.parseInt(readCountStr.toString());
                if (readCountInt > 10000) {
                    if ("6".equals(articleType)) {//直播
                        readCount = new BigDecimal(readCountInt * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = new BigDecimal(readCountInt * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else {
                    if ("6".equals(articleType)) {
                        readCount = indexMap.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = indexMap.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                }
            }
        }
        // Holder groups by type: 1 and 3–6 use the normal holder, 2 the image-set holder, 7 and
        // 9–15 the big holder, 8 the ad holder and 16 the grid holder. These groups must match the
        // cases in onCreateViewHolder, or the casts below throw ClassCastException.
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                final ViewHolderNomal viewHolderNomal = (ViewHolderNomal) holder;
                // Normal rows do not use the short-video block or the title strip, so both are
                // hidden on each bind.
                viewHolderNomal.ll_videoplayer.setVisibility(View.GONE);
                viewHolderNomal.layNewsNomalTitle.setVisibility(View.GONE);

                viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);

                TextView v;
                // The three-thumbnail variant is used only for ordinary articles (articleType 0)
                // that carry all three pictures. Every other item of these types gets the
                // single-image variant.
                if (articleType != null && articleType.equals("0") && !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);

                    // Each thumbnail follows articleImageMode. "1" loads the picture or hides the
                    // view. "2" loads it or shows the cropped placeholder. Any other mode hides
                    // it. URLs ending in .gif or .GIF get the suffix without webp conversion.
                    if ("1".equals(articleImageMode)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffixGif : threeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderNomal.saImgNewsImageRou1);

                            // In the grey theme the image view is turned greyscale right after its
                            // load is started.
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(articleImageMode)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(pic1)) {
                            Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffixGif : threeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderNomal.saImgNewsImageRou1);

                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderNomal.saImgNewsImageRou1);
                            }

                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setImageDrawable(threeImagePlaceholder);
                            viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                    }

                    // Each thumbnail gets the fixed size from the constructor, with a 6 dp gap to
                    // the right of the first two. The third has no margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                    layoutParams.rightMargin = CommonUtils.dpToPx(context, 6);

                    viewHolderNomal.saImgNewsImageRou1.setLayoutParams(layoutParams);

                    if ("1".equals(articleImageMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);

                            Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageSuffixGif : threeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderNomal.saImgNewsImageRou2);

                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(articleImageMode)) {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);

                            Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageSuffixGif : threeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderNomal.saImgNewsImageRou2);

                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setImageDrawable(threeImagePlaceholder);
                            viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                    layoutParams2.rightMargin = CommonUtils.dpToPx(context, 6);

                    viewHolderNomal.saImgNewsImageRou2.setLayoutParams(layoutParams2);

                    if ("1".equals(articleImageMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);

                            Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageSuffixGif : threeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderNomal.saImgNewsImageRou3);

                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(articleImageMode)) {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);

                            Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageSuffixGif : threeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderNomal.saImgNewsImageRou3);

                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setImageDrawable(threeImagePlaceholder);
                            viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);

                    viewHolderNomal.saImgNewsImageRou3.setLayoutParams(layoutParams3);

                    // The three-thumbnail variant has its own title, count, time, tag and badge
                    // views, all suffixed 1, so only those are filled in this branch.
                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.formatText(title));

                    v = viewHolderNomal.tvNewsItemTitle1;

                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright)) {
                        if (isCopyright.equals("1")) {//稿源标签
                            applyTagStyle(viewHolderNomal.tvNewsItemCopyright1);
                        }
                    }

                    //类型= 6代表直播
                    if (articleType != null && articleType.equals("6")) {
                        // Live items (articleType 6) use showLiveReadCount; all others use
                        // showReadCount.
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }

                    viewHolderNomal.tvReadCount1.setText(readCount);
                    // Text is set only when a time exists and times are shown. Visibility is
                    // decided separately further down, from showPublishTime alone.
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
                    }

                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    // Video items (articleType 2) show the badge icon. The audio check that
                    // follows can then change both its visibility and its image.
                    if (articleType != null && articleType.equals("2")) {//视频标签
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);

                    }

                    // Audio is detected from the last three characters of the audio file value,
                    // ignoring case. "news.MP3" ends in "MP3" and shows the microphone icon;
                    // "clip.wav" hides the badge. A value of three characters or fewer, or a
                    // missing value, keeps the visibility from the video check and sets the video
                    // icon.
                    String soundID = indexMap.get("音频文件");
                    if (!(soundID == null) && soundID.length() > 3) {
                        String subfix = soundID.substring(soundID.length() - 3, soundID.length());
                        Logger.error("subfix", subfix);
                        if (!(subfix == null) && subfix.equalsIgnoreCase("mp3")) {//有音频文件
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);

                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(micro);
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);

                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(free);
                    }

                    // Visibility here follows the global switch alone, whether or not text was set
                    // above.
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // 已读新闻改变颜色
                    if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(indexMap, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {//专题标签
                        if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(indexMap, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    // Single-image variant: one frame, left or right according to imageOnLeft, is
                    // made visible, and only the image view in that frame is loaded.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);

                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);

                    viewHolderNomal.saImgNewsImageRou.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    viewHolderNomal.saImgNewsImageRightRou.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);

                    // In mode "1" a missing picture hides both the image and its frame. In mode
                    // "2" a missing picture shows placeholderResId cropped to fill.
                    if ("1".equals(articleImageMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);

                            Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? leftImageSuffixGif : leftImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(leftPlaceholder).into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);

                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }

                        } else {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (imageOnLeft ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(articleImageMode)) {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(pic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);

                            Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? leftImageSuffixGif : leftImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(leftPlaceholder).into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);

                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setImageResource(placeholderResId);
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }

                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatText(title));

                    v = viewHolderNomal.tvNewsItemTitle;

                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright)) {
                        if (isCopyright.equals("1")) {//稿源标签
                            applyTagStyle(viewHolderNomal.tvNewsItemCopyright);
                        }
                    }
                    //类型 = 6代表直播
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }

                    viewHolderNomal.tvReadCount.setText(readCount);

                    // Special topics (articleType 3) prefer realPublishTime. Other items, and
                    // topics without it, use publishTime when it is present.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {//专题
                        viewHolderNomal.tvNewsItemPublishTime.setText(realPublishTime);
                    } else {
                        if (!StringUtils.isEmpty(publishTime)) {
                            viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
                        }
                    }

                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {//视频标签
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    String soundID = indexMap.get("音频文件");
                    if (!(soundID == null) && soundID.length() > 3) {
                        String subfix = soundID.substring(soundID.length() - 3, soundID.length());
                        Logger.error("subfix", subfix);
                        if (!(subfix == null) && subfix.equalsIgnoreCase("mp3")) {//有音频文件
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);

                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(micro);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);

                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(free);
                    }

                    // Hidden by default. Only live items with a known status make it visible
                    // again, with their start or end text.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                    //类型 = 3代表专题
                    if (articleType != null && articleType.equals("3")) {
                        // Topic badge colouring: themeGray 1 or 0 uses the rounded outline in the
                        // matching colour; any other themeGray value uses the bundled topic
                        // background.
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else if (themeData.themeGray == 0) {
                            viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));

                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));

                    } else if (articleType != null && articleType.equals("6")) {//类型 = 6代表直播
                        // Live items: buildLivingStatus compares the current time with the item's
                        // live start and end. A non-empty status gets the countdown text and an
                        // upcoming, live or ended badge. An empty map falls back to the generic
                        // live badge.
                        HashMap<String, String> livingStatusMap = buildLivingStatus(indexMap, "living");
                        Logger.error("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));

                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));

                            //根据主题设置颜色
                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else {
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }

                            // The status string is parsed back to an int. The -1 default remains
                            // only if parsing fails.
                            int livingStatus = -1;

                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            // Upcoming: the reminder button in the active frame shows only when
                            // livingShowVideo is 0. Its text reflects whether AlarmScheduler
                            // already holds an alarm for this fileID, which must be an integer
                            // string.
                            if (livingStatus == 0) {// 预约开始
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));

                                //根据主题设置颜色
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));

                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }

                                if (livingShowVideo == 0) {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }
                                if (!AlarmScheduler.isScheduled(context, Integer.valueOf(indexMap.get("fileID")))) {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                TextView reminderView = imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight;
                                // A new listener is attached on each bind, so it acts on the item
                                // the row currently shows.
                                reminderView.setOnClickListener(new AlarmToggleListener(reminderView, indexMap));
                            } else if (1 == livingStatus) {// 直播中
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                // Live now: showTime was computed against the end time, so the
                                // text that follows reads as time left until the end.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));

                                //根据主题设置颜色
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));

                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }

                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) {// 已结束
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                // Ended: buildLivingStatus gives no showTime in this case, and the
                                // time line is hidden.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));

                                //根据主题设置颜色
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));

                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }

                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                //根据主题设置颜色
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));

                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            //根据主题设置颜色
                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));

                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }

                        // Live items show the type badge in place of the tag and the publish time.
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    // 已读新闻改变颜色
                    if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(indexMap, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {//专题标签
                        if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(indexMap, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }

                // The click handler receives the mapped index and the item map at that index.
                // NewsItemClickListener greys the title view passed in here.
                final TextView finalV = v;
                viewHolderNomal.layNewsNomalContext.setOnClickListener(new NewsItemClickListener(finalV, newsList.get(position), position));
                // Tag text colour is reset on the tag views of both variants on every bind.
                viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                break;
            }
            // Image-set rows: articleType 1 without a big or ad picture.
            case 2: {
                final ViewHolderImageNomal viewHolderImageNomal = (ViewHolderImageNomal) holder;

                viewHolderImageNomal.layNewsNomalTitle.setVisibility(View.GONE);

                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatText(title));

                final TextView v2 = viewHolderImageNomal.tvNewsItemTitle;

                // Image-set rows use showReadCount only, with no live variant.
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readCount);
                if (!StringUtils.isEmpty(publishTime)) {
                    if (showPublishTime) {
                        viewHolderImageNomal.tvNewsItemPublishTime.setText(publishTime);
                    }
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }
                // Each of the three pictures is loaded if present and otherwise replaced by the
                // cropped placeholder, regardless of articleImageMode.
                viewHolderImageNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(pic1)) {
                    Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffixGif : threeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderImageNomal.saImgNewsImageRou1);

                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderImageNomal.saImgNewsImageRou1);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(threeImagePlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                }

                viewHolderImageNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(pic2)) {
                    Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageSuffixGif : threeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderImageNomal.saImgNewsImageRou2);

                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderImageNomal.saImgNewsImageRou2);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(threeImagePlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                }

                viewHolderImageNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(pic3)) {
                    Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageSuffixGif : threeImageSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(viewHolderImageNomal.saImgNewsImageRou3);

                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderImageNomal.saImgNewsImageRou3);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(threeImagePlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                }

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                layoutParams1.rightMargin = CommonUtils.dpToPx(context, 6);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                layoutParams2.rightMargin = CommonUtils.dpToPx(context, 6);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(imageWidthPx, imageHeightPx);
                viewHolderImageNomal.saImgNewsImageRou1.setLayoutParams(layoutParams1);
                viewHolderImageNomal.saImgNewsImageRou2.setLayoutParams(layoutParams2);
                viewHolderImageNomal.saImgNewsImageRou3.setLayoutParams(layoutParams3);

                // 已读新闻改变颜色
                if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(indexMap, "fileID"))) {
                    // A read item, tracked by fileID in ReadStatusHelper, gets a dark grey title.
                    // The unread colour is set in the other branch, because the holder may have
                    // shown a read item before.
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                final TextView finalV1 = v2;
                viewHolderImageNomal.layNewsNomalContext.setOnClickListener(new NewsItemClickListener(finalV1, newsList.get(position), position));
                viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright)) {
                    if (isCopyright.equals("1")) {//稿源标签
                        applyTagStyle(viewHolderImageNomal.tvNewsItemCopyright);
                    }
                }
                break;
            }
            // Activity, vote and ask items in the activity layout. The time keys are tried in the
            // order activity, vote, ask. The first with a usable start time picks the item kind
            // and its status, and time and startTimeStr are replaced by that status's showTime.
            case 7: {
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + indexMap.toString());

                final ViewHolderBig viewHolderBigActive = (ViewHolderBig) holder;

                viewHolderBigActive.layNewsBigTitle.setVisibility(View.GONE);

                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.formatText(title));
                final TextView v3 = viewHolderBigActive.tvNewsItemTitle;

                viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(readCount);
                // Starts out as the raw activity end time. It is overwritten only if one of the
                // three start times is present.
                String time = indexMap.get(activeEndKey);
                String startTimeStr = indexMap.get(activeStartKey);

                String startTimeStr_vote = indexMap.get(voteStartKey);
                String endTimeStr_vote = indexMap.get(voteEndKey);

                String startTimeStr_ask = indexMap.get(askStartKey);
                String endTimeStr_ask = indexMap.get(askEndKey);

                String type = "";

                HashMap<String, String> dateMap = null;
                // A start value equal to the text "null", in any letter case, is treated as
                // missing.
                if (startTimeStr != null && !"null".equalsIgnoreCase(startTimeStr) && startTimeStr.length() > 0) {//存在活动时间，用活动时间
                    type = "active";
                    dateMap = buildLivingStatus(indexMap, "active");
                    time = dateMap.get("showTime");
                    startTimeStr = time;
                } else if (startTimeStr_vote != null && !"null".equalsIgnoreCase(startTimeStr_vote) && startTimeStr_vote.length() > 0) {
                    type = "vote";
                    dateMap = buildLivingStatus(indexMap, "vote");
                    time = dateMap.get("showTime");
                    startTimeStr = time;
                } else if (startTimeStr_ask != null && !"null".equalsIgnoreCase(startTimeStr_ask) && startTimeStr_ask.length() > 0) {
                    type = "ask";
                    dateMap = buildLivingStatus(indexMap, "ask");
                    time = dateMap.get("showTime");
                    startTimeStr = time;
                }

                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                // Status "0" shows the countdown to the start. Status "1" shows the countdown to
                // the end and, for ask items, the ask-in-progress label.
                if (dateMap != null && !StringUtils.isEmpty(dateMap.get("livingStatus"))) {
                    if ("0".equals(dateMap.get("livingStatus"))) {//未开始
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));

                        //根据主题设置颜色
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));

                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }

                        if (!StringUtils.isEmpty(time)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(startTimeStr + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(dateMap.get("livingStatus"))) {//进行中
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));

                        //根据主题设置颜色
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));

                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }

                        if (!StringUtils.isEmpty(time)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(time + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }

                        // Ask items replace the generic in-progress label set just above.
                        if ("ask".equalsIgnoreCase(type)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));//提问类型
                        }
                    } else if (dateMap.get("livingStatus").equals("2")) {//已结束
                        // Ended: the label names the item kind. The time line ends up hidden,
                        // because its visibility is set to GONE right after its text is set.
                        if ("active".equalsIgnoreCase(type)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));//活动类型
                        } else if ("vote".equalsIgnoreCase(type)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));//投票类型
                        } else if ("ask".equalsIgnoreCase(type)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));//提问类型
                        }

                        //根据主题设置颜色
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }

                        if (!StringUtils.isEmpty(time)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(time + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(type)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));//活动类型
                        } else if ("vote".equalsIgnoreCase(type)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));//投票类型
                        } else if ("ask".equalsIgnoreCase(type)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));//提问类型
                        }
                    }
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright)) {
                    if (isCopyright.equals("1")) {//稿源标签
                        applyTagStyle(viewHolderBigActive.tvNewsItemCopyright);
                    }
                }
                if (!StringUtils.isEmpty(pic1)) {

                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);

                    // When bigPic is present it overwrites the shared bigPicMode. Mode 1 gives
                    // sizeScale 5, a 720 by 405 request and the wide placeholder. Any other mode
                    // gives sizeScale 3, a 720 by 240 request and the ad placeholder.
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(indexMap, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(indexMap, "bigPic"));
                    }

                    int sizeScale = 5;
                    if (bigPicMode != 1) {
                        sizeScale = 3;
                    }

                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    // AspectRatioHelper turns sizeScale into the frame's ratio code, so the frame
                    // shape follows the same choice as the requested image size.
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));

                    Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder).error(sizeScale == 3 ? adPlaceholder : bigPlaceholder).into(viewHolderBigActive.imgNewsItemBigImageRou);

                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderBigActive.imgNewsItemBigImageRou);
                    }

                } else {
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(indexMap, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(indexMap, "bigPic"));
                    }

                    // Without a picture, modes 0 and 2 give sizeScale 3 and mode 1 gives 5. Any
                    // other mode leaves 0, which is shown with the wide placeholder.
                    int sizeScale = 0;

                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));

                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);

                    viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                    viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }

                if (articleType != null && articleType.equals("2")) {//视频标签
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }

                String soundID = indexMap.get("音频文件");
                // Here any non-empty audio value counts as audio, unlike the mp3 suffix check used
                // for normal rows.
                if (!(soundID == null) && soundID.length() > 0) {//有音频文件
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);

                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(micro);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(free);
                }

                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);

                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                // 已读新闻改变颜色
                if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(indexMap, "fileID"))) {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                final TextView finalV2 = v3;
                viewHolderBigActive.layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(finalV2, newsList.get(position), position));
                viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                break;
            }
            // Ad rows. The image box ratio comes from the item's sizeScale, or 3 when it is
            // missing or not a number. A missing URL shows the cropped ad placeholder.
            case 8: {
                final ViewHolderAd viewHolderAd = (ViewHolderAd) holder;
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatText(title));
                viewHolderAd.vNewsItem.setVisibility(View.VISIBLE);
                viewHolderAd.imgNewsItemImage.setVisibility(View.GONE);
                viewHolderAd.imgNewsItemImageRou.setVisibility(View.VISIBLE);

                final TextView finalV4 = viewHolderAd.tvNewsItemTitle;

                // Non-GIF URLs get a 720 by 240 webp resize suffix. GIF URLs are loaded as they
                // are, without a suffix or a ratio change.
                if (!StringUtils.isEmpty(imgUrl)) {
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int type1 = 3;
                        if (indexMap != null && !StringUtils.isEmpty(MapUtil.getStringValue(indexMap, "sizeScale"))) {
                            try {
                                type1 = Integer.parseInt(indexMap.get("sizeScale"));
                            } catch (Exception e) {
                                type1 = 3;
                            }
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(type1));

                        imgUrl = imgUrl + ((imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    }

                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(adPlaceholder).into(viewHolderAd.imgNewsItemImageRou);

                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderAd.imgNewsItemImageRou);
                    }

                } else {
                    viewHolderAd.imgNewsItemImageRou.setImageDrawable(adPlaceholder);
                    viewHolderAd.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderAd.imgNewsItemImageRou.setAdjustViewBounds(true);
                }

                break;
            }
            // Big-image rows. For type 11 with the small-window player resource enabled, bigPic
            // decides the video control. resolveItemType gives type 11 only to video items whose
            // bigPic is 1 or 2, so bigPic 2 gets a centre play icon and bigPic 1 gets the inline
            // player controls. Other types hide both controls.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                // bigPic is read again from the item and must be an integer string for
                // Integer.valueOf.
                if (Integer.valueOf(MapUtil.getStringValue(indexMap, "bigPic")) != 1 && viewType == 11 && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;

                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);

                    // The icon and the cover both forward taps to the row's content layout, which
                    // opens the item through its NewsItemClickListener.
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                            viewHolderBig.layNewsItemBigLay.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                            viewHolderBig.layNewsItemBigLay.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtil.getStringValue(indexMap, "bigPic")) == 1 && viewType == 11 && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // bigPic 1 with the player enabled: the centre icon is hidden and the
                    // small-window controls are shown over the cover.
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                    viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);

                    // The duration badge shows only when videoTime is a positive number; DateUtil
                    // formats it.
                    if (!StringUtils.isEmpty(newsList.get(position).get("videoTime")) && Long.valueOf(newsList.get(position).get("videoTime")) > 0) {
                        viewHolderBig.right_bottom_time.setVisibility(View.VISIBLE);
                        viewHolderBig.right_bottom_time.setText(DateUtil.formatDuration(Long.valueOf(newsList.get(position).get("videoTime"))));
                    } else {
                        viewHolderBig.right_bottom_time.setVisibility(View.GONE);
                    }

                    // Values captured for the play button: the direct video URL, the fileID (which
                    // must be an integer string), and the content page used when no direct URL
                    // exists.
                    String videoUrl = newsList.get(position).get("videoUrl");
                    final int fileId = Integer.valueOf(newsList.get(position).get("fileID"));
                    String contentUrl = newsList.get(position).get("contentUrl");
                    final String titleStr = title;
                    final int index = position;
                    // An empty listener makes the cover absorb taps in this mode, so a tap neither
                    // opens the item nor starts playback. It also replaces any forwarding listener
                    // a recycled holder carries from the other branch.
                    viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Play tap, in order: remember the list index, award a score event for an
                    // unread video when a user is logged in, release any running player, build a
                    // fresh player in this holder, then play either the direct URL or one
                    // extracted from the content page.
                    viewHolderBig.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playingPosition = index;
                            // Scoring applies only when logged in and the video's fileID is not
                            // yet marked as read. getLoginAccount returns null when no login is
                            // cached, and then nothing is sent.
                            if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context, fileId)) {//没读过的视频计入积分
                                Account account = getLoginAccount();
                                if (account != null) {
                                    ScoreManager.getInstance().commitScoreEvent("5", "" + account.getUid());
                                }
                            }
                            // Releasing first returns the earlier player row to its cover before
                            // this row's player is built.
                            releasePlayer();
                            setupPlayer(viewHolderBig, titleStr);
                            // The page is fetched only when the direct URL is empty and a content
                            // page exists. When both are empty, playVideo still receives the empty
                            // direct URL.
                            if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
                                RequestManager.getInstance().getByUrlPlain(contentUrl, new LoadCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (!StringUtils.isEmpty(result)) {
                                            // Everything after the "var gArticleJson = " marker,
                                            // which is 19 characters long, is parsed as JSON.
                                            // videoUrl is then read from the first entry of its
                                            // videos array. Parsing errors are swallowed, and
                                            // nothing is played.
                                            String d = result.substring(result.indexOf("var gArticleJson = ") + 19, result.length());
                                            try {
                                                JSONObject json = new JSONObject(d);
                                                String videos = json.getString("videos");
                                                JSONArray jsonArray = new JSONArray(videos);
                                                String key = new JSONObject(jsonArray.get(0).toString()).getString("videoUrl");
                                                playVideo(playerView, key, titleStr);
                                            } catch (Exception e) {
                                            }

                                        }
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onError(String error) {

                                    }
                                });
                            } else {
                                playVideo(playerView, videoUrl, titleStr);
                            }
                        }
                    });
                } else {
                    // Outside the player case, both video controls are hidden so a recycled holder
                    // does not show them.
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }

                final ViewHolderBig viewHolderBig = (ViewHolderBig) holder;

                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);

                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatText(title));

                final TextView v5 = viewHolderBig.tvNewsItemTitle;

                if (articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }

                viewHolderBig.tvReadCount.setText(readCount);

                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realPublishTime);
                } else {
                    if (!StringUtils.isEmpty(publishTime)) {
                        viewHolderBig.tvNewsItemPublishTime.setText(publishTime);
                    }
                }

                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }

                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright)) {
                    if (isCopyright.equals("1")) {//稿源标签
                        applyTagStyle(viewHolderBig.tvNewsItemCopyright);
                    }
                }
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                // The reminder button starts hidden in the big layout. The upcoming branch below
                // keeps it hidden while still updating its text and listener.
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                //类型 = 3代表专题
                if (articleType != null && articleType.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                    } else if (themeData.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));

                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }

                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {//类型 = 6代表直播
                    // Live status in the big layout follows the same rules as the normal layout,
                    // using this holder's views.
                    HashMap<String, String> livingStatusMap = buildLivingStatus(indexMap, "living");

                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));

                        //根据主题设置颜色
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }

                        // Upcoming: the badge and countdown come from the status; the reminder
                        // button's state is refreshed but it stays hidden.
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {//预约开始
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));

                            //根据主题设置颜色
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }

                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(indexMap.get("fileID")))) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new AlarmToggleListener(viewHolderBig.tvNewsLivingReminder, indexMap));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {//直播中
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));

                            //根据主题设置颜色
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));

                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }

                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                            // Live now: showTime counts down to the end, and the time line stays
                            // visible from above.
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {//已结束
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);

                            //根据主题设置颜色
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));

                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }

                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));

                            //根据主题设置颜色
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));

                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }

                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        //根据主题设置颜色
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));

                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));

                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(myGrad);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));

                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }

                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }
                // With a picture, sizeScale defaults to 5 and becomes 3 only for bigPic mode 2.
                // Modes 0 and 1 therefore share the 720 by 405 request and the wide placeholder.
                // The mode read here is the shared field, so an item without bigPic reuses the
                // last stored value.
                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);

                    int sizeScale = 5;

                    if (!StringUtils.isEmpty(MapUtil.getStringValue(indexMap, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(indexMap, "bigPic"));
                    }

                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    }

                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                    String str = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0") : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));

                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);

                    Glide.with(context).load(str).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder).error(sizeScale == 3 ? adPlaceholder : bigPlaceholder).into(viewHolderBig.imgNewsItemBigImageRou);

                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(viewHolderBig.imgNewsItemBigImageRou);

                        ImageUtil.toGrayscale(viewHolderBig.imgNewsItemBigImageRou);
                    }

                } else {
                    if (!StringUtils.isEmpty(MapUtil.getStringValue(indexMap, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtil.getStringValue(indexMap, "bigPic"));
                    }

                    int sizeScale = 0;

                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getRatio(sizeScale));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);

                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                    viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }

                if (articleType != null && articleType.equals("2")) {//视频标签
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }

                String soundID = indexMap.get("音频文件");
                if (!(soundID == null) && soundID.length() > 0) {//有音频文件
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(micro);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(free);

                }

                // 已读新闻改变颜色
                if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(indexMap, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {//专题标签
                    if (ReadStatusHelper.isNewsRead(context, MapUtil.getIntValue(indexMap, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                final TextView finalV6 = v5;
                viewHolderBig.layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(finalV6, newsList.get(position), position));
                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                break;
            }
            // The grid is added only while the container is empty. A recycled holder therefore
            // keeps the grid from its first bind, and the ViewPagerGridView built here is not
            // added. With no sub-columns the container is hidden.
            case 16: {
                if (subColumns != null && subColumns.size() > 0) {
                    ViewPagerGridView vp = new ViewPagerGridView(context, subColumns, showColumns, 2);
                    final ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) holder;
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(vp);
                    }
                } else {
                    final ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) holder;
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps the raw adapter position to a list index with the header and grid offsets, then calls
     * resolveItemType. Position 0 is resolved only when there are no headlines, and then it may
     * become the grid row; with headlines it keeps type 0. With headlines, the grid at slot 1 is
     * found by the final resolveItemType call, which also sets hasColumnHeader, so the grid
     * offsets apply only after that. Example: headerCount 2 with a grid, position 4 gives 4 - 2 +
     * 2 = 4.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (position == 0) {
            if (headerCount == 0) {
                viewType = resolveItemType(position, true);
            }
        } else {
            if (headerCount > 0 && hasColumnHeader) {//有头条新闻
                if (subColumns != null && subColumns.size() > 0) {
                    // With a single headline, the slot after the grid reads list index 1. It is
                    // resolved without the grid check, so it cannot be claimed as the grid row
                    // again.
                    if (headerCount == 1 && position == 2) {//一格头条且第二格栏目
                        return resolveItemType(1, false);
                    }
                    if (position >= 2) {
                        position -= 2;
                        position += headerCount;
                    }
                }
            }
            if (headerCount == 0 && hasColumnHeader) {
                // No headlines but a grid at slot 0: every later slot reads one list item back, so
                // slot 3 shows item 2.
                if (subColumns != null && subColumns.size() > 0 && position > 0) {
                    return resolveItemType(position - 1, false);
                }
            }

            if (subColumns == null || subColumns.size() <= 0) {
                // No grid: slots after 0 shift by headerCount - 1, so with headerCount 3, slot 2
                // reads item 4.
                if (headerCount != 0 && headerCount > 0) {
                    position -= 1;
                    position += headerCount;
                }
            }
            viewType = resolveItemType(position, true);
        }
        return viewType;
    }

    // 根据文章类型与大图模式确定列表项样式
    private int resolveItemType(int position, boolean isResolveColumnType) {
        // Returns 99 unless the item is recognised. The isResolveColumnType flag lets a call claim
        // the grid slot. Index 0 without headlines, or index 1 with headlines, becomes type 16
        // when sub-columns exist, and that also sets hasColumnHeader. Otherwise the item's
        // articleType and bigPic decide the type, and an activity start time overrides it with 7.
        HashMap<String, String> map = null;
        int viewType = 99;//默认

        if (position == 0) {
            map = newsList.get(position);
            if (subColumns != null && subColumns.size() > 0 && headerCount == 0) {//只有没有头条的时候，第一个才是订阅栏目
                if (isResolveColumnType && position == 0) {
                    hasColumnHeader = true;
                    viewType = 16;
                }
            }
        } else {
            if (headerCount == 0) {//如果没有头条新闻
                map = newsList.get(position);
                if (subColumns != null && subColumns.size() > 0) {
                    if (isResolveColumnType && position == 0) {//只有第一个才是订阅栏目
                        hasColumnHeader = true;
                        viewType = 16;
                    }
                }
            } else {
                // With headlines, an index past the end yields no item and type 99. An index equal
                // to the size falls back to the last item: with size 10, index 10 reads item 9.
                if (newsList.size() < position) {
                    map = null;
                } else {
                    if (newsList.size() == position && newsList.size() >= position - 1) {
                        map = newsList.get(position - 1);
                    } else {
                        map = newsList.get(position);
                    }
                    if (subColumns != null && subColumns.size() > 0 && position == 1) {
                        if (isResolveColumnType) {
                            hasColumnHeader = true;
                            viewType = 16;
                        }
                    }
                }
            }
        }
        // The grid slot is not typed as an article. Dropping its map keeps an activity time on
        // that item from turning 16 into 7.
        if (viewType == 16) {
            map = null;//设定了订阅栏目，不再走以下的资讯渲染

        }
        if (null != map) {
            String stype = MapUtil.getStringValue(map, "articleType");
            // bigPicMode is a field shared by every item, not a local. An item without "bigPic"
            // resets it to 0 (small image mode).
            if (!StringUtils.isEmpty(MapUtil.getStringValue(map, "bigPic"))) {
                bigPicMode = Integer.parseInt(MapUtil.getStringValue(map, "bigPic"));
            } else {
                bigPicMode = 0;
            }

            // Type table: 0 and 5 give 1, or 9 with a big or ad picture; 1 gives 2 or 10; 2 gives
            // 3 or 11; 3 gives 4 or 12; 4 gives 5 or 13; 6 gives 6 or 14; 7 gives 7 or 15; 8 gives
            // 8. Unlisted types keep 99.
            switch (stype) {
                case "0":
                    //存在大图、广告图时反解为大图样式
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        viewType = 9;
                    } else {
                        viewType = 1;
                    }
                    break;
                case "1":
                    //存在大图、广告图时反解为大图样式
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        viewType = 10;
                    } else {
                        viewType = 2;
                    }
                    break;
                case "2":
                    //存在大图、广告图时反解为大图样式
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        viewType = 11;
                    } else {
                        viewType = 3;
                    }
                    break;
                case "3":
                    //存在大图、广告图时反解为大图样式
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        viewType = 12;
                    } else {
                        viewType = 4;
                    }
                    break;
                case "4":
                    //活动样式
                    String voteStartStr = MapUtil.getStringValue(map, voteStartKey);
                    String askStartStr = MapUtil.getStringValue(map, askStartKey);
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        viewType = 13;
                    } else {
                        viewType = 5;
                    }
                    // An activity item with a vote or ask start time is forced to 7, the activity
                    // layout, whatever its picture mode.
                    if ((voteStartStr != null && !"null".equalsIgnoreCase(voteStartStr) && voteStartStr.length() > 0) || (askStartStr != null && !"null".equalsIgnoreCase(askStartStr) && askStartStr.length() > 0)) {//存在投票开始或提问时间
                        viewType = 7;
                    }
                    break;
                case "5":
                    //存在大图、广告图时反解为大图样式
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        viewType = 9;
                    } else {
                        viewType = 1;
                    }
                    break;
                case "6":
                    //存在大图、广告图时反解为大图样式
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        viewType = 14;
                    } else {
                        viewType = 6;
                    }
                    break;
                case "7":
                    //存在大图、广告图时反解为大图样式
                    if ((bigPicMode == 1) || (bigPicMode == 2)) {
                        viewType = 15;
                    } else {
                        viewType = 7;
                    }
                    break;
                case "8":
                    viewType = 8;//广告
                    break;
            }
            // This runs after the switch, so any article item with an activity start time becomes
            // type 7, including ads and unlisted types.
            String activeStartStr = MapUtil.getStringValue(map, activeStartKey);
            if (activeStartStr != null && !"null".equalsIgnoreCase(activeStartStr) && activeStartStr.length() > 0) {//存在活动开始时间
                viewType = 7;
            }
        }
        return viewType;
    }

    /**
     * Counts only the list items. Slots used by the grid row are part of this count, not added to
     * it.
     */
    @Override
    public int getItemCount() {
        if (newsList == null) {
            return 0;
        }
        return newsList.size();
    }

    /**
     * Inflates one layout per type group. Types 7, 9–14 and 15 all use ViewHolderBig, but with
     * three different layouts. Types without a case here, such as 0 and 99, leave the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 16:
                View viewPagerGridView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);

                ViewHolderSubColumn vpHolderSubColumn = new ViewHolderSubColumn(viewPagerGridView);
                holder = vpHolderSubColumn;
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                View normalItem = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);

                ViewHolderNomal viewHolderNomal = new ViewHolderNomal(normalItem);
                holder = viewHolderNomal;
                break;
            case 2:
                View imageNormalItem = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);

                ViewHolderImageNomal viewHolderImageNomal = new ViewHolderImageNomal(imageNormalItem);
                holder = viewHolderImageNomal;
                break;
            case 7:
                View activeItem = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);

                ViewHolderBig viewHolderBig1 = new ViewHolderBig(activeItem);
                holder = viewHolderBig1;
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                View bigItem = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);

                ViewHolderBig viewHolderBig = new ViewHolderBig(bigItem);
                holder = viewHolderBig;
                break;
            case 15:
                View newsActiveItem = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);

                ViewHolderBig viewHolderNewsActive = new ViewHolderBig(newsActiveItem);
                holder = viewHolderNewsActive;
                break;
            case 8:
                View adItem = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);

                ViewHolderAd viewHolderAd = new ViewHolderAd(adItem);
                holder = viewHolderAd;
                break;
        }
        return holder;
    }

    /**
     * Hook called first on every tap handled by NewsItemClickListener, with the item map. It is
     * empty here, and since it is public and non-final, a subclass can override it.
     */
    public void onDataBound(HashMap<String, String> item) {

    }

    /**
     * Hook called on the same taps with the mapped list index, right after onDataBound. It is
     * empty here.
     */
    public void onColumnItemSelected(int position) {

    }

    /**
     * Returns the account parsed from the cached "login" string, or null when that string is
     * missing or blank.
     */
    public Account getLoginAccount() {
        String s = cacheManager.getString("login");
        if ((s == null) || (s.trim().equals(""))) return null;
        Account account = Account.objectFromData(s);
        return account;
    }

    /**
     * Returns the current inline player, or null when none is attached.
     */
    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Restores the row that hosted the inline player: cover and play controls become visible, and
     * the player container and progress bar are hidden. It then destroys the player and forgets
     * the row. Nothing happens when no row is recorded.
     */
    public void releasePlayer() {
        if (bigViewHolder != null) {
            //播放隐藏，小图显示
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            //小窗口隐藏
            bigViewHolder.player_layout.setVisibility(View.GONE);
            //隐藏进度条
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            //显示大图
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (playerView != null) {
                playerView.destroy();
                playerView = null;
            }
            bigViewHolder = null;
        }
    }

    /**
     * Loads a URL into the given player and does nothing for a null player. It hides the player's
     * surface and control bar, sets a 5000 ms network timeout with one retry when a config exists,
     * and hands over a UrlSource carrying the item title.
     */
    public void playVideo(AliyunVodPlayerView playerView, String url, String title) {
        if (playerView == null) {
            return;
        }
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        PlayerConfig config = playerView.getPlayerConfig();
        if (config != null) {
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(config);
        }
        urlSource.setTitle(title);
        playerView.setUrlSource(urlSource, false);
    }

    //视频小窗播放器playerView
    public void attachPlayer(AliyunVodPlayerView playerView) {
        // Puts a player supplied from outside into the current row's container, replacing its
        // children. bigViewHolder must already have been set by setupPlayer, because it is used
        // without a null check.
        if (playerView != null) {
            this.playerView = playerView;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(this.playerView);
        }
    }

    /**
     * Makes holder the player row and builds a new player in its container. The cover is hidden,
     * the container is shown and emptied, and the player is added and configured: cache, fit
     * scaling, no autoplay, no gestures. Listeners are wired last. The listeners read the
     * playerView field, so they follow whichever player is current, while the views they change
     * belong to this holder.
     */
    private void setupPlayer(final ViewHolderBig holder, final String playTitle) {
        // Recorded first so that releasePlayer can restore this row later.
        bigViewHolder = holder;

        //隐藏大图
        holder.video_top_layout.setVisibility(View.GONE);
        //显示播放器
        holder.player_layout.setVisibility(View.VISIBLE);
        // A new player is built on every play tap, coloured with themeColorValue and told whether
        // the grey theme is active.
        playerView = new AliyunVodPlayerView(context, activity, themeColorValue, themeData.themeGray == 1 ? true : false);
        //添加之前移除所有布局
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }

        holder.player_layout.addView(playerView);

        //显示播放器
        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }

        //隐藏大图
        holder.video_top_layout.setVisibility(View.GONE);
        // Returns early only if the container ended up without a child.
        if (holder.player_layout.getChildCount() <= 0 && (holder.player_layout.getChildAt(0) == null)) {
            return;
        }
        playerView.setNonTvColumn(false);
        //开启屏幕常亮
        playerView.setKeepScreenOn(true);

        //设置缓存路径和是否开启缓存
        String cacheFilePath = StorageUtil.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // Playback caching is switched on, stored in video_save_cache under the app storage path.
        boolean isOpenCache = true;
        playerView.setPlayingCache(isOpenCache, cacheFilePath, 3600, 300);

        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Autoplay and gesture control are turned off for the inline player.
        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);
        // The title bar is kept hidden and the control bar allowed; the title text is still set to
        // the item title.
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setTitleBarCanShow(false);
            playerView.getmControlView().setControlBarCanShow(true);
            //设置标题
            playerView.getmControlView().setTitleTxt(playTitle);
        }


        //准备完成监听
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.error("小窗视频", "===onPrepared==");
                // If the activity has already been destroyed (checked on API 17 and later), the
                // player is destroyed and dropped instead of being shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed() || playerView == null) {
                    playerView.destroy();
                    playerView = null;
                    return;
                }
                if ((playerView.getPlayerView() == null)) {
                    return;
                }

                // Once prepared, the player view is made visible if it is not already.
                if (playerView.getVisibility() != View.VISIBLE) {
                    playerView.setVisibility(View.VISIBLE);
                }
            }
        });

        //播放器第一帧播放监听
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The progress bar's maximum is taken from the media duration when the first frame
                // renders. Position updates are compared against that same duration further down.
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }

            }
        });

        //拖动完成监听
        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });

        //播放结束监听
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            // When playback ends, the row returns to its cover with play controls, as in
            // releasePlayer. The player object and bigViewHolder are kept.
            @Override
            public void onCompletion() {
                Logger.warn("小窗视频", "onCompletion=====播放结束");
                //小图显示
                holder.small_player_layout.setVisibility(View.VISIBLE);
                //播放器隐藏
                holder.player_layout.setVisibility(View.GONE);
                //显示大图
                holder.video_top_layout.setVisibility(View.VISIBLE);
                //隐藏进度条
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });

        //出错监听
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.error("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

        //亮度监听
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            // Brightness changes from the player are applied both to this window, via
            // setWindowBrightness, and to the player itself.
            @Override
            public void onScreenBrightness(int brightness) {
                //设置当前APP屏幕亮度值
                setWindowBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });

        //声音监听
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                // The value is divided by 100 before it is passed on, so 50 becomes 0.5.
                playerView.setCurrentVolume(volume / 100f);
            }
        });

        //移动网络监听
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetAlertListener() {
            // When the mobile-network notice is shown or hidden, the cover is hidden.
            @Override
            public void onShowOrHide() {
                //切换网络时隐藏大图
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });

        /*    vod  视频播放进度设置  */
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(long value) {
                // Position values beyond the media duration are ignored; all others move the
                // bottom progress bar.
                if ((int) value > playerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress((int) value);
            }
        });

        //VOD 全屏控制栏控制是全屏还是小窗还是关闭
        if ((playerView != null) && (playerView.getmControlView() != null)) {
            // The bottom progress bar follows the control bar: hidden when the controls hide and
            // shown when they show. It is left alone while the cover is still visible.
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onHideShow(boolean hide) {
                    //隐藏非播放的按钮
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(hide ? View.GONE : View.VISIBLE);
                }
            });
            // Back in full screen switches to the small mode; in small mode the back click does
            // nothing.
            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    //点击全屏控制栏中的返回按钮：全屏时切回小屏
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.changeScreenMode(AliyunScreenMode.Small, false);
                    } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });
        }
    }


    /**
     * 根据开始、结束时间计算直播/活动状态及显示时间
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> indexMap, String type) {
        // Both times must be present, must parse as yyyy-MM-dd HH:mm, and the end must come after
        // the start; otherwise the map stays empty. Before the start gives status "0" with the
        // time left until the start. Strictly between start and end gives "1" with the time left
        // until the end. After the end gives "2" with no showTime. Exactly at the start or end
        // minute gives "". Example: start 10:00, end 12:00, now 11:00 gives "1". "ask" is matched
        // case-sensitively; the other three ignore case.
        HashMap<String, String> map = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(type)) {
            startTimeStr = indexMap.get(liveStartKey);
            endTimeStr = indexMap.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(type)) {
            startTimeStr = indexMap.get(activeStartKey);
            endTimeStr = indexMap.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(type)) {
            startTimeStr = indexMap.get(voteStartKey);
            endTimeStr = indexMap.get(voteEndKey);
        } else if ("ask".equals(type)) {
            startTimeStr = indexMap.get(askStartKey);
            endTimeStr = indexMap.get(askEndKey);
        }

        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            Logger.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);

            String nowTime = DateUtil.nowDateTime();
            Date nowDate = DateUtil.parseDate(nowTime, "yyyy-MM-dd HH:mm");
            Date start = DateUtil.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date end = DateUtil.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
            if (start != null && end != null && end.after(start)) {
                if (nowDate.before(start)) {// 预约开始
                    String showTime = DateUtil.formatCompressedTime(null, nowDate, start);
                    map.put("livingStatus", "0");
                    map.put("showTime", showTime);

                    Logger.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
                } else if (nowDate.after(start) && nowDate.before(end)) {// 直播中
                    String showTime = DateUtil.formatCompressedTime(null, nowDate, end);
                    map.put("livingStatus", "1");
                    map.put("showTime", showTime);
                } else if (nowDate.after(end)) {// 已结束
                    String showTime = DateUtil.formatCompressedTime(null, nowDate, end);
                    map.put("livingStatus", "2");
                } else {
                    map.put("livingStatus", "");
                }
            }
        }

        return map;
    }


    /**
     * 按主题色设置标签的边框与文字颜色
     */
    private void applyTagStyle(TextView v) {
        // Draws a 0.5 dp outline with 3 dp corners in grey or the theme colour, sets the text to
        // the same colour and makes the view visible. Callers hide the view first and call this
        // only when the flag is "1".
        GradientDrawable drawableActive = new GradientDrawable();
        drawableActive.setStroke(CommonUtils.dpToPx(context, 0.5f), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) :
                Color.parseColor(themeData.themeColor));
        drawableActive.setCornerRadius(CommonUtils.dpToPx(context, 3f));
        v.setBackgroundDrawable(drawableActive);
        v.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));

        v.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the list at headerCount. With headerCount 2 and five items, items 0–1 go to
     * topNewsList and items 2–4 to bottomNewsList. With headerCount 7 and five items, all five go
     * to topNewsList. With headerCount 0, bottomNewsList becomes the given list object itself, not
     * a copy.
     */
    private void initNewsLists(ArrayList<HashMap<String, String>> newsList) {
        if (headerCount == 0) {//无头条
            bottomNewsList = newsList;
        } else {//[多格|单格头条]中
            int min = Math.min(headerCount, newsList.size());
            topNewsList.clear();
            bottomNewsList.clear();
            for (int i = 0; i < newsList.size(); i++) {
                HashMap<String, String> item = newsList.get(i);
                if (i <= min - 1) {
                    topNewsList.add(item);//先集中存放头条，多的往下移
                } else {
                    bottomNewsList.add(item);
                }
            }
        }
    }

    /**
     * Returns the list index of the last play tap, or -1 before any tap. It is not cleared when
     * playback ends or the player is released.
     */
    public int getPlayingPosition() {
        return playingPosition;
    }

    /**
     * Toggles the start reminder of one live item. Each tap checks AlarmScheduler by fileID. If no
     * alarm exists, it schedules one and stores the reminder; otherwise it deletes the reminder
     * and cancels the alarm. Either way it updates the button text and shows a toast.
     */
    public class AlarmToggleListener implements View.OnClickListener {
        TextView statusView;
        HashMap<String, String> item;
        Date startTime;

        public AlarmToggleListener(TextView statusTv, HashMap<String, String> item) {
            statusView = statusTv;
            this.item = item;
            // Parsed once, when the listener is built at bind time. A later change to the item's
            // start time is seen only after the row is bound again.
            Date start = DateUtil.parseDate(item.get(liveStartKey), "yyyy-MM-dd HH:mm");
            startTime = start;
        }

        @Override
        public void onClick(View v) {
            //开直播前两分钟通知
            ReminderBean bean = new ReminderBean();
            // fileID and linkID must be integer strings, because Integer.valueOf throws on
            // anything else.
            bean.setFileId(Integer.valueOf(item.get("fileID")));
            bean.setLinkID(Integer.valueOf(item.get("linkID")));
            bean.setTitle(item.get("title"));
            // The bean stores the start time itself, but the alarm is scheduled two minutes
            // earlier. A start at 20:00 fires at 19:58, 120000 ms before.
            bean.setAlarm(startTime.getTime());

            // 预约：设置闹钟并存入数据库；取消预约：删除数据库记录并取消闹钟
            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(item.get("fileID")))) {
                AlarmScheduler.scheduleAt(context, bean, startTime.getTime() - 2 * 60 * 1000L);
                ReminderDbHelper.getDefaultInstance().insertReminder(bean);
                statusView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // On cancel, the database row is removed before the alarm is cancelled; both steps
                // use the same bean.
                ReminderDbHelper.getDefaultInstance().deleteReminder(bean);
                AlarmScheduler.cancel(context, bean);
                statusView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));

                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * Opens the tapped item. It calls the two hooks, sets the static
     * NewsViewPagerFragment.nextAudioPending flag and greys the title at once. It then writes the
     * column name and logo into the item map and dispatches by articleType. Nothing happens past
     * the title colour when articleType is null.
     */
    public class NewsItemClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> indexMap;
        int position;

        public NewsItemClickListener(TextView textView, HashMap<String, String> hs, int position) {
            this.textView = textView;
            this.indexMap = hs;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onDataBound(indexMap);
            onColumnItemSelected(position);

            // This static flag is set on every tap, before the item type is checked.
            NewsViewPagerFragment.nextAudioPending = true;

            String stype = MapUtil.getStringValue(indexMap, "articleType");

            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            String askStartStr = indexMap.get(askStartKey);

            if (stype != null) {
                String columnStr = "";
                // The column label is columnName when set, else the column's full node name, else
                // empty. It is stored in the item map and sent with the click record.
                if (!StringUtils.isEmpty(columnName)) {
                    columnStr = columnName;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    columnStr = column.getFullNodeName();
                }
                // The map written here is the element held in newsList, so these two keys remain
                // on the list item afterwards.
                indexMap.put("columnFullColumn", columnStr);
                indexMap.put("logourl", logoUrl);
                // Ask items are checked first: articleType 4 with an ask start time opens the ask
                // page, and other type 4 items fall through to the activity link. Type 5 and
                // unlisted types open nothing, but the click is still recorded.
                if (stype.equalsIgnoreCase("4") && askStartStr != null && !"null".equalsIgnoreCase(askStartStr) && askStartStr.length() > 0) {//问吧
                    ArticleNavigator.openAskPage(context, indexMap);
                } else if (stype.equalsIgnoreCase("0")) {//文章
                    ArticleNavigator.openNewsDetail(context, indexMap, columnPosition);
                } else if (stype.equalsIgnoreCase("2")) {//视频
                    ArticleNavigator.openVideoOrNews(context, indexMap);
                } else if (stype.equalsIgnoreCase("1")) {//图片新闻
                    ArticleNavigator.openImageView(context, indexMap, columnPosition);
                } else if (stype.equalsIgnoreCase("3")) {// 专题
                    ArticleNavigator.openSpecialNews(context, indexMap);
                } else if (stype.equalsIgnoreCase("4")) {//活动
                    ArticleNavigator.openLinkOrAd(context, indexMap, stype);
                } else if (stype.equalsIgnoreCase("6")) {//直播
                    ArticleNavigator.openLiving(context, indexMap);
                } else if (stype.equals("7")) {
                    ArticleNavigator.openNewsDetail(context, indexMap, columnPosition);
                } else if (stype.equals("8")) {//广告
                    ArticleNavigator.openLinkOrAd(context, indexMap, stype);
                }
                Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + indexMap);
                // Recorded for any non-null articleType, including types that open nothing.
                AnalysisManager.getInstance().recordArticleClick(columnStr, MapUtil.getStringValue(indexMap, "fileID"));
            }

        }
    }


    /**
     * Holder for the normal layout, used by types 1 and 3–6. It carries both the single-image and
     * the three-thumbnail variants, and onBindViewHolder switches between them. A tap on its root
     * reports the raw adapter position to itemClickListener.
     */
    class ViewHolderNomal extends RecyclerView.ViewHolder implements View.OnClickListener {//新闻列表普通item

        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;//新闻评论数
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;//摘要
        @Bind(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;//图片
        @Bind(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;//右侧图片
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;//发布时间
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;//标签
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;//标签文字
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;//预约提示
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;//预约提示
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;//类型(活动,直播,专题)
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;//稿源标签

        //三张图
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;//原生
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;//三张图
        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;//图片1
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;//图片2
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;//图片3
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;//发布时间
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;//标签
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;//标签文字
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;//稿源标签

        //短视频
        @Bind(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;

        /**
         * ButterKnife binds every annotated field to the inflated view. None is marked optional,
         * so each id has to exist in item_sub_home_nomal.
         */
        public ViewHolderNomal(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        /**
         * Does nothing unless a listener was set. getAdapterPosition can return NO_POSITION while
         * the holder is being removed or rebound.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for image-set rows (type 2), with three fixed thumbnails. A tap on its root also goes
     * to itemClickListener with the raw adapter position.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {//新闻列表图集
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;//新闻点击数
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;//新闻评论数
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;//发布时间
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;//标签文字
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;//图片1
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;//图片2
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;//图片3
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;//稿源标签

        /**
         * Binds the fields from item_sub_home_nomal_image and routes root taps to this holder's
         * onClick.
         */
        public ViewHolderImageNomal(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for ad rows (type 8). It is static and sets no root click handler, so ad rows have no
     * tap handling of their own.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {//新闻列表广告
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        public ViewHolderAd(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Shared by types 7, 9–14 and 15, which inflate three different layouts. None of the bound ids
     * is marked optional, so every one, including the player views, has to exist in all three
     * layouts.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {//新闻列表带图
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;//发布时间
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;//标签
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;//标签文字
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;//类型(活动,直播,专题)
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;//预约提示

        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;//稿源标签
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;

        //视频小窗播放器
        @Bind(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @Bind(R.id.small_player_layout)
        RelativeLayout small_player_layout; //视频切换到小窗
        @Bind(R.id.player_layout)
        RelativeLayout player_layout;     //视频切换到小窗的父容器
        @Bind(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;//底部的播放进度
        @Bind(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;//底部播放时间
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;    //中心播放图标
        @Bind(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title; //小窗播放标题
        @Bind(R.id.video_top_layout)
        RelativeLayout video_top_layout; //大图视频播放

        public ViewHolderBig(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        /**
         * Reports the raw adapter position, like the other holders, only when itemClickListener is
         * set.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());

            }
        }
    }

    /**
     * Holder for the sub-column grid row (type 16). onBindViewHolder adds the grid to
     * layoutGallery once, or hides layoutGallery when there are no sub-columns.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {//新闻列表订阅入口
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Callback for root taps on normal, image-set and big rows. It receives the raw adapter
     * position, not the mapped list index.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }


}
