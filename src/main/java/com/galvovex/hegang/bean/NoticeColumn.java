/*
 * Holds a column's header record and its list of article entries, both built by Gson from JSON
 * whose keys match the field names. Each of the three classes has static factories. The object
 * form hands the string and class to Gson. The array form builds a generic ArrayList type through
 * an anonymous TypeToken subclass, so the element type survives erasure. One parse of a
 * NoticeColumn fills the nested ColumnBean and every ListBean in the same pass. Keys absent from
 * the JSON leave ints at 0 and strings and lists null.
 */
package com.galvovex.hegang.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parsed tree: one header plus its entries. Both references stay null until a parse or
 * a setter fills them. The setters store the given objects as they are, so later changes to a
 * passed-in list show through getList.
 */
public class NoticeColumn implements Serializable {

    /**
     * Filled from the JSON key "column"; a missing or null key leaves it null, so getColumn
     * callers must check before reading header fields.
     */
    private ColumnBean column;
    /**
     * Filled from the key "list"; Gson builds an ArrayList of ListBean for this List field, and a
     * missing key leaves null rather than an empty list.
     */
    private List<ListBean> list;

    /**
     * Parses a JSON array of these objects. The anonymous subclass records ArrayList<NoticeColumn>
     * as a type, which a plain class literal cannot carry, so Gson knows to build NoticeColumn
     * elements. Empty or null input returns null. Text that is not valid JSON for this shape
     * throws JsonSyntaxException; for example, an object where an array is expected.
     */
    public static List<NoticeColumn> arrayNoticeColumnFromData(String str) {

        Type listType = new TypeToken<ArrayList<NoticeColumn>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses one object. A new Gson is created on every call, so calls share no parser state, at
     * the cost of building a parser each time.
     */
    public static NoticeColumn objectFromData(String str) {

        return new Gson().fromJson(str, NoticeColumn.class);
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Column header. Gson sets every non-static field by reflection, the three public ones at the
     * end included, so each JSON key must equal its field name exactly. Several count-like values
     * are String here. Gson reads a JSON number into such a field as its text, so 12 arrives as
     * "12" and must be parsed before any arithmetic.
     */
    public static class ColumnBean implements Serializable {

        private int articleSize;
        private String channelType;
        /**
         * Held as String, whereas RecSubColumn.RecSubsBean types the same key as int; the same
         * JSON value therefore reaches callers as text here and as a number there.
         */
        private String colInitSubCount;
        private String colSubCount;
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String description;
        private String fullColumn;
        private int hasSubColumn;
        private String imgBigUrl;
        private String imgUrl;
        private int isHide;
        private String keyword;
        private String linkUrl;
        private int noticeCount;
        private int noticeType;
        private String showColPubTime;
        private String showColRead;
        private int topCount;
        private String version;

        /**
         * Same TypeToken technique as the outer array factory, yielding an ArrayList of headers;
         * empty input gives null.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Single-header parse; unknown keys in the JSON are ignored by Gson, and absent ones keep
         * Java defaults.
         */
        public static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        public int getArticleSize() {
            return articleSize;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getDescription() {
            return description;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getVersion() {
            return version;
        }

        public void setArticleSize(int articleSize) {
            this.articleSize = articleSize;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public void setVersion(String version) {
            this.version = version;
        }
        /**
         * These public fields are filled by Gson exactly like the private ones above. With no
         * accessors, callers read and write them directly.
         */
        public String colLifeBg;
        public int colSubType;
        public int colSubRelID;
    }

    /**
     * One entry in the column's list. Its fields map one-to-one to JSON keys, except the annotated
     * abstractX.
     */
    public static class ListBean implements Serializable {

        /**
         * abstract is a Java keyword and cannot name a field, so this annotation maps the JSON key
         * "abstract" onto abstractX. The field can be renamed freely, but changing the annotation
         * string stops the key from being read.
         */
        @SerializedName("abstract")
        private String abstractX;
        private int articleType;
        private int bigPic;
        private int columnID;
        private String contentUrl;
        private int countClick;
        private int countClickInit;
        private int countDiscuss;
        private int countPraise;
        /**
         * A double, so Gson accepts an integer or decimal JSON number here, and a numeric string
         * too. A non-numeric string makes the whole parse throw.
         */
        private double countRatio;
        private int countShare;
        private int countShareClick;
        private int discussClosed;
        /**
         * Time values stay raw strings; no date parsing or time-zone handling happens in this
         * class.
         */
        private String endTime;
        private int extGroupID;
        private int fileID;
        private String isCopyright;
        private int linkID;
        private String pic1;
        private String pic2;
        private String pic3;
        private int position;
        private String publishTime;
        private String realPublishTime;
        private String startTime;
        private String tag;
        private String title;
        private int version;

        /**
         * Parses a bare array of entries with the same TypeToken approach. Useful when the list
         * arrives without its enclosing column object.
         */
        public static List<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Parses one entry; malformed text throws JsonSyntaxException rather than returning a
         * partly filled object.
         */
        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public String getAbstractX() {
            return abstractX;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getBigPic() {
            return bigPic;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getCountClickInit() {
            return countClickInit;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public double getCountRatio() {
            return countRatio;
        }

        public int getCountShare() {
            return countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public int getFileID() {
            return fileID;
        }

        public int getLinkID() {
            return linkID;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public int getPosition() {
            return position;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getVersion() {
            return version;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setBigPic(int bigPic) {
            this.bigPic = bigPic;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public void setCountClickInit(int countClickInit) {
            this.countClickInit = countClickInit;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public void setCountRatio(double countRatio) {
            this.countRatio = countRatio;
        }

        public void setCountShare(int countShare) {
            this.countShare = countShare;
        }

        public void setCountShareClick(int countShareClick) {
            this.countShareClick = countShareClick;
        }

        public void setDiscussClosed(int discussClosed) {
            this.discussClosed = discussClosed;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExtGroupID(int extGroupID) {
            this.extGroupID = extGroupID;
        }

        public void setFileID(int fileID) {
            this.fileID = fileID;
        }

        public void setLinkID(int linkID) {
            this.linkID = linkID;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setRealPublishTime(String realPublishTime) {
            this.realPublishTime = realPublishTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        //直播的字段
        private String 直播开始时间;
        private String 直播结束时间;
        /**
         * Gson matches the two fields above only to JSON keys spelled exactly like the field
         * names, non-ASCII characters included. These accessors just read and write them.
         */
        public String get直播开始时间() {
            return 直播开始时间;
        }

        public String get直播结束时间() {
            return 直播结束时间;
        }

        public void set直播开始时间(String 直播开始时间) {
            this.直播开始时间 = 直播开始时间;
        }

        public void set直播结束时间(String 直播结束时间) {
            this.直播结束时间 = 直播结束时间;
        }

    }
}
