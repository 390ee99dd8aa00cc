/*
 * Gson model holding a single info string; objectFromData returns null instead of throwing on any
 * parse error.
 */
package com.galvovex.hegang.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class UploadEnCodingResponse implements Serializable {

    public String info;

    public static UploadEnCodingResponse objectFromData(String str) {
        try{
            return new Gson().fromJson(str, UploadEnCodingResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
