/*
 * Fetches an article's detail JSON and its statistics for an image-and-text detail view, with a
 * cache fallback for the detail. loadArticle keeps its Retrofit call so that detach can cancel it
 * and then drop the view. Every callback checks the view for null, so results that arrive after
 * detach are ignored. A detail body that parses is stored in the cache under its URL, and a failed
 * request replays that stored body before it reports the error.
 */
package com.galvovex.hegang.newsdetail.presenter2;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.hegang.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.hegang.newsdetail.detailview.ImageViewDetailView;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class ArticleDetailPresenter implements BasePresenter {

    /**
     * Set to null by detach; callbacks use this null check to tell that the screen is gone.
     */
    private ImageViewDetailView view;

    private CacheManager cache;

    /**
     * Only the detail request is stored here. The stats request in loadArticleStat is not kept, so
     * detach does not cancel it.
     */
    private Call call;

    public ArticleDetailPresenter(ImageViewDetailView view) {
        this.view = view;
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    @Override
    public void start() {

    }

    /**
     * The column id is added only when it is positive: articleId 12 with colid 3 ends in
     * "&aid=12&cid=3", while colid 0 ends in "&aid=12". The sid string resource is inserted right
     * after '?'.
     */
    public String buildArticleUrl(int articleId, int colid) {
        if (colid > 0) {
            return "https://h5.portal.example/api/getArticle?"
                    + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                    + "&aid=" + articleId
                    + "&cid=" + colid;
        } else {
            return "https://h5.portal.example/api/getArticle?"
                    + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                    + "&aid=" + articleId;
        }
    }

    private String buildArticleStatUrl(String articleId) {
        return "https://h5.portal.example/api/getArticleStat?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&aid=" + articleId;
    }

    //加载图文
    public void loadArticle(final String url) {
        call = RequestManager.getInstance().getByUrlPlain(
                url, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null) {
                            if (result != null && !result.equals("")) {
                                ImageViewDetailResponse response = ImageViewDetailResponse.objectFromData(result);
                                // Only a body that parses is cached, so the fallback in onError
                                // never replays text that failed to parse. The view still receives
                                // the parse result, which can be null.
                                if (response != null && cache != null) {
                                    //存入缓存
                                    cache.put(url, result);
                                }
                                view.getImageViewData(response);
                            } else {
                                // An empty or null body is passed to showError as it is.
                                view.showError(result);
                            }
                            view.hideLoading();
                        }

                    }

                    @Override
                    public void onStart() {
                        if (view != null)
                            view.showLoading();
                    }

                    @Override
                    public void onError(String error) {
                        //请求失败时先显示缓存数据
                        if (cache != null) {
                            // This uses the same key as put, so callers must pass the identical
                            // URL string to hit the cache.
                            String resultStr = cache.get(url);
                            if (StringUtils.isEmpty(resultStr))
                                ;
                            else {
                                ImageViewDetailResponse response = ImageViewDetailResponse.objectFromData(resultStr);
                                if (view != null && response != null) {
                                    view.getImageViewData(response);
                                }
                            }
                        }
                        if (view != null) {
                            // The error is shown even when cached data was displayed, and loading
                            // is hidden last on every path.
                            view.showError(error);
                            view.hideLoading();
                        }
                    }
                }
        );
    }

    public void detach() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (this.view != null) {
            this.view = null;
        }
    }

    //加载文章的统计数据：分享数、阅读数、点赞数等
    public void loadArticleStat(String articleId) {
        RequestManager.getInstance().getByUrlPlain(
                buildArticleStatUrl(articleId), new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // An empty stats body sends nothing to the view, not even null; only a
                        // transport error delivers null.
                        if (!StringUtils.isEmpty(result)) {
                            if (view != null) {
                                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(result);
                                view.getArticleStatCount(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (view != null)
                            view.getArticleStatCount(null);
                    }

                    @Override
                    public void onStart() {

                    }
                }
        );
    }
}
