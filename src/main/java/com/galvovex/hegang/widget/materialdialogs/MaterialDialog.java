/*
 * Builds a dialog's whole view tree in code from a Builder. A vertical layout gets, in order, an
 * optional title, a content text, a progress bar with a percent label, a list of items, an
 * inflated custom view and a row of two text buttons. The Builder stays referenced after
 * construction, and the click handlers read its callbacks, items and positive text at click time.
 * List taps and button taps end in dismiss. The exception is a single-choice tap while positive
 * text is set, which waits for the positive button to report the checked item.
 */
package com.galvovex.hegang.widget.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog built like material-dialogs: title, content, a list of items, a custom view, a progress
 * bar and positive/negative buttons, each part shown only when the builder set it.
 */
public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * Same contract as SingleButtonCallback; it only gives that type a second name.
     */
    public interface ButtonCallback extends SingleButtonCallback {
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface SingleChoiceCallback {
        /**
         * The returned boolean is not read by this dialog.
         */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Kept so the click handlers and setActionButton can read and change the builder's state after
     * construction.
     */
    private final Builder builder;
    private TextView contentView;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private ListView listView;
    private View customView;
    private final TextView positiveButton;
    private final TextView negativeButton;

    protected MaterialDialog(Builder b) {
        super(b.context);
        builder = b;
        Context ctx = b.context;
        // 24 dp in pixels, e.g. 48 px at density 2; the bottom padding uses half of it.
        int pad = (int) (24 * ctx.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (b.title != null) {
            TextView title = text(root, b.title, 20, b.mediumFont);
            title.setPadding(0, 0, 0, pad / 2);
        }
        // The content text is also created for progress dialogs with no content, so setContent
        // works on them; a null content then shows an empty text.
        if (b.content != null || b.progress) {
            contentView = text(root, b.content, 16, b.regularFont);
        }
        if (b.progress) {
            // Indeterminate bars use the default spinner style. Determinate bars need the
            // horizontal style to show a filling track.
            progressBar = b.indeterminate ? new ProgressBar(ctx)
                    : new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(b.indeterminate);
            progressBar.setMax(b.maxProgress);
            // A colour of 0 means none was set, so the theme tint stays.
            if (b.widgetColor != 0) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(b.widgetColor));
                progressBar.setProgressTintList(ColorStateList.valueOf(b.widgetColor));
            }
            root.addView(progressBar);
            progressLabel = text(root, "0%", 14, b.regularFont);
            progressLabel.setGravity(Gravity.END);
            // The percent only means something for a determinate bar, so the label is hidden, not
            // removed, when the bar is indeterminate.
            progressLabel.setVisibility(b.indeterminate ? View.GONE : View.VISIBLE);
        }
        if (b.items != null) {
            listView = new ListView(ctx);
            // A single-choice callback switches the rows to the radio-button layout and the list
            // to single choice; otherwise the rows are plain text.
            boolean single = b.singleChoiceCallback != null;
            listView.setAdapter(new ArrayAdapter<>(ctx, single ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1, b.items));
            if (single) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // A negative index, the builder's default of -1, leaves nothing checked.
                if (b.selectedIndex >= 0) {
                    listView.setItemChecked(b.selectedIndex, true);
                }
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemSelected(view, position);
                }
            });
            root.addView(listView);
        }
        if (b.customViewRes != 0) {
            // Inflated against root so its layout params are resolved, but not attached yet; it is
            // added below, inside a ScrollView when asked.
            customView = LayoutInflater.from(ctx).inflate(b.customViewRes, root, false);
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(ctx);
                scroll.addView(customView);
                root.addView(scroll);
            } else {
                root.addView(customView);
            }
        }
        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        // The negative button is added first, so in the end-aligned row it sits left of the
        // positive one. Both buttons are always created and hidden while their text is null, so
        // setActionButton can show them later.
        negativeButton = button(buttons, b.negativeText, b.negativeColor, DialogAction.NEGATIVE);
        positiveButton = button(buttons, b.positiveText, b.positiveColor, DialogAction.POSITIVE);
        setContentView(root);
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    /**
     * Adds a text view of the given size in sp to parent and returns it; a null typeface leaves
     * the default font.
     */
    private TextView text(ViewGroup parent, CharSequence s, int sp, Typeface typeface) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextSize(sp);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        parent.addView(view);
        return view;
    }

    private TextView button(ViewGroup parent, CharSequence s, int color, final DialogAction action) {
        TextView view = text(parent, s, 15, builder.mediumFont);
        // 12 dp of padding on every side, converted to pixels.
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (color != 0) {
            view.setTextColor(color);
        }
        view.setVisibility(s == null ? View.GONE : View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(action);
            }
        });
        return view;
    }

    private void onItemSelected(View view, int position) {
        if (builder.singleChoiceCallback != null) {
            // While positive text is set, a single-choice tap only moves the check, and the
            // positive button reports it later. With no positive text, the tap reports at once and
            // closes the dialog.
            listView.setItemChecked(position, true);
            if (builder.positiveText == null) {
                builder.singleChoiceCallback.onSelection(this, view, position, builder.items[position]);
                dismiss();
            }
        } else {
            // Plain lists close first, then report the tapped row and its text.
            dismiss();
            if (builder.listCallback != null) {
                builder.listCallback.onSelection(this, view, position, builder.items[position]);
            }
        }
    }

    /**
     * Called only by the two buttons. Positive first reports the checked row, if any, to the
     * single-choice callback and then runs onPositive; negative runs onNegative. Every path closes
     * the dialog.
     */
    private void onButton(DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            if (builder.singleChoiceCallback != null) {
                int checked = listView.getCheckedItemPosition();
                if (checked >= 0) {
                    builder.singleChoiceCallback.onSelection(this, listView.getChildAt(checked), checked,
                            builder.items[checked]);
                }
            }
            if (builder.onPositive != null) {
                builder.onPositive.onClick(this, action);
            }
        } else if (builder.onNegative != null) {
            builder.onNegative.onClick(this, action);
        }
        dismiss();
    }

    public View getCustomView() {
        return customView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /** The percentage shown under a determinate progress bar. */
    public TextView getProgressLabel() {
        return progressLabel;
    }

    public int getMaxProgress() {
        // -1 when the builder asked for no progress.
        return progressBar == null ? -1 : progressBar.getMax();
    }

    public void setProgress(int progress) {
        // Needs a progress dialog, because progressBar and progressLabel are null otherwise.
        progressBar.setProgress(progress);
        // Integer percent of the bar's max: 37 of 200 gives 3700 / 200 = 18%. Math.max keeps a max
        // of 0 from dividing by zero.
        progressLabel.setText(progress * 100 / Math.max(1, progressBar.getMax()) + "%");
    }

    public void setContent(CharSequence content) {
        // contentView exists only when the builder set content or progress.
        contentView.setText(content);
    }

    public void setActionButton(DialogAction which, CharSequence title) {
        // Any action other than NEGATIVE, NEUTRAL included, updates the positive button.
        TextView view = which == DialogAction.NEGATIVE ? negativeButton : positiveButton;
        if (which == DialogAction.POSITIVE) {
            // Storing the positive text changes single-choice taps: while it is non-null, a row
            // tap waits for this button instead of closing the dialog.
            builder.positiveText = title;
        }
        view.setText(title);
        view.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Collects settings in fields that the dialog's constructor and click handlers read; each
     * setter returns this for chaining. Colours of 0 and an index of -1 mean unset.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence[] items;
        protected int customViewRes;
        protected boolean wrapInScrollView;
        protected boolean progress;
        protected boolean indeterminate;
        protected int maxProgress;
        protected int widgetColor;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected int negativeColor;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected Typeface mediumFont;
        protected Typeface regularFont;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected ListCallback listCallback;
        protected SingleChoiceCallback singleChoiceCallback;
        protected int selectedIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            // The resource overloads resolve their text immediately through the builder's context.
            return content(context.getText(contentRes));
        }

        public Builder items(int itemsRes) {
            this.items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, SingleChoiceCallback callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.maxProgress = max;
            return this;
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder buttonColor(int color) {
            // Gives both buttons the same text colour.
            return positiveColor(color).negativeColor(color);
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // One flag drives both back-key cancel and cancel on outside touch; both default to
            // true.
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            // Same as build followed by Dialog.show, returning the shown dialog.
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
