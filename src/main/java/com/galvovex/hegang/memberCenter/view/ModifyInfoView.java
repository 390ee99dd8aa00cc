/*
 * View contract receiving a result description string from modifyInfo, plus LoadingView's
 * callbacks.
 */
package com.galvovex.hegang.memberCenter.view;

import com.galvovex.hegang.base2.LoadingView;

public interface ModifyInfoView extends LoadingView {
    void modifyInfo(String retDesc);
}
