/*
 * Parses column-classification JSON with Gson into a three-level tree: one ColumnClassifyResponse
 * holding a parent ColumnBean and a list of ColumnsBean entries, each of which may hold its own
 * list of ColumnBean children. Gson fills fields by reflection, matching JSON keys to field names,
 * so private fields need no setters. Keys missing from the JSON leave ints at 0 and strings null.
 * Each class has plain and keyed parsers; a keyed parser reads a string stored under a key of an
 * outer JSON object and parses that string again. Static converters copy a fixed subset of fields
 * between ColumnBean, ColumnsBean and NewColumn.
 */
package com.galvovex.hegang.welcome.beans;

import com.galvovex.hegang.bean.NewColumn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the parsed tree. Both fields stay null when the JSON has no "column" or "columns" key.
 */
public class ColumnClassifyResponse implements Serializable {

    /**
     * Parent column, read from the JSON key "column". It is a ColumnBean, which has no nested
     * list, unlike the entries of columns.
     */
    private ColumnBean column;
    /**
     * Entries read from the JSON key "columns". For a List-typed field Gson supplies an ArrayList,
     * and each ColumnsBean in it can carry a further list of ColumnBean.
     */
    private List<ColumnsBean> columns;

    /**
     * Parses str as a top-level JSON array of responses. A null or empty str gives null, not an
     * empty list. Malformed text throws an unchecked Gson exception, which is not caught here.
     */
    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime. With a raw
        // ArrayList.class, Gson would fill the list with generic maps instead of
        // ColumnClassifyResponse objects.
        Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Copies the 13 core fields of a ColumnBean into a new NewColumn. imgBigUrl, imgUrlUncheck,
     * showColRead, showColPubTime and the subscription fields keep their defaults, whereas
     * ColumnBean.ColumnBean2NewColumn also copies the first four. A null column throws
     * NullPointerException at the first getter.
     */
    public static NewColumn columnsBean2NewColumn(ColumnBean column) {

        NewColumn newColumn = new NewColumn();
        newColumn.columnID = column.getColumnID();
        newColumn.columnName = column.getColumnName();
        newColumn.description = column.getDescription();
        newColumn.hasSubColumn = column.getHasSubColumn();
        newColumn.columnStyle = column.getColumnStyle();
        newColumn.linkUrl = column.getLinkUrl();
        newColumn.channelType = column.getChannelType();
        newColumn.topCount = column.getTopCount();
        newColumn.imgUrl = column.getImgUrl();
        newColumn.isHide = column.getIsHide();
        newColumn.keyword = column.getKeyword();
        newColumn.fullColumn = column.getFullColumn();
        newColumn.version = column.getVersion();
        return newColumn;
    }

    /**
     * Builds a ColumnBean from a ColumnsBean by reading its private fields directly, which Java
     * allows because both classes are nested in this one. Only the same 13 core fields are copied.
     * The nested columns list, imgUrlUncheck, imgBigUrl, showColRead, showColPubTime and every
     * col* field are dropped, so the sub-columns do not reach the result.
     */
    public static ColumnBean columnsBean2TvColumnBean(ColumnsBean column) {

        ColumnBean newColumn = new ColumnBean();
        newColumn.setColumnID(column.columnID);
        newColumn.setColumnName(column.columnName);
        newColumn.setDescription(column.description);
        newColumn.setHasSubColumn(column.hasSubColumn);
        newColumn.setColumnStyle(column.columnStyle);
        newColumn.setLinkUrl(column.linkUrl);
        newColumn.setChannelType(column.channelType);
        newColumn.setTopCount(column.topCount);
        newColumn.setImgUrl(column.imgUrl);
        newColumn.setIsHide(column.isHide);
        newColumn.setKeyword(column.keyword);
        newColumn.setFullColumn(column.fullColumn);
        newColumn.setVersion(column.version);
        return newColumn;
    }

