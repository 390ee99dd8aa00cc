/*
 * Parses the WeChat-activity JSON with Gson into a success flag and a list of entries, each read
 * through getters only.
 */
package com.galvovex.hegang.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The WeChat-activity list: success and the activities (message id, position, icon, page title and url).
 */
public class HomeWxResponse implements Serializable {

    /**
     * Both fields keep Java defaults when their keys are absent: success is false and wxList is
     * null.
     */
    private boolean success;
    private ArrayList<WxListEntity> wxList;

    public static HomeWxResponse objectFromData(String str) {
        // Any parse error, such as malformed JSON, returns null instead of throwing, so callers
        // must check for null before calling isSuccess.
        try {
            return new Gson().fromJson(str, HomeWxResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<WxListEntity> getWxList() {
        return wxList;
    }

    public static class WxListEntity implements Serializable {
        private int wxMsgID;
        private int wxMsgPos;
        private String wxMsgImg;
        private String wxMsgPageTitle;
        private String wxMsgUrl;

        public int getWxMsgID() {
            return wxMsgID;
        }

        public int getWxMsgPos() {
            return wxMsgPos;
        }

        public String getWxMsgImg() {
            return wxMsgImg;
        }

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }
    }
}
