/*
 * Gson bean for the detail of one e-paper article: text fields, publish data, a share link, images
 * reusing the news-detail image bean, typed attachments and related articles. Most fields are
 * public and filled directly by Gson. The related list and every RelatedEntity field are private
 * and reached through getters and setters, yet Gson sets them by reflection regardless of
 * visibility. Each class offers a static objectFromData that returns null instead of throwing, and
 * RelatedEntity adds list and keyed parsers with their own failure rules.
 */
package com.galvovex.hegang.digital.epaper.bean;

import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EpaperNewsDetailResponse implements Serializable {
    public int articleType;
    public String editor;
    public String fileId;
    public String layoutId;
    public int discussClosed;
    public String subtitle;
    public String collaborator;
    public String attAbstract;
    public long version;
    public String layout;
    public String content;
    public String author;
    public String title;
    public String source;
    public String publishtime;
    public String shareUrl;
    public ArrayList<NewsDetailResponse.ImagesBean> images;
    public List<AttachmentBean> attachment;

    /**
     * Private unlike its siblings; Gson still fills it from a related array in the JSON, and it
     * stays null when that key is absent.
     */
    private ArrayList<RelatedEntity> related;

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }

    /**
     * Any parse exception, including one from malformed JSON, is swallowed and turned into null.
     */
    public static EpaperNewsDetailResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EpaperNewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One attachment; type is a primitive int and defaults to 0 when the JSON lacks it.
     */
    public static class AttachmentBean implements Serializable {
        public int type;
        public String url;
        public String content;

        public static AttachmentBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Related article link; the int fields relId, articleType and sourceID parse as 0 when absent.
     */
    public static class RelatedEntity implements Serializable {

        private String title;
        private String publishtime;
        private int relId;
        private int articleType;
        private String relUrl;
        private String source;
        private int sourceID;

        /**
         * No catch here: malformed input throws Gson's exception to the caller, unlike
         * objectFromData below.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static RelatedEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, RelatedEntity.class);
            } catch (Exception e) {
                return null;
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
         * Reads key from str with org.json and parses that string with Gson; a missing key or
         * non-object input prints the JSONException and returns null.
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
         * Same extraction, but a JSONException yields a new empty list, so callers can iterate
         * without a null check on that path.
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
            return new ArrayList();


        }
    }
}
