/*
 * Serializes any object to a JSON string with one shared Gson instance using default settings.
 */
package com.galvovex.hegang.digital.click;

import com.google.gson.Gson;

/**
 * JSON工具
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Object 转JSON
     */
    public static final String toJson(Object object) {
        return gson.toJson(object);
    }
}
