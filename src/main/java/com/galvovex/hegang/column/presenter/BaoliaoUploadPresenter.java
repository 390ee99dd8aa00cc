/*
 * Drives the tip-off submission screen. start() loads OSS upload parameters, first from the cache
 * and then from the server, decrypts them and builds the OSS client. The upload methods put each
 * attachment into the bucket and collect the resulting public URLs into the post. submitPost()
 * fetches an app token, signs the post fields and sends the post through Retrofit. The upload
 * settings live in static fields filled by initOssClient(), so they must be set (from start() or a
 * cached parameter set) before an upload, otherwise both upload methods stop at the accessKeyId
 * check.
 */
package com.galvovex.hegang.column.presenter;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.common.ApiHelper;
import com.galvovex.hegang.common.UserAgentHelper;
import com.galvovex.hegang.common.reminder.NotificationHelper;
import com.galvovex.hegang.core.aliyun.OssUploader;
import com.galvovex.hegang.core.aliyun.ResumableUploader;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.digital.click.JsonUtil;
import com.galvovex.hegang.home.model.BaoliaoPostBean;
import com.galvovex.hegang.home.model.BaoliaoResponse;
import com.galvovex.hegang.home.model.UploadEnCodingResponse;
import com.galvovex.hegang.home.model.UploadParamsResponse;
import com.galvovex.hegang.home.ui.HomeBaoliaoFragment;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.net.ApiService;
import com.galvovex.hegang.net.RetrofitClient;
import com.galvovex.hegang.util.FileTypeUtil;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;
import com.galvovex.hegangCommon.util.Logger;
import com.galvovex.hegangCommon.util.ToastUtil;
import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaoliaoUploadPresenter implements BasePresenter {

    private HomeBaoliaoFragment view;
    /**
     * submitCall holds the pending post request; the callbacks check whether it was cancelled
     * before they touch the view.
     */
    private Call requestCall, submitCall;
    /**
     * OSSClient实例
     */
    private OSS ossClient;
    /**
     * Raw encrypted response from the OSS-info request; its info field is decrypted into
     * uploadParams.
     */
    private UploadEnCodingResponse encodingResponse;
    private UploadParamsResponse uploadParams;
    private CacheManager cache;
    /**
     * Static, so every presenter instance shares them and they stay set after one instance is
     * gone. Only initOssClient() writes them; the upload methods read them to build object keys
     * and public URLs. An empty accessKeyId makes both upload methods show the error state and
     * return.
     */
    private static String endpoint = "", accessKeyId = "", accessKeySecret = "",
            bucket = "", uploadDir = "", uploadFile = "", webRoot = "", picRoot = "";
    /**
     * Counts finished uploads in uploadAttachments(); atomic because OSS completion callbacks can
     * run on different threads, and the post is submitted when the count reaches the number of
     * files.
     */
    private final AtomicInteger uploadedCount = new AtomicInteger();
    /**
     * Used both in the cache key and as the key passed to SignUtil.decrypt(), so cached and
     * freshly fetched parameters are tied to the same value.
     */
    private String cacheSuffix = "";
    /**
     * Created on the first submitPost() and reused for later submissions.
     */
    private ApiService tipOffApi;

    public BaoliaoUploadPresenter(HomeBaoliaoFragment view) {
        this.view = view;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    private String getTipOffDyUrl() {
        return "https://" + "service.example" + "/api/tipOffDy?";
    }

    private String getTipOffMsgUrl() {
        // The sid string resource is appended directly after '?' as the whole query.
        return "https://" + "service.example" + "/api/getTipOffMsg?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    private String getOssInfoUrl() {
        return "https://" + "service.example" + "/api/getOSSInfo?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    @Override
    public void start() {
        // Cached parameters let the OSS client exist before the network answers, so uploads can
        // still work if the request below fails.
        uploadParams = (UploadParamsResponse) cache.getAsObject("baoliao_cache_" + cacheSuffix);
        // Final so the callback can read it: with a cache, a failed fetch leaves the screen usable
        // instead of showing the error view.
        final boolean hasCache = uploadParams != null;
        if (hasCache) {
            initOssClient(uploadParams);
        }

        String apiUrl = getOssInfoUrl();
        RequestManager.getInstance().getByUrlPlain(apiUrl, new LoadCallback<String>() {
            @Override
            public void onStart() {
                view.setProgressVisible(true);
                view.setErrorVisible(false);
            }

            @Override
            public void onSuccess(String response) {
                view.setProgressVisible(false);
                view.setErrorVisible(false);

                // Only a response that looks like a JSON object is parsed; anything else goes to
                // onError, which shows the error only when nothing was cached.
                if (response != null && response.length() > 0 && response.startsWith("{") &&
                        response.endsWith("}")) {
                    encodingResponse = UploadEnCodingResponse.objectFromData(response);
                    try {
                        if (encodingResponse != null) {
                            // The info field is decrypted with cacheSuffix; the decrypted JSON
                            // becomes the new parameter set and replaces the cached copy.
                            String result = SignUtil.decrypt(cacheSuffix, encodingResponse.info);
                            uploadParams = UploadParamsResponse.objectFromData(result);
                            cache.put("baoliao_cache_" + cacheSuffix, uploadParams);
                        }
                    } catch (Exception e) {
                        // A decrypt or parse failure leaves uploadParams as it was (the cached
                        // value or null), and initOssClient() below ignores null.
                        System.out.print(e.toString());
                    }

                    // Rebuilds the client with the fresh parameters; if decryption failed this
                    // repeats the cached setup.
                    initOssClient(uploadParams);
                } else {
                    onError("");
                }

                // The tip message is requested on both branches of this success callback, but not
                // when the request itself fails.
                fetchTipOffConfig();
            }

            @Override
            public void onError(String error) {
                if (!hasCache) {
                    view.setErrorVisible(true);
                    view.setProgressVisible(false);
                }
            }
        });
    }

    /**
     * 获取随手拍提示
     */
    public void fetchTipOffConfig() {
        // The marquee is shown only when the JSON has success true and a non-empty configValue; a
        // missing key throws JSONException, which is swallowed, so the marquee just stays hidden.
        RequestManager.getInstance().getByUrlPlain(getTipOffMsgUrl(), new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")) {
                            if (!StringUtils.isEmpty(jsonObject.getString("configValue"))) {
                                view.showMarquee(jsonObject.getString("configValue"));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 上传失败
     */
    public void onUploadFailed() {
        // 隐藏提交loading
        if (view.loadingDialog != null) {
            // Called from every upload and submit failure path, so for a submission with several
            // failing files it can run once per failure.
            view.loadingDialog.cancel();
        }

        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                ReaderApplication.getInstace().getString(R.string.upload_fail));
    }

    /**
     * 上传附件
     */
    public void uploadAttachmentsLegacy(final BaoliaoPostBean post, ArrayList<String> attachments,
                                        final String mediaType) {
        // Credentials come from initOssClient(); without them no upload can start, so the screen
        // falls back to the error state.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            view.setErrorVisible(true);
            view.setProgressVisible(false);
            return;
        }

        // A fresh attachment bean on each call, so URLs from an earlier attempt are not carried
        // into this post.
        post.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        post.attachmentBean.pics = new ArrayList<String>();
        post.attachmentBean.videos = new ArrayList<String>();
        post.attachmentBean.videoPics = new ArrayList<String>();

        // With no files the post is sent at once with empty URL lists.
        if (attachments == null || attachments.size() <= 0) {
            submitPost(post);
            return;
        }

        try {
            for (int i = 0; i < attachments.size(); i++) {
                final String successLocations = attachments.get(i);
                // Paths shorter than four characters are skipped without an upload.
                if (successLocations.length() >= 4) {
                    // The last four characters are taken as the extension, dot included:
                    // '/sdcard/a.mp4' gives '.mp4', while a name ending in '.jpeg' gives 'jpeg'.
                    final String extension = successLocations.substring(successLocations
                            .length() - 4, successLocations.length());
                    // Key is directory + file prefix + '_' + list index + extension, so each file
                    // in one call gets a distinct key; index 2 of an .mp4 becomes uploadDir +
                    // uploadFile + '_2.mp4'.
                    final String objectKey = uploadDir + uploadFile + "_" + i + extension;
                    // 构造上传请求
                    Logger.error("successLocation", successLocations);
                    ObjectMetadata objectMetadata = new ObjectMetadata();
                    // A content type is set only when one can be derived from the path; otherwise
                    // the metadata carries none.
                    String mimeType = FileTypeUtil.getMIMETypeFromUrl(successLocations);
                    Logger.info("", "video-mIMEType:" + mimeType);
                    if (!StringUtils.isEmpty(mimeType)) {
                        objectMetadata.setContentType(mimeType);
                    }
                    new ResumableUploader(ossClient, BaoliaoUploadPresenter.bucket, objectKey,
                            successLocations).upload("", objectMetadata, 0,
                            extension, null, new LoadCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String response) {
                                    // Only the literal result 'success' counts; any other string
                                    // is ignored without reporting an error.
                                    if (response.equals("success")) {
                                        String tempLocation = "";
                                        // A .jpg is treated as a video cover picture under
                                        // picRoot; any other file is a video under webRoot.
                                        if (".jpg".equalsIgnoreCase(extension)) {
                                            tempLocation = picRoot + "/" + objectKey;
                                            post.attachmentBean.videoPics.add(tempLocation);
                                            Logger.error("successLocation", tempLocation);
                                        } else {
                                            tempLocation = webRoot + "/" + objectKey;
                                            post.attachmentBean.videos.add(tempLocation);
                                            Logger.error("successLocation", tempLocation);
                                        }

                                        // Only a non-.jpg upload triggers submitPost(); a cover
                                        // picture only adds its URL to the post.
                                        if (!".jpg".equalsIgnoreCase(extension)) {
                                            submitPost(post);
                                        }
                                    }

                                }

                                @Override
                                public void onError(String error) {
                                    onUploadFailed();
                                }
                            });

                }
            }
        } catch (Exception e) {
            // An exception while starting the uploads, such as a null path in the list, is
            // reported as an upload failure.
            onUploadFailed();
            e.printStackTrace();
        }
    }

    /**
     * 初始化阿里云实例
     *
     * @param params 上传参数
     */
    public void initOssClient(UploadParamsResponse params) {
        // Null parameters are ignored, leaving the previous static settings and client in place.
        if (params != null) {
            // Copied into the static fields so the upload methods can build keys and URLs without
            // the parameter object.
            endpoint = params.endpoint;
            accessKeyId = params.accessKeyId;
            accessKeySecret = params.accessKeySecret;
            bucket = params.bucket;
            uploadDir = params.uploadDir;
            uploadFile = params.uploadFile;
            webRoot = params.webRoot;
            picRoot = params.picRoot;

            try {
                // 明文设置adk
                OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider
                        (accessKeyId, accessKeySecret);

                ClientConfiguration conf = new ClientConfiguration();
                // 连接超时
                conf.setConnectionTimeout(30 * 1000);
                // Socket超时
                conf.setSocketTimeout(30 * 1000);
                // 最大并发请求数
                conf.setMaxConcurrentRequest(5);
                // 失败后最大重试次数
                conf.setMaxErrorRetry(2);
                OSSLog.disableLog();
                // Replaces any earlier client; each upload uses whichever client is current when
                // it starts.
                ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider,
                        conf);
            } catch (Exception e) {
                // A construction failure is reported like an upload failure, and ossClient keeps
                // its previous value.
                onUploadFailed();
            }
        }
    }

    /**
     * 上传附件
     */
    public void uploadAttachments(final BaoliaoPostBean post, ArrayList<String> attachments,
                                  final String mediaType) {
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            view.setErrorVisible(true);
            view.setProgressVisible(false);
            return;
        }

        post.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        // Synchronized lists because success callbacks for different files may add to them at the
        // same time.
        post.attachmentBean.pics = Collections.synchronizedList(new ArrayList<String>());
        post.attachmentBean.videos = Collections.synchronizedList(new ArrayList<String>());
        post.attachmentBean.videoPics = Collections.synchronizedList(new ArrayList<String>());
        // Final so the callbacks can compare the finished count with files.size().
        final ArrayList<String> files = attachments;
        // Reset for each submission so counts from an earlier call do not trigger this post.
        uploadedCount.set(0);

        if (files == null || files.size() <= 0) {
            submitPost(post);
            return;
        }

        try {
            for (int i = 0; i < files.size(); i++) {
                String successLocations = files.get(i);
                // Paths shorter than four characters are skipped and get no upload.
                if (successLocations.length() >= 4) {
                    final String extension = successLocations.substring(successLocations
                            .length() - 4, successLocations.length());
                    final String objectKey = uploadDir + uploadFile + "_" + i + extension;

                    //本地上传
                    OssUploader.getInstance(ossClient, bucket).upload(objectKey,
                            successLocations, new
                                    OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request,
                                                              PutObjectResult result) {
                                            try {
                                                String tempLocation = "";
                                                // With mediaType 'picture' every file goes into pics
                                                // under picRoot; otherwise a .jpg is a video cover
                                                // and the rest are videos under webRoot.
                                                if ("picture".equalsIgnoreCase(mediaType)) {
                                                    tempLocation = picRoot + "/" + objectKey;
                                                    post.attachmentBean.pics.add(tempLocation);
                                                } else {
                                                    if (".jpg".equalsIgnoreCase(extension)) {
                                                        tempLocation = picRoot + "/" + objectKey;
                                                        post.attachmentBean.videoPics.add(tempLocation);
                                                    } else {
                                                        tempLocation = webRoot + "/" + objectKey;
                                                        post.attachmentBean.videos.add(tempLocation);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // The post is sent once, by whichever success callback
                                            // brings the count to the file count; with 3 files the
                                            // third success submits. A URL error caught above
                                            // still counts that file as done.
                                            if (uploadedCount.incrementAndGet() == files.size()) {
                                                submitPost(post);
                                            }
                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException
                                                clientException, ServiceException serviceException) {
                                            if (clientException != null) {
                                                // 本地异常如网络异常等
                                                clientException.printStackTrace();
                                            }

                                            // A failed file reports failure but never advances the
                                            // counter, so the count cannot reach the file count
                                            // and the post is not submitted.
                                            onUploadFailed();
                                        }
                                    }, new OSSProgressCallback<PutObjectRequest>() {
                                        @Override
                                        public void onProgress(PutObjectRequest request, long currentSize,
                                                               long totalSize) {
                                            Logger.warn("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                        }
                                    }

                            );
                }
            }
        } catch (Exception e) {
            onUploadFailed();
            e.printStackTrace();
        }
    }

    /**
     * 提交爆料
     */
    private void submitPost(final BaoliaoPostBean post) {
        // The attachment URLs are serialized into post.attachment first because that string is
        // part of the signed data.
        post.attachment = JsonUtil.toJson(post.attachmentBean);

        if (tipOffApi == null) {
            tipOffApi = RetrofitClient.createService(ApiService.class);
        }

        // 先获取appToken
        RequestManager.getInstance().fetchAppToken(new LoadCallback<String>() {

            @SuppressWarnings("unchecked")
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String appToken) {
                if (view != null) {
                    view.showLoading();
                }

                // 签名相关参数
                HashMap<String, String> commonHeaders = ApiHelper.getCommonHeaders();

                String uid = commonHeaders.get("");
                String tenant = commonHeaders.get("tenant");
                String nonce = commonHeaders.get("nonce");
                String version = commonHeaders.get("version");
                String timeStamp = commonHeaders.get("timeStamp");
                String deviceId = commonHeaders.get("deviceID");
                String source = commonHeaders.get("source");

                // The post's identity fields are filled from the same header map, so the signed
                // values match what is sent.
                post.sid = uid;
                post.userID = commonHeaders.get("uid");
                post.deviceID = deviceId;
                post.source = source;

                // 举报数据签名
                String signStr = tenant + nonce + timeStamp + version + post.userID + post.userName
                        + post.phone + post.topic + post.content + post.attachment + deviceId + source;
                String sign = null;
                try {
                    // The app token is the signing key; if signing throws, sign stays null and the
                    // post is still sent.
                    sign = SignUtil.sign(appToken, signStr);
                } catch (GeneralSecurityException e1) {
                    e1.printStackTrace();
                }

                post.sign = sign;
                // The tenant, timestamp, nonce and version that were signed are also sent as
                // headers, together with the token.
                submitCall = tipOffApi.postBaoliao(tenant, appToken, timeStamp, nonce, version,
                        getTipOffDyUrl(), post, UserAgentHelper.getUserAgent());
                submitCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable throwable) {
                        // A cancelled call or a fragment no longer attached gets no UI updates.
                        if (call.isCanceled() || view == null || !view.isAdded()) {
                            return;
                        }

                        // On failure the view receives the app token through onSubmitResult, then
                        // the error and the failure toast are shown.
                        view.onSubmitResult(appToken);
                        view.showError("");
                        onUploadFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (!response.isSuccessful()) {
                            // Non-2xx responses take the failure path with no throwable.
                            onFailure(call, null);
                            return;
                        }
                        Logger.error("test55", "onResponse:" + response.body().toString());
                        try {
                            // The body's toString() is parsed as JSON; a missing success key
                            // throws JSONException and is handled as a failure.
                            JSONObject res = new JSONObject(response.body().toString());
                            boolean isSuccess = res.getBoolean("success");

                            if (isSuccess) {
                                if (!submitCall.isCanceled() && view != null && view.isAdded()) {
                                    // The view receives a new response object with success and an
                                    // empty message, not the server body.
                                    BaoliaoResponse baoliaoRes = new BaoliaoResponse();
                                    baoliaoRes.msg = "";
                                    baoliaoRes.success = isSuccess;

                                    Gson gson = new Gson();
                                    String data = gson.toJson(baoliaoRes);
                                    view.onSubmitResult(data);
                                    view.hideLoading();
                                }

                                // The notification is finished on success even when the view is no
                                // longer attached.
                                NotificationHelper.getInstance().finishNotification("");
                            } else {
                                if (submitCall.isCanceled() || view == null || !view.isAdded()) {
                                    return;
                                }

                                view.onSubmitResult(appToken);
                                view.showError("");
                                onUploadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }


                    }
                });
            }

            @Override
            public void onError(String error) {
                // The post has not been sent yet, so submitCall is still null or holds an earlier
                // submission's call at this point.
                if ((submitCall != null && submitCall.isCanceled()) || view == null || !view.isAdded()) {
                    return;
                }

                view.onSubmitResult(error);
                view.showError(error);
                onUploadFailed();
            }
        });
    }

    public void cancelUpload() {
        // Only requestCall is cancelled; submitCall and OSS uploads are left running.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
    }
}
