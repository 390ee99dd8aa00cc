/*
 * Parses a column-list JSON payload with Gson into a NewColumn parent, a NewColumn list and three
 * closeApp string fields.
 */
package com.galvovex.hegang.welcome.beans;

import com.galvovex.hegang.bean.NewColumn;
import com.galvovex.hegangCommon.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ColumnsResponse  implements Serializable {

    public NewColumn column;
    public String closeApp;
    public String closeAppTitle;
    public String closeAppContent;
    public ArrayList<NewColumn> columns;

    /**
     * Catches any exception, including Gson syntax errors, passes its message to Logger.error,
     * prints the stack trace and returns null.
     */
    public static ColumnsResponse objectFromData(String json) {
    try{
       return new Gson().fromJson(json, ColumnsResponse.class);
    }catch (Exception e){
        Logger.error("test", "=====" + e.getMessage());
        e.printStackTrace();
    }
    return null;

}



}
