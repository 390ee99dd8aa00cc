/*
 * Callbacks for a news detail screen: error and loading state, showing or hiding the main layout,
 * rendering a loaded item of type T, toasts, and article stat counts.
 */
package com.galvovex.hegang.newsdetail.view;

import com.galvovex.hegang.newsdetail.bean.ArticalStatCountBean;

public interface NewsDetailContentView<T> {
    void showError(boolean isRefresh, Throwable error);

    /**
     * 显示或隐藏主布局
     *
     * @param flag
     */
    void showContentLayout(boolean flag);

    /**
     * 显示对话框
     */
    void setLoading(boolean pullToRefresh);

    void refreshView(T mBaseBean);

    void showToast(String info);

    /**
     * 文章状态信息 阅读数/赞数/评论数
     *
     * @param artStatBean
     */
    void getArticleStatCount(ArticalStatCountBean artStatBean);
}
