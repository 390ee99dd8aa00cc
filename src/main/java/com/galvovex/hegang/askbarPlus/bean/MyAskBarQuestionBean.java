/*
 * Holds the questions the user has asked. objectFromData parses the server's JSON with Gson, and
 * each entry carries the question, its answer fields and the title and top image of its ask bar,
 * so a list row needs no second request. Both classes are Serializable, so the list can be passed
 * between screens as an extra.
 */
package com.galvovex.hegang.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The questions the user asked (getMyAskPlusQuestionList), each with the ask bar it was asked in.
 */
public class MyAskBarQuestionBean implements Serializable {

    /**
     * This is null when the JSON has no "list" key.
     */
    private List<ListEntity> list;

    /**
     * Gson matches fields by name. A missing key leaves a string null and a number 0, and null or
     * empty text gives null.
     */
    public static MyAskBarQuestionBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAskBarQuestionBean.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * askStatus 0 new, 1 published; answerContent is set once the expert replied.
     */
    public static class ListEntity implements Serializable {

        private int qid;
        private String sid;
        private int uid;
        private String content;
        private String createTime;
        private String answerTime;
        /**
         * Stays null until there is an answer. answerTime, answerName and answerFaceUrl come with
         * it.
         */
        private String answerContent;
        private int praiseCount;
        private int askStatus;
        /**
         * This is the id of the ask bar the question belongs to. askbarTitle and askbarTopImg
         * describe that same bar.
         */
        private int askbarID;
        /**
         * Declared as Object, so Gson keeps whatever JSON type arrives: null, a number as Double,
         * a string, or a map for an object.
         */
        private Object orderID;
        private String askFaceUrl;
        private String answerFaceUrl;
        private String answerName;
        private String askUserName;
        private String askbarTitle;
        private String askbarTopImg;

        public int getQid() {
            return qid;
        }

        public String getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public String getContent() {
            return content;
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

        public String getAskbarTitle() {
            return askbarTitle;
        }

        public String getAskbarTopImg() {
            return askbarTopImg;
        }
    }
}
