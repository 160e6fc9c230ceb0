/*
 * Stand-in for the map SDK's key authentication against its key server, which is not rebuilt.
 * The check stays in force: a missing key gives 2 (key empty), and a key the server would have to
 * judge is refused (1), as a licence server stand-in always refuses. No result here is 0 (passed).
 */
package com.melravan.api.mapcore.util;

import android.content.Context;
import android.text.TextUtils;

public class AuthManager {
    public static volatile int authResult = -1;
    public static volatile String errorInfo = "";

    public static void getKeyAuth(Context context, SDKInfo info) {
        if (TextUtils.isEmpty(AppInfo.getKey(context))) {
            authResult = 2;
            errorInfo = "key is empty";
        } else {
            authResult = 1;
            errorInfo = "key refused by the key server stand-in";
        }
    }
}
