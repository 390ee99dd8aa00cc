// Stand-in for the video compressor library's CompressListener (media.compress.video.lib, not served by Maven Central).
package media.compress.video.lib.task;

public interface CompressListener {
    void onStart();

    void onSuccess(String source, String out);

    void onFail();

    void onProgress(float rate);
}
