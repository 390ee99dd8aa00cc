/*
 * Holds one discussion's full content as Gson parses it: text, author, image URL, counts, picture
 * list and two government labels. objectFromData builds it from a JSON string, and missing keys
 * leave their fields null or 0. The id and praise count have setters, so an instance can also be
 * filled by hand rather than parsed.
 */
package com.galvovex.hegang.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One discussion's content (topicApi/getTopicDiscussContent); CommentPraiseDao also keeps its praise count in one.
 */
public class TopicDiscussContentResponse implements Serializable {

    private int discussID;
    private String title;
    private String content;
    private String createTime;
    private String nickName;
    private String faceUrl;
    private String imgUrl;
    private int praiseCount;
    private int commentCount;
    private AttUrlsEntity attUrls;
    private ConfigEntity config;

    /**
     * A new Gson is made on each call. It returns null for a null or empty string and throws on
     * malformed JSON.
     */
    public static TopicDiscussContentResponse objectFromData(String str) {

        return new Gson().fromJson(str, TopicDiscussContentResponse.class);
    }

    public int getDiscussID() {
        return discussID;
    }

    /**
     * With setDiscussID and setPraiseCount alone, an instance can carry just an id and a count,
     * for example id 12 with 3 praises, with every other field null or 0.
     */
    public void setDiscussID(int discussID) {
        this.discussID = discussID;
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

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getImgUrl() {
        return imgUrl;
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

    public AttUrlsEntity getAttUrls() {
        return attUrls;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    /**
     * This has the same shape as the picture list of the discussion list entries but is a separate
     * type, so values do not pass between the two without copying.
     */
    public static class AttUrlsEntity implements Serializable {

        private List<PicsEntity> pics;

        public List<PicsEntity> getPics() {
            return pics;
        }

        public static class PicsEntity implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Only the two government labels are kept. Gson ignores any other label key in the JSON.
     */
    public static class ConfigEntity implements Serializable {

        private String govImage;
        private String govName;

        public String getGovImage() {
            return govImage;
        }

        public String getGovName() {
            return govName;
        }
    }
}
