package com.galvovex.hegang.ar.callback;

/**
 * callback for camera video frame
 *
 */
public interface FrameCallback {
    /**
     * Called with the raw preview bytes plus the preview width and height read from the config,
     * not from the buffer itself.
     */
    public void onFrame(byte[] rawData, int width, int height);
}
