/*
 * Callbacks the programme screen of one TV channel receives: a list of SvaListBean entries, the
 * programme list, or an empty state, plus inherited loading callbacks.
 */
package com.galvovex.hegang.tvcast.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视单个频道的节目单UI接口
 */
public interface TvcastProgrammeView extends LoadingView {
    void showSvaList(List<TvcastProgrammeBean.SvaListBean> mSvaListBeansList);

    void showEmpty();

    void showProgrammes(ArrayList<TvcastProgrammeBean> mProgrammesList);

}
