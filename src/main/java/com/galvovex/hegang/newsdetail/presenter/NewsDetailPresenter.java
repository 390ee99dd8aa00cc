/*
 * Loads a news article for a detail view. checkTemplate makes sure the article template is
 * present, using a cached flag and the cached config, and downloads it if needed. It then calls
 * loadDetail. loadDetail first resolves a content URL if none was given, then fetches the article,
 * writes it to article.js in the template folder, reads it back and parses it for the view. Each
 * callback checks view, and detach nulls it, so responses that arrive after detach do not touch
 * the UI. loadArticleStatCount separately fetches like, comment and share counts.
 */
package com.galvovex.hegang.newsdetail.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.newsdetail.NewsDetailService;
import com.galvovex.hegang.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;
import com.galvovex.hegang.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.hegang.newsdetail.model.NewsDetailModel;
import com.galvovex.hegang.newsdetail.view.NewsDetailContentView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;

import retrofit2.Call;

/**
 * 新闻详情的 presenter：下载模板、加载详情数据并交给 View 展示
 */

public class NewsDetailPresenter implements Presenter {
    private NewsDetailContentView view;
    private int newsId;
    public String contentUrl;
    public int columnId;
    private String type;
    /**
     * Holds only the simple-detail request from loadDetail's first branch; the full-detail request
     * in the second branch is not stored here.
     */
    private Call detailCall;
    private Call templateCall;
    /**
     * Read from the cache key newsTemplateDown, which downloadTemplate sets to "true" after a
     * successful download.
     */
    private String templateDownState;

    public NewsDetailPresenter() {
    }

    public NewsDetailPresenter(int appId, int cid, String contentUrl, String type) {
        this.newsId = appId;
        this.columnId = cid;
        this.contentUrl = contentUrl;
        this.type = type;
    }

    public void setView(NewsDetailContentView view) {
        this.view = view;
    }

