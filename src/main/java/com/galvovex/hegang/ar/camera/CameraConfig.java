/*
 * Holds the requested camera settings that CameraDevice.configure applies to the hardware. When
 * adjustSize is set, CameraUtils.configureParameters overwrites the preview size, picture size and
 * frame rate here with values the camera supports, so after configuring, the getters return what
 * was actually chosen rather than what was asked for.
 */
package com.galvovex.hegang.ar.camera;

/**
 * config for camera parameters
 *
 */
public class CameraConfig {
    private int cameraId = 0;

    private boolean adjustSize = true;
    private boolean keepAspectRatio = true;
    /**
     * Largest allowed absolute difference between width/height ratios; 1280/720 is about 1.778, so
     * a 1920x1080 size (1.778) matches and 640x480 (1.333) does not.
     */
    private double aspectTolerance = 0.05;

    private int previewWidth = 1280;
    private int previewHeight = 720;
    /**
     * False makes the size search start from the widest size no wider than the requested width;
     * true starts from the narrowest size at least that wide.
     */
    private boolean previewSortAscending = false;

    private int frameRate = 30;
    private boolean preferHigherRate = false;

    private boolean autoFocus = true;
    /**
     * Passed straight to the camera's display orientation, in degrees.
     */
    private int orientation = 90;

    private int pictureWidth = 1280;
    private int pictureHeight = 720;
    private boolean pictureSortAscending = true;

    /**
     * Sets the current camera id.
     *
     * @param cameraId New camera id.
     */
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Gets the current camera id.
     */
    public int getCameraId() {
        return cameraId;
    }

    /**
     * Gets the current camera preferred frame rate.
     */
    public int getFrameRate() {
        return frameRate;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isAdjustSize() {
        return adjustSize;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public boolean isPreferHigherRate() {
        return preferHigherRate;
    }

    public boolean isKeepAspectRatio() {
        return keepAspectRatio;
    }

    public boolean isPictureSortAscending() {
        return pictureSortAscending;
    }

    public boolean isPreviewSortAscending() {
        return previewSortAscending;
    }

    public double getAspectTolerance() {
        return aspectTolerance;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setPictureHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
