/*
 * Holds a video article's details as Gson parses them from JSON: texts, counts, the video files,
 * related articles and adverts. objectFromData is the entry point, and it returns null instead of
 * throwing when the string does not parse into this shape. The nested entity classes are read-only
 * after parsing and only expose getters.
 */
package com.galvovex.hegang.videoPlayer.bean;

import com.galvovex.hegang.bean.AdvBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * getArticle answer of a video article: the texts shown under the player, its video files, related videos and adverts.
 */
public class VideoDetailResponse implements Serializable {

    private int fileID;
    private String columnName;
    private String title;
    private String reporter;
    private String author;
    private String editor;
    private String liability;
    private String content;
    private String abstractX;
    private String pic1;
    private int countClick;
    private int countPraise;
    private int countDiscuss;
    private int discussClosed;
    private String publishtime;
    private String keywords;
    private String tag;
    private List<VideosEntity> videos;
    private List<RelatedEntity> related;
    /**
     * Unlike the other fields, adv is public and has no getter, so callers read it directly.
     */
    public List<AdvBean> adv;

    public static VideoDetailResponse objectFromData(String str) {
        // fromJson returns null for a null or empty string. Malformed JSON or a type mismatch
        // throws, and that is caught here and also turned into null, so callers must check for
        // null.
        try {
            return new Gson().fromJson(str, VideoDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getFileID() { return fileID; }
    public String getColumnName() { return columnName; }
    public String getTitle() { return title; }
    public String getReporter() { return reporter; }
    public String getAuthor() { return author; }
    public String getEditor() { return editor; }
    public String getLiability() { return liability; }
    public String getContent() { return content; }
    public String getAbstractX() { return abstractX; }
    public String getPic1() { return pic1; }
    public int getCountClick() { return countClick; }
    public int getCountPraise() { return countPraise; }
    public int getCountDiscuss() { return countDiscuss; }
    public int getDiscussClosed() { return discussClosed; }
    public String getpublishtime() { return publishtime; }
    public String getKeywords() { return keywords; }
    public String getTag() { return tag; }
    /**
     * The lists are returned as they are held, not copied, and they are null when the JSON has no
     * such key.
     */
    public List<VideosEntity> getVideos() { return videos; }
    public List<RelatedEntity> getRelated() { return related; }

    /**
     * One playable file of the article; only its URL is kept.
     */
    public static class VideosEntity implements Serializable {
        private String videoUrl;

        public String getVideoUrl() { return videoUrl; }
    }

    /**
     * One entry of the related-articles list, holding its title, ids, type and publish time as
     * sent.
     */
    public static class RelatedEntity implements Serializable {
        private String title;
        private int relId;
        private int columnID;
        private int articleType;
        private String publishTime;

        public String getTitle() { return title; }
        public int getRelId() { return relId; }
        public int getColumnID() { return columnID; }
        public int getArticleType() { return articleType; }
        public String getpublishTime() { return publishTime; }
    }
}
