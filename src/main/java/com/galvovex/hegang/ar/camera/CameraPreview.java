/*
 * Sits between CameraManager and the app's own listeners. startPreview hands the texture, a config
 * and this object, as both the preview-state listener and the camera's per-frame callback, to
 * CameraManager. State events from CameraManager are forwarded to whichever StateListener,
 * ModeListener or PreviewSurfaceListener is set, and each setter stores its listener and then
 * calls the matching notify method on CameraManager. Raw frames go to the FrameCallback with the
 * config's preview width and height.
 */
package com.galvovex.hegang.ar.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.galvovex.hegang.ar.callback.FrameCallback;
import com.galvovex.hegang.ar.camera.manager.CameraManager;
import com.galvovex.hegang.ar.camera.manager.PreviewStateListener;
import com.galvovex.hegangCommon.util.Logger;

public class CameraPreview implements PreviewStateListener, Camera.PreviewCallback {

    private static final String TAG = CameraPreview.class.getSimpleName();
    private StateListener autoFocusListener;
    private StateListener flashListener;
    private PreviewSurfaceListener sizeListener;
    private StateListener previewListener;
    private ModeListener facingListener;
    /**
     * Created with defaults on the first startPreview and passed to CameraManager on every call.
     */
    private CameraConfig cameraConfig;
    private SurfaceTexture surfaceTexture;
    private FrameCallback frameCallback;

    private Camera.Size previewSize;

    public void startPreview(SurfaceTexture texture, PreviewSurfaceListener listener) {
        sizeListener = listener;

        surfaceTexture = texture;

        if (cameraConfig == null) {
            cameraConfig = new CameraConfig();
        }

        CameraManager.getInstance().startPreview(cameraConfig, surfaceTexture, this, this);
    }

    /**
     * Sets the preview listener.
     *
     * @param listener Preview listener instance.
     */
    public void setPreviewListener(StateListener listener) {
        previewListener = listener;
        CameraManager.getInstance().notifyPreviewListener();
    }

    @Override
    public void onAutoFocus(boolean isFocused) {
        if (autoFocusListener != null) {
            autoFocusListener.onResult(isFocused);
        }
    }

    @Override
    public void onSurfaceReady(boolean isValid) {
        // Nothing is reported before startPreview, since both the size listener and the config are
        // set there.
        if (sizeListener != null && cameraConfig != null) {
            sizeListener.onPreviewReady(isValid, surfaceTexture, cameraConfig.getPreviewWidth(),
                    cameraConfig.getPreviewHeight());
        }
    }

    @Override
    public void onFacingChanged(boolean isFront) {
        if (facingListener != null && cameraConfig != null) {
            // The second argument is true only when the configured camera id is 0.
            facingListener.onModeChanged(isFront, cameraConfig.getCameraId() == 0);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Logger.warn(TAG, "onPreviewFrame");
        if (frameCallback != null) {
            frameCallback.onFrame(data, cameraConfig.getPreviewWidth(), cameraConfig.getPreviewHeight());
        }

        try {
            if (previewSize == null) {
                previewSize = camera.getParameters().getPreviewSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFlashState(boolean isOn) {
        if (flashListener != null) {
            flashListener.onResult(isOn);
        }
    }

    public void setAutoFocusListener(StateListener listener, boolean isFreezeAutoFocus) {
        autoFocusListener = listener;
        CameraManager.getInstance().notifyAutoFocusListener();
    }

    public void setFlashListener(StateListener listener) {
        flashListener = listener;
        CameraManager.getInstance().notifyFlashListener();
    }

    public void setFacingListener(ModeListener listener) {
        facingListener = listener;
        CameraManager.getInstance().notifyFacingListener();
    }

    @Override
    public void onPreviewState(boolean isValid) {
        if (previewListener != null) {
            previewListener.onResult(isValid);
        }
    }

    /**
     * Can be set at any time; frames arriving while it is null are dropped.
     */
    public void setFrameCallback(FrameCallback callback) {
        this.frameCallback = callback;
    }
}
