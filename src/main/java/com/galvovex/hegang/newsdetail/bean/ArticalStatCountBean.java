/*
 * Holds an article's statistic counts plus an sid string and builds one instance or a list from
 * JSON text. Gson fills the private fields by exact name, so JSON keys must match the field names.
 * The keyed overloads first open the outer object with org.json and pass the text stored under the
 * key to Gson.
 */
package com.galvovex.hegang.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticalStatCountBean implements Serializable {

    /**
     * Gson leaves any count that is absent from the JSON at 0, the int default.
     */
    private int countClick;
    private int countDiscuss;
    private int countPraise;
    private int countShare;
    private int countShareClick;
    private String sid;

    /**
     * Parses a top-level JSON array; nothing is caught here, so a syntax error from Gson reaches
     * the caller.
     */
    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static ArticalStatCountBean objectFromData(String str) {

        return new Gson().fromJson(str, ArticalStatCountBean.class);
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

    public String getSid() {
        return sid;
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

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * getString returns a nested object's JSON text, which Gson then parses. A missing key or bad
     * outer JSON is caught and gives null, but a Gson error is not a JSONException and still
     * propagates.
     */
    public static ArticalStatCountBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ArticalStatCountBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On JSON failure this returns an empty list rather than null, so callers can iterate
        // without a null check.
        return new ArrayList();
    }
}
