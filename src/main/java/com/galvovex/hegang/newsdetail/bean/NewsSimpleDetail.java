/*
 * Describes a shorter news summary record with its image list, built from JSON by Gson alone, with
 * no fastjson fallback. Single-object factories return null on failure. Unkeyed list factories
 * throw, while keyed ones return an empty list. The keyed variants first pull the value under a
 * named property out of an org.json object.
 */
package com.galvovex.hegang.newsdetail.bean;

import com.galvovex.hegangCommon.util.Logger;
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
 * 文    件：NewsSimpleDetail.java
 * 描 述：新闻简要详情bean
 */

public class NewsSimpleDetail implements Serializable {

    /**
     * abstract is a Java keyword, so the field carries another name and the annotation maps the
     * JSON key "abstract" onto it.
     */
    @SerializedName("abstract")
    public String abstractX;
    public int articleType;
    public String author;
    public int bigPic;
    public int columnID;
    public String content;
    public String contentUrl;
    public int countClick;
    public int countDiscuss;
    public int countPraise;
    public int countShare;
    public int discussClosed;
    public String editor;
    public int fileID;
    public int linkID;
    public String pic1;
    public String pic2;
    public String pic3;
    public String publishTime;
    public String source;
    public String tag;
    public String title;
    public int version;
    public List<ImagesBean> images;
    public List<?> videos;

    /**
     * Not wrapped in try: a JSON syntax error from Gson propagates to the caller.
     */
    public static List<NewsSimpleDetail> arrayNewsSimpleDetailFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsSimpleDetail>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static NewsSimpleDetail objectFromData(String str) {
        // The raw input is written to the error log on every call, before parsing, whether or not
        // parsing then succeeds.
        Logger.error("NewsSimpleDetail", str);
        try {
            return new Gson().fromJson(str, NewsSimpleDetail.class);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * A missing key or input that is not a JSON object gives JSONException, which is printed and
     * turned into null; Gson errors on the extracted value are not caught here.
     */
    public static NewsSimpleDetail objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewsSimpleDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<NewsSimpleDetail> arrayNewsSimpleDetailFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<NewsSimpleDetail>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * An attached image with its URL, attType and caption, parsed with the same four factory
     * shapes as the outer class.
     */
    public static class ImagesBean implements Serializable {

        public String imageUrl;
        public int attType;
        public String summary;

        public static List<ImagesBean> arrayImagesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ImagesBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Any exception from Gson is swallowed and reported only as a null return.
         */
        public static ImagesBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ImagesBean.class);
            } catch (Exception e) {
                return null;
            }

        }

        public static ImagesBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ImagesBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ImagesBean> arrayImagesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ImagesBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }
    }
}
