/*
 * Shows a grid of service columns loaded for one parent column id and opens the matching screen
 * when a cell is tapped. initViews creates a ColumnsLoadPresenter and asks it for columns, and
 * results come back through the ColumnsView callbacks showLoading, hideLoading, showError and
 * showColumns. showColumns takes the column count from the parent column's keyword JSON, keeps
 * only the visible children in the shared columns list and builds the adapter. The adapter reads
 * that list along with spanCount, themeData and placeholderDrawable from the fragment. Tapping the
 * retry layout hides it and turns the spinner back on.
 */
package com.galvovex.hegang.home.ui.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.activity.BaoLiaoActivity;
import com.galvovex.hegang.base.AccountBaseFragment;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.ArticleNavigator;
import com.galvovex.hegang.common.reminder.NotificationHelper;
import com.galvovex.hegang.column.presenter.ColumnsLoadPresenter;
import com.galvovex.hegang.contract.ColumnsView;
import com.galvovex.hegang.config.ShareHelper2;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.digital.epaper.ui.EpapaerActivity;
import com.galvovex.hegang.home.ui.HomeActivity;
import com.galvovex.hegang.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.hegang.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.hegang.home.ui.political.HomePoliticalActivity;
import com.galvovex.hegang.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubDetailActivityK;
import com.galvovex.hegang.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.hegang.subscribe.ui.SubListActivityK;
import com.galvovex.hegang.subscribe.ui.SubMoreActivity;
import com.galvovex.hegang.util.BitmapUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.widget.DividerItemDecoration;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HomeServiceFragment extends AccountBaseFragment implements ColumnsView {

    /**
     * showColumns is the only shown code that sets this list's layout manager and adapter.
     */
    @Bind(R.id.ww_home_service)
    RecyclerView wwHomeService;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    /**
     * Created in initViews; onDestroy calls cancelRequests on it, so initViews must have run
     * before the fragment is destroyed.
     */
    private ColumnsLoadPresenter presenter;

    /**
     * Callback the adapter's holders use to report a tap, with the tapped cell view and its
     * adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(View v,int pos);
    }
    /**
     * Adapter over the fragment's own columns list rather than a copy: the constructor stores its
     * argument back into the fragment field, and counting and binding both read that field.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder>{

        /**
         * Null until setOnItemClickListener runs; until then the holders ignore taps.
         */
        private OnItemClickListener listener = null;
        public MyRecylerViewAdapter(ArrayList<NewColumn> columns){
            HomeServiceFragment.this.columns = columns;
        }

        @Override
        public int getItemCount() {
            // A null list yields an empty grid rather than an exception.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // spanCount only takes the keyword's showCols value, so the two-column cell layout is
            // used only when showCols was exactly 2. The four-column fallback leaves spanCount as
            // it was (0 at first), so those grids get the regular cell.
            if (spanCount==2){
                view = LayoutInflater.from(context)
                        .inflate(R.layout.home_service_grid_item_tow, parent, false);
                Logger.info(logTag,logTag+"-onCreateViewHolder-0");
            }else{
                view = LayoutInflater.from(context)
                        .inflate(R.layout.home_service_grid_item, parent, false);
                Logger.info(logTag,logTag+"-onCreateViewHolder-1");
            }
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // A null entry leaves the recycled cell showing whatever image and title it had
            // before.
            NewColumn column = columns.get(position);
            if (column != null){
                String columnUrl = column.imgUrl;
                // The placeholder is chosen again on every bind and kept in the shared
                // placeholderDrawable field. Two-column cells use bitmap_md169.png or
                // new_list_nomal_item_image_big; other counts use bitmap_md11.png or
                // ic_topic_discuss_image11.
                if (spanCount==2){
                    // The file under AppPaths.rootDir replaces the bundled drawable only when the
                    // theme names a placeholder image and the file exists on disk.
                    if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)&&new File(AppPaths.rootDir + "/" + "bitmap_md169.png").exists()){
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/" + "bitmap_md169.png"));
                    }else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                    }
                }else {
                    if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)&&new File(AppPaths.rootDir + "/" + "bitmap_md11.png").exists()){
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/" + "bitmap_md11.png"));
                    }else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
                    }
                }
                // With no image URL the placeholder is shown directly and no Glide request is
                // made; with a URL, Glide shows the placeholder until the center-cropped image
                // arrives.
                if (!StringUtils.isEmpty(columnUrl)){
                    Glide.with(context).load(columnUrl).centerCrop()
                            .placeholder(placeholderDrawable).into(holder.homeServiceGriditemImage);
                    // Grayscale is applied to the ImageView right after the load starts, and only
                    // when themeGray is 1. The empty-URL branch shows its placeholder without this
                    // step.
                    if (themeData.themeGray == 1) {
                        ImageUtil.toGrayscale(holder.homeServiceGriditemImage);
                    }
                }else {
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }
                holder.homeServiceGriditemTitle.setText(column.columnName);
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener){
            this.listener = listener;
        }
        /**
         * ButterKnife.bind fills the two fields through the generated holder binder, and the whole
         * cell is registered as the click target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            @Bind(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @Bind(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The adapter position is passed on as the index the fragment's listener uses
                    // into the filtered columns list.
                    listener.onItemClick(v,getAdapterPosition());
                }
            }
        }

    }
    private MyRecylerViewAdapter adapter;
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private  Drawable placeholderDrawable;

    /**
     * Parent column id sent to loadColumns; it is 0 when the arguments carry no thisAttID.
     */
    private int attId = 0;
    /**
     * The application object doubles as the theme source, supplying placeholderImg, themeGray and
     * themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Starts at 0 and changes only when a keyword with an integer showCols is parsed;
     * onCreateViewHolder compares it against 2.
     */
    private int spanCount = 0;//栏目展示列数

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * 是否自动定位栏目，跟着页面滑动隐藏或显示
     */
    private void bindScrollListener() {
        // The listener is attached only when the resource flag is on, the parent is a
        // NewsViewPagerFragment, and that parent has isHomeLocation set. If any check fails,
        // scrolling leaves the location button alone.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }

        if (getParentFragment() == null) {
            return;
        }

        if (!(getParentFragment() instanceof NewsViewPagerFragment)) {
            return;
        }

        final NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) getParentFragment();
        if (!pagerFragment.isHomeLocation) {
            return;
        }

        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy hides the button; a negative dy or a zero-distance callback shows
                // it. For example, dy = 12 hides it, while dy = -5 or 0 shows it.
                if (dy > 0) {
                    pagerFragment.setLocationButtonVisible(false);
                } else {
                    pagerFragment.setLocationButtonVisible(true);
                }

            }

        });
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Asks the presenter to cancel outstanding column requests when the fragment goes away.
        presenter.cancelRequests();
    }


    @Override
    public void hideLoading() {


        contentInitProgressbar.setVisibility(View.GONE);
    }


    @Override
    protected void initViews() {
        presenter = new ColumnsLoadPresenter(this);
        // attId is read at this moment, so a non-zero id needs onArgumentsReady to have run before
        // initViews; otherwise 0 is requested.
        presenter.loadColumns(attId);

    }

    @OnClick({R.id.layout_error})
    public void onClick(View v) {
        // The binder's DebouncingOnClickListener already spaces out taps, and
        // ClickUtil.isFastClick adds a second time-based check here.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.layout_error) {
            // Hiding the retry layout turns the spinner back on and makes the list visible before
            // initData is called.
            showErrorView(false);
            initData();
        }
    }

    @Override
    public void showError(String msg) {
        // The message text is not shown; any error only swaps the list for the retry layout.
        showErrorView(true);
    }


    @Override
    public void showLoading() {
        /*正在加载中*/
        if (contentInitProgressbar != null) {
            // Gray themes use the fixed one_key_grey color. Otherwise themeColor is parsed as a
            // color string such as #FF0000.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }
    public void showErrorView(boolean isShow) {
        if (isShow) {
            hideLoading();
            /*点击重新加载*/
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // A ColorMatrix with saturation 0 maps every color to its gray level, which
                // matches the grayscale applied to grid images under the same themeGray flag.
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            wwHomeService.setVisibility(View.GONE);
        } else {
            // Showing the list again also restarts the spinner, which stays up until hideLoading
            // or another error runs.
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onArgumentsReady(Bundle d) {
        // d must not be null. A missing thisAttID resets attId to 0, and a missing
        // theParentColumnName gives an empty name.
        if (d.containsKey("thisAttID")) {
            attId = d.getInt("thisAttID");
        } else {
            attId = 0;
        }

        parentColumnName = d.containsKey("theParentColumnName") ? d.getString("theParentColumnName") : "";
        // Bundle.getString returns null when the key exists but holds null, hence the check before
        // trimming.
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }
    }
    private String parentColumnName;
    @Override
    public void showColumns(ColumnsResponse response) {
        // 列数由栏目 keyword 中的 showCols 决定
        if (response.column!=null){
            String keyword = response.column.keyword;
            if (!StringUtils.isEmpty(keyword)){
                try {
                    // For example, the keyword {"showCols":3} sets spanCount to 3, adds a divider
                    // and makes a 3-column grid, while {"showCols":2} gives 2 columns without a
                    // divider. Text that is not JSON, or that has no integer showCols, lands in
                    // the catch and gets 4 columns with dividers.
                    JSONObject jsonObject = new JSONObject(keyword);
                    int showCols = jsonObject.getInt("showCols");
                    spanCount = showCols;
                    // Dividers are added only for more than two columns, so one- and two-column
                    // grids have none.
                    if (showCols > 2){
                        wwHomeService.addItemDecoration(new DividerItemDecoration(context));
                    }
                    GridLayoutManager layoutManager = new GridLayoutManager(context, showCols);
                    wwHomeService.setLayoutManager(layoutManager);
                }catch (Exception e){
                    //解析数据失败时兼容之前版本
                    wwHomeService.addItemDecoration(new DividerItemDecoration(context));
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                    wwHomeService.setLayoutManager(layoutManager);
                }
            }else {
                // An empty keyword falls back to four columns with dividers, the same as a missing
                // parent column below, and spanCount keeps its earlier value.
                wwHomeService.addItemDecoration(new DividerItemDecoration(context));
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                wwHomeService.setLayoutManager(layoutManager);
            }
        }else {
            wwHomeService.addItemDecoration(new DividerItemDecoration(context));
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            wwHomeService.setLayoutManager(layoutManager);
        }
        // A null or empty child list leaves the current list, adapter and listener as they were.
        if (response.columns!=null&&response.columns.size()>0){
            ArrayList<NewColumn> list  = new ArrayList<>();
            // The shared list is cleared and refilled in place; the new adapter below is handed
            // this same list and stores it back into the field.
            columns.clear();
            for (int i = 0; i < response.columns.size(); i++) {
                NewColumn column = response.columns.get(i);
                // Only children whose isHide is 0 are shown. For example, 5 children with two
                // hidden give a grid of 3 cells.
                if (column.isHide==0){
                    list.add(column);
                }
            }
            columns.addAll(list);
            // Each non-empty response builds a new adapter, replacing the previous one together
            // with its click listener.
            adapter = new MyRecylerViewAdapter(columns);
            wwHomeService.setAdapter(adapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());

            //是否自动定位栏目，跟着页面滑动隐藏或显示
            bindScrollListener();

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // pos indexes the filtered list, so hidden columns cannot be reached from a
                    // tap.
                    NewColumn column = columns.get(pos);
                    String keyword = column.keyword;
                    if (!StringUtils.isEmpty(keyword)){
                        try {
                            JSONObject jsonObject = new JSONObject(keyword);
                            // A keyword holding both wxUserName and wxPath opens a mini-program
                            // dialog instead of a screen and returns before the fast-click check.
                            // A keyword that is not valid JSON only prints its stack trace, and
                            // the tap falls through to the style checks.
                            if (jsonObject.has("wxUserName")&&jsonObject.has("wxPath")){
                                String title = column.columnName;
                                String userName = jsonObject.getString("wxUserName");
                                String path = jsonObject.getString("wxPath");
                                ShareHelper2.getInstance(context).showMiniAppDialog(title,userName,path);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Taps arriving too soon after the previous one, by ClickUtil's measure, are
                    // dropped before any screen opens.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // TV, radio, external-link and life-service styles are matched before
                    // hasSubColumn is looked at, so they open their own screens even for columns
                    // with several sub-columns.
                    if ("电视".equals(column.columnStyle)||"广播".equals(column.columnStyle)) {//点击电视栏目
                        // The TV cast screen takes a ColumnClassifyResponse.ColumnBean, so the
                        // NewColumn is converted first.
                        ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                        ArticleNavigator.openTvCast(context, columnBean);
                    } else if ("外链".equals(column.columnStyle)) {//点击外链栏目
                        bundle.putString("url", column.linkUrl);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                        activity.startActivity(intent);
                    } else if ("生活".equals(column.columnStyle)) {//点击生活服务中的子栏目
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // Any other style with hasSubColumn above 1 opens the tabbed list, while 0
                        // and 1 go on to the per-style branches. For example, a 新闻 column with
                        // hasSubColumn 3 opens the pager screen, and with 1 it opens the plain
                        // news list.
                        if (column.hasSubColumn > 1) {
                            bundle.putString("thisAttID", "" + column.columnID);
                            bundle.putString("columnName", "" + column.columnName);
                            bundle.putSerializable("column", column);
                            intent.putExtras(bundle);
                            intent.setClass(activity.getBaseContext(), HomeServiceViewPagerNewsListActivity.class);
                            activity.startActivity(intent);
                        } else {
                            if ("新闻".equals(column.columnStyle)) {//点击新闻栏目
                                bundle.putString("thisAttID", "" + column.columnID);
                                bundle.putString("columnName", "" + column.columnName);
                                bundle.putSerializable("column", column);
                                intent.putExtras(bundle);
                                intent.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                                activity.startActivity(intent);
                            } else if ("视频".equals(column.columnStyle)) {//点击视频栏目
                                bundle.putString("columnName", "" + column.columnName);
                                // The video screen receives the Column type, so fields are copied
                                // one by one; showColRead is copied here but not in the live
                                // branch below.
                                Column columnBean = new Column();
                                columnBean.setColumnStyle(column.columnStyle);
                                columnBean.setColumnType(column.channelType);
                                columnBean.setColumnId(column.columnID);
                                columnBean.setColumnName(column.columnName);
                                columnBean.setDescription(column.description);
                                columnBean.setLinkUrl(column.linkUrl);
                                columnBean.setColumnImgUrl(column.imgUrl);
                                columnBean.setTopCount(column.topCount);
                                columnBean.hasSubColumn = column.hasSubColumn;
                                columnBean.setKeyword(column.keyword);
                                columnBean.setFullNodeName(column.fullColumn);
                                columnBean.showColRead = column.showColRead;
                                intent.setClass(context, ServiceComonActivityK.class);
                                bundle.putSerializable("column", columnBean);
                                bundle.putString("style", column.columnStyle);
                                bundle.putString("thisAttID", "" + column.columnID);
                                bundle.putString("columnName", column.columnName);
                                intent.putExtras(bundle);
                                // This second setClass replaces the ServiceComonActivityK target
                                // set above, so VideoListFragmentActivity is the activity started.
                                intent.setClass(activity.getBaseContext(), VideoListFragmentActivity.class);
                                activity.startActivity(intent);
                            } else if ("报料".equals(column.columnStyle)) {//点击报料栏目
                                // While NotificationHelper reports that it is notifying, a short
                                // toast with baoliao_uploading_waiting is shown instead of opening
                                // BaoLiaoActivity.
                                if (!NotificationHelper.getInstance().isNotifying()) {
                                    intent.setClass(context, BaoLiaoActivity.class);
                                    intent.putExtra("isHomeLeft", true);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                                }
                            } else if ("积分商城".equals(column.columnStyle)) {//点击积分商城栏目
                                ((HomeActivity) getActivity()).getMalllUrlInfo();
                            } else if ("读报".equals(column.columnStyle)) {//点击报纸栏目
                                // The epaper screen gets leftOrTab as the string 1, with
                                // isHomeLeft and isBackVisible both true.
                                intent.setClass(context, EpapaerActivity.class);
                                bundle.putString("leftOrTab", "1");
                                bundle.putBoolean("isHomeLeft", true);
                                bundle.putBoolean("isBackVisible", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if ("直播".equals(column.columnStyle)) {//点击直播栏目
                                Column columnBean = new Column();
                                columnBean.setColumnStyle(column.columnStyle);
                                columnBean.setColumnType(column.channelType);
                                columnBean.setColumnId(column.columnID);
                                columnBean.setColumnName(column.columnName);
                                columnBean.setDescription(column.description);
                                columnBean.setLinkUrl(column.linkUrl);
                                columnBean.setColumnImgUrl(column.imgUrl);
                                columnBean.setTopCount(column.topCount);
                                columnBean.hasSubColumn = column.hasSubColumn;
                                columnBean.setKeyword(column.keyword);
                                columnBean.setFullNodeName(column.fullColumn);
                                intent.setClass(context, ServiceComonActivityK.class);
                                bundle.putSerializable("column", columnBean);
                                bundle.putString("style", column.columnStyle);
                                bundle.putString("thisAttID", "" + column.columnID);
                                bundle.putString("columnName", column.columnName);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if ("政情".equals(column.columnStyle)) {//点击政情栏目
                                intent.setClass(context, HomePoliticalActivity.class);
                                // This branch passes thisAttID as an int and the name under
                                // theParentColumnName, the same keys and types that
                                // onArgumentsReady reads.
                                bundle.putInt("thisAttID", column.columnID);
                                bundle.putString("theParentColumnName", column.columnName);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle) || "问答+".equals(column.columnStyle) || "话题+".equals(column.columnStyle)) {
                                // The service-like styles carry only id, name, style, image URL
                                // and channel type in the Column; style, id and name also go into
                                // the bundle.
                                Column columnBean = new Column();
                                columnBean.setColumnId(column.columnID);
                                columnBean.setColumnName(column.columnName);
                                columnBean.setColumnStyle(column.columnStyle);
                                columnBean.setColumnImgUrl(column.imgUrl);
                                columnBean.setColumnType(column.channelType);

                                intent.setClass(context, ServiceComonActivityK.class);
                                bundle.putSerializable("column", columnBean);
                                bundle.putString("style", column.columnStyle);
                                bundle.putString("thisAttID", "" + column.columnID);
                                bundle.putString("columnName", column.columnName);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else if ("关联订阅".equals(column.columnStyle)) {
                                // colSubType picks the target screen: 1 a single subscription
                                // list, 2 several subscriptions, 3 a subscription category, 4 a
                                // subscription detail. colSubRelID supplies the id in each case.
                                if (column.colSubType == 1) {//跳转单个订阅
                                    intent.setClass(getActivity(), SubListActivityK.class);
                                    Column columnBean = ExchangeColumnBean.exchangeNewColumn(column);
                                    // The converted column keeps its other fields, but its id is
                                    // replaced by the related subscription id.
                                    columnBean.columnId = Integer.valueOf(column.getColSubRelID());
                                    bundle.putSerializable("column", columnBean);
                                    intent.putExtras(bundle);
                                }
                                if (column.colSubType == 2) {//跳转多个订阅
                                    intent.setClass(getActivity(), SubHomeMoreActivityK.class);
                                    intent.putExtra("click_from", "service_h5");
                                    intent.putExtra("cid", column.colSubRelID + "");
                                }
                                if (column.colSubType == 3) {//跳转订阅分类
                                    intent.setClass(getActivity(), SubMoreActivity.class);
                                    intent.putExtra("click_from", "service_h5");
                                    intent.putExtra("cid", column.getColSubRelID() + "");
                                }
                                if (column.colSubType == 4) {//跳转订阅号详情
                                    // The Subscribe_style integer resource selects the detail
                                    // screen: 0 gives SubDetailActivityK, and any other value
                                    // gives NewSubDetailActivityK.
                                    if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                        intent.setClass(getActivity(), SubDetailActivityK.class);
                                    } else {
                                        intent.setClass(getActivity(), NewSubDetailActivityK.class);
                                    }
                                    intent.putExtra("click_from", "service_h5");
                                    intent.putExtra("cid", column.getColSubRelID() + "");
                                    // The logo URL gets an OSS resize of 480x480 fill; only
                                    // non-GIF images also get converted to webp. A null imgUrl
                                    // gives an empty logo URL.
                                    intent.putExtra("logourl", (column.imgUrl == null ? "" : column.imgUrl.toString()) + (column.imgUrl == null ? "" : (column.imgUrl.toString().endsWith(".gif") || column.imgUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_" + 480 + ",h_" + 480 + ",limit_0/auto-orient,0"
                                            : "?x-oss-process=image/resize,m_fill,w_" + 480 + ",h_" + 480 + ",limit_0/auto-orient,0/format,webp"));
                                }
                                // The start goes through getActivity() for every colSubType,
                                // unlike the branches above that use the activity field or the
                                // fragment's own startActivity.
                                getActivity().startActivity(intent);
                            }
                        }
                    }
                }
            });
        }

    }
}
