package com.solrodor.sdk_login.ui.view.usercomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * One character cell of the masked name or phone number the user completes.
 */
public class MyEditText extends EditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
