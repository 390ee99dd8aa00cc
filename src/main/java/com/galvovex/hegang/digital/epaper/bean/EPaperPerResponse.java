/*
 * Gson bean for one article entry on an e-paper layout, with four static parsers: direct array,
 * direct object, and keyed variants that extract a string field from an outer JSON object with
 * org.json before handing it to Gson. The object parsers yield null on failure, the keyed array
 * parser an empty list, and the direct array parser lets Gson's exception escape.
 */
package com.galvovex.hegang.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EPaperPerResponse implements Serializable {

    public String date;
    /**
     * Primitive int, so an absent id parses as 0.
     */
    public int id;
    public String title;
    public String version;
    public String pic1;
    public String layoutIndex;
    public String curl;

    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static EPaperPerResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperPerResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static EPaperPerResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EPaperPerResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing key or non-object str is caught as JSONException and gives an empty list, not
     * null.
     */
    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();


    }
}
