/*
 * Receives the surface validity, the texture, and the configured preview width and height.
 */
package com.galvovex.hegang.ar.camera;

import android.graphics.SurfaceTexture;

public interface PreviewSurfaceListener {
    void onPreviewReady(boolean preview, SurfaceTexture texture, int width, int height);
}
