/*
 * Shows a political news column as a pull-to-refresh list with pinned top articles, an optional
 * header image and an area button that opens LocalPoliticalActivity. initViews starts loadColumn.
 * Whether that succeeds or fails, its callback starts loadList and loadNews. Each of those stores
 * its response and sets a loaded flag, and once both flags are set, updateListData rebuilds
 * newsList and listItems and pushes them into the adapter. The column's topCount, columnId and
 * keyword, read in loadColumn, decide how many top articles are kept and what the adapter
 * receives. onDestroy cancels the three request handles, and onMyRefresh repeats the whole chain.
 */
package com.galvovex.hegang.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.galvovex.hegang.base.BaseFragment;
import com.galvovex.hegang.base.LazyBaseFragment;
import com.galvovex.hegang.bean.ExchangeColumnBean;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.ClickUtil;
import com.galvovex.hegang.home.ui.adapter.HomePoliticalAdapter;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.NetworkUtils;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.view.RatioFrameLayout;
import com.galvovex.hegang.widget.ListViewOfNews;
import com.galvovex.hegangCommon.util.ImageUtil;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class HomePoliticalFragment extends BaseFragment implements BaseFragment.PullRefreshListener {
    @Bind(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    /**
     * topImageLayout and topImageView live in headerView and are found by hand in initViews. They
     * stay null until then, which is why loadList checks them first.
     */
    private RatioFrameLayout topImageLayout;
    private ImageView topImageView;
    @Bind(R.id.tv_area_political)
    TextView tvAreaPolitical;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_loaderror)
    LinearLayout layoutError;
    @Bind(R.id.img_error)
    ImageView errorIv;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    // adapter
    private HomePoliticalAdapter adapter;
    // listItem
    private ArrayList<HashMap<String, String>> newsList;
    /**
     * newsList holds the pinned top articles, at most topCount of them. listItems holds the main
     * rows: an optional "title" marker row followed by news articles. updateListData clears and
     * refills both lists in place instead of replacing them.
     */
    private ArrayList<HashMap<String, String>> listItems = new ArrayList<HashMap<String, String>>();
    /**
     * Set from "thisAttID" in onArgumentsReady and passed to all three requests.
     */
    private int attId;

    private String topImageUrl;

    /**
     * Starts at 0 and takes the column's columnID after loadColumn succeeds. The adapter built in
     * initViews receives whatever value is current at that moment.
     */
    private int columnId = 0;
    /**
     * Parsed from the areaColumnID field of the keyword JSON and handed to LocalPoliticalActivity
     * by the area button.
     */
    private int areaColumnId;

    /**
     * Each request returns an array of calls, and onDestroy cancels only element 0. Each new
     * request overwrites its field, so only the latest handle of each kind is kept.
     */
    private Call[] columnCalls;
    private Call[] listCalls;
    private Call[] articleCalls;

    /**
     * The number of pinned top articles. 0 means none: loadList then uses the first list entry's
     * pic1 as a header image, and updateListData leaves newsList empty and drops the title row.
     */
    private int topCount;
    private NewColumn newColumn;

    /**
     * The column's keyword, a JSON string parsed for areaColumnID. It stays empty until loadColumn
     * succeeds and is passed to the adapter unchanged.
     */
    private String keyword = "";
    private String showColRead;
    private String showColPubTime;

    private Context context;
    /**
     * The application context is cast to ThemeData to read themeGray and themeColor. themeGray 1
     * selects the grey color, 0 parses themeColor, and any other value falls back to the
     * theme_color resource.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private int themeColorValue;
    private View headerView;

    public HomePoliticalFragment() {
        newsList = new ArrayList<>();
        listItems = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight calls so their callbacks do not act on a destroyed fragment. Each
        // check allows for a request that was never started.
        if (listCalls != null && listCalls.length > 0 && listCalls[0] != null) {
            listCalls[0].cancel();
        }
        if (columnCalls != null && columnCalls.length > 0 && columnCalls[0] != null) {
            columnCalls[0].cancel();
        }
        if (articleCalls != null && articleCalls.length > 0 && articleCalls[0] != null) {
            articleCalls[0].cancel();
        }
    }

    @Override
    protected void initViews() {
        // Starts the request chain first. The rest of this method builds the header and a first
        // adapter with columnId 0 and an empty keyword; the callbacks later replace or update
        // both.
        loadColumn();
        //初始化adapter
        context = getContext();
        headerView = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, null);
        topImageLayout = ButterKnife.findById(headerView, R.id.rfl_home_political_top);
        topImageView = ButterKnife.findById(headerView, R.id.img_home_political_top);
        // The header is added before setAdapter, which older ListView versions require; loadList
        // shows or hides the image inside it.
        lvHomePoliticalNewlist.addHeaderView(headerView);
        tvAreaPolitical.setAlpha(0.8f);
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(themeColorValue);

        // Radii come as x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. These values round only the left corners, by 80 px each, leaving the label flat
        // on its right edge.
        myGrad.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
        tvAreaPolitical.setBackgroundDrawable(myGrad);
        lvHomePoliticalNewlist.setLoadingColor(themeColorValue);
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    Intent mIntent1 = new Intent().setClass(context, LocalPoliticalActivity.class);
                    Bundle mBundle1 = new Bundle();
                    // loadColumn makes the label visible only after areaColumnId has been parsed,
                    // and hides it on column errors.
                    mBundle1.putInt("localPoliticalID", areaColumnId);
                    mBundle1.putInt("localPoliticalName", areaColumnId);
                    mIntent1.putExtras(mBundle1);
                    startActivity(mIntent1);
                }
            }
        });
        // This first adapter has no column bean; setupAdapter replaces it once the column arrives.
        adapter = new HomePoliticalAdapter(context, listItems, newsList, keyword, columnId);
        lvHomePoliticalNewlist.setAdapter(adapter);
        bindList(lvHomePoliticalNewlist, this);
    }

    @Override
    protected void initData() {

    }


    /**
     * Fetches the column record for attId. On success it copies the column's settings into fields,
     * rebuilds the adapter and shows the area label. It then starts loadList and loadNews in both
     * the success and the failure path.
     */
    private void loadColumn() {
        HashMap<String, String> paramsMap = ApiHelper.getCommonHeaders();
        columnCalls = RequestManager.getInstance().signedGetWithQuery(
                ApiHelper.getColumnUrl(paramsMap.get(""), attId, paramsMap.get("uid")),
                "" + attId,
                new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        try {

                            NewColumn column = NewColumn.objectFromData(obj);
                            if (column != null) {
                                topCount = column.topCount;
                                columnId = column.columnID;
                                keyword = column.keyword;
                                showColRead = column.showColRead;
                                showColPubTime = column.showColPubTime;
                                newColumn = column;
                                // setupAdapter runs before the keyword is parsed. A keyword that
                                // is not JSON, or lacks areaColumnID, therefore still leaves the
                                // new adapter in place before the catch runs.
                                setupAdapter();
                                JSONObject areaColumnJson = new JSONObject(keyword);
                                areaColumnId = areaColumnJson.getInt("areaColumnID");
                                tvAreaPolitical.setVisibility(View.VISIBLE);
                            }

                            loadList();
                            loadNews();

                        } catch (Exception e) {
                            Logger.info("JSON", "JSON:" + e.getMessage());
                            // Routing a parse failure to onError hides the area label and still
                            // loads both lists, the same as a failed request.
                            onError("");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // The view may already be cleared by unbind when a late response arrives.
                        if (tvAreaPolitical != null) {
                            tvAreaPolitical.setVisibility(View.GONE);
                        }
                        loadList();
                        loadNews();
                    }

                    @Override
                    public void onStart() {

                    }
                }
        );
    }

    /**
     * Replaces the adapter with one that also carries the column converted by ExchangeColumnBean.
     * It then binds the list to the refresh listener again so that refresh keeps working with the
     * new adapter.
     */
    private void setupAdapter() {
        adapter = new HomePoliticalAdapter(context, listItems, newsList, keyword, columnId, ExchangeColumnBean.exchangeNewColumn(newColumn));
        lvHomePoliticalNewlist.setAdapter(adapter);
        bindList(lvHomePoliticalNewlist, this);
    }

    private String listData = "";
    private String newsData = "";
    /**
     * Both flags start false and are never reset. After the first round, each later list or news
     * response rebuilds the list at once, paired with the other request's previous data.
     */
    private boolean newsLoaded = false;
    private boolean listLoaded = false;

    /**
     * Requests the column's article list, which supplies the pinned articles and, when topCount is
     * 0, the header image. The body is stored and updateListData is tried before any header
     * parsing, so a header failure does not lose the list data.
     */
    private void loadList() {
        listCalls = RequestManager.getInstance().signedGetByIds(String.valueOf(attId), 0, 0,
                new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String obj) {

                        try {
                            if (layoutError != null) {
                                layoutError.setVisibility(View.GONE);
                            }
                            listLoaded = true;
                            listData = obj;
                            // This is true only if news arrived first; otherwise loadNews calls
                            // updateListData when it arrives.
                            if (newsLoaded && listLoaded) {
                                updateListData(listData, newsData);
                            }

                            if (StringUtils.isEmpty(obj)) {
                                return;
                            }
                            if (!StringUtils.isEmpty(obj) && obj.contains("list")) {
                                JSONObject mObjJson = new JSONObject(obj);
                                JSONArray array = mObjJson.getJSONArray("list");
                                // With nothing pinned, the first list entry's pic1 becomes the
                                // header image. An empty array makes get(0) throw, and the catch
                                // then hides the header.
                                if (topCount == 0) {
                                    JSONObject mJson1 = (JSONObject) array.get(0);
                                    topImageUrl = mJson1.getString("pic1");
                                    if (topImageLayout != null && topImageView != null && !StringUtils.isEmpty(topImageUrl)) {
                                        topImageLayout.setVisibility(View.VISIBLE);
                                        // The appended query asks for a 480x192 fill-resized webp
                                        // copy, and centerCrop fits that copy to the view.
                                        Glide.with(context).load(topImageUrl + "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0/format,webp").placeholder(R.drawable.new_list_nomal_item_image_political_top).centerCrop().into(topImageView);
                                        if (themeData.themeGray == 1) {
                                            ImageUtil.toGrayscale(topImageView);
                                        }
                                    } else {
                                        topImageLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (topImageLayout != null) {
                                        topImageLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (topImageLayout != null) {
                                    topImageLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            if (topImageLayout != null) {
                                topImageLayout.setVisibility(View.GONE);
                            }
                            if (contentInitProgressbar != null) {
                                contentInitProgressbar.setVisibility(View.GONE);
                            }
                            if (layoutError != null) {
                                layoutError.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (topImageLayout != null) {
                            topImageLayout.setVisibility(View.GONE);
                        }
                        if (contentInitProgressbar != null) {
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                        if (layoutError != null) {
                            layoutError.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                ColorMatrix m = new ColorMatrix();
                                m.setSaturation(0f);  //0-饱和度为0，灰色;1-饱和度不变;>1,过饱和
                                ColorMatrixColorFilter f = new ColorMatrixColorFilter(m);
                                errorIv.setColorFilter(f);
                            }
                        }
                        listLoaded = true;
                        listData = error;
                        if (newsLoaded && listLoaded) {
                            updateListData(listData, newsData);
                        }
                    }

                    @Override
                    public void onStart() {
                        // The spinner is shown only on a first load, not during a pull-to-refresh
                        // or in the state that isDetached() reports.
                        if (!refreshing && !isDetached()) {
                            // Applies the same grey, custom or default color choice as initViews.
                            if (themeData != null && themeData.themeGray == 1) {
                                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                            } else if (themeData != null && themeData.themeGray == 0) {
                                contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                            } else {
                                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                            }
                            contentInitProgressbar.setVisibility(View.VISIBLE);
                        }
                    }

                }
        );
    }

    private void loadNews() {
        // Fetches the main news rows for attId. Only a non-empty body sets newsLoaded, so while
        // news has never arrived, the list is not rebuilt even after the list request finishes.
        // Every outcome hides the first-load spinner.
        HashMap<String, String> paramsMap = ApiHelper.getCommonHeaders();
        articleCalls = RequestManager.getInstance().signedGetWithQuery(
                ApiHelper.getPoliticalListUrl(paramsMap.get(""), attId, paramsMap.get("uid"), "0"),
                (attId + "0"),
                new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        try {
                            if (obj != null && obj.length() > 0) {
                                newsLoaded = true;
                                newsData = obj;
                                if (newsLoaded && listLoaded) {
                                    updateListData(listData, newsData);
                                }
                            }
                            // refreshing is inherited. Ending the pull animation here ties it to
                            // the news response, not to the list request.
                            if (refreshing && lvHomePoliticalNewlist != null) {
                                lvHomePoliticalNewlist.finishRefreshDelayed();
                            }
                            if (contentInitProgressbar != null) {
                                contentInitProgressbar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            if (contentInitProgressbar != null) {
                                contentInitProgressbar.setVisibility(View.GONE);
                            }
                            if (layoutError != null) {
                                layoutError.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (contentInitProgressbar != null) {
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                        if (refreshing && lvHomePoliticalNewlist != null) {
                            lvHomePoliticalNewlist.finishRefreshDelayed();
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    @Override
    protected void onInvisible() {
        if (adapter != null) {
            adapter.pausePlayer();
        }
    }

    @Override
    protected void onVisible() {
        if (adapter != null) {
            adapter.resumePlayer();
        }
    }

    @Override
    public void onMyRefresh() {
        // A refresh reruns the chain from loadColumn, so the column settings, the adapter and both
        // lists are all reloaded. Without a network, a toast is shown and the pull animation ends
        // at once.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(BaseFragment.logTag, BaseFragment.logTag + "-onMyRefresh-");
            loadColumn();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvHomePoliticalNewlist.finishRefreshDelayed();
        }
    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    protected void onArgumentsReady(Bundle bundle) {
        // Every request uses attId, so this must run before initViews starts loadColumn; otherwise
        // the requests go out with 0.
        attId = bundle.getInt("thisAttID");
    }

    // 刷新adapter
    private void updateListData(String listNewsData, String yaoWenNewsData) {
        // Rebuilds both lists from the two stored responses. From the list response, newsList
        // keeps the first topCount parsed articles. For example, with topCount 3, five articles
        // leave three and two articles leave both. A "title" row then goes first in listItems, and
        // the news response's articles are appended after it. An exception skips the adapter
        // update entirely.
        try {
            // A response reporting "success" false empties both lists before anything else.
            if (!StringUtils.isEmpty(listNewsData) && !StringUtils.isEmpty(listNewsData) && listNewsData.contains("success")) {
                JSONObject mEntityJson = new JSONObject(listNewsData);
                if (!mEntityJson.getBoolean("success")) {
                    if (newsList != null) {
                        newsList.clear();
                    }
                    if (listItems != null) {
                        listItems.clear();
                    }

                }
            }
            if (!StringUtils.isEmpty(listNewsData) && listNewsData.contains("list")) {
                ArrayList<HashMap<String, String>> newNewsList = new ArrayList<>();
                HashMap<String, Object> dataHashMap = new HashMap<>();
                JSONObject mEntityJson = new JSONObject(listNewsData);
                String articles = mEntityJson.getString("list");

                if (!StringUtils.isEmpty(articles)) {
                    dataHashMap.put("version", "0");
                    dataHashMap.put("hasMore", true);
                    dataHashMap.put("articles", articles);
                }
                newNewsList = ReaderHelper.getColumnArticalsList(dataHashMap, topCount);
                if (newsList != null) {
                    newsList.clear();
                }
                if (topCount > 0 && topCount >= newNewsList.size()) {
                    newsList.addAll(newNewsList);
                } else if (topCount > 0 && topCount < newNewsList.size()) {
                    for (int i = 0; i < topCount; i++) {
                        newsList.add(newNewsList.get(i));
                    }
                } else {
                    newsList.clear();
                }
                if (listItems != null) {
                    listItems.clear();
                }
                // The title marker row is added only when the list response produced at least one
                // article.
                if (newNewsList.size() > 0) {
                    HashMap<String, String> candyMap = new HashMap<>();
                    candyMap.put("type", "title");
                    listItems.add(candyMap);
                }
            }

            if (!StringUtils.isEmpty(yaoWenNewsData)) {
                ArrayList<HashMap<String, String>> yaoWenNewsList = new ArrayList<>();
                HashMap<String, Object> yaoWenDataHashMap = new HashMap<>();
                if (!StringUtils.isEmpty(yaoWenNewsData) && yaoWenNewsData.contains("list")) {
                    JSONObject mEntityJson2 = new JSONObject(yaoWenNewsData);
                    String yaoWenNews = mEntityJson2.getString("list");
                    if (!StringUtils.isEmpty(yaoWenNews)) {
                        yaoWenDataHashMap.put("version", "0");
                        yaoWenDataHashMap.put("hasMore", true);
                        yaoWenDataHashMap.put("articles", yaoWenNews);
                    }
                    yaoWenNewsList = ReaderHelper.getColumnArticalsList(yaoWenDataHashMap, topCount);
                    // With nothing pinned, the title row added above is removed so the news rows
                    // start the list.
                    if (topCount == 0) {
                        listItems.clear();
                    }
                    listItems.addAll(yaoWenNewsList);

                }


            }

            // The column bean is converted again because loadColumn may have replaced newColumn
            // since the adapter was built.
            adapter.updateData(listItems, newsList, keyword, columnId, ExchangeColumnBean.exchangeNewColumn(newColumn));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected boolean supportsLoadMore() {
        // One page only: onMyGetBootom does nothing, so no bottom listener is attached.
        return false;
    }

    @Override
    protected boolean supportsRefresh() {
        return true;
    }
}
