/*
 * Adds theme and display settings to ReaderApplication as public fields that this class does not
 * set itself. themeColorValue turns the configured colour string into a colour int.
 */
package com.galvovex.hegang;

import android.graphics.Color;

import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.beans.ConfigResponse;

public class ThemeData extends ReaderApplication {
    public String placeholderImg;
    public String themTopBg;
    public String themeColor;
    public boolean isAutoPlay;
    public boolean isWiFi;
    public int themeGray ;
    public ConfigResponse configResponse;
    public boolean isHideAllPublishDate;
    public boolean isHideAllReadCount;

    public String placeVideo;
    public String placeVoice;

    /** The theme colour, or the default theme_color resource when none is configured. */
    public int themeColorValue() {
        // An empty themeColor falls back to the resource colour. Otherwise Color.parseColor
        // converts a value such as "#FF0000" to opaque red and throws for strings it cannot parse.
        if (StringUtils.isEmpty(themeColor)) {
            return getResources().getColor(R.color.theme_color);
        }
        return Color.parseColor(themeColor);
    }
}
