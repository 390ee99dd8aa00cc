/*
 * Display operations the order-state presenter calls: loading, tips and finish.
 */
package com.galvovex.hegang.wxapi.view;

public interface PayView {
    void showLoading();

    void hideLoading();

    void showTips(String msg);

    void finish();
}