    /**
     * Parses str as one JSON object. Unknown keys are ignored, missing keys keep Java defaults,
     * and malformed text throws an unchecked Gson exception.
     */
    public static ColumnClassifyResponse objectFromData(String str) {
        return new Gson().fromJson(str, ColumnClassifyResponse.class);
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * Parses in two stages: org.json reads the outer object, the value under key is fetched with
     * getString, and Gson parses that string. A missing key or unparsable outer text raises
     * JSONException, which is printed and turned into a null return, so callers must check for
     * null. Gson errors on the inner text are not JSONException and propagate.
     */
    public static ColumnClassifyResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Example: with key "data" and input {"data":"{\"column\":{\"columnID\":3}}"}, the
            // inner string becomes a response whose column has columnID 3 and whose columns is
            // null.
            return new Gson().fromJson(jsonObject.getString(key), ColumnClassifyResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same two-stage parse as the keyed objectFromData, but for an array. On JSONException it
     * returns a new empty list instead of null, so the two keyed helpers signal failure
     * differently. Inner text that is not an array still reaches Gson and throws there.
     */
    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Leaf column record. It is used both as the response's parent column and as the element type
     * of ColumnsBean.columns. Gson writes public and private fields alike, so the mix of public
     * fields and private fields with accessors matters only for code that reads them directly.
     */
    public static class ColumnBean implements Serializable {
        /**
         * The int fields columnID, hasSubColumn, topCount and isHide become 0 when the JSON omits
         * them, so an absent key cannot be told apart from an explicit 0. For example,
         * {"columnName":"A"} gives columnID 0.
         */
        private int columnID;
        private String columnName;
        private String description;
        private int hasSubColumn;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        private int topCount;
        private String imgUrl;
        private int isHide;
        private String keyword;
        private String fullColumn;
        private String version;

        /**
         * homePoster, liveBackground and liveAddress are filled by Gson and have accessors, but
         * none of the converters in this file copies them.
         */
        private String homePoster;
        private String liveBackground;
        private String liveAddress;
        /**
         * 订阅类型
         */
        public int colSubType;
        /**
         * 关联id
         */
        public String colSubRelID;

        /**
         * 是否显示阅读量
         */
        public String showColRead;
        /**
         * 是否显示发布时间
         */
        public String showColPubTime;


        /**
         * defaultSwitchPostion, defaultShow and fixedPosition are public, have no accessors and
         * are set only by Gson from keys spelled exactly like the fields. No converter here copies
         * them.
         */
        public int defaultSwitchPostion;
        /**
         * 默认显示
         */
        public int defaultShow;

        /**
         *  强制吸顶
         */
        public int fixedPosition;

        /**
         * colSubCount and colInitSubCount are held as strings and have accessors, but no converter
         * in this file copies them.
         */
        private String colSubCount;

        private String colInitSubCount;

        /**
         * 直播间背景图
         */
        public String colLifeBg;


        /**
         * List counterpart of objectFromData for a top-level JSON array of ColumnBean. It uses the
         * same TypeToken capture as the outer class, and a null str gives null.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Copies 17 fields into a NewColumn: the 13 core ones plus imgBigUrl, imgUrlUncheck,
         * showColRead and showColPubTime. Subscription data (colSubType, colSubRelID, colLifeBg
         * and both counts) and the poster and live fields are not carried over.
         */
        public static NewColumn ColumnBean2NewColumn(ColumnBean bean) {

            NewColumn newColumn = new NewColumn();
            newColumn.columnID = bean.getColumnID();
            newColumn.columnName = bean.getColumnName();
            newColumn.description = bean.getDescription();
            newColumn.columnStyle = bean.getColumnStyle();
            newColumn.linkUrl = bean.getLinkUrl();
            newColumn.channelType = bean.getChannelType();
            newColumn.topCount = bean.getTopCount();
            newColumn.imgUrl = bean.getImgUrl();
            newColumn.isHide = bean.getIsHide();
            newColumn.hasSubColumn = bean.getHasSubColumn();
            newColumn.keyword = bean.getKeyword();
            newColumn.fullColumn = bean.getFullColumn();
            newColumn.version = bean.getVersion();

            newColumn.imgBigUrl = bean.getImgBigUrl();
            newColumn.imgUrlUncheck = bean.getImgUrlUncheck();

            newColumn.showColRead = bean.getShowColRead();
            newColumn.showColPubTime = bean.getShowColPubTime();

            return newColumn;
        }

        /**
         * 转成columnBean
         */
        public static ColumnBean NewColumn2ColumnBean(NewColumn column) {

            // Inverse of ColumnBean2NewColumn over the same 17 fields, so ColumnBean to NewColumn
            // and back keeps exactly those 17. Every other field of the result keeps its default.
            // For example, a NewColumn made by ColumnsBean2NewColumn with colSubType 2 yields a
            // ColumnBean with colSubType 0.
            ColumnBean newColumn = new ColumnBean();
            newColumn.setColumnID(column.columnID);
            newColumn.setColumnName(column.columnName);
            newColumn.setDescription(column.description);
            newColumn.setColumnStyle(column.columnStyle);
            newColumn.setLinkUrl(column.linkUrl);
            newColumn.setChannelType(column.channelType);
            newColumn.setTopCount(column.topCount);
            newColumn.setImgUrl(column.imgUrl);
            newColumn.setIsHide(column.isHide);
            newColumn.setHasSubColumn(column.hasSubColumn);
            newColumn.setKeyword(column.keyword);
            newColumn.setFullColumn(column.fullColumn);
            newColumn.setVersion(column.version);
            newColumn.setImgBigUrl(column.imgBigUrl);
            newColumn.setImgUrlUncheck(column.imgUrlUncheck);
            newColumn.setShowColRead(column.showColRead);
            newColumn.setShowColPubTime(column.showColPubTime);
            return newColumn;
        }

        /**
         * Parses str as a single ColumnBean. Malformed text throws an unchecked Gson exception.
         */
        public static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDescription() {
            return description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public int getTopCount() {
            return topCount;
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

        public String getFullColumn() {
            return fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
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

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public void setVersion(String version) {
            this.version = version;
        }


        public String getHomePoster() {
            return homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }
        /**
         * Keyed variant: parses the string stored under key in the outer JSON object. A
         * JSONException from a missing key or bad outer text is printed and yields null.
         */
        public static ColumnBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ColumnBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Keyed list variant. On JSONException it returns an empty list rather than null.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        /**
         * imgUrlUncheck and imgBigUrl are declared after their accessors. Field order has no
         * effect in Java or on Gson, which matches keys by name.
         */
        private String imgUrlUncheck;

        private String imgBigUrl;

        public String getColSubCount() {
            return colSubCount;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }
        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }



        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }
    }

    /**
     * Mid-level entry of the response's columns list. It has the same core and display fields as
     * ColumnBean plus colNaviType and a nested list of ColumnBean sub-columns, and one Gson parse
     * fills the whole subtree.
     */
    public static class ColumnsBean implements Serializable {
        private int columnID;
        private String columnName;
        private String description;
        private int hasSubColumn;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        private int topCount;
        private String imgUrl;
        private String imgUrlUncheck;
        private int isHide;
        private String keyword;
        private String fullColumn;
        private String version;

        private String homePoster;
        private String liveBackground;
        private String liveAddress;
        /**
         * 是否显示阅读量
         */
        public String showColRead;
        /**
         * 是否显示发布时间
         */
        public String showColPubTime;

        /**
         * 当前前台用户订阅数
         */
        private String colSubCount;

        private String colInitSubCount;
        private String imgBigUrl;
        /**
         * 导航类型
         */
        public String colNaviType;

        /**
         * 关联id
         */
        public String colSubRelID;
        /**
         * 直播间背景图
         */
        public String colLifeBg;

        /**
         * 订阅类型
         */
        public int colSubType;

        /**
         * Set only by Gson. This class has no accessors for it, defaultShow or fixedPosition, and
         * ColumnsBean2NewColumn does not copy any of the three.
         */
        public int defaultSwitchPostion;

        /**
         * 默认显示
         */
        public int defaultShow;

        /**
         *  强制吸顶
         */
        public int fixedPosition;


        /**
         * Sub-columns read from this entry's own "columns" key, null when the key is absent. No
         * converter in this file reads the list, so converting a ColumnsBean leaves its children
         * behind.
         */
        private List<ColumnBean> columns;

        /**
         * Parses a top-level JSON array of ColumnsBean, each with its nested columns. A null str
         * gives null.
         */
        public static List<ColumnsBean> arrayColumnsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * 转成NewColumn
         */
        public static NewColumn ColumnsBean2NewColumn(ColumnsBean bean) {

            // Copies 21 fields: the 13 core ones plus imgBigUrl, imgUrlUncheck, showColRead,
            // showColPubTime, colNaviType, colSubRelID, colLifeBg and colSubType. homePoster,
            // liveBackground, liveAddress, both subscription counts, defaultSwitchPostion,
            // defaultShow, fixedPosition and the nested columns stay unset in the result.
            NewColumn newColumn = new NewColumn();
            newColumn.columnID = bean.getColumnID();
            newColumn.columnName = bean.getColumnName();
            newColumn.description = bean.getDescription();
            newColumn.columnStyle = bean.getColumnStyle();
            newColumn.linkUrl = bean.getLinkUrl();
            newColumn.channelType = bean.getChannelType();
            newColumn.topCount = bean.getTopCount();
            newColumn.imgUrl = bean.getImgUrl();
            newColumn.isHide = bean.getIsHide();
            newColumn.hasSubColumn = bean.getHasSubColumn();
            newColumn.keyword = bean.getKeyword();
            newColumn.fullColumn = bean.getFullColumn();
            newColumn.version = bean.getVersion();
            newColumn.imgBigUrl = bean.getImgBigUrl();
            newColumn.colNaviType = bean.getColNaviType();
            newColumn.imgUrlUncheck = bean.getImgUrlUncheck();
            newColumn.showColRead = bean.getShowColRead();
            newColumn.showColPubTime = bean.getShowColPubTime();
            newColumn.colSubRelID = bean.getColSubRelID();

            newColumn.colLifeBg = bean.getColLifeBg();

            newColumn.colSubType = bean.getColSubType();



            return newColumn;
        }

        public static ColumnsBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnsBean.class);
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDescription() {
            return description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public int getTopCount() {
            return topCount;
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

        public String getFullColumn() {
            return fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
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

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public void setVersion(String version) {
            this.version = version;
        }


        public String getHomePoster() {
            return homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }


        /**
         * Keyed single-object parse that returns null on JSONException.
         */
        public static ColumnsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ColumnsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Keyed list parse that returns an empty list on JSONException.
         */
        public static List<ColumnsBean> arrayColumnsBeanFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }


        public String getColSubCount() {
            return colSubCount;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public List<ColumnBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnBean> columns) {
            this.columns = columns;
        }


        /**
         * Lists most fields but leaves out defaultSwitchPostion, defaultShow and fixedPosition.
         * The nested columns are printed through List.toString, and because ColumnBean does not
         * override toString, each child appears as its class name and identity hash.
         */
        @Override
        public String toString() {
            return "ColumnsBean{" +
                    "columnID=" + columnID +
                    ", columnName='" + columnName + '\'' +
                    ", description='" + description + '\'' +
                    ", hasSubColumn=" + hasSubColumn +
                    ", columnStyle='" + columnStyle + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", channelType='" + channelType + '\'' +
                    ", topCount=" + topCount +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", imgUrlUncheck='" + imgUrlUncheck + '\'' +
                    ", isHide=" + isHide +
                    ", keyword='" + keyword + '\'' +
                    ", fullColumn='" + fullColumn + '\'' +
                    ", version='" + version + '\'' +
                    ", homePoster='" + homePoster + '\'' +
                    ", liveBackground='" + liveBackground + '\'' +
                    ", liveAddress='" + liveAddress + '\'' +
                    ", colSubCount='" + colSubCount + '\'' +
                    ", colInitSubCount='" + colInitSubCount + '\'' +
                    ", imgBigUrl='" + imgBigUrl + '\'' +
                    ", colNaviType='" + colNaviType + '\'' +
                    ", colSubRelID=" + colSubRelID +
                    ", showColPubTime='" + showColPubTime + '\'' +
                    ", showColRead='" + showColRead + '\'' +
                    ", colLifeBg='" + colLifeBg + '\'' +
                    ", colSubType=" + colSubType +
                    ", columns=" + columns +
                    '}';
        }

        public String getColNaviType() {
            return colNaviType;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public String getColSubRelID() {
            return colSubRelID;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColNaviType(String colNaviType) {
            this.colNaviType = colNaviType;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public void setColSubRelID(String colSubRelID) {
            this.colSubRelID = colSubRelID;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }


        public int getColSubType() {
            return colSubType;
        }

        public void setColSubType(int colSubType) {
            this.colSubType = colSubType;
        }
    }
}
