package com.cmic.gen.sdk.tencent.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the one-key auth page (the auth text and each clause open one).
 */
public class AuthDialog extends Dialog {
    public AuthDialog(Context context) {
        super(context);
    }

    public AuthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
