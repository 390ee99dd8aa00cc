/*
 * Drives the splash screen's loading. startDownload shows the loading view and starts
 * SplashDownloadService with a ResultReceiver, whose results set status flags on this presenter.
 * Once the config has arrived and no data error has been flagged, onDownloadFinished hides
 * loading, hands the config to the view and may request an IP location. release detaches the view
 * so later results no longer reach it.
 */
package com.galvovex.hegang.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.welcome.view.SplashView;
import com.galvovex.hegang.common.IpLocationLoader;
import com.galvovex.hegang.welcome.beans.ConfigResponse;
import com.galvovex.hegang.welcome.beans.IplbsAddressBean;
import com.galvovex.hegangCommon.util.Logger;

public class SplashPresenterImpl implements SplashPresenter {
    private static final String TAG = "SplashPresenterImpl";

    private Context context = null;
    private SplashView view = null;
    private boolean configDownloaded = false;
    /**
     * Starts true and is only ever set true, so completion depends on configDownloaded and
     * dataError alone.
     */
    private boolean columnDownloaded = true;
    private boolean netError = false;
    private boolean dataError = false;
    private ConfigResponse config;
    private SplashDownloadReceiver downloadReceiver;


    public SplashPresenterImpl(Context context, SplashView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }


    /**
     * Results arrive on the Handler passed at construction, so the flags and the view are touched
     * on that thread. Codes other than 8344, such as the 0 sent by release, skip the progress
     * checks but still reach the completion test.
     */
    @SuppressLint("ParcelCreator")
    private class SplashDownloadReceiver extends ResultReceiver {

        private SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            if (resultCode == 8344) {
                int progress = resultData.getInt("DownloadProgress");
                if (progress == 207) {
                    dataError = true;
                    if (view != null) view.showCloseApp();
                }

                if (progress == 202) {
                    configDownloaded = true;
                    config = (ConfigResponse) resultData.getSerializable("configResponse");
                }
                if (progress == 204) {
                    columnDownloaded = true;
                }
                if (progress == 205) {
                    netError = true;
                    if (view != null) view.showNetError();
                }
                if (progress == 206) {
                    dataError = true;
                    if (view != null) view.showError(context.getString(R.string.loading_error));
                }
            }

            Logger.info(TAG, TAG + ", isConfigDownload=" + configDownloaded +", isTemplateDownload=" +", isColumnDownload=" + columnDownloaded + ", isDataError=" + dataError + ", isNetError=" + netError);

            // Completion needs the config and no data error. Once 206 or 207 has set dataError,
            // later results of that download never finish loading.
            if (configDownloaded
                    && !dataError) {
                onDownloadFinished();
            }
        }
    }


    /**
     * Does nothing once release has cleared view, and that includes the location request, which is
     * nested inside the view check.
     */
    private void onDownloadFinished() {

        if (view != null) {
            view.hideLoading();

            if (config != null) {
                view.loadSplashData(config);
            }


            if (context.getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
                requestLocation();
            }
        }

    }

    /**
     * The listener keeps only a non-null result: it stores it in ReaderApplication and releases
     * the loader. A null result leaves the loader in place.
     */
    private void requestLocation() {
        IpLocationLoader.getInstance().loadIpLocation();
        IpLocationLoader.getInstance().setListener(new IpLocationLoader.IpLocationListener() {
            @Override
            public void onIpLocated(IplbsAddressBean iplbsAddressBean) {
                if (null != iplbsAddressBean) {
                    ReaderApplication.iplbsAddressBean = iplbsAddressBean;
                    IpLocationLoader.getInstance().release();
                }
            }
        });
    }

    @Override
    public void startDownload(boolean isOauth) {
        // dataError is reset so a retry after 206 or 207 can still finish. new Handler() binds
        // results to the calling thread's Looper, so this must be called from a thread that has
        // one.
        dataError = false;
        view.showLoading();
        downloadReceiver = new SplashDownloadReceiver(new Handler());

        Intent intent = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
        intent.putExtra("receiver", downloadReceiver);
        intent.putExtra("pushState", isOauth);
        context.startService(intent);

    }


    /**
     * Sends code 0, which matches no progress branch, then drops the view reference so the
     * presenter stops calling into the screen.
     */
    public void release() {
        if (downloadReceiver != null) {
            downloadReceiver.send(0, new Bundle());
        }
        if (view != null) {
            view = null;
        }
    }
}
