package com.galvovex.hegang.ar.camera.manager;

/** States the camera reports to the preview. */
public interface PreviewStateListener {
    void onAutoFocus(boolean isFocused);

    void onSurfaceReady(boolean isValid);

    /**
     * isFront is true for every camera id other than 0.
     */
    void onFacingChanged(boolean isFront);

    void onFlashState(boolean isOn);

    void onPreviewState(boolean isValid);
}
