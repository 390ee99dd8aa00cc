// Stand-in for the Getui push SDK's PushManager (vendor SDK, not served by Maven Central).
// There is no push server behind it. The client id is made once on this device (random, kept in
// SharedPreferences). initialize() turns push on and tells the registered intent service the
// client id by starting it; turnOn/turnOff/stopService set the push state. Nothing blocks or
// throws.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui_push";
    private static final PushManager instance = new PushManager();

    private Class<?> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized String getClientid(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences p = prefs(context);
        String id = p.getString("cid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("cid", id).apply();
        }
        return id;
    }

    /**
     * pushService is ignored and no push service is started. In Getui this argument names the
     * app's custom push service.
     */
    public void initialize(Context context, Class<?> pushService) {
        prefs(context).edit().putBoolean("on", true).apply();
        deliverClientId(context);
    }

    public void registerPushIntentService(Context context, Class<?> service) {
        intentService = service;
        deliverClientId(context);
    }

    private void deliverClientId(Context context) {
        if (intentService == null || !isPushTurnedOn(context)) {
            return;
        }
        Intent intent = new Intent(context, intentService);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context));
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // not allowed to start services now (background): the id is asked for again later
        }
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("on", true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("on", false).apply();
    }

    public void stopService(Context context) {
        turnOffPush(context);
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("on", false);
    }
}
