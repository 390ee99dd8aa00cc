package com.galvovex.hegang.ar.camera;

/**
 * callback for mode related
 *
 */
public interface ModeListener {
    /**
     * The second flag is true only when the configured camera id is 0.
     */
    void onModeChanged(boolean front, boolean back);
}
