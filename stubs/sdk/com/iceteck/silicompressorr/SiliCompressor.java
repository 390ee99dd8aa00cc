// Stand-in for SiliCompressor (com.iceteck.silicompressorr, not served by Maven Central): no video codec runs here,
// so "compressing" writes the video unchanged into the destination folder and reports full progress.
package com.iceteck.silicompressorr;

import android.content.Context;

import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SiliCompressor {
    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate,
                                MediaController.CompressProgressListener listener) throws URISyntaxException {
        // Unlike SiliCompressor, which re-encodes the video, this copies it unchanged and ignores
        // outWidth, outHeight and bitrate.
        File source = new File(videoFilePath);
        File out = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try {
            Files.copy(source.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return null;
        }
        if (listener != null) listener.onProgress(100f);
        return out.getAbsolutePath();
    }
}
