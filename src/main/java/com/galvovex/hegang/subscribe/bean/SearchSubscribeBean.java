/*
 * Maps a JSON response holding a message, a success flag and a list of column entries onto objects
 * through Gson. The static fromData methods parse the string with a fresh Gson instance. Gson
 * matches JSON keys to field names and builds a SubColsBean for each element of subCols. Both
 * classes are Serializable. SubColsBean carries the same fields as RecSubColsBean except the large
 * image URL. It offers only the isIsSubscribed/setIsSubscribed pair for its subscription flag.
 */
package com.galvovex.hegang.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchSubscribeBean implements Serializable {

    private String msg;
    private boolean success;
    /**
     * Left null if the response lacks a subCols key.
     */
    private List<SubColsBean> subCols;

    /**
     * The TypeToken keeps the ArrayList<SearchSubscribeBean> element type at run time, so Gson
     * yields beans rather than maps. Malformed input throws JsonSyntaxException.
     */
    public static List<SearchSubscribeBean> arraySearchSubscribeBeanFromData(String str) {

        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<SearchSubscribeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static SearchSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, SearchSubscribeBean.class);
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

    public List<SubColsBean> getSubCols() {
        return subCols;
    }

    public void setSubCols(List<SubColsBean> subCols) {
        this.subCols = subCols;
    }

    public static class SubColsBean implements Serializable{

        private String channelType;
        /**
         * The counts arrive as Strings, and a bare JSON number is kept as its text form.
         */
        private String colInitSubCount;
        private String colSubCount;
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String description;
        private String fullColumn;
        private int hasSubColumn;
        private String imgUrl;
        private int isHide;
        /**
         * Filled from the JSON key isSubscribed. It is read and written only through
         * isIsSubscribed and setIsSubscribed.
         */
        private boolean isSubscribed;
        private String keyword;
        private String linkUrl;
        private int topCount;
        private String version;

        /**
         * Parses a bare JSON array of entries with no response wrapper. A null string gives null.
         */
        public static List<SubColsBean> arraySubColsBeanFromData(String str) {

            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<SubColsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static SubColsBean objectFromData(String str) {

            return new Gson().fromJson(str, SubColsBean.class);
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

        /**
         * The version text is stored as given, and nothing here compares or parses it.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
