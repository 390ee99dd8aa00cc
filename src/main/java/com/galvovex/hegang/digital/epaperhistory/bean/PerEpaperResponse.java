/*
 * Gson models for a response with a success flag, message, version and list of dated entries, plus
 * parsers for single objects and lists. The one-argument object parsers return null for null,
 * empty or "null" text and for Gson errors, while the one-argument list parsers let errors
 * propagate. The keyed variants first read the named field of an outer JSON object as a string and
 * parse that; only JSONException is caught, giving null or an empty list.
 */
package com.galvovex.hegang.digital.epaperhistory.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerEpaperResponse implements Serializable {

    public boolean success;
    public String msg;
    public int version;
    public List<EpaperData> dates;

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str) {

        // The TypeToken subclass keeps the ArrayList element type that erasure would drop, so Gson
        // builds PerEpaperResponse items rather than generic maps.
        Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(str, listType);
    }

    public static PerEpaperResponse objectFromData(String str) {
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) return null;
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, PerEpaperResponse.class);
        } catch (Exception e) {
            return null;
        }

    }

    public static PerEpaperResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString also returns a nested object or array as its JSON text, which Gson then
            // parses; a missing key raises JSONException.
            return new Gson().fromJson(jsonObject.getString(key), PerEpaperResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Failure here yields an empty list rather than null, unlike the keyed object parser.
        return new ArrayList<PerEpaperResponse>();
    }

    /**
     * Static nested class, so Gson and callers can create it without an outer instance.
     */
    public static class EpaperData implements Serializable {
        public int id;
        public String date;

        public static List<EpaperData> arrayDatesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<EpaperData>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(str, listType);
        }

        public static EpaperData objectFromData(String str) {
            if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) return null;
            try {
                Gson gson = new Gson();
                return gson.fromJson(str, EpaperData.class);
            } catch (Exception e) {
                return null;
            }

        }

        public static EpaperData objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), EpaperData.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<EpaperData>>() {
                }.getType();

                // Gson syntax errors are not JSONException and pass to the caller.
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<EpaperData>();
        }
    }
}
