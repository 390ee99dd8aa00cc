/*
 * Reports back to the caller of CameraController the outcome of each action run on its camera
 * thread, as whether the underlying device call succeeded.
 */
package com.galvovex.hegang.ar.camera;

/**
 * callbacks for actions
 *
 */
public interface CameraActionListener {
    void onFlashOn(boolean success);

    void onFlashOff(boolean success);

    void onDeviceOpened(boolean success);

    void onPreviewStarted(boolean success);

    void onPreviewStopped(boolean success);

    void onPreviewCallbackSet(boolean success);

    void onReleased(boolean success);

    void onReconfigured(boolean success);

    void onTextureSet(boolean success);

    void onHolderSet(boolean success);
}
