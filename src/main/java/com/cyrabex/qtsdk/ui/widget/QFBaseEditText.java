/*
 * EditText whose shorter constructors all chain to the three-argument one, defaulting to
 * android.R.attr.editTextStyle. Instances created in code therefore keep the platform's themed
 * edit text style.
 */
package com.cyrabex.qtsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class QFBaseEditText extends AppCompatEditText {

    public QFBaseEditText(Context context) {
        this(context, null);
    }

    public QFBaseEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public QFBaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
