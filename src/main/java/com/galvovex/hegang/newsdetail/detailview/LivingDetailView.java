package com.galvovex.hegang.newsdetail.detailview;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.newsdetail.bean.LivingResponse;

/**
 * Description：<直播型详情页接口类>
 * <br/>
 */


public interface LivingDetailView extends LoadingView{
    /**
     * 显示直播数据
     */
    void showLivingData(LivingResponse commentListResponse);
}
