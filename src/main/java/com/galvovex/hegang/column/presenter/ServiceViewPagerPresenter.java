/*
 * Loads the top columns for a service id and hands the parent column plus its child list to a
 * ServiceViewPagerView. start sends the request at once. The loading indicator is shown when the
 * request starts and hidden on every outcome. On error the view gets an empty NewColumn and an
 * empty list. A response that parses to null or has no columns list only hides loading and
 * delivers nothing.
 */
package com.galvovex.hegang.column.presenter;

import android.content.Context;

import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegang.contract.ServiceViewPagerView;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.welcome.beans.ColumnsResponse;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;

import java.util.ArrayList;

public class ServiceViewPagerPresenter implements BasePresenter {
    private String serviceId;
    private ServiceViewPagerView view;


    public ServiceViewPagerPresenter(Context context,String serviceId, ServiceViewPagerView view) {

        this.serviceId = serviceId;
        this.view = view;
    }

    @Override
    public void start() {

        loadServiceViewPagerColumns();
    }

    //获得服务顶部栏目
    private void loadServiceViewPagerColumns() {
        //获得顶部栏目列表
        RequestManager.getInstance().signedGetWithToken(serviceId, "", new LoadCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Logger.info("getColumn","-getServiceViewPagerNewsListColumns-result-:"+result);
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);

                // Delivery needs both a parsed response and a non-null columns list; the parent
                // column is passed as parsed, even if null.
                if (columnsResponse != null ) {
                    if (columnsResponse.columns != null) {
                        view.getServiceViewPagerColumns(columnsResponse.column,columnsResponse.columns);
                    }
                }
                view.hideLoading();

            }

            @Override
            public void onError(String error) {
                // Loading is hidden before the empty data is delivered, so the view's handler runs
                // with the indicator already gone.
                view.hideLoading();
                view.getServiceViewPagerColumns(new NewColumn(),new ArrayList<NewColumn>());
            }
        });
    }


}
