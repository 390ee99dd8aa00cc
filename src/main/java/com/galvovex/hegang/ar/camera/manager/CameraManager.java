/*
 * Runs the camera start-up as a chain of callbacks. startPreview stores the config, texture,
 * listener and frame callback and asks CameraController to open the device. Each result that comes
 * back in one of the on... methods sends the next request: first the texture, then the buffered
 * frame callback, then the preview start. The flags previewing, flashOn and focused keep the last
 * reported results and are pushed to one PreviewStateListener, which the next startPreview
 * replaces. One shared instance serves every caller.
 */
package com.galvovex.hegang.ar.camera.manager;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.galvovex.hegang.ar.camera.CameraActionListener;
import com.galvovex.hegang.ar.camera.CameraConfig;
import com.galvovex.hegang.ar.camera.CameraController;

/** Opens the camera through CameraController, starts the preview and tells the preview's listener each state. */
public class CameraManager implements CameraActionListener {

    private static final CameraManager instance = new CameraManager();
    private CameraConfig config;
    private SurfaceTexture texture;
    private PreviewStateListener listener;
    private Camera.PreviewCallback callback;
    /**
     * These hold the last reported states. Each notify method sends the matching flag as it
     * stands, so a flag must be set before its notify call.
     */
    private boolean previewing, flashOn, focused;

    public static CameraManager getInstance() {
        return instance;
    }

    public void startPreview(CameraConfig config, SurfaceTexture texture, PreviewStateListener listener,
                             Camera.PreviewCallback callback) {
        this.config = config;
        this.texture = texture;
        this.listener = listener;
        this.callback = callback;
        CameraController.getInstance().open(config, this);
    }

    public void notifyPreviewListener() {
        if (listener != null) listener.onPreviewState(previewing);
    }

    public void notifyAutoFocusListener() {
        if (listener != null) listener.onAutoFocus(focused);
    }

    public void notifyFlashListener() {
        if (listener != null) listener.onFlashState(flashOn);
    }

    public void notifyFacingListener() {
        // A camera id of 0 is reported as isFront false, and any other id as true. Nothing is sent
        // while no config has been stored.
        if (listener != null && config != null) listener.onFacingChanged(config.getCameraId() != 0);
    }

    @Override
    public void onDeviceOpened(boolean success) {
        // If the open fails, the chain stops here and the listener only hears that the surface is
        // not ready. On success, the texture passed is the one kept by startPreview.
        if (success) CameraController.getInstance().requestTexture(texture);
        else if (listener != null) listener.onSurfaceReady(false);
    }

    @Override
    public void onTextureSet(boolean success) {
        if (listener != null) listener.onSurfaceReady(success);
        // The listener learns the surface result before the frame callback is requested, and a
        // failed texture ends the chain.
        if (success) CameraController.getInstance().requestBufferedCallback(callback);
    }

    @Override
    public void onPreviewCallbackSet(boolean success) {
        CameraController.getInstance().requestPreviewStart();
    }

    @Override
    public void onPreviewStarted(boolean success) {
        previewing = success;
        // Focus is reported only when the preview started and the config asks for auto focus. A
        // null config counts as no auto focus.
        focused = success && config != null && config.isAutoFocus();
        notifyPreviewListener();
        notifyAutoFocusListener();
    }

    @Override
    public void onPreviewStopped(boolean success) {
        previewing = false;
        notifyPreviewListener();
    }

    @Override
    public void onFlashOn(boolean success) {
        flashOn = success;
        notifyFlashListener();
    }

    @Override
    public void onFlashOff(boolean success) {
        // A successful switch-off clears the flag. A failed one keeps the old state, so a flash
        // that was on and fails to turn off is still reported as on.
        flashOn = !success && flashOn;
        notifyFlashListener();
    }

    @Override
    public void onReleased(boolean success) {
        // Releasing only clears the flag and does not notify the listener.
        previewing = false;
    }

    @Override
    public void onReconfigured(boolean success) {
        notifyFacingListener();
    }

    @Override
    public void onHolderSet(boolean success) {
    }
}
