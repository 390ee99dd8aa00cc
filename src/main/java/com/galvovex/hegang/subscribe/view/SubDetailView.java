/*
 * Loading view that gets subscription detail data as one string.
 */
package com.galvovex.hegang.subscribe.view;

import com.galvovex.hegang.base2.LoadingView;

public interface SubDetailView extends LoadingView {
    void getSubDetailViewK(String regions);
}
