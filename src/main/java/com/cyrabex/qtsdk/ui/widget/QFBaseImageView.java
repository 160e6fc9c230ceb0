/*
 * ImageView whose shorter constructors all chain to the three-argument one. The default attribute
 * is 0, so no themed default style is looked up.
 */
package com.cyrabex.qtsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class QFBaseImageView extends AppCompatImageView {

    public QFBaseImageView(Context context) {
        this(context, null);
    }

    public QFBaseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QFBaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
