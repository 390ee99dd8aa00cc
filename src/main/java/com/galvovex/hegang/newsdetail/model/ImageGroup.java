/*
 * Plain holder for one group of news images: the news and column ids, title, icon, a start index
 * and the image list, plus a selected flag.
 */
package com.galvovex.hegang.newsdetail.model;

import com.galvovex.hegang.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

public class ImageGroup {
    public String title;
    public String icon;
    public int newsId;
    public int columnId;
    public int index;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageList;

    /**
     * Argument order is newsId, columnId, then title and icon; the list is stored as passed, not
     * copied.
     */
    public ImageGroup(int newsId, int columnId, String title, String icon, int index, ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageList) {
        this.newsId = newsId;
        this.title = title;
        this.icon = icon;
        this.index = index;
        this.imageList = imageList;
        this.columnId = columnId;
    }

    /**
     * Not set by the constructor, so a new group starts unselected.
     */
    public boolean selected;

    public int getIndex() {
        return index;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImageList() {
        return imageList;
    }

    public String getIcon() {
        return icon;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }
}
