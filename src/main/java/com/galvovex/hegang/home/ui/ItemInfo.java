/*
 * Holds one item's code, label, flag and size as plain mutable fields with getters and setters,
 * and does no checking of the values it is given.
 */
package com.galvovex.hegang.home.ui;

public final class ItemInfo {
    private int code;
    /**
     * Starts as an empty string, so getLabel returns a non-null value until setLabel is passed
     * null.
     */
    private String label = "";
    private boolean flag;
    private int size;

    public final String getLabel() {
        return this.label;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setLabel(String hint) {
        label = hint;
    }

    public final void setHint(String hint) {
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setHidden(boolean hidden) {
    }
}
