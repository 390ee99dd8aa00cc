/*
 * Turns the URIs returned by a picker activity into File objects. onActivityResult accepts only
 * request code 9973 with RESULT_OK and collects either the single data URI or every ClipData item
 * URI. toFiles then maps each URI through resolveFile, and the results are kept in selectedFiles
 * for getFiles and getNonNullFiles to read back. resolveFile builds a filesystem path for
 * external-storage, downloads and media document URIs, and for plain content or file URIs. Content
 * lookups go through getDataColumn, and getFileFromPath turns the final path into a File, or null.
 */
package com.galvovex.hegang.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class FilePicker {
    /**
     * Serves as the Context for resolving URIs in onActivityResult.
     */
    private final Activity activity;
    private boolean allowMultiple;
    /**
     * Stays null until a handled result arrives; an entry is null wherever its URI could not be
     * resolved.
     */
    private File[] selectedFiles;

    public FilePicker(Activity host) {
        this.activity = host;
    }

    /**
     * Returns null for a null array; otherwise slot i holds the result for uris[i], so failed
     * resolutions show up as null slots of the same length array.
     */
    public static File[] toFiles(Context context, Uri[] uris, boolean isRead) {
        if (uris == null) {
            return null;
        } else {
            int numberOfFiles = uris.length;
            File[] files = new File[numberOfFiles];

            for(int i = 0; i < numberOfFiles; ++i) {
                files[i] = resolveFile(context, uris[i], isRead);
            }

            return files;
        }
    }
    /**
     * 通过Uri得到对应的文件
     */
    @SuppressLint("NewApi")
    public static File resolveFile(Context context, Uri uri, boolean isRead) {
        if (uri == null) {
            return null;
        } else {
            // Document URIs are only recognised from KitKat on; earlier devices always take the
            // scheme-based branch below.
            boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
            String path = null;
            if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
                String docId;
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    docId = DocumentsContract.getDocumentId(uri);
                    // The document id is a volume and a relative path joined by a colon, e.g.
                    // "primary:Download/a.pdf" resolves to the external storage directory plus
                    // "/Download/a.pdf", while any other volume name is placed under /storage/.
                    String[] split = docId.split(":");
                    String type = split[0];
                    if ("primary".equals(type)) {
                        return getFileFromPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + split[1],isRead);
                    } else {
                        return getFileFromPath("/storage/" + type + "/" + split[1],isRead);
                    }
                } else {
                    if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        docId = DocumentsContract.getDocumentId(uri);
                        // An id beginning with "raw:" already carries the absolute path after the
                        // prefix, so no provider query is needed.
                        if (docId.startsWith("raw:")) {
                            return getFileFromPath(docId.replaceFirst("raw:", ""),isRead);
                        }

                        // Any other download id must be numeric, otherwise no file is resolved.
                        long downloadId;
                        try {
                            downloadId = Long.parseLong(docId);
                        } catch (NumberFormatException e) {
                            return null;
                        }
                        // The numeric id becomes the last path segment of the public downloads
                        // content URI, whose _data column is then read as the path.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId);
                        return getFileFromPath(getDataColumn(context, contentUri),isRead);
                    }
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        docId = DocumentsContract.getDocumentId(uri);
                        // An id such as "image:37" selects the Images table and row 37; any type
                        // other than image, video or audio yields null.
                        String[] split = docId.split(":");
                        String type = split[0];
                        Uri contentUri;
                        if ("image".equals(type)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        } else {
                            return null;
                        }
                        return getFileFromPath(getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1]))),isRead);
                    }
                }
                // Document URIs from any other authority are not resolved.
                return null;
            } else {
                // For non-document URIs, content URIs are looked up through _data, file URIs use
                // their path directly, and any other scheme leaves path null so the result is
                // null.
                String scheme = uri.getScheme();
                if ("content".equals(scheme)) {
                    path = getDataColumn(context, uri);
                } else if ("file".equals(scheme)) {
                    path = uri.getPath();
                }
                return getFileFromPath(path,isRead);
            }
        }
    }

    /**
     * A null path gives null. When isRead is set, the file is first made readable where possible
     * and rejected if it still cannot be read; any exception is logged and also gives null.
     */
    public static File getFileFromPath(String path, boolean isRead) {
        if (path != null) {
            try {
                File result = new File(path);
                if(isRead){
                    result.setReadable(true);
                    if (!result.canRead()) {
                        return null;
                    }
                }
                return result.getAbsoluteFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the _data column of the first row the URI returns. It gives null when the query yields
     * no cursor or no rows, or when it throws, and the cursor is closed in every case.
     */
    public static String getDataColumn(Context context, Uri uri) {
        String column = "_data";
        Cursor cursor = null;
        String[] projection = new String[]{column};

        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                String value = cursor.getString(columnIndex);
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return null;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false tells the caller this result was not handled here, and selectedFiles is
        // left as it was.
        if (requestCode != 9973 || data == null || resultCode != Activity.RESULT_OK) {
            return false;
        }
        Uri uri = data.getData();
        // A single data URI takes precedence over ClipData. allowMultiple is forwarded as isRead,
        // so the readability check runs only when it is true.
        if (uri != null) {
            this.selectedFiles = toFiles(activity, new Uri[] { uri }, allowMultiple);
            return true;
        }
        // ClipData on an Intent is only available from API 16.
        if (Build.VERSION.SDK_INT < 16) {
            return false;
        }
        ClipData clipData = data.getClipData();
        if (clipData == null) {
            return false;
        }
        int itemCount = clipData.getItemCount();
        if (itemCount <= 0) {
            return false;
        }
        Uri[] uris = new Uri[itemCount];

        for (int i = 0; i < itemCount; i++) {
            uris[i] = clipData.getItemAt(i).getUri();
        }
        this.selectedFiles = toFiles(activity, uris, allowMultiple);
        return true;
    }

    /**
     * Never returns null: before any selection it returns an empty array. With filter true, null
     * entries are dropped; with false, the stored array is copied as is, nulls included.
     */
    public File[] getNonNullFiles(boolean filter) {
        if (selectedFiles == null) {
            return new File[0];
        }
        List<File> files = new ArrayList<>();
        for (File item : selectedFiles) {
            if (!filter || item != null) {
                files.add(item);
            }
        }
        File[] out = new File[files.size()];
        files.toArray(out);
        return out;
    }

    public File[] getFiles() {
        return getNonNullFiles(true);
    }
}
