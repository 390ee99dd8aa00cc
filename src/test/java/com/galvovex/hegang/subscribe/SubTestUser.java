package com.galvovex.hegang.subscribe;

import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.ThemeData;
import com.galvovex.hegang.core.cache.CacheManager;

/** The state the start and the login screen leave: the site's theme colour, the account in the cache and the login flag. */
final class SubTestUser {
    private SubTestUser() {
    }

    /**
     * The cast assumes the application context is a ThemeData. Screens read this colour, so it is
     * set before any screen opens.
     */
    static void started() {
        ((ThemeData) ReaderApplication.applicationContext).themeColor = "#C8102E";
    }

    /**
     * Both the cached login JSON and the isLogins flag are set. For example, uid 7 gives
     * {"uid":7,"success":true,"nickName":"reader7"}.
     */
    static void login(int uid) {
        started();
        ReaderApplication app = ReaderApplication.getInstace();
        CacheManager.getInstance(app).put("login", "{\"uid\":" + uid + ",\"success\":true,\"nickName\":\"reader" + uid + "\"}");
        app.isLogins = true;
    }
}
