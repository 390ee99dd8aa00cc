/*
 * Holds one share route entry, made up of an image value, a title, a picture URL and a link URL,
 * all set in the constructor and changeable through setters.
 */
package com.galvovex.hegang.bean;

public class ShareRouteBean {
    private int shareRouteImg;
    private String shareRouteTitle;

    private String pic1;

    private String url;

    /**
     * Arguments are stored as given with no checks, so a null title, pic1 or url stays null.
     */
    public ShareRouteBean(int shareRouteImg, String shareRouteTitle, String pic1, String url) {
        this.shareRouteImg = shareRouteImg;
        this.shareRouteTitle = shareRouteTitle;
        this.pic1 = pic1;
        this.url = url;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public int getShareRouteImg() {
        return shareRouteImg;
    }

    public void setShareRouteImg(int shareRouteImg) {
        this.shareRouteImg = shareRouteImg;
    }

    public String getShareRouteTitle() {
        return shareRouteTitle;
    }

    public void setShareRouteTitle(String shareRouteTitle) {
        this.shareRouteTitle = shareRouteTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
