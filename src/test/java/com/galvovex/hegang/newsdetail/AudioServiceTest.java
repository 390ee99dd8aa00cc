/*
 * Robolectric test of AudioService, driven by sticky AudioPlayerEvents posted on the default
 * EventBus: play, pause, switch to the next track and kill. ShadowMediaPlayer is given a duration
 * for each URL. The test then checks the service's static mediaPlayer and curAudioUrl, and the
 * sticky AudioDurationEvent whose duration is formatted as minutes and seconds.
 */
package com.galvovex.hegang.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.hegang.newsdetail.model.AudioDurationEvent;
import com.galvovex.hegang.newsdetail.model.AudioPlayerEvent;
import com.galvovex.hegang.newsdetail.service.AudioService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The article's audio, driven by the detail page's EventBus events, through the platform MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    /**
     * Registers a fake media source so that preparing this URL succeeds and reports durationMs;
     * the 0 is the shadow's preparation delay.
     */
    private static void audio(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    private static AudioPlayerEvent event() {
        return new AudioPlayerEvent();
    }

    @Test
    public void playPauseNextAndKill() {
        String first = "https://media-host.example/audio/heat.mp3", second = "https://media-host.example/audio/snow.mp3";
        // 125000 ms is 125 s, or 2 min 5 s, expected as "02:05"; 61000 ms gives "01:01".
        audio(first, 125000);
        audio(second, 61000);
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class).create();

        AudioPlayerEvent play = event();               // what the detail page posts for its article audio
        play.isNewDetail = true;
        play.audioUrl = first;
        EventBus.getDefault().postSticky(play);
        // Preparing and starting run on the main looper, so it is idled before the duration and
        // playing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        AudioDurationEvent started = EventBus.getDefault().getStickyEvent(AudioDurationEvent.class);
        assertEquals("02:05", started.duration);
        assertTrue(AudioService.mediaPlayer.isPlaying());

        AudioPlayerEvent pause = event();
        pause.isStop = true;
        EventBus.getDefault().postSticky(pause);
        // This assert follows the post directly, showing that the pause takes effect without
        // idling the looper.
        assertFalse(AudioService.mediaPlayer.isPlaying());

        AudioPlayerEvent next = event();
        next.isNext = true;
        next.audioUrl = second;
        EventBus.getDefault().postSticky(next);
        shadowOf(Looper.getMainLooper()).idle();
        // The next event replaces the current URL and prepares the second track, whose duration
        // replaces the sticky event.
        assertEquals(second, AudioService.curAudioUrl);
        assertEquals("01:01", EventBus.getDefault().getStickyEvent(AudioDurationEvent.class).duration);
        assertTrue(AudioService.mediaPlayer.isPlaying());

        AudioPlayerEvent kill = event();
        kill.isKill = true;
        EventBus.getDefault().postSticky(kill);
        // Killing posts a duration event flagged isKill, and the service stops itself; destroy
        // then ends the controller's lifecycle.
        assertTrue(EventBus.getDefault().getStickyEvent(AudioDurationEvent.class).isKill);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }
}