    public void loadDetail() {
        // A null, empty or literal "null" content URL means the URL must first be fetched from the
        // simple-detail service before the article itself can load.
        if (contentUrl == null || "".equals(contentUrl) || "null".equalsIgnoreCase(contentUrl)) {
            detailCall = NewsDetailModel.getInstance().getNewsSimpleDetail(newsId, columnId,
                new LoadCallback<String>() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.setLoading(true);
                            view.showError(false, null);
                        }
                        Logger.info("loadNewsDetail", "-loadNewsDetail-onStart");
                    }

                    @Override
                    public void onSuccess(String response) {
                        NewsSimpleDetail tempNewsDetail = NewsSimpleDetail.objectFromData(response);

                        // The same three blank cases for contentUrl are rejected here, which
                        // routes them to onError and stops the second loadDetail from repeating
                        // this branch without end.
                        if (tempNewsDetail != null && tempNewsDetail.contentUrl != null && !"".equals(tempNewsDetail.contentUrl) && !"null".equalsIgnoreCase(tempNewsDetail.contentUrl)) {
                            contentUrl = tempNewsDetail.contentUrl;
                            if (view != null) {
                                ((NewsDetailService.NewsDetailActivity) view).setNewsSimpleDetail(tempNewsDetail);
                                // Runs again with contentUrl now set, so it takes the full-detail
                                // branch. If the view was detached, the URL is kept but nothing
                                // else is loaded.
                                loadDetail();
                            }
                        }else{
                            this.onError("");
                        }
                    }

                    @Override
                    public void onError(String result) {
                        if (view != null) {
                            view.setLoading(false);
                            view.showError(true, null);
                            view.showContentLayout(false);
                        }
                    }
                });
        }else{
            // Unlike the first branch, the returned call is not kept, so detach cannot cancel this
            // request.
            NewsDetailModel.getInstance().getNewsDetail(contentUrl, newsId, columnId, type,
                new LoadCallback<String>() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.setLoading(true);
                            view.showError(false, null);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        String folderName = AppPaths.getTemplateDir();

                        Logger.error("folderName: ", folderName + "/article.js");
                        try {
                            // Removes the previous article.js before writing. A failure to delete
                            // is only logged, and the save call below decides whether the load
                            // continues.
                            File tempFile = new File(folderName + "/article.js");
                            Logger.error("onSuccess: ", tempFile.delete() + "");
                        } catch (Exception e) {
                        }
                        // The response is read back from the file and not parsed directly. Both a
                        // failed write and an unparseable or empty file end in onError.
                        if (AppPaths.saveStringToFile(result, folderName + "/article.js", true)) {
                            Logger.info("===AAA-article.json", "AAAA-article.json:" + result);
                            Logger.info("===AAA-article.json", "AAAA-AAAA-1:" + result);

                            NewsDetailResponse article_template = null;

                            File f = new File(folderName + "/article.js");
                            String articalString = AppPaths.readFile(f);
                            if (!StringUtils.isEmpty(articalString)) {
                                Logger.info("===AAA-article.json", "AAAA-article-articalString-0:" + articalString);
                                // The file holds a script assignment. Stripping this prefix leaves
                                // the JSON object text that NewsDetailResponse parses after
                                // trimming.
                                articalString = articalString.replace("var gArticleJson = ", "");
                                Logger.info("===AAA-article.json", "AAAA-article-articalString-1:" + articalString);

                                article_template = NewsDetailResponse.objectFromData(articalString.trim());

                            }
                            if (view != null && article_template != null) {
                                view.refreshView(article_template);
                            }else{
                                this.onError("");
                            }
                        }else{
                            this.onError("");
                        }
                    }

                    @Override
                    public void onError(String result) {
                        if (view != null) {
                            view.setLoading(false);
                            view.showError(true, null);
                            view.showContentLayout(false);
                        }
                    }
                });
        }
    }

    /**
     * Nulling view first ensures that any callback still in flight sees no view and skips its UI
     * updates.
     */
    public void detach() {
        if (view != null) {
            view = null;
        }
        // Only calls already executed are cancelled.
        if (detailCall != null && detailCall.isExecuted()) {
            detailCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
    }

    public void checkTemplate(){
        // The cached flag alone is not enough to skip the download; the template file must also be
        // cached, as checked below.
        templateDownState = ColumnManager.getInstance().cache.getAsString("newsTemplateDown");

        String tempconfigJson = ColumnManager.getInstance().cache.getAsString("cache_config");
        ConfigResponse tempConfig = null;
        if (tempconfigJson != null) {
            tempConfig = ConfigResponse.objectFromData(tempconfigJson);
        }
        String templateUrl ="";
        if(tempConfig!=null&&tempConfig.templateUrl!=null&&tempConfig.templateUrl.length()>1){
            // Keeps the part after the last slash as the cached template name, so
            // ".../tpl/news.zip" becomes "news.zip". A missing or one-character URL leaves the
            // name empty.
            templateUrl =(String) tempConfig.templateUrl.subSequence(tempConfig.templateUrl.lastIndexOf("/")+1,tempConfig.templateUrl.length());
        }
        boolean cached = ColumnManager.getInstance().isTemplateCached(templateUrl);
        // Both the flag and the cached file are required to skip the download. Either one missing
        // forces a download, which calls loadDetail itself when it succeeds.
        if ("true".equalsIgnoreCase(templateDownState) && cached) {
            //否则，不走下载流程，直接加载详情

            loadDetail();

        } else {
            //查询模板是否下载，如果未下载，首先下载模板，模板下载完成后在回调中加载详情
            ConfigResponse[] configResult = new ConfigResponse[1];
            if(tempConfig!=null){
                configResult[0] = tempConfig;
                downloadTemplate(configResult[0].templateUrl);
            }else{
                // With no cached config, the template URL must come from a fresh config fetch. If
                // that fetch fails or cannot be parsed, nothing is downloaded and the view state
                // is not changed.
                ColumnManager.getInstance().fetchConfig(new LoadCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            if (result != null) {
                                configResult[0] = ConfigResponse.objectFromData(result);
                                if (configResult[0] != null) {
                                    downloadTemplate(configResult[0].templateUrl);
                                }
                            }
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onError(String result) {
                    }
                });
            }
        }
    }


    public void downloadTemplate(String templateUrl) {
        Logger.error(this.getClass().getSimpleName(),"准备下载模板");
        // Stores the call so that detach can cancel the download once it has been executed.
        templateCall = ColumnManager.getInstance().downloadTemplate(templateUrl,new LoadCallback() {
            @Override
            public void onStart() {
                if (null != view) {
                    view.setLoading(true);
                    view.showError(false,null);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Logger.error("NewsDetailPresenter","下载模板成功");
                // Setting the flag before loadDetail lets the next checkTemplate skip the
                // download, as long as the template file is also cached.
                ColumnManager.getInstance().cache.put("newsTemplateDown", "true");
                loadDetail();
            }

            @Override
            public void onError(Object result) {
                if (null != view) {
                    view.showToast(ReaderApplication.getInstace().getResources().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true,null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    /**
     * 获取文章点赞、评论、分享数
     */
    public void loadArticleStatCount(String articleId) {
        String url = buildStatUrl(articleId);
        RequestManager.getInstance().getByUrlPlain(url,new LoadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty body returns without notifying the view, whereas a network error passes
                // null to getArticleStatCount.
                if(StringUtils.isEmpty(result)) return;
                if (view != null) {
                    ArticalStatCountBean reponse = ArticalStatCountBean.objectFromData(result);
                    view.getArticleStatCount(reponse);
                }
            }

            @Override
            public void onError(String result) {
                if (view != null) {
                    view.getArticleStatCount(null);
                }

            }
        });
    }

    private String buildStatUrl(String articleId) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://h5.newsapp.example/");
        builder.append("api/getArticleStat?");
        // The sid string resource is appended as-is between "?" and "&aid=", so it must supply its
        // own query parameter text. For article "42" the URL ends in "&aid=42".
        builder.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));

        builder.append("&");
        builder.append("aid=");
        builder.append(articleId);
        return builder.toString();
    }
}
