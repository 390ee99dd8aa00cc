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
        // TV and radio: the channels of a column, and three days of programmes per channel
        server.on("getSunColumnsX", r -> {
            JsonObject out = new JsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement e : tvData().getAsJsonArray("columns")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                int parent = c.remove("parentID").getAsInt();
                if (c.get("columnID").getAsString().equals(r.get("cid"))) out.add("column", c);
                else if (String.valueOf(parent).equals(r.get("cid"))) children.add(c);
            }
            if (!out.has("column")) return null; // not a TV column: another part answers
            out.add("columns", children);
            return out;
        });
        server.on("getSvaProListDy", r -> {
            JsonArray days = new JsonArray();
            for (JsonElement e : tvData().getAsJsonArray("columns")) {
                // the app glues the channel id to the site id in "sid"
                String cid = e.getAsJsonObject().get("columnID").getAsString();
                if (!r.get("sid").endsWith(cid) || !tvData().getAsJsonObject("programmes").has(cid)) continue;
                for (int d = 0; d < 3; d++) days.add(tvDay(e.getAsJsonObject(), d));
            }
            return days;
        });
        server.on("getSvaListDy", r -> {
            for (JsonElement e : tvData().getAsJsonArray("columns")) {
                String cid = e.getAsJsonObject().get("columnID").getAsString();
                if (!tvData().getAsJsonObject("programmes").has(cid)) continue;
                for (int d = 0; d < 3; d++) {
                    JsonObject day = tvDay(e.getAsJsonObject(), d);
                    if (day.get("fileId").getAsString().equals(r.get("linkId"))) return day.get("svaList");
                }
            }
            return new JsonArray();
        });
        // E-paper: the papers, an issue's pages (newest when no date is asked) and a paper's issue dates
        server.on("getPapers", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("version", 1);
            out.add("papers", epaperData().get("papers"));
            return out;
        });
        server.on("getLayouts", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("version", 1);
            out.addProperty("date", "");
            out.add("layouts", new JsonArray());
            for (JsonElement e : epaperData().getAsJsonArray("issues")) {
                JsonObject issue = e.getAsJsonObject();
                if (issue.get("paperId").getAsString().equals(r.get("cid"))
                        && (r.get("date").isEmpty() || issue.get("date").getAsString().equals(r.get("date")))) {
                    out.add("date", issue.get("date"));
                    out.add("layouts", issue.get("layouts"));
                    break;
                }
            }
            return out;
        });
        server.on("getPaperDates", r -> {
            JsonArray dates = new JsonArray();
            for (JsonElement e : epaperData().getAsJsonArray("issues")) {
                JsonObject issue = e.getAsJsonObject();
                if (!issue.get("paperId").getAsString().equals(r.get("cid"))) continue;
                JsonObject date = new JsonObject();
                date.add("id", issue.getAsJsonArray("layouts").get(0).getAsJsonObject().get("id"));
                date.add("date", issue.get("date"));
                dates.add(date);
            }
            JsonObject out = answer(true, "dates", dates);
            out.addProperty("version", 1);
            return out;
        });
        Map<String, JsonObject> pageArticles = new HashMap<>();
        for (JsonElement issue : epaperData().getAsJsonArray("issues")) {   // each page article's file, as the detail reads it
            for (JsonElement layout : issue.getAsJsonObject().getAsJsonArray("layouts")) {
                for (JsonElement e : layout.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject a = e.getAsJsonObject(), article = new JsonObject();
                    article.add("fileID", a.get("id"));
                    article.add("title", a.get("title"));
                    article.addProperty("content", "<p>" + a.get("title").getAsString() + "</p>");
                    article.addProperty("discussClosed", 0);
                    String url = a.get("curl").getAsString();
                    server.on(url.substring(url.lastIndexOf('/') + 1), r -> "var gArticleJson = " + article);
                    pageArticles.put(a.get("id").getAsString(), article);
                }
            }
        }
        // a page article's web page (its shared link; the detail's reload for a signed-in user), by newsid "<id>_<sid>",
        // with the read-aloud link the detail answers and the text where the detail reads it aloud from
        server.on("epaper_detail", r -> {
            JsonObject a = pageArticles.get(r.get("newsid").split("_")[0]);
            if (a == null) return StubServer.NOT_FOUND;
            return DetailRoutes.html(a.get("title").getAsString(), "<p><a href=\"clientplayvoice://\">语音播报</a></p><div id=\"doc-content-div\">" + a.get("content").getAsString() + "</div>");
        });
    }

    private JsonObject tvData() {
        return server.data("sub/tv.json").getAsJsonObject();
    }

    private JsonObject epaperData() {
        return server.data("sub/epaper.json").getAsJsonObject();
    }

    /** A channel's programmes of {@code daysAgo} days before today, each starting at its time of that day. */
    private JsonObject tvDay(JsonObject channel, int daysAgo) {
        String cid = channel.get("columnID").getAsString();
        String date = java.time.LocalDate.now().minusDays(daysAgo).toString();
        JsonObject day = new JsonObject();
        day.addProperty("fileId", Integer.parseInt(cid) * 10 + daysAgo);
        day.addProperty("columnID", Integer.parseInt(cid));
        day.addProperty("svaTime", date);
        day.addProperty("publishTime", date + " 00:00:00");
        day.addProperty("articleType", 0);
        JsonArray list = new JsonArray();
        JsonArray times = tvData().getAsJsonObject("programmes").getAsJsonArray(cid);
        for (int i = 0; i < times.size(); i++) {
            JsonObject p = new JsonObject();
            int fileId = Integer.parseInt(cid) * 1000 + daysAgo * 100 + i;
            p.addProperty("fileId", fileId);
            p.add("linkId", day.get("fileId"));
            p.addProperty("title", times.get(i).getAsJsonArray().get(1).getAsString());
            p.addProperty("startTime", date + " " + times.get(i).getAsJsonArray().get(0).getAsString());
            p.addProperty("createTime", p.get("startTime").getAsString());
            p.addProperty("type", 1);
            p.addProperty("svaAddress", "https://live.tv.example/replay/" + fileId + ".m3u8");
            p.add("poster", channel.get("homePoster"));
            list.add(p);
        }
        day.add("svaList", list);
        return day;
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
