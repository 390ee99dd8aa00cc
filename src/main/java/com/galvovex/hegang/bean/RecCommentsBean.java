/*
 * Holds one comment record parsed by Gson, with static factories for a single object or a JSON
 * array, and plain accessors for each field. Keys map by exact field name, and absent keys leave
 * ints at 0 and strings null. Unlike the other beans shown, it does not implement Serializable, so
 * it cannot go through Java object serialization as is.
 */
package com.galvovex.hegang.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecCommentsBean {

    private int articleType;
    private int columnID;
    private String columnName;
    private int commentID;
    private int commentType;
    private String content;
    private int countPraise;
    /**
     * Kept as the raw string from the JSON; no date parsing is done here.
     */
    private String createTime;
    private int fileID;
    private int parentID;
    private String title;
    private int userID;
    private String userName;

    /**
     * Named like the other beans' list factories but yields RecCommentsBean elements. The
     * TypeToken keeps that element type through erasure, and empty input gives null rather than an
     * empty list.
     */
    public static List<RecCommentsBean> arrayListBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<RecCommentsBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Single-object parse; malformed JSON throws JsonSyntaxException. A fresh Gson is built for
     * each call.
     */
    public static RecCommentsBean objectFromData(String str) {

        return new Gson().fromJson(str, RecCommentsBean.class);
    }

    public int getArticleType() {
        return articleType;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getCommentID() {
        return commentID;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getContent() {
        return content;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFileID() {
        return fileID;
    }

    public int getParentID() {
        return parentID;
    }

    public String getTitle() {
        return title;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
