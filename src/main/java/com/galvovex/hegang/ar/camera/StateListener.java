/*
 * Single boolean result used for focus, flash and preview state events.
 */
package com.galvovex.hegang.ar.camera;

public interface StateListener {
    void onResult(boolean success);
}
