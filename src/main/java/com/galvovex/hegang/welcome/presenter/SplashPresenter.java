/*
 * Splash presenter contract, which adds the config download start.
 */
package com.galvovex.hegang.welcome.presenter;

public interface SplashPresenter extends BasePresenter {
    void startDownload(boolean isOauth);
}
