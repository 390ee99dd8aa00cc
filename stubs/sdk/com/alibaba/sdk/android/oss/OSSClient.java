// Stand-in for the Aliyun OSS SDK's OSSClient (vendor SDK; Maven Central serves it, but it uploads to the vendor's cloud: the stand-in keeps uploads in a local folder).
// Uploads copy the file to <files dir>/oss/<bucket>/<object key> on a background thread,
// reporting progress, then answer success (status 200, the content's MD5 as ETag) or, when the
// file cannot be read or written, a ClientException. Callbacks come on that background thread,
// as with the SDK.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final File root;
    private final String endpoint;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.root = new File(context.getFilesDir(), "oss");
        this.endpoint = endpoint;
    }

    /** Where an object of a bucket is stored. */
    public File getObjectFile(String bucket, String objectKey) {
        return new File(new File(root, bucket), objectKey);
    }

    private interface Progress {
        void onProgress(long current, long total);
    }

    /** Copies the file and answers its MD5 in hex. */
    private String store(String bucket, String key, String path, Progress progress) throws IOException {
        File src = new File(path);
        File dest = getObjectFile(bucket, key);
        File dir = dest.getParentFile();
        if (dir != null && !dir.mkdirs() && !dir.isDirectory()) {   // two uploads at once may both make the folder
            throw new IOException("cannot create " + dir);
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        long total = src.length();
        long done = 0;
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    md5.update(buf, 0, n);
                    done += n;
                    if (progress != null) {
                        progress.onProgress(done, total);
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final OSSProgressCallback<PutObjectRequest> pc = request.getProgressCallback();
                    String etag = store(request.getBucketName(), request.getObjectKey(), request.getUploadFilePath(),
                            pc == null ? null : new Progress() {
                                @Override
                                public void onProgress(long current, long total) {
                                    pc.onProgress(request, current, total);
                                }
                            });
                    if (callback != null) {
                        callback.onSuccess(request, new PutObjectResult(200, etag, UUID.randomUUID().toString()));
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                    }
                }
            }
        });
    }

    @Override
    public void asyncResumableUpload(final ResumableUploadRequest request,
                                     final OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final OSSProgressCallback<ResumableUploadRequest> pc = request.getProgressCallback();
                    String etag = store(request.getBucketName(), request.getObjectKey(), request.getUploadFilePath(),
                            pc == null ? null : new Progress() {
                                @Override
                                public void onProgress(long current, long total) {
                                    pc.onProgress(request, current, total);
                                }
                            });
                    if (callback != null) {
                        callback.onSuccess(request, new ResumableUploadResult(200, etag, UUID.randomUUID().toString()));
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                    }
                }
            }
        });
    }
}
