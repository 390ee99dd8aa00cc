/*
 * Holds one tab's title, type, count and selected and visible states; all but visibility are fixed
 * at construction, and only visibility can change later.
 */
package com.galvovex.hegang.home.ui;

public class TabItem {
    private String title;
    private int count;
    private int type;
    private boolean selected;
    /**
     * The only field with a setter, so a tab can be shown or hidden without building a new
     * TabItem.
     */
    private boolean visible;

    public TabItem(String title, int type, String iconUrl, boolean selected, int count, boolean visible) {
        this.title = title;
        this.type = type;
        this.selected = selected;
        this.count = count;
        this.visible = visible;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
