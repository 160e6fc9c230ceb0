/*
 * Sends two system-wide broadcasts when the user changes. One goes to an MDM action with the plain
 * username. The other goes to an app-store action with this app's package name and an
 * AES-encrypted username.
 */
package com.elmelix.user.utils;

import android.content.Intent;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.utils.AesUtil;
import com.elmelix.unite.comuser.utils.UserLogUtils;

/**
 * 发送广播的工具类
 */

public class BroadcastUtils {

    /**
     * 发送广播给MDM
     *
     * @param username
     */
    public static void sendBroadcastToMDM(String username) {
        // Any exception from building or sending is logged and swallowed, so the caller carries
        // on.
        try {
            Intent intent = new Intent();
            intent.setAction("com.thundersoft.mdm.action.USERINFO_CHANGED");
            intent.putExtra("username", username);
            AppContext.getAppContext().sendBroadcast(intent);
        } catch (Exception e) {
            UserLogUtils.e(e, e.getMessage());
        }
    }

    /**
     * 发送广播给应用市场
     *
     * @param userName
     */
    public static void sendBroadcast2AppStore(String userName) {
        //发送广播给应用市场, 用户名加密后传递
        Intent it = new Intent();
        // This method has no try/catch, unlike the MDM one, so a failure in encryption or sending
        // reaches the caller.
        it.setAction("com.sf.appstore.USERINFO_CHANGED");
        // The package name is fixed rather than read from the running app.
        it.putExtra("packagename", "com.elmelix.next.hmt");
        it.putExtra("username", AesUtil.encryptText(userName));
        AppContext.getAppContext().sendBroadcast(it);
    }

}
