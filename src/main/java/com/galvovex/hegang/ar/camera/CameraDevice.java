/*
 * Wraps one android.hardware.Camera behind a lazily created singleton that release clears, so the
 * next getInstance yields a fresh object with no camera. open must succeed before the other
 * methods are useful; each method reports success as a boolean, and most catch any exception,
 * including the one raised when no camera is open, and return false. configure first lets
 * CameraUtils fit the config to the hardware and then applies it in one setParameters call.
 */
package com.galvovex.hegang.ar.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.view.SurfaceHolder;

import com.galvovex.hegangCommon.util.Logger;

class CameraDevice {
    private static final String TAG = "g";

    private Camera camera = null;
    /**
     * Remembered from open so the flash methods can check which way the camera faces.
     */
    private int cameraId = 0;

    // Singleton instance; cleared when the camera is released.
    private static volatile CameraDevice instance = null;

    private CameraDevice() {

    }

    public static CameraDevice getInstance() {
        if (instance == null) {
            synchronized (CameraDevice.class) {
                if (instance == null) {
                    instance = new CameraDevice();
                }
            }
        }

        return instance;
    }

    /**
     * Destroys the singleton instance.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Tries up to three times, sleeping 50 ms after each failure; an interrupted sleep still
     * counts as an attempt. Returns false after the third failure.
     */
    public boolean open(CameraConfig config) {
        boolean success = false;
        int attempts = 0;

        while (attempts < 3) {
            try {
                camera = Camera.open(config.getCameraId());
                cameraId = config.getCameraId();
                success = true;
                break;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // Releases whatever camera the field still holds before retrying.
                    if (camera != null) {
                        camera.release();
                    }
                    Thread.sleep(50);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                ++attempts;
            }
        }

        return success;
    }

    /**
     * CameraUtils writes supported sizes and rate back into config before they are copied into the
     * parameters, so the caller's config object ends up holding the values applied. All changes
     * reach the camera in the single setParameters call at the end; any exception, such as one for
     * an unsupported value, returns false.
     */
    public boolean configure(CameraConfig config) {
        try {
            Parameters cameraParameters = camera.getParameters();

            if (config.isAdjustSize()) {
                CameraUtils.configureParameters(config, cameraParameters);
            }

            cameraParameters.setPreviewSize(config.getPreviewWidth(), config.getPreviewHeight());
            cameraParameters.setPreviewFrameRate(config.getFrameRate());

            cameraParameters.setPictureSize(config.getPictureWidth(), config.getPictureHeight());

            if (config.isAutoFocus()) {
                CameraUtils.setContinuousFocus(cameraParameters);
            }

            camera.setDisplayOrientation(config.getOrientation());
            camera.setParameters(cameraParameters);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Also clears the singleton, so a holder of this object must fetch a new one through
     * getInstance before reopening.
     */
    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }

        clearInstance();
    }

    public boolean startPreview() {
        Logger.warn(TAG, "startPreview !!!");
        boolean success = true;

        try {
            camera.startPreview();
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        return success;
    }

    public boolean stopPreview() {
        Logger.warn(TAG, "stopPreview");
        boolean success = true;

        try {
            camera.stopPreview();
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        return success;
    }

    public boolean setTexture(SurfaceTexture args) {
        boolean success = true;

        try {
            camera.setPreviewTexture(args);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    public boolean setHolder(SurfaceHolder args) {
        boolean success = true;

        try {
            camera.setPreviewDisplay(args);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    public boolean setPreviewCallback(PreviewCallback callback) {
        if (camera == null) {
            return false;
        }

        camera.setPreviewCallback(callback);

        return true;
    }

    /**
     * Sizes buffers from the preview size the camera reports, not from the config. NV21 uses 12
     * bits per pixel, so 1280x720 gives 1280*720*12/8 = 1,382,400 bytes; three such buffers are
     * queued for the callback to fill. Returns false without touching anything when no camera is
     * open.
     */
    public boolean setBufferedCallback(PreviewCallback callback) {
        boolean success = true;

        if (camera == null) {
            success = false;
        } else {
            camera.setPreviewCallbackWithBuffer(callback);
            Size par = camera.getParameters().getPreviewSize();

            int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
            int byteSize = (par.width * par.height * bitsPerPixel) / 8;

            for (int i = 0; i < 3; i++) {
                camera.addCallbackBuffer(new byte[byteSize]);
            }
        }

        return success;
    }

    /**
     * Only acts on a back-facing camera and returns true only when it actually changes the mode,
     * so a flash already off, a front camera or any exception yields false.
     */
    public boolean turnFlashOff() {
        boolean success = false;

        try {
            boolean isBackCamera = CameraUtils.isBackCamera(cameraId);
            if (isBackCamera) {
                Camera.Parameters params = camera.getParameters();
                if (!Parameters.FLASH_MODE_OFF.equals(params.getFlashMode())) {
                    params.setFlashMode(Parameters.FLASH_MODE_OFF);
                    camera.setParameters(params);
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    public boolean turnTorchOn() {
        boolean success = false;

        try {
            boolean isBackCamera = CameraUtils.isBackCamera(cameraId);
            if (isBackCamera) {
                Camera.Parameters params = camera.getParameters();
                if (!Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {
                    params.setFlashMode(Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(params);
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }
}
