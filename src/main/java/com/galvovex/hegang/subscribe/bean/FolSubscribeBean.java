/*
 * Gson reads the follow or unfollow answer into this bean; malformed JSON throws from
 * objectFromData.
 */
package com.galvovex.hegang.subscribe.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Answer of subscribe/subColFollow: the request type ("1" follow, "0" unfollow) and one result per column id.
 */
public class FolSubscribeBean {

    private String type;
    /**
     * Null if the answer has no cids key.
     */
    private List<CidsBean> cids;

    public static FolSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, FolSubscribeBean.class);
    }

    public String getType() {
        return type;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public static class CidsBean {
        private String cid;
        /**
         * Each column carries its own success and msg, so one request can succeed for some ids and
         * fail for others.
         */
        private boolean success;
        private String msg;

        public String getCid() {
            return cid;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
