/*
 * Receives parsed OSS image info, or null on failure, plus the shared call count.
 */
package com.galvovex.hegang.common.OssImageInfoCommon;

/**
 * 获取OSS图片的宽度和高度回调
 */

public interface OssImageInfoCallback {
    void getOssImageInfo(OssImageInfoBean ossImageInfoBean,int callCount);
}
