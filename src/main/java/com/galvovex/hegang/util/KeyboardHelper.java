/*
 * Binds one view to the InputMethodManager taken from its context, so callers can show or hide the
 * soft keyboard for that view; attach is the only way to create an instance.
 */
package com.galvovex.hegang.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘助手
 * 封装了软键盘的显示和关闭
 */

public class KeyboardHelper {

    private final View view;

    private final InputMethodManager inputMethodManager;

    public static KeyboardHelper attach(View view) {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return new KeyboardHelper(view, manager);
    }

    private KeyboardHelper(View view, InputMethodManager inputMethodManager) {
        this.view = view;
        this.inputMethodManager = inputMethodManager;
    }

    public void showKeyboard() {
        inputMethodManager.showSoftInput(view, 0);
    }

    public void hideKeyboard() {
        // Hiding goes through the view's window token, so the view needs to be attached to a
        // window.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
