/*
 * Models a special-topic page: a ColumnEntity describing the column and a list of ListEntity
 * articles, all filled from JSON by Gson. Each of the three types repeats the same factory set.
 * Unkeyed list parsing lets Gson errors propagate, and unkeyed object parsing returns null on any
 * exception. Keyed variants first read one property with org.json and return null or an empty list
 * when that lookup fails. Gson fills the private fields by reflection, so the getters and setters
 * are not needed for parsing.
 */
package com.galvovex.hegang.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文    件：NewsSpecialDataResponse.java
 * 描 述：专题详情bean
 */
public class NewsSpecialDataResponse implements Serializable {

    /**
     * Null when the JSON has no column key, so code calling getColumn must allow for that.
     */
    private ColumnEntity column;
    /**
     * Likewise null, not an empty list, when the JSON lacks a list key.
     */
    private List<ListEntity> list;

    /**
     * Returns ArrayList because the TypeToken asks Gson for an ArrayList; the keyed variant below
     * widens its return type to List.
     */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Catches every exception, so malformed JSON and a wrong shape both come back as null; for
     * example, "[1]" is an array, which Gson cannot bind to this object, so the result is null.
     */
    public static NewsSpecialDataResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, NewsSpecialDataResponse.class);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Returns the stored reference, so changes made through it show up in this object.
     */
    public ColumnEntity getColumn() {
        return column;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setColumn(ColumnEntity column) {
        this.column = column;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * objectFromData("{\"a\":1}", "b") returns null: getString throws JSONException for the absent
     * key b, which is printed and falls through to the final return.
     */
    public static NewsSpecialDataResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewsSpecialDataResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A JSONException during lookup yields a new empty ArrayList, so a missing key and an empty
     * list look the same to the caller.
     */
    public static List<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Column metadata for the topic, identifiers and display settings; some fields are private
     * with accessors, others public for direct access.
     */
    public static class ColumnEntity implements Serializable{

        private int columnID;
        private String columnName;
        private String description;
        private int topCount;
        /**
         * Starts false and stays false unless the JSON carries hasMore or code sets it later; Gson
         * only overwrites it when the key is present.
         */
        public boolean hasMore =false;

        public static List<ColumnEntity> arrayColumnEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * For example, "{\"columnID\":7}" yields columnID 7, hasMore false, topCount 0 and all
         * strings null, since absent keys leave fields at their defaults.
         */
        public static ColumnEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ColumnEntity.class);
            } catch (Exception e) {
                return null;
            }

        }


        private String channelType;

        private String imgUrl;
        private int isHide;
        private String linkUrl;
        //是否有子栏目
       public int hasSubColumn;
        public String keyword;
        public String fullNodeName;
        public String imgBigUrl;
        public String showColPubTime;
        public String showColRead;
        public int colSubType;
        /**
         * Private like channelType, imgUrl, isHide and linkUrl, and reached through its getter and
         * setter; the public fields among them have no accessors.
         */
        private String columnStyle;
        public int colSubRelID;
        public String colLifeBg;

        public String getChannelType() {
            return channelType;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public static ColumnEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ColumnEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Same lookup as the keyed objectFromData; an absent key gives an empty list rather than
         * null.
         */
        public static List<ColumnEntity> arrayColumnEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ColumnEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }
    }

    /**
     * One article in the topic list. The keyword abstract again forces the renamed field abstractX
     * with a SerializedName mapping.
     */
    public static class ListEntity implements Serializable {
        @SerializedName("abstract")
        private String abstractX;
        private int articleType;
        private int bigPic;
        private String contentUrl;
        private int countClick;
        private int countDiscuss;
        private int countPraise;
        private int countShare;
        private int countShareClick;
        private int discussClosed;
        private int fileID;
        private int linkID;
        private String pic1;
        private String pic2;
        private String pic3;
        private String publishTime;
        private String tag;
        private String title;
        private int version;
        private String isCopyright;
        /**
         * Like the other unkeyed list factories, has no try block, so a Gson syntax error reaches
         * the caller.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns null on any exception, including a string where an int field is expected, e.g.
         * "{\"fileID\":\"x\"}".
         */
        public static ListEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ListEntity.class);
            } catch (Exception e) {
                return null;
            }

        }

        public String getAbstractX() {
            return abstractX;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getBigPic() {
            return bigPic;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getCountShare() {
            return countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getFileID() {
            return fileID;
        }

        public int getLinkID() {
            return linkID;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getVersion() {
            return version;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setBigPic(int bigPic) {
            this.bigPic = bigPic;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public void setCountShare(int countShare) {
            this.countShare = countShare;
        }

        public void setCountShareClick(int countShareClick) {
            this.countShareClick = countShareClick;
        }

        public void setDiscussClosed(int discussClosed) {
            this.discussClosed = discussClosed;
        }

        public void setFileID(int fileID) {
            this.fileID = fileID;
        }

        public void setLinkID(int linkID) {
            this.linkID = linkID;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Only JSONException is caught; an exception from Gson while binding the extracted value
         * propagates out of this method.
         */
        public static ListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * A missing key or unparsable str yields an empty ArrayList after printing the stack
         * trace.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }
    }
}
