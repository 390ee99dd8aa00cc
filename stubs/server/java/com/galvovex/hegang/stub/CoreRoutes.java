/* Stand-in backend: the endpoints of the Core part of the app (see StubServer): the app token, the site config
 * (data/core/config.json: theme, close-app switch, privacy text, update offer, splash ads), the splash ad image and
 * the update file, the first-run column picker's columns (data/home/columns.json) and the pages that only show text
 * (data/core/pages.json). Tokens are handed out per device and kept in the server's state; a config request with a
 * token the server never issued gets the "appToken" error the app answers by fetching a new token. Ad dates are
 * computed from each ad's startDays/endDays relative to now. */
package com.galvovex.hegang.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CoreRoutes implements StubServer.Routes {
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.on("getAppToken", this::appToken);
        s.on("getConfigDy", this::config);
        s.on("splash_ad.png", r -> server.dataBytes("core/splash_ad.png"));
        s.on("hegang_update.apk", r -> server.dataBytes("core/hegang_update.apk"));
        // the first-run column picker's request (siteId, parentColumnId): that column's shown children, in its names
        s.on("getColumnsDy", r -> r.get("parentColumnId").isEmpty() ? null : pickerColumns(r.getInt("parentColumnId", 0)));
        // the pages that only show text (about, AR help, privacy, user terms, the mall's home), by their file name
        for (String name : s.data("core/pages.json").getAsJsonObject().keySet()) s.on(name, r -> textPage(name));
    }

    /** A text page of data/core/pages.json: its title over its text, "{appName}" read as the app's name of the config. */
    private byte[] textPage(String name) {
        JsonObject page = server.data("core/pages.json").getAsJsonObject().getAsJsonObject(name);
        String app = server.data("core/config.json").getAsJsonObject().get("appName").getAsString();
        return DetailRoutes.html(page.get("title").getAsString().replace("{appName}", app),
                "<p>" + page.get("text").getAsString().replace("{appName}", app) + "</p>");
    }

    private Object pickerColumns(int parent) {
        JsonArray columns = new JsonArray();
        for (JsonElement e : server.data("home/columns.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject(), out = new JsonObject();
            if (c.get("parentID").getAsInt() != parent || c.get("isHide").getAsInt() != 0) continue;
            out.add("columnId", c.get("columnID"));
            for (String k : new String[]{"columnName", "columnStyle", "topCount", "description", "linkUrl"}) out.add(k, c.get(k));
            columns.add(out);
        }
        JsonObject o = new JsonObject();
        o.add("version", server.data("core/config.json").getAsJsonObject().get("columnsVersion"));
        o.add("columns", columns);
        return o;
    }

    private Map<String, String> tokens() {
        return server.state("core.tokens", HashMap::new);
    }

    private Object appToken(StubServer.Request r) {
        JsonObject o = new JsonObject();
        if (r.get("deviceID").isEmpty()) {
            o.addProperty("success", false);
            o.addProperty("msg", "deviceID missing");
            return o;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            tokens().put(token, r.get("deviceID"));
        }
        o.addProperty("success", true);
        o.addProperty("authtoken", token);
        o.addProperty("expires_in", server.data("core/config.json").getAsJsonObject().get("tokenLifetime").getAsInt());
        return o;
    }

    private Object config(StubServer.Request r) {
        boolean known;
        synchronized (this) {
            known = tokens().containsKey(r.headers.getOrDefault("authtoken", ""));
        }
        if (!known) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("msg", "appToken invalid");
            return o;
        }
        JsonObject config = server.data("core/config.json").getAsJsonObject();
        config.remove("tokenLifetime");
        config.remove("columnsVersion");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        for (JsonElement e : config.getAsJsonArray("adv")) {
            JsonObject ad = e.getAsJsonObject();
            ad.addProperty("startTime", format.format(new Date(now + ad.remove("startDays").getAsInt() * day)));
            ad.addProperty("endTime", format.format(new Date(now + ad.remove("endDays").getAsInt() * day)));
        }
        return config;
    }
}
