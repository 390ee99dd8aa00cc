// Stand-in for SiliCompressor's MediaController (com.iceteck.silicompressorr, not served by Maven Central): only its
// progress callback type is used.
package com.iceteck.silicompressorr.videocompression;

public class MediaController {
    public interface CompressProgressListener {
        void onProgress(float percent);
    }
}
