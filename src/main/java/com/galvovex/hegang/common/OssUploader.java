/*
 * A lazily created singleton that gets encrypted upload settings from the backend, builds an OSS
 * client from them and uploads local images. Each upload is reported as a public URL made of
 * picRoot and the object key. loadUploadParams must run first. It serves cached settings at once
 * when present and always requests fresh ones, which are decrypted with cacheKey and cached. The
 * client is built from the fresh settings only when there was no cache. The settings sit in static
 * fields shared by all calls, and both upload methods refuse to start while accessKeyId is empty.
 * Outcomes reach callers through LoadCallback.
 */
package com.galvovex.hegang.common;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.home.model.UploadEnCodingResponse;
import com.galvovex.hegang.home.model.UploadParamsResponse;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class OssUploader {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile OssUploader sInstance = null;

    private OSS oss;
    /**
     * These static settings are filled by initOssClient and read by the upload methods. They stay
     * empty until a parameter set has been applied.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String picRoot = "";
    /**
     * The latest decoded settings, taken from the cache or from the network response.
     */
    private UploadParamsResponse uploadParams;
    private UploadEnCodingResponse encodingResponse;

    /**
     * Used both as the suffix of the cache entry name and as the key passed to SignUtil.decrypt.
     * No code here assigns it.
     */
    private String cacheKey = "";
    /**
     * Set true after settings are applied. Set false when decrypting fails, when building the
     * client throws, on a network error with no cache, and on any upload failure.
     */
    private boolean initialized = false;
    /**
     * Resolved when the singleton is built, so the application object must exist before the first
     * getInstance call.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.getInstace());

    private OssUploader() {}

    public static OssUploader getInstance() {
        if (sInstance == null) {
            synchronized (OssUploader.class) {
                if (sInstance == null) {
                    sInstance = new OssUploader();
                }
            }
        }
        return sInstance;
    }

    private String getOssInfoUrl() {
        return "https://h5.readerapp.example/api/" +
                "getOSSInfo?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    /**
     * Returns initialized as it stands when this method exits, not the result of the request
     * started here. With a cache hit, the callback gets onSuccess(true) right away and hears
     * nothing from the refresh. Without a cache, it hears from the request's success or error
     * path.
     */
    public boolean loadUploadParams(final LoadCallback callback) {

        boolean hasCache = false;
        uploadParams = (UploadParamsResponse) cacheManager.getAsObject("baoliao_cache_" + cacheKey);
        if (uploadParams != null) {
            hasCache = true;
            initOssClient(uploadParams);
            initialized = true;
            callback.onSuccess(true);
        }

        // The anonymous callback can only capture a final local, so the cache-hit state is copied
        // here.
        final boolean finalHasCache = hasCache;
        RequestManager.getInstance().getByUrlPlain(getOssInfoUrl(), new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String message) {
                // Only a body that looks like a JSON object, such as "{...}", is decoded. An empty
                // or null body, or any other text, goes to onError.
                if (message != null && message.length() > 0
                        && message.startsWith("{")
                        && message.endsWith("}") ) {
                    encodingResponse = UploadEnCodingResponse.objectFromData(message);
                    try {
                        if (encodingResponse != null) {
                            // The info field holds the encrypted settings. Decrypting gives JSON
                            // text, which is then parsed into UploadParamsResponse.
                            message = SignUtil.decrypt(cacheKey, encodingResponse.info);
                            Logger.info("message", "oss-message received");
                            uploadParams = UploadParamsResponse.objectFromData(message);
                            // 存入缓存中
                            cacheManager.put("baoliao_cache_" + cacheKey, uploadParams);
                        }
                    } catch (Exception e) {
                        System.out.print(e.toString());
                        initialized = false;
                    }

                    // On a cache hit, the client built from the cached values is kept. The fresh
                    // values only replace the cache entry, so they take effect on a later call
                    // that finds them cached.
                    if (!finalHasCache) {
                        initOssClient(uploadParams);
                        callback.onSuccess(true);
                    }

                    initialized = true;
                } else {
                    // Routing through this callback's own onError means a cache hit still hides
                    // the failure from the caller.
                    onError("");
                }
            }

            @Override
            public void onError(String message) {
                // A caller that already got success from the cache is not told about a failed
                // refresh.
                if (!finalHasCache) {
                    initialized = false;
                    callback.onError(false);
                }
            }
        });

        return initialized;
    }

    /**
     * Copies the settings into the static fields, then builds a client that signs with the plain
     * access key pair. A null argument leaves the previous settings and client untouched.
     */
    public void initOssClient(UploadParamsResponse params) {

        if (params == null) {
            return;
        }

        OssUploader.endpoint = params.endpoint;
        OssUploader.accessKeyId = params.accessKeyId;
        OssUploader.accessKeySecret = params.accessKeySecret;
        OssUploader.bucket = params.bucket;
        OssUploader.uploadDir = params.uploadDir;
        OssUploader.uploadFile = params.uploadFile;
        String webRoot = params.webRoot;
        OssUploader.picRoot = params.picRoot;
        try {
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(30 * 1000); // 连接超时
            conf.setSocketTimeout(30 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            OSSLog.enableLog();
            oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);

        } catch (Exception e) {
            initialized = false;
        }
    }

    /**
     * The object key is uploadDir + uploadFile + the last four characters of the path. For
     * example, "/img/a.jpg" adds ".jpg", while "/img/a.jpeg" adds "jpeg". The public URL passed to
     * onSuccess is picRoot + "/" + objectKey.
     */
    public void uploadFile(String uploadUrl, final LoadCallback<String> callback) {

        // An empty key means initOssClient has not applied settings yet.
        if (OssUploader.accessKeyId == null
                || OssUploader.accessKeyId .length() <= 0) {
            if (callback != null) callback.onError(ReaderApplication.getInstace().getString(R.string.init_fail));
            return;
        }

        // Paths shorter than four characters return without calling the callback at all.
        if (uploadUrl.length() < 4) {
            return;
        }
        String dis = uploadUrl.substring(uploadUrl.length() - 4, uploadUrl.length());
        final String objectKey=uploadDir + uploadFile + dis;
        // Hands the upload to the core uploader, using the client and bucket currently held.
        com.galvovex.hegang.core.aliyun.OssUploader.getInstance(oss, bucket).upload(objectKey, uploadUrl,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Logger.warn("PutObject", "UploadSuccess");
                        Logger.warn("ETag", result.getETag());
                        Logger.warn("RequestId", result.getRequestId());
                        try {
                            String resultImagePath =  picRoot + "/" +
                                    objectKey;
                            Logger.info("uploadUserHead","uploadUserHead-resultImagePath:" + resultImagePath);
                            callback.onSuccess(resultImagePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        if (callback != null) {
                            // Each non-null exception triggers its own onError, so one failure can
                            // call the callback twice.
                            if (clientException != null) {
                                clientException.printStackTrace();
                                callback.onError(clientException.getMessage());
                            }
                            if (serviceException != null) {
                                Logger.error("ErrorCode", serviceException.getErrorCode());
                                Logger.error("RequestId", serviceException.getRequestId());
                                Logger.error("HostId", serviceException.getHostId());
                                Logger.error("RawMessage", serviceException.getRawMessage());
                                callback.onError(serviceException.getMessage());

                            }
                        }
                        initialized = false;
                    }
                }, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Logger.warn("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
    }


    /**
     * uploadPics maps a caller key to a local path or an http URL. onSuccess fires once per image,
     * each time with a map holding only that image's entry, not once for the whole batch. A null
     * or empty map, or paths shorter than four characters, produce no callback.
     */
    public void uploadImages(final HashMap<String, String> uploadPics, final LoadCallback<HashMap<String, String>> callback) {

        if (OssUploader.accessKeyId == null
                || OssUploader.accessKeyId .length() <= 0) {
            if (callback != null) callback.onError(new HashMap<String, String>());
            return;
        }

        final HashMap<String, String> photoMap = new HashMap<>();
        if (uploadPics != null && uploadPics.size() > 0) {
            int j = 0;
            for (Map.Entry<String, String> entry : uploadPics.entrySet()) {
                final String key = entry.getKey().toString();
                final String value = entry.getValue().toString();
                // The reverse map, from path to caller key, lets the completion handler recover
                // the caller key from request.getUploadFilePath(). If two keys share a path, the
                // later one wins.
                photoMap.put(value, key);
                if (value.length() < 4) {
                    continue;
                }
                String dis = value.substring(value.length() - 4, value.length());
                Logger.warn("uploadPath", "uploadPath-dis-> " + dis);
                // The index j keeps keys in one batch distinct. For example, two local jpg entries
                // become uploadDir+uploadFile+"_0.jpg" and "_1.jpg". An http entry also uses up an
                // index, because j is incremented before the branch.
                final String objectKey=uploadDir + uploadFile + "_"+(j++) + dis;
                Logger.warn("uploadPath", "uploadPath-> " + objectKey);
                final HashMap<String, String> p = new HashMap<>();

                // Values starting with "http" count as already uploaded and are reported back
                // unchanged, at once, inside the loop.
                if(!value.startsWith("http")){
                    com.galvovex.hegang.core.aliyun.OssUploader.getInstance(oss, bucket).upload(objectKey, value,
                            new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Logger.warn("PutObject", "UploadSuccess");
                            Logger.warn("getUploadFilePath", request.getUploadFilePath());
                            Logger.warn("ETag", result.getETag());
                            Logger.warn("RequestId", result.getRequestId());
                            Logger.warn("getStatusCode", "" + result.getStatusCode());
                            // Any status other than 200 leaves that image with no callback.
                            if (result.getStatusCode() == 200) {
                                try {
                                    String resultImagePath = picRoot + "/" +
                                            objectKey;
                                    // The lookup only finds the caller key if the request's upload
                                    // path equals the original value string.
                                    p.put(photoMap.get(request.getUploadFilePath()), resultImagePath);
                                    Logger.info("uploadUserHead","uploadUserHead-resultImagePath:" + resultImagePath);
                                    callback.onSuccess(p);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            if (callback != null) {
                                if (clientException != null) {
                                    clientException.printStackTrace();
                                    callback.onError(new HashMap<String, String>());
                                }
                                if (serviceException != null) {
                                    Logger.error("ErrorCode", serviceException.getErrorCode());
                                    Logger.error("RequestId", serviceException.getRequestId());
                                    Logger.error("HostId", serviceException.getHostId());
                                    Logger.error("RawMessage", serviceException.getRawMessage());
                                    callback.onError(new HashMap<String, String>());

                                }
                            }
                            initialized = false;
                        }
                    }, new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Logger.warn("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });
                }else{
                    p.put(key, value);
                    callback.onSuccess(p);
                }
            }
        }
    }



}
