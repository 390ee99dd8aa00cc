/*
 * Holds a page of topics as Gson parses it, plus three labels for the counts. objectFromData
 * builds it from a JSON string, and missing keys leave their fields null or 0. Each row's follow
 * flag and follower count have setters, so a shown list can reflect a follow change in place.
 */
package com.galvovex.hegang.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Topic list response (topicApi/getTopicList, getMyFollowList): the page of topics and the column's labels.
 */
public class TopicListBean implements Serializable {

    /**
     * Because the field is declared as an ArrayList, Gson builds an ArrayList and getList needs no
     * cast.
     */
    private ArrayList<ListBean> list;
    private ConfigBean config;

    /**
     * A new Gson is made on each call. It returns null for a null or empty string and throws on
     * malformed JSON.
     */
    public static TopicListBean objectFromData(String str) {

        return new Gson().fromJson(str, TopicListBean.class);
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * One topic row; isFollow is 1 when the user follows it.
     */
    public static class ListBean implements Serializable {

        private int topicID;
        private String title;
        private String imgUrl;
        private int isBigPic;
        private int interestCount;
        private int topicCount;
        private int isFollow;

        public int getTopicID() {
            return topicID;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsBigPic() {
            return isBigPic;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * A row changed in place needs both setters. For example, after following, isFollow goes
         * from 0 to 1 and interestCount goes from 7 to 8.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }

    /**
     * Labels the server names the column's counts with ("关注", "已关注", "参与").
     */
    public static class ConfigBean implements Serializable {

        private String attention;
        private String hasAttention;
        private String participate;

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }
    }
}
