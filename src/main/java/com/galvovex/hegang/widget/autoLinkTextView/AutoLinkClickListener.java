package com.galvovex.hegang.widget.autoLinkTextView;

/** Told which link of an {@link AutoLinkTextView} was tapped. */
public interface AutoLinkClickListener {
    /**
     * matchedText is the address exactly as it appears in the text.
     */
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
