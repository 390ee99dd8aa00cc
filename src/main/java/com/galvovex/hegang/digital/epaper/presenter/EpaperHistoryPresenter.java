/*
 * Contract for a presenter that loads e-paper history for a page index into an attached view.
 */
package com.galvovex.hegang.digital.epaper.presenter;

import com.galvovex.hegang.digital.epaper.view.EpaperHistoryView;

public interface EpaperHistoryPresenter<T> {
    void loadHistory(int pageIndex, String data);
    void attachView(EpaperHistoryView<T> view);
    void detachView();
}
