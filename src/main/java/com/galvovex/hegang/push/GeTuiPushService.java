package com.galvovex.hegang.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs its connection in (named to PushManager.initialize); the messages
 * themselves reach GeTuiIntentService.
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be started, never bound.
        return null;
    }
}
