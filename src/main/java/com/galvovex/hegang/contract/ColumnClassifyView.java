/*
 * View callback that receives the parsed column classification response, along with LoadingView's
 * loading state.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.welcome.beans.ColumnClassifyResponse;

public interface ColumnClassifyView extends LoadingView {
    void showColumnClassify(ColumnClassifyResponse response);
}
