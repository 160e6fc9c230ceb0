/*
 * Stand-in for Didi Booster's ShadowToast (com.didiglobal.booster.instrument), which the Booster build
 * plugin puts in place of Toast.show() to work around a system bug. Here it shows the toast.
 */
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public class ShadowToast {

    public static void show(Toast toast) {
        toast.show();
    }
}
