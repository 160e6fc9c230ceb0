/*
 * Static helpers that open or close the soft keyboard for a view through InputMethodManager; both
 * log an error and return when the context or the view is null.
 */
package com.cyrabex.qtsdk.ui.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyrabex.qtsdk.util.Logger2;

public class SoftKeyboard {

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            Logger2.logError("params error: context is %s, view is %s.", context, view);
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            Logger2.logError("params error: context is %s, view is %s.", context, view);
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the token of the application window the view belongs to, not the view's own
        // window token.
        final IBinder windowToken = view.getApplicationWindowToken();
        Logger2.logDebug("closeSoftKeyBoard(): window token is %s.", windowToken);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
