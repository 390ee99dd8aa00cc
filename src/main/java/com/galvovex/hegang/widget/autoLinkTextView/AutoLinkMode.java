package com.galvovex.hegang.widget.autoLinkTextView;

/** The kinds of text an {@link AutoLinkTextView} makes tappable. */
public enum AutoLinkMode {
    /**
     * Only web addresses are matched, using the platform's WEB_URL pattern.
     */
    MODE_URL
}
