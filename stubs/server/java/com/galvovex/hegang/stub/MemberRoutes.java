/*
 * Stand-in backend: the endpoints of the Member part of the app (see StubServer): accounts (login, third-party login,
 * SMS codes, register, forgotten password, profile changes, identity check), my comments, feedback, country codes, the
 * credits-mall address, tips (orders, their state, my payments, an article's payers), scores (scoring events, the user's
 * figures and reply badges), and the score, invite-code and score-rules pages. Registered users, codes sent, orders, scores
 * and feedback are kept from what was posted; the rest comes from stubs/server/data/member.
 */
package com.galvovex.hegang.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MemberRoutes implements StubServer.Routes {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.on("loginDy", this::login);
        server.on("loginByOtherDy", this::loginOther);
        server.on("getSMSVerifyCode", this::smsCode);
        server.on("registerDy", this::registerUser);
        server.on("forgetPassword", this::forgetPassword);
        server.on("modifyUserInfo", this::modifyUserInfo);
        server.on("verifyBaseUserInfo", this::verifyUser);
        server.on("getMyComment", this::myComments);
        server.on("feedBack", r -> {
            if (r.get("content").trim().isEmpty()) return error("反馈内容不能为空");
            feedback().add(r.get("content"));
            return ok();
        });
        server.on("country-code.json", r -> server.data("member/country-code.json"));
        server.on("getMall", r -> {
            JsonObject a = ok();
            String url = config().get("mallUrl").getAsString();
            if (!r.get("redirect").isEmpty()) url += "&redirect=" + URLEncoder.encode(r.get("redirect"), "UTF-8");
            a.addProperty("mallUrl", url);
            return a;
        });
        server.on("payDy", r -> order(r, "wxpay"));
        server.on("getClientPayConfigDy", r -> order(r, "alipay"));
        server.on("orderResultDy", this::orderState);
        server.on("getMyPayList", r -> payPage(r, "uid", r.get("uid")));
        server.on("getArticalPayUserList", r -> payPage(r, "aid", r.get("aid")));
        server.on("scoreEvent", this::scoreEvent);
        server.on("getUserBaseInfoDy", this::baseInfo);
        server.on("myScore", this::scorePage);
        server.on("invitecode", this::invitePage);
        server.on("ruleDefine", r -> {
            StringBuilder rules = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : config().getAsJsonObject("scoreEvents").entrySet()) {
                JsonObject rule = e.getValue().getAsJsonObject();
                rules.append("<p>").append(rule.get("name").getAsString()).append("：").append(rule.get("score").getAsInt())
                        .append("积分，每天至多").append(rule.get("perDay").getAsInt()).append("次</p>");
            }
            return DetailRoutes.html("积分规则", rules.toString());
        });
    }

    // ---- state

    /** Registered users: those of users.json and those registered since. */
    public List<JsonObject> users() {
        return users(server);
    }

    /** The registered users the server keeps (for the other parts: who a uid is). */
    static List<JsonObject> users(StubServer server) {
        return server.state("member.users", () -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.data("member/users.json").getAsJsonArray()) list.add(e.getAsJsonObject());
            return list;
        });
    }

    /** The SMS text last sent to each mobile. */
    public Map<String, String> smsSent() {
        return server.state("member.sms", HashMap::new);
    }

    public List<String> feedback() {
        return server.state("member.feedback", ArrayList::new);
    }

    /** Payments: those of pays.json and the orders made since (unpaid until a payment is confirmed). */
    public List<JsonObject> pays() {
        return server.state("member.pays", () -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.data("member/pays.json").getAsJsonArray()) list.add(e.getAsJsonObject());
            return list;
        });
    }

    private JsonObject config() {
        return server.data("member/config.json").getAsJsonObject();
    }

    // ---- accounts

    private JsonObject find(String key, String value) {
        for (JsonObject u : users()) if (u.has(key) && u.get(key).getAsString().equals(value)) return u;
        return null;
    }

    /** The account as the app reads it: the user without the password, success true and no msg. */
    private static JsonObject account(JsonObject user, boolean firstRegister) {
        JsonObject a = user.deepCopy();
        a.remove("password");
        a.remove("thirdKey");
        a.addProperty("success", true);
        a.addProperty("firstRegister", firstRegister);
        return a;
    }

    private Object login(StubServer.Request r) {
        JsonObject u = find("mobile", r.get("mobile"));
        if (u == null) return error("该手机号尚未注册");
        if (!u.get("password").getAsString().equalsIgnoreCase(r.get("password"))) return error("密码错误，请重新输入");
        return account(u, false);
    }

    private Object loginOther(StubServer.Request r) {
        if (r.get("code").isEmpty()) return error("登录失败");
        String key = r.get("uType") + ":" + r.get("code");
        JsonObject u = find("thirdKey", key);
        boolean first = u == null;
        if (first) {
            u = newUser("", "", "", r.get("nickName"));
            u.addProperty("thirdKey", key);
            u.addProperty("uType", r.getInt("uType", 0));
        }
        return account(u, first);
    }

    private synchronized JsonObject newUser(String countryCode, String mobile, String password, String nickName) {
        int uid = 1000;
        for (JsonObject u : users()) uid = Math.max(uid, u.get("uid").getAsInt());
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid + 1);
        u.addProperty("mobile", mobile);
        u.addProperty("countryCode", countryCode);
        u.addProperty("password", password);
        u.addProperty("nickName", nickName);
        u.addProperty("address", "");
        u.addProperty("faceUrl", "");
        u.addProperty("sex", 0);
        u.addProperty("scores", 0);
        u.addProperty("uType", 0);
        users().add(u);
        return u;
    }

    /**
     * Sends a code: the answer carries the code, the SMS carries the code in the form the app compares the input with
     * (SignUtil.encryptCode with the app's sign key, which is blank).
     */
    private Object smsCode(StubServer.Request r) throws Exception {
        String mobile = r.get("mobile");
        if (mobile.isEmpty()) return error("手机号不能为空");
        String code = String.format("%06d", new Random().nextInt(1000000));
        smsSent().put(mobile, aes("", code));
        JsonObject a = ok();
        a.addProperty("code", code);
        return a;
    }

    private Object registerUser(StubServer.Request r) {
        String mobile = r.get("mobile");
        if (find("mobile", mobile) != null) return error("该手机号已注册");
        String sent = smsSent().get(mobile);
        if (sent == null || !sent.equalsIgnoreCase(r.get("verifyCode"))) return error("验证码错误");
        smsSent().remove(mobile);
        JsonObject u = newUser(r.get("countryCode"), mobile, r.get("password"), r.get("nickName"));
        if (!r.get("otherID").isEmpty()) u.addProperty("otherID", r.get("otherID"));
        return account(u, true);
    }

    private Object forgetPassword(StubServer.Request r) {
        JsonObject u = find("mobile", r.get("mobile"));
        if (u == null) return error("该手机号尚未注册");
        if (r.get("password").isEmpty()) return error("密码不能为空");
        u.addProperty("password", r.get("password"));
        return account(u, false);
    }

    /** A profile change (password checked, then nickname, address, avatar, new password) or a phone bind/change. */
    private Object modifyUserInfo(StubServer.Request r) {
        JsonObject u = find("uid", r.get("uid"));
        if (u == null) return error("用户不存在");
        String pw = r.get("password");
        boolean third = u.has("thirdKey") && u.get("thirdKey").getAsString().endsWith(":" + pw);
        if (!third && !u.get("password").getAsString().equalsIgnoreCase(pw)) return error("原密码错误");
        if (r.params.containsKey("otherPhone")) {
            if (find("mobile", r.get("otherPhone")) != null) return error("该手机号已绑定其他账号");
            u.addProperty("mobile", r.get("otherPhone"));
        }
        for (String k : new String[]{"nickName", "address", "faceUrl"}) {
            if (r.params.containsKey(k)) u.addProperty(k, r.get(k));
        }
        if (!r.get("newPassword").isEmpty()) u.addProperty("password", r.get("newPassword"));
        return account(u, false);
    }

    /**
     * A scoring event (uType: 1 register, 2 login, 3 comment, 4 share, 5 read): the score config.json's scoreEvents gives
     * it, at most perDay times a day per user (then 0), added to the user's scores.
     */
    private synchronized Object scoreEvent(StubServer.Request r) {
        JsonObject u = find("uid", r.get("uid"));
        JsonObject rule = config().getAsJsonObject("scoreEvents").getAsJsonObject(r.get("uType"));
        if (u == null || rule == null) return error("积分事件无效");
        Map<String, Integer> given = server.state("member.scoreEvents", HashMap::new);
        String key = r.get("uid") + "/" + r.get("uType") + "/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int score = given.merge(key, 1, Integer::sum) <= rule.get("perDay").getAsInt() ? rule.get("score").getAsInt() : 0;
        u.addProperty("scores", u.get("scores").getAsInt() + score);
        JsonObject a = new JsonObject();
        a.addProperty("success", true);
        a.addProperty("score", score);
        return a;
    }

    /** The user's account (scores, name, face) with the replies they have had (the badges), from what each part keeps. */
    private Object baseInfo(StubServer.Request r) {
        String uid = r.get("uid");
        JsonObject u = find("uid", uid);
        if (u == null) return error("用户不存在");
        int comments = 0, questions = 0, discussions = 0, tipoffs = 0;
        for (JsonObject c : DetailRoutes.postedComments(server))
            if (c.has("parentUserID") && c.get("parentUserID").getAsString().equals(uid)) comments++;
        for (JsonElement e : TopicRoutes.questions(server)) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("uid").getAsString().equals(uid) && !q.get("answerContent").getAsString().isEmpty()) questions++;
        }
        for (JsonElement e : TopicRoutes.discussions(server))
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) discussions += e.getAsJsonObject().get("commentCount").getAsInt();
        for (JsonElement e : server.data("home/site.json").getAsJsonObject().getAsJsonArray("earlier"))
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid) && e.getAsJsonObject().get("replyStatus").getAsInt() == 1) tipoffs++;
        JsonObject interaction = new JsonObject();
        interaction.addProperty("commentReply", comments);
        interaction.addProperty("askPlusReply", questions);
        interaction.addProperty("topicPlusReply", discussions);
        interaction.addProperty("tipOffReply", tipoffs);
        JsonObject a = account(u, false);
        a.add("interaction", interaction);
        return a;
    }

    // ---- web pages (DetailRoutes.html): a heading and one link for each job of the invite page's web view client

    /** The user's score (uid), with the links to the mall and to the score rules. */
    private Object scorePage(StubServer.Request r) {
        JsonObject u = find("uid", r.get("uid"));
        if (u == null) return StubServer.NOT_FOUND;
        return DetailRoutes.html("我的积分", "<p>当前积分：" + u.get("scores").getAsInt() + "</p>" + DetailRoutes.link("xky://webjifen", "积分商城")
                + DetailRoutes.link("xky://jifenrule", "积分规则"));
    }

    /**
     * The user's invite code (uid), with the links that hand it to the app, copy its share link (userShare type 8) and
     * have the app reload the score after an invite is activated; an unknown uid (signed out) gets the sign-in link and
     * the userCodeFromClient the app calls after the sign-in, which loads this page with the user's uid.
     */
    private Object invitePage(StubServer.Request r) {
        JsonObject u = find("uid", r.get("uid"));
        if (u == null) return DetailRoutes.html("邀请好友", DetailRoutes.link("xky://checkUserLogin", "登录") + "<script>function "
                + "userCodeFromClient(uid){var q=new URLSearchParams(location.search);q.set('uid',uid);location.search=q}</script>");
        String code = u.has("inviteCode") ? u.get("inviteCode").getAsString() : "";
        return DetailRoutes.html("邀请好友", "<p>我的邀请码：" + code + "</p>" + DetailRoutes.link("xky://sendCode?code=" + code, "保存邀请码")
                + DetailRoutes.link("xky://userShare?type=8&code=" + code + "&imgUrl=" + config().get("inviteImgUrl").getAsString(), "复制邀请链接")
                + DetailRoutes.link("xky://activateInvite", "激活邀请"));
    }

    private Object verifyUser(StubServer.Request r) {
        for (JsonElement e : server.data("member/verify.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("name").getAsString().equals(r.get("name")) && p.get("idCode").getAsString().equalsIgnoreCase(r.get("pwd"))) {
                JsonObject a = ok();
                a.addProperty("otherID", p.get("otherID").getAsString());
                String mobile = p.get("mobile").getAsString();
                a.addProperty("isRegister", !mobile.isEmpty() && find("mobile", mobile) != null);
                return a;
            }
        }
        return error("姓名与证件号不匹配");
    }

    /** The user's comments, newest first, 20 (the app's page) from the offset rowNumber. */
    private Object myComments(StubServer.Request r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : server.data("member/comments.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("userID").getAsString().equals(r.get("userID"))) mine.add(e.getAsJsonObject());
        }
        mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        int from = Math.max(0, r.getInt("rowNumber", 0));
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + 20); i++) list.add(mine.get(i));
        JsonObject a = new JsonObject();
        a.addProperty("notFind", mine.isEmpty());
        a.add("list", list);
        return a;
    }

    // ---- tips

    /** Orders a tip: kept unpaid; the pay string goes encrypted with the app token ("info"). */
    private Object order(StubServer.Request r, String channel) throws Exception {
        int fee = r.getInt("total_fee", 0);
        if (fee <= 0) return error("支付金额不正确");
        String token = r.headers.getOrDefault("authtoken", "");
        String tradeNo = "T" + System.currentTimeMillis() + pays().size();
        JsonObject o = new JsonObject();
        o.addProperty("out_trade_no", tradeNo);
        o.addProperty("otherOrderNo", r.get("otherOrderNo"));
        o.addProperty("aid", 0);
        o.addProperty("articalTitle", r.get("textInfo"));
        o.addProperty("uid", r.getInt("uid", 0));
        JsonObject u = find("uid", r.get("uid"));
        o.addProperty("nickName", u == null ? "" : u.get("nickName").getAsString());
        o.addProperty("faceUrl", u == null ? "" : u.get("faceUrl").getAsString());
        o.addProperty("payAmount", fee);
        o.addProperty("payChannel", channel);
        o.addProperty("payStatus", 0);
        o.addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        pays().add(o);
        JsonObject a = new JsonObject();
        if (channel.equals("alipay")) {
            a.addProperty("success", true);
            a.addProperty("out_trade_no", tradeNo);
            a.addProperty("info", aes(token, "out_trade_no=" + tradeNo + "&total_amount=" + fee / 100.0
                    + "&subject=" + URLEncoder.encode(r.get("textInfo"), "UTF-8")));
        } else {
            JsonObject c = config();
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", c.get("wxAppId").getAsString());
            pay.addProperty("partnerid", c.get("partnerId").getAsString());
            pay.addProperty("prepayid", "wx" + tradeNo);
            pay.addProperty("noncestr", r.get("noncestr"));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("sign", md5(tradeNo + r.get("noncestr")));
            pay.addProperty("out_trade_no", tradeNo);
            a.addProperty("info", aes(token, pay.toString()));
        }
        return a;
    }

    private Object orderState(StubServer.Request r) {
        for (JsonObject o : pays()) {
            if (o.get("out_trade_no").getAsString().equals(r.get("out_trade_no"))) {
                int status = o.get("payStatus").getAsInt();
                JsonObject a = new JsonObject();
                a.addProperty("status", status);
                a.addProperty("order_msg", status == 1 ? "支付成功" : "未支付");
                return a;
            }
        }
        return error("订单不存在");
    }

    /** Payments with the given field, newest first, 10 a page (pageNum from 0); an article's payers: paid ones only. */
    private Object payPage(StubServer.Request r, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : pays()) {
            if (!o.get(field).getAsString().equals(value)) continue;
            if (field.equals("aid") && o.get("payStatus").getAsInt() != 1) continue;
            rows.add(o);
        }
        rows.sort((a, b) -> b.get("payTime").getAsString().compareTo(a.get("payTime").getAsString()));
        int from = Math.max(0, r.getInt("pageNum", 0)) * 10;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + 10); i++) list.add(rows.get(i));
        JsonObject a = ok();
        a.add("list", list);
        return a;
    }

    // ---- helpers

    private static JsonObject ok() {
        JsonObject a = new JsonObject();
        a.addProperty("success", true);
        return a;
    }

    private static JsonObject error(String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("success", false);
        a.addProperty("msg", msg);
        return a;
    }

    /** The app's encrypted fields: AES/ECB/PKCS5Padding keyed by MD5(key), Base64. */
    static String aes(String key, String text) throws Exception {
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }
}
