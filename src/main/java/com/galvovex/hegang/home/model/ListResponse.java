/*
 * A Gson-shaped holder for a column list reply, with public fields named as the JSON keys. Each
 * ColumnList pairs a NewColumn with its ListArticles rows.
 */
package com.galvovex.hegang.home.model;

import com.galvovex.hegang.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column list reply: each entry is a column with its first articles.
 */
public class ListResponse implements Serializable {

    public ArrayList<ColumnList> list;

    public static class ColumnList implements Serializable {
        public NewColumn column;
        public ArrayList<ListArticles> list;
    }

    public static class ListArticles implements Serializable {
        /**
         * Every article field, including ids and times, is kept as a String as received.
         */
        public String fileID;
        public String title;
        public String articleType;
        public String linkID;
        public String pic1;
        public String contentUrl;
        public String publishTime;
        public String version;
    }
}
