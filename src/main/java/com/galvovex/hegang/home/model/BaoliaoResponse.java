package com.galvovex.hegang.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The tip-off reply as the form reads it: success and a message.
 */
public class BaoliaoResponse implements Serializable {

    public boolean success;
    public String msg;

    public static BaoliaoResponse objectFromData(String str) {
        // Malformed JSON gives null instead of throwing, as does a null or empty string. Callers
        // must check for null.
        try {
            return new Gson().fromJson(str, BaoliaoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
