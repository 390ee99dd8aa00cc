/*
 * Static helpers that fit a CameraConfig to what the camera hardware supports. configureParameters
 * picks a supported preview size and picture size with selectSize and a supported frame rate with
 * selectFrameRate, writes them back into the config, and sets NV21 as the preview format when
 * available. Each search runs once in the configured direction and, if nothing qualifies, once
 * more in the opposite direction; when no size fits either way the config keeps its requested
 * size.
 */
package com.galvovex.hegang.ar.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;

import java.util.Collections;
import java.util.List;

public class CameraUtils {
    /**
     * Reads the facing of the camera with the given id.
     */
    public static final boolean isBackCamera(int cameraId) {
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        if (info.facing == CameraInfo.CAMERA_FACING_BACK) {
            return true;
        }

        return false;
    }

    /**
     * Returns null when the camera reports no preview sizes, which leaves the requested size in
     * the config.
     */
    private static Size findPreviewSize(Parameters cameraParameters, int previewWidth, int previewHeight,
            boolean useAspectRatio, double aspectRatioTolerance, boolean isAscendingSort) {
        if (cameraParameters == null) {
            return null;
        }

        List<Size> previewSizeList = cameraParameters.getSupportedPreviewSizes();
        if (previewSizeList == null) {
            return null;
        }

        // Prefer the exact provided (or default) size.
        Size result = selectSize(previewSizeList, previewWidth, previewHeight, useAspectRatio, aspectRatioTolerance,
                isAscendingSort);
        if (result == null) {
            // Couldn't find anything that matches the provided (or default) size.
            // Use the next best.
            result = selectSize(previewSizeList, previewWidth, previewHeight, useAspectRatio, aspectRatioTolerance,
                    !isAscendingSort);
        }

        return result;
    }

    public static void configureParameters(CameraConfig cameraConfig, Parameters cameraParameters) {
        // Validate preview size.
        Size previewSize = findPreviewSize(cameraParameters, cameraConfig.getPreviewWidth(),
                cameraConfig.getPreviewHeight(), cameraConfig.isKeepAspectRatio(), cameraConfig.getAspectTolerance(),
                cameraConfig.isPreviewSortAscending());
        if (previewSize != null) {
            cameraConfig.setPreviewWidth(previewSize.width);
            cameraConfig.setPreviewHeight(previewSize.height);
        }

        Size captureSize = findPictureSize(cameraParameters, cameraConfig.getPictureWidth(), cameraConfig.getPictureHeight(),
                cameraConfig.isKeepAspectRatio(), cameraConfig.getAspectTolerance(), cameraConfig.isPictureSortAscending());
        if (captureSize != null) {
            cameraConfig.setPictureWidth(captureSize.width);
            cameraConfig.setPictureHeight(captureSize.height);
        }

        // Validate frame rate.
        int previewFrameRate = findFrameRate(cameraParameters, cameraConfig.getFrameRate(),
                cameraConfig.isPreferHigherRate());
        // NV21 is set only on the parameters; the config has no format field.
        if (cameraParameters.getSupportedPreviewFormats().contains(ImageFormat.NV21)) {
            cameraParameters.setPreviewFormat(ImageFormat.NV21);
        }
        cameraConfig.setFrameRate(previewFrameRate);
    }

    private static Size findPictureSize(Parameters cameraParameters, int captureWidth, int captureHeight,
            boolean useAspectRatio, double aspectRatioTolerance, boolean isAscendingSort) {
        if (cameraParameters == null) {
            return null;
        }

        List<Size> captureSizeList = cameraParameters.getSupportedPictureSizes();
        if (captureSizeList == null) {
            return null;
        }

        // Prefer the exact provided (or default) size.
        Size result = selectSize(captureSizeList, captureWidth, captureHeight, useAspectRatio, aspectRatioTolerance,
                isAscendingSort);
        if (result == null) {
            // Couldn't find anything that matches the provided (or default) size.
            // Use the next best.
            result = selectSize(captureSizeList, captureWidth, captureHeight, useAspectRatio, aspectRatioTolerance,
                    !isAscendingSort);
        }

        return result;
    }

