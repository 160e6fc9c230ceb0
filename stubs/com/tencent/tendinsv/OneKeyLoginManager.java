/*
 * Stand-in for the Tencent one-key (SIM) login SDK, a sign-in service that can't be had here. Every
 * step answers "not available" (code 1023, no success code), so the login screen falls back to
 * account or SMS login as written.
 */
package com.tencent.tendinsv;

import android.content.Context;

import com.tencent.tendinsv.listener.GetPhoneInfoListener;
import com.tencent.tendinsv.listener.InitListener;
import com.tencent.tendinsv.listener.LoginAuthListener;

public class OneKeyLoginManager {
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE =
            "{\"code\":" + CODE_NOT_AVAILABLE + ",\"message\":\"one-key login not available\",\"result\":\"one-key login not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    public void loginAuth(LoginAuthListener listener) {
        listener.getLoginTokenStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }
}
