/*
 * Loads the e-paper issue list from EPaperRepository when start is called and pushes it to the
 * attached view, showing loading during the request. Each callback checks for a detached view
 * first.
 */
package com.galvovex.hegang.digital.epaperlayout.presenter;

import com.galvovex.hegang.digital.callback.EPaperRepository;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.hegang.digital.epaperlayout.view.EpaperLayoutView;

public class EpaperLayoutPresenterImpl implements EpaperLayoutPresenter<EPaperResponse>{

    /**
     * Null until attachView and again after detachView; results arriving then are dropped.
     */
    private EpaperLayoutView<EPaperResponse> view;

    @Override
    public void start() {
        EPaperRepository.getInstance().loadPapers(new LoadCallback<EPaperResponse>() {
            @Override
            public void onSuccess(EPaperResponse obj) {
                if (view!=null){
                    view.setLoading(false);
                    view.setView(obj);
                }
            }

            @Override
            public void onStart() {
                if (view!=null){
                    view.setLoading(true);
                }
            }

            @Override
            public void onError(EPaperResponse throwable) {
                if (view!=null){
                    view.setLoading(false);
                    // The repository's error object is dropped; the view receives a new Throwable
                    // with no message, so it cannot tell failures apart.
                    view.showError(new Throwable());
                }
            }
        });
    }

    @Override
    public void attachView(EpaperLayoutView<EPaperResponse> v) {
        view = v;
    }

    @Override
    public void detachView() {
        view = null;
    }

}
