package com.galvovex.hegang.topicPlus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.core.cache.CacheManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Proxy;

/** Shared by the topic and ask bar tests: a signed-in user, and the texts a screen shows. */
public final class TopicTesting {
    private TopicTesting() {
    }

    /** The theme the start-up leaves in ThemeData (site config's theme colour). */
    public static void started() {
        ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
        theme.themeColor = "#E53935";
        theme.themeGray = 0;
    }

    /** Signs in the data's test user (uid 1, phone bound), as the login screen leaves it. */
    public static void login() {
        ReaderApplication app = ReaderApplication.getInstace();
        CacheManager.get(app).put("login", "{\"uid\":1,\"nickName\":\"测试用户\",\"mobile\":\"13800000000\",\"uType\":1}");
        app.isLogins = true;
    }

    /** A view for a presenter: records the last arguments of each method called, by method name. */
    @SuppressWarnings("unchecked")
    public static <T> T view(Class<T> type, Map<String, Object[]> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    /** The texts of the shown TextViews under root, depth first. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Whether some shown text under root contains s. */
    public static boolean shows(View root, String s) {
        for (String t : texts(root)) if (t.contains(s)) return true;
        return false;
    }
}
