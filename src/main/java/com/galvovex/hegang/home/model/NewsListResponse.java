/*
 * Gson model for a news list response with two untyped lists and a notFind flag. Static helpers
 * parse it from raw text or from one key of an outer JSON object.
 */
package com.galvovex.hegang.home.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListResponse implements Serializable {

    /**
     * abstract is a Java keyword, so the JSON key is mapped to this field through the annotation.
     */
    @SerializedName("abstract")
    public List<Object> adv;
    public List<Object> list;
    public boolean notFind;

    public static List<NewsListResponse> arrayNewsListResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<NewsListResponse>>() {}.getType();
        return new Gson().fromJson(str, listType);
    }

    /**
     * Any parse failure, including malformed JSON, is swallowed and returns null.
     */
    public static NewsListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * getString returns the nested value as JSON text for Gson to parse again. A missing key or
     * bad outer text gives null, but a Gson error in the inner text is not caught.
     */
    public static NewsListResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), NewsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same path for an array value, but a JSONException yields an empty list instead of null.
     */
    public static List<NewsListResponse> arrayNewsListResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewsListResponse>>() {}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
