/*
 * Holds the ask bars the user follows. objectFromData parses the server's JSON text with Gson, and
 * the screens read each entry through its getters. Both classes are Serializable, so the list can
 * travel between screens as an Intent or Bundle extra.
 */
package com.galvovex.hegang.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The ask bars the user follows (getMyAskBarPlusFollows).
 */
public class MyAskBarFollowsBean implements Serializable {

    /**
     * This is null when the JSON has no "list" key, so check it before iterating.
     */
    private List<ListEntity> list;

    /**
     * Gson fills fields by name. A key missing from the JSON leaves a string null and a number 0,
     * and null or empty text gives a null bean.
     */
    public static MyAskBarFollowsBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAskBarFollowsBean.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {

        private int aid;
        private String title;
        private String authorName;
        private String authorDesc;
        private String authorFace;
        private String imgUrl;
        /** "yyyy-MM-dd HH:mm:ss" */
        private String beginTime;
        private String endTime;
        private int isFollow;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
