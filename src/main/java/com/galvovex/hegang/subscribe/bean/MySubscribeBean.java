/*
 * Maps a JSON response holding a message, a success flag and a list of column entries onto Java
 * objects through Gson. The static fromData methods are the entry points. Each one parses a string
 * with a fresh Gson instance, which fills fields by matching JSON keys to field names, so nested
 * entries land in SublistBean objects. Both classes are Serializable, so a parsed result can be
 * passed on whole, nested list included. After parsing, callers only read or overwrite fields, and
 * nothing is checked or recomputed.
 */
package com.galvovex.hegang.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MySubscribeBean implements Serializable {

    /**
     * Gson fills these three fields by exact key name. A key missing from the JSON leaves msg and
     * sublist null and success false.
     */
    private String msg;
    private boolean success;
    private List<SublistBean> sublist;

    /**
     * Parses a top-level JSON array of response objects. The anonymous TypeToken subclass keeps
     * the element type ArrayList<MySubscribeBean> at run time. With a plain class literal Gson
     * would build generic maps instead of beans. Malformed JSON makes Gson throw
     * JsonSyntaxException, and a null string gives null.
     */
    public static List<MySubscribeBean> arrayMySubscribeBeanFromData(String str) {

        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<MySubscribeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses one JSON object into a response. Extra keys are ignored, and keys absent from the
     * text keep the Java default values.
     */
    public static MySubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, MySubscribeBean.class);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the held list itself, so changes made through it are seen by this bean.
     */
    public List<SublistBean> getSublist() {
        return sublist;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    public static class SublistBean implements Serializable{

        /**
         * Counts, IDs and the hidden marker are ints here. Gson accepts JSON numbers or numeric
         * strings for them but throws on other text.
         */
        private String channelType;
        private int colInitSubCount;
        private int colSubCount;
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String description;
        private int flowID;
        private String fullColumn;
        private String imgUrl;
        private int isHide;
        /**
         * Gson binds the JSON key isSubscribed straight to this field. Both accessor pairs below
         * read and write it.
         */
        private boolean isSubscribed;
        private String keyword;
        private String lastetArTitle;
        private String linkUrl;
        private int topCount;
        private String updateTime;

        /**
         * Same array parsing as the outer class, for a JSON array of column entries with no
         * msg/success wrapper.
         */
        public static List<SublistBean> arraySublistBeanFromData(String str) {

            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<SublistBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static SublistBean objectFromData(String str) {

            return new Gson().fromJson(str, SublistBean.class);
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(int colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(int colSubCount) {
            this.colSubCount = colSubCount;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getFlowID() {
            return flowID;
        }

        public void setFlowID(int flowID) {
            this.flowID = flowID;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getLastetArTitle() {
            return lastetArTitle;
        }

        public void setLastetArTitle(String lastetArTitle) {
            this.lastetArTitle = lastetArTitle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Second accessor pair on isSubscribed. A change through setSubscribed is seen by
         * isIsSubscribed, and the other way round.
         */
        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }
    }
}
