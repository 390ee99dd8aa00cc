/*
 * Gson model for upload settings, filled by key name from the server's JSON. It has the same four
 * parse helpers as the other models: from raw text or from one key of an outer object, as a single
 * value or a list.
 */
package com.galvovex.hegang.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadParamsResponse implements Serializable {

    public String code;
    public String accessKeyId;
    public String accessKeySecret;
    public String endpoint;
    public String bucket;
    public int siteID;
    public String webRoot;
    public String uploadDir;
    public String uploadFile;
    public String picRoot;
    public String webUrl;
    public String name;
    /**
     * Fields are public and set directly by Gson; a missing key leaves a String null and siteID at
     * 0.
     */
    public String appKey;

    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Catches every exception and returns null.
     */
    public static UploadParamsResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UploadParamsResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only JSONException is caught, so a missing key gives null but malformed inner text throws
     * from Gson.
     */
    public static UploadParamsResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), UploadParamsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns an empty list when the outer text or key fails, never null on that path.
     */
    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
