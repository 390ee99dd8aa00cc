/*
 * Downloads a new APK on the IntentService worker thread and reports each stage to the
 * ResultReceiver passed in the start intent. It uses the codes the receiver expects: 0 on start, 3
 * with a percentage on progress, 1 with the saved path on success, and 2 on error or when the
 * reported file does not exist. The saved path is written to, or cleared in, CacheManager under
 * the key download_new_version_path.
 */
package com.galvovex.hegang.updateVersion;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.core.glide.ProgressListener;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.FileDownloader;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;

public class DownloadNewVersionService extends IntentService implements ProgressListener {
    private ReaderApplication application = null;
    private Context context;
    private String url;
    private String versionCode;
    private ResultReceiver receiver = null;
    /**
     * Shared cache where the downloaded path is kept or cleared.
     */
    CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    public DownloadNewVersionService() {
        super("DownloadNewVersionService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application object must be a ReaderApplication for this cast to succeed.
        application = (ReaderApplication) getApplication();
        context = application.getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            url = intent.getStringExtra("new_version_url");
            versionCode = intent.getStringExtra("new_version_code");
            // Kept in a field because onProgress also sends to it; progress therefore relies on
            // onHandleIntent having set it.
            receiver = intent.getParcelableExtra("receiver");

            // The file is named from the English app name and the version, for example versionCode
            // "25" gives "<app_name_en>_25.apk".
            FileDownloader.getInstance(this).download(url, context.getString(R.string.app_name_en) + "_" + versionCode + ".apk", new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // A success is reported only if the returned path exists; otherwise it is
                    // treated as failure code 2.
                    if (new File(data).exists()) {
                        Bundle bundle = new Bundle();
                        // The receiver takes the state from the result code and reads only the
                        // path from this bundle.
                        bundle.putInt("download_new_version", 1);
                        bundle.putString("download_new_version_path", data);
                        cache.put("download_new_version_path", data + "");
                        receiver.send(1, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("download_new_version", 2);
                        cache.put("download_new_version_path", "");
                        receiver.send(2, bundle);
                    }
                }

                @Override
                public void onStart() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("download_new_version", 0);
                    receiver.send(0, bundle);
                }

                @Override
                public void onError(String message) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("download_new_version", 2);
                    cache.put("download_new_version_path", "");
                    receiver.send(2, bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onProgress(long bytesRead, long totalBytes, boolean done) {
        // Integer percent, truncated. For example, 2,500,000 of 10,000,000 bytes gives 25, and a
        // total of 0 or less gives 0, which avoids dividing by zero.
        int progress = totalBytes > 0 ? (int) (((double) bytesRead / (double) totalBytes) * 100) : 0;
        Logger.info("DownloadNewVersionService", "-DownloadNewVersionService-progress-:" + progress);
        Bundle resultData = new Bundle();
        resultData.putInt("download_new_version", 3);
        resultData.putInt("download_new_version_progress", progress);
        receiver.send(3, resultData);
    }
}
