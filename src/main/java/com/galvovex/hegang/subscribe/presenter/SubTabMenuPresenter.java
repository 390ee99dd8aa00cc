/*
 * Satisfies BasePresenter with no state; neither the constructor nor start does anything.
 */
package com.galvovex.hegang.subscribe.presenter;

import com.galvovex.hegang.welcome.presenter.BasePresenter;

public final class SubTabMenuPresenter implements BasePresenter {

    public SubTabMenuPresenter() {
    }

    @Override
    public void start() {
    }

}
