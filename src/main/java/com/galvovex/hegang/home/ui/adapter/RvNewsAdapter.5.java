package com.galvovex.hegang.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.bean.ShareFunctionBean;
import com.galvovex.hegang.bean.ShareRouteBean;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.config.ShareHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.hegang.subscribe.adapter.RecommendGridAdapter;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.widget.NewHeaderView;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecommendGridAdapter.OnItemClickListener {

    /**
     * The default grid column count, replaced by "showCols" from the column keyword when present.
     */
    private int columnSpan = 4;
    public ArrayList<NewColumn> columns;
    private String columnId2 = "";
    private String dataTag;
    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();
    private boolean showReadCount = true;               //是否显示阅读数
    private boolean showLiveReadCount = true;               //是否显示直播阅读数
    private boolean showPublishTime = true;                                //是否显示时间
    /**
     * 是否显示默认图
     */
    private String defaultImageFlag = "1";
    private boolean hasHeader = false;
    private boolean hideReadCount = false;
    /**
     * The total left and right margin in dp, subtracted from the screen width before splitting it
     * into three images.
     */
    private int dpMargin = 28;  //控制左右边距

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener itemClickListener = null;
    private HashMap<Integer, VideoViewHolder> videoHolderMap = new HashMap<>();

    /* 视频播放相关变量 */
    private LinearLayoutManager layoutManager;
    private int currentPosition;
    private AliyunVodPlayerView videoPlayerView;
    private VideoViewHolder currentHolder2 = null;
    public boolean autoClickEnabled = true;
    private Boolean autoPlay = false;

    private RecyclerView recyclerView;
    /**
     * Once scrolling settles, this moves to the next item, replays from currentPosition, and then
     * unregisters itself. Each registration therefore fires only once.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.warn("视频列表", "新视频pos: " + layoutManager.H());

                layoutManager.f(currentPosition + 1, itemHeight / 2);
                RvNewsAdapter.this.recyclerView.j(currentPosition + 1);

                resetHolderVisibility();
                setPlayingPosition(currentPosition);
                autoPlay(playingPosition);

                RvNewsAdapter.this.recyclerView.b(scrollListener);
            }
        }
    };

    private boolean imageOnLeft = true;

    private void loadImage(String url, ImageView imageView) {
        // When images are limited to Wi-Fi and there is no Wi-Fi, only the placeholder is shown
        // and no request is made.
        if (!isWifiConnected) {
            imageView.setImageDrawable(defaultImage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
        } else if (themeData.themeGray == 1) {
            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                    .a(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifSuffixBig : imageSuffixBig))
                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(imageView);
            //灰色主题下去掉图片饱和度
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 renders the loaded image in grayscale for the gray theme. The filter is
            // set on the view, so it also covers the placeholder.
            colorMatrix.setSaturation(0.0F);
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else {
            ((com.bumptech.glide.e) ((com.bumptech.glide.e) Glide.e(context)
                    .a(url + (url != null && (url.endsWith(".gif") || url.endsWith(".GIF")) ? gifSuffixBig : imageSuffixBig))
                    .a(com.bumptech.glide.load.engine.h.d)).b(defaultImage)).a(imageView);
        }
    }

    //根据文章类型和大图模式计算列表项类型，16 为栏目头部
    private int getViewType(int position, boolean checkHeader) {
        HashMap<String, String> item = null;
        // 99 stays the result when there is no item or its articleType matches no case. 16 stays
        // the result for the header slot, because item is left null there.
        int viewType = 99;
        HashMap<String, String> candidate;
        // When columnCount is 0, the header takes position 0. Otherwise it takes position 1,
        // further down. Both need a non-empty columns list and checkHeader set.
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
            // A position equal to the list size reads the previous entry instead of indexing past
            // the end.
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
        // The header slot never maps an article type, so item stays null and the 16 is kept.
        if (viewType != 16) {
            item = candidate;
        }
        if (item != null) {
            String articleType = MapUtil.getStringValue(item, "articleType");
            if (!StringUtils.isEmpty(MapUtil.getStringValue(item, "bigPic"))) {
                this.bigPicMode = Integer.parseInt(MapUtil.getStringValue(item, "bigPic"));
            }
            // Types 0 and 5 share the same pair of layouts. Big-picture modes 1 and 2 pick the
            // large variant of each pair, for example 9 instead of 1.
            switch (articleType) {
                case "0":
                    viewType = bigPicMode == 1 || bigPicMode == 2 ? 9 : 1;
                    break;
                case "1":
                    viewType = bigPicMode == 1 || bigPicMode == 2 ? 10 : 2;
                    break;
                case "2":
                    // With autoPlay on, video items always use layout 3, whatever the big-picture
                    // mode.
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
                    // A vote or ask start time that is non-empty and not the literal "null"
                    // switches the item to layout 7.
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
            // An activity start time overrides every article type above and forces layout 7.
            String activityStart = MapUtil.getStringValue(item, activityStartLabel);
            if (activityStart != null && !"null".equalsIgnoreCase(activityStart) && activityStart.length() > 0) {
                viewType = 7;
            }
        }
        return viewType;
    }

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
        // A themeGray of 0 with no theme color falls back to mode 2, the resource theme color.
        // This means Color.parseColor below is only reached with a non-empty color.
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

        // The stored preference string becomes true only for "true", ignoring case. A missing
        // value gives false, so auto-play stays off.
        autoClickEnabled = Boolean.valueOf(SharedPreferencesUtils.getString(context, "isautoplay_cache_"));
        // The initial playing index is looked up only when auto-play is on and there is data.
        if (autoClickEnabled && dataList.size() > 0)
            playingPosition = findPlayingIndex(0, 0);

        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());

        //解析栏目keyword中的配置
        String keyword = column.keyword;
        // The column keyword may hold JSON. If "hideReadCount" is missing, getInt throws. That is
        // swallowed, but a "showCols" already read is kept.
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

        // A non-numeric isLivingShowVideo resource leaves livingShowVideo at 0.
        try {
            String isLivingShowVideor = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            livingShowVideo = Integer.parseInt(isLivingShowVideor);
        } catch (Exception e) {
        }

        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);

        // Header entries are filtered out of the data before any counts or positions are used.
        this.filterHeaderItems(data);

        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        // Precedence is: a global hide on the theme, then the column's own hide flag ("1"), then
        // the app resource. A resource value of "0" hides the count, and any other value,
        // including empty, shows it.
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
            // hideReadCount from the column keyword only matters on this branch, where themeData
            // is null.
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
        // Publish time follows the same precedence as the read counts: theme, then column flag
        // "1", then the resource.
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

        // The ratio string selects the left-image crop size and placeholder. "1.7778" gives
        // 240x135 with the 16:9 placeholder. Every other value, including "1.3334", gives 240x180
        // with the 4:3 placeholder.
        String LeftImageShowNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (!LeftImageShowNormalRatio.equals("1.3334")) {
            if (LeftImageShowNormalRatio.equals("1.7778")) {
                this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
                this.defaultImageRes = R.drawable.new_list_nomal_item_image_big;
                // A custom placeholder file is used only when the theme names a placeholder image
                // and the file exists on disk. Otherwise the bundled drawable is used. The same
                // rule applies to each placeholder below.
                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md169.png").exists()) {
                    this.defaultImageLeft = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md169.png"));
                } else {
                    this.defaultImageLeft = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                }
            } else {
                this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
                this.defaultImageRes = R.drawable.new_list_nomal_item_image_left;
                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md43.png").exists()) {
                    this.defaultImageLeft = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md43.png"));
                } else {
                    this.defaultImageLeft = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            }
        } else {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md43.png").exists()) {
                this.defaultImageLeft = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md43.png"));
            } else {
                this.defaultImageLeft = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        //判断列表页默认展示的图片在右边还是在左边
        String newListImageIsRight = context.getResources().getString(R.string.newListImageIsLeft);
        // The resource value "0" puts the list image on the left, and any other value puts it on
        // the right.
        imageOnLeft = newListImageIsRight.equals("0");

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md169.png").exists()) {
            this.bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md169.png"));
        } else {
            this.bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md31.png").exists()) {
            this.adImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md31.png"));
        } else {
            this.adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md11.png").exists()) {
            this.defaultImageDiscuss = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md11.png"));
        } else {
            this.defaultImageDiscuss = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.baseDir + "/bitmap_md43.png").exists()) {
            this.defaultImageNarrow = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md43.png"));
        } else {
            this.defaultImageNarrow = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        leftIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        rightIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);

        // The Wi-Fi state is read once, here. Later network changes are not seen by this adapter
        // instance.
        if (themeData != null && themeData.isWiFi) {
            this.isWifiConnected = NetworkUtils.isWifiConnected(context);
        } else {
            this.isWifiConnected = true;
        }

        // getSize gives the usable display width in pixels, which the three-image row is laid out
        // against.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        screenWidth = size.x;
        Logger.info("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);

        String listImageShowNormalRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // A non-numeric ratio resource makes Float.valueOf throw and stops construction.
        listThreeImageRatio = Float.valueOf(listImageShowNormalRatio);

        // Three images share the width left after the side margins. For example, at 1080 px wide
        // and density 3, 28 dp is 84 px, so each image is (1080 - 84) / 3 = 332 px wide. With a
        // ratio of 1.5, each image is (int)(332 / 1.5) = 221 px high.
        imageWidth = (screenWidth - DensityUtils.dp2px(context, dpMargin)) / 3;
        imageHeight = ((int) (imageWidth / listThreeImageRatio));
        Logger.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty rather than failing.
        return this.dataList ==null ? 0 :this.dataList.size();
    }

    /**
     * Seeking applies only while the holder that last played is still the playing one. Otherwise
     * it is ignored.
     */
    public void seekVideo(long position) {
        if (lastPlayPosition != getPlayingPosition())
            return;
        if (videoPlayerView != null) {
            // Marked paused before the seek, so the seek is not treated as normal playback.
            isPaused = true;
            videoPlayerView.a((int) (position));
        }
    }

    private int livingShowVideo;//是否直播显示视频
    private boolean isPaused = false;

    private boolean isBannerShown = false;
    private int bigPicMode = 0;

    private int selectedIndex = 0;

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (NewHeaderView) itemView;
        }
    }

    private Drawable adImageDrawable;                            //默认图片
    Column column;
    public int columnCount;
    public int itemHeight = 0;

    /**
     * -1 until something has played, so seekVideo does nothing before the first playback unless
     * the playing position is also -1.
     */
    private int lastPlayPosition = -1;
    public int scrollState = 0;
    /**
     * volatile, because the playing position can be read outside the thread that set it. -1 means
     * nothing is playing.
     */
    private volatile int playingPosition = -1;

    // 数据源 ArrayList
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    Context context;

    private Drawable defaultImage;  // 默认图片
    private float listThreeImageRatio;
    private int imageWidth;
    private int imageHeight;

    private Drawable leftIcon, rightIcon, defaultImageLeft, defaultImageNarrow, bigImageDrawable, defaultImageDiscuss;
    /**
     * The three labels are map keys looked up in each item to detect activity, vote and ask
     * entries in getViewType.
     */
    private String gifSuffixBig, imageSuffixBig, activityStartLabel = "活动开始时间", voteStartLabel = "投票开始时间", askStartLabel = "提问开始时间", imageSuffix;

    /**
     * wifi 下加载图片
     */
    private boolean isWifiConnected = true;

    /**
     * The application object doubles as the theme holder. Every adapter shares and can change the
     * same instance, as the themeGray fallback in the constructor does.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    boolean hasLiveBanner = false;
    boolean hasRecBanner = false;

    private int screenWidth;

    private int defaultImageRes;

    private Activity activity;

    int themeColor;

    private ShareHelper shareHelper;

    private NewsColumnRvListFragment newsFragment;

}
