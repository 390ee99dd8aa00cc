/*
 * Gson model for a payment-comment response: a success flag and a list of ListBean payment
 * records. Each class has static parse helpers. The one-argument forms parse the whole string. The
 * two-argument forms first read it as a JSONObject and parse only the value under the given key.
 * When that JSON step throws JSONException, the single-object helpers return null and the list
 * helpers return an empty ArrayList. Gson parse errors are not caught in any helper, so they reach
 * the caller.
 */
package com.galvovex.hegang.pay;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCommentBean implements Serializable {
        /**
         * Gson fills fields by name through reflection; if "list" is missing from the JSON this
         * stays null, and a missing "success" stays false.
         */
        private ArrayList<ListBean> list;
        private boolean success;

        public static ArrayList<PayCommentBean> arrayPayCommentBeanFromData(String str) {

            // The anonymous TypeToken subclass keeps the generic element type; without it Gson
            // would not know to build PayCommentBean elements.
            Type listType = new TypeToken<ArrayList<PayCommentBean>>() {
            }.getType();

            // Gson returns null for a null or empty input string.
            return new Gson().fromJson(str, listType);
        }

        public static PayCommentBean objectFromData(String str) {

            return new Gson().fromJson(str, PayCommentBean.class);
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public static PayCommentBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // getString throws JSONException when the key is missing. On Android's org.json a
                // nested object comes back as its JSON text, e.g. key "data" in
                // {"data":{"success":true,"list":[]}} yields a bean with success true and an empty
                // list.
                return new Gson().fromJson(jsonObject.getString(key), PayCommentBean.class);
            } catch (JSONException e) {

                // Only JSON lookup failures reach this catch; a JsonSyntaxException from Gson
                // propagates to the caller.
                e.printStackTrace();
            }

            return null;
        }

        public static ArrayList<PayCommentBean> arrayPayCommentBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<PayCommentBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {

                e.printStackTrace();
            }

            // On a JSON failure the caller gets an empty, mutable list rather than null.
            return new ArrayList();
        }

    /**
     * One payment record; each field name is the JSON key Gson reads it from, and numeric keys
     * missing from the JSON default to 0.
     */
    public static class ListBean implements Serializable {
        private int aid;
        private String articalTitle;
        private String faceUrl;
        private String nickName;
        private int payAmount;
        private String payChannel;
        private int payStatus;
        private String payTime;
        private int uid;

        /**
         * Parses a top-level JSON array of records into a list.
         */
        public static ArrayList<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public int getAid() {
            return aid;
        }

        public String getArticalTitle() {
            return articalTitle;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getUid() {
            return uid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setArticalTitle(String articalTitle) {
            this.articalTitle = articalTitle;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public static ListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Same key lookup as the outer class; it returns null when the string is not a
                // JSON object or lacks the key.
                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {

                e.printStackTrace();
            }

            return null;
        }

        public static ArrayList<ListBean> arrayListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                // The value under key is parsed as an array of records; a JSON failure gives an
                // empty list.
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {

                e.printStackTrace();
            }

            return new ArrayList();
        }
    }
}
