/*
 * Splash screen callbacks: LoadingView's states, plus delivering loaded config and closing the
 * app.
 */
package com.galvovex.hegang.welcome.view;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.welcome.beans.ConfigResponse;

public interface SplashView extends LoadingView {

    void loadSplashData(ConfigResponse data);

    void showCloseApp();
}
