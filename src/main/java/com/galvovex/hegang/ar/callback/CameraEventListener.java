package com.galvovex.hegang.ar.callback;

/**
 * Interface definition for a camera actions callback.
 *
 */
public interface CameraEventListener {

    /**
     * Callback when camera is open.
     */
    void onOpened();

    /**
     * Callback when an error occurs.
     *
     * @param message Error message
     * @param errorCode Error code
     */
    void onError(String message, int errorCode);

    /**
     * Callback when the camera's flashlight is on/off.
     *
     * @param on whether the flashlight is turned on
     */
    void onTorchChanged(boolean on);

    /**
     * Callback when preview is started successfully.
     */
    void onPreviewStarted();

    /**
     * Callback when preview is stopped successfully.
     */
    void onPreviewStopped();

    /**
     * Callback when capturing is started.
     */
    void onCaptureStarted();

    /**
     * Callback when capturing is stopped.
     */
    void onCaptureStopped();

    /**
     * Callback when the camera controller releases the camera.
     */
    void onReleased();
}
