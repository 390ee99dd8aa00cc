/*
 * Loads a video's detail JSON by URL and hands the parsed VideoDetailResponse to a
 * VideoDetailView, keeping the raw text in CacheManager keyed by that URL. When the request fails,
 * the cached text, if any, is parsed and shown before the error is reported. buildArticleUrl
 * assembles the article endpoint for a content id and a category id.
 */
package com.galvovex.hegang.video.presenter;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.video.view.VideoDetailView;
import com.galvovex.hegang.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

public class VideoDetailPresenter implements BasePresenter {

    private VideoDetailView view;
    private CacheManager cache;

    public VideoDetailPresenter(VideoDetailView view) {
        this.view = view;
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    public void loadVideoDetail(final String url) {
        RequestManager.getInstance().getByUrlPlain(url, new LoadCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String response) {
                VideoDetailResponse videoDetailResponse;
                if (view != null) {
                    // A null or empty body counts as an error. The body is cached only when it
                    // parses, so unreadable text never replaces a good cached copy.
                    if (response != null && !response.equals("")) {
                        videoDetailResponse = VideoDetailResponse.objectFromData(response);
                        if (videoDetailResponse != null && cache != null) {
                            cache.put(url, response);
                        }
                        // The view may receive null here when parsing returns null.
                        view.getVideoDetailsData(videoDetailResponse);
                    } else {
                        view.showError(response);
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onError(String strMsg) {
                VideoDetailResponse videoDetailResponse;
                if (cache != null) {
                    String jsonCache = cache.get(url);
                    if (!StringUtils.isEmpty(jsonCache)) {
                        videoDetailResponse = VideoDetailResponse.objectFromData(jsonCache);
                        if (view != null && videoDetailResponse != null) {
                            view.getVideoDetailsData(videoDetailResponse);
                        }
                    }
                }
                // showError runs even after cached data was shown, so the view gets both the stale
                // content and the failure message.
                if (view != null) {
                    view.showError(strMsg);
                    view.hideLoading();
                }
            }
        });
    }

    public String buildArticleUrl(int sucContentId, int catid) {
        // With sucContentId 12 and catid 3 this gives the base URL, the sid string resource, then
        // "&aid=12&cid=3". A catid of 0 or below drops the cid part.
        if (catid > 0) {
            return "https://h5.newsapi.example/api/getArticle?"
                    + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                    + "&aid=" + sucContentId + "&cid=" + catid;
        } else {
            return "https://h5.newsapi.example/api/getArticle?"
                    + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                    + "&aid=" + sucContentId;
        }
    }

    @Override
    public void start() {

    }
}
