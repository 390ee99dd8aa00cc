/*
 * Maps the JSON of a question-list response, a list of question entries and a success flag, and
 * parses JSON text into it or into single entries. The unkeyed helpers hand the text straight to a
 * new Gson and let its exceptions through. The keyed helpers read the value under key from an
 * outer JSON object as text, parse that, and turn a JSONException into null or an empty list.
 * ListEntity is Serializable, which lets the list adapter put a converted entry into a Bundle for
 * the question detail screen.
 */
package com.galvovex.hegang.askbarPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AskBarPlusQuestListResponse implements Serializable {

    /**
     * list is null when the JSON has no list field, because Gson only sets the fields it finds.
     */
    private ArrayList<ListEntity> list;
    private boolean success;

    public static List<AskBarPlusQuestListResponse> arrayAskBarPlusQuestListResponseFromData(String str) {

        // The TypeToken subclass keeps the element type through erasure so Gson builds response
        // objects, not maps.
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<AskBarPlusQuestListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static AskBarPlusQuestListResponse objectFromData(String str) {

        // No fallback parser here: malformed text throws, and null or empty text yields null.
        return new Gson().fromJson(str, AskBarPlusQuestListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static AskBarPlusQuestListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // A JSONException for bad outer text or a missing key ends in null below; errors in
            // the inner text come from Gson and are not caught.
            return new Gson().fromJson(jsonObject.getString(key), AskBarPlusQuestListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<AskBarPlusQuestListResponse> arrayAskBarPlusQuestListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<AskBarPlusQuestListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    public static class ListEntity implements Serializable {

        private int qid;
        private String sid;
        private String content;
        private int uid;
        private String createTime;
        /**
         * The adapter's conversion does not set answerTime, so entries built there keep it null;
         * entries parsed from JSON get it from the answerTime field.
         */
        private String answerTime;
        private String answerContent;
        private int praiseCount;
        /**
         * askStatus is a bare int code; the list adapter reads 0 and 1 on its own entries and
         * copies this field across unchanged.
         */
        private int askStatus;
        private int askbarID;
        /**
         * orderID is Object, so Gson stores a string as String, a number as Double and an object
         * as a map.
         */
        private Object orderID;
        private String askFaceUrl;
        private String answerFaceUrl;
        private String answerName;
        private String askUserName;

        /**
         * Parses a bare JSON array of entries; the TypeToken keeps ListEntity as the element type.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Single-entry parse with no catch: malformed text throws, and null or empty text returns
         * null.
         */
        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public int getQid() {
            return qid;
        }

        public String getSid() {
            return sid;
        }

        public String getContent() {
            return content;
        }

        public int getUid() {
            return uid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getAskStatus() {
            return askStatus;
        }

        public int getAskbarID() {
            return askbarID;
        }

        public Object getOrderID() {
            return orderID;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
        }

        public void setAskbarID(int askbarID) {
            this.askbarID = askbarID;
        }

        public void setOrderID(Object orderID) {
            this.orderID = orderID;
        }

        public void setAskFaceUrl(String askFaceUrl) {
            this.askFaceUrl = askFaceUrl;
        }

        public void setAnswerFaceUrl(String answerFaceUrl) {
            this.answerFaceUrl = answerFaceUrl;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public void setAskUserName(String askUserName) {
            this.askUserName = askUserName;
        }

        public static ListEntity objectFromData(String str, String key) {

            // Reads the key's value as text and parses one entry; a JSONException prints its trace
            // and gives null.
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A JSONException here gives an empty raw ArrayList rather than null.
            return new ArrayList();
        }
    }
}
