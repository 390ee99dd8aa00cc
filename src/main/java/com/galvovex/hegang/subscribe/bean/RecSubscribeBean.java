/*
 * Maps a JSON response with a message, a success flag and a list of column entries onto objects
 * through Gson. Parsing enters through the static fromData methods. They hand the string to a
 * fresh Gson instance, which matches JSON keys to field names and builds a RecSubColsBean for each
 * element of recSubCols. Both classes are Serializable, so the whole parsed tree can be passed on.
 * The nested entry differs from the entry in MySubscribeBean: it keeps the subscriber counts as
 * strings and adds a large image URL, a sub-column marker and a version.
 */
package com.galvovex.hegang.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecSubscribeBean implements Serializable {

    private String msg;
    private boolean success;
    /**
     * Null when the JSON has no recSubCols key. An empty JSON array gives an empty list.
     */
    private List<RecSubColsBean> recSubCols;

    /**
     * The TypeToken captures ArrayList<RecSubscribeBean> so each array element becomes a bean. Bad
     * JSON throws JsonSyntaxException, and a null string gives null.
     */
    public static List<RecSubscribeBean> arrayRecSubscribeBeanFromData(String str) {

        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<RecSubscribeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static RecSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, RecSubscribeBean.class);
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

    public List<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    public void setRecSubCols(List<RecSubColsBean> recSubCols) {
        this.recSubCols = recSubCols;
    }

    public static class RecSubColsBean implements Serializable{

        private String channelType;
        /**
         * Both subscriber counts are Strings here, so a JSON number such as 12 is stored as the
         * text "12". Callers must parse them before doing arithmetic.
         */
        private String colInitSubCount;
        private String colSubCount;
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String description;
        private String fullColumn;
        /**
         * Kept as an int flag read straight from the JSON. Nothing in this class interprets its
         * value.
         */
        private int hasSubColumn;
        private String imgBigUrl;
        private String imgUrl;
        private int isHide;
        /**
         * Gson binds the JSON key isSubscribed to this field. The two accessor pairs further down
         * share it.
         */
        private boolean isSubscribed;
        private String keyword;
        private String linkUrl;
        private int topCount;
        private String version;

        /**
         * Parses a bare JSON array of entries, without the msg/success wrapper.
         */
        public static List<RecSubColsBean> arrayRecSubColsBeanFromData(String str) {

            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<RecSubColsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static RecSubColsBean objectFromData(String str) {

            return new Gson().fromJson(str, RecSubColsBean.class);
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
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

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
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

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Same field as isIsSubscribed/setIsSubscribed, so either pair may be used.
         */
        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }
    }
}
