/*
 * View contract receiving a result description string through verifyResult, plus LoadingView's
 * callbacks.
 */
package com.galvovex.hegang.memberCenter.view;

import com.galvovex.hegang.base2.LoadingView;

public interface VerifyView extends LoadingView {
    void verifyResult(String retDesc);

}
