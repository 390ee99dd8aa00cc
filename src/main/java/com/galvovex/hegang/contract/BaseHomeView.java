/*
 * Home screen view contract that adds nothing to LoadingView's loading callbacks.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.base2.LoadingView;

public interface BaseHomeView extends LoadingView {
}
