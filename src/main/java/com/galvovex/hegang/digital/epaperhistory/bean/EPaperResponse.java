/*
 * Gson model of a versioned list of papers, each with id, name and code; objectFromData returns
 * null instead of throwing on bad JSON.
 */
package com.galvovex.hegang.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperResponse implements Serializable {
    public long version;
    public List<Paper> papers;

    public class Paper implements Serializable {
        public long id;
        public String name;
        public String code;
    }

    public static EPaperResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, EPaperResponse.class);
        } catch (Exception e) {
            return null;
        }

    }
}
