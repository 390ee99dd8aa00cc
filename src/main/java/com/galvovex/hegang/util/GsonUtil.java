/*
 * Wraps one shared Gson instance for turning beans and typed lists into JSON and back. The list
 * methods pass a TypeToken so that Gson keeps the generic element type, which erasure would
 * otherwise drop.
 */
package com.galvovex.hegang.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvovex.hegang.bean.Column;
import com.galvovex.hegang.newsdetail.bean.NewsSpecialDataResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    /**
     * One static instance serves every call; Gson instances can be shared across threads.
     */
    static Gson gson = new Gson();

    /**
     * 将对象转换为json字符串
     *
     * @param bean
     * @return json字符串
     */
    public static String toJson(Object bean) {
        return gson.toJson(bean);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String listToJson(List<NewsSpecialDataResponse.ListEntity> mList) {

        Type type = new TypeToken<List<NewsSpecialDataResponse.ListEntity>>() {
        }.getType();
        String json = gson.toJson(mList, type);
        return json;

    }
    public static String columnListToJson(ArrayList<Column> mList) {

        Type type = new TypeToken<ArrayList<Column>>() {
        }.getType();
        String json = gson.toJson(mList, type);
        return json;

    }
    public static ArrayList<Column> parseColumnList(String json) {
        Type type = new TypeToken<ArrayList<Column>>() {
        }.getType();
        // Malformed JSON raises Gson's JsonSyntaxException instead of returning an empty list.
        ArrayList<Column> mList = gson.fromJson(json, type);
        return mList;
    }

}
