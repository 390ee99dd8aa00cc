package com.galvovex.hegang.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceIdGenerator {

    /**
     * Seeded from the current second mod 100000 (0–99999), so a new process starts elsewhere than
     * the last one.
     */
    private static final AtomicInteger nextId = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000));
    private final Context context;

    public DeviceIdGenerator(Context context) {
        this.context = context;
    }

    /** ANDROID_ID, or an id built from the device's build data when there is none. */
    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && id.length() > 0) {
            return id;
        }
        // A name-based (MD5) UUID of the build fields. It is stable across calls, and every device
        // of the same build shares it.
        return UUID.nameUUIDFromBytes((Build.BOARD + Build.BRAND + Build.DEVICE + Build.MODEL + Build.PRODUCT).getBytes()).toString();
    }

    /** A new id each call (for notifications). */
    public static int generateId() {
        // Atomic, so concurrent callers never get the same id.
        return nextId.incrementAndGet();
    }
}
