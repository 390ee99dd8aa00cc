/*
 * Gson maps the followed-columns answer onto this bean. Each SublistBean pairs a column's name and
 * image with its article list, which stays a raw JsonArray.
 */
package com.galvovex.hegang.subscribe.bean;

import com.google.gson.Gson;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * Answer of subscribe/getMySubscribe with isShowAr=1: each followed column with its latest articles.
 */
public class HomeSubscribeBean {

    private boolean success;
    /**
     * Read as sent; nothing here ties it to the size of sublist.
     */
    private int sublistSize;
    private List<SublistBean> sublist;

    public static HomeSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, HomeSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getSublistSize() {
        return sublistSize;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public static class SublistBean {
        private SubcolumnBean subcolumn;
        // kept as JSON so the articles are written back as they came
        private JsonArray subArticallist;

        public SubcolumnBean getSubcolumn() {
            return subcolumn;
        }

        /**
         * Returns the parsed JsonArray itself, so changes made through it show in this bean.
         */
        public JsonArray getSubArticallist() {
            return subArticallist;
        }

        /**
         * A separate class from DetailSubscribeBean's SubcolumnBean. Only the name and image are
         * kept, and Gson skips any other key.
         */
        public static class SubcolumnBean {
            private String columnName;
            private String imgUrl;

            public String getColumnName() {
                return columnName;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
