/* Stand-in backend: the endpoints of the Sub part of the app (subscriptions, TV/radio, e-paper; see StubServer). */
package com.galvovex.hegang.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubRoutes implements StubServer.Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("getRecSubColumns", r -> {
            JsonArray cols = new JsonArray();
            for (JsonObject c : columns()) if (c.get("rec").getAsBoolean()) cols.add(column(c, r.get("uid")));
            return answer(true, "recSubCols", cols);
        });
        server.on("getSubColumns", r -> {
            JsonObject all = subscribeData();
            JsonArray sorts = new JsonArray(), flat = new JsonArray();
            for (JsonElement e : all.getAsJsonArray("categories")) {
                JsonObject cat = e.getAsJsonObject(), sort = new JsonObject(), head = new JsonObject();
                head.add("columnID", cat.get("columnID"));
                head.add("columnName", cat.get("columnName"));
                JsonArray subs = new JsonArray();
                for (JsonElement id : cat.getAsJsonArray("columns")) subs.add(column(find(id.getAsInt()), r.get("uid")));
                sort.add("sortSubColum", head);
                sort.add("subCols", subs);
                sorts.add(sort);
            }
            for (JsonObject c : columns()) flat.add(column(c, r.get("uid")));
            JsonObject out = answer(true, "sortSubCols", sorts);
            out.add("subCols", flat);
            return out;
        });
        server.on("searchSubColumns", r -> {
            String name = r.get("searchColName").trim();
            if (name.isEmpty()) return answer(false, "subCols", new JsonArray());
            JsonArray cols = new JsonArray();
            for (JsonObject c : columns()) {
                if (c.get("columnName").getAsString().contains(name)) cols.add(column(c, r.get("uid")));
            }
            return answer(true, "subCols", cols);
        });
        server.on("getMySubscribe", r -> {
            String uid = r.get("uid");
            List<Integer> mine = new ArrayList<>(follows(uid));
            boolean withArticles = "1".equals(r.get("isShowAr"));
            int size = withArticles ? 10 : 5, page = Math.max(0, r.getInt("pageNum", 0));
            JsonArray list = new JsonArray();
            for (int i = page * size; i < mine.size() && i < (page + 1) * size; i++) {
                JsonObject c = find(mine.get(i));
                JsonArray articles = c.getAsJsonArray("articles");
                if (withArticles) {
                    JsonObject entry = new JsonObject(), head = new JsonObject();
                    head.add("columnID", c.get("columnID"));
                    head.add("columnName", c.get("columnName"));
                    head.add("imgUrl", c.get("imgUrl"));
                    JsonArray latest = new JsonArray();
                    latest.add(articles.get(0));
                    entry.add("subcolumn", head);
                    entry.add("subArticallist", latest);
                    list.add(entry);
                } else {
                    JsonObject entry = column(c, uid);
                    entry.add("lastetArTitle", articles.get(0).getAsJsonObject().get("title"));
                    entry.add("updateTime", articles.get(0).getAsJsonObject().get("publishTime"));
                    list.add(entry);
                }
            }
            JsonObject out = answer(true, "sublist", list);
            if (withArticles) out.addProperty("sublistSize", mine.size());
            return out;
        });
        server.on("getSubDetail", r -> {
            JsonObject c = find(r.getInt("cid", 0));
            if (c == null) return answer(false, "subArticallist", new JsonArray());
            JsonObject head = column(c, r.get("uid"));
            head.addProperty("fullColumn", c.get("columnName").getAsString());
            head.addProperty("topCount", 0);
            JsonArray page = new JsonArray();
            int after = r.getInt("lastFileID", 0);
            boolean started = after == 0;
            for (JsonElement a : c.getAsJsonArray("articles")) {
                if (started && page.size() < subscribeData().get("pageSize").getAsInt()) page.add(a);
                if (a.getAsJsonObject().get("fileID").getAsInt() == after) started = true;
            }
            JsonObject out = answer(true, "subArticallist", page);
            out.add("subcolumn", head);
            return out;
        });
        server.on("subColFollow", r -> {
            String uid = r.get("uid"), type = r.get("type");
            JsonArray results = new JsonArray();
            for (String cid : r.get("cid").split(",")) {
                JsonObject one = new JsonObject();
                one.addProperty("cid", cid);
                boolean ok = !uid.isEmpty() && find(Integer.parseInt(cid.trim())) != null;
                if (ok && "1".equals(type)) follows(uid).add(Integer.parseInt(cid.trim()));
                if (ok && "0".equals(type)) follows(uid).remove(Integer.parseInt(cid.trim()));
                one.addProperty("success", ok);
                one.addProperty("msg", ok ? ("1".equals(type) ? "订阅成功" : "取消订阅成功") : "订阅失败");
                results.add(one);
            }
            JsonObject out = new JsonObject();
            out.addProperty("type", type);
            out.add("cids", results);
            return out;
        });
    }

    private JsonObject subscribeData() {
        return server.data("sub/subscribe.json").getAsJsonObject();
    }

    private List<JsonObject> columns() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : subscribeData().getAsJsonArray("columns")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(int columnId) {
        for (JsonObject c : columns()) if (c.get("columnID").getAsInt() == columnId) return c;
        return null;
    }

    /** The columns a user follows, in the order followed. */
    private Set<Integer> follows(String uid) {
        Map<String, Set<Integer>> all = server.state("sub.follows", HashMap::new);
        synchronized (all) {
            return all.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        }
    }

    /** How many users follow a column (on top of the count in the data). */
    private int followers(int columnId) {
        Map<String, Set<Integer>> all = server.state("sub.follows", HashMap::new);
        int n = 0;
        synchronized (all) {
            for (Set<Integer> s : all.values()) if (s.contains(columnId)) n++;
        }
        return n;
    }

    /** A column as the lists show it, with whether {@code uid} follows it. */
    private JsonObject column(JsonObject c, String uid) {
        JsonObject out = c.deepCopy();
        out.remove("articles");
        out.remove("rec");
        int id = c.get("columnID").getAsInt();
        out.addProperty("colSubCount", c.get("colSubCount").getAsInt() + followers(id));
        out.addProperty("isSubscribed", !uid.isEmpty() && follows(uid).contains(id));
        out.addProperty("isHide", 0);
        return out;
    }

    private static JsonObject answer(boolean success, String key, JsonArray list) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        out.addProperty("msg", success ? "" : "没有数据");
        out.add(key, list);
        return out;
    }
}
