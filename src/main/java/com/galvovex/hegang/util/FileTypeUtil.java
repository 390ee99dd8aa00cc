package com.galvovex.hegang.util;

import java.net.URLConnection;

public class FileTypeUtil {

    /** MIME type from the file name at the end of url (e.g. image/jpeg), null when unknown. */
    public static String getMIMETypeFromUrl(String url) {
        // The query is cut off, so "a.jpg?w=100" is judged by "a.jpg".
        return url == null ? null : URLConnection.guessContentTypeFromName(url.split("\\?")[0]);
    }
}
