/*
 * Loads article content, checking a cache and the app's private files directory before going to
 * the network. loadArticleFile and downloadArticle work on a file at
 * files/<columnId>/<newsId>_article.js plus a cache flag keyed by column, news id and version
 * string, and loadArticleFile hands over to downloadArticle with the OSS article URL when its own
 * download fails. fetchNewsDetail instead keeps the response text itself in the cache, under a key
 * without the version string. Results go to a LoadCallback through onStart, onSuccess with a path
 * or text, and onError with an empty string.
 */
package com.galvovex.hegang.newsdetail.model;

import android.content.Context;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文章详情服务类（Service 层）
 * <p>
 * [职责]
 * 1. 负责缓存策略管理（优先从缓存获取，过期后请求网络）
 * 2. 负责文章文件的本地存储
 * 3. 提供对外统一接口，屏蔽数据来源细节
 * <p>
 * @see NewsDetailApi 底层网络请求实现
 */
public class NewsDetailRepository {

    private static volatile NewsDetailRepository instance;

    /**
     * Shared CacheManager on the application context; entries are written here with a lifetime
     * argument of 7*24*60*60 = 604800.
     */
    public CacheManager cache;

    private NewsDetailRepository() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static NewsDetailRepository getInstance() {
        if (instance == null) {
            synchronized (NewsDetailRepository.class) {
                if (instance == null) {
                    instance = new NewsDetailRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 文章内容加载
     * <p>
     * 逻辑：
     * 1. 检查缓存标记和本地文件
     * 2. 若缓存有效且文件存在，直接返回本地路径
     * 3. 否则通过 NewsDetailApi.fetchNewsDetailAlt 下载并缓存
     *
     * @param docUrl               文章内容的 URL（用于网络请求）
     * @param columnId             栏目 ID
     * @param newsId               新闻 ID
     * @param colorString          版本标识（用于区分同一文章的不同版本）
     * @param loadCallback         回调
     */
    public void loadArticleFile(final String docUrl, final int columnId, final int newsId,
                                final String colorString, final LoadCallback loadCallback) {

        if (loadCallback != null) {
            loadCallback.onStart();
        }

        // The flag key joins column, news id and version: columnId 3, newsId 42 and colorString
        // "v2" give "news_detail_3_42_v2", so a new version string misses the flag and forces a
        // download.
        String hasDownThisVersion = cache.getAsString("news_detail_" + columnId + "_"
                + newsId + "_" + colorString);// 内容版本方式

        Logger.error("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion + "");

        //获取文件文件夹路径
        final String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE)
                .getPath() + "/" + columnId + "/" + newsId + "_article.js";

        Logger.error("=======getNewsJsonFromServer=fileDir=", fileDir);

        // Every version of an article shares this one file path; only the cache flag tells
        // versions apart.
        File file = new File(fileDir);
        // The cache is used only when both hold: a flag without the file, or a file without the
        // flag for this version, goes to the network.
        boolean isFileExists = file.exists();

        // 判断是否走缓存 - 缓存文件存在，并且hasDownThisVersion==true
        if ("true".equalsIgnoreCase(hasDownThisVersion) && isFileExists) {
            if (loadCallback != null) {
                Logger.error("=======getNewsJsonFromServer=fileCache=", file.getAbsolutePath());
                loadCallback.onSuccess(file.getAbsolutePath());
            }
            return;
        }

        NewsDetailApi.getInstance()
                .fetchNewsDetailAlt(docUrl)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {

                        // A response that is not successful is handled like a network failure,
                        // so it also gets the OSS retry.
                        if (response != null && response.isSuccessful()) {

                            String fileFouder = ReaderApplication.getInstace()
                                    .getDir("files", Context.MODE_PRIVATE).getPath()
                                    + "/" + columnId + "/";//保存文件到本地

                            Logger.error("=======getNewsJsonFromServer=fileFouder=", fileFouder + "");


                            // The body stream is written into the column folder; the flag is then
                            // set only if the file exists and a callback was given, so a null
                            // callback never marks the version as downloaded.
                            File file = AppPaths.saveToFile(
                                    fileFouder, newsId + "_article.js", response.body().byteStream());

                            if (file.exists() && loadCallback != null) {
                                cache.put("news_detail_" + columnId + "_" + newsId + "_" + colorString, "true", 7 * 24 * 60 * 60);

                                Logger.error("=======getNewsJsonFromServer=file.getAbsolutePath()=", file.getAbsolutePath());

                                loadCallback.onSuccess(file.getAbsolutePath());
                            } else {
                                // A file that did not appear after saving takes the same failure
                                // route.
                                onFailure(call, null);
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // With a null callback nothing is retried. The OSS retry runs through
                        // downloadArticle, which calls onStart again, so the callback can see
                        // onStart twice in one load.
                        if (loadCallback != null) {
                            Logger.error("=======getNewsJsonFromServer=onFailure=", "onFailure");

                            //在网络不好或失败的时候，多尝试一次OSS文章地址
                            String ossUrl = buildOssArticleUrl(newsId);
                            downloadArticle(ossUrl, columnId, newsId, colorString, loadCallback);
                        }
                    }
                });
    }

    /**
     * 获取文章详情 - 接口 B
     *
     * @param columnId    栏目ID
     * @param newsId      文章ID
     * @param loadCallback  回调
     */
    public Call fetchNewsDetail(final int columnId, final int newsId, final LoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onStart();
        }

        //已经加载过该文章，先使用加载过的数据
        String hasLoad = cache.getAsString("news_detail_" + columnId + "_" + newsId);
        boolean hasCache = false;

        // Text cached by an earlier successful call is delivered at once; empty text and the
        // literal string "null" count as no cache.
        if (hasLoad != null && !"".equals(hasLoad) && !"null".equalsIgnoreCase(hasLoad)) {
            hasCache = true;
            if (loadCallback != null) {
                loadCallback.onSuccess(hasLoad);
            }
        }

        //2. 发起网络请求
        String docUrl = buildNewsDetailUrl(newsId);
        Call call = NewsDetailApi.getInstance().fetchNewsDetail(docUrl);
        // When cached text was already delivered, secondCall silences every later callback, so the
        // network request then only refreshes the cache for the next call.
        boolean secondCall = hasCache;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

                // On failure with nothing delivered earlier, the cache is read again and any
                // non-empty text stands in for the network result; otherwise the callback gets
                // onError("").
                String json = cache.getAsString("news_detail_" + columnId + "_" + newsId);

                if (loadCallback != null && json != null && json.length() > 0 && !secondCall) {
                    loadCallback.onSuccess(json);
                } else {
                    if (loadCallback != null && !secondCall) {

                        loadCallback.onError("");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccessful()) {
                    if (response.body() == null || response.body().toString() == null) {
                        if (loadCallback != null && !secondCall) {
                            loadCallback.onError("");
                        }
                        return;
                    }

                    // The body's string form is cached with lifetime argument 604800 even when
                    // secondCall keeps it from being delivered.
                    cache.put("news_detail_" + columnId + "_" + newsId, response.body().toString(), 7 * 24 * 60 * 60);

                    if (loadCallback != null && !secondCall) {
                        loadCallback.onSuccess(response.body().toString());
                    }
                } else {
                    if (loadCallback != null && !secondCall) {
                        loadCallback.onError("");
                    }
                }
            }
        });


        // The Call is returned already enqueued.
        return call;
    }

    /**
     * The query string begins with the text of the sid string resource and ends with the article
     * id; aid 42 adds "&aid=42".
     */
    public static String buildNewsDetailUrl(int aid) {
        String pureTextInfo = "https://h5.articlehub.example/api/getArticle?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer sb = new StringBuffer();
        sb.append(pureTextInfo);
        sb.append("&aid=").append(aid);
        return sb.toString();
    }


    // 下载文章文件并缓存
    public void downloadArticle(String url, final int columnId, final int newsId, final String colorString,
                                final LoadCallback loadCallback) {

        if (loadCallback != null) {
            loadCallback.onStart();
        }

        //获取文件文件夹路径
        final String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE)
                .getPath() + "/" + columnId + "/" + newsId + "_article.js";

        File file = new File(fileDir);
        // isFileExists is true only when the file exists and a callback is present; in that case
        // the existing path is delivered right away, before the version check.
        boolean isFileExists = file.exists() && loadCallback != null;
        if (isFileExists) {
            loadCallback.onSuccess(file.getAbsolutePath());
        }

        // Read after the early delivery: with the file delivered and this version flagged, nothing
        // is downloaded.
        String hasDownThisVersion = cache.getAsString("news_detail_" + columnId + "_"
                + newsId + "_" + colorString); // 当前数据有没有下载过

        // 有文件并且已下载当前版本则不下载
        if (isFileExists && "true".equalsIgnoreCase(hasDownThisVersion)) {
            return;
        }

        //网络请求接口请求
        NewsDetailApi.getInstance()
                .fetchNewsDetailAlt(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {

                        if (response != null && response.isSuccessful()) {

                            String fileFouder = ReaderApplication.getInstace()
                                    .getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/";//保存文件到本地

                            File file = AppPaths.saveToFile(
                                    fileFouder, newsId + "_article.js", response.body().byteStream());

                            // The saved file is read back only to log its content.
                            String articalString = AppPaths.readFile(new File(fileFouder + newsId + "_article.js"));

                            Logger.info("AAA-article.json", "AAAA-AAAA-0:" + fileFouder + newsId + "_article.js");
                            Logger.info("AAA-article.json", "AAAA-AAAA-articalString:" + articalString);

                            // The flag is written and the path delivered only when no earlier path
                            // went out, so the callback gets at most one onSuccess; after an early
                            // delivery the fresh download lands on disk without the flag being
                            // set.
                            if (file.exists() && loadCallback != null && !isFileExists) {

                                cache.put("news_detail_" + columnId + "_" + newsId + "_" + colorString, "true", 7 * 24 * 60 * 60);

                                loadCallback.onSuccess(file.getAbsolutePath());
                            } else {
                                onFailure(call, null);
                            }
                        } else {
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Errors are reported only when no path was delivered earlier; a caller
                        // that already has the local file hears nothing of the failure.
                        if (loadCallback != null && !isFileExists) {
                            loadCallback.onError("");
                        }
                    }
                });
    }

    /**
     * Same layout as buildNewsDetailUrl against the getOSSArticle endpoint; loadArticleFile uses
     * it as its fallback address.
     */
    public static String buildOssArticleUrl(int aid) {
        String pureTextInfo = "https://h5.articlehub.example/api/getOSSArticle?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer sb = new StringBuffer();
        sb.append(pureTextInfo);
        sb.append("&aid=").append(aid);
        return sb.toString();
    }

}
