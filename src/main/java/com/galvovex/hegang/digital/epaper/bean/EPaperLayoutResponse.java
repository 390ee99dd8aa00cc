/*
 * Gson bean for a dated, versioned e-paper issue: each layout carries width and height as strings,
 * image and PDF links, its articles as EPaperPerResponse entries, and mapping entries that each
 * pair a list of strings with an article id.
 */
package com.galvovex.hegang.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperLayoutResponse implements Serializable {

    public String date;
    public long version;
    public List<EpaperLayout> layouts;

    /**
     * Malformed input makes Gson throw; the catch turns any exception into null.
     */
    public static EPaperLayoutResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperLayoutResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public class HotLayout implements Serializable {

        public List<String> mapping;
        public long articleID;

    }

    public class EpaperLayout implements Serializable {

        public List<EPaperPerResponse> list;
        public int id;
        public String height;
        public String width;
        public String date;
        public String pdfUrl;
        public String name;
        public String picUrl;
        public List<HotLayout> mapping;

    }
}
