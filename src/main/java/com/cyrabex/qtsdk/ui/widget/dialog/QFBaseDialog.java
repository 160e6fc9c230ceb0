package com.cyrabex.qtsdk.ui.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the SDK's dialogs, shown through QFBaseView.showDialog.
 */
public class QFBaseDialog extends AppCompatDialog {
    public QFBaseDialog(Context context) {
        super(context);
    }
}
