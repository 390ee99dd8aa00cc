/*
 * View callback that receives the sun columns result as one raw string, plus loading state.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.base2.LoadingView;

public interface SunColumnsView extends LoadingView {
    void getSunColumnsX(String sunColumns);
}
