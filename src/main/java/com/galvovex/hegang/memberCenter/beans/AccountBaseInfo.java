/*
 * Holds a member's base profile parsed from JSON, including invite details and a block of reply
 * counters. Parsing uses Gson throughout, except that objectFromData(String) retries with fastjson
 * when Gson throws, so text that Gson rejects can still yield an object. The keyed factories read
 * the value under one key of a JSON object with org.json and pass its text to Gson. Both forms of
 * arrayrtFromData repeat arrayAccountBaseInfoFromData and give the same result for the same input.
 */
package com.galvovex.hegang.memberCenter.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBaseInfo implements Serializable {

    private int uid;
    private String address;
    private String faceUrl;
    private int sex;
    private String mobile;
    private String nickName;
    private int scores;
    private String email;
    private String sid;
    /**
     * Gson matches the JSON key uType to this field by name; the accessors spell it getUType and
     * setUType, which Gson ignores.
     */
    private int uType;
    private String inviteCode;
    public int inviteNum;
    private boolean success;
    /**
     * The JSON key is invite_uid exactly as written, since Gson uses the field name without
     * renaming.
     */
    private int invite_uid;
    private InteractionEntity interaction;
    /**
     * Starts as "", so JSON that lacks this key leaves "" rather than null.
     */
    private String countryCode = "";// 国际通用code

    /**
     * Gson's parse errors propagate from here; only the single-object form has a fallback.
     */
    public static List<AccountBaseInfo> arrayAccountBaseInfoFromData(String str) {

        Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Has the same body as arrayAccountBaseInfoFromData(String), so the two are interchangeable.
     */
    public static List<AccountBaseInfo> arrayrtFromData(String str) {

        Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Gson is tried first. Only if it throws is the same text handed to fastjson, which builds the
     * object by its own rules. If fastjson also fails, its exception reaches the caller, so this
     * method can throw where Account.objectFromData returns null.
     */
    public static AccountBaseInfo objectFromData(String str) {

        try {
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (Exception e) {
            return JSON.parseObject(str,AccountBaseInfo.class);
        }

    }

    public String getAddress() {
        return address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getInvite_uid() {
        return invite_uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getScores() {
        return scores;
    }

    public int getSex() {
        return sex;
    }

    public String getSid() {
        return sid;
    }

    public int getUType() {
        return uType;
    }

    public int getUid() {
        return uid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setInteraction(InteractionEntity interaction) {
        this.interaction = interaction;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setInvite_uid(int invite_uid) {
        this.invite_uid = invite_uid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUType(int uType) {
        this.uType = uType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Six reply counters read as ints; a counter whose key is missing from the JSON stays 0.
     */
    public static class InteractionEntity implements Serializable {

        private int commentReply;
        private int askPlusReply;
        private int topicPlusReply;
        private int activityReply;
        private int couponReply;
        private int tipOffReply;

        public static List<InteractionEntity> arrayInteractionEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static InteractionEntity objectFromData(String str) {

            return new Gson().fromJson(str, InteractionEntity.class);
        }

        public int getActivityReply() {
            return activityReply;
        }

        public int getAskPlusReply() {
            return askPlusReply;
        }

        public int getCommentReply() {
            return commentReply;
        }

        public int getCouponReply() {
            return couponReply;
        }

        /**
         * The accessor is spelled Tipoff, but Gson reads and writes by field name, so the JSON key
         * is tipOffReply.
         */
        public int getTipoffReply() {
            return tipOffReply;
        }

        public int getTopicPlusReply() {
            return topicPlusReply;
        }

        public void setActivityReply(int activityReply) {
            this.activityReply = activityReply;
        }

        public void setAskPlusReply(int askPlusReply) {
            this.askPlusReply = askPlusReply;
        }

        public void setCommentReply(int commentReply) {
            this.commentReply = commentReply;
        }

        public void setCouponReply(int couponReply) {
            this.couponReply = couponReply;
        }

        public void setTipoffReply(int tipOffReply) {
            this.tipOffReply = tipOffReply;
        }

        public void setTopicPlusReply(int topicPlusReply) {
            this.topicPlusReply = topicPlusReply;
        }

        /**
         * Bad outer JSON or a missing key raises JSONException, which is logged before null is
         * returned; Gson errors on the inner text are not caught.
         */
        public static InteractionEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), InteractionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns a new empty list on JSONException instead of null.
         */
        public static List<InteractionEntity> arrayInteractionEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }
    }

    /**
     * Example: for {"user":{"uid":7,"invite_uid":3}} and key "user", the result has uid 7 and
     * invite_uid 3; a key not in the object gives null after logging.
     */
    public static AccountBaseInfo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AccountBaseInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<AccountBaseInfo> arrayAccountBaseInfoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    /**
     * Same body as the keyed arrayAccountBaseInfoFromData; on JSONException it returns an empty
     * list.
     */
    public static List<AccountBaseInfo> arrayrtFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}
