/*
 * Shows a column's political sub-columns as a list, with a top image in a list header and an
 * optional button that leads to an area page. Loading runs as a chain: loadHeaderAndList fetches
 * the column's first article for the header image, and whatever its outcome it then starts
 * loadAreaInfo, which reads the area column id from the column's keyword JSON, and loadColumnList,
 * which refills the shared columnList that the adapter renders. A pull refresh reruns the whole
 * chain. Tapping a row goes through openColumn, which reopens this screen or opens the detail
 * screen depending on the keyword's showSubPolicy flag.
 */
package com.galvovex.hegang.home.ui.political;

import com.galvovex.hegang.util.CommonUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.base.BaseAppCompatActivity;
import com.galvovex.hegang.base.NewsListBaseActivity;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.MapUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.model.ListResponse;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.DensityUtils;
import com.galvovex.hegang.util.GsonUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegang.widget.TypefaceTextView;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Load more is off and pull refresh is on, so onMyRefresh is the only list callback with work to
 * do; the move events and onMyGetBootom are left empty.
 */
public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.NewsListCallback {


    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.tv_area_political)
    TextView tvAreaPolitical;
    /**
     * Column id from the starting bundle; it keys the header, area and list requests.
     */
    private int attId;
    private RatioFrameLayout topLayout;
    private ImageView topImage;
    private String topImageUrl;
    private View headerView;
    /**
     * Shared by reference with the adapter: loadColumnList clears and refills this same list, so
     * the adapter sees the new rows once it is notified.
     */
    private ArrayList<ListResponse.ColumnList> columnList = new ArrayList<>();
    private HomePoliticalAdapter adapter;
    /**
     * Theme settings read from the application object; themeGray 1 selects the grey color, 0 the
     * custom themeColor, and any other value the default theme color, a choice repeated for the
     * loaders, the status bar and the grayscale images.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Drawable topPlaceholder;//图片占位图
    private Drawable adPlaceholder;//图片占位图
    private Drawable headPlaceholder;//图片占位图
    private NewColumn politicalColumn;
    /**
     * Filled from the keyword JSON in loadAreaInfo and passed to LocalPoliticalActivity; it stays
     * 0 until a lookup succeeds.
     */
    private int areaColumnId;

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean hasToolbarTitle() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected boolean hasLoadMore() {
        return false;
    }

    @Override
    protected boolean hasPullRefresh() {
        return true;
    }


    @Override
    protected void initData() {
        super.initData();
        //先加载头部，在回调中加载列表内容
        headerView = LayoutInflater.from(activity).inflate(R.layout.home_political_list_top, null);
        topLayout = (RatioFrameLayout) ButterKnife.findById(headerView, R.id.rfl_home_political_top);
        topImage = (ImageView) ButterKnife.findById(headerView, R.id.img_home_political_top);
        // The header is added before setAdapter, because ListView on older platforms rejects
        // headers added after an adapter is set.
        lvHomePoliticalNewlist.addHeaderView(headerView);
        if (themeData.themeGray == 1) {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        tvAreaPolitical.setAlpha(0.8f);
        // The adapter starts out with the empty columnList; rows appear only after loadColumnList
        // fills it.
        adapter = new HomePoliticalAdapter(columnList);
        lvHomePoliticalNewlist.setAdapter(adapter);
        // Kept hidden until loadColumnList receives a non-empty list, so an empty list with only
        // its header is not shown during the first load.
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Registers this activity as the list callback, so that a pull refresh reaches
        // onMyRefresh.
        setListView(lvHomePoliticalNewlist, this);
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the area screen with the area column id from loadAreaInfo; before that
                // lookup succeeds, the id sent is 0.
                Intent intent = new Intent(activity, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localPoliticalID", areaColumnId);
                bundle.putInt("localPoliticalName", areaColumnId);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // Starts the load chain; the area and list requests are issued only from this request's
        // callbacks.
        loadHeaderAndList();

    }

    @Override
    public void onMyRefresh() {
        // A pull refresh repeats the full chain, header included; isRefresh makes onStart skip the
        // center loader, and the list callbacks end the refresh.
        loadHeaderAndList();
    }

    @Override
    public void onMyGetBootom() {

    }

    /**
     * Fetches the column record and shows the area button when its keyword parses as JSON holding
     * an integer areaColumnID; for example, a keyword of {"areaColumnID":12} gives areaColumnId
     * 12.
     */
    private void loadAreaInfo() {
        HashMap allHeaders = ApiHelper.getCommonHeaders();
        String httpUrl = ApiHelper.getColumnUrl((String) allHeaders.get(""), attId, (String) allHeaders.get("uid"));
        RequestManager.getInstance().signedGetWithQuery(httpUrl, attId + "", new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    NewColumn newColumn = NewColumn.objectFromData(response);
                    // A null column leaves both the button's visibility and areaColumnId as they
                    // were.
                    if (newColumn != null) {
                        String keyword = newColumn.keyword;
                        // A non-JSON keyword, or one without areaColumnID, throws JSONException
                        // here or on the next line and lands in the catch.
                        JSONObject object = new JSONObject(keyword);
                        areaColumnId = object.getInt("areaColumnID");
                        tvAreaPolitical.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    Logger.info("JSON", "JSON:" + e.getMessage());
                    // Routes the parse failure to this callback's own onError, so it hides the
                    // area button just as a network failure does.
                    this.onError("");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Failure hides the button, but areaColumnId keeps its earlier value.
                tvAreaPolitical.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Requests the column's articles by id and uses the first entry's pic1 as the header image;
     * success, parse failure and network failure all end by starting loadAreaInfo and
     * loadColumnList, so the list loads even without a header.
     */
    private void loadHeaderAndList() {
        RequestManager.getInstance().signedGetByIds(String.valueOf(attId), 0, 0, new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    if(!StringUtils.isEmpty(response)){
                        // A response without the text list hides the header, while an empty
                        // response skips the header logic and leaves its earlier visibility.
                        if (!StringUtils.isEmpty(response) && response.contains("list")) {
                            JSONObject rootObject = new JSONObject(response);
                            JSONArray posts = rootObject.getJSONArray("list");
                            // An empty list array makes this get throw, and the catch below turns
                            // that into a hidden header.
                            JSONObject post = (JSONObject) posts.get(0);

                            // getString throws when the first entry has no pic1, which also ends
                            // in the catch.
                            topImageUrl = post.getString("pic1");//置顶图片

                            if (StringUtils.isEmpty(topImageUrl)) {
                                topLayout.setVisibility(View.GONE);
                            } else {
                                topLayout.setVisibility(View.VISIBLE);
                                // topPlaceholder is decoded from a theme file when a placeholder
                                // image is configured and the file exists on disk; otherwise the
                                // packaged drawable is used.
                                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap" + "_md43.png").exists()) {
                                    topPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap" + "_md43.png"));
                                } else {
                                    topPlaceholder = activity.getResources().getDrawable(R.drawable.new_list_nomal_item_image_political_top);
                                }
                                // Appends image-service parameters for a 480 by 192 fill crop; for
                                // URLs ending in .gif or .GIF, the webp format conversion is left
                                // off.
                                Glide.with(activity).load(topImageUrl + (topImageUrl != null && (topImageUrl.endsWith(".gif") || topImageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0/format,webp")).placeholder(R.drawable.new_list_nomal_item_image_political_top).centerCrop().into(topImage);
                                // Under the grey theme, the header image view is also converted to
                                // grayscale.
                                if (themeData.themeGray == 1) {
                                    ImageUtil.toGrayscale(topImage);
                                }
                            }
                        } else {
                            topLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure hides the header, the center loader and the error layout,
                    // then falls through to start the other two requests.
                    topLayout.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }
                loadAreaInfo();
                loadColumnList();
            }

            @Override
            public void onError(String errorMsg) {
                // A network failure shows the error layout instead, but the area and list requests
                // still run.
                topLayout.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                loadAreaInfo();
                loadColumnList();
            }

            @Override
            public void onStart() {
                // The center loader appears only on a first load, tinted by the theme rule; during
                // a pull refresh it stays hidden.
                if (!isRefresh) {
                    if (themeData.themeGray == 1) {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (themeData.themeGray == 0) {
                        contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                    } else {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                    }
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Fetches the sub-columns with their articles and keeps only columns whose isHide is 0; for
     * example, three entries with isHide 0, 1 and 0 leave two rows.
     */
    private void loadColumnList() {
        HashMap allHeaders = ApiHelper.getCommonHeaders();
        String url = ApiHelper.getPoliticalListUrl((String) allHeaders.get(""), attId, (String) allHeaders.get("uid"), "0");
        RequestManager.getInstance().signedGetWithQuery(url, attId + "0", new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (response != null && response.length() > 0) {
                    // Parsed with Gson into ListResponse; a null or empty response skips to ending
                    // the refresh and hiding the loader.
                    ListResponse neResponse = GsonUtil.fromJson(response, ListResponse.class);
                    ArrayList<ListResponse.ColumnList> list = neResponse.list;
                    if (list != null && list.size() > 0) {
                        ArrayList<ListResponse.ColumnList> columnLists = neResponse.list;
                        // The list is cleared only when the response holds at least one entry, so
                        // an empty list in the response keeps the rows already shown.
                        columnList.clear();
                        if (columnLists.size() > 0) {
                            for (int i = 0; i < columnLists.size(); i++) {
                                ListResponse.ColumnList columnList1 = columnLists.get(i);
                                if (columnList1.column.isHide == 0)
                                    columnList.add(columnList1);
                            }
                            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                            // The adapter already holds columnList, so when every row is hidden,
                            // it is only notified of the cleared list.
                            if (columnList.size() > 0) {
                                adapter.updateColumns(columnList);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
                // Ends the pull refresh on every success path, whatever the response held.
                if (isRefresh) {
                    lvHomePoliticalNewlist.finishRefreshDelayed();
                }

                // Hiding the loader after each list response ends the first-load state that the
                // header request's onStart began.
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errorMsg) {
                // On failure, the old rows and the list's visibility stay as they were; only the
                // loader and the refresh end.
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvHomePoliticalNewlist.finishRefreshDelayed();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    protected void initViews() {
        // The window flags that let the activity draw its status bar background are set only from
        // Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // A themeGray of 0 with an empty custom color is rewritten to 2 in the shared theme
            // object, so this check and the later themeGray checks in this activity fall back to
            // the default color instead of calling Color.parseColor on an empty value, which
            // throws.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            int statusColor = 0;
            if (themeData.themeGray == 1) {
                statusColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                statusColor = Color.parseColor(themeData.themeColor);
            } else {
                statusColor = getResources().getColor(R.color.theme_color);
            }

        }
        // Applied on every API level; after that, the column name from the bundle becomes the
        // title when it is non-empty.
        applyStatusBarColor();
        if (!StringUtils.isEmpty(politicalColumn.columnName))
            setTitle(politicalColumn.columnName);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Both keys are written by openColumn when it reopens this screen: the column id and the
        // whole column object.
        attId = bundle.getInt("thisAttID");
        politicalColumn = (NewColumn) bundle.getSerializable("political_column_list");

    }

    /**
     * Opens a child column: this screen again for a column with showSubPolicy == 1, and the
     * detail screen in every other case, including a bad or missing keyword.
     */
    public static void openColumn(Context context, NewColumn column) {
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject object = new JSONObject(keyword);
                // A keyword JSON without showSubPolicy throws here and, like unparsable text,
                // falls to the catch, which opens the detail screen.
                if (object.getInt("showSubPolicy") == 1) {
                    Intent intent = new Intent(context, HomePoliticalListActivity.class);
                    Bundle bundle = new Bundle();
                    // This screen gets thisAttID and political_column_list, the keys initArguments
                    // reads; the detail screen instead receives the column under political_column.
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putSerializable("political_column_list", column);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("political_column", column);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-showSubPolicy-" + e);
                Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("political_column", column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("political_column", column);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Renders one row per visible sub-column: its name and description, an image whose placement
     * depends on showSubPolicy, and, when the isShowPoliticalListArticle resource is true, the
     * column's article titles as tappable lines.
     */
    public class HomePoliticalAdapter extends BaseAdapter {
        /**
         * Points at whatever list was passed in; given columnList, this is the same object that
         * loadColumnList refills.
         */
        ArrayList<ListResponse.ColumnList> columns;

        public HomePoliticalAdapter(ArrayList<ListResponse.ColumnList> sections) {
            this.columns = sections;
        }

        /**
         * Replaces the list reference and redraws; when given columnList again, only the notify
         * changes anything.
         */
        public void updateColumns(ArrayList<ListResponse.ColumnList> columns) {
            this.columns = columns;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Object getItem(int i) {
            return columns.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id, so ids do not stay with a column across reloads.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // Recycled rows reuse the holder stored as the view tag, and they keep the
            // visibilities set when they last showed another column.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.home_political_list_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final ListResponse.ColumnList list = columns.get(position);
            // A null name or description is shown as empty text, so a recycled row drops the
            // previous column's text.
            holder.tvHomePoliName.setText(list.column.columnName == null ? "" : list.column.columnName);
            holder.tvHomePoliJob.setText(list.column.description == null ? "" : list.column.description);
            // Both placeholders are chosen again for each row: a theme file when a placeholder
            // image is configured and the file exists, else a packaged drawable; adPlaceholder
            // serves the large image and headPlaceholder the head image.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap" + "_md31.png").exists()) {
                adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap" + "_md31.png"));
            } else {
                adPlaceholder = activity.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap" + "_md34.png").exists()) {
                headPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap" + "_md34.png"));
            } else {
                headPlaceholder = activity.getResources().getDrawable(R.drawable.new_home_political_head);
            }
            // Layout by keyword: showSubPolicy 1 with an imgUrl shows only the large image; 1
            // without imgUrl shows the head view with no image loaded into it; any other value or
            // an unparsable keyword shows the head and the show-more tag; no keyword shows the
            // head image only when imgUrl is set.
            String keyword = list.column.keyword;
            if (!StringUtils.isEmpty(keyword)) {
                try {
                    JSONObject object = new JSONObject(keyword);
                    if (object.getInt("showSubPolicy") == 1) {
                        holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        holder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(list.column.imgUrl)) {
                            Glide.with(activity).load(list.column.imgUrl).placeholder(adPlaceholder).centerCrop().into(holder.imgPoliticalImage);
                            if (themeData.themeGray == 1) {
                                ImageUtil.toGrayscale(holder.imgPoliticalImage);
                            }
                        } else {
                            holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            holder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    } else {
                        holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        holder.imgPoliticalImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-showSubPolicy-" + e);
                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    holder.imgPoliticalImage.setVisibility(View.GONE);
                }

            } else {
                holder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(list.column.imgUrl)) {
                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(list.column.imgUrl).placeholder(headPlaceholder).centerCrop().into(holder.imgHomePoliticalItemHead);
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(holder.imgHomePoliticalItemHead);
                    }
                } else {
                    holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }

            //判断是否显示栏目列表文章,变量在values下对应的xml文件中定义
            if (activity.getResources().getBoolean(R.bool.isShowPoliticalListArticle)) {
                // With the flag off, nothing is added to the container in this pass.
                final ArrayList<ListResponse.ListArticles> articleLists = list.list;
                // The container is emptied first, because a recycled row still holds the previous
                // column's titles.
                holder.listPoliticalArticlesContainer.removeAllViews();
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Dividers are 1dp tall with 8dp side margins, and the same params objects are
                // shared by every child added in the loop.
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(activity, 1));
                dividerParams.rightMargin = CommonUtils.dpToPx(activity, 8);
                dividerParams.leftMargin = CommonUtils.dpToPx(activity, 8);
                // Each article adds a divider and then its title, so n articles give 2n children;
                // for example, three articles give six.
                for (int j = 0; j < articleLists.size(); j++) {
                    // The article is turned into a map, from which title and articleType are read
                    // and which the ArticleNavigator calls receive.
                    final HashMap articleMap = MapUtil.objectToStringMap(articleLists.get(j));
                    View divider = new View(activity);
                    divider.setBackgroundColor(activity.getResources().getColor(R.color.drawer_bg));
                    divider.setLayoutParams(dividerParams);
                    holder.listPoliticalArticlesContainer.addView(divider);
                    TextView titleView = new TextView(activity);
                    titleView.setPadding(CommonUtils.dpToPx(activity, 10), CommonUtils.dpToPx(activity, 8), CommonUtils.dpToPx(activity, 10), CommonUtils.dpToPx(activity, 8));
                    titleView.setTextSize(16);
                    titleView.setLayoutParams(titleParams);
                    titleView.setTextColor(Color.parseColor("#333333"));
                    titleView.setText((CharSequence) articleMap.get("title"));
                    titleView.setMaxLines(2);
                    // The column id is copied to a final local so the click listener can pass it
                    // on.
                    final int columnId = list.column.columnID;
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dispatch on articleType: 0, 1, 2, 3, 4 and 6 compare ignoring case,
                            // 7 and 8 compare exactly; 7 shares the news detail path of 0 and 8
                            // the link path of 4, and any other value does nothing.
                            String articleType = MapUtil.getStringValue(articleMap, "articleType");
                            if (articleType.equalsIgnoreCase("0")) {//默认有样式新闻
                                ArticleNavigator.openNewsDetail(activity, articleMap, columnId);
                            } else if (articleType.equalsIgnoreCase("2")) {//视频
                                ArticleNavigator.openVideoOrNews(activity, articleMap);
                            } else if (articleType.equalsIgnoreCase("1")) {//图片
                                ArticleNavigator.openImageView(activity, articleMap, columnId);
                            } else if (articleType.equalsIgnoreCase("3")) {//专题
                                ArticleNavigator.openSpecialNews(activity, articleMap);
                            } else if (articleType.equalsIgnoreCase("4")) {//广告/链接
                                ArticleNavigator.openLinkOrAd(activity, articleMap, articleType);
                            } else if (articleType.equalsIgnoreCase("6")) {//直播
                                ArticleNavigator.openLiving(activity, articleMap);
                            } else if (articleType.equals("7")) {
                                ArticleNavigator.openNewsDetail(activity, articleMap, columnId);
                            } else if (articleType.equals("8")) {
                                ArticleNavigator.openLinkOrAd(activity, articleMap, articleType);
                            }
                        }
                    });
                    holder.listPoliticalArticlesContainer.addView(titleView);
                }
            }

            // The whole row opens its column through openColumn, while the clickable title lines
            // handle their own taps.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openColumn(activity, list.column);
                }
            });
            return view;
        }

        /**
         * Holds the row's views, which are bound in the constructor through the generated binder
         * for this holder.
         */
        class ViewHolder {
            @Bind(R.id.list_political_articles_container)
            LinearLayout listPoliticalArticlesContainer;
            @Bind(R.id.img_home_political_item_head)
            ImageView imgHomePoliticalItemHead;
            @Bind(R.id.tv_home_poli_name)
            TypefaceTextView tvHomePoliName;
            @Bind(R.id.tv_home_poli_job)
            TypefaceTextView tvHomePoliJob;
            @Bind(R.id.img_political_image)
            ImageView imgPoliticalImage;
            @Bind(R.id.tv_political_show_more_tag)
            TypefaceTextView tvPoliticalShowMoreTag;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
