/*
 * Caches the access token in a volatile static field backed by shared preferences under the
 * "token" key. setToken writes the preference and then the field, and getToken reloads from
 * preferences whenever the field is empty. clear empties both and stops TCP push.
 */
package com.elmelix.unite.business.user;

import com.sf.network.tcp.TcpManager;
import com.elmelix.base.AppContext;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;

/**
 * AT token管理
 */
public final class TokenManager {
    private static final String TOKEN = "token";
    private static volatile String mToken = null;

    private TokenManager() {
    }


    public static void setToken(final String token) {
        SharePreferencesUtil.putString(AppContext.getAppContext(), TOKEN, token);
        BusinessLogUtils.d("save token");
        TokenManager.mToken = token;
    }

    /**
     * 注意不要在主线程中调用，防止阻塞
     */
    public static synchronized String getToken() {
        // An empty cached value sends every call back to preferences, so after clear each getToken
        // call rereads the stored value.
        if (StringUtils.isEmpty(mToken)) {
            BusinessLogUtils.d("get token");
            mToken = SharePreferencesUtil.getString(AppContext.getAppContext(), TOKEN);
        }
        return mToken;
    }

    public static void clear() {
        BusinessLogUtils.d("clear token");
        mToken = null;
        SharePreferencesUtil.putString(AppContext.getAppContext(), TOKEN, "");
        TcpManager.getInstance().pushStop();
    }
}
