/*
 * Callback pair reporting the position of a tab gaining or losing selection.
 */
package com.galvovex.hegang.widget.tabSlideLayout;

public interface TabSlideListener {
    void onTabSelected(int pos);

    void onTabUnselected(int pos);
}
