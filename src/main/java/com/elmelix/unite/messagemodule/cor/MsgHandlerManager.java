/*
 * Singleton dispatcher that passes each incoming push message along a chain of registered
 * MessagerHandle objects. handleIntent is the entry point: it drops null intents and logged-out
 * users, acknowledges the message to the TCP layer, and then consumeMsg walks the handler list.
 * Handlers must be added through register before messages arrive, because init adds none.
 */
package com.elmelix.unite.messagemodule.cor;

import android.content.Context;
import android.content.Intent;

import com.sf.db.push.PushMsgBean;
import com.sf.network.tcp.TcpManager;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MsgHandlerManager {

    List<MessagerHandle> msgHandlerList;

    private static class SingletonHolder {
        private static final MsgHandlerManager INSTANCE = new MsgHandlerManager();
    }

    public static MsgHandlerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MsgHandlerManager() {
        msgHandlerList = new ArrayList<>();
        init();
    }

    private void init() {

    }

    public boolean register(MessagerHandle messagerHandle) {
        // contains relies on equals, which means identity for handlers without an override.
        // Registering the same object twice therefore returns false and keeps a single entry.
        if (msgHandlerList.contains(messagerHandle)) {
            return false;
        } else {
            msgHandlerList.add(messagerHandle);
            return true;
        }
    }

    public void handleIntent(Context context, Intent intent) {
        if (intent == null) {
            PushLogUtils.e("handleIntent, intent is null");
            return;
        }

        if (!UserInfoManager.getInstance().isCourierLogin()) {
            PushLogUtils.e("handleIntent, user not login");
            return;
        }

        try {
            PushMsgBean pushMsgBean = intent.getParcelableExtra("result");
            // Acknowledging before dispatch means the message is confirmed even when no handler
            // consumes it or a handler throws. An exception here or in any handler skips the
            // remaining handlers and is reported to analytics.
            TcpManager.getInstance().pushConfirm(pushMsgBean.getMessageId());
            consumeMsg(context, pushMsgBean);
        } catch (Exception e) {
            PushLogUtils.d(" pushbean get error :" + e.toString());
            MobclickAgent.reportError(AppContext.getAppContext(), "[推送数据解析失败]\n[exception = " + e.getLocalizedMessage() + "]\n[username = " + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME") + "]");
        }
    }

    private void consumeMsg(Context mContext, PushMsgBean pushMsgBean) {
        // List order decides priority: the first handler that returns true stops the loop, and if
        // none returns true, every handler sees the message.
        for (MessagerHandle messagerHandle : msgHandlerList) {
            boolean consumeSign = messagerHandle.handle(mContext, pushMsgBean);
            if (consumeSign) {
                break;
            }
        }
    }

}
