/*
 * Handles the plugin-update result broadcast. When the intent's action matches
 * DOWNLOAD_PLUGIN_ACTION, it reads the plugin action and two force-update flags from the extras
 * and maps ACTION_UPDATE or ACTION_ROLLBACK to a localized message. When a message was chosen, it
 * packs the message and the force flag into a Bundle.
 */
package com.elmelix.unite.updatemodule.pluginupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.R;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

/**
 * 插件更新结果的广播接收器
 */
public class DownloadReceiver extends BroadcastReceiver {

    public static final String DOWNLOAD_PLUGIN_ACTION = "com.elmelix.unite.comuser.receiver.DownloadReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // The match ignores case, and a null action gives false here, so intents with no
            // action are skipped.
            if (DOWNLOAD_PLUGIN_ACTION. equalsIgnoreCase(action)) {
                UpdateModuleLogUtils.d("接收到插件更新成功广播");
                String pluginAction = intent.getStringExtra("action");
                // Both flags default to false when the extra is absent.
                boolean isNeedForceUpdate = intent.getBooleanExtra("force_update", false);
                boolean isForceUpdateIgnore = intent.getBooleanExtra("force_update_ignore", false);


                String message ="";
                if ("ACTION_UPDATE".equals(pluginAction)) {
                    // 插件更新成功
                    message = context.getString(R.string.dialog_plugin_updated);
                }
                else if ("ACTION_ROLLBACK".equals(pluginAction)) {
                    // 插件回滚成功
                    message = context.getString(R.string.dialog_plugin_rollback_success);
                }
                // Any other pluginAction, including null, leaves message empty, so no Bundle is
                // built.
                if (!StringUtils.isEmpty(message)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", message);
                    bundle.putBoolean("isNeedForceUpdate", isNeedForceUpdate);
                }
            }
        }
    }

}
