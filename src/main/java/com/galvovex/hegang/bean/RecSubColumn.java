/*
 * Holds a recommendation block parsed by Gson, which carries a list of sub-column entries and a
 * list of article entries. Each class exposes static Gson factories; the array forms capture a
 * generic ArrayList type with a TypeToken. One parse of the outer object fills the whole nested
 * tree. Keys map to field names, except two annotated fields in RecArticlesBean, and that bean
 * also keeps many values in public fields read directly. Missing keys leave numbers at 0, booleans
 * false and references null.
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
 * Root of the block. It and both nested classes are Serializable, so a parsed block can go through
 * Java serialization in one piece.
 */
public class RecSubColumn implements Serializable{
    private int articleType;
    private int columnID;
    private int columnPos;
    /**
     * Filled only from a JSON key spelled exactly "creatTime"; a key with any other spelling is
     * ignored and the field stays null.
     */
    private String creatTime;
    private int parentID;
    private int recID;
    private String recName;
    /**
     * Gson builds an ArrayList here; an absent key leaves null, so iterate only after a null
     * check.
     */
    private List<RecSubsBean> recSubs;
    /**
     * Filled by Gson from the key "recArticles" through reflection, in the same pass as recSubs.
     */
    private List<RecArticlesBean> recArticles;

    /**
     * Parses a JSON array of blocks through a TypeToken of ArrayList<RecSubColumn>. Empty input
     * returns null, and invalid JSON throws JsonSyntaxException.
     */
    public static List<RecSubColumn> arrayRecSubColumnFromData(String str) {

        Type listType = new TypeToken<ArrayList<RecSubColumn>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses one block, nested lists included; a new Gson is built on each call.
     */
    public static RecSubColumn objectFromData(String str) {

        return new Gson().fromJson(str, RecSubColumn.class);
    }

    public int getArticleType() {
        return articleType;
    }

    public int getColumnID() {
        return columnID;
    }

    public int getColumnPos() {
        return columnPos;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public int getParentID() {
        return parentID;
    }

    public int getRecID() {
        return recID;
    }

    public String getRecName() {
        return recName;
    }

    public List<RecSubsBean> getRecSubs() {
        return recSubs;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setColumnPos(int columnPos) {
        this.columnPos = columnPos;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public void setRecID(int recID) {
        this.recID = recID;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecSubs(List<RecSubsBean> recSubs) {
        this.recSubs = recSubs;
    }


    /**
     * Sub-column entry. Counters such as colInitSubCount, colSubCount, showColPubTime and
     * showColRead are int here, while NoticeColumn.ColumnBean holds the same keys as String. A
     * numeric string like "12" still parses to 12 here, but a non-numeric string under one of
     * these keys makes the parse throw.
     */
    public static class RecSubsBean implements Serializable{

        private String channelType;
        private int colInitSubCount;
        private String colLifeBg;
        private int colNaviType;
        private int colPcWeb;
        private int colSubCount;
        private int colSubRelID;
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String description;
        private int fileID;
        private int flowID;
        private String fullColumn;
        private String imgBigUrl;
        private String imgUrl;
        private String imgUrlUncheck;
        private int isHide;
        /**
         * Read from the JSON key "isSubscribed"; a missing key leaves it false.
         */
        private boolean isSubscribed;
        private String keyword;
        private String linkUrl;
        private int parentID;
        private int showColPubTime;
        private int showColRead;
        private int topCount;

        /**
         * Parses a bare array of sub-column entries; the TypeToken carries the element type that
         * erasure would otherwise drop.
         */
        public static List<RecSubsBean> arrayRecSubsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RecSubsBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Parses one sub-column entry; malformed JSON throws JsonSyntaxException.
         */
        public static RecSubsBean objectFromData(String str) {

            return new Gson().fromJson(str, RecSubsBean.class);
        }

        public String getChannelType() {
            return channelType;
        }

        public int getColInitSubCount() {
            return colInitSubCount;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public int getColNaviType() {
            return colNaviType;
        }

        public int getColPcWeb() {
            return colPcWeb;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        public int getColSubRelID() {
            return colSubRelID;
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

        public int getFileID() {
            return fileID;
        }

        public int getFlowID() {
            return flowID;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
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

        public int getParentID() {
            return parentID;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public int getTopCount() {
            return topCount;
        }

        /**
         * Both getters return the same field, and setIsSubscribed and setSubscribed both write it,
         * so either pair can be used.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setColInitSubCount(int colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public void setColNaviType(int colNaviType) {
            this.colNaviType = colNaviType;
        }

        public void setColPcWeb(int colPcWeb) {
            this.colPcWeb = colPcWeb;
        }

        public void setColSubCount(int colSubCount) {
            this.colSubCount = colSubCount;
        }

        public void setColSubRelID(int colSubRelID) {
            this.colSubRelID = colSubRelID;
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

        public void setFileID(int fileID) {
            this.fileID = fileID;
        }

        public void setFlowID(int flowID) {
            this.flowID = flowID;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public void setShowColPubTime(int showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public void setShowColRead(int showColRead) {
            this.showColRead = showColRead;
        }

        /**
         * Writes the same field as setIsSubscribed; the parameter name differs, so the assignment
         * needs no this qualifier.
         */
        public void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }
    }


    /**
     * Article entry. Gson fills private fields and public ones alike from keys equal to their
     * names. The public non-ASCII-named fields have no accessors and are read and written
     * directly.
     */
    public static class RecArticlesBean implements Serializable{

        /**
         * The same keyword workaround as in NoticeColumn.ListBean: the JSON key "abstract" lands
         * in abstractX.
         */
        @SerializedName("abstract")
        private String abstractX;
        private int articleType;
        private int bigPic;
        private int columnID;
        private String contentUrl;
        private int countClick;
        private int countClickInit;
        private int countWxLiteClick;
        private int countDiscuss;
        private int countPraise;
        /**
         * A String here, unlike the double in NoticeColumn.ListBean. Gson stores a JSON number as
         * its text, so 0.5 becomes "0.5", and callers must parse it before doing arithmetic.
         */
        private String countRatio;
        private int countShare;
        private int countShareClick;
        private int discussClosed;
        private String endTime;
        private int extGroupID;
        private int fileID;
        private String isCopyright;
        private int linkID;
        private String pic1;
        private String pic2;
        private String pic3;
        private int position;
        private int isTop;
        /**
         * Time values stay raw strings; no parsing or comparison happens in this class.
         */
        private String publishTime;
        private String realPublishTime;
        private String startTime;
        private String tag;
        private String title;
        private int version;
        /**
         * Public fields matched by Gson to JSON keys with exactly these names. The field name
         * doubles as the key, so renaming one silently stops it from being filled.
         */
        public String 活动开始时间;
        public String 活动结束时间;
        public String 投票开始时间;
        public String 投票结束时间;
        public String 提问开始时间;
        public String 提问结束时间;

        /**
         * Also public and keyed by its own exact name. It is held as a String, so a JSON object or
         * array under this key makes the whole parse throw.
         */
        public String 活动报名表单;

        /**
         * Named arrayRecSubsBeanFromData, yet it yields RecArticlesBean elements, because the
         * TypeToken names ArrayList<RecArticlesBean>. Empty input returns null.
         */
        public static List<RecArticlesBean> arrayRecSubsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RecArticlesBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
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

        public String getCountRatio() {
            return countRatio;
        }

        public int getCountShare() {
            return countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public int getCountWxLiteClick() {
            return countWxLiteClick;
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

        public int getIsTop() {
            return isTop;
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

        public void setCountRatio(String countRatio) {
            this.countRatio = countRatio;
        }

        public void setCountShare(int countShare) {
            this.countShare = countShare;
        }

        public void setCountShareClick(int countShareClick) {
            this.countShareClick = countShareClick;
        }

        public void setCountWxLiteClick(int countWxLiteClick) {
            this.countWxLiteClick = countWxLiteClick;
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

        public void setIsTop(int isTop) {
            this.isTop = isTop;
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

        /**
         * Public and keyed by their exact names, like the fields near the top of this class.
         */
        public String 音频标题;
        public String 音频文件;

        //直播
        public String 直播开始时间;
        public String 直播结束时间;
        /**
         * The JSON key contains parentheses, which a Java identifier cannot, so this annotation
         * routes it into audioDuration. The value is kept as a String even when the JSON sends a
         * number.
         */
        @SerializedName("音频时长(秒)")
        private String audioDuration;
    }
}
