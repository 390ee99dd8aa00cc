/*
 * Loads one page of articles for a service column and works out which child column a service page
 * should open, reporting both to a ServiceColumnView. loadArticles collects the list, adv and
 * notice parts of the response into one map and passes it, with the column's top count, to
 * ReaderHelper to get article rows. It then tells the view whether another page exists and which
 * fileID to continue from. loadServiceColumnId reports the first visible child column whose style
 * is set and is not 快讯公告, or an empty NewColumn when none qualifies. cancelRequests detaches the
 * view so later callbacks skip their UI work, and cancels the first article call.
 */
package com.galvovex.hegang.column.presenter;

import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.common.ReaderHelper;
import com.galvovex.hegang.contract.ServiceColumnView;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ServiceNewsPresenter implements BasePresenter {
    private Call[] calls;
    private ServiceColumnView view;
    /**
     * Read only for its top count when building article rows.
     */
    private Column column;
    public ServiceNewsPresenter(ServiceColumnView view, Column column) {
        this.view = view;
        this.column = column;
    }

    /**
     * pagerCount is final because the callback stores it in the map under rownum and lastID.
     */
    public void loadArticles(int columnId, int pagerIndex, final int pagerCount) {
        //获得新闻列表
        calls = RequestManager.getInstance().signedGetByIds(String.valueOf(columnId), pagerIndex, pagerCount, new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Raw map. Each found section sets version "0" and hasMore true, and stores its
                // JSON text under articles, adv or notice.
                HashMap hashMap = new HashMap();
                try {
                    if (!StringUtils.isEmpty(result)) {
                        // contains is a plain substring test, and getString throws if the key is
                        // not at the top level. Any exception in the three blocks skips the rest
                        // of them through the empty catch, keeping only the keys already put.
                        if (result.contains("list")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String list = jsonObj.getString("list");
                            if (!StringUtils.isEmpty(list)) {
                                hashMap.put("version", "0");
                                hashMap.put("hasMore", true);
                                hashMap.put("articles", list);
                                hashMap.put("rownum", pagerCount);
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(result)) {
                        if (result.contains("adv")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String adv = jsonObj.getString("adv");
                            if (!StringUtils.isEmpty(adv)) {
                                hashMap.put("version", "0");
                                hashMap.put("hasMore", true);
                                hashMap.put("adv", adv);
                            }
                        }
                    }

                    if (!StringUtils.isEmpty(result)) {
                        if (result.contains("notice")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String notice = jsonObj.getString("notice");
                            if (!StringUtils.isEmpty(notice)) {
                                hashMap.put("version", "0");
                                hashMap.put("hasMore", true);
                                hashMap.put("notice", notice);
                                hashMap.put("lastID", pagerCount);
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Rows are built even from an empty map, so an unparsable response still reaches
                // the view as an empty list.
                ArrayList<HashMap<String, String>> articlesList = ReaderHelper.getColumnArticalsList(hashMap, column.getTopCount());
                int size = articlesList.size();
                int lastFileId = 0;
                if (view != null) {
                    if (size > 0) {
                        // Scans from the end for the last row carrying a fileID and skips rows
                        // without one, so lastFileId stays 0 if none has it. parseInt throws on a
                        // non-numeric fileID.
                        for (int i = size - 1; i >= 0; i--) {
                            HashMap<String, String> citeHashMap = articlesList.get(i);
                            if (citeHashMap != null && citeHashMap.containsKey("fileID")) {
                                lastFileId = Integer.parseInt(citeHashMap.get("fileID"));
                                break;
                            }
                        }
                        // A full page of 10 items means there may be a next page.
                        if (size >= 10) {
                            // Example: 12 rows whose last fileID row holds 507 gives
                            // isHashNextPager(true, 507); 7 rows gives isHashNextPager(false, 0).
                            view.isHashNextPager(true, lastFileId);
                        } else {
                            //数据不足一页，没有下一页
                            view.isHashNextPager(false, 0);
                        }
                    } else {
                        //当前列表为空
                        view.isHashNextPager(false, 0);
                    }
                    // The list is delivered even when empty, and loading is hidden after it, all
                    // inside the view check.
                    view.getServiceNewListData(articlesList);
                    view.hideLoading();
                }
            }

            @Override
            public void onError(String error) {
                if(view!=null){
                    view.showError(error);
                    view.hideLoading();
                }
            }
        });
    }


    /**
     * Result is delivered only through getServiceColumnsID. The return value of this request is
     * not kept.
     */
    public void loadServiceColumnId(int columnId) {
        //获取服务栏目
        RequestManager.getInstance().signedGetWithToken(String.valueOf(columnId), "", new LoadCallback<String>() {
            @Override
            public void onStart() {
                // Like loadArticles, these callbacks skip the view once cancelRequests has run.
                if (view != null) view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Logger.info("getColumn","-getServiceViewPagerNewsListColumns-result-:"+result);
                // Logging still happens when the view has been detached; only the UI work is
                // skipped.
                if (view == null) return;
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                //找到第一个显示中且样式不是快讯公告的栏目
                boolean hasColumn = true;
                if (columnsResponse != null && columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                    for (NewColumn newColumn : columnsResponse.columns) {
                        String columnStyle = newColumn.columnStyle;
                        // Example: for [style null; visible 快讯公告; visible "X"], the first is
                        // skipped for its null style, the second for its style, and the third is
                        // reported.
                        if (columnStyle != null && newColumn.isHide == 0 && !"快讯公告".equals(columnStyle)) {
                            view.getServiceColumnsID(newColumn);
                            hasColumn = false;
                            break;
                        }
                    }
                    if (hasColumn) {
                        view.getServiceColumnsID(new NewColumn());
                        //当前没有任何栏目
                    }
                } else {
                    view.getServiceColumnsID(new NewColumn());
                    //当前没有任何栏目
                }
                view.hideLoading();

            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    // An error reports an empty NewColumn, the same signal the view gets when no
                    // column qualifies.
                    view.getServiceColumnsID(new NewColumn());
                    view.hideLoading();
                }
            }
        });
    }

    public void cancelRequests() {
        if (view != null) view = null;
        if (null != calls && calls.length > 0) {
            if (null != calls[0])
                calls[0].cancel();
        }
    }

    @Override
    public void start() {

    }
}
