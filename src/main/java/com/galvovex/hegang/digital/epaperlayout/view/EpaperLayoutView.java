/*
 * Callbacks a layout screen implements: loading toggle, data display and error display.
 */
package com.galvovex.hegang.digital.epaperlayout.view;

public interface EpaperLayoutView<T> {
    void setLoading(boolean flag);
    void setView(T data);
    void showError(Throwable e);
}
