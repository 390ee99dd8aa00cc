/*
 * Holds one entry of a share function panel: an icon value, a title, the clicked position and a
 * string map of item data from the constructor, plus a Dialog attached later.
 */
package com.galvovex.hegang.bean;

import android.app.Dialog;

import java.util.HashMap;

public class ShareFunctionBean {
    public int shareFunctioImg;
    public String shareFunctioTitle;
    private int clickItemPos;
    /**
     * Not set by the constructor, so it stays null until setDialog is called.
     */
    private Dialog dialog;

    /**
     * Stored by reference as given, so later changes the caller makes to the map show through
     * here.
     */
    private HashMap<String, String> itemMap;

    public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, int clickItemPos, HashMap<String, String> itemMap) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.clickItemPos = clickItemPos;
        this.itemMap = itemMap;
    }

    public int getClickItemPos() {
        return clickItemPos;
    }

    public void setClickItemPos(int clickItemPos) {
        this.clickItemPos = clickItemPos;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public HashMap<String, String> getItemMap() {
        return itemMap;
    }

    public void setItemMap(HashMap<String, String> itemMap) {
        this.itemMap = itemMap;
    }


}
