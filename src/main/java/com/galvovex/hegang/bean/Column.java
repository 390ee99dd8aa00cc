/*
 * Mutable, serializable description of one navigation column: id, name, type and style text, icon
 * URLs, ordering, visibility and click flags, sub-column data and an attached list of string maps.
 * Integer code constants group kinds by range: 1xx channel kinds, 2xx column kinds, 0 and 5xx data
 * kinds, 40xx positions and 500x bottom entries. Instances are filled field by field, often by
 * ExchangeColumnBean's converters, and two instances count as equal when their columnId matches.
 */
package com.galvovex.hegang.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Column implements Serializable {

    /**
     * Pinned so Java serialization does not derive an id from the class shape; changing it makes
     * previously serialized Column objects fail to deserialize.
     */
    private static final long serialVersionUID = -3563794809210853295L;

    public static final int TYPE_CHANNEL_NEWS_PAGE = 101;
    public static final int TYPE_CHANNEL_DIGITAL_NEWSPAPER = 102;
    public static final int TYPE_CHANNEL_LOCAL_SERVICE = 103;
    public static final int TYPE_CHANNEL_INTERACTION = 104;
    public static final int TYPE_CHANNEL_POINT_STORE = 105;
    public static final int TYPE_CHANNEL_WEB = 106;
    public static final int TYPE_CHANNEL_TPOIC_COMMUNICATE = 107;
    /**
     * Carries the same value 107 as the constant above, so a type compared against either one
     * matches both.
     */
    public static final int TYPE_CHANNEL_USER_CHOISE = 107;
    public static final int TYPE_CHANNEL_PS = 108;
    public static final int TYPE_CHANNEL_DISCOLSE = 109;

    /**
     * ExchangeColumnBean stores some of these codes in columnStyle as decimal text, for example
     * "201" for TYPE_COLUMN_NEWS.
     */
    public static final int TYPE_COLUMN_NEWS = 201;
    public static final int TYPE_COLUMN_IMAGE = 202;
    public static final int TYPE_COLUMN_VIDEO = 203;
    public static final int TYPE_COLUMN_RECOMMEND = 204;//推荐
    public static final int TYPE_COLUMN_LOCAL = 205;//本地新闻
    public static final int TYPE_COLUMN_WEB = 206;
    public static final int TYPE_COLUMN_HOT = 207;//全民热点
    public static final int TYPE_COLUMN_FORUM = 208;
    public static final int TYPE_COLUMN_LIFE = 209;//生活
    public static final int TYPE_COLUMN_DATA = 212;
    public static final int TYPE_COLUMN_SPECIAL = 211;//专题

    public static final int TYPE_DATA_NOMAL = 0;
    public static final int TYPE_DATA_NEWEST = 501;
    public static final int TYPE_DATA_RECOMMEND = 502;

    // 导航类型
    public static final int POS_TYPE_YZT = 4000;
    public static final int POS_TYPE_RMQ = 4001; // 热门区
    public static final int POS_TYPE_CHANNEL_LEFT = 4002; // 频道左侧
    public static final int POS_TYPE_CHANNEL_BOTTOM = 4003; // 频道底部

    public static final int TYPE_COLUMN_BOTTOM_CUSTOMERIZE = 5000;
    public static final int TYPE_COLUMN_BOTTOM_SEE = 5001;
    public static final int TYPE_COLUMN_BOTTOM_FORUM = 5002;
    public static final int TYPE_COLUMN_BOTTOM_MY = 5003;

    private String CityCode;

    public int columnId;// 栏目id
    public String columnName;// 栏目名
    /**
     * Kept as text, so it has to be parsed or compared as a string against the int codes above.
     */
    public String columnType;// 栏目类型

    /**
     * Filled by ExchangeColumnBean with either a numeric code as text (e.g. "201") or a Chinese
     * label copied unchanged; it stays null when the source label matches none of those cases.
     */
    public String columnStyle;

    private String columnValue;

    /**
     * Backs two accessor pairs, getColumnTopNum/setColumnTopNum and getTopCount/setTopCount, so a
     * write through either pair is seen by both.
     */
    public int topCount;
    /**
     * Starts at 0 until setColumnVersion supplies a version.
     */
    private long columnVersion = 0;
    /**
     * Public and also exposed through isForbidden/setForbidden; ExchangeColumnBean sets it true
     * whenever the source isHide is non-zero.
     */
    public boolean isForbidden;// 是否禁止隐藏

    public int colSubRelID;

    public String linkUrl;

    /**
     * Both icon URLs default to an empty string rather than null, so the getters and toString
     * yield "" until they are set.
     */
    private String columnImgUrl = ""; // 非高亮栏目图标
    private String highColumnImgUrl = "";// 高亮时栏目图标

    // 判断是否显示栏目名称
    private boolean showcolumn;
    public int orderId;

    private String sortLetters;

    private boolean isClicked;// 是否点击
    public String description;// 栏目描述

    public int colSubType;
    public String imgBigUrl;
    public String padIcon;
    public String phoneIcon;

    public String fullNodeName;
    public int hasSubColumn; // is have sub column (1:true or 0:false)
    /**
     * Read by both isChosenColumn() and isChosencolumn(), which return the same value.
     */
    private boolean isChosenColumn;
    public String keyword;
    public String colLifeBg;

    public boolean isForbidden() {
        return isForbidden;
    }

    public void setForbidden(boolean isForbidden) {
        this.isForbidden = isForbidden;
    }

    public String showColRead;
    public String showColPubTime;

    public Column() {

    }


    /**
     * Two Columns are equal when their columnId matches, whatever their names or other fields. For
     * null or any non-Column argument, the Object fallback compares identity, which cannot match,
     * so the result is false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Column) {
            Column column = (Column) o;
            return columnId == column.columnId;
        } else {
            return super.equals(o);
        }
    }


    public List<HashMap<String, String>> getArticals() {
        return articals;
    }


    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getArticals.
     */
    public void setArticals(List<HashMap<String, String>> articals) {
        this.articals = articals;
    }

    /**
     * Declared below its accessors and null until setArticals is called.
     */
    private List<HashMap<String, String>> articals;

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }


    /**
     * Returns this same instance, not a copy.
     */
    public Column getColumn() {
        return this;
    }

    public boolean isChosenColumn() {
        return isChosenColumn;
    }


    public void setChosenColumn(boolean isChosenColumn) {
        this.isChosenColumn = isChosenColumn;
    }


    public int getColumnId() {
        return columnId;
    }


    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }


    public String getColumnImgUrl() {
        return columnImgUrl;
    }


    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }


    public String getColumnName() {
        return columnName;
    }


    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }


    public String getColumnStyle() {
        return columnStyle;
    }


    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }


    /**
     * Alias of getTopCount; both read topCount.
     */
    public int getColumnTopNum() {
        return topCount;
    }


    public void setColumnTopNum(int topNum) {
        this.topCount = topNum;
    }


    public String getColumnType() {
        return columnType;
    }


    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }


    public String getColumnValue() {
        return columnValue;
    }


    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }


    public long getColumnVersion() {
        return columnVersion;
    }


    public void setColumnVersion(long columnVersion) {
        this.columnVersion = columnVersion;
    }


    public String getHighColumnImgUrl() {
        return highColumnImgUrl;
    }


    public void setHighColumnImgUrl(String highColumnImgUrl) {
        this.highColumnImgUrl = highColumnImgUrl;
    }


    public boolean isShowcolumn() {
        return showcolumn;
    }


    public boolean isChosencolumn() {
        return isChosenColumn;
    }


    public void setShowcolumn(boolean showcolumn) {
        this.showcolumn = showcolumn;
    }


    public int getOrderId() {
        return orderId;
    }


    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }


    public String getSortLetters() {
        return sortLetters;
    }


    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }


    public boolean isClicked() {
        return isClicked;
    }


    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getTopCount() {
        return topCount;
    }


    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getPadIcon() {
        return padIcon;
    }

    public void setPadIcon(String padIcon) {
        this.padIcon = padIcon;
    }

    public String getPhoneIcon() {
        return phoneIcon;
    }

    public void setPhoneIcon(String phoneIcon) {
        this.phoneIcon = phoneIcon;
    }

    /**
     * Lists only a subset of the fields; columnTopNum here shows topCount.
     */
    @Override
    public String toString() {
        return "Column [columnId=" + columnId + ", columnName=" + columnName + ", columnVersion=" + columnVersion +
                ", columnImgUrl=" + columnImgUrl + ", highColumnImgUrl=" + highColumnImgUrl + ", columnTopNum=" +
                topCount
                + ", columnType=" + columnType + ",columnStyle=" + columnStyle + ", columnValue=" + columnValue + "," +
                "linkUrl= " + linkUrl + ", showcolumn=" + showcolumn + "]";
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    /**
     * A null path falls back to the column name. Otherwise every "->" becomes a comma, so
     * "A->B->C" is returned as "A,B,C" while the stored value stays unchanged.
     */
    public String getFullNodeName() {
        if (fullNodeName == null) {
            return columnName;
        } else {
            return fullNodeName.replaceAll("->", ",");
        }
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }


}
