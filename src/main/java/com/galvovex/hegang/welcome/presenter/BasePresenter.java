/*
 * Common presenter contract: start is the single shared entry point.
 */
package com.galvovex.hegang.welcome.presenter;

public interface BasePresenter {
    void start();
}
