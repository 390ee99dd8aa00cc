/*
 * Sends user-behaviour events (id, type and eventType, plus an sid taken from the string
 * resources) to a fixed endpoint through RequestManager's parameterised GET, and only logs the
 * outcome. getInstance builds one shared tracker whose constructor binds the application
 * CacheManager, which is where the stored login JSON is read from. reportBehavior sends on every
 * call. reportBehaviorOnce first looks for a per-user "success" marker in RequestManager's cache
 * and writes that marker only from the success callback, so a failed send is tried again on the
 * next call.
 */
package com.galvovex.hegang.newsdetail.model;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.memberCenter.beans.Account;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegangCommon.util.Logger;

import java.util.HashMap;

/**
 * 用户行为：访问事件上报工具
 */

public class UserBehaviorTracker {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * tracker.
     */
    private static volatile UserBehaviorTracker instance;
    private CacheManager cache;

    public static UserBehaviorTracker getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (UserBehaviorTracker.class) {
                if (instance == null) {
                    instance = new UserBehaviorTracker();
                }
            }
        }
        return instance;
    }

    private UserBehaviorTracker() {
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }


    /**
     * 上报事件
     */
    public void reportBehavior(String id, String type, String eventType,String type3) {
        // Login state is the JSON string cached under "login"; a null or blank value means no
        // account is parsed.
        String jsonString = cache.getAsString("login");
        Account account = null;
        if (jsonString != null && !jsonString.trim().equals("")) {
            account = Account.objectFromData(jsonString);
        }

        String uid = "";
        if (account != null) {
            uid += account.getUid();
        }

        // The request is asynchronous and both callbacks only log, so a failure here is neither
        // retried nor remembered.
        RequestManager.getInstance().getByParams(getEndpointUrl(), buildParams(id, type, eventType), new LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Object object) {
                Logger.info("postUserBehavior","-postUserBehavior-onFail-"+object);

            }

            @Override
            public void onSuccess(Object object) {
                Logger.info("postUserBehavior","-postUserBehavior-onSuccess-"+object);

            }


        });
    }

    /**
     * 上报事件，已成功上报的事件不再重复上报
     */
    public void reportBehaviorOnce(String id, String type, String eventType,String type3) {
        String jsonString = cache.getAsString("login");
        Account account = null;
        if (jsonString != null && !jsonString.trim().equals("")) {
            account = Account.objectFromData(jsonString);
        }

        String uid = "";
        if (account != null) {
            uid += account.getUid();
        } else {
            // Users who are not logged in all share the "default" segment, so they share one set
            // of once-only markers.
            uid += "default";
        }
        // The key covers all four arguments, e.g. uid 42, id "7", type "news", eventType "view",
        // type3 "a" gives "event_42_7_news_view_a"; type3 only separates keys and is not among the
        // request parameters.
        final String eventKey = "event_" + uid + "_" + id + "_" + type + "_" + eventType+"_"+type3;
        String result = RequestManager.getInstance().cache.getAsString(eventKey);
        // equalsIgnoreCase returns false for a null lookup, so an event with no stored marker
        // falls through to the request.
        if ("success".equalsIgnoreCase(result)) {
            return;
        }

        RequestManager.getInstance().getByParams(getEndpointUrl(), buildParams(id, type, eventType), new LoadCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Object object) {
                Logger.info("postUserBehavior","-postUserBehavior-onFail-"+object);

            }

            @Override
            public void onSuccess(Object object) {
                Logger.info("postUserBehavior","-postUserBehavior-onSuccess-"+object);
                // The marker is stored only on success. Two calls made before the first response
                // arrives will both send.
                RequestManager.getInstance().cache.put(eventKey, "success");
            }


        });
    }

    /**
     * sid is read from R.string.post_sid; id, type and eventType are put as given, nulls included.
     */
    private HashMap buildParams(String id, String type, String eventType) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        hashMap.put("id",id );
        hashMap.put("type", type);
        hashMap.put("eventType",eventType);
        return hashMap;
    }

    private String getEndpointUrl() {
        return "https://h5.media-platform.example/api/event";
    }


}
