package com.galvovex.hegang.newsdetail.model;

import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.digital.callback.LoadCallback;

import java.io.File;

import retrofit2.Call;

/**
 * What NewsDetailPresenter loads, in the order it asks: the article's simple detail (JSON with its contentUrl),
 * then the article file's text ("var gArticleJson = {...}"). NewsDetailRepository fetches and caches both.
 */
public class NewsDetailModel {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final NewsDetailModel instance = new NewsDetailModel();

    public static NewsDetailModel getInstance() {
        return instance;
    }

    public Call getNewsSimpleDetail(int newsId, int columnId, LoadCallback<String> callback) {
        // The repository takes columnId before newsId, the reverse of this method's order.
        return NewsDetailRepository.getInstance().fetchNewsDetail(columnId, newsId, callback);
    }

    public void getNewsDetail(String contentUrl, int newsId, int columnId, String version, final LoadCallback<String> callback) {
        // The repository hands back a local file path. This wrapper reads the file so the callback
        // receives the article text, not the path.
        NewsDetailRepository.getInstance().loadArticleFile(contentUrl, columnId, newsId, version, new LoadCallback<String>() {
            @Override
            public void onSuccess(String path) {
                callback.onSuccess(AppPaths.readFile(new File(path)));
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onStart() {
                callback.onStart();
            }
        });
    }
}
