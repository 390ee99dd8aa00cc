/*
 * Plain mutable holder for three values, a type code, a site id and a long version number, each
 * with one getter and one setter and no other logic.
 */
package com.galvovex.hegang.bean;

public class NewsColumnAttBean {
    private int newsColumnAttType;
    private int newsSiteId;
    private long newsColumnAttVersion;//稿件与栏目关联的版本号


    public int getNewsColumnAttType() {
        return newsColumnAttType;
    }

    public long getNewsColumnAttVersion() {
        return newsColumnAttVersion;
    }

    public int getNewsSiteId() {
        return newsSiteId;
    }

    public void setNewsColumnAttType(int newsColumnAttType) {
        this.newsColumnAttType = newsColumnAttType;
    }

    public void setNewsColumnAttVersion(long newsColumnAttVersion) {
        this.newsColumnAttVersion = newsColumnAttVersion;
    }

    public void setNewsSiteId(int newsSiteId) {
        this.newsSiteId = newsSiteId;
    }


}
