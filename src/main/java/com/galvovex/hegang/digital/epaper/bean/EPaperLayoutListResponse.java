/*
 * Gson-mapped beans describe e-paper layouts in three levels: a dated response holding layouts,
 * each layout with a name, index and list of entries, and each entry with a layout index, date,
 * title and numeric id. Every level offers the same static parsers. Each takes the JSON text
 * either directly or by first pulling the field named by key out of an outer object with org.json
 * and passing its string value to Gson. The variants differ on failure: they return null, return
 * an empty list, or let the exception reach the caller.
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

public class EPaperLayoutListResponse implements Serializable {

    public String date;
    public List<LayoutsBean> layouts;
    /**
     * The anonymous TypeToken subclass keeps the generic ArrayList element type that a Class
     * literal cannot carry. Nothing is caught, so malformed JSON throws Gson's exception to the
     * caller.
     */
    public static List<EPaperLayoutListResponse> arrayEPaperLayoutListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any exception, including one from malformed JSON, is turned into null, so callers must check
     * the result.
     */
    public static EPaperLayoutListResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperLayoutListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only JSONException is caught: if str is not an object or lacks key, getString throws, the
     * trace is printed and null comes back; for example str {"a":1} with key "data" yields null.
     * Errors from Gson on the extracted string still propagate.
     */
    public static EPaperLayoutListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EPaperLayoutListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On JSONException this returns a new empty list instead of null, so a missing key reads as no
     * entries.
     */
    public static List<EPaperLayoutListResponse> arrayEPaperLayoutListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<EPaperLayoutListResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();


    }


    /**
     * One layout; the nested classes repeat the outer parser set with identical failure rules.
     */
    public static class LayoutsBean implements Serializable {

        public String name;
        public String index;
        public List<ListBean> list;

        public static List<LayoutsBean> arrayLayoutsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<LayoutsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static LayoutsBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, LayoutsBean.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static LayoutsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), LayoutsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<LayoutsBean> arrayLayoutsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<LayoutsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();


        }


        /**
         * Entry on a layout. Since id is a primitive int, Gson leaves it at 0 when the JSON omits
         * it.
         */
        public static class ListBean implements Serializable {

            public String layoutIndex;
            public String date;
            public String title;
            public int id;
            public static List<ListBean> arrayListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static ListBean objectFromData(String str) {

                try {
                    return new Gson().fromJson(str, ListBean.class);
                } catch (Exception e) {
                    return null;
                }
            }

            public static ListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<ListBean> arrayListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<ListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();


            }

           
        }
    }
}
