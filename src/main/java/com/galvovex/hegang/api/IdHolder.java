/*
 * Holds one mutable int; the constructor ignores its name argument.
 */
package com.galvovex.hegang.api;

public class IdHolder {
    public int value;

    public IdHolder(int value, String name) {
        this.value = value;
    }
}
