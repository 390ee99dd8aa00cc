/*
 * Loads the child columns of one parent column, splits them into a selected list and an unselected
 * list, caches both, and hands the visible ones to a ColumnPairView. start shows the loading
 * indicator and then calls loadColumns, whose callback does all the work. The split uses the
 * server list together with three cache entries keyed by the column id: the saved selected list,
 * the saved unselected list and a server-change flag. When the flag is "1" or no selected list has
 * been saved, the columns are sorted by their own default fields; otherwise the saved split and
 * order are kept. Each success and error path ends by hiding the loading indicator.
 */
package com.galvovex.hegang.column.presenter;

import android.content.Context;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.contract.ColumnPairView;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class ColumnSelectPresenter  implements BasePresenter {
    private Context context;
    private ColumnPairView view;
    /**
     * Parent column id. It is sent to the loader as a string and suffixes every cache key, so each
     * parent keeps its own selected list, unselected list and change flag.
     */
    private int columnId;
    public ColumnSelectPresenter(Context context, ColumnPairView view, int columnId, ReaderApplication readerApplication) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;

    }

    /**
     * Callbacks run only after start has shown the loading indicator. The view receives either one
     * showColumnPairs call or one showError call, and then hideLoading.
     */
    private void loadColumns() {
        //加载栏目并划分已选和未选栏目
        ColumnManager.getInstance().loadColumns(columnId + "", new LoadCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Logger.info("getColumn","-getColumn-result-:"+result);
                final ColumnsResponse columnsResponseData = ColumnsResponse.objectFromData(result);
                // Both saved lists are read before any branching and may be null on a first visit.
                // The flag branch ignores them, but the null check further down still needs the
                // selected one.
                final ColumnsResponse columnsResponseCache = (ColumnsResponse) ColumnManager.getInstance().cache
                        .getAsObject("cache_selected_columns_" + columnId);
                final ColumnsResponse columnsResponseCache_un = (ColumnsResponse) ColumnManager.getInstance().cache
                        .getAsObject("cache_unselected_columns_" + columnId);
                // A null response, a null list or an empty list skips all cache writes and shows
                // data_error.
                if (columnsResponseData != null && columnsResponseData.columns != null && columnsResponseData.columns.size() > 0) {
                    // Holds the server columns not yet placed. Matched columns are removed as they
                    // are placed, and any that remain are appended to the selected list after the
                    // merge.
                    ColumnsResponse columnsResponseFlag = new ColumnsResponse();
                    columnsResponseFlag.columns = new ArrayList<NewColumn>();
                    columnsResponseFlag.columns.addAll(columnsResponseData.columns);

                    ColumnsResponse columnsResponse = new ColumnsResponse();
                    columnsResponse.columns = new ArrayList<NewColumn>();//已选栏目

                    ColumnsResponse columnsResponse_un = new ColumnsResponse();
                    columnsResponse_un.columns = new ArrayList<NewColumn>();//未选栏目
                    String serverColumnChange = ColumnManager.getInstance().cache.getAsString("serverColumnChange_"+columnId);
                    Logger.info("BBB","BBB:----4----"+columnId);
                    //服务器栏目有修改时，按默认显示状态重新划分已选和未选栏目
                    if("1".equals(serverColumnChange)){
                        Logger.info("BBB","BBB:----7----"+columnId);
                        //重置修改标记
                        ColumnManager.getInstance().cache.put("serverColumnChange_"+columnId, "0");
                        columnsResponse.columns.clear();
                        columnsResponse_un.columns.clear();
                        ArrayList<NewColumn> newColumnArray = new ArrayList<NewColumn>();
                        newColumnArray.addAll(columnsResponseData.columns);
                        for (int i = 0; i < newColumnArray.size(); i++) {
                            NewColumn newColumn = newColumnArray.get(i);
                            String keyword = newColumn.keyword;
                            // Rule: defaultShow 0 goes to unselected. Otherwise a keyword that is
                            // JSON with showInMore 1 goes to unselected. Any other keyword,
                            // including an unparsable one or one missing showInMore, goes to
                            // selected, and so does an empty keyword. Example: defaultShow 1 with
                            // keyword {"showInMore":1} goes to unselected; keyword "abc" throws
                            // during parsing and goes to selected.
                            if (newColumn.defaultShow==0) {
                                columnsResponse_un.columns.add(newColumn);
                            } else if (!StringUtils.isEmpty(keyword)) {
                                try {
                                    JSONObject keywordJSON = new JSONObject(keyword);
                                    int showInMore =  keywordJSON.getInt("showInMore");
                                    if (showInMore == 1) {
                                        columnsResponse_un.columns.add(newColumn);
                                    }else {
                                        columnsResponse.columns.add(newColumn);
                                    }
                                } catch (Exception e) {
                                    columnsResponse.columns.add(newColumn);
                                }
                            }else {
                                columnsResponse.columns.add(newColumn);
                            }
                        }

                    } else {

                        Logger.info("AAA","AAAAAA------1");
                        // The outer loop walks the saved list, so the selected order follows the
                        // user's saved order. The matching server object is appended rather than
                        // the cached one. A saved column that no longer comes from the server
                        // finds no match and is dropped.
                        if (columnsResponseCache != null && columnsResponseCache.columns != null && columnsResponseCache.columns.size() > 0) {
                            for (int i = 0; i < columnsResponseCache.columns.size(); i++) {
                                for (int k = 0; k < columnsResponseData.columns.size(); k++) {
                                    if (columnsResponseData.columns.get(k).columnID == columnsResponseCache.columns.get(i).columnID) {
                                        NewColumn newChannel = columnsResponseData.columns.get(k);
                                        // The removed object is the very one taken from the server
                                        // list, so whatever is left in the flag list matched no
                                        // saved entry.
                                        columnsResponseFlag.columns.remove(newChannel);
                                        columnsResponse.columns.add(newChannel);
                                    }
                                }
                            }
                        } else {
                            // A selected list that is saved but empty makes every server column
                            // selected and leaves nothing over to append.
                            columnsResponseFlag.columns.clear();
                            columnsResponse.columns.addAll(columnsResponseData.columns);
                        }


                        if (columnsResponseCache_un != null && columnsResponseCache_un.columns != null && columnsResponseCache_un.columns.size() > 0) {
                            // Unlike the selected merge, this loop walks the server list, so the
                            // unselected order follows server order rather than saved order.
                            for (int i = 0; i < columnsResponseData.columns.size(); i++) {
                                for (int k = 0; k < columnsResponseCache_un.columns.size(); k++) {
                                    if (columnsResponseData.columns.get(i).columnID == columnsResponseCache_un.columns.get(k).columnID) {

                                        NewColumn newChannel = columnsResponseData.columns.get(i);
                                        columnsResponseFlag.columns.remove(newChannel);
                                        columnsResponse_un.columns.add(newChannel);
                                    }
                                }
                            }
                        }
                        // Columns that appear in neither saved list, such as new server columns,
                        // go to the end of the selected list. Example: saved selected [A,B], saved
                        // unselected [C], server [A,B,C,D] gives selected [A,B,D] and unselected
                        // [C].
                        if (columnsResponseFlag.columns.size() > 0) {
                            Logger.info("AAA","AAA-columnsResponse-0："+columnsResponse.columns.size());
                            columnsResponse.columns.addAll(columnsResponseFlag.columns);
                        }

                    }
                    //已选缓存为空，说明是第一次进这个页面，需要根据服务器返回的定制已选数据
                    if(columnsResponseCache == null){
                        // Runs after either branch above. On a first visit it replaces the merge
                        // result; when the flag was "1" it repeats the same split.
                        columnsResponse.columns.clear();
                        columnsResponse_un.columns.clear();
                        ArrayList<NewColumn> newColumnArray = new ArrayList<NewColumn>();
                        newColumnArray.addAll(columnsResponseData.columns);
                        for (int i = 0; i < newColumnArray.size(); i++) {
                            NewColumn newColumn = newColumnArray.get(i);
                            String keyword = newColumn.keyword;
                            if (newColumn.defaultShow==0) {
                                columnsResponse_un.columns.add(newColumn);
                            } else if (!StringUtils.isEmpty(keyword)) {
                                try {
                                    JSONObject keywordJSON = new JSONObject(keyword);
                                    int showInMore =  keywordJSON.getInt("showInMore");
                                    if (showInMore == 1) {
                                        columnsResponse_un.columns.add(newColumn);
                                    }else {
                                        columnsResponse.columns.add(newColumn);
                                    }
                                } catch (Exception e) {
                                    columnsResponse.columns.add(newColumn);
                                }
                            }else {
                                columnsResponse.columns.add(newColumn);
                            }
                        }
                    }

                    // The full lists are saved, hidden columns included, so the next merge sees
                    // complete membership. Only the view lists below are filtered.
                    ColumnManager.getInstance().cache.put("cache_selected_columns_" + columnId, columnsResponse);
                    ColumnManager.getInstance().cache.put("cache_unselected_columns_" + columnId, columnsResponse_un);
                    Logger.info("AAA","AAA-columnsResponse-1："+columnsResponse.columns.size());
                    Logger.info("AAA","AAA-columnsResponse-2："+columnsResponse_un.columns.size());

                    ArrayList<NewColumn> currentSelectedColumns = new ArrayList<NewColumn>();
                    ArrayList<NewColumn> currentUnSelectedColumns = new ArrayList<NewColumn>();

                    int sizeFrist = columnsResponse.columns.size();
                    int sizeSecond = columnsResponse_un.columns.size();
                    // Hidden columns (isHide != 0) never reach the view.
                    for (int i = 0; i < sizeFrist; i++) {
                        NewColumn newChannel = columnsResponse.columns.get(i);
                        if (newChannel.isHide==0) {
                            currentSelectedColumns.add(newChannel);
                        }
                    }
                    for (int i = 0; i < sizeSecond; i++) {
                        NewColumn newChannel = columnsResponse_un.columns.get(i);
                        if (newChannel.isHide==0) {
                            currentUnSelectedColumns.add(newChannel);
                        }
                    }
                    // sizeFrist is the count before hidden columns are filtered out. So if every
                    // selected column is hidden, the view still gets showColumnPairs with an empty
                    // selected list rather than an error.
                    if (columnsResponse.columns != null && sizeFrist > 0) {
                        view.showColumnPairs(currentSelectedColumns, currentUnSelectedColumns);
                    } else {
                        view.showError(context.getResources().getString(R.string.data_error));
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.data_error));
                }
                // Runs on both success and error display paths; onError below also hides the
                // loading indicator.
                view.hideLoading();
            }

            @Override
            public void onError(String error) {
                Logger.error("onFail","onfail");
                view.showError(context.getResources().getString(R.string.data_error));
                view.hideLoading();
            }
        });
    }

    @Override
    public void start() {
        view.showLoading();
        loadColumns();
    }
}
