/*
 * Dialog subclass whose only constructor hands Dialog a null Context.
 */
package com.galvovex.hegang.digital.epaperhistory.ui.dialog;

import android.app.Dialog;

public class LoadingDialog extends Dialog {
    protected LoadingDialog() {
        super(null);
    }
}
