/*
 * Converts four kinds of source column record into the app's Column: a NewColumn, the first entry
 * of a RecSubColumn.RecSubsBean list, the column inside a NoticeColumn, and a
 * NewsSpecialDataResponse.ColumnEntity. Each static converter builds a fresh Column, copies ids,
 * names, URLs and display flags, and turns a non-zero isHide into isForbidden. It also rewrites
 * the text style label: "新闻" and "专题库" become "201", "读报" becomes "102", "报料" becomes "109" and
 * "服务" becomes "103". A few other labels are copied unchanged, and unknown ones leave the style
 * null. The instance fields of this class are not read by those converters.
 */
package com.galvovex.hegang.bean;

import com.galvovex.hegang.newsdetail.bean.NewsSpecialDataResponse;

import java.util.List;

/**
 * The field layout matches the source column records; only the static converters below do any
 * work.
 */
public class ExchangeColumnBean {
	
  public String columnName;
	/** 
	 * 栏目id
	 */
	public int columnID;
	/**
	 * 栏目图标 URL
	 */
    public String imgUrl;
    /**
     * 栏目描述
     */
    public String description;
    public String linkUrl;
    /**
     * 是否隐藏
     */
    public int isHide;//0 没有隐藏 1 隐藏
    
	public int topCount;
    
    public  boolean isChosenColumn;
	public  boolean isClicked;
	public  boolean showcolumn;
	public  String columnStyle;
    public  String channelType;

    /**
     * Throws NullPointerException for a null argument. colSubRelID goes through
     * NewColumn.getColSubRelID, which turns an empty value into "0", and then through
     * Integer.valueOf, so non-numeric text throws NumberFormatException.
     */
    public static Column exchangeNewColumn(NewColumn newColumn) {
        Column column = new Column();

        column.columnId = newColumn.columnID;
        // setColumnName and setDescription copy the text references, so a null source value stays
        // null.
        column.setColumnName(newColumn.columnName);
        column.setDescription(newColumn.description);
        column.imgBigUrl=newColumn.imgBigUrl;
        column.colSubRelID=Integer.valueOf(newColumn.getColSubRelID());
        column.colLifeBg= newColumn.colLifeBg;
        column.colSubRelID= Integer.valueOf(newColumn.getColSubRelID());
        // The style checks are independent ifs and each label matches at most one, so their order
        // does not matter. The numeric results are the Column codes as text: "新闻" gives "201"
        // (TYPE_COLUMN_NEWS) and "报料" gives "109" (TYPE_CHANNEL_DISCOLSE).
        if("新闻".equals(newColumn.columnStyle)){
            column.setColumnStyle("201");
        }
        if("读报".equals(newColumn.columnStyle)){
            column.setColumnStyle("102");
        }
        if("报料".equals(newColumn.columnStyle)){
            column.setColumnStyle("109");
        }
        if("服务".equals(newColumn.columnStyle)){
            column.setColumnStyle("103");
        }
        if("专题库".equals(newColumn.columnStyle)){
            column.setColumnStyle("201");
        }
        if("生活".equals(newColumn.columnStyle)){
            column.setColumnStyle("生活");
        }
        if("推荐".equals(newColumn.columnStyle)){
            column.setColumnStyle("推荐");
        }
        if("订阅".equals(newColumn.columnStyle)){
            column.setColumnStyle("订阅");
        }
        if("本地".equals(newColumn.columnStyle)){
            column.setColumnStyle("本地");
        }
        // Only this converter keeps the "视频" label; the other three leave it null.
        if("视频".equals(newColumn.columnStyle)){
            column.setColumnStyle("视频");
        }
        column.setLinkUrl(newColumn.linkUrl);
        // topCount lands in Column.topCount, which is readable through both getTopCount and
        // getColumnTopNum.
        column.setTopCount(newColumn.topCount);
        column.setColumnImgUrl(newColumn.imgUrl);
        // An isHide of 0 gives false, and any other value, such as 1, gives true.
        column.isForbidden = newColumn.isHide !=0;
        column.hasSubColumn=newColumn.hasSubColumn;
        // The path is stored as received; Column.getFullNodeName later turns each "->" into a
        // comma.
        column.setFullNodeName(newColumn.fullColumn);
        column.keyword = newColumn.keyword;
        column.showColRead=newColumn.showColRead;
        column.showColPubTime=newColumn.showColPubTime;
        return column;
    }

    /**
     * Reads only element 0: an empty list throws IndexOutOfBoundsException, a null list throws
     * NullPointerException, and any further entries are ignored. Unlike the other converters, it
     * leaves hasSubColumn at 0 and keyword null.
     */
    public static Column exchangeSigleSubColumn(List<RecSubColumn.RecSubsBean> columns){
        Column column = new Column();
        column.columnId = columns.get(0).getColumnID();
        column.setColumnName(columns.get(0).getColumnName());
        column.setDescription(columns.get(0).getDescription());
        column.imgBigUrl=columns.get(0).getImgBigUrl();
        column.colSubRelID=columns.get(0).getColSubRelID();
        column.colLifeBg= columns.get(0).getColLifeBg();
        // Concatenating with "" turns whatever the getters return into text, so if they return a
        // null object the stored text is "null".
        column.showColRead=""+columns.get(0).getShowColRead();
        column.showColPubTime=""+columns.get(0).getShowColPubTime();
        if("新闻".equals(columns.get(0).getColumnStyle())){
            column.setColumnStyle("201");
        }
        if("读报".equals(columns.get(0).getColumnStyle())){
            column.setColumnStyle("102");
        }
        if("报料".equals(columns.get(0).getColumnStyle())){
            column.setColumnStyle("109");
        }
        if("服务".equals(columns.get(0).getColumnStyle())){
            column.setColumnStyle("103");
        }
        if("专题库".equals(columns.get(0).getColumnStyle())){
            column.setColumnStyle("201");
        }
        if("生活".equals(columns.get(0).getColumnStyle())){
            column.setColumnStyle("生活");
        }
        if("推荐".equals(columns.get(0).getColumnStyle())){
            column.setColumnStyle("推荐");
        }
        if("订阅".equals(columns.get(0).getColumnStyle())){
            column.setColumnStyle("订阅");
        }
        if("本地".equals(columns.get(0).getColumnStyle())){
            column.setColumnStyle("本地");
        }
        // Link, top count, icon, hide flag and path are copied the same way as in
        // exchangeNewColumn.
        column.setLinkUrl(columns.get(0).getLinkUrl());
        column.setTopCount(columns.get(0).getTopCount());
        column.setColumnImgUrl(columns.get(0).getImgUrl());
        column.isForbidden = columns.get(0).getIsHide() !=0;
        column.setFullNodeName(columns.get(0).getFullColumn());

        return column;

    }

