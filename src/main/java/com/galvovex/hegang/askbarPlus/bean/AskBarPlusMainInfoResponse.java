/*
 * Maps the JSON of a response carrying one ask-bar record and a success flag, and parses JSON text
 * into it. Every helper builds a new Gson per call. The keyed helpers first read the value under
 * key from an outer JSON object as text and parse that; on a JSONException they print the trace
 * and return null for a single object or an empty list for a list. In this file only the unkeyed
 * objectFromData of the outer class falls back to fastjson when Gson fails, and ModelEntity holds
 * the ask-bar fields with helpers of the same shapes.
 */
package com.galvovex.hegang.askbarPlus.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AskBarPlusMainInfoResponse implements Serializable {

    private ModelEntity model;
    /**
     * success is false when the field is absent, since Gson leaves the primitive at its default.
     */
    private boolean success;

    public static List<AskBarPlusMainInfoResponse> arrayAskBarPlusMainInfoResponseFromData(String str) {

        // An anonymous TypeToken subclass keeps the ArrayList element type that erasure would
        // drop, so Gson builds AskBarPlusMainInfoResponse elements rather than maps.
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<AskBarPlusMainInfoResponse>>() {
        }.getType();

        // Malformed text throws here, since nothing catches Gson's exception.
        return new Gson().fromJson(str, listType);
    }

    public static AskBarPlusMainInfoResponse objectFromData(String str) {

        // Gson is tried first; if it throws, fastjson parses the same text, and if that throws too
        // the caller gets null. Callers must handle null, which also comes back when Gson yields
        // null for empty text.
        try {
            return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class);
        } catch (Exception e) {
            try {
                return JSON.parseObject(str, AskBarPlusMainInfoResponse.class);
            } catch (Exception e1) {
                return null;
            }
        }
    }

    public ModelEntity getModel() {
        return model;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setModel(ModelEntity model) {
        this.model = model;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static AskBarPlusMainInfoResponse objectFromData(String str, String key) {

        try {
            // A JSONException from bad outer text or a missing key is caught below, but a Gson
            // syntax error in the inner text is not a JSONException and propagates.
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), AskBarPlusMainInfoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the key's value as text and parses it as an array; a missing key or malformed outer
     * text ends in the empty list below.
     */
    public static List<AskBarPlusMainInfoResponse> arrayAskBarPlusMainInfoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<AskBarPlusMainInfoResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The fallback is a new empty raw ArrayList, so list callers can iterate without a null
        // check on this path.
        return new ArrayList();
    }

    /**
     * The ask-bar record itself; it is Serializable like the outer class so the whole response can
     * be serialized.
     */
    public static class ModelEntity implements Serializable {

        private int aid;
        private String title;
        private String description;
        private String imgUrl;
        private String beginTime;
        private String endTime;
        private String createTime;
        private String modifyTime;
        private String askTime;
        private int publishStatus;
        private String sid;
        private int interestCount;
        private int askCount;
        private int authorID;
        private String authorName;
        private String authorDesc;
        private String authorFace;
        private String authorTitle;
        /**
         * orderID and tag are typed Object, so Gson fills them with whatever shape arrives: a
         * string, a Double for numbers, or a map for nested objects.
         */
        private Object orderID;
        private Object tag;
        private int isFollow;

        public static List<ModelEntity> arrayModelEntityFromData(String str) {

            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<ModelEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Unlike the outer objectFromData, this one has no fastjson fallback, so parse errors
         * reach the caller.
         */
        public static ModelEntity objectFromData(String str) {

            return new Gson().fromJson(str, ModelEntity.class);
        }

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getAskTime() {
            return askTime;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getSid() {
            return sid;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public Object getOrderID() {
            return orderID;
        }

        public Object getTag() {
            return tag;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setAskTime(String askTime) {
            this.askTime = askTime;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public void setAskCount(int askCount) {
            this.askCount = askCount;
        }

        public void setAuthorID(int authorID) {
            this.authorID = authorID;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorDesc(String authorDesc) {
            this.authorDesc = authorDesc;
        }

        public void setAuthorFace(String authorFace) {
            this.authorFace = authorFace;
        }

        public void setAuthorTitle(String authorTitle) {
            this.authorTitle = authorTitle;
        }

        public void setOrderID(Object orderID) {
            this.orderID = orderID;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public static ModelEntity objectFromData(String str, String key) {

            // Same keyed flow as the outer class: read the key's text, parse it, and return null
            // after printing a JSONException.
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ModelEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ModelEntity> arrayModelEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ModelEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Returns an empty list on a JSONException, matching the outer list helper.
            return new ArrayList();
        }
    }
}
