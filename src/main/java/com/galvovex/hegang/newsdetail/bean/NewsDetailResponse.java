/*
 * Models a news article detail payload as public fields plus nested image, image-group and
 * related-article types, all filled from JSON. The top-level and image factories try Gson first
 * and fall back to fastjson's JSON.parseObject when Gson throws. The keyed factories instead read
 * one named property with org.json and hand its string to Gson. Every type implements
 * Serializable, so a whole detail object, lists included, can go through Java serialization.
 */
package com.galvovex.hegang.newsdetail.bean;

import com.alibaba.fastjson.JSON;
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
 * 文    件：NewsDetailResponse.java
 * 描 述：新闻详情响应bean
 */
public class NewsDetailResponse implements Serializable {

    public Object artiposition;
    public Object author;
    public Object category;
    public int closeComment;
    public int columnID;
    public int commentCount;
    public String content;
    public String countDiscuss;
    public int countPraise;
    public int discussClosed;
    public Object editor;
    public Object extproperty;
    public String fileId;
    public int greatCount;
    public int haveBeenCount;
    public Object introtitle;
    public String praiseDescription;
    public String praiseAmount;

    /**
     * Gson matches these fields by their exact names, so the JSON keys must use the same
     * characters for the values to be filled; otherwise they stay null.
     */
    public String 音频文件;
    public String 音频标题;

    public String publishtime;
    public int readCount;
    public int shareCount;
    public int shareReadCount;
    public String shareUrl;
    public Object source;
    public Object subtitle;
    public String title;
    public String version;
    public int wantCount;
    public ArrayList<ImagesBean> images;
    /**
     * Private unlike its neighbours; Gson still fills it by reflection, and callers reach it
     * through getRelated and setRelated.
     */
    private ArrayList<RelatedEntity> related;
    public List<?> audios;
    public List<?> videos;
    @SerializedName("attAbstract")
    public String attAbstract;

    /**
     * Returns null only when both parsers throw. A Gson failure alone is printed and then covered
     * by the fastjson retry, so callers cannot tell which parser built the object.
     */
    public static NewsDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsDetailResponse.class);
        }catch (Exception e){
            try {
                e.printStackTrace();
                // The fastjson result is returned as is; if it also throws, the exception is
                // swallowed and control falls through to return null.
                return JSON.parseObject(str, NewsDetailResponse.class);
            }catch (Exception e1){

            }

        }
        return null;
    }

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }

    public static class RelatedEntity implements Serializable {

        private int articleType;
        private String publishtime;
        private int relId;
        private String relUrl;
        private String source;
        private int sourceID;
        private String title;

        /**
         * No try block: malformed input makes Gson's exception reach the caller rather than
         * yielding null or an empty list.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Unlike the outer objectFromData, the fastjson retry here is not guarded, so input that
         * both parsers reject throws from fastjson.
         */
        public static RelatedEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, RelatedEntity.class);
            } catch (Exception e) {
                return JSON.parseObject(str, RelatedEntity.class);
            }

        }

        public int getArticleType() {
            return articleType;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public int getRelId() {
            return relId;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public String getSource() {
            return source;
        }

        public int getSourceID() {
            return sourceID;
        }

        public String getTitle() {
            return title;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Reads str as a JSON object and parses the value stored under key. A missing key raises
         * JSONException, which is printed and turns into null; for example,
         * objectFromData("{\"a\":1}", "b") returns null. Gson's own parse errors are not
         * JSONException and pass through to the caller.
         */
        public static RelatedEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Same lookup as the keyed objectFromData, but a JSONException yields a fresh empty
         * ArrayList instead of null, so callers can iterate without a null check.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }
    }

    /**
     * One image entry of the article; imagearray holds its grouped sub-images, each parsed by
     * ImagearrayBean with the same Gson-then-fastjson scheme, whose fastjson retry is not caught.
     */
    public static class ImagesBean implements Serializable {
        public String imageUrl;
        public String ref;
        public String summary;
        public String type;
        public int imageGroupType;

        public ArrayList<ImagearrayBean> imagearray;

        public static ImagesBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ImagesBean.class);
            } catch (Exception e) {
                return JSON.parseObject(str, ImagesBean.class);
            }

        }

        public static class ImagearrayBean implements Serializable {
            public String imageUrl;
            public String ref;
            public String summary;
            public Object fileAbstract;
            public Object title;
            public int picType;

            public static ImagearrayBean objectFromData(String str) {

                try {
                    return new Gson().fromJson(str, ImagearrayBean.class);
                } catch (Exception e) {
                    return JSON.parseObject(str, ImagearrayBean.class);
                }

            }
        }
    }

}
