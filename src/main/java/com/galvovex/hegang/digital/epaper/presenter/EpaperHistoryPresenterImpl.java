/*
 * Fetches e-paper issues from the shared EPaperRepository and forwards the outcome to the attached
 * view, toggling its loading state around the request. The view must be attached first and may be
 * detached at any time; every callback checks for null before touching it.
 */
package com.galvovex.hegang.digital.epaper.presenter;

import com.galvovex.hegang.digital.callback.EPaperRepository;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.epaper.view.EpaperHistoryView;
import com.galvovex.hegang.digital.epaperhistory.bean.EPaperResponse;

public class EpaperHistoryPresenterImpl implements EpaperHistoryPresenter {

    private EpaperHistoryView view;
    private int pageIndex;

    EPaperResponse paperResponse;

    @Override
    public void loadHistory(int pageIndex, String date) {

        // Stored in a field that the callbacks read, so results report the index from the latest
        // loadHistory call.
        this.pageIndex = pageIndex;
        EPaperRepository.getInstance().loadPapers(new LoadCallback<EPaperResponse>() {
            @Override
            public void onSuccess(EPaperResponse obj) {
                paperResponse = obj;
                if (view != null) {
                    view.setLoading(false);
                    view.showHistory(obj, EpaperHistoryPresenterImpl.this.pageIndex);
                }
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onError(EPaperResponse throwable) {
                if (view != null) {
                    view.setLoading(false);
                    // Failure is reported as a null bean, so the view must treat null as an error.
                    view.showHistory(null, EpaperHistoryPresenterImpl.this.pageIndex);
                }
            }
        });
    }

    @Override
    public void attachView(EpaperHistoryView v) {
        view = v;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
