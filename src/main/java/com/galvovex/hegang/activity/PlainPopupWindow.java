/*
 * Adds nothing to PopupWindow; it only gives the popup its own type.
 */
package com.galvovex.hegang.activity;

import android.widget.PopupWindow;

public class PlainPopupWindow extends PopupWindow {

}
