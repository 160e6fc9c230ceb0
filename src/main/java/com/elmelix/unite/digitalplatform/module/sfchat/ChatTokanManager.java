/*
 * Caches the chat token in shared preferences, tied to the current courier username, so a token
 * saved under one user is not returned to another. setToken stores the token joined to the
 * username with an underscore. getToken splits the stored value and returns the token part only
 * when the second part equals the current username.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;

public class ChatTokanManager {
    public static final String CHAT_TOKEN = "FY_CHAT_TOKEN";

    public static String getToken() {

        String tokenInfo = SharePreferencesUtil.getString(AppContext.getAppContext(), CHAT_TOKEN);
        ChatLogUtils.d("ChatTokanManager-getToken()-\n username: %s\n ", getUsername());
        if (TextUtils.isEmpty(tokenInfo)) {
            return "";
        }
        // The split runs on every underscore. A token or username containing one gives more than
        // two parts, so getToken returns empty; for example, "ab_c_u1" splits into three parts.
        String[] strings = tokenInfo.split("_");
        if (strings.length != 2) {
            return "";
        }

        // An unknown cached user yields an empty string, not null, so callers test it with
        // TextUtils.isEmpty.
        return getUsername().equals(strings[1]) ? strings[0] : "";
    }

    public static void setToken(String token) {
        ChatLogUtils.d("ChatTokanManager-setToken()-\n username: %s\n ", getUsername());
        SharePreferencesUtil.putString(AppContext.getAppContext(), CHAT_TOKEN, token + "_" + getUsername());
    }

    private static String getUsername() {
        return UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }

}
