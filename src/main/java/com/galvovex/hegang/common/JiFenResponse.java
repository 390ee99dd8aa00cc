/*
 * Holds a points result (message, score, success flag) and builds it from JSON with Gson. Data can
 * be read directly or from a named field of a JSON object.
 */
package com.galvovex.hegang.common;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JiFenResponse implements Serializable {

    private String msg;
    private int score;
    private boolean success;

    /**
     * No exception handling: Gson's parse errors reach the caller.
     */
    public static List<JiFenResponse> arrayJiFenResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any parsing error is swallowed and gives null, so callers must check for null.
     */
    public static JiFenResponse objectFromData(String str) {

        try{
            return new Gson().fromJson(str, JiFenResponse.class);
        }catch (Exception e){
            return null;
        }

    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Throws nothing for a missing key or invalid outer JSON; it logs and returns null. Gson
     * errors on the inner value are not caught.
     */
    public static JiFenResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), JiFenResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * On a JSONException it returns an empty list instead of null. A Gson parse error of the inner
     * value still propagates.
     */
    public static List<JiFenResponse> arrayJiFenResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }
}
