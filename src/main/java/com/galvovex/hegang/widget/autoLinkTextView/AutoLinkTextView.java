/*
 * Turns every web address in the text passed to setText into a clickable span, and sends each tap
 * to the listener as MODE_URL with the matched string. The link movement method set in the
 * constructor is what routes touches to those spans. Each span reads the listener field at tap
 * time, so the listener may be set before or after the text.
 */
package com.galvovex.hegang.widget.autoLinkTextView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;

/** A text view whose web addresses are tappable; a tap goes to the auto-link listener. */
public class AutoLinkTextView extends AppCompatTextView {

    private AutoLinkClickListener autoLinkClickListener;

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this movement method, ClickableSpan.onClick is never called on a tap.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setAutoLinkOnClickListener(AutoLinkClickListener listener) {
        this.autoLinkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text skips matching and goes straight to the base view.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        // Each Patterns.WEB_URL match gets its own span over its own range, so a text with two
        // addresses gets two independent links.
        while (matcher.find()) {
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (autoLinkClickListener != null) {
                        autoLinkClickListener.onAutoLinkTextClick(AutoLinkMode.MODE_URL, url);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
