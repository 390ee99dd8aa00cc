/*
 * Extends LoadingView and adds no methods of its own.
 */
package com.galvovex.hegang.subscribe.view;

import com.galvovex.hegang.base2.LoadingView;

public interface SubFollowView extends LoadingView {
}
