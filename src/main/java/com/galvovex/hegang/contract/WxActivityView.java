/*
 * Callback taking the parsed HomeWxResponse. It does not extend LoadingView, so it has no loading
 * callbacks.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.home.model.HomeWxResponse;

public interface WxActivityView {
    void getWxActivityData(HomeWxResponse wxResponse);

}
