/*
 * Gathers user and article fields into one shared string map and passes it, under an event name,
 * to l.a for praise, comment, enter, leave and forward events. getInstance lazily builds one
 * instance that keeps the first context given and seeds the map with the application id. loadIp
 * asynchronously writes an IP into the map, and setInfo or setCommentInfo clears and refills it,
 * so each send reports what the latest of these calls left.
 */
package com.galvovex.hegang.analytics;

import android.content.Context;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegangCommon.util.Logger;
import com.shuwen.analytics.l;

import org.json.JSONObject;

public class NewsAnalytics {
    private String tag = "NewsAnalyticsUtils";
    private String userId;
    private String sex;
    private String profession;
    private String age;
    private String ip;
    private String targetId;
    private String url;
    private String organization;
    private String appId;
    private String targetUrl;
    private String comment;
    /**
     * Shared by every send method; initAppId, both setters and the loadIp callback write into it.
     */
    androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
    private Context context;
    /**
     * volatile so a thread passing the unlocked null check in getInstance sees an instance whose
     * constructor has finished.
     */
    private static volatile NewsAnalytics instance;

    private NewsAnalytics() {}

    // 喜欢
    public void sendPraise() {
        // The flag is re-read on each call and picks l.a with a trailing true or without it; the
        // other send methods repeat this choice.
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {// 是否立即上报数据
            l.a("praise", params, true);
        } else {
            l.a("praise", params);
        }
    }

    // 评论
    public void sendComment() {
        // After setInfo the map lacks targetURL and comment, so this event carries them only when
        // setCommentInfo ran last.
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {// 是否立即上报数据
            l.a("comment", params, true);
        } else {
            l.a("comment", params);
        }
    }

    // 进入
    public void sendComeIn() {
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {// 是否立即上报数据
            l.a("comeIn", params, true);
        } else {
            l.a("comeIn", params);
        }
    }

    // 离开
    public void sendLeave() {
        // The map is not cleared after sending, so with no setter in between this repeats the
        // values sent with comeIn.
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {// 是否立即上报数据
            l.a("leave", params, true);
        } else {
            l.a("leave", params);
        }
    }

    // 转发
    public void sendForward() {
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {// 是否立即上报数据
            l.a("forward", params, true);
        } else {
            l.a("forward", params);
        }
    }

    private void initAppId() {
        appId = context.getResources().getString(R.string.news_analytics_appkey);
        params.put("applicationID", appId);
    }

    /**
     * Appends the sid resource to the endpoint as the query string. The reply arrives later, so a
     * setter called before it puts the previous ip into the map.
     */
    public void loadIp() {
        String path = "https://h5.service.example/api/getIPAddress?" + ReaderApplication.getInstace().getResources()
                .getString((R.string.sid));
        RequestManager.getInstance().getByUrlPlain(path, new LoadCallback<String>() {
            @Override
            public void onStart() {
                ip = "";
            }

            @Override
            public void onSuccess(String result) {
                // An empty body, a parse error, a false or missing success flag (optBoolean's
                // default), and onError all leave an empty ip in the map.
                if (StringUtils.isEmpty(result)) {
                    ip = "";
                    params.put("ip", ip);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Logger.info(tag, tag + ",onSuccess-result:" + jsonObject.toString());
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            ip = jsonObject.optString("ip");
                        } else {
                            ip = "";
                        }
                    } catch (Exception exp) {
                        ip = "";
                    } finally {
                        params.put("ip", ip);
                    }
                }
            }

            @Override
            public void onError(String error) {
                ip = "";
                params.put("ip", ip);
            }
        });
    }

    public static NewsAnalytics getInstance(Context context) {
        // Double-checked locking: the inner test stops two racing threads from both creating an
        // instance. Only the first call's context is kept; later arguments are ignored.
        if (instance == null) {
            synchronized (NewsAnalytics.class) {
                if (instance == null) {
                    instance = new NewsAnalytics(context);
                    return instance;
                }
            }
        }
        return instance;
    }

    private NewsAnalytics(Context context) {
        this.context = context;
        initAppId();
    }

    /**
     * Clearing first drops targetURL and comment left by setCommentInfo. ip is whatever loadIp
     * last set: null if it never ran, empty after onStart until a reply arrives.
     */
    public void setInfo(String userId,
                        String sex,
                        String profession,
                        String age,
                        String targetId,
                        String url,
                        String organization) {
        this.userId = userId;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.organization = organization;
        params.clear();
        params.put("userid", this.userId);
        params.put("sex", this.sex);
        params.put("profession", this.profession);
        params.put("age", age);
        params.put("ip", ip);
        params.put("targetID", this.targetId);
        params.put("url", this.url);
        params.put("organization", this.organization);
        params.put("applicationID", appId);
    }

    /**
     * Same as setInfo with targetURL and comment added, eleven entries in all.
     */
    public void setCommentInfo(String userId,
                        String sex,
                        String profession,
                        String age,
                        String targetId,
                        String url,
                        String organization,String targetUrl,String comment) {
        this.userId = userId;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.organization = organization;
        this.targetUrl = targetUrl;
        this.comment = comment;
        params.clear();
        params.put("userid", this.userId);
        params.put("sex", this.sex);
        params.put("profession", this.profession);
        params.put("age", age);
        params.put("ip", ip);
        params.put("targetID", this.targetId);
        params.put("url", this.url);
        params.put("organization", this.organization);
        params.put("applicationID", appId);
        params.put("targetURL", targetUrl);
        params.put("comment", comment);
    }
}
