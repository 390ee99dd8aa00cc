/*
 * Parses the ask bar list JSON with Gson into a list of ListEntity rows, one per ask bar or
 * article row. Both classes are Serializable, so a whole response or a single row can be passed as
 * an Intent or Bundle extra.
 */
package com.galvovex.hegang.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ask bar list (getAskBarPlusList). AskBarColumnPresenter also fills rows itself from an article list
 * (askbarType 1 rows, opened as articles).
 */
public class AskBarListResponse implements Serializable {

    /**
     * Null when the JSON has no list key. Gson fills this field and the entity fields by matching
     * field names to JSON keys, so renaming a field stops it being read.
     */
    private ArrayList<ListEntity> list;

    /**
     * Malformed JSON makes Gson throw here, and the exception reaches the caller.
     */
    public static AskBarListResponse objectFromData(String str) {

        return new Gson().fromJson(str, AskBarListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One ask bar; publishStatus 3 means it has ended, isFollow is 1 when the user follows it.
     */
    public static class ListEntity implements Serializable {

        /**
         * Fields missing from the JSON keep their defaults: 0 for the ints and null for the
         * Strings. So askbarType 0, publishStatus 0 and isFollow 0 are also what an absent key
         * gives.
         */
        private int aid;
        private String title;
        private String tag;
        private String imgUrl;
        /** "yyyy-MM-dd HH:mm:ss" */
        private String beginTime;
        private String endTime;
        /** 0 an ask bar, 1 an article row */
        private int askbarType;
        private String authorName;
        private String authorTitle;
        private String authorFace;
        private int authorID;
        private int interestCount;
        private int askCount;
        private int publishStatus;
        private int isFollow;
        private String abstractStr;
        private int countDiscuss;
        private int discussClosed;
        private int countPraise;

        /**
         * Only aid, title, tag, image URL, begin and end time, askbarType, interestCount and
         * isFollow have setters, so only these can be changed after parsing; the other fields are
         * read-only once parsed.
         */
        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getAskbarType() {
            return askbarType;
        }

        public void setAskbarType(int askbarType) {
            this.askbarType = askbarType;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public int getAuthorID() {
            return authorID;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getAbstractStr() {
            return abstractStr;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getCountPraise() {
            return countPraise;
        }
    }
}
