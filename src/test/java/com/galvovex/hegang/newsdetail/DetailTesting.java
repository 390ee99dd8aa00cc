package com.galvovex.hegang.newsdetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.TestSupport;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.topicPlus.TopicTesting;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** Shared by the detail, comment, search and video tests: an article as the lists hand it on, the screen a call opens, taps. */
public final class DetailTesting {
    /**
     * Static helpers only; never instantiated.
     */
    private DetailTesting() {
    }

    /** An article of the server's data as a list row holds it (every value a string). */
    public static HashMap<String, String> article(int fileID) throws Exception {
        // Relative path, so the tests must run from the module directory where the stub server's
        // data sits.
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/data/detail/articles.json")), StandardCharsets.UTF_8);
        HashMap<String, String> row = new HashMap<>();
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            // Other articles are skipped; an absent id yields an empty row, and a repeated id
            // overwrites earlier values.
            if (a.get("fileID").getAsInt() != fileID) continue;
            // Strings keep their raw text (no quotes); objects and arrays are kept as their JSON
            // text.
            for (Map.Entry<String, JsonElement> f : a.entrySet())
                row.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
        }
        return row;
    }

    /** The intent of the screen the call starts from a list screen (after the start-up's theme and config). */
    public static Intent opened(Consumer<Context> call) {
        // Order matters: theme and config are in place before the list screen is built.
        TopicTesting.started();
        TestSupport.configFetched();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        call.accept(list);
        // Only the next started intent is returned, null if the call started none.
        return shadowOf(list).getNextStartedActivity();
    }

    /** Signs in the data's test user (phone bound), as the login screen leaves it. */
    public static void login() {
        ReaderApplication app = ReaderApplication.getInstace();
        // Both the cached login and the application flag are set, as the login screen leaves them.
        CacheManager.get(app).put("login", "{\"uid\":1,\"nickName\":\"测试用户\",\"mobile\":\"13800000000\",\"uType\":1}");
        app.isLogins = true;
    }

    /** A user's tap: the screens drop taps that follow the last one within 500 ms. */
    public static void tap(View v) throws Exception {
        // Spaces this tap from the previous one so the 500 ms guard does not drop it.
        TestSupport.spaceTaps();
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click guard opens again (a guard left shut blocks every later click)
    }

    /** The position of the first row of the list showing the text, -1 if none. */
    public static int rowShowing(AdapterView<?> list, String text) {
        // Each row is built fresh (no convertView); a missing adapter gives -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (TopicTesting.shows(list.getAdapter().getView(i, null, list), text)) return i;
        return -1;
    }

    /** The first view of the type under root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts; null when nothing under it matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }
}
