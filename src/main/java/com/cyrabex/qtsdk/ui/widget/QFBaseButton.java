/*
 * Button whose shorter constructors all chain to the three-argument one, defaulting to the
 * buttonStyle attribute from the package's own R. Buttons created in code and inflated ones
 * therefore get the same themed style.
 */
package com.cyrabex.qtsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.cyrabex.qtsdk.R;

public class QFBaseButton extends AppCompatButton {
    public QFBaseButton(Context context) {
        this(context, null);
    }

    public QFBaseButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.buttonStyle);
    }

    public QFBaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
