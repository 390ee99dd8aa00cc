/* Stand-in backend: the endpoints of the Detail part of the app (see StubServer): articles of every type (those of
 * data/detail and, as detail pages, the home lists' articles of data/home), their counts, comments, live events,
 * special topics, search, the detail template and the web pages of link/advert articles and of web/service columns
 * (a heading and the links their screens' web clients answer). Comments posted are kept in the server's state;
 * praise is counted by HomeRoutes' "event" (state "home.praise") and tippers come from MemberRoutes. */
package com.galvovex.hegang.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailRoutes implements StubServer.Routes {

    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.on("getArticle", r -> article(r.get("aid")));
        s.on("getOSSArticle", r -> article(r.get("aid")));
        s.on("getArticleContent", r -> "var gArticleJson = " + article(r.get("aid")));
        s.on("getArticleStat", this::stat);
        s.on("getHotComments", this::hotComments);
        s.on("getComments", this::comments);
        s.on("submitComment", this::submitComment);
        s.on("searchAll", this::search);
        s.on("getLiveList", this::liveList);
        s.on("getSubColumns", this::subColumns);
        s.on("getColumnsDy", this::specialColumns);
        s.on("event", this::event);
        s.on("link_detail", r -> page(r.get("newsid")));
        s.on("adv_detail", r -> page(r.get("newsid")));
        s.on("page", this::columnPage);      // a web column's page (page?id=<columnID>)
        s.on("service", this::columnPage);   // a service column's page (service?id=<columnID>)
        for (JsonElement e : s.data("home/articles.json").getAsJsonArray()) {   // the home lists' article files
            String url = e.getAsJsonObject().get("contentUrl").getAsString(), aid = e.getAsJsonObject().get("fileID").getAsString();
            s.on(url.substring(url.lastIndexOf('/') + 1), r -> "var gArticleJson = " + article(aid));
        }
        // the app's own template zip, read from the project folder the server runs in (as its TLS keys), wherever -Dstub.data points
        s.on("localClientTemplate.zip", r -> java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets/template/localClientTemplate.zip")));
        // every picture the data names (the last part of its URL), served as the picture its part's folder holds (else
        // detail's), with its size (OSS image/info)
        Map<String, String> pictures = new java.util.TreeMap<>();
        java.util.regex.Pattern named = java.util.regex.Pattern.compile("/([\\w.-]+\\.(?:png|jpe?g|gif))\\b");
        for (java.io.File part : s.dataDir.listFiles(java.io.File::isDirectory)) {
            String held = new java.io.File(part, "picture.png").exists() ? part.getName() + "/picture.png" : "detail/picture.png";
            for (String json : part.list((dir, name) -> name.endsWith(".json"))) {
                java.util.regex.Matcher m = named.matcher(s.data(part.getName() + "/" + json).toString());
                while (m.find()) pictures.putIfAbsent(m.group(1), held);
            }
        }
        pictures.forEach((name, held) -> s.on(name, r -> {
            byte[] png = s.dataBytes(held);
            if (!r.get("x-oss-process").equals("image/info")) return png;
            java.nio.ByteBuffer size = java.nio.ByteBuffer.wrap(png);   // the PNG header's width and height
            return "{\"ImageWidth\":{\"value\":\"" + size.getInt(16) + "\"},\"ImageHeight\":{\"value\":\"" + size.getInt(20) + "\"}}";
        }));
    }

    /** Praise posted per article or comment id (counted by HomeRoutes' "event"). */
    private int praised(Object id) {
        Map<String, Integer> praise = server.state("home.praise", HashMap::new);
        return praise.getOrDefault(String.valueOf(id), 0);
    }

    private List<JsonObject> postedComments() {
        return postedComments(server);
    }

    /** The comments posted since the start (for the other parts: replies a user has had). */
    static List<JsonObject> postedComments(StubServer server) {
        return server.state("detail.comments", ArrayList::new);
    }

    /** An article of data/detail, else a home list's article made into a detail (its text, picture, video). */
    private JsonObject find(String aid) {
        String id = aid.split("_")[0];
        for (JsonElement e : server.data("detail/articles.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("fileID").getAsString().equals(id)) return e.getAsJsonObject();
        }
        for (JsonElement e : server.data("home/articles.json").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("fileID").getAsString().equals(id)) continue;
            a.addProperty("content", "<p>" + a.get("abstract").getAsString() + "</p>");
            JsonArray images = new JsonArray(), videos = new JsonArray();
            JsonObject img = new JsonObject(), video = new JsonObject();
            img.add("imageUrl", a.get("pic1"));
            img.add("summary", a.get("abstract"));
            images.add(img);
            a.add("images", images);
            if (a.has("videoUrl")) {
                video.add("videoUrl", a.get("videoUrl"));
                videos.add(video);
            }
            a.add("videos", videos);
            a.add("related", new JsonArray());
            a.add("adv", new JsonArray());
            a.add("publishtime", a.get("publishTime"));
            return a;
        }
        return null;
    }

    /** The article with its live counts: praise posted and comments written. */
    private JsonObject article(String aid) {
        JsonObject a = find(aid);
        if (a == null) return new JsonObject();
        int id = a.get("fileID").getAsInt();
        a.addProperty("countPraise", a.get("countPraise").getAsInt() + praised(id));
        a.addProperty("countDiscuss", allComments(id).size());
        return a;
    }

    private Object stat(StubServer.Request r) {
        JsonObject a = article(r.get("aid"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"countClick", "countDiscuss", "countPraise"}) o.add(k, a.get(k));
        o.addProperty("countShare", 0);
        o.addProperty("countShareClick", 0);
        o.addProperty("sid", r.get("sid"));
        return o;
    }

    /** Comments on an article, data and posted, newest first; countPraise includes praise posted. */
    private List<JsonObject> allComments(int rootID) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.data("detail/comments.json").getAsJsonArray()) out.add(e.getAsJsonObject());
        synchronized (this) {
            for (JsonObject c : postedComments()) out.add(c.deepCopy());
        }
        out.removeIf(c -> c.get("rootID").getAsInt() != rootID);
        for (JsonObject c : out) c.addProperty("countPraise", c.get("countPraise").getAsInt() + praised(c.get("commentID")));
        out.sort(Comparator.comparingInt((JsonObject c) -> c.get("commentID").getAsInt()).reversed());
        return out;
    }

    private JsonObject comment(int id) {
        for (JsonElement e : server.data("detail/comments.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("commentID").getAsInt() == id) return allComments(c.get("rootID").getAsInt()).stream()
                    .filter(x -> x.get("commentID").getAsInt() == id).findFirst().orElse(null);
        }
        for (JsonObject c : postedComments()) {
            if (c.get("commentID").getAsInt() == id) return allComments(c.get("rootID").getAsInt()).stream()
                    .filter(x -> x.get("commentID").getAsInt() == id).findFirst().orElse(null);
        }
        return null;
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonArray arr = new JsonArray();
        items.forEach(arr::add);
        JsonObject o = new JsonObject();
        o.add("list", arr);
        return o;
    }

    /** The (at most 3) most praised comments with at least 5 praises. */
    private Object hotComments(StubServer.Request r) {
        List<JsonObject> all = allComments(r.getInt("rootID", 0));
        all.removeIf(c -> c.get("countPraise").getAsInt() < 5);
        all.sort(Comparator.comparingInt((JsonObject c) -> c.get("countPraise").getAsInt()).reversed());
        JsonObject o = list(all.subList(0, Math.min(3, all.size())));
        o.addProperty("notFind", all.isEmpty());
        return o;
    }

    /** Newest first, 20 a page after lastFileID (the last commentID of the page before; 0 for the first page). */
    private Object comments(StubServer.Request r) {
        int last = r.getInt("lastFileID", 0);
        List<JsonObject> all = allComments(r.getInt("rootID", 0));
        if (last > 0) all.removeIf(c -> c.get("commentID").getAsInt() >= last);
        JsonObject o = list(all.subList(0, Math.min(20, all.size())));
        o.addProperty("notFind", all.isEmpty());
        return o;
    }

    /** POST {rootID, parentID, sourceType, content, userID, userName}: stored and shown at once (noAudit 1). */
    private Object submitComment(StubServer.Request r) {
        JsonObject o = new JsonObject();
        if (r.get("content").trim().isEmpty() || r.getInt("rootID", 0) == 0) {
            o.addProperty("success", false);
            o.addProperty("noAudit", 0);
            return o;
        }
        JsonObject c = new JsonObject();
        synchronized (this) {
            c.addProperty("commentID", 5000 + postedComments().size() + 1);
            c.addProperty("rootID", r.getInt("rootID", 0));
            c.addProperty("sourceType", r.getInt("sourceType", 0));
            c.addProperty("content", r.get("content"));
            c.addProperty("countPraise", 0);
            c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.addProperty("faceUrl", "");
            c.addProperty("userID", r.getInt("userID", 0));
            c.addProperty("userName", r.get("userName"));
            int parent = r.getInt("parentID", 0);
            c.addProperty("parentID", parent);
            JsonObject p = parent > 0 ? comment(parent) : null;
            if (p != null) {
                c.addProperty("parentContent", p.get("content").getAsString());
                c.addProperty("parentUserName", p.get("userName").getAsString());
                c.addProperty("parentUserID", p.get("userID").getAsInt());
            }
            postedComments().add(c);
        }
        o.addProperty("success", true);
        o.addProperty("noAudit", 1);
        return o;
    }

    /** Articles whose title or abstract holds the keyword, newest first, 20 from offset rowNumber. */
    private Object search(StubServer.Request r) {
        String kw = r.get("keyword").trim();
        List<JsonObject> hits = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (JsonElement e : server.data("detail/articles.json").getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("title").getAsString().contains(kw) || a.get("abstract").getAsString().contains(kw)) hits.add(a);
            }
        }
        hits.sort(Comparator.comparing((JsonObject a) -> a.get("publishTime").getAsString()).reversed());
        int from = Math.min(Math.max(0, r.getInt("rowNumber", 0)), hits.size());
        return list(hits.subList(from, Math.min(from + 20, hits.size())));
    }

    private static String minutesFromNow(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    private static JsonObject attachments(JsonElement pics) {
        JsonObject at = new JsonObject();
        at.add("pics", pics == null ? new JsonArray() : pics);
        at.add("videos", new JsonArray());
        at.add("videoPics", new JsonArray());
        return at;
    }

    /** A live event (id = linkID): its header and 20 posts a page after lastFileID, newest first (isAsc=1: oldest first). */
    private Object liveList(StubServer.Request r) {
        JsonObject o = new JsonObject();
        JsonObject lives = server.data("detail/live.json").getAsJsonObject();
        JsonObject live = lives.has(r.get("id")) ? lives.getAsJsonObject(r.get("id")) : null;
        if (live == null && find(r.get("aid")) != null) {   // a home list's live: the picture/text live's posts
            live = lives.getAsJsonObject("701");
            live.addProperty("fileID", r.getInt("aid", 0));
        }
        if (live == null) {
            o.addProperty("success", false);
            return o;
        }
        JsonObject a = article(live.get("fileID").getAsString());
        JsonObject main = new JsonObject();
        main.addProperty("fileID", live.get("fileID").getAsInt());
        main.addProperty("content", live.get("content").getAsString());
        main.addProperty("liveStatus", live.get("liveStatus").getAsInt());
        main.add("liveStream", live.get("liveStream"));
        main.add("attachments", attachments(live.get("pics")));
        JsonObject info = new JsonObject();
        info.add("praiseStatus", live.get("praiseStatus"));
        info.add("praiseAmount", live.get("praiseAmount"));
        info.add("countClick", a.get("countClick"));
        info.addProperty("直播开始时间", minutesFromNow(live.get("startInMinutes").getAsInt()));
        info.addProperty("直播结束时间", minutesFromNow(live.get("endInMinutes").getAsInt()));
        info.add("title", a.get("title"));
        main.add("articleInfo", info);
        boolean asc = r.get("isAsc").equals("1");
        int last = r.getInt("lastFileID", 0);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : live.get("posts").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            int id = p.get("fileID").getAsInt();
            if (last > 0 && (asc ? id <= last : id >= last)) continue;
            JsonObject q = new JsonObject();
            q.addProperty("fileID", id);
            q.add("userType", p.get("userType"));
            q.add("userName", p.get("userName"));
            q.add("content", p.get("content"));
            q.add("faceUrl", p.get("faceUrl"));
            q.addProperty("publishTime", minutesFromNow(-p.get("minutesAgo").getAsInt()));
            q.add("attachments", attachments(p.get("pics")));
            posts.add(q);
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(p -> p.get("fileID").getAsInt());
        posts.sort(asc ? byId : byId.reversed());
        o = list(posts.subList(0, Math.min(20, posts.size())));
        o.addProperty("success", true);
        o.add("main", main);
        return o;
    }

    /** A special topic (cid = linkID): its column and each sub-column with its articles. */
    private Object subColumns(StubServer.Request r) {
        JsonElement data = server.data("detail/special.json").getAsJsonObject().get(r.get("cid"));
        if (data == null) return null;   // not a special topic: the subscription part answers
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement g : data.getAsJsonObject().get("groups").getAsJsonArray()) {
            List<JsonObject> arts = new ArrayList<>();
            for (JsonElement id : g.getAsJsonObject().get("articles").getAsJsonArray()) arts.add(article(id.getAsString()));
            JsonObject group = list(arts);
            group.add("column", g.getAsJsonObject().get("column"));
            groups.add(group);
        }
        JsonObject o = list(groups);
        o.add("column", data.getAsJsonObject().get("column"));
        return o;
    }

    /** Praise (eventType 2) of an article or (type 1) a comment: counted where HomeRoutes counts it, answered with the
     * total; ids that are neither: HomeRoutes answers. */
    private Object event(StubServer.Request r) {
        boolean comment = "1".equals(r.get("type"));
        if (comment ? comment(r.getInt("id", 0)) == null : find(r.get("id")) == null) return null;
        Map<String, Integer> praise = server.state("home.praise", HashMap::new);
        if ("2".equals(r.get("eventType"))) praise.merge(r.get("id"), 1, Integer::sum);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("countPraise", (comment ? comment(r.getInt("id", 0)) : article(r.get("id"))).get("countPraise"));
        return o;
    }

    /** A special topic's column (sid = site id + linkID) and its sub-columns; other columns: the home part answers. */
    private Object specialColumns(StubServer.Request r) {
        JsonObject specials = server.data("detail/special.json").getAsJsonObject();
        for (String id : specials.keySet()) {
            if (!r.get("sid").matches("(null|1)?" + id)) continue;
            JsonArray cols = new JsonArray();
            for (JsonElement g : specials.getAsJsonObject(id).get("groups").getAsJsonArray()) cols.add(g.getAsJsonObject().get("column"));
            JsonObject o = new JsonObject();
            o.add("column", specials.getAsJsonObject(id).get("column"));
            o.add("columns", cols);
            return o;
        }
        return null;
    }

    /** The link the pages' script follows to ask the app for the signed-in user (the screens' checkuserlogin branch). */
    private static final String LOGIN_LINK = link("checkuserlogin://", "登录");

    /**
     * The web page of a link or advert article: its title and abstract, the sign-in link and a link to the page of the
     * first other link or advert article of data/detail; an unknown article: not found.
     */
    private Object page(String newsid) {
        JsonObject a = find(newsid);
        if (a == null) return StubServer.NOT_FOUND;
        String other = "";
        for (JsonElement e : server.data("detail/articles.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("articleType").getAsString().matches("[48]") && !o.get("fileID").equals(a.get("fileID"))) {
                other = link(o.get("contentUrl").getAsString(), o.get("title").getAsString());
                break;
            }
        }
        return html(a.get("title").getAsString(), "<p>" + a.get("abstract").getAsString() + "</p>" + LOGIN_LINK + other);
    }

    /**
     * The page of a web or service column of data/home/columns.json (id = its columnID): its name, the sign-in link and
     * a link to the next column with a page (the first after the last); a column without a page: not found.
     */
    private Object columnPage(StubServer.Request r) {
        List<JsonObject> web = new ArrayList<>();
        for (JsonElement e : server.data("home/columns.json").getAsJsonArray())
            if (!e.getAsJsonObject().get("linkUrl").getAsString().isEmpty()) web.add(e.getAsJsonObject());
        for (int i = 0; i < web.size(); i++) {
            if (!web.get(i).get("columnID").getAsString().equals(r.get("id"))) continue;
            JsonObject next = web.get((i + 1) % web.size());
            return html(web.get(i).get("columnName").getAsString(), LOGIN_LINK + link(next.get("linkUrl").getAsString(), next.get("columnName").getAsString()));
        }
        return StubServer.NOT_FOUND;
    }

    /**
     * A plain web page: the title, as the page's title and heading, over the body; its postUserInfo (which the screens
     * call once the user is signed in) hides the sign-in link.
     */
    static byte[] html(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>function postUserInfo(){for(var a of "
                + "document.links)if(a.textContent=='登录')a.parentNode.hidden=true}</script></head><body><h2>" + title + "</h2>" + body
                + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A link of a plain web page, a line of its own. */
    static String link(String href, String word) {
        return "<p><a href=\"" + href + "\">" + word + "</a></p>";
    }
}