    /**
     * Calls noticeColumn.getColumn() again for each field; if it returns null, the first access
     * throws NullPointerException.
     */
    public static Column exchangeNoticeColumn(NoticeColumn noticeColumn) {
        Column column = new Column();

        column.columnId = noticeColumn.getColumn().getColumnID();
        column.setColumnName(noticeColumn.getColumn().getColumnName());
        column.setDescription(noticeColumn.getColumn().getDescription());
        column.imgBigUrl=noticeColumn.getColumn().getImgBigUrl();
        column.colSubRelID=noticeColumn.getColumn().colSubRelID;
        column.colLifeBg= noticeColumn.getColumn().colLifeBg;
        column.colSubRelID=noticeColumn.getColumn().colSubRelID;
        if("新闻".equals(noticeColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("201");
        }
        if("读报".equals(noticeColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("102");
        }
        if("报料".equals(noticeColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("109");
        }
        if("服务".equals(noticeColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("103");
        }
        if("专题库".equals(noticeColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("201");
        }
        if("生活".equals(noticeColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("生活");
        }
        if("推荐".equals(noticeColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("推荐");
        }
        if("订阅".equals(noticeColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("订阅");
        }
        if("本地".equals(noticeColumn.getColumn().getColumnStyle())){
            column.setColumnStyle("本地");
        }
        column.setLinkUrl(noticeColumn.getColumn().getLinkUrl());
        column.setTopCount(noticeColumn.getColumn().getTopCount());
        column.setColumnImgUrl(noticeColumn.getColumn().getImgUrl());
        column.isForbidden = noticeColumn.getColumn().getIsHide() !=0;
        // hasSubColumn comes through getHasSubColumn(), keeping the 1/0 meaning documented on
        // Column.
        column.hasSubColumn=noticeColumn.getColumn().getHasSubColumn();
        column.setFullNodeName(noticeColumn.getColumn().getFullColumn());
        column.keyword = noticeColumn.getColumn().getKeyword();
        // The display flags are copied as they are, without the "" conversion used for sub-column
        // lists.
        column.showColRead=noticeColumn.getColumn().getShowColRead();
        column.showColPubTime=noticeColumn.getColumn().getShowColPubTime();


        return column;
    }


    /**
     * Copies hasSubColumn, keyword and fullNodeName from public fields of the entity; a null
     * entity throws NullPointerException.
     */
    public static Column exchangeSpecialColumn(NewsSpecialDataResponse.ColumnEntity columnEntity) {
        Column column = new Column();

        column.columnId = columnEntity.getColumnID();
        column.setColumnName(columnEntity.getColumnName());
        column.setDescription(columnEntity.getDescription());
        column.imgBigUrl=columnEntity.imgBigUrl;
        column.colSubRelID=columnEntity.colSubRelID;
        column.colLifeBg= columnEntity.colLifeBg;
        column.showColRead=columnEntity.showColRead;
        column.showColPubTime=columnEntity.showColPubTime;
        if("新闻".equals(columnEntity.getColumnStyle())){
            column.setColumnStyle("201");
        }
        if("读报".equals(columnEntity.getColumnStyle())){
            column.setColumnStyle("102");
        }
        if("报料".equals(columnEntity.getColumnStyle())){
            column.setColumnStyle("109");
        }
        if("服务".equals(columnEntity.getColumnStyle())){
            column.setColumnStyle("103");
        }
        if("专题库".equals(columnEntity.getColumnStyle())){
            column.setColumnStyle("201");
        }
        if("生活".equals(columnEntity.getColumnStyle())){
            column.setColumnStyle("生活");
        }
        if("推荐".equals(columnEntity.getColumnStyle())){
            column.setColumnStyle("推荐");
        }
        if("订阅".equals(columnEntity.getColumnStyle())){
            column.setColumnStyle("订阅");
        }
        if("本地".equals(columnEntity.getColumnStyle())){
            column.setColumnStyle("本地");
        }
        column.setLinkUrl(columnEntity.getLinkUrl());
        column.setTopCount(columnEntity.getTopCount());
        column.setColumnImgUrl(columnEntity.getImgUrl());
        // A non-zero getIsHide() marks the column forbidden, as in the other converters.
        column.isForbidden = columnEntity.getIsHide() !=0;
        column.hasSubColumn = columnEntity.hasSubColumn;
        column.setFullNodeName(columnEntity.fullNodeName);
        column.keyword = columnEntity.keyword;

        return column;
    }
}
