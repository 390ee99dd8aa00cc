/*
 * Runs a resumable upload of one fixed file to an OSS bucket, keeping checkpoint records in a
 * directory, and mirrors progress into a notification. Progress sits in one static field that both
 * upload and the progress callback write. The outcome reaches the caller's LoadCallback as
 * "success" or "failure".
 */
package com.galvovex.hegang.core.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.galvovex.hegang.common.AppPaths;
import com.galvovex.hegang.common.reminder.NotificationHelper;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;

import java.io.File;

public class ResumableUploader {
    private OSS oss;
    private String bucket;
    private String objectKey;
    private String filePath;

    /**
     * Static, so every instance shares it and the latest write from any upload is what the
     * notification shows.
     */
    private static float progress=0;

    public ResumableUploader(OSS oss, String bucket, String objectKey, String filePath) {
        this.oss = oss;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.filePath = filePath;
    }

    /**
     * A null request builds a new one from this.filePath; a passed request is resent unchanged.
     */
    public void upload(String recordPath, final ObjectMetadata metadata, float progress, final String filePath
            , ResumableUploadRequest request, LoadCallback<String> callback) {
        // The caller's progress is stored and shown at once unless the filePath argument equals
        // ".jpg" ignoring case. That argument is not used for the file itself, since a new request
        // reads this.filePath.
        if (!".jpg".equalsIgnoreCase(filePath)) {
            ResumableUploader.progress = progress;
            NotificationHelper.getInstance().updateProgress("上传中", ResumableUploader.progress);
            NotificationHelper.getInstance().sendProgressMessage("正在努力上传中...", ResumableUploader.progress);
        }

        // 如果没有传入之前上传时存储的唯一recordPath路径，这里就创建一个新的，表示这是上传新文件
        final String finalRecordPath = StringUtils.isEmpty(recordPath) ?
                (AppPaths.rootDir + File.separator + "oss_record/" + System.currentTimeMillis() + "/") : recordPath;

        // 请确保recordPath所在的文件夹存在
        File recordDir = new File(finalRecordPath);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        // Only a newly built request gets the metadata, the kept-checkpoint setting and the
        // progress callback.
        if (request == null) {
            // 创建断点上传请求，参数中给出断点记录文件的保存位置
            request = new ResumableUploadRequest(bucket, objectKey, this.filePath, finalRecordPath);
            request.setMetadata(metadata);

            request.setDeleteUploadOnCancelling(false); // 设置为false，表示不删除断点记录
            if (request.getProgressCallback() == null) {
                request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        Logger.warn("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // Takes the last four characters, so "photo.JPG" gives ".JPG" and
                        // suppresses updates; a path shorter than four characters throws
                        // StringIndexOutOfBoundsException.
                        String extension = ResumableUploader.this.filePath.substring(ResumableUploader.this.filePath.length() - 4, ResumableUploader.this.filePath.length());
                        if (!".jpg".equalsIgnoreCase(extension)) {
                            // Casting to float first keeps the fraction: 512 of 2048 bytes gives
                            // 0.25, not integer 0.
                            ResumableUploader.progress = (float) currentSize / totalSize;
                            NotificationHelper.getInstance().updateProgress("上传中", ResumableUploader.progress);
                            NotificationHelper.getInstance().sendProgressMessage("正在努力上传中...", ResumableUploader.progress);
                        }
                    }
                });
            }
        }

        // 开始断点上传
        oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        Logger.warn("resumableUpload", "success!");
                        ResumableUploader.this.filePath.substring(ResumableUploader.this.filePath.length() - 4, ResumableUploader.this.filePath.length());

                        callback.onSuccess("success");
                    }

                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        // 失败后通知调用方，断点记录保留在finalRecordPath
                        Logger.error("resumableUpload", "failed! " + finalRecordPath);
                        // Callers get only "failure". The generated finalRecordPath shows up only
                        // in the log, so resuming needs a recordPath the caller supplied.
                        callback.onError("failure");
                    }
                }
        );
    }
}
