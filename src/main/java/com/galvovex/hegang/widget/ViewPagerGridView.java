/*
 * Builds a channel strip of clickable column tiles and sends a tap to the screen that matches the
 * column's style. The data constructors store the column list, per-row count, cover URL and list
 * style, then call initView and then populate. initView inflates the layout and decides whether
 * images load. populate works out the page count and the dot strip, and picks one of two displays:
 * a ViewPager of GridView pages when the list fits in one row, or a horizontal list otherwise.
 * Both displays route item clicks to openColumn, which turns the tap position into an index into
 * the shared column list.
 */
package com.galvovex.hegang.widget;

import com.galvovex.hegang.util.CommonUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.activity.BaoLiaoActivity;
import com.galvovex.hegang.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.reminder.NotificationHelper;
import com.galvovex.hegang.config.ShareHelper2;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.NewsListActivity;
import com.galvovex.hegang.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.hegang.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.hegang.subscribe.ui.SubListActivityK;
import com.galvovex.hegang.subscribe.ui.SubMoreActivity;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.hegang.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.hegang.view.CircleImageView;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPagerGridView extends LinearLayout {

    /**
     * Filled only by initView; populate and the adapters dereference these views, so initView must
     * run before populate.
     */
    private ViewPager viewPager;
    private ImageView coverImage;
    private LinearLayout dotContainer;
    private LinearLayout horizontalLayout;

    /**
     * One GridView per page, built by populate and handed to GridPagerAdapter, which attaches and
     * detaches them by index.
     */
    private List<View> pages;
    /**
     * Dot views indexed by page; created only when pageCount is above 1, so the array is null for
     * single-page lists.
     */
    private ImageView[] dots;
    /**
     * Index of the highlighted page; openColumn also uses it as a page offset, multiplying it by
     * columnCount to find the tapped column.
     */
    private int currentDot;
    /**
     * Number of grid pages; stays 0 when populate sees a null or empty column list.
     */
    private int pageCount;

    private ArrayList<NewColumn> columns;
    /**
     * Tiles per row; the adapters handle only 1 to 4, with 4 and 3 sharing the round-icon layout.
     */
    private int columnCount = 4;
    private String coverUrl;  //封面的图片

    private Context context;
    private LinearLayout gridLayout;
    private HorizontalListView horizontalList;
    private ThemeData themeData;
    private View bottomLine;
    /**
     * A value of 2 selects the thicker 4dp bottom divider in initView.
     */
    private int listStyle;
    /**
     * Shared by both adapters and rewritten by GridPageAdapter.getView on every bind, so it
     * follows the current network state.
     */
    private boolean loadImages = true;

    /**
     * 当前点击分页的位置
     *
     * @param curPage
     */
    private void setCurDot(int curPage) {
        // A negative or too-large page index is ignored, as is a page that is already current.
        // Otherwise every dot is reset to the normal drawable, then the selected one is
        // highlighted. The reset loop assumes dots was built in populate, which happens only when
        // there is more than one page.
        if (curPage < 0 || curPage > pageCount - 1 || currentDot == curPage) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(R.drawable.spot_nol);
        }
        dots[curPage].setBackgroundResource(R.drawable.spot_clicked);
        currentDot = curPage;
    }

    /**
     * Sets only the theme object; context stays unset and initView and populate are not called, so
     * these two constructors produce an empty view.
     */
    public ViewPagerGridView(Context context) {
        super(context);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;

    }

    //初始化
    public void initView() {
        // The layout is inflated without a parent and added as this view's single child at the
        // end, after all sub-views are found and configured.
        View viewContainer = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_gridview, null);
        viewPager = (ViewPager) viewContainer.findViewById(R.id.myViewPager);
        dotContainer = (LinearLayout) viewContainer.findViewById(R.id.bottom_spot);
        horizontalList = (HorizontalListView) viewContainer.findViewById(R.id.vp_hor_lv);
        horizontalLayout = (LinearLayout) viewContainer.findViewById(R.id.vp_hor_lay);
        gridLayout = (LinearLayout) viewContainer.findViewById(R.id.vp_lay);
        coverImage = (ImageView) viewContainer.findViewById(R.id.vp_gv_iv);
        bottomLine = viewContainer.findViewById(R.id.vp_lay_bottom_v);

        // When the theme's isWiFi flag is set, images load only on a Wi-Fi connection; with no
        // theme object or the flag off, they always load.
        if (themeData!=null && themeData.isWiFi) {
            loadImages = NetworkUtils.isWifiConnected(context);    //是否是wifi
        }else {
            loadImages = true;
        }

        // Either this view's listStyle or the app-wide news_list_style resource being 2 gives a
        // 4dp divider; any other combination gives 1dp. Margins are set to 0 in both cases.
        if (listStyle == 2 || getResources().getInteger(R.integer.news_list_style) == 2) {
            LinearLayout.LayoutParams lp_bottomLine = (LinearLayout.LayoutParams)bottomLine.getLayoutParams();
            lp_bottomLine.height = CommonUtils.dpToPx(context, 4);
            lp_bottomLine.rightMargin = CommonUtils.dpToPx(context, 0);
            lp_bottomLine.leftMargin = CommonUtils.dpToPx(context, 0);
            bottomLine.setLayoutParams(lp_bottomLine);
        }else {
            LinearLayout.LayoutParams lp_bottomLine = (LinearLayout.LayoutParams)bottomLine.getLayoutParams();
            lp_bottomLine.height = CommonUtils.dpToPx(context, 1);
            lp_bottomLine.rightMargin = CommonUtils.dpToPx(context, 0);
            lp_bottomLine.leftMargin = CommonUtils.dpToPx(context, 0);
            bottomLine.setLayoutParams(lp_bottomLine);
        }
        bottomLine.setVisibility(View.VISIBLE);
        this.addView(viewContainer);
    }

    /**
     * XML-inflation constructor; like the single-argument one, it leaves context, columns and the
     * child views unset.
     */
    public ViewPagerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;

    }


    /**
     * Must run after initView. The page count is the column count divided by tiles per row,
     * rounded up. For example, 10 columns at 4 per row gives ceil(2.5) = 3 pages, and exactly 4
     * columns at 4 per row gives 1.
     */
    public void populate() {
        if (columns != null && columns.size() > 0) {    //分页总数算法
            // The equal-size case divides exactly to 1; every other size takes the ceiling branch,
            // so a partial last page always counts as a page.
            if (columns.size() == columnCount) {
                pageCount = columns.size() / columnCount;
            } else if (columns.size() > columnCount || columns.size() < columnCount) {
                double a = columns.size();
                double b = columnCount;
                pageCount = (int) Math.ceil(a / b);
            }
        }

        // The dot strip is rebuilt from scratch each time but stays GONE in both branches; only
        // the dot state and the page listener are kept up to date.
        if (pageCount > 1) {    //总页数大于1时添加水珠
            dotContainer.removeAllViews();
            dotContainer.setVisibility(View.GONE);

            //添加水珠
            for (int i = 0; i < pageCount; i++) {
                ImageView image = new ImageView(context);
                // Dot size and margins are raw pixels, not dp, so they look smaller on dense
                // screens.
                LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(10,10);
                lp.setMargins(3, 0, 3, 0);
                image.setBackgroundResource(R.drawable.spot_nol);
                dotContainer.addView(image, lp);
            }

            // The dots are read back from the container in the order they were added, so dots[i]
            // matches page i.
            dots = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                dots[i] = (ImageView) dotContainer.getChildAt(i);
            }

            currentDot = 0;
            dots[currentDot].setBackgroundResource(R.drawable.spot_clicked);
            //监听页面选中了，然后显示水滴高亮。
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Keeps currentDot in step with the visible page, which openColumn relies on to
                // offset tap positions.
                @Override
                public void onPageSelected(int position) {
                    setCurDot(position);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

        } else {
            dotContainer.setVisibility(View.GONE);
        }


        //创建viewpager需要的view组，执行之前，先对list进行重置
        pages = new ArrayList<View>();
        // The list was just created, so this clear has no effect; the loop below adds one page per
        // pageCount.
        if (pages != null){
            pages.clear();
        }
        for (int i = 0; i < pageCount; ++i) {
            pages.add(createGridPage(i));
        }

        // A cover image appears only with 4 tiles per row, at most 4 columns and a non-empty cover
        // URL. In every other case it is hidden.
        if (columnCount == 4 && columns.size() <= 4 && !StringUtils.isEmpty(coverUrl)) { //每行只有4个频道或更少，同时有封面的，显示封面
            coverImage.setVisibility(View.VISIBLE);
            loadCoverImage(coverUrl, coverImage);
        } else {
            coverImage.setVisibility(View.GONE);  //不显示封面
        }

        // For 1 to 4 tiles per row, the ViewPager is used only when the whole list fits in one
        // row. A longer list, or any other tiles-per-row value, falls through to the horizontal
        // list of all columns.
        if ((columnCount == 4 && columns.size() <= 4) || (columnCount ==3 && columns.size() <= 3) || (columnCount == 2 && columns.size() <= 2) || (columnCount == 1 && columns.size() <= 1)) {
            viewPager.setVisibility(VISIBLE);
            horizontalLayout.setVisibility(GONE);
            viewPager.setAdapter(new GridPagerAdapter(pages));
        } else {
            viewPager.setVisibility(GONE);
            horizontalLayout.setVisibility(VISIBLE);
            // In the horizontal list, positions are absolute indexes into columns, because
            // populate set currentDot to 0 for this multi-page case.
            horizontalList.setAdapter(new ChannelAdapter());
            horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openColumn(position);
                }
            });
        }
    }

    /**
     * 展示频道
     *
     * @param context
     * @param columns
     * @param itemCount
     * @param listStyle
     */
    public ViewPagerGridView(Context context, ArrayList columns, int itemCount, int listStyle) {
        // Main constructor. The raw ArrayList is stored unchecked, and every later read casts its
        // items to NewColumn, so the list must hold only NewColumn objects.
        super(context);
        this.context = context;
        this.columns = columns;
        this.columnCount = itemCount;
        this.listStyle = listStyle;
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        // The order matters: populate uses viewPager, dotContainer and the other views that
        // initView creates.
        this.initView();
        this.populate();
    }

    /**
     * 带封面的模式
     *
     * @param context
     * @param columns
     * @param itemCount
     * @param coverUrl
     * @param listStyle
     */
    public ViewPagerGridView(Context context, ArrayList columns, int itemCount, String coverUrl, int listStyle) {
        // Same as the four-argument constructor, but also stores coverUrl, which populate shows
        // only in the single-row, four-per-row case.
        super(context);
        this.context = context;
        this.columns = columns;
        this.columnCount = itemCount;
        this.coverUrl = coverUrl;
        this.listStyle = listStyle;
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.initView();
        this.populate();
    }

    //跳转到栏目新闻列表页面
    private void openColumn(int position) {
        // The list index is position + currentDot × columnCount. For example, tap position 2 on
        // page 1 with 4 per row gives 2 + 1×4 = 6. The column is read before the fast-click check,
        // so a bad index throws even on a repeated tap.
        NewColumn column = columns.get(position + currentDot * (columnCount));
        if (ClickUtil.isFastClick()) return;
        if (column != null) {
            //微信小程序判断
            String keywordJson = column.keyword;
            // A keyword holding a JSON object with both wxUserName and wxPath opens the
            // mini-program dialog and stops there. Keyword text that is not JSON is logged and
            // falls through to the style-based routing below.
            if (!StringUtils.isEmpty(keywordJson)){
                try {
                    JSONObject keywordObject = new JSONObject(keywordJson);
                    if (keywordObject.has("wxUserName") && keywordObject.has("wxPath")){
                        String colName = column.columnName;
                        String wxUserName = keywordObject.getString("wxUserName");
                        String wxPath = keywordObject.getString("wxPath");
                        ShareHelper2.getInstance(context).showMiniAppDialog(colName, wxUserName, wxPath);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Styles "广播" and "电视" are converted to a ColumnClassifyResponse.ColumnBean and opened
            // through ArticleNavigator.openTvCast; every other style goes through the chain below.
            // A style that matches none of its branches opens nothing.
            if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {

                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                //跳到广播和电视页
                ArticleNavigator.openTvCast(context, columnBean);
            } else {
                // Style "外链" opens HomeServiceWebViewActivity with the column's linkUrl as "url"
                // and its name as "columnName".
                if ("外链".equalsIgnoreCase(column.columnStyle)) {
                    // 跳转到WebViewActivity
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", column.linkUrl);
                    bundle.putString("columnName", column.columnName);
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    context.startActivity(intent);
                } else if (("新闻".equalsIgnoreCase(column.columnStyle) || ("新闻icon".equalsIgnoreCase(column.columnStyle))) && column.hasSubColumn == 0) {
                    // 跳转到新闻列表
                    Intent intent = new Intent();
                    // With no sub-columns, the news list gets a Column converted by
                    // ExchangeColumnBean under the key "column".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    intent.putExtras(bundle);
                    intent.setClass(context, NewsListActivity.class);
                    context.startActivity(intent);
                } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                    // 跳转到新闻列表
                    Intent intent = new Intent();
                    // With sub-columns, the paged news list gets the column ID and name as strings
                    // plus the raw NewColumn. A negative hasSubColumn matches neither news branch
                    // and opens nothing.
                    Bundle bundle = new Bundle();
                    bundle.putString("thisAttID", "" + column.columnID);
                    bundle.putString("columnName", "" + column.columnName);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                    context.startActivity(intent);
                } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                    // Style "报料" opens BaoLiaoActivity with isHomeLeft and the column name as
                    // title, unless NotificationHelper reports an upload in progress; in that case
                    // only a short toast is shown.
                    if (!NotificationHelper.getInstance().isNotifying()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(context, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtra("title", column.columnName);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.baoliao_uploading_waiting));
                    }
                } else if ("话题+".equals(column.columnStyle)) {//话题+
                    // "话题+" and the other styles below use case-sensitive equals, while the
                    // branches above use equalsIgnoreCase.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, TopicPlusColumnListActivity.class);
                    bundle.putBoolean("isAddTopImage", true);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("话题详情".equals(column.columnStyle)) {
                    // Topic detail gets the column ID as the string extra topicID, along with the
                    // whole column.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, TopicPlusColumnDetailActivity.class);
                    bundle.putString("topicID", "" + column.columnID);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("视频".equals(column.columnStyle)) {// 视频栏目
                    // 跳转到视频列表界面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The video list expects a Column, so each needed NewColumn field is copied
                    // across by hand; channelType becomes the column type and fullColumn the full
                    // node name.
                    Column column1 = new Column();
                    column1.setColumnStyle(column.columnStyle);
                    column1.setColumnType(column.channelType);
                    column1.setColumnId(column.columnID);
                    column1.setColumnName(column.columnName);
                    column1.setDescription(column.description);
                    column1.setLinkUrl(column.linkUrl);
                    column1.setColumnImgUrl(column.imgUrl);
                    column1.setTopCount(column.topCount);
                    column1.hasSubColumn = column.hasSubColumn;
                    column1.setKeyword(column.keyword);
                    column1.setFullNodeName(column.fullColumn);
                    column1.showColRead = column.showColRead;
                    bundle.putSerializable("column", column1);
                    bundle.putString("style", column.columnStyle);
                    bundle.putString("thisAttID", "" + column.columnID);
                    bundle.putString("columnName", column.columnName);
                    intent.putExtras(bundle);
                    intent.setClass(context, VideoListFragmentActivity.class);
                    context.startActivity(intent);
                } else if ("问答+".equals(column.columnStyle)) {//问答+
                    // The Q&A list gets the column plus two flags, isAddTopImage and
                    // isFromMyAskbar, both set to true.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, AskBarPlusColumnListActivity.class);
                    bundle.putSerializable("column", column);
                    bundle.putBoolean("isAddTopImage", true);
                    bundle.putBoolean("isFromMyAskbar", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("关联订阅".equalsIgnoreCase(column.columnStyle)) {
                    // For "关联订阅", a relation ID of 0 means nothing is opened. Otherwise colSubType
                    // picks the target: 1 for the sub list, 2 and 3 for the two "more" screens,
                    // and 4 for the detail screen. Types 2 to 4 pass the relation ID as the string
                    // extra "cid".
                    if (Integer.valueOf(column.getColSubRelID()) != 0) {
                        Intent intent = new Intent();
                        if (column.colSubType == 1) {
                            intent.setClass(context, SubListActivityK.class);
                            Bundle bundle = new Bundle();
                            // The converted column's own ID is replaced with the relation ID, so
                            // the sub list loads the related subscription and not this column.
                            com.galvovex.hegang.bean.Column column1 = ExchangeColumnBean.exchangeNewColumn(column);
                            column1.columnId = Integer.valueOf(column.getColSubRelID());
                            bundle.putSerializable("column", column1);
                            intent.putExtras(bundle);
                        }
                        if (column.colSubType == 2) {
                            intent.setClass(context, SubHomeMoreActivityK.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", column.getColSubRelID() + "");
                        }
                        if (column.colSubType == 3) {
                            intent.setClass(context, SubMoreActivity.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", column.getColSubRelID() + "");
                        }
                        if (column.colSubType == 4) {
                            // The Subscribe_style resource chooses the detail screen: 0 selects
                            // SubDetailActivityK, any other value NewSubDetailActivityK.
                            if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", column.getColSubRelID() + "");
                            String myImg = column.imgUrl;
                            // The logo URL gets an image-processing query for a 480×480 fill
                            // resize. URLs ending in .gif or .GIF skip the webp format step, and a
                            // null imgUrl is passed through as null.
                            if (myImg != null && (column.imgUrl.toString().endsWith(".gif") || column.imgUrl.toString().endsWith(".GIF"))) {    //gif不转webp
                                myImg = column.imgUrl.toString() + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0";
                            } else if (myImg != null) {
                                myImg = column.imgUrl.toString() + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp";
                            }
                            intent.putExtra("logourl", myImg);
                        }
                        context.startActivity(intent);
                    }
                }
            }

        }
    }

    /**
     * Builds one grid page: a GridView with columnCount columns, backed by a GridPageAdapter that
     * holds only this page's columns. Clicks pass the position within the page, and openColumn
     * adds the page offset.
     */
    private View createGridPage(int page) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.layout_gridview, null);
        GridView gridView = (GridView) myView.findViewById(R.id.vp_gv);
        gridView.setNumColumns(columnCount);
        GridPageAdapter adapter = new GridPageAdapter(context, columns, page, columnCount);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openColumn(position);
            }
        });

        // The GridView itself is returned, not the inflated root; GridPagerAdapter.instantiateItem
        // detaches it from that root before adding it to the pager.
        return gridView;
    }


    //加载图片
    private void loadCoverImage(String url, ImageView imageview) {
        // The image is loaded through ImageLoader, with a CoverImageHolder as the callback that
        // applies the theme's gray setting when the image arrives.
        new ImageLoader().loadImage(url, new CoverImageHolder(imageview, themeData.themeGray));
    }

    /**
     * Static, so it holds only the target ImageView and the gray flag, with no reference to the
     * outer view.
     */
    private static class CoverImageHolder implements ImageLoader.Callback2 {
        ImageView imageView;
        int grayMode;

        public CoverImageHolder(ImageView imageView, int gray) {
            this.imageView = imageView;
            this.grayMode = gray;
        }

        @Override
        public void onImageLoaded(Drawable drawable, String url) {
            // A null drawable is ignored, so the ImageView keeps whatever it showed before.
            if (null != drawable) {
                // When themeGray is 1, a saturation-0 color matrix is applied as a filter before
                // the drawable is set, so the image shows in grayscale.
                if (grayMode == 1) {  //石墨模式
                    ColorMatrix cMatrix = new ColorMatrix();
                    cMatrix.setSaturation(0); // 设置饱和度

                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                            cMatrix);
                    imageView.setColorFilter(colorFilter); // 设置颜色变换效果
                }
                imageView.setImageDrawable(drawable);
            }

        }
    }

    /**
     * Caches the child views of channel_gridview_item through the row's tag. icon4 is filled only
     * by GridPageAdapter, and ChannelAdapter leaves it null.
     */
    class ChannelViewHolder {
        TextView nameView;
        ImageView icon2;
        ImageView icon3;
        ImageView icon4;
        CircleImageView circleIcon;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
    }

    /**
     * 常规滑动列表adapter
     */
    class ChannelAdapter extends BaseAdapter {
        /**
         * Adapter for the horizontal list. It covers the whole column list with absolute
         * positions, unlike GridPageAdapter, which covers a single page.
         */
        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ChannelViewHolder holder;
            View view = convertView;
            // A new row is inflated and its holder stored as the tag; a recycled row reuses the
            // holder from its tag.
            if (view == null) {
                holder = new ChannelViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.tv_gv_item_Name);
                holder.circleIcon = (CircleImageView) view.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) view.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) view.findViewById(R.id.iv_gv_item_icon3);
                holder.layout1 = (LinearLayout) view.findViewById(R.id.channel_grid_lay1);
                holder.layout2 = (LinearLayout) view.findViewById(R.id.channel_grid_lay2);
                holder.layout3 = (LinearLayout) view.findViewById(R.id.channel_grid_lay3);
                view.setTag(holder);
            } else {
                holder = (ChannelViewHolder) convertView.getTag();
            }
            // Layout 1, with a round icon and a name, serves 4 and 3 per row, using pixel side
            // padding of 55 and 90. Only this branch sets the name text.
            if (columnCount == 4 || columnCount == 3) {
                holder.layout1.setVisibility(VISIBLE);
                holder.layout2.setVisibility(GONE);
                holder.layout3.setVisibility(GONE);
                if (columnCount == 4) {
                    holder.layout1.setPadding(55, 0, 55, 0);
                } else {
                    holder.layout1.setPadding(90, 0, 90, 0);
                }
                if(!loadImages){
                    // With images turned off, the local placeholder drawable is loaded in place of
                    // the column image.
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.circleIcon);
                }else {
                    // The drawable is delivered to the holder captured at bind time and set on
                    // circleIcon.
                    Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_left).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> dVar) {
                            holder.circleIcon.setImageDrawable(drawable);
                        }
                    });
                    // When themeGray is 1, ImageUtil.toGrayscale is called on the icon right after
                    // the load starts.
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(holder.circleIcon);
                    }
                }
                holder.nameView.setText(columns.get(position).columnName);
            } else if (columnCount == 2) {
                holder.layout1.setVisibility(GONE);
                holder.layout2.setVisibility(VISIBLE);
                holder.layout3.setVisibility(GONE);
                holder.layout2.setPadding(20, 20, 20, 20);
                if(!loadImages){
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.icon2);
                }else {
                    loadCoverImage(columns.get(position).imgUrl, holder.icon2);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(holder.icon2);
                    }
                }
            } else if (columnCount == 1) {
                holder.layout1.setVisibility(GONE);
                holder.layout2.setVisibility(GONE);
                holder.layout3.setVisibility(VISIBLE);
                holder.layout3.setPadding(20, 20, 20, 20);
                if(!loadImages){
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.icon3);
                }else {
                    Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.icon3);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(holder.icon3);
                    }
                }
            }
            return view;
        }
    }

    /**
     * 分页ViewPager的adapter
     */
    class GridPagerAdapter extends PagerAdapter {

        /**
         * The same list that populate built, holding one view per page position.
         */
        private List<View> pages;

        /**
         * Holds populate's page list directly, so the page count is fixed when the adapter is set.
         */
        public GridPagerAdapter(List<View> views) {
            this.pages = views;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The page view itself serves as the page key, which is why isViewFromObject compares by
         * identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            try {
                // A view can have only one parent, and addView throws if it already has one, so
                // any existing parent is emptied first. Any exception is logged and the page is
                // still returned.
                ViewGroup parent = (ViewGroup) pages.get(position).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                ((ViewPager) container).addView(pages.get(position), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return pages.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Removes the page view from the pager; any exception is logged and swallowed.
            try {
                ((ViewPager) container).removeView(pages.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 分页网格adapter
     */
    class GridPageAdapter extends BaseAdapter {

        /**
         * Page number this adapter shows; it fixes both the first copied item and the short-page
         * check in getCount.
         */
        private int pageIndex;
        private int columnsPerPage;
        private List items;
        private Context context;
        /**
         * Size of the full column list, kept for the last-page calculation in getCount.
         */
        private int totalCount;

        /**
         * Copies every item from pageIndex × columnsPerPage to the end of the list, so
         * items.get(0) is the first column of this page. getCount limits how many of them are
         * shown.
         */
        public GridPageAdapter(Context context, List<?> list, int pageIndex, int columnsPerPage) {
            this.context = context;
            this.pageIndex = pageIndex;
            this.columnsPerPage = columnsPerPage;
            items = new ArrayList();
            totalCount = list.size();
            for (int i = pageIndex * columnsPerPage; i < list.size(); i++) {
                items.add(list.get(i));
            }
        }

        @Override
        public int getCount() {
            // Only the page whose index equals total / perPage (integer division) shows the
            // remainder. For example, 10 items at 4 per page gives 4, 4 and then 10 − 8 = 2 on
            // page 2.
            if (pageIndex == totalCount / columnsPerPage) {
                return totalCount - columnsPerPage * pageIndex;
            }
            return columnsPerPage;
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ChannelViewHolder holder;
            View view = convertView;
            if (view == null) {
                holder = new ChannelViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.tv_gv_item_Name);
                holder.circleIcon = (CircleImageView) view.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) view.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) view.findViewById(R.id.iv_gv_item_icon3);
                holder.icon4 = (ImageView) view.findViewById(R.id.iv_gv_item_icon4);
                holder.layout1 = (LinearLayout) view.findViewById(R.id.channel_grid_lay1);
                holder.layout2 = (LinearLayout) view.findViewById(R.id.channel_grid_lay2);
                holder.layout3 = (LinearLayout) view.findViewById(R.id.channel_grid_lay3);
                view.setTag(holder);
            } else {
                holder = (ChannelViewHolder) convertView.getTag();
            }

            // The Wi-Fi check is repeated on every bind and updates the shared loadImages field,
            // so later binds in either adapter see the new network state.
            if (themeData != null && themeData.isWiFi) {
                loadImages = NetworkUtils.isWifiConnected(context);    //是否是wifi
            }else {
                loadImages = true;
            }

            // Three or four per row uses the round icon and name, as in ChannelAdapter but without
            // the extra padding.
            if (columnCount == 4 || columnCount == 3) {
                holder.layout1.setVisibility(VISIBLE);
                holder.layout2.setVisibility(GONE);
                holder.layout3.setVisibility(GONE);

                //是否加载图片
                if(!loadImages){
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.circleIcon);
                }else {
                    // The image URL and name are read from this page's items, so the position
                    // stays relative to the page.
                    Glide.with(context).load(((NewColumn) items.get(position)).imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_left).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> dVar) {
                            holder.circleIcon.setImageDrawable(drawable);
                        }
                    });
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(holder.circleIcon);
                    }
                }
                holder.nameView.setText(((NewColumn) items.get(position)).columnName);

            } else if ((columnCount == 2) || (columnCount == 1)) {
                // One or two per row both use layout 2, with icon4 shown and icon2 hidden; the
                // name text is not set here.
                holder.layout1.setVisibility(GONE);
                holder.layout3.setVisibility(GONE);
                holder.layout2.setVisibility(VISIBLE);
                holder.icon2.setVisibility(GONE);
                holder.icon4.setVisibility(VISIBLE);

                if (columnCount == 2) {
                    // This padding goes on the outer grid container shared by all pages, so the
                    // latest bind decides it: 10/30 pixels for two per row, 30 on all sides for
                    // one.
                    gridLayout.setPadding(10, 30, 10, 30);
                    holder.layout2.setPadding(15, 0, 15, 0);
                } else {
                    gridLayout.setPadding(30, 30, 30, 30);
                }

                if(!loadImages){
                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_left).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_left).into(holder.icon4);
                }else {
                    // The image loads through loadCoverImage, so CoverImageHolder applies the gray
                    // filter when themeGray is 1.
                    loadCoverImage(((NewColumn) items.get(position)).imgUrl, holder.icon4);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(holder.icon4);
                    }
                }
            }
            return view;
        }

    }
}
