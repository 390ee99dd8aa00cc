/*
 * Receives one load: onStart, then onSuccess or onError.
 */
package com.galvovex.hegang.digital.callback;

/**
 * 电子报回调接口
 */
public interface LoadCallback<T> {
    void onSuccess(T data);
    void onError(T error);
    void onStart();
}
