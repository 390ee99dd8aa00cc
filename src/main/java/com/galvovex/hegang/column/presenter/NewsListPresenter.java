/*
 * Presents a column's article list: each request goes through NewsRepository, the JSON reply is
 * turned into a map, and ReaderHelper turns that map into row maps for the ColumnView. refresh,
 * start and loadMore set the paging flags and then call loadNewsList. For a first page of either
 * of the two checked column styles, loadNewsList first loads sub-columns through ColumnManager,
 * then calls requestList. The reply is parsed one of two ways, set by isRecColumn. The recommend
 * path merges a column list with a second list kept in RecommendDao, and the plain path reads
 * rowNumber and adLastID for the next page. Both paths expand nested recommend articles before the
 * rows reach the view.
 */
package com.galvovex.hegang.column.presenter;

import android.content.Context;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.bean.NoticeColumn;
import com.galvovex.hegang.bean.RecSubColumn;
import com.galvovex.hegang.contract.ColumnView;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.model.NewsRepository;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.provider.RecommendDao;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class NewsListPresenter
        implements BasePresenter {

    private static final String logTag = "f";
    private Context context;
    private ColumnView view;
    private Column column;
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean isRecColumn;
    /**
     * Built in each constructor from the static application context, and read by getAccountInfo2
     * under the "login" key.
     */
    public CacheManager cache;
    /**
     * Set from the last plain-path reply: the reply's value, or -1 when the key is missing or
     * null. It is passed back to the view through showPageData.
     */
    private int rowNumber = 0;
    /**
     * Set from the last plain-path reply's "adLastID", and sent to the view with the page state;
     * the local parameter of the same name is a different value.
     */
    private int adLastId = 0;
    private String urlParams = "";
    /**
     * Passed to NewsRepository with every request: refresh sets it true and loadMore sets it
     * false, while start leaves it as it was.
     */
    private boolean isFirstLoad;
    /**
     * Built anew on each recommend-path reply, before it is first used in that reply, so its
     * inserts, counts and reads all work on one instance.
     */
    private RecommendDao recHelper;

    /**
     * Holds the lastId argument of the latest loadNewsList call; the reply handlers write it into
     * the map as "rownum" and "lastID".
     */
    int lastId = 0;

    /**
     * The applicationContext argument is not read; the cache comes from the static
     * ReaderApplication.applicationContext. isRecColumn stays false here, so this presenter always
     * takes the plain reply path.
     */
    public NewsListPresenter(Context context, ColumnView view, Column column,  ReaderApplication applicationContext) {
        this.context = context;
        this.view = view;
        this.column = column;
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    /**
     * Resets paging to a first page and flags the load as a refresh and a first load, so the
     * view's pager state and the repository both see a fresh start.
     */
    public void refresh() {
        isRefresh = true;
        isLoadMore = false;
        isFirstLoad = true;
        loadNewsList(0, 0, 0);
    }

    /**
     * Shows the loading state and then loads the first page; the paging flags are not touched, so
     * a new presenter has isRefresh, isLoadMore and isFirstLoad all false.
     */
    @Override
    public void start() {
        view.showLoading();
        loadNewsList(0, 0, 0);
    }

    /**
     * Set to the docId argument on each load, then overwritten by the fileID of the last row that
     * carries one; it is handed to the view so the next loadMore can start from it.
     */
    public int lastDocId;
    /***
     * 栏目文章列表
     */
    public void loadNewsList(final int docId, final int lastId, final int adLastId) {
        // Read before any callback runs, so the request uses the column id as it was at call time.
        final int columnId = column.getColumnId();
        Logger.info(logTag, logTag + "loadNewsListData--time");
        lastDocId = docId;
        this.lastId = lastId;

        // getAccountInfo2 reads and parses the cached login each time, so this check does that
        // work twice.
        if (getAccountInfo2() != null) {
            Logger.error("====getAccountInfo().getUid()=", "" + getAccountInfo2().getUid());
        }
        Logger.error("=====urlParams===uid==" + urlParams, "");
        // Sub-columns are fetched only for a first page (lastId 0) of the two checked column
        // styles; later pages and other styles go straight to requestList.
        if (lastId == 0 && ("生活".equalsIgnoreCase(column.columnStyle)
                || "推荐".equalsIgnoreCase(column.columnStyle))) {

            // The list request is chained inside this callback, so on the first page the
            // sub-columns reach the view before the articles are requested.
            ColumnManager.getInstance().loadColumns(column.columnId + "", new LoadCallback<String>() {
                @Override
                public void onStart() {

                }

                // If loading the sub-columns fails, the article list for this page is still
                // requested.
                @Override
                public void onError(String msg) {
                    requestList(columnId, docId, lastId, adLastId, isRecColumn);
                }

                @Override
                public void onSuccess(String colJson) {
                    // A reply with no usable columns still leads to the list request below; only
                    // the view update is skipped.
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(colJson);
                    if (columnsResponse != null) {
                        ArrayList<NewColumn> columns = columnsResponse.columns;
                        if (columns != null && columns.size() > 0) {
                            view.showNewColumns(columnsResponse.columns);
                        }
                    }

                    requestList(columnId, docId, lastId, adLastId, isRecColumn);
                    Logger.error("====onSuccess.urlParams====", "");
                }
            });

        } else {
            requestList(columnId, docId, lastId, adLastId, isRecColumn);
            Logger.error("====else.urlParams====", "");
        }

    }

    /**
     * All view updates for a page happen in this callback. isRec picks the reply format: a
     * recommend reply holding "colList" and "bigList", or a plain reply with "list", "adv" and
     * "notice" at its top level.
     */
    private void requestList(int columnId, final int docId, final int lastId, final int adLastId, final boolean isRec) {
        NewsRepository.getInstance().loadNewsList(columnId, docId, lastId, adLastId, isRec, isFirstLoad, new LoadCallback<String>() {
            @Override
            public void onStart() {
                // Lets the view show a refresh or load-more indicator from the flags set by
                // refresh or loadMore.
                view.showPagerState(isRefresh, isLoadMore);
            }

            @Override
            public void onSuccess(String result) {

                if (isRec) {
                    Logger.error("====isRec.New==result====", result);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    String articles = null;
                    recHelper = new RecommendDao(context);
                    // Stays 0 unless a non-empty bigList was stored below; the fill-up step
                    // further down runs only when it is at least 1.
                    int queryTotal = 0;
                    try {
                        String colJson = null;
                        String colArticles = null;
                        // Each key is first tested as a substring before the JSON is parsed, so a
                        // reply without that text skips the block instead of throwing.
                        if (!StringUtils.isEmpty(result) && result.contains("colList")) {
                            JSONObject object = new JSONObject(result);
                            colJson = object.getString("colList");
                            Logger.error("====colJson===", colJson);
                            if (!StringUtils.isEmpty(colJson) && colJson.contains("list")) {
                                JSONObject colList = new JSONObject(colJson);
                                colArticles = colList.getString("list");
                                if (!StringUtils.isEmpty(colArticles)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("articles", colArticles);
                                    // "rownum" carries the lastId of this load, so the helper can
                                    // tell which page the rows belong to.
                                    map.put("rownum", NewsListPresenter.this.lastId);
                                }
                            }
                            if (!StringUtils.isEmpty(colJson) && colJson.contains("adv")) {
                                JSONObject tempObject = new JSONObject(colJson);
                                String advJson = tempObject.getString("adv");
                                if (!StringUtils.isEmpty(advJson)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("adv", advJson);
                                }
                            }
                            if (!StringUtils.isEmpty(colJson) && colJson.contains("notice")) {
                                JSONObject noticeTemp = new JSONObject(colJson);
                                String notice = noticeTemp.getString("notice");
                                if (!StringUtils.isEmpty(notice)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("notice", notice);
                                    map.put("lastID", NewsListPresenter.this.lastId);
                                }
                            }
                            // A false "success" only nulls colArticles for the merge below; the
                            // "articles" entry already put in the map keeps its value.
                            if (!StringUtils.isEmpty(colJson) && colJson.contains("success")) {
                                JSONObject success = new JSONObject(colJson);
                                boolean isSuccess = success.getBoolean("success");
                                // With colArticles null, the merge below cannot join the two
                                // lists, and articles stays null.
                                if (!isSuccess) {
                                    colArticles = null;
                                }
                            }
                        }

                        //大数据
                        String bigListjson = null;
                        String bigArticles = null;
                        // The second source, bigList, is read the same way and also saved to
                        // RecommendDao so later pages can draw on past results.
                        if (!StringUtils.isEmpty(result) && result.contains("bigList")) {
                            JSONObject objectBig = new JSONObject(result);
                            bigListjson = objectBig.getString("bigList");
                            Logger.error("====bigList===", bigListjson);
                            if (!StringUtils.isEmpty(bigListjson) && bigListjson.contains("list")) {
                                JSONObject bigList = new JSONObject(bigListjson);
                                bigArticles = bigList.getString("list");
                                if (!StringUtils.isEmpty(bigArticles)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    // A length over 2 means more than an empty "[]", so only a
                                    // non-empty bigList replaces the column list in the map.
                                    if (bigArticles != null && bigArticles.length() > 2) {
                                        map.put("articles", bigArticles);
                                    }

                                    Long times = System.currentTimeMillis();
                                    // Each stored record carries the column id and the current
                                    // time in milliseconds.
                                    recHelper.insert(column.columnId, times, bigArticles);
                                    Logger.error("====recHelper.count2()====", recHelper.count2() + "");
                                    // Once more than 10 records are stored, the store is cleared;
                                    // queryTotal is then read after that clear, so it can be 0 and
                                    // the fill-up step is skipped.
                                    if (recHelper.count2() > 10) {
                                        recHelper.clear();
                                    }
                                    Logger.error("====recHelper.count2()2====", recHelper.count2() + "");
                                    queryTotal = recHelper.count2();
                                }
                            }
                        }

                        // Joins two JSON arrays as text: the first loses its closing bracket and
                        // the second its opening one. For example, "[a]" and "[b]" give "[a" + ","
                        // + "b]" = "[a,b]".
                        if (colArticles != null && bigArticles != null && bigArticles.length() > 2 && colArticles.length()>2) {
                            articles = colArticles.substring(0, colArticles.length() - 1) + "," + bigArticles.substring(1, bigArticles.length());
                        } else if ((colArticles != null && colArticles.length() > 2) && (bigArticles == null || bigArticles.length() <= 2)) {
                            // When only one list has items, articles stays null, and the map keeps
                            // the entry already put: bigArticles if it had items, otherwise
                            // colArticles.
                            articles = null;
                        } else if ((colArticles == null || colArticles.length() <= 2) && (bigArticles != null && bigArticles.length() > 2)) {
                            articles = null;
                        }

                        // Only a merged list reaches this point non-null, and it then replaces the
                        // single-source entry.
                        if (articles != null && articles.length() > 2) {
                            map.put("articles", articles);
                        }


                    } catch (Exception e) {

                        // A parse failure is printed and dropped; rows are still built from
                        // whatever entries the map held before the failure.
                        e.printStackTrace();

                    }
                    // The helper is passed the map and the column's top count; every row map it
                    // returns is marked with videoState "1".
                    ArrayList<HashMap<String, String>> dataLists = ReaderHelper
                            .getColumnArticalsList(map, column.getColumnTopNum());

                    for (int i = 0; i < dataLists.size(); i++) {
                        dataLists.get(i).put("videoState", "1");
                    }
                    // Expands recommend rows in place, so the row count checked next includes
                    // their child rows.
                    expandRecArticles(dataLists);
                    // A page of fewer than 10 rows is filled up from the newest stored bigList
                    // record, at index queryTotal - 1.
                    if (dataLists.size() < 10 && queryTotal >= 1) {
                        String recordData = recHelper.getRecordData(queryTotal - 1);
                        // Appends the stored record with the same text join: articles "[a,b]" and
                        // record "[c]" give "[a,b" + ",c]" = "[a,b,c]". Without a merged articles
                        // string, the map is unchanged and the rows below are rebuilt from the
                        // same entries.
                        if (articles != null && articles.length() > 2 && recordData != null && recordData.length() > 1) {
                            String beforeArticle = articles.substring(0, articles.length() - 1);
                            String afterAtricle = "," + recordData.substring(1, recordData.length());
                            articles = beforeArticle + afterAtricle;

                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", articles);
                            map.put("rownum", NewsListPresenter.this.lastId);
                        }
                        // The rows are built again from the updated map and marked and expanded as
                        // before; the first dataLists is not used after this point.
                        ArrayList<HashMap<String, String>> dataLists2 = ReaderHelper
                                .getColumnArticalsList(map, column.getColumnTopNum());
                        for (int i = 0; i < dataLists2.size(); i++) {
                            dataLists2.get(i).put("videoState", "1");
                        }
                        expandRecArticles(dataLists2);

                        int dataListSize = dataLists2.size();
                        if (dataListSize > 0) {
                            // Scans backward, because expanded or special rows at the end may lack
                            // a fileID; the first row that has one gives the paging anchor.
                            for (int i = dataListSize - 1; i >= 0; i--) {
                                HashMap<String, String> item = dataLists2.get(i);
                                if (item == null || !item.containsKey("fileID"))
                                    continue;

                                lastDocId = Integer.parseInt(item.get("fileID"));
                                break;
                            }
                            Logger.error("========thisLastdocID==", "" + lastDocId);
                            // The more-data flag follows isLoadMore: a first page reports false
                            // even when rows came back.
                            view.showPageData(isLoadMore, lastDocId, 0, 0);
                        } else {
                            view.showPageData(false, lastDocId, 0, 0);

                        }
                        // Load-more rows are appended by the view; any other load replaces the
                        // list and ends the loading state.
                        if (isLoadMore) {
                            view.showMoreList(dataLists2);
                        } else {
                            view.showNewList(dataLists2);
                            view.hideLoading();
                        }
                    } else {

                        int dataListSize = dataLists.size();
                        if (dataListSize > 0) {
                            // Unlike the scan above, only the very last row is checked here; if it
                            // has no fileID, lastDocId keeps the docId this load started with.
                            HashMap<String, String> item = dataLists.get(dataListSize - 1);
                            if (item != null && item.containsKey("fileID"))
                                lastDocId = Integer.parseInt(item.get("fileID"));
                            if (!isLoadMore) {
                                view.showPageData(false, lastDocId, 0, 0);
                            } else {
                                view.showPageData(true, lastDocId, 0, 0);

                            }
                        } else {
                            view.showPageData(false, lastDocId, 0, 0);

                        }
                        if (isLoadMore) {
                            view.showMoreList(dataLists);

                        } else {
                            view.showNewList(dataLists);
                            view.hideLoading();

                        }

                    }

                } else {
                    // Plain reply path: each of list, adv and notice is read from the top level,
                    // and rowNumber and adLastID are kept for the next page.
                    Logger.error("====New==result====", result);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    try {
                        if (!StringUtils.isEmpty(result) && result.contains("list")) {
                            JSONObject object = new JSONObject(result);
                            String newlist = object.optString("list", "");
                            // An empty list or the literal "[]" leaves "articles" out of the map,
                            // so the helper gets no article rows.
                            if (!StringUtils.isEmpty(newlist) && !"[]".equalsIgnoreCase(newlist)) {
                                map.put("version", "0");
                                map.put("hasMore", true);

                                map.put("articles", newlist);
                                map.put("rownum", NewsListPresenter.this.lastId);
                            }
                        }
                        if (!StringUtils.isEmpty(result) && result.contains("adv")) {
                            JSONObject object = new JSONObject(result);
                            String advJson = object.optString("adv", "");
                            if (!StringUtils.isEmpty(advJson)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("adv", advJson);
                            }
                        }
                        if (!StringUtils.isEmpty(result) && result.contains("notice")) {
                            JSONObject object = new JSONObject(result);
                            String notice = object.optString("notice", "");
                            // A notice is added only when its parsed column holds at least one
                            // article.
                            NoticeColumn noticeColumn = NoticeColumn.objectFromData(notice);
                            if (noticeColumn != null && noticeColumn.getColumn().getArticleSize() > 0) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("notice", notice);
                                map.put("lastID", NewsListPresenter.this.lastId);
                            }
                        }

                        // If the reply is not valid JSON, this throws and the catch skips the rest
                        // of the block, so rowNumber and adLastId keep the values from the last
                        // reply.
                        JSONObject jobj = new JSONObject(result);
                        if (!jobj.isNull("rowNumber")) {
                            rowNumber = jobj.optInt("rowNumber", 0);
                        } else {
                            rowNumber = -1;
                        }

                        // Example: a reply with "adLastID" 0 and "list":"[]" keeps the adLastId
                        // this request was sent with, so the ad position stays the same across an
                        // empty page.
                        NewsListPresenter.this.adLastId = jobj.optInt("adLastID", 0);
                        //adLastID为0且列表为空时，沿用请求时传入的adLastId
                        if (NewsListPresenter.this.adLastId == 0) {
                            // The fallback applies only when the reply text contains "list"; a
                            // reply without it keeps adLastId at 0.
                            if (!StringUtils.isEmpty(result) && result.contains("list")) {
                                JSONObject object = new JSONObject(result);
                                String newlist = object.optString("list", "");
                                if (StringUtils.isEmpty(newlist) || "[]".equalsIgnoreCase(newlist)) {
                                    NewsListPresenter.this.adLastId = adLastId;
                                }
                            }
                        }

                        Logger.info(logTag, logTag + "-loadNewsListData-rowNumber:" + rowNumber);
                        Logger.info(logTag, logTag + "-loadNewsListData-adLastID:" + NewsListPresenter.this.adLastId);

                        // A closeApp value of "1" tells the view to close, and the return skips
                        // building and showing the list.
                        String closeApp = jobj.optString("closeApp", "0");
                        if (!StringUtils.isEmpty(closeApp) && closeApp.equalsIgnoreCase("1")) {
                            view.showCloseApp();
                            return;
                        }

                    } catch (Exception e) {
                        Logger.info(logTag, logTag + "-loadNewsListData-e-" + e.toString());

                    }

                    Logger.info(logTag, logTag + "-loadNewsListData-map-" + map.toString());

                    //api返回数据解析
                    ArrayList<HashMap<String, String>> dataLists = ReaderHelper
                            .getColumnArticalsList(map, column.getColumnTopNum());

                    //添加videoState标识
                    for (int i = 0; i < dataLists.size(); i++) {
                        dataLists.get(i).put("videoState", "1");
                    }

                    // The rows are expanded before the paging scan, so lastDocId can come from a
                    // child row.
                    expandRecArticles(dataLists);
                    Logger.info(logTag, logTag + "-loadNewsListData-dataLists-" + dataLists.size());
                    //分页，数据隐藏与显示
                    int dataListSize = dataLists.size();
                    if (dataListSize > 0) {
                        // Same backward scan as the recommend path: the last row with a fileID
                        // becomes the anchor sent with rowNumber and adLastId.
                        for (int i = dataListSize - 1; i >= 0; i--) {
                            HashMap<String, String> item = dataLists.get(i);
                            if (item == null || !item.containsKey("fileID"))
                                continue;

                            lastDocId = Integer.parseInt(item.get("fileID"));
                            break;
                        }
                        Logger.error("====2222====thisLastdocID==", "" + lastDocId);
                        // The more-data flag is true only for load-more calls that returned rows;
                        // an empty page always reports false.
                        if (!isLoadMore) {
                            view.showPageData(false, lastDocId, rowNumber, NewsListPresenter.this.adLastId);
                        } else {
                            view.showPageData(true, lastDocId, rowNumber, NewsListPresenter.this.adLastId);

                        }
                    } else {
                        view.showPageData(false, lastDocId, rowNumber, NewsListPresenter.this.adLastId);

                    }
                    Logger.info(logTag, logTag + "-loadNewsListData-thisLastdocID:" + lastDocId);

                    Logger.info(logTag, logTag + "-loadNewsListData-isLoadMore:" + isLoadMore);
                    //数据显示
                    if (isLoadMore) {

                        view.showMoreList(dataLists);
                    } else {

                        view.showNewList(dataLists);
                        view.hideLoading();
                    }


                }
            }

            // On a failed request the loading state ends and an empty message is shown; lastDocId
            // keeps the docId this load started with.
            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showError("");
            }
        });
    }

    //加载更多
    public void loadMore(int exceptionDoc, int rownum, int lastID) {
        // Sets the flags first, because the reply handler reads isLoadMore to decide between
        // appending and replacing the list.
        isRefresh = false;
        isLoadMore = true;
        isFirstLoad = false;
        // The arguments are passed on in order as docId, lastId and adLastId, so rownum becomes
        // lastId and lastID becomes adLastId.
        loadNewsList(exceptionDoc, rownum, lastID);
    }

    /**
     * The only constructor that sets isRecColumn and urlParams; urlParams is used only in a log
     * line in loadNewsList.
     */
    public NewsListPresenter(Context context, ColumnView columnView, Column column, boolean isRecColumn,String caoo, String param,
                             ReaderApplication application) {
        this.context = context;
        this.view = columnView;
        this.column = column;
        this.isRecColumn = isRecColumn;
        this.urlParams = param;
        cache = CacheManager.get(ReaderApplication.applicationContext);

    }

    /**
     * Returns null when no login is cached or the value is blank; otherwise whatever
     * Account.objectFromData parses from the cached text.
     */
    public Account getAccountInfo2() {

        String Accountinfo = cache.getAsString("login");
        if (Accountinfo == null || Accountinfo.trim().equals("")) {
            return null;
        } else {
            return Account.objectFromData(Accountinfo);
        }
    }

    //展开推荐文章(articleType为10)的子文章
    private void expandRecArticles(ArrayList<HashMap<String, String>> dataLists) {
        // lsts starts as a copy of dataLists, and after each expansion dataLists is refilled from
        // it, so the same index points to the same row in both lists.
        LinkedList<HashMap<String, String>> lsts = new LinkedList<>(dataLists);
        for (int i = 0; i < dataLists.size(); i++) {
            // A type "10" row holds its sub-articles as JSON under "recArticles"; those that are
            // not pinned are inserted as new rows right after it.
            if (dataLists.get(i).get("articleType").equals("10")) {
                List<RecSubColumn.RecArticlesBean> recArticlesBeen = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(dataLists.get(i).get("recArticles"));
                LinkedList<HashMap<String, String>> childRecs = new LinkedList<>();
                if (recArticlesBeen != null) {
                    for (int j = 0; j < recArticlesBeen.size(); j++) {
                        // Only sub-articles whose isTop is 0 become rows; pinned ones are dropped.
                        if (recArticlesBeen.get(j).getIsTop() == 0) {
                            HashMap<String, String> mapChild = new HashMap<>();

                            // Each child row copies the bean's fields as strings; countClickInit
                            // and countClick both take getCountClick.
                            mapChild.put("fileID", recArticlesBeen.get(j).getFileID() + "");
                            mapChild.put("title", recArticlesBeen.get(j).getTitle());
                            mapChild.put("version", recArticlesBeen.get(j).getVersion() + "");
                            mapChild.put("abstract", recArticlesBeen.get(j).getAbstractX());
                            mapChild.put("publishTime", recArticlesBeen.get(j).getPublishTime());
                            mapChild.put("realPublishTime", recArticlesBeen.get(j).getRealPublishTime());
                            mapChild.put("articleType", recArticlesBeen.get(j).getArticleType() + "");
                            mapChild.put("linkID", recArticlesBeen.get(j).getLinkID() + "");
                            mapChild.put("discussClosed", recArticlesBeen.get(j).getDiscussClosed() + "");
                            mapChild.put("countClickInit", recArticlesBeen.get(j).getCountClick() + "");
                            mapChild.put("countClick", recArticlesBeen.get(j).getCountClick() + "");
                            mapChild.put("countWxLiteClick", recArticlesBeen.get(j).getCountWxLiteClick() + "");
                            mapChild.put("countRatio", recArticlesBeen.get(j).getCountRatio() + "");
                            mapChild.put("countDiscuss", recArticlesBeen.get(j).getCountDiscuss() + "");
                            mapChild.put("countPraise", recArticlesBeen.get(j).getCountPraise() + "");
                            mapChild.put("countShare", recArticlesBeen.get(j).getCountShare() + "");
                            mapChild.put("countShareClick", recArticlesBeen.get(j).getCountShareClick() + "");
                            mapChild.put("pic1", recArticlesBeen.get(j).getPic1());
                            mapChild.put("pic2", recArticlesBeen.get(j).getPic2());
                            mapChild.put("pic3", recArticlesBeen.get(j).getPic3());
                            mapChild.put("bigPic", recArticlesBeen.get(j).getBigPic() + "");
                            mapChild.put("tag", recArticlesBeen.get(j).getTag());
                            mapChild.put("contentUrl", recArticlesBeen.get(j).getContentUrl());
                            mapChild.put("position", recArticlesBeen.get(j).getPosition() + "");
                            mapChild.put("extGroupID", recArticlesBeen.get(j).getExtGroupID() + "");
                            mapChild.put("columnID", recArticlesBeen.get(j).getColumnID() + "");
                            mapChild.put("isTop", recArticlesBeen.get(j).getIsTop() + "");

                            // The live, activity, vote and question start and end times are stored
                            // under the same Chinese keys used elsewhere in the row maps.
                            mapChild.put("直播开始时间", recArticlesBeen.get(j).getStartTime());
                            mapChild.put("直播结束时间", recArticlesBeen.get(j).getEndTime());
                            mapChild.put("活动开始时间", recArticlesBeen.get(j).活动开始时间);
                            mapChild.put("活动结束时间", recArticlesBeen.get(j).活动结束时间);
                            mapChild.put("投票开始时间", recArticlesBeen.get(j).投票开始时间);
                            mapChild.put("投票结束时间", recArticlesBeen.get(j).投票结束时间);
                            mapChild.put("提问开始时间", recArticlesBeen.get(j).提问开始时间);
                            mapChild.put("提问结束时间", recArticlesBeen.get(j).提问结束时间);


                            // "isflag" is "2" for the child from the last bean and "0" for the
                            // others; if the last bean is pinned, no child gets "2".
                            if (j != recArticlesBeen.size() - 1) {
                                mapChild.put("isflag", "0");
                            } else if (j == recArticlesBeen.size() - 1) {
                                mapChild.put("isflag", "2");
                            }
                            childRecs.add(mapChild);
                        }
                    }
                }
                //数组转集合添加子标签；
                lsts.addAll(i + 1, childRecs);
                //集合转数组
                dataLists.clear();
                // dataLists grows here, and the loop bound is read again on each pass, so the loop
                // goes on to visit the inserted children as well.
                dataLists.addAll(lsts);
                //修改父标签广告隐藏底线
                if (i - 1 > -1) {
                    // The row just above a recommend block is marked with isflag "2".
                    dataLists.get(i - 1).put("isflag", "2");
                }

            } else {
                //修改其他标签广告隐藏底线
                String articleType = dataLists.get(i).get("articleType");
                // Types are parsed only when numeric, so a non-numeric or empty type is left
                // alone.
                if (StringUtils.isNumeric(articleType)) {
                    int type = Integer.parseInt(articleType);
                    // A row of type 9 to 14 marks the row above it with isflag "2", just as a
                    // recommend row does; the first row has no row above and is skipped.
                    if (type >= 9 && type <= 14) {
                        if (i - 1 > -1) {
                            dataLists.get(i - 1).put("isflag", "2");
                        }

                    }
                }

            }

        }

    }

}
