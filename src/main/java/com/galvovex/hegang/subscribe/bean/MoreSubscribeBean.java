/*
 * Gson fills this bean from the column listing. sortSubCols pairs each category header with its
 * columns, subCols holds columns without categories, and both lists reuse SubColsBean. Every
 * nested class is Serializable too, since serializing the bean reaches all of them.
 */
package com.galvovex.hegang.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/getSubColumns: the columns to subscribe to, by category (sortSubCols) or as one flat list (subCols).
 * Serializable: the category pages receive it in their arguments.
 */
public class MoreSubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Either list is null when its key is absent, so callers must check the one they read.
     */
    private List<SortSubColsBean> sortSubCols;
    private List<SubColsBean> subCols;

    /**
     * Malformed JSON throws from here.
     */
    public static MoreSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, MoreSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    public List<SubColsBean> getSubCols() {
        return subCols;
    }

    public static class SortSubColsBean implements Serializable {
        private SortSubColumBean sortSubColum;
        private List<SubColsBean> subCols;

        public SortSubColumBean getSortSubColum() {
            return sortSubColum;
        }

        public List<SubColsBean> getSubCols() {
            return subCols;
        }
    }

    /**
     * Only the id and name of a category are kept.
     */
    public static class SortSubColumBean implements Serializable {
        private int columnID;
        private String columnName;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }
    }

    /**
     * Shared by both lists, so a column looks the same whether it is listed flat or under a
     * category.
     */
    public static class SubColsBean implements Serializable {
        private int columnID;
        private String columnName;
        private String imgUrl;
        private String description;
        /**
         * The only mutable field: setIsSubscribed changes it after parsing, and both
         * isIsSubscribed and isSubscribed read it.
         */
        private boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDescription() {
            return description;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }
}
