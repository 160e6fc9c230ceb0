package com.elmelix.unite.digitalplatform.module.message.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.digitalplatform.module.message.activity.SystemMsgDetailActivity;

/**
 * Click action of a row of the system message lists: opens the message's detail screen.
 */
public class SystemMessageUtil {

    public static void doAction(Context context, SystemMessageBean systemMessageBean) {
        if (context == null || systemMessageBean == null) {
            return;
        }
        if (context instanceof Activity) {
            SystemMsgDetailActivity.start((Activity) context, systemMessageBean.getMessageId_taskId_username());
        } else {
            Intent intent = new Intent(context, SystemMsgDetailActivity.class);
            intent.putExtra("system_message_id", systemMessageBean.getMessageId_taskId_username());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
