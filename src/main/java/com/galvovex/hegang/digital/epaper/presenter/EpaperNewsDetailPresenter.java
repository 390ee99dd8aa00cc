/*
 * Shows one e-paper article through a downloaded template. checkTemplate runs first and calls
 * loadArticle when the cached flag and ColumnManager agree the template is present. Otherwise it
 * downloads the template named in the cached config, and a successful download sets the flag and
 * then calls loadArticle. loadArticle copies the fetched article script into the template
 * directory, strips the JavaScript assignment prefix and parses the rest as a NewsDetailResponse
 * for the view. loadArticleStat works independently and fetches statistics by article id.
 */
package com.galvovex.hegang.digital.epaper.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.api.column.ColumnManager;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;
import com.galvovex.hegang.newsdetail.model.NewsDetailRepository;
import com.galvovex.hegang.newsdetail.presenter.Presenter;
import com.galvovex.hegang.newsdetail.view.NewsDetailContentView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;

import retrofit2.Call;

public class EpaperNewsDetailPresenter implements Presenter {

    private NewsDetailContentView view;
    private Call articleCall, templateCall;

    private int pageIndex;
    private int layoutId;
    private String paperId;
    private String articleUrl;
    private String templateDownFlag;

    /**
     * Stores the identifiers and URL that loadArticle later passes to NewsDetailRepository;
     * nothing is loaded until checkTemplate or loadArticle is called.
     */
    public EpaperNewsDetailPresenter(int pageIndex, int layoutId, String paperId, String url) {
        this.pageIndex = pageIndex;
        this.layoutId = layoutId;
        this.paperId = paperId;
        this.articleUrl = url;
    }

    public void loadArticle() {
        NewsDetailRepository.getInstance().loadArticleFile(paperId, pageIndex, layoutId, articleUrl, new LoadCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                String folderName = AppPaths.getTemplateDir();
                Logger.error("folderName: ", folderName + "/article.js");
                boolean flies = false;

                try {
                    // Any previous article.js is removed first; the result is only logged, and a
                    // failed delete does not stop the copy below.
                    flies = new File(folderName + "/article.js").delete();
                    Logger.error("onSuccess: ", flies + "");
                } catch (Exception e) {

                }

                // The downloaded file at path obj is read whole and its text written as article.js
                // in the template directory. When the save reports failure, the else branch reuses
                // onError to show the error state.
                boolean succ = AppPaths.saveStringToFile(AppPaths.readFile(new File(obj)), folderName + "/article.js", true);   // obj: the downloaded file
                if (succ) {

                    Logger.info("AAA-article.json", "AAAA-article.json:" + obj);

                    String articalString = AppPaths.readFile(new File(folderName + "/article.js"));
                    NewsDetailResponse newsDetailResponse = null;
                    if (!StringUtils.isEmpty(articalString)) {
                        // The script assigns the JSON to a variable, so every occurrence of the
                        // prefix is removed to leave bare JSON; e.g. var gArticleJson =
                        // {"title":"A"} becomes {"title":"A"}.
                        articalString = articalString.replace("var gArticleJson = ", "");
                        Logger.info("AAA-article.json", "AAAA-article-articalString:" + articalString);
                        newsDetailResponse = NewsDetailResponse.objectFromData(articalString);

                        Logger.info("AAA-article.json", "AAAA-article-real-content:" + newsDetailResponse.content);
                    }
                    // If the file read back empty, the view receives null.
                    if (view != null) {
                        view.refreshView(newsDetailResponse);
                    }
                } else {
                    onError("");
                }
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onError(String throwable) {
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    public void checkTemplate() {
        String templateJson = ColumnManager.getInstance().cache.getAsString("cache_config");
        ConfigResponse configResponse = (templateJson != null) ? ConfigResponse.objectFromData(templateJson) : null;
        String templateUrl = (configResponse != null) ? configResponse.templateUrl : "";
        // Keeps only the last path segment of the template URL. A URL ending in /t/news.zip gives
        // news.zip, a URL without '/' is kept whole because lastIndexOf returns -1, and a null or
        // one-character URL gives an empty name.
        templateUrl = (templateUrl != null && templateUrl.length() > 1) ? String.valueOf(templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length())) : "";

        // Holds the negation of ColumnManager.isTemplateCached, so the first branch below needs
        // that call to return true as well as the flag reading "true" with case ignored.
        boolean isTemplateCached = !ColumnManager.getInstance().isTemplateCached(templateUrl);

        templateDownFlag = ColumnManager.getInstance().cache.getAsString("newsTemplateDown");
        if ("true".equalsIgnoreCase(templateDownFlag) && !isTemplateCached) {//模板已下载,加载本地文章
            loadArticle();
        } else if (configResponse != null) {//模板未下载,下载模板
            downloadTemplate(configResponse.templateUrl);
        } else if (view != null) {
            view.setLoading(false);
            view.showError(true, null);
            view.showContentLayout(false);

        }
    }

    public void attachView(NewsDetailContentView v) {
        view = v;
    }

    /**
     * 请求模板资源包
     */
    public void downloadTemplate(String url) {
        Logger.error("EpaperNewsDetailPresenter", "\u5f00\u59cb\u4e0b\u8f7d\u6a21\u677f");
        // The returned Call is kept so detachView can cancel an executed download.
        templateCall = ColumnManager.getInstance().downloadTemplate(url, new LoadCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                Logger.error("EpaperNewsDetailPresenter", "\u4e0b\u8f7d\u6a21\u677f\u6210\u529f");
                // Sets the flag checkTemplate tests before chaining into loadArticle, so later
                // opens skip the download while ColumnManager still reports the template.
                ColumnManager.getInstance().cache.put("newsTemplateDown", "true");
                loadArticle();
            }

            @Override
            public void onError(Object throwable) {
                if (view != null) {
                    view.showToast(ReaderApplication.getInstace().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    /**
     * Clears the view so pending callbacks stop updating it, then cancels calls that have already
     * been executed.
     */
    public void detachView() {
        if (view != null) {
            view = null;
        }

        if (articleCall != null && articleCall.isExecuted()) {
            articleCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
    }


    //根据ID请求文章统计次数
    public void loadArticleStat(String articleId) {
        // Results go to getArticleStatCount; an empty response body leaves the view without a
        // callback, while a failure sends null.
        String statUrl = buildStatUrl(articleId);
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.getByUrlPlain(statUrl, new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String obj) {
                if (!StringUtils.isEmpty(obj) && view != null) {
                    ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(obj);
                    view.getArticleStatCount(articalStatCountBean);
                }
            }

            @Override
            public void onError(String throwable) {
                if (view != null) {
                    view.getArticleStatCount(null);
                }
            }
        });

    }

    /**
     * The sid string resource is appended as-is right after '?', then aid with the id unencoded,
     * giving the base followed by getPaperArticleStat?<sid>&aid=<id>.
     */
    private String buildStatUrl(String articleUrl) {
        String baseUrl = "https://paperhost.example/api/";
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        builder.append("getPaperArticleStat?");
        builder.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        builder.append("&aid=");
        builder.append(articleUrl);
        return builder.toString();
    }

}
