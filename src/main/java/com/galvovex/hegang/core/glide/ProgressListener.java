/*
 * Callback receiving the cumulative bytes read, the expected length and whether the stream has
 * ended.
 */
package com.galvovex.hegang.core.glide;

public interface ProgressListener {
    void onProgress(long bytesRead, long expectedLength, boolean done);
}
