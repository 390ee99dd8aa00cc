/*
 * Models one article detail delivered as JSON (text fields, column data, share link, images and
 * related items) and converts JSON text into one instance or a list. Gson binds keys to the
 * private fields by exact name, so renaming a field drops its value without an error. The keyed
 * overloads first read the outer object with org.json and pass the string stored under the key to
 * Gson. The overloads differ in which failures they catch and in what they return then.
 */
package com.galvovex.hegang.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailImageResponse implements Serializable {

    private int fileId;
    private String title;
    private String attAbstract;
    private String content;
    private String publishtime;
    /**
     * Held as a long, so values beyond the int range parse without overflow.
     */
    private long version;
    private String author;
    private String source;
    private String editor;
    private int columnID;
    private String columnIcon;
    private String columnName;
    private String columnDescription;
    private String subtitle;
    private String collaborator;
    private int articleType;
    private String shareUrl;
    /**
     * Kept as the int that is sent; it is 0 when the key is absent.
     */
    private int discussClosed;
    private String isCopyright;
    private String imageUrl;
    /**
     * Widgets declares no fields, so Gson builds an empty instance and drops whatever the JSON
     * holds under this key.
     */
    private Widgets widgets;
    /**
     * Untyped elements: Gson turns JSON objects inside into maps, numbers into Double and strings
     * into String, so readers must cast.
     */
    private List<Object> images;
    /**
     * Also untyped, and read the same way as images.
     */
    private List<?> related;

    /**
     * Unkeyed array parse with no catch, so a syntax error propagates to the caller.
     */
    public static List<DetailImageResponse> arrayDetailImageResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<DetailImageResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Every exception is caught here, so any bad input comes back as null instead of throwing, and
     * callers must check for null.
     */
    public static DetailImageResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, DetailImageResponse.class);
        } catch (Exception e) {
            return null;

        }
    }

    public int getArticleType() {
        return articleType;
    }

    public String getAttAbstract() {
        return attAbstract;
    }

    public String getAuthor() {
        return author;
    }

    public String getCollaborator() {
        return collaborator;
    }

    public String getColumnDescription() {
        return columnDescription;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContent() {
        return content;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public String getEditor() {
        return editor;
    }

    public int getFileId() {
        return fileId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Object> getImages() {
        return images;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public List<?> getRelated() {
        return related;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public long getVersion() {
        return version;
    }

    public Widgets getWidgets() {
        return widgets;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAttAbstract(String attAbstract) {
        this.attAbstract = attAbstract;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollaborator(String collaborator) {
        this.collaborator = collaborator;
    }

    public void setColumnDescription(String columnDescription) {
        this.columnDescription = columnDescription;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setColumnIcon(String columnIcon) {
        this.columnIcon = columnIcon;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImages(List<Object> images) {
        this.images = images;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setRelated(List<?> related) {
        this.related = related;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setWidgets(Widgets widgets) {
        this.widgets = widgets;
    }

    /**
     * Empty and Serializable, so the enclosing class stays serializable through its widgets field.
     */
    public static class Widgets implements Serializable {
    }

    /**
     * A missing key or invalid outer JSON gives null after the stack trace is printed. A Gson
     * error on the inner text is not caught here, unlike in the one-argument objectFromData.
     */
    public static DetailImageResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), DetailImageResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getString returns a nested array's JSON text. On JSONException the result is an empty list,
     * not null.
     */
    public static List<DetailImageResponse> arrayDetailImageResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<DetailImageResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
}
