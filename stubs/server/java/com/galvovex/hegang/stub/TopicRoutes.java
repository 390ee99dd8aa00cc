/* Stand-in backend: the endpoints of the Topic part of the app (see StubServer): topics with their discussions
 * (data/topic/topics.json) and ask bars with their questions (data/topic/askbars.json), with an ask bar's column web pages
 * (its questions, each question's page). Follows, praise, posted discussions, changes and questions are kept in the
 * server's state; counts and lists are computed from it. */
package com.galvovex.hegang.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TopicRoutes implements StubServer.Routes {
    static final int PAGE = 10;
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        // topics
        s.on("getTopicList", r -> topicPage(r, topics(), r.getInt("rowNumber", 0)));
        s.on("getMyFollowList", r -> topicPage(r, followedTopics(r.get("uid")), r.getInt("pageNum", 0) * PAGE));
        s.on("getTopicInfo", r -> withConfig(topicView(find(topics(), "topicID", r.getInt("topicID", -1)), r.get("uid"))));
        s.on("topicFollow", r -> follow(r, "topicID", "topic"));
        s.on("getDiscussList", r -> discussPage(r, d -> d.get("topicID").getAsInt() == r.getInt("topicID", -1) && d.get("discussStatus").getAsInt() == 1));
        s.on("getMyDiscussList", r -> discussPage(r, d -> d.get("uid").getAsString().equals(r.get("uid"))));
        s.on("getTopicDiscussContent", r -> {
            JsonObject d = find(discussions(), "discussID", r.getInt("discussID", -1)).deepCopy();
            JsonObject topic = find(topics(), "topicID", d.get("topicID").getAsInt());
            d.addProperty("imgUrl", topic.get("imgUrl").getAsString());
            d.add("title", topic.get("title"));
            return withConfig(d);
        });
        s.on("insertDiscuss", this::insertDiscuss);
        s.on("modifyDiscuss", r -> {
            JsonObject d = find(discussions(), "discussID", r.getInt("discussID", -1));
            synchronized (d) {
                d.addProperty("content", r.get("content"));
                d.add("attUrls", pics(r.get("attUrls")));
                d.addProperty("discussStatus", 0);
                d.addProperty("reason", "");
            }
            return ok();
        });
        s.on("discussPraise", r -> {
            JsonObject d = find(discussions(), "discussID", r.getInt("discussID", -1));
            JsonObject o = new JsonObject();
            synchronized (d) {
                d.addProperty("praiseCount", d.get("praiseCount").getAsInt() + 1);
                o.addProperty("praiseCount", d.get("praiseCount").getAsInt());
            }
            o.addProperty("discussID", d.get("discussID").getAsInt());
            return o;
        });
        // ask bars
        s.on("getAskBarPlusList", r -> list(askbars(), r.get("uid"), r.getInt("rowNumber", 0)));
        s.on("getMyAskBarPlusFollows", r -> list(followedAskbars(r.get("uid")), r.get("uid"), r.getInt("pageNum", 0) * PAGE));
        s.on("getAskBarPlusDetail", r -> {
            JsonObject o = ok();
            o.add("model", askbarView(find(askbars(), "aid", r.getInt("aid", -1)), r.get("uid")));
            return o;
        });
        s.on("submitAskBarPlusFollow", r -> follow(r, "aid", "askbar"));
        s.on("getAskPlusQuestionList", r -> questionPage(r, q -> q.get("askbarID").getAsInt() == r.getInt("askID", -1)
                && (q.get("askStatus").getAsInt() == 1 || q.get("uid").getAsString().equals(r.get("uid")))));
        s.on("getMyAskPlusQuestionList", r -> questionPage(r, q -> q.get("uid").getAsString().equals(r.get("uid"))));
        s.on("addAskBarPlusQuestion", r -> {
            JsonObject a = find(askbars(), "aid", r.getInt("aid", -1));
            if (r.get("content").trim().isEmpty() || a.get("publishStatus").getAsInt() == 3) return fail();
            JsonObject q = new JsonObject();
            q.addProperty("qid", 7000 + questions().size() + 1);
            q.addProperty("askbarID", a.get("aid").getAsInt());
            q.addProperty("uid", r.getInt("uid", 0));
            q.addProperty("askUserName", user(r.get("uid"), "nickName"));
            q.addProperty("askFaceUrl", user(r.get("uid"), "faceUrl"));
            q.addProperty("content", r.get("content"));
            q.addProperty("createTime", now());
            q.addProperty("answerContent", "");
            q.addProperty("answerTime", "");
            q.addProperty("praiseCount", 0);
            q.addProperty("askStatus", 0);
            q.addProperty("posted", true);
            synchronized (this) {
                questions().add(q);
            }
            return ok();
        });
        s.on("getAskBarPlusQuestionDetail", r -> {
            JsonObject q = find(questions(), "qid", r.getInt("qid", -1)).deepCopy();
            JsonObject a = find(askbars(), "aid", q.get("askbarID").getAsInt());
            q.add("imgUrl", a.get("imgUrl"));
            q.add("answerID", a.get("authorID"));
            return q;
        });
        s.on("submitAskPlusQuestionEvent", r -> {
            JsonObject q = find(questions(), "qid", r.getInt("qid", -1));
            JsonObject o = new JsonObject();
            synchronized (q) {
                q.addProperty("praiseCount", q.get("praiseCount").getAsInt() + 1);
                o.addProperty("praiseCount", q.get("praiseCount").getAsInt());
            }
            o.addProperty("qid", q.get("qid").getAsString());
            return o;
        });
        // the ask-plus column's web pages (DetailRoutes.html): the ask bar newsid = <aid>_<sid> names, its questions shown
        // (published, or the user's own) each a link to its page; a question's page holds its answer
        s.on("askPlusColumn", r -> {
            int aid = Integer.parseInt(r.get("newsid").split("_")[0]);
            StringBuilder links = new StringBuilder();
            for (JsonElement e : questions()) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("askbarID").getAsInt() == aid && (q.get("askStatus").getAsInt() == 1 || q.get("uid").getAsString().equals(r.get("uid"))))
                    links.append(DetailRoutes.link("askPlusColumnInfo?qid=" + q.get("qid").getAsInt(), q.get("content").getAsString()));
            }
            try {
                return DetailRoutes.html(find(askbars(), "aid", aid).get("title").getAsString(), links.toString());
            } catch (IllegalArgumentException unknown) {
                return StubServer.NOT_FOUND;
            }
        });
        s.on("askPlusColumnInfo", r -> {
            try {
                JsonObject q = find(questions(), "qid", r.getInt("qid", -1));
                return DetailRoutes.html(q.get("content").getAsString(), "<p>" + q.get("answerContent").getAsString() + "</p>");
            } catch (IllegalArgumentException unknown) {
                return StubServer.NOT_FOUND;
            }
        });
    }

    private Object insertDiscuss(StubServer.Request r) {
        String content = r.get("content");
        if (content.trim().isEmpty()) return fail();
        JsonObject t = find(topics(), "topicID", r.getInt("topicID", -1));
        JsonObject d = new JsonObject();
        synchronized (this) {
            d.addProperty("discussID", 5000 + discussions().size() + 1);
            d.addProperty("topicID", t.get("topicID").getAsInt());
            d.addProperty("uid", r.getInt("uid", 0));
            d.addProperty("nickName", user(r.get("uid"), "nickName"));
            d.addProperty("faceUrl", user(r.get("uid"), "faceUrl"));
            d.addProperty("content", content);
            d.addProperty("createTime", now());
            d.addProperty("praiseCount", 0);
            d.addProperty("commentCount", 0);
            d.addProperty("discussStatus", 0);
            d.addProperty("reason", "");
            // the pictures come as attUrls; the topic screen's request names that field with a blank key
            d.add("attUrls", pics(r.params.containsKey("attUrls") ? r.get("attUrls") : r.get("")));
            discussions().add(d);
        }
        JsonObject o = ok();
        o.addProperty("publishStatus", 0);
        o.addProperty("msg", "提交成功，审核后显示");
        return o;
    }

    // ---- data and state

    private JsonArray topics() {
        return server.state("topic.topics", () -> server.data("topic/topics.json").getAsJsonObject().getAsJsonArray("topics"));
    }

    private JsonArray discussions() {
        return discussions(server);
    }

    /** The discussions the server keeps (for the other parts: replies a user has had). */
    static JsonArray discussions(StubServer server) {
        return server.state("topic.discussions", () -> server.data("topic/topics.json").getAsJsonObject().getAsJsonArray("discussions"));
    }

    private JsonArray askbars() {
        return server.state("topic.askbars", () -> server.data("topic/askbars.json").getAsJsonObject().getAsJsonArray("askbars"));
    }

    private JsonArray questions() {
        return questions(server);
    }

    /** The ask-bar questions the server keeps (for the other parts: answers a user has had). */
    static JsonArray questions(StubServer server) {
        return server.state("topic.questions", () -> server.data("topic/askbars.json").getAsJsonObject().getAsJsonArray("questions"));
    }

    /** Who follows what: uid to the ids followed, per kind ("topic", "askbar"). */
    private Map<String, Set<Integer>> follows(String kind) {
        return server.state("topic.follows." + kind, HashMap::new);
    }

    private synchronized int followers(String kind, int id) {
        int n = 0;
        for (Set<Integer> ids : follows(kind).values()) if (ids.contains(id)) n++;
        return n;
    }

    private synchronized boolean follows(String kind, String uid, int id) {
        Set<Integer> ids = follows(kind).get(uid);
        return ids != null && ids.contains(id);
    }

    // ---- answers

    private Object follow(StubServer.Request r, String key, String kind) {
        String uid = r.get("uid");
        int id = r.getInt(key, -1);
        if (uid.isEmpty()) return fail();
        Map<String, Set<Integer>> follows = follows(kind);
        JsonObject item = find(kind.equals("askbar") ? askbars() : topics(), key, id);
        synchronized (this) {
            Set<Integer> ids = follows.computeIfAbsent(uid, k -> new HashSet<>());
            if (r.getInt("type", 1) == 1) ids.add(id);
            else ids.remove(id);
        }
        JsonObject o = ok();
        o.addProperty(key, String.valueOf(id));
        o.addProperty("interestCount", item.get("interestCount").getAsInt() + followers(kind, id));
        return o;
    }

    private JsonObject topicView(JsonObject t, String uid) {
        JsonObject v = t.deepCopy();
        int id = t.get("topicID").getAsInt();
        v.addProperty("interestCount", t.get("interestCount").getAsInt() + followers("topic", id));
        v.addProperty("isFollow", follows("topic", uid, id) ? 1 : 0);
        int n = 0;
        for (JsonElement d : discussions())
            if (d.getAsJsonObject().get("topicID").getAsInt() == id && d.getAsJsonObject().get("discussStatus").getAsInt() == 1) n++;
        v.addProperty("topicCount", n);
        return v;
    }

    private JsonObject topicPage(StubServer.Request r, JsonArray items, int from) {
        JsonArray list = new JsonArray();
        for (int i = from; i < items.size() && list.size() < PAGE; i++) list.add(topicView(items.get(i).getAsJsonObject(), r.get("uid")));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return withConfig(o);
    }

    private JsonArray followedTopics(String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement t : topics()) if (follows("topic", uid, t.getAsJsonObject().get("topicID").getAsInt())) out.add(t);
        return out;
    }

    private JsonObject discussPage(StubServer.Request r, java.util.function.Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        int skip = r.getInt("pageNum", 0) * PAGE;
        JsonArray all = discussions();
        for (int i = all.size() - 1; i >= 0 && list.size() < PAGE; i--) {   // newest first
            JsonObject d = all.get(i).getAsJsonObject();
            if (!which.test(d)) continue;
            if (skip-- > 0) continue;
            JsonObject v = d.deepCopy();
            v.add("title", find(topics(), "topicID", d.get("topicID").getAsInt()).get("title"));
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return withConfig(o);
    }

    private JsonObject askbarView(JsonObject a, String uid) {
        JsonObject v = a.deepCopy();
        int aid = a.get("aid").getAsInt();
        v.addProperty("interestCount", a.get("interestCount").getAsInt() + followers("askbar", aid));
        v.addProperty("isFollow", follows("askbar", uid, aid) ? 1 : 0);
        int n = a.get("askCount").getAsInt();
        for (JsonElement q : questions()) if (q.getAsJsonObject().get("askbarID").getAsInt() == aid && q.getAsJsonObject().has("posted")) n++;
        v.addProperty("askCount", n);
        return v;
    }

    private JsonObject list(JsonArray items, String uid, int from) {
        JsonArray list = new JsonArray();
        for (int i = from; i < items.size() && list.size() < PAGE; i++) list.add(askbarView(items.get(i).getAsJsonObject(), uid));
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private JsonArray followedAskbars(String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement a : askbars()) if (follows("askbar", uid, a.getAsJsonObject().get("aid").getAsInt())) out.add(a);
        return out;
    }

    private JsonObject questionPage(StubServer.Request r, java.util.function.Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        int skip = r.getInt("pageNum", 0) * PAGE;
        JsonArray all = questions();
        for (int i = all.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            JsonObject q = all.get(i).getAsJsonObject();
            if (!which.test(q) || skip-- > 0) continue;
            JsonObject v = q.deepCopy();
            JsonObject a = find(askbars(), "aid", q.get("askbarID").getAsInt());
            v.add("askbarTitle", a.get("title"));
            v.add("askbarTopImg", a.get("imgUrl"));
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- helpers

    /** A field of the signed-in user who posts (the accounts MemberRoutes keeps), "" for a uid it doesn't know. */
    private String user(String uid, String field) {
        for (JsonObject u : MemberRoutes.users(server)) if (u.get("uid").getAsString().equals(uid)) return u.get(field).getAsString();
        return "";
    }

    private JsonObject withConfig(JsonObject o) {
        o.add("config", server.data("topic/topics.json").getAsJsonObject().get("config"));
        return o;
    }

    private static JsonObject find(JsonArray items, String key, int id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        throw new IllegalArgumentException("no " + key + " " + id);
    }

    /** {"pics":[{"url":..}]} from the posted attUrls text (empty when none). */
    private static JsonObject pics(String attUrls) {
        try {
            JsonObject o = JsonParser.parseString(attUrls).getAsJsonObject();
            if (o.has("pics")) return o;
        } catch (RuntimeException e) {
            // no pictures
        }
        JsonObject o = new JsonObject();
        o.add("pics", new JsonArray());
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject fail() {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
