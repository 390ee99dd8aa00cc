/*
 * Asks OSS for an image's info by appending a processing parameter to its link, parses the
 * plain-text reply into an OssImageInfoBean and passes it to the callback. requestImageInfo starts
 * the request and keeps its Call so that cancel can stop it; cancel also drops the callback so no
 * later reply reaches it.
 */
package com.galvovex.hegang.common.OssImageInfoCommon;

import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;

import retrofit2.Call;

/**
 * 获取OSS图片的宽度和高度
 */

public class OssImageInfoLoader {
    // 所有加载器共用的回调次数计数
    public static int callCount = 0;
    private OssImageInfoCallback callback;
    private Call call;
    public OssImageInfoLoader(OssImageInfoCallback callback){
        this.callback = callback;
    }

    private String buildInfoUrl(String imageLink){
        // For example, a link ending in photo.jpg becomes photo.jpg?x-oss-process=image/info.
        return imageLink+"?x-oss-process=image/info";
    }

    public void requestImageInfo(final String imageLink){
        call = RequestManager.getInstance().getByUrlPlain(buildInfoUrl(imageLink), new LoadCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String str) {
                // The static counter rises on every response, success or error, across all
                // loaders, and is never reset here; an empty body still counts but reaches no
                // callback.
                callCount ++;
                if(!StringUtils.isEmpty(str)){
                    if(callback!=null){
                        OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(str);
                        callback.getOssImageInfo(ossImageInfoBean,callCount);
                    }
                }
            }

            @Override
            public void onError(String str) {
                callCount ++;
                if(callback!=null){
                    callback.getOssImageInfo(null,callCount);
                }
            }
        });
    }

    public void cancel(){
        if(callback!=null){
            callback = null;
        }
        if(call!=null){
            call.cancel();
        }
    }
}
