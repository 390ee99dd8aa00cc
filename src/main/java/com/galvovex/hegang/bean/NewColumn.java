/*
 * Gson-mapped column record as it arrives in JSON, with navigation, display and live-stream
 * fields, plus static parsers matching those in AdvBean. ExchangeColumnBean.exchangeNewColumn
 * copies it into a Column. It reads colSubRelID through getColSubRelID, so an empty id reaches
 * Integer.valueOf as "0".
 */
package com.galvovex.hegang.bean;

import com.galvovex.hegang.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewColumn implements  Serializable {

    public  int defaultSwitchPostion;
    public  int defaultShow;
    public  int fixedPosition;
    /**
     * The class keeps an implicit no-arg constructor, so Gson runs these field initializers. A key
     * missing from the JSON therefore leaves false here and "0" for colSubRelID.
     */
    public boolean hasMore = false;
    public String imgUrlUncheck;
    public String colNaviType;
    public  String imgUrl;
    public  String columnName;
    public  String version;

    public  String columnStyle;
    /**
     * 栏目描述
     */
    public  String description;
    /**
     * 隐藏 0不隐藏 1隐藏
     */
    public  int isHide;
    /**
     * 栏目id
     */
    public  int columnID;
    public  String linkUrl;
    public boolean colSubRelHome = false;
    public String colSubRelID = "0";
    public  String imgBigUrl;
    public  String channelType;
    /**
     * 栏目背景图
     */
    public  String colLifeBg;
    /**
     * 是否有子栏目
     */
    public  int hasSubColumn;
    /**
     * 全路径
     */
    public  String fullColumn;
    public  int topCount;
    public  boolean isChosenColumn;
    public boolean isClicked;
    public  boolean showcolumn;
    public  String keyword;
    public int colSubType;
    public  String showColPubTime;
    public  String showColRead;
    public String liveBackground;
    public String homePoster;
    public String liveAddress;

    /**
     * Returns "0" whenever StringUtils.isEmpty reports the stored id empty, so callers that parse
     * it as a number get 0 instead.
     */
    public String getColSubRelID(){
        if (StringUtils.isEmpty(colSubRelID)) {
            return "0";
        }
        else  return colSubRelID;
    }

    public void setColSubRelID(String colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    /**
     * Malformed JSON is not caught, so Gson's exception reaches the caller.
     */
    public static List<NewColumn> arrayNewColumnFromData(String str) {
        Type listType = new TypeToken<ArrayList<NewColumn>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Any exception during parsing yields null.
     */
    public static NewColumn objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewColumn.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing key or invalid outer JSON is printed and yields null; a Gson error on the inner
     * text still propagates.
     */
    public static NewColumn objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewColumn.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as above, but a JSONException yields an empty list.
     */
    public static List<NewColumn> arrayNewColumnFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<NewColumn>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Prints only columnName and isHide.
     */
    @Override
    public String toString() {
        return "NewColumn{" +
                "columnName=" + columnName +
                ",isHide=" + isHide +
                '}';
    }
}
