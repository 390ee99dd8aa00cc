package com.galvovex.hegang.newsdetail.detailview;

import com.galvovex.hegang.base2.LoadingView;

import java.util.HashMap;

/**
 * Description：<专题型详情页接口类>
 * <br/>
 */


public interface SpecialDetailView extends LoadingView{
    /**
     * 显示专题数据
     */
    void getSpecialData(HashMap<String, String> mapData);
}
