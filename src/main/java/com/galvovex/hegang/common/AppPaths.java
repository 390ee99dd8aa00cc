/*
 * Collects the app's file work under rootDir. The getFile and saveFile overloads that take a type
 * ignore it and always use rootDir. The stream helpers copy in 8 KB steps, and callers keep
 * ownership of the streams they pass in. unpackTemplate extracts the page-template zip with copies
 * made by saveToFile. getCacheSize and formatSize turn Glide's image cache into a readable size.
 * Write and read failures come back as false, null or -1 instead of as exceptions.
 */
package com.galvovex.hegang.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.galvovex.hegang.util.PathConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's storage folder (downloads, placeholder images, cached columns, the page template)
 * and the file helpers that read and write in it.
 */
public class AppPaths {

    /** The one folder every downloaded or cached file of the app lives in. */
    public static final String rootDir = PathConstants.cacheDir;
    /** Storage type of the cached column files (all of them live under rootDir). */
    public static final int FILE_TYPE = 0;
    /**
     * Only set here, through setPicturePath. Nothing in this class reads it.
     */
    public static String picturePath;

    public static boolean isStorageReady() {
        File dir = new File(rootDir);
        // True when the folder already exists or could be created now.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static File getInternalDir(Context context) {
        return context.getFilesDir();
    }

    public static String getTemplateDir() {
        return rootDir + File.separator + "FounderReader" + File.separator + "localClientTemplate";
    }

    public static void setPicturePath(String path) {
        picturePath = path;
    }

    /**
     * The type argument is not used. The file is always resolved under rootDir.
     */
    public static File getFile(Context context, String dir, String name, int type) {
        return getFile(context, dir, name, rootDir);
    }

    public static File getFile(Context context, String dir, String name, String root) {
        // This builds root/dir/name without creating anything. A dir that is empty still leaves a
        // separator after root.
        return new File(root + File.separator + dir, name);
    }

    public static boolean saveFile(Context context, String dir, String name, byte[] data, int type) {
        return saveFile(context, dir, name, data, rootDir);
    }

    public static boolean saveFile(Context context, String dir, String name, byte[] data, String root) {
        File file = getFile(context, dir, name, root);
        // The result of mkdirs is ignored. A folder that cannot be created shows up as an
        // IOException on open, which returns false.
        file.getParentFile().mkdirs();
        // An existing file is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the stream to dir/name; null when it cannot be written. */
    public static File saveToFile(String dir, String name, InputStream in) {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The input stream is read to its end but not closed here, since the caller owns it.
            // For a ZipInputStream, "end" means the end of the current entry.
            copy(in, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean saveStringToFile(String text, String path, boolean replace) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        // With replace false the text is appended to the file; with replace true the file is
        // rewritten.
        try (OutputStream out = new FileOutputStream(file, !replace)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The whole file is read into memory and decoded as UTF-8.
            return new String(readStream(in), "UTF-8");
        } catch (IOException e) {
            // A missing file also lands here, because FileNotFoundException is an IOException.
            return null;
        }
    }

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Unpacks localTemplate.zip (saved in rootDir, or in the internal folder without storage
     * permission) into dir, with the font (when given) beside it. -1 when it fails.
     */
    public static int unpackTemplate(Context context, String dir, int type, InputStream font) {
        // The zip is taken from rootDir first and from the app's internal files folder only when
        // none is found there.
        File zip = new File(rootDir, "localTemplate.zip");
        if (!zip.exists()) {
            zip = new File(getInternalDir(context), "localTemplate.zip");
        }
        int count = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(dir, e.getName());
                // Entries are compared by canonical paths. An entry whose path leaves dir, such as
                // "../x", fails the prefix test and is skipped without being counted.
                String base = new File(dir).getCanonicalPath() + File.separator;
                if (!out.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (e.isDirectory()) {
                    out.mkdirs();
                } else {
                    // saveToFile reads only up to the end of the current entry, so the next
                    // getNextEntry goes on with the following file.
                    saveToFile(out.getParent(), out.getName(), in);
                    // Only file entries count. Directories and skipped entries do not.
                    count++;
                }
            }
            // The font is written after all entries, so it replaces a font.ttf that came in the
            // zip.
            if (font != null) {
                saveToFile(dir, "font.ttf", font);
            }
            return count;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static long getCacheSize(Glide glide) {
        // Measures Glide's photo cache folder for the context the Glide instance holds.
        return sizeOf(Glide.getPhotoCacheDir(glide.getContext()));
    }

    private static long sizeOf(File file) {
        // A missing folder counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a folder that cannot be read, and that folder then adds
        // nothing.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** e.g. 0B, 12.0KB, 3.5MB, 1.2GB */
    public static String formatSize(long size) {
        // Sizes below 1024 stay whole bytes, so 500 gives "500B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int i = -1;
        // Each pass divides by 1024 and moves one unit up, so 1536 gives "1.5KB" and 3670016 gives
        // "3.5MB". The loop stops at TB, so larger sizes stay in TB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Locale.US keeps the decimal point a dot on every device.
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
