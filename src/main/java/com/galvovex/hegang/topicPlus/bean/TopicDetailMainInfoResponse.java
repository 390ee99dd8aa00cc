/*
 * Holds a topic's header as Gson parses it from JSON: id, title, description, image, follow flag,
 * follower count, end time and a block of labels. objectFromData builds it in one call, and
 * missing keys leave their fields null or 0. The follower count is the only header value with a
 * setter, so a screen can change it in place without fetching the header again.
 */
package com.galvovex.hegang.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Topic header (topicApi/getTopicInfo): title, description, follower count, end time and the labels.
 */
public class TopicDetailMainInfoResponse implements Serializable {

    private int topicID;
    private String title;
    private String description;
    private String imgUrl;
    /**
     * This is kept as the raw int from the JSON and is 0 when the key is missing.
     */
    private int isFollow;
    private int interestCount;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String endTime;
    private ConfigEntity config;

    /**
     * A new Gson is made on each call. It returns null for a null or empty string and throws
     * JsonSyntaxException on malformed JSON.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {

        return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
    }

    public int getTopicID() {
        return topicID;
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

    public int getIsFollow() {
        return isFollow;
    }

    public int getInterestCount() {
        return interestCount;
    }

    /**
     * For example, setInterestCount(getInterestCount() + 1) turns 120 into 121. The change lives
     * only in this object.
     */
    public void setInterestCount(int interestCount) {
        this.interestCount = interestCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    /**
     * All ten labels have setters, but only attention, hasAttention and talkAbout have getters
     * here. The other labels can be filled in, but no method of this class reads them back.
     */
    public static class ConfigEntity implements Serializable {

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

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public void setHasAttention(String hasAttention) {
            this.hasAttention = hasAttention;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }
    }
}
