/*
 * Holds one record of id, title, image and content URLs, start and end times, type, style, page
 * time and order, and builds such records from JSON text with Gson. The parsers read either the
 * whole string or the text under a key of an outer JSON object, and they differ in how they handle
 * failure.
 */
package com.galvovex.hegang.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvBean implements Serializable{

    public int advID;
    public String title;
    public String imgUrl;
    public String contentUrl;
    public String startTime;
    public String endTime;
    public int type;
    public int style;
    public int pageTime;
    public int adOrder;

    public AdvBean(int advID, String title, String imgUrl, int pageTime) {
        this.advID = advID;
        this.title = title;
        this.imgUrl = imgUrl;
        this.pageTime = pageTime;
    }

    /**
     * The TypeToken subclass keeps the list element type at runtime; malformed JSON is not caught,
     * so Gson's exception reaches the caller.
     */
    public static List<AdvBean> arrayAdvBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<AdvBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static AdvBean objectFromData(String str) {

        try {
            return new Gson().fromJson(str, AdvBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing key or invalid outer JSON is printed and gives null, but a Gson failure on the
     * inner text is not a JSONException and propagates.
     */
    public static AdvBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AdvBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Follows the same path as the keyed single-object parser, but a JSONException yields an empty
     * list.
     */
    public static List<AdvBean> arrayAdvBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<AdvBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
