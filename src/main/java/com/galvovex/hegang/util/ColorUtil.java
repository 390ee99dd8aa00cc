package com.galvovex.hegang.util;

public class ColorUtil {

    /** "#RRGGBB" for a color int, as Color.parseColor reads it. */
    public static String toHexString(int color) {
        // Alpha is dropped: 0x80FF8800 gives "#FF8800".
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
