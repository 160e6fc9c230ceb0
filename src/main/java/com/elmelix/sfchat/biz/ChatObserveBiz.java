package com.elmelix.sfchat.biz;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.elmelix.sfchat.adapter.RecentContactConvert;
import com.elmelix.sfchat.cache.DemoCache;
import com.elmelix.sfchat.callback.ObserveMsgStatusListener;
import com.elmelix.sfchat.callback.ReceiveMessageListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.sfchat.utils.NimUIKit;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat's observers: received messages, recent conversations and message states go to the app's
 * listeners as JSON (ReceiveMessageBean / RecentContactBean). The SDK observer of a kind is registered
 * while that kind has a listener, or all of them through {@link #registerChatListener}.
 */
public class ChatObserveBiz {

    private static final List<ReceiveMessageListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<RecentContactListener> RECENT_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<ObserveMsgStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();

    private static final Observer<List<IMMessage>> RECEIVE_OBSERVER = messages -> {
        List<ReceiveMessageBean> beans = new ArrayList<>();
        for (IMMessage message : messages) {
            beans.add(RecentContactConvert.receiveMessageConvert(message));
        }
        String json = GsonUtils.arrayToJson(beans, ReceiveMessageBean.class);
        ChatLogUtils.d("ChatObserveBiz.receive: " + beans.size());
        for (ReceiveMessageListener listener : RECEIVE_LISTENERS) {
            listener.onReceiveMessage(json);
        }
    };

    private static final Observer<List<RecentContact>> RECENT_OBSERVER = contacts -> {
        List<RecentContactBean> beans = new ArrayList<>();
        for (RecentContact contact : contacts) {
            if (contact != null) {
                beans.add(RecentContactConvert.dataConvert(contact));
            }
        }
        String json = beans.isEmpty() ? "" : GsonUtils.arrayToJson(beans, RecentContactBean.class);
        for (RecentContactListener listener : RECENT_LISTENERS) {
            listener.onRecentContact(json);
        }
    };

    private static final Observer<IMMessage> STATUS_OBSERVER = message -> {
        String json = GsonUtils.bean2Json(RecentContactConvert.receiveMessageConvert(message));
        for (ObserveMsgStatusListener listener : STATUS_LISTENERS) {
            listener.onObserveMsgStatus(json);
        }
    };

    private static <T> void update(List<T> listeners, T listener, boolean register) {
        if (listener == null) {
            return;
        }
        if (register) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } else {
            listeners.remove(listener);
        }
    }

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    public static void addReceiveMessageListener(ReceiveMessageListener listener, boolean register) {
        update(RECEIVE_LISTENERS, listener, register);
        observe().observeReceiveMessage(RECEIVE_OBSERVER, !RECEIVE_LISTENERS.isEmpty());
    }

    public static void addObserveRecentContactListener(RecentContactListener listener, boolean register) {
        update(RECENT_LISTENERS, listener, register);
        observe().observeRecentContact(RECENT_OBSERVER, !RECENT_LISTENERS.isEmpty());
    }

    public static void addObserveMsgStatusListener(ObserveMsgStatusListener listener, boolean register) {
        update(STATUS_LISTENERS, listener, register);
        observe().observeMsgStatus(STATUS_OBSERVER, !STATUS_LISTENERS.isEmpty());
    }

    public static void registerChatListener(boolean register) {
        observe().observeReceiveMessage(RECEIVE_OBSERVER, register);
        observe().observeRecentContact(RECENT_OBSERVER, register);
        observe().observeMsgStatus(STATUS_OBSERVER, register);
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        registerChatListener(false);
        RECEIVE_LISTENERS.clear();
        RECENT_LISTENERS.clear();
        STATUS_LISTENERS.clear();
        DemoCache.clear();
        NimUIKit.logout();
    }

    public static void asyncClearChatUnread() {
        new Thread(() -> NIMClient.getService(MsgService.class).clearAllUnreadCount(), "clear-chat-unread").start();
    }
}
