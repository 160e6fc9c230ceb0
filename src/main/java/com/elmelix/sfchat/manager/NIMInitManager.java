package com.elmelix.sfchat.manager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elmelix.base.AppContext;
import com.elmelix.sfchat.adapter.RecentContactConvert;
import com.elmelix.sfchat.notification.ChatNotification;
import com.elmelix.sfchat.utils.ChatLogUtils;

import java.util.List;

/**
 * App-wide chat set-up after start: a notification for each message received while notifications are on,
 * unless its conversation is open.
 */
public class NIMInitManager {

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    private final Observer<List<IMMessage>> notifyObserver = messages -> {
        if (!NIMClient.isNotificationEnabled()) {
            return;
        }
        String title = String.valueOf(AppContext.getAppContext().getApplicationInfo()
                .loadLabel(AppContext.getAppContext().getPackageManager()));
        for (IMMessage message : messages) {
            if (message.getDirect() != MsgDirectionEnum.In || message.getStatus() != MsgStatusEnum.unread) {
                continue;
            }
            ChatLogUtils.d("NIMInitManager: notify message " + message.getUuid());
            ChatNotification.showNotification(title, RecentContactConvert.receiveMessageConvert(message), true);
        }
    };

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(notifyObserver, register);
    }
}
