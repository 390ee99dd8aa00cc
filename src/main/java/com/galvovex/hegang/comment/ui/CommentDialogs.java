package com.galvovex.hegang.comment.ui;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The dialogs of the comment screens.
 */
public class CommentDialogs {

    /**
     * The comment input sheet: contentView is the inflated sheet, sheetLayout the part of it that holds the input.
     */
    public static class AskBarBottomSheetDialog extends BottomSheetDialog {

        /**
         * May be null. resetDialog then only expands the sheet.
         */
        private final View sheetLayout;

        public AskBarBottomSheetDialog(Context context, View contentView, View sheetLayout) {
            super(context);
            // The content is set in the constructor, so getBehavior is ready before the first
            // show.
            setContentView(contentView);
            this.sheetLayout = sheetLayout;
        }

        public void showDialog() {
            showDialog(false);
        }

        /** Shows the sheet; expanded opens it at full height at once. */
        public void showDialog(boolean expanded) {
            show();
            // Expanding is done after show(). Otherwise the sheet opens at its collapsed height.
            if (expanded) resetDialog();
        }

        public void dismissDialog() {
            dismiss();
        }

        public boolean isDialogShowing() {
            return isShowing();
        }

        /** Brings the sheet back to full height with its input visible. */
        public void resetDialog() {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            if (sheetLayout != null) sheetLayout.setVisibility(View.VISIBLE);
        }
    }
}
