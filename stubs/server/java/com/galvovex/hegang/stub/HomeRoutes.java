/* Stand-in backend: the endpoints of the Home part of the app (see StubServer): the site's columns and their
 * articles (data/home/columns.json, articles.json), the political lists, praise, the tip-off upload settings, the
 * tip-offs posted and my tip-offs with their replies, the WeChat-activity list and its subscriptions; the web pages of the
 * WeChat activity, the account cancel and the credits mall. */
package com.galvovex.hegang.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HomeRoutes implements StubServer.Routes {

    /** The site id of the app (string post_sid). */
    static final String SITE = "1";
    static final int PAGE = 10;

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        // ---- pages ----
        // the Youzan shop sign-in: one token per signed-in user (login) or per device (initToken), kept for repeats
        StubServer.Route youzan = r -> {
            String who = r.get("uid").isEmpty() ? "device:" + r.get("deviceID") : "uid:" + r.get("uid");
            Map<String, String> tokens = server.state("home.youzanTokens", HashMap::new);
            JsonObject data = new JsonObject();
            data.addProperty("access_token", tokens.computeIfAbsent(who, k -> "yz-" + tokens.size() + "-" + Integer.toHexString(k.hashCode())));
            data.addProperty("cookie_key", "open_cookie_" + r.get("sid"));
            data.addProperty("cookie_value", who);
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.addProperty("success", true);
            out.addProperty("msg", "success");
            out.add("data", data);
            return out;
        };
        server.on("youzanLogin", youzan);
        server.on("youzanInitToken", youzan);
        // ---- end of pages ----
        server.on("getColumnsDy", r -> {
            int cid = columnId(r);
            JsonObject out = new JsonObject();
            JsonObject parent = column(cid);
            if (parent == null) return fail("column " + cid);
            out.add("column", parent);
            JsonArray children = new JsonArray();
            for (JsonObject c : columns()) if (c.get("parentID").getAsInt() == cid && c.get("isHide").getAsInt() == 0) children.add(c);
            out.add("columns", children);
            return out;
        });
        server.on("getColumnDy", r -> {
            JsonObject c = column(columnId(r));
            return c == null ? fail("column") : c;
        });
        server.on("getArticlesDy", r -> {
            int cid = columnId(r);
            List<JsonObject> all = articles(cid);
            int start = 0, last = r.getInt("lastFileID", 0);
            for (int i = 0; i < all.size(); i++) if (all.get(i).get("fileID").getAsInt() == last) start = i + 1;
            JsonArray list = new JsonArray();
            for (int i = start; i < all.size() && i < start + PAGE; i++) list.add(all.get(i));
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("rowNumber", start + list.size());
            out.addProperty("adLastID", 0);
            if ("true".equals(r.get("isRec"))) {
                JsonObject colList = new JsonObject();
                colList.addProperty("success", true);
                colList.add("list", list);
                out.add("colList", colList);
            }
            return out;
        });
        // the political column's child columns, each with its first articles
        server.on("getPoliticalListDy", r -> {
            int cid = columnId(r);
            JsonArray list = new JsonArray();
            for (JsonObject c : columns()) {
                if (c.get("parentID").getAsInt() != cid) continue;
                JsonObject entry = new JsonObject();
                entry.add("column", c);
                JsonArray first = new JsonArray();
                for (JsonObject a : articles(c.get("columnID").getAsInt())) if (first.size() < 3) first.add(a);
                entry.add("list", first);
                list.add(entry);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // praise and visits: counted per article
        server.on("event", r -> {
            Map<String, Integer> praise = server.state("home.praise", HashMap::new);
            if ("2".equals(r.get("eventType"))) praise.merge(r.get("id"), 1, Integer::sum);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            int base = 0;
            for (JsonElement e : server.data("home/articles.json").getAsJsonArray())
                if (e.getAsJsonObject().get("fileID").getAsString().equals(r.get("id"))) base = e.getAsJsonObject().get("countPraise").getAsInt();
            out.addProperty("countPraise", base + praise.getOrDefault(r.get("id"), 0));
            return out;
        });
        // the OSS settings for uploads, encrypted as the app decrypts them (SignUtil, with its blank key); each answer
        // names a file of its own (the app keys every object of an upload with it), numbered by the answers given
        server.on("getOSSInfo", r -> {
            JsonObject upload = site().getAsJsonObject("upload");
            List<String> given = server.state("home.uploadFiles", ArrayList::new);
            String file;
            synchronized (given) {
                file = upload.get("uploadFile").getAsString() + (given.size() + 1);
                given.add(file);
            }
            upload.addProperty("uploadFile", file);
            JsonObject out = new JsonObject();
            out.addProperty("info", encrypt("", upload.toString()));
            return out;
        });
        server.on("getTipOffMsg", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.add("configValue", site().get("configValue"));
            return out;
        });
        server.on("tipOffDy", r -> {
            JsonObject post = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            JsonObject out = new JsonObject();
            List<JsonObject> posted = server.state("home.tipoffs", ArrayList::new);
            JsonObject t = new JsonObject();
            t.addProperty("id", 100 + posted.size());
            t.addProperty("uid", post.has("userID") && !post.get("userID").isJsonNull() ? post.get("userID").getAsString() : "-1");
            for (String k : new String[]{"userName", "phone", "topic", "content"}) t.add(k, post.get(k));
            t.addProperty("replyStatus", 0);
            t.addProperty("createTime", "2026-12-12 12:00:00");
            t.add("attachments", has(post, "attachment") ? JsonParser.parseString(post.get("attachment").getAsString()) : new JsonObject());
            posted.add(t);
            out.addProperty("success", true);
            return out;
        });
        // my tip-offs (the earlier ones of the data and those posted since), newest first, paged by id
        server.on("getMyTipOffsDy", r -> {
            String uid = r.get("uid");
            List<JsonObject> mine = new ArrayList<>();
            List<JsonObject> posted = server.state("home.tipoffs", ArrayList::new);
            for (int i = posted.size() - 1; i >= 0; i--) if (uid.equals(posted.get(i).get("uid").getAsString())) mine.add(posted.get(i));
            for (JsonElement e : site().getAsJsonArray("earlier"))
                if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) mine.add(e.getAsJsonObject());
            int last = r.getInt("lastFileID", 0), start = 0;
            for (int i = 0; i < mine.size(); i++) if (mine.get(i).get("id").getAsInt() == last) start = i + 1;
            JsonArray list = new JsonArray();
            for (int i = start; i < mine.size() && i < start + PAGE; i++) list.add(mine.get(i));
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        server.on("removeInteractionStatus", r -> {
            server.state("home.seen", HashMap::new).put(r.get("uid"), r.get("key"));
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });
        server.on("getWXMsgList", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.add("wxList", site().get("wxList"));
            return out;
        });
        // a WeChat subscription of an activity message: kept per user
        server.on("sendWxSubMsg", r -> {
            List<String> subs = server.state("home.wxSubs", ArrayList::new);
            subs.add(r.get("uid") + ":" + r.get("wxMsgID"));
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            return out;
        });

        // ---- web pages: a heading and one link for each branch of the page's web view client ----
        // the WeChat activity of the site's wxList (its wxMsgUrl, id = wxMsgID)
        server.on("wxActivity", r -> {
            for (JsonElement e : site().getAsJsonArray("wxList"))
                if (e.getAsJsonObject().get("wxMsgID").getAsString().equals(r.get("id")))
                    return DetailRoutes.html(e.getAsJsonObject().get("wxMsgPageTitle").getAsString(), pageLinks("xky://checkUserLogin", "登录",
                            "xky://sendWxSubMsg", "订阅消息", "xky://goShareInviteCode", "邀请好友", "xky://goHomeNews", "返回首页"));
            return StubServer.NOT_FOUND;
        });
        // the account-cancel page of the signed-in user (by uid): the phone, the string the app signs, the logout
        server.on("appAccountCancel", r -> {
            JsonObject user = user(r.get("uid"));
            if (user == null) return StubServer.NOT_FOUND;
            String phone = user.get("mobile").getAsString();
            return DetailRoutes.html("注销账号", "<p>" + phone + "</p>" + pageLinks("xky://getAccountTokenSign//?str=" + r.get("uid") + phone,
                    "验证身份", "xky://logoutAccount", "注销账号"));
        });
        // the credits mall (config mallUrl, by uid): a goods link, the user's score and coupon code, the duiba_app calls
        server.on("index.html", r -> {
            JsonObject user = user(r.get("uid"));
            String score = user == null ? "0" : user.get("scores").getAsString(), self = "https://" + r.host + r.path + "?" + r.query;
            return DetailRoutes.html("积分商城", "<p>" + score + "</p>" + pageLinks(self + "&dbnewopen#goods", "商品",
                    "javascript:duiba_app.login()", "登录", "javascript:duiba_app.copyCode('QUAN" + r.get("uid") + "')", "复制券码",
                    "javascript:duiba_app.localRefresh('" + score + "')", "刷新积分",
                    "javascript:duiba_app.share('" + self + "','','积分商城','')", "分享"));
        });

        // ---- news lists ----
        // a column with its visible sub-columns, each with its own (the city columns of a local column)
        server.on("getSunColumnsX", r -> {
            JsonObject parent = column(r.getInt("cid", -1));
            if (parent == null) return null;
            JsonObject out = new JsonObject();
            out.add("columns", subColumns(parent.get("columnID").getAsInt(), 2));
            parent.addProperty("hasSubColumn", out.getAsJsonArray("columns").size());
            out.add("column", parent);
            return out;
        });
    }

    /** The column a request names: an explicit cid, else the sid value, which the app sends as its site id (or "null"
     * when it has none) with the column id appended. */
    int columnId(StubServer.Request r) {
        if (!r.get("cid").isEmpty()) return r.getInt("cid", 0);
        String s = r.get("sid");
        if (s.startsWith("null")) s = s.substring(4);
        else if (s.startsWith(SITE) && s.length() > SITE.length()) s = s.substring(SITE.length());
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The visible children of a column, each with its own children down to the given depth. */
    JsonArray subColumns(int cid, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject c : columns())
            if (depth > 0 && c.get("parentID").getAsInt() == cid && c.get("isHide").getAsInt() == 0) {
                c.add("columns", subColumns(c.get("columnID").getAsInt(), depth - 1));
                out.add(c);
            }
        return out;
    }

    /** The site's columns (state "home.columns", from data/home/columns.json unless a test sets its own order first). */
    List<JsonObject> columns() {
        List<JsonObject> out = new ArrayList<>();
        JsonElement all = server.state("home.columns", () -> server.data("home/columns.json"));
        for (JsonElement e : all.getAsJsonArray()) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    JsonObject column(int cid) {
        for (JsonObject c : columns()) if (c.get("columnID").getAsInt() == cid) return c;
        return null;
    }

    List<JsonObject> articles(int cid) {
        List<JsonObject> out = new ArrayList<>();
        Map<String, Integer> praise = server.state("home.praise", HashMap::new);
        for (JsonElement e : server.data("home/articles.json").getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("columnID").getAsInt() != cid) continue;
            Integer more = praise.get(a.get("fileID").getAsString());
            if (more != null) a.addProperty("countPraise", String.valueOf(a.get("countPraise").getAsInt() + more));
            out.add(a);
        }
        return out;
    }

    /** A registered user by uid (MemberRoutes' users), null for none. */
    JsonObject user(String uid) {
        for (JsonObject u : MemberRoutes.users(server)) if (u.get("uid").getAsString().equals(uid)) return u;
        return null;
    }

    /** Page links, one a line: href, text, href, text ... */
    static String pageLinks(String... hrefsAndTexts) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < hrefsAndTexts.length; i += 2)
            out.append(DetailRoutes.link(hrefsAndTexts[i], hrefsAndTexts[i + 1]));
        return out.toString();
    }

    JsonObject site() {
        return server.data("home/site.json").getAsJsonObject();
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty();
    }

    static JsonObject fail(String what) {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("msg", "no " + what);
        return out;
    }

    /** AES/ECB/PKCS5 with the MD5 of the key, Base64: what the app's SignUtil.decrypt reads. */
    static String encrypt(String key, String text) throws Exception {
        byte[] aes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aes, "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
