/*
 * Stores strings, Serializable objects and bitmaps as files under the app cache directory, one
 * file per key, named from the key's hash. Every put form turns its value into bytes and goes
 * through write, which adds the expiry in front. Every get form goes through read, which strips
 * the expiry and deletes an expired file. One instance is shared, and read, write, remove and
 * clear are synchronized on it, so file access through it runs one call at a time.
 */
package com.galvovex.hegang.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Key/value file cache in the app's cache folder. Every get/put form reads and writes the same
 * file per key: 8 bytes of expiry time (0 = never), then the value's bytes.
 */
public class CacheManager {
    private static CacheManager instance;
    private final File dir;

    private CacheManager(Context context) {
        // The application context is taken so the shared instance does not hold on to an Activity.
        dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        dir.mkdirs();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass. get and init below are other names for this.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public static CacheManager init(Context context) {
        return getInstance(context);
    }

    private File file(String key) {
        try {
            // The key's MD5 digest, in hex, names the file, so any key string maps to a legal file
            // name. If the digest cannot be made, the key's hashCode is used instead.
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, new java.math.BigInteger(1, md5).toString(16));
        } catch (Exception e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    private synchronized void write(String key, byte[] value, int saveSeconds) {
        // saveSeconds of 0 or below stores 0, meaning no expiry. For example, 60 at time T ms
        // stores T + 60000.
        long expiry = saveSeconds > 0 ? System.currentTimeMillis() + saveSeconds * 1000L : 0;
        dir.mkdirs();
        // Any write error is swallowed, so callers get no sign that the value was not stored.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(ByteBuffer.allocate(8).putLong(expiry).array());
            out.write(value);
        } catch (Exception ignored) {
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            // The whole file is read into memory. The loop repeats because one read may return
            // fewer bytes than asked, and it stops early at end of file.
            byte[] all = new byte[(int) f.length()];
            int n = 0;
            while (n < all.length) {
                int r = in.read(all, n, all.length - n);
                if (r < 0) break;
                n += r;
            }
            // A file shorter than 8 bytes makes this throw, and the catch turns that into null.
            long expiry = ByteBuffer.wrap(all, 0, 8).getLong();
            // Expiry is only checked when a key is read; an expired file is deleted at that point.
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                f.delete();
                return null;
            }
            byte[] value = new byte[all.length - 8];
            System.arraycopy(all, 8, value, 0, value.length);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    public void put(String key, String value, int saveSeconds) {
        // A null String removes the key instead of storing anything.
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8), saveSeconds);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getAsString(String key) {
        byte[] value = read(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public String getString(String key) {
        return getAsString(key);
    }

    /**
     * The value under key as it was put: a String, or the object for a Serializable.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        byte[] value = read(key);
        // A value starting with 0xAC 0xED, the stream header that ObjectOutputStream writes, is
        // read back as an object. Anything else is decoded as UTF-8 text.
        if (value != null && value.length > 1 && value[0] == (byte) 0xAC && value[1] == (byte) 0xED) {
            return (T) getAsObject(key);
        }
        return (T) (value == null ? null : new String(value, StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveSeconds) {
        // If serialising fails, for example on a field that is not serialisable, the error is
        // swallowed and nothing is written.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray(), saveSeconds);
        } catch (Exception ignored) {
        }
    }

    public Object getAsObject(String key) {
        byte[] value = read(key);
        if (value == null) {
            return null;
        }
        // Bytes that are not a serialised object, or whose class cannot be loaded, give null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, Bitmap value) {
        put(key, value, -1);
    }

    public void put(String key, Bitmap value, int saveSeconds) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray(), saveSeconds);
    }

    public Bitmap getAsBitmap(String key) {
        byte[] value = read(key);
        return value == null ? null : BitmapFactory.decodeByteArray(value, 0, value.length);
    }

    public synchronized boolean remove(String key) {
        // Returns false when there was no file for the key.
        return file(key).delete();
    }

    public synchronized void clear() {
        // Deletes every file in the folder, whatever key it was written for. listFiles gives null
        // when the folder is missing, which is why it is checked.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
