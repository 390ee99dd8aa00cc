/*
 * Receives loading state and the history bean, null on failure, for a page index.
 */
package com.galvovex.hegang.digital.epaper.view;

public interface EpaperHistoryView<T> {
    void setLoading(boolean flag);
    void showHistory(T bean, int pageIndex);
}
