/*
 * View callback that receives the parsed columns response, along with LoadingView's loading state.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;

public interface ColumnsView extends LoadingView {
    void showColumns(ColumnsResponse response);
}
