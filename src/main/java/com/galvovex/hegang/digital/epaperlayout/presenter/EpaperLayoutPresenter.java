/*
 * Contract for a presenter that loads e-paper layouts into an attachable, detachable view when
 * start is called.
 */
package com.galvovex.hegang.digital.epaperlayout.presenter;

import com.galvovex.hegang.digital.epaperlayout.view.EpaperLayoutView;

public interface EpaperLayoutPresenter<T> {
    void start();
    void attachView(EpaperLayoutView<T> view);
    void detachView();
}
