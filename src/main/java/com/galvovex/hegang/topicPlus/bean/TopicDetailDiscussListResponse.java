/*
 * Holds a topic's discussion list as Gson builds it from JSON. It has a list of entries, each with
 * its author, counts, review state and picture URLs, plus a block of labels for the screens.
 * objectFromData parses the whole string in one call, and Gson fills the private fields by name,
 * so a key missing from the JSON leaves its field null or 0. Every class is Serializable, so a
 * response or a single entry can be put into an Intent or Bundle. The few setters let a row's
 * author data and counts change in place without parsing again.
 */
package com.galvovex.hegang.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Discussion list of a topic (topicApi/getDiscussList, getMyDiscussList) with the labels of the topic screens.
 */
public class TopicDetailDiscussListResponse implements Serializable {

    /**
     * This is null when the JSON has no "list" key, so callers check it before iterating.
     */
    private List<ListEntity> list;
    private ConfigBean config;

    /**
     * A new Gson is made on each call. It returns null for a null or empty string and throws
     * JsonSyntaxException on malformed JSON.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) {

        return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
    }

    /** An ArrayList (Gson's list), which callers cast to. */
    public List<ListEntity> getList() {
        return list;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * These are label strings sent with the list and read only through getters. Any label the JSON
     * leaves out is null.
     */
    public static class ConfigBean implements Serializable {

        private String topic;
        private String attention;
        private String hasAttention;
        private String participate;
        private String talkAbout;
        private String myTopic;
        private String myAttention;
        private String myParticipate;
        private String govImage;
        private String govName;

        public String getTopic() {
            return topic;
        }

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public String getGovImage() {
            return govImage;
        }

        public String getGovName() {
            return govName;
        }
    }

    /**
     * One discussion; discussStatus is the review state (0 pending, 1 approved, 2 rejected with a reason).
     */
    public static class ListEntity implements Serializable {

        private int discussID;
        private int topicID;
        private String title;
        private String content;
        private String createTime;
        private int uid;
        private String nickName;
        private String faceUrl;
        /**
         * The praise and comment counts have setters so a row can show a new value at once. For
         * example, setPraiseCount(getPraiseCount() + 1) turns 4 into 5.
         */
        private int praiseCount;
        private int commentCount;
        private int discussStatus;
        /**
         * This is read together with discussStatus. It stays null when the JSON omits it.
         */
        private String reason;
        /**
         * This is null when the JSON has no attUrls key, and pics inside it may also be null, so
         * both need a check before URLs are read.
         */
        private AttUrlsEntity attUrls;

        public int getDiscussID() {
            return discussID;
        }

        public int getTopicID() {
            return topicID;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getDiscussStatus() {
            return discussStatus;
        }

        public String getReason() {
            return reason;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        /** The pictures of a discussion: {"pics":[{"url":...}]}. */
        public static class AttUrlsEntity implements Serializable {

            private List<PicsEntity> pics;

            public List<PicsEntity> getPics() {
                return pics;
            }

            /**
             * Each entry carries a single picture URL.
             */
            public static class PicsEntity implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
