/*
 * Models a response carrying code, msg, success and a data block with access_token, cookie_key and
 * cookie_value, all read through Gson. Both the top level and the nested DataBean offer
 * whole-string object and list parsers, plus keyed variants that first open the string with
 * org.json and parse only the value under key. Keyed object helpers return null on a
 * JSONException, and keyed list helpers return an empty list. Gson parse errors are not caught
 * anywhere here.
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

/**
 * 有赞接口返回结果
 */

public class YouZanBean implements Serializable {

    /**
     * Field names must match the JSON keys, since Gson maps by field name when no annotation is
     * present.
     */
    private int code;
    private String msg;
    private boolean success;
    private DataBean data;

    public static List<YouZanBean> arrayYouZanBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<YouZanBean> element type at
        // runtime, which Gson needs to build YouZanBean elements rather than generic maps.
        Type listType = new TypeToken<ArrayList<YouZanBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static YouZanBean objectFromData(String str) {

        return new Gson().fromJson(str, YouZanBean.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so Gson can create it without an enclosing YouZanBean instance.
     */
    public static class DataBean implements Serializable {

        /**
         * Underscore names are kept so each field matches its JSON key one-to-one.
         */
        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public void setCookie_key(String cookie_key) {
            this.cookie_key = cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }

        public void setCookie_value(String cookie_value) {
            this.cookie_value = cookie_value;
        }

        /**
         * getString throws when key is missing, which gives null here. A nested object value comes
         * back as its JSON text and is parsed again by Gson.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list instead of null when str is not valid JSON or key is absent.
         */
        public static List<DataBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }
    }


    /**
     * Same keyed lookup as DataBean.objectFromData, but builds a whole YouZanBean from the value
     * under key.
     */
    public static YouZanBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), YouZanBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<YouZanBean> arrayYouZanBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<YouZanBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
