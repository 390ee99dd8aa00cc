/*
 * Maps the JSON reply of an OSS image-info request onto four typed fields, each a small holder of
 * one string value, and offers Gson helpers that build one bean or a list from text. The plain
 * helpers hand the whole string to Gson. The keyed helpers first parse it with org.json, take the
 * text under a given key, and hand that to Gson. When parsing or the key lookup raises
 * JSONException, they return null or an empty list.
 */
package com.galvovex.hegang.common.OssImageInfoCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Oss图片的数据
 */

public class OssImageInfoBean implements Serializable{

    /**
     * Gson matches JSON keys to these field names exactly, case included, so renaming a field
     * stops it from being filled; a missing key leaves the field null.
     */
    private FileSizeEntity FileSize;
    private FileSizeEntity Format;
    private FileSizeEntity ImageHeight;
    private FileSizeEntity ImageWidth;

    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str){

        // The anonymous TypeToken subclass keeps the generic ArrayList<OssImageInfoBean> type,
        // which a plain class literal would lose, so Gson builds beans rather than generic maps.
        Type listType = new TypeToken<ArrayList<OssImageInfoBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static OssImageInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, OssImageInfoBean.class);
    }

    public FileSizeEntity getFileSize() {
        return FileSize;
    }

    public FileSizeEntity getFormat() {
        return Format;
    }

    public FileSizeEntity getImageHeight() {
        return ImageHeight;
    }

    public FileSizeEntity getImageWidth() {
        return ImageWidth;
    }

    public void setFileSize(FileSizeEntity FileSize) {
        this.FileSize = FileSize;
    }

    public void setFormat(FileSizeEntity Format) {
        this.Format = Format;
    }

    public void setImageHeight(FileSizeEntity ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public void setImageWidth(FileSizeEntity ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    public static class FileSizeEntity implements Serializable {
        /**
         * Kept as a String, so a caller must parse numeric values itself.
         */
        private String value;

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str){

            Type listType = new TypeToken<ArrayList<FileSizeEntity>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static FileSizeEntity objectFromData(String str) {

            return new Gson().fromJson(str, FileSizeEntity.class);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * 把网络返回的对象字符串中key对应的值转化为java对象
         */
        public static FileSizeEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Only JSONException is caught here; a Gson parse failure on the extracted text is
                // a different exception type and reaches the caller.
                return new Gson().fromJson(jsonObject.getString(key), FileSizeEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * 把网络返回的对象字符串中key对应的数组转化为java对象集合
         */
        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty list rather than null lets callers iterate without a null check when the
            // key is missing or the text is not a JSON object.
            return new ArrayList<FileSizeEntity>();
        }
    }

    /**
     * 把网络返回的对象字符串中key对应的值转化为java对象
     */
    public static OssImageInfoBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // Null comes back both when the key is absent and when the outer text is not a JSON
            // object; the stack trace is printed and nothing else is reported.
            return new Gson().fromJson(jsonObject.getString(key), OssImageInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 把网络返回的对象字符串中key对应的数组转化为java对象集合
     */
    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<OssImageInfoBean>();
    }
}
