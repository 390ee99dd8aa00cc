package com.galvovex.hegang.widget;

/** Marks a class that colours itself from the app theme. */
public interface ThemeAware {
}
