/*
 * Gson turns the response text into this bean and its nested SubcolumnBean, filling private fields
 * by their names; keys missing from the JSON leave 0, false or null.
 */
package com.galvovex.hegang.subscribe.bean;

import com.google.gson.Gson;

/**
 * Answer of subscribe/getSubDetail: the column's header (subcolumn); its articles are read from the raw answer.
 */
public class DetailSubscribeBean {

    /**
     * success stays false unless the JSON says true.
     */
    private boolean success;
    private SubcolumnBean subcolumn;

    /**
     * Unlike LivingResponse.objectFromData, nothing is caught here, so malformed JSON throws to
     * the caller.
     */
    public static DetailSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, DetailSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null when the answer has no subcolumn key.
     */
    public SubcolumnBean getSubcolumn() {
        return subcolumn;
    }

    /**
     * Column header fields: ids and counts parse as ints, while display flags such as showColRead
     * and showColPubTime are kept as strings.
     */
    public static class SubcolumnBean {
        private int columnID;
        private int colSubCount;
        private int topCount;
        private String columnName;
        private String imgUrl;
        private String imgBigUrl;
        private String description;
        private String columnStyle;
        private String showColRead;
        private String showColPubTime;
        private String channelType;
        private String fullColumn;
        private String linkUrl;
        private String keyword;
        /**
         * Gson fills this from the key isSubscribed by field name; the getter's doubled Is prefix
         * has no effect on parsing.
         */
        private boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getKeyword() {
            return keyword;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }
    }
}
