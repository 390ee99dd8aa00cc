/*
 * Holds one reply record parsed by Gson from a JSON array. Each element's keys fill the same-named
 * fields, and a nested attachments object fills AttachmentsBean with three string lists. The
 * static parser is the only entry point; callers use the getters and setters after parsing.
 */
package com.galvovex.hegang.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MySourceReplyListResponse implements Serializable {

    private int id;
    private int uid;
    private String phone;
    private String userName;
    private String content;
    /**
     * Filled from the JSON number as sent; a record without this key keeps 0.
     */
    private int replyStatus;
    private String replyContent;
    /**
     * Times are kept as the server's strings and are not parsed.
     */
    private String createTime;
    private String replyTime;
    private AttachmentsBean attachments;

    /**
     * Parses JSON array text into a list of records. The anonymous TypeToken subclass keeps the
     * ArrayList element type, which erasure would otherwise lose, so Gson builds
     * MySourceReplyListResponse objects instead of maps. Malformed JSON is not caught here, so the
     * Gson exception reaches the caller.
     */
    public static List<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<MySourceReplyListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public void setAttachments(AttachmentsBean attachments) {
        this.attachments = attachments;
    }

    /**
     * Any of the three lists stays null when its key is missing from the attachments object, so
     * callers must check for null before iterating.
     */
    public static class AttachmentsBean implements Serializable{
        private ArrayList<String> videos;
        private ArrayList<String> pics;
        private ArrayList<String> videoPics;

        public ArrayList<String> getVideos() {
            return videos;
        }

        public void setVideos(ArrayList<String> videos) {
            this.videos = videos;
        }

        public ArrayList<String> getPics() {
            return pics;
        }

        public void setPics(ArrayList<String> pics) {
            this.pics = pics;
        }

        public ArrayList<String> getVideoPics() {
            return videoPics;
        }

        public void setVideoPics(ArrayList<String> videoPics) {
            this.videoPics = videoPics;
        }
    }
}
