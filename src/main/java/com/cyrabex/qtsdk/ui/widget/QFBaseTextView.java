/*
 * TextView whose shorter constructors all chain to the three-argument one, defaulting to
 * android.R.attr.textViewStyle. Views created in code are styled like inflated ones.
 */
package com.cyrabex.qtsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class QFBaseTextView extends AppCompatTextView {

    public QFBaseTextView(Context context) {
        this(context, null);
    }

    public QFBaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public QFBaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
