/*
 * Fetches the child columns of a given column id and passes the parsed response to a ColumnsView,
 * showing the loading indicator when the request starts. cancelRequests detaches the view, so
 * callbacks that arrive later do nothing, and cancels the first returned call. start is empty, so
 * callers invoke loadColumns directly.
 */
package com.galvovex.hegang.column.presenter;

import com.galvovex.hegang.contract.ColumnsView;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import retrofit2.Call;

public class ColumnsLoadPresenter implements BasePresenter {
    private Call call;
    private Call[] calls;
    private  ColumnsView view ;
    public ColumnsLoadPresenter(ColumnsView view) {
        new ArrayList<>();
        this.view = view;
    }


    public void loadColumns( int columnId) {
        // The returned call array is kept so that cancelRequests can cancel its first element.
        calls= RequestManager.getInstance().signedGetWithToken(String.valueOf(columnId), "", new LoadCallback<String>() {
            @Override
            public void onStart() {
                if(view!=null){view.showLoading();}
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                // When parsing yields null, the raw response text is shown as the error.
                // hideLoading is called only after showColumns.
                if(columnsResponse!=null){
                    if(view != null){
                        view.showColumns(columnsResponse);
                        view.hideLoading();}
                }else{
                    if(view!=null){view.showError(result);}
                }
            }

            @Override
            public void onError(String error) {
                if(view!=null){
                    view.showError(error);
                }
            }
        });
    }

    public void cancelRequests() {
        // Nulling the view makes each callback's null check skip UI work for a request that
        // finishes after cancellation.
        if (view != null) view = null;
        if (null != calls && calls.length > 0) {
            if (null != calls[0])
                calls[0].cancel();
        }
        if (call!=null){
            call.cancel();
        }
    }
    @Override
    public void start() {

    }
}
