/*
 * Callbacks for a screen to show or hide loading, an error message, or a network error.
 */
package com.galvovex.hegang.base2;

public interface LoadingView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showNetError();

}
