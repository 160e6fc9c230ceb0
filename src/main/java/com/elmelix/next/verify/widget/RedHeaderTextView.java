/*
 * Shows its text with the first characters colored red: each constructor funnels into the
 * three-argument one, which lets the superclass apply the layout attributes, then copies the
 * current text into a spannable, adds a red span and sets it back.
 */
package com.elmelix.next.verify.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RedHeaderTextView extends AppCompatTextView {
    public RedHeaderTextView(Context context) {
        this(context, null);
    }

    public RedHeaderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedHeaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text is read once, at construction, so only text present at inflation is colored; a
        // later plain setText call shows no span.
        String text = getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // Color at most the first five characters red
        int end = Math.min(5, text.length());
        // Empty text gives end 0, and Android rejects a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span,
        // so the span is only added when there is text.
        if (end > 0) {
            spannableStringBuilder.setSpan(new RedSpan(Color.RED), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableStringBuilder);
    }

    /**
     * Adds nothing to ForegroundColorSpan; the color is passed straight through.
     */
    public static class RedSpan extends ForegroundColorSpan {

        public RedSpan(int color) {
            super(color);
        }
    }
}
