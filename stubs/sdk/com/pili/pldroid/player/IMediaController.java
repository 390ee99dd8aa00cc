// Stand-in for the Qiniu PLDroidPlayer SDK (vendor SDK, not served by Maven Central): a media controller bar driving the player.
package com.pili.pldroid.player;

public interface IMediaController {
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();

        int getBufferPercentage();
    }

    void setMediaPlayer(MediaPlayerControl player);
}
