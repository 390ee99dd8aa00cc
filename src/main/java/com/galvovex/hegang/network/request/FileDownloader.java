/*
 * Streams one HTTP response body into a file under the app's internal files/download directory. It
 * blocks on the network, so Android requires download to be called off the main thread. The
 * context given to getInstance also serves as the progress listener when it implements
 * ProgressListener. callback.onStart fires first, then either onSuccess with the absolute path or
 * onError.
 */
package com.galvovex.hegang.network.request;

import android.content.Context;

import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.core.glide.ProgressListener;
import com.galvovex.hegang.core.network.httpclient.HttpClientFactory;
import com.galvovex.hegang.digital.callback.LoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file into files/download (shared through the FileProvider) on the calling thread,
 * telling the owner (when it is a ProgressListener) how far it got; the callback gets the path.
 */
public class FileDownloader {
    private final Context context;
    private final ProgressListener listener;

    private FileDownloader(Context context) {
        this.context = context;
        // Progress is reported only when the context itself implements ProgressListener; otherwise
        // downloads run silently.
        this.listener = context instanceof ProgressListener ? (ProgressListener) context : null;
    }

    public static FileDownloader getInstance(Context context) {
        // Returns a new downloader on each call; nothing is shared between calls.
        return new FileDownloader(context);
    }

    public void download(String url, String fileName, LoadCallback<String> callback) {
        callback.onStart();
        File dir = new File(context.getFilesDir(), "download");
        // The result of mkdirs is not checked. If the directory cannot be made, opening the output
        // stream throws and the catch reports it.
        dir.mkdirs();
        File file = new File(dir, fileName);
        Request request = new Request.Builder().url(url).header("User-Agent", UserAgentHelper.getUserAgent()).build();
        try (Response response = HttpClientFactory.create().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // A failed status reports only its code; no file has been opened yet at this
                // point.
                callback.onError("download failed: " + response.code());
                return;
            }
            // contentLength is -1 when the server gives no length, and that value is passed on as
            // the total unchanged.
            long total = response.body().contentLength();
            long read = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // Reported after each chunk of up to 8192 bytes with done false; the single
                    // call with done true comes after both streams are closed.
                    if (listener != null) listener.onProgress(read, total, false);
                }
            }
            if (listener != null) listener.onProgress(read, total, true);
            callback.onSuccess(file.getAbsolutePath());
        } catch (Exception e) {
            // Removes a partly written file so that no partial download is left on disk.
            // getMessage may be null.
            file.delete();
            callback.onError(e.getMessage());
        }
    }
}