    /**
     * Sorts sizeList in place by width, then returns the first size on the allowed side of the
     * target width whose width/height ratio is within the tolerance, or null. Example with target
     * 1280x720, descending and sizes 1920x1080, 1280x720, 640x480: 1920 is skipped as too wide and
     * 1280x720 (ratio 1.778) matches. Ascending with 640x480, 1280x960, 1920x1080: 640 is skipped
     * as too narrow, 1280x960 (1.333) misses the ratio, and 1920x1080 is chosen.
     */
    private static Size selectSize(List<Size> sizeList, int previewWidth, int previewHeight, boolean useAspectRatio,
            double aspectRatioTolerance, boolean isAscendingSort) {
        Size result = null;
        double targetAspectRatio = previewWidth / (double) previewHeight;

        Collections.sort(sizeList, new SizeComparator(isAscendingSort));

        for (Size s : sizeList) {
            // Ascending: skip sizes narrower than the target; descending: skip wider ones.
            if ((isAscendingSort && (s.width < previewWidth)) || (!isAscendingSort && (s.width > previewWidth))) {
                continue;
            }

            // If we don't what kind of size to use, then just use this one.
            if (!useAspectRatio) {
                result = s;
                break;
            }

            double ratio = s.width / (double) s.height;

            // Don't use this size if it doesn't match the aspect ratio.
            if (Math.abs((ratio - targetAspectRatio)) > aspectRatioTolerance) {
                continue;
            }

            result = s;
            break;
        }

        return result;
    }

    /**
     * A null list keeps the requested rate. selectFrameRate returns 0 when nothing qualifies,
     * which triggers a second pass in the other direction.
     */
    private static int findFrameRate(Parameters cameraParameters, int defaultFrameRate, boolean useHighestFrameRate) {
        List<Integer> frameRateList = cameraParameters.getSupportedPreviewFrameRates();
        if (frameRateList == null) {
            return defaultFrameRate;
        }

        // Prefer the exact provided (or default) frame rate.
        int result = selectFrameRate(frameRateList, defaultFrameRate, useHighestFrameRate);
        if (result == 0) {
            // Couldn't find anything that matches the provided (or default) frame rate.
            // Use the next best.
            result = selectFrameRate(frameRateList, defaultFrameRate, !useHighestFrameRate);
        }

        return result;
    }

    /**
     * An exact match wins outright. Otherwise the list is sorted in place, reversed when not
     * preferring higher rates, and the loop keeps the last qualifying entry without breaking. With
     * rates 15, 24, 60 and a default of 30: preferring higher, the order is 15, 24, 60, both lower
     * rates are skipped and 60 is returned; not preferring higher, the order is 60, 24, 15, 60 is
     * skipped and the result ends at 15.
     */
    private static int selectFrameRate(List<Integer> frameRateList, int defaultFrameRate, boolean useHighestFrameRate) {
        if (frameRateList.contains(defaultFrameRate)) {
            return defaultFrameRate;
        }

        Collections.sort(frameRateList);

        if (!useHighestFrameRate) {
            Collections.reverse(frameRateList);
        }

        int result = 0;
        for (Integer i : frameRateList) {
            if ((useHighestFrameRate && (i < defaultFrameRate)) || (!useHighestFrameRate && (i > defaultFrameRate))) {
                continue;
            }

            result = i;
        }

        return result;
    }

    /*
     * Initializes the most appropriate focus mode supported.
     */
    public static void setContinuousFocus(Parameters cameraParameters) {
        List<String> focusModeList = cameraParameters.getSupportedFocusModes();
        if (focusModeList.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            cameraParameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (focusModeList.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModeList.contains(Parameters.FOCUS_MODE_AUTO)) {
            cameraParameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
        }
    }
}
