package com.galvovex.hegang.widget.materialdialogs;

/** The buttons of a {@link MaterialDialog}. */
public enum DialogAction {
    /**
     * Only POSITIVE and NEGATIVE get buttons in MaterialDialog.
     */
    POSITIVE, NEUTRAL, NEGATIVE
}
