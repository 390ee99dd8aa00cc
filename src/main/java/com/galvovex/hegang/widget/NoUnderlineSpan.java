/*
 * Span that skips the parent's update and only clears underlining, leaving the paint's other
 * settings untouched.
 */
package com.galvovex.hegang.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 修改链接样式
 */
public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
    }
}
