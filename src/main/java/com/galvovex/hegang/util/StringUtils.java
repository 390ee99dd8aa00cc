/*
 * Small static text and URL helpers: null-tolerant checks and conversions, query parsing, a JSON
 * share result, text-to-speech sentence splitting, URL dispatch to a WebView or the system,
 * clipboard copy and random strings. The methods are independent and keep no state, and several
 * build on isEmpty and isBlank.
 */
package com.galvovex.hegang.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        // trim() drops every leading and trailing character at or below the space, so "\t\n "
        // counts as blank.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNumeric(String s) {
        // Only an optional minus and digits pass: "-12" is true, while "+12", "1.5" and " 12" are
        // false; the length is not bounded, so a passing string may not fit an int.
        return !isEmpty(s) && s.matches("-?\\d+");
    }

    public static int toInt(Object o) {
        try {
            // String.valueOf(null) gives "null", which fails to parse and so yields 0; " 42 "
            // gives 42, and "3000000000" overflows int and yields 0.
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Text for display: never null, no surrounding white space. */
    public static String formatText(String s) {
        return s == null ? "" : s.trim();
    }

    public static boolean isUrl(String s) {
        return !isBlank(s) && (URLUtil.isHttpUrl(s.trim()) || URLUtil.isHttpsUrl(s.trim()));
    }

    /** Text to put inside a single-quoted JavaScript string literal. */
    public static String escapeJsString(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first, because the later replacements add backslashes of their
        // own that must not be doubled again; "O'Neil" becomes O\'Neil.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /** A web page title that only repeats the address (no real title yet). */
    public static boolean isPlaceholderTitle(String title) {
        // "about:blank" counts, as does any http or https address used as a title.
        return isUrl(title) || (title != null && title.startsWith("about:"));
    }

    /** key=value pairs of a URL's query (or of a bare query string). */
    public static HashMap<String, String> parseQuery(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (isEmpty(url)) {
            return map;
        }
        // Only the text after the first '?' is read, and anything from '#' on is cut, so
        // "a?x=1&y=2#top" gives {x=1, y=2}.
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' and pairs with an empty key such as "=v"; a repeated
            // key keeps its last value, and values are not URL-decoded.
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    public static String getParam(String query, String key) {
        return parseQuery(query).get(key);
    }

    /** JSON handed to the page's xkyShareNotify: 1 success, 0 error, -1 cancel. */
    public static String buildShareResult(int status, String url, String shareCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("url", url == null ? "" : url);
            json.put("shareCode", shareCode == null ? "" : shareCode);
        } catch (JSONException e) {
            // On an exception the JSON built so far is still returned; (1, null, "ab") gives
            // {"status":1,"url":"","shareCode":"ab"}.
            e.printStackTrace();
        }
        return json.toString();
    }

    /** Sentences for text-to-speech, split after sentence marks. */
    public static List<String> splitSentences(String text, String marks) {
        List<String> list = new ArrayList<>();
        if (isEmpty(text)) {
            return list;
        }
        // The marks go inside a regex character class, and the lookbehind splits after each mark
        // so it stays with its sentence: "你好。再见！" gives "你好。" and "再见！".
        String regex = "(?<=[" + (isEmpty(marks) ? "。！？!?；;\\n" : marks) + "])";
        for (String s : text.split(regex)) {
            // Blank pieces, such as one left after a trailing mark, are dropped; the others are
            // trimmed.
            if (!isBlank(s)) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /** Opens url as its scheme asks: web pages in view, anything else (tel:, mailto:, apps) through the system. */
    public static void handleUrl(Context context, String url, WebView view) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return;
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the intent; when no app
            // handles the scheme, the exception is printed and nothing opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Each character is drawn from 36 lowercase letters and digits; a length of zero or less
        // gives "".
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
