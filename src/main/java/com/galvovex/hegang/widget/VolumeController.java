/*
 * Listens for the system volume-changed broadcast through a receiver registered on the application
 * context. On each broadcast it reads the current music-stream volume and passes it to the
 * listener. The registered flag makes a repeated register or unregister call do nothing.
 */
package com.galvovex.hegang.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

/** Tells a listener the media volume each time it changes, between register() and unregister(). */
public class VolumeController {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface OnVolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private OnVolumeChangeListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Whichever stream the broadcast concerns, the listener gets the music stream's
            // current volume.
            if (listener != null && VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                listener.onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    };
    private boolean registered;

    public VolumeController(Context context) {
        // The application context outlives any activity, so holding it here does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
        this.listener = listener;
    }

    public void register() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(VOLUME_CHANGED_ACTION);
            // From API 33 (Tiramisu), the call also passes a flag saying whether the receiver is
            // exported; older versions use the overload without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
