/*
 * Callbacks, beyond LoadingView, for an image-type detail screen: one hands over the loaded image
 * detail response, and the other hands over the article's stat counts.
 */
package com.galvovex.hegang.newsdetail.detailview;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.hegang.newsdetail.bean.ImageViewDetailResponse;

/**
 * Description：<图片型详情页接口类>
 * <br/>
 */


public interface ImageViewDetailView extends LoadingView {
    /**
     * 显示图片数据
     */
        void getImageViewData(ImageViewDetailResponse baseModel);

    void getArticleStatCount(ArticalStatCountBean goodCountBean);
}
