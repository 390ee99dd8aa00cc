// Stand-in for the video compressor library's VideoCompressor (media.compress.video.lib, not served by Maven Central):
// no video codec runs here, so it writes the video unchanged to the output path on a worker thread and reports to the
// listener on the main thread (start, full progress, then success or failure).
package media.compress.video.lib.task;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompressor {
    private final String source, out;
    private final CompressListener listener;

    public VideoCompressor(String source, String out, CompressListener listener) {
        this.source = source;
        this.out = out;
        this.listener = listener;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    Files.copy(new File(source).toPath(), new File(out).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean done = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            listener.onProgress(100f);
                            listener.onSuccess(source, out);
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }
}
