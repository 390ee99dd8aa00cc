/*
 * A Gson-mapped model of a photo-set article: its title, fileID, a list of picture entries with
 * caption, and an advert list. objectFromData is the only way it is built from JSON here, and it
 * gives null when parsing fails.
 */
package com.galvovex.hegang.newsdetail.bean;

import com.galvovex.hegang.bean.AdvBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * getArticle answer of a photo-set article: its pictures with captions and the adverts shown after them.
 */
public class ImageViewDetailResponse implements Serializable {

    private String title;
    private int fileID;
    /**
     * Null when the JSON has no images key; getImages returns this same list rather than a copy.
     */
    private ArrayList<ImagesEntity> images;
    public List<AdvBean> adv;

    public static ImageViewDetailResponse objectFromData(String str) {
        try {
            // Gson fills the fields by name. Any parse exception yields null, so callers must
            // check the result before use.
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public int getFileID() {
        return fileID;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;
        /**
         * These public fields are filled straight from the JSON keys of the same names and have no
         * accessors.
         */
        public int imageType;
        public int advID;
        public String advTitle;
        public String contentUrl;
        public String type;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
