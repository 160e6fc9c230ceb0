/*
 * Static facade over the chat manager singleton. It gates parts of the service behind a config
 * switch, logs in with a cached or freshly fetched token, and forwards chat events to React Native
 * JS. dispatchChatConfig turns the switch on. getTokenByEmpNo checks the H5 token, registers the
 * chat listener, then logs in with the cached token or fetches one through LoginBiz and caches it.
 * A successful login sets loginStatus and registers the recent-contact and receive-message
 * listeners, which emit their payloads as device events. Most other methods pass straight through
 * to the chat manager.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.sfchat.callback.AddFriendListener;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.DeleteFriendListener;
import com.elmelix.sfchat.callback.DownloadAttachmentListener;
import com.elmelix.sfchat.callback.FetchUserInfoListener;
import com.elmelix.sfchat.callback.LoadMessageListener;
import com.elmelix.sfchat.callback.ObserveMsgStatusListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.ReceiveMessageListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.callback.SendMessageListener;
import com.elmelix.sfchat.manager.SfChatManager;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 即时通讯服务
 *
 */
public class FyChatBiz {

    /**
     * Set true only by a successful login callback. It is cleared on login failure, login
     * exception, or logout, and isLogin reads it.
     */
    private static AtomicBoolean loginStatus = new AtomicBoolean(false);
    /**
     * Master switch that starts false and is turned on through dispatchChatConfig or
     * setChatEnable. Only addObserveRecentContactListener, queryRecentContacts and logout check
     * it; the other calls go to the chat manager regardless.
     */
    private static AtomicBoolean chatEnable = new AtomicBoolean(false);

    public static boolean dispatchChatConfig(DispositionMsgDto dispositionMsgDto) {
        // Both title and content must match, and the content check ignores case, so "TRUE" also
        // enables chat. Any other message returns false and leaves the switch unchanged, so this
        // method can turn chat on but never off.
        if ("enableOnlineChat".equals(dispositionMsgDto.dispositionTitle) && "true".equalsIgnoreCase(dispositionMsgDto.dispositionContent)) {
            setChatEnable(true);
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取是否服务可用(总开关设置)
     *
     * @return
     */
    public static boolean getChatEnable() {
        return chatEnable.get();
    }

    /**
     * 设置是否服务可用(总开关设置)
     */
    public static void setChatEnable(boolean enable) {
        chatEnable.set(enable);
    }


    /**
     * 登录IM 服务,会自动判断是否需要使用缓存的TOKEN 如果缓存不可用,执行 getTokenByEmpNoInner(String account, ChatLoginListener listener) 方法
     *
     * @param account
     * @param listener
     */
    public static void getTokenByEmpNo(final String account, final ChatLoginListener listener) {

        // Without an H5 token the flow stops before it registers listeners or reads the token
        // cache, and the listener receives an IllegalArgumentException.
        if (TextUtils.isEmpty(SkyerService.getSkyerToken())) {
            ChatLogUtils.d("[H5token is empty] [FyChatBiz.getTokenByEmpNo]");
            if (listener != null) {
                listener.onException(new IllegalArgumentException("h5 token is null"));
            }

            return;
        }

        // Registration comes before the token branch, so both the cached path and the fetch path
        // log in with the chat listener already in place.
        registerChatListener(true);

        // Empty when nothing is cached, when the stored value does not split into exactly two
        // parts, or when it belongs to a different username.
        String token = ChatTokanManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            ChatLogUtils.d("[使用缓存聊天token] [FyChatBiz.getTokenByEmpNo] [account = %s]", account);
            login(account, token, listener);
        } else {
            // A cache miss defers the login until the token request returns.
            getTokenByEmpNoInner(account, listener);
        }

    }

    /**
     * (内部方法)更新token
     */
    private static void getTokenByEmpNoInner(final String account, final ChatLoginListener listener) {
        // The request is asynchronous, and its result arrives in onSuccess or onError below.
        LoginBiz.getTokenByEmpNo(account).subscribe(new ConvertObserver<String>() {

            @Override
            public void onError(AppDataException exception) {
                // The error message is logged before the caller's listener is told of the failure.
                ChatLogUtils.d("[根据账号获取token失败] [FyChatBiz.getTokenByEmpNoInner.onError] [account = %s, exception = %s]", account, exception.getErrMsg());
                if (listener != null) {
                    listener.onException(exception);
                }
            }

            @Override
            public void onSubscribe(Disposable v) {
            }

            @Override
            public void onSuccess(String token) {
                ChatLogUtils.d("[根据账号获取token成功] [FyChatBiz.getTokenByEmpNoInner.onSuccess] [account: %s]", account);
                // An empty token returns without calling the listener, so in that case the caller
                // gets no success, failure or exception callback.
                if (TextUtils.isEmpty(token)) {
                    return;
                } else {
                    // The token is cached before login starts, so a later getTokenByEmpNo reuses
                    // it even if this login fails.
                    ChatTokanManager.setToken(token);
                }
                login(account, token, listener);
            }
        });

    }

    /**
     * 获取用户昵称
     *
     * @param account
     * @return
     */
    public static String getNickName(String account) {
        return SfChatManager.getInstance().getNickName(account);
    }

    /**
     * 注册chat监听
     *
     * @param register
     */
    public static void registerChatListener(boolean register) {
        SfChatManager.getInstance().registerChatListener(register);
    }

    /**
     * 消息发送状态监听
     *
     * @param sendMessageListener
     * @param register
     */
    public static void addObserveMsgStatusListener(ObserveMsgStatusListener sendMessageListener, boolean register) {
        SfChatManager.getInstance().addObserveMsgStatusListener(sendMessageListener, register);
    }

    /**
     * 接收消息监听
     *
     * @param receiveMessageListener
     * @param register
     */
    public static void addReceiveMessageListener(ReceiveMessageListener receiveMessageListener, boolean register) {
        SfChatManager.getInstance().addReceiveMessageListener(receiveMessageListener, register);
    }

    /**
     * 可开关实时刷新最新消息
     *
     * @param recentContactListener
     * @param register
     */
    public static void addObserveRecentContactListener(RecentContactListener recentContactListener, boolean register) {
        // Ignored while the switch is off, for unregister requests as well as register requests.
        if (!getChatEnable()) {
            return;
        }
        SfChatManager.getInstance().addObserveRecentContactListener(recentContactListener, register);
    }

    /**
     * 查询最近联系人
     *
     * @param queryRecentContactsListener
     */
    public static void queryRecentContacts(QueryRecentContactsListener queryRecentContactsListener) {
        // With chat disabled, the listener is never called.
        if (!getChatEnable()) {
            return;
        }
        SfChatManager.getInstance().queryRecentContacts(queryRecentContactsListener);
    }

    /**
     * 注销
     */
    public static void logout() {
        // With chat disabled, logout returns without clearing loginStatus or telling the chat
        // manager.
        if (!getChatEnable()) {
            return;
        }

        // The flag is cleared before the manager logout runs, so isLogin reads false from that
        // point on.
        loginStatus.set(false);
        SfChatManager.getInstance().logout();
    }

    /**
     * 获取本域用户对应的IM登录账户
     *
     * @param mobile
     * @return
     */
    public static Observable<String> getUserIdByMobile(String mobile) {
        return LoginBiz.getUserIdByMobile(mobile);
    }

    /**
     * 登录
     *
     * @param account
     * @param token
     * @param listener
     */
    public static void login(String account, String token, final ChatLoginListener listener) {
        // Left-pads short accounts to eight characters: a 6-character account such as 123456
        // becomes 00123456, and a 7-character account gets one leading zero. Other lengths pass
        // through unchanged. The length is measured on the trimmed value, but the untrimmed
        // account is the one padded.
        if (account.trim().length() == 6) {
            account = "00" + account;
        } else if (account.trim().length() == 7) {
            account = "0" + account;
        }
        // The caller's listener is wrapped so that loginStatus and the event listeners are updated
        // before the caller is notified.
        SfChatManager.getInstance().login(account, token, new ChatLoginListener() {

            @Override
            public void onSuccess(String caller) {
                // On success the flag is set before the listeners are registered. When the switch
                // is off, the recent-contact registration below is skipped, but message receiving
                // is still registered.
                loginStatus.set(true);
                // 登陆成功后监听
                // 实时刷新最新消息监听
                addObserveRecentContactListener(recentContactListener, true);
                // 监听接收消息
                addReceiveMessageListener(receiveMessageListener, true);

                if (listener != null) {
                    listener.onSuccess(caller);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // Failure and exception both reset the flag, so a failed retry also clears an
                // earlier successful login.
                loginStatus.set(false);
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }

            @Override
            public void onException(Throwable exception) {
                loginStatus.set(false);
                if (listener != null) {
                    listener.onException(exception);
                }
            }
        });
    }

    /**
     * 监听实时刷新的消息,回调JS CALL:"EVENT_RECENT_IN_CONTACTS"
     */
    public static RecentContactListener recentContactListener = result -> {
        // Receives the recent-contacts payload as a string and forwards it unchanged to JS.
        ChatLogUtils.d("FyChatBiz.recentContactListener-----recentContacts: " + result);

        // Null or empty results are dropped, so JS never receives an empty payload.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        WritableMap params = new WritableNativeMap();
        params.putString("fyChat_recentContact", result);
        // The application object must be a ReactApplication or the cast throws. The current React
        // context is null when no React instance is running.
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        // When no React context exists, the event is dropped and not queued.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("EVENT_RECENT_IN_CONTACTS", params);
        }
    };

    /**
     * 监听消息,回调JS CALL:"EVENT_RECV_IM_MESSAGES"
     */
    public static ReceiveMessageListener receiveMessageListener = result -> {
        // Works the same way as recentContactListener, but uses the key fyChat_msgReceived and the
        // event EVENT_RECV_IM_MESSAGES.
        ChatLogUtils.d("FyChatBiz.receiveMessageListener-----receiveMessages: " + result);

        // Null or empty results are not forwarded.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        WritableMap params = new WritableNativeMap();
        params.putString("fyChat_msgReceived", result);
        // Like the recent-contact path, this needs the application to be a ReactApplication.
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        // Messages that arrive before a React context exists are not delivered to JS.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("EVENT_RECV_IM_MESSAGES", params);
        }
    };


    /**
     * 获取用户信息
     *
     * @param account
     * @param fetchUserInfoListener
     */
    public static void fetchUserInfo(List<String> account, FetchUserInfoListener fetchUserInfoListener) {
        SfChatManager.getInstance().fetchUserInfo(account, fetchUserInfoListener);
    }

    /**
     * 发送语音文件消息
     *
     * @param message
     * @param sessionId
     * @param remoteExtentions
     * @param sendMessageListener
     */
    public static void sendAudioMessage(String message, String sessionId, Map<String, Object> remoteExtentions,
                                        SendMessageListener sendMessageListener) {
        SfChatManager.getInstance().sendAudioMessage(message, sessionId, remoteExtentions, sendMessageListener);
    }

    /**
     * 发送图片
     *
     * @param message
     * @param sessionId
     * @param remoteExtentions
     * @param sendMessageListener
     */
    public static void sendImageMessage(String message, String sessionId, Map<String, Object> remoteExtentions,
                                        SendMessageListener sendMessageListener) {
        SfChatManager.getInstance().sendImageMessage(message, sessionId, remoteExtentions, sendMessageListener);
    }

    /**
     * 发送自定义消息
     *
     * @param message
     * @param sessionId
     * @param remoteExtentions
     * @param sendMessageListener
     */
    public static void sendCustomMessage(String message, String sessionId, Map<String, Object> remoteExtentions,
                                         SendMessageListener sendMessageListener) {
        SfChatManager.getInstance().sendCustomMessage(message, sessionId, remoteExtentions, sendMessageListener);
    }

    /**
     * 发送文本消息
     *
     * @param message
     * @param sessionId
     * @param remoteExtentions
     * @param sendMessageListener
     */
    public static void sendTextMessage(String message, String sessionId, Map<String, Object> remoteExtentions,
                                       SendMessageListener sendMessageListener) {
        SfChatManager.getInstance().sendTextMessage(message, sessionId, remoteExtentions, sendMessageListener);
    }

    /**
     * 通过账号添加好友
     *
     * @param account
     * @param addFriendListener
     */
    public static void addFriend(final String account, final AddFriendListener addFriendListener) {
        SfChatManager.getInstance().addFriend(account, addFriendListener);
    }

    /**
     * 通过账号删除好友
     *
     * @param account
     * @param deleteFriendListener
     */
    public static void deleteFriend(final String account, final DeleteFriendListener deleteFriendListener) {
        SfChatManager.getInstance().deleteFriend(account, deleteFriendListener);
    }

    /**
     * 是否是好友
     *
     * @param account
     */
    public static boolean isMyFriend(String account) {
        return SfChatManager.getInstance().isMyFriend(account);
    }

    /**
     * 当前正在聊天的联系人
     *
     * @param account
     */
    public static void setChattingAccount(String account) {
        SfChatManager.getInstance().setChattingAccount(account);
    }

    /**
     * 查询消息
     *
     * @param account
     * @param anchor
     * @param limit
     */
    public static void queryMessageListEx(String account, String anchor, int limit, LoadMessageListener callback) {
        SfChatManager.getInstance().queryMessageListEx(account, anchor, limit, callback);
    }

    /**
     * 按账号清空未读消息计数
     */
    public static void clearUnreadCount(String account) {
        // Clears the count for one account first, then starts the asynchronous clear of the chat
        // unread total.
        SfChatManager.getInstance().clearUnreadCount(account);
        SfChatManager.getInstance().asyncClearChatUnread();
    }

    /**
     * 清空聊天记录
     */
    public static void clearMsgDatabase() {
        // Clears the history stored under the current courier's username.
        SfChatManager.getInstance().clearMsgDatabase(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
    }

    /**
     * 清空未读消息计数
     */
    public static void clearAllUnreadCount() {
        // Runs the same two kinds of clearing as clearUnreadCount, but in the opposite order and
        // for every account.
        SfChatManager.getInstance().asyncClearChatUnread();
        SfChatManager.getInstance().clearAllUnreadCount();
    }

    /**
     * 附件下载
     *
     * @param callback
     */
    public static void downloadAttachment(String attachStr, DownloadAttachmentListener callback) {
        SfChatManager.getInstance().downloadAttachment(attachStr, callback);
    }

    /**
     * 是否登录IM 服务
     *
     * @return
     */
    public static boolean isLogin() {
        // Reflects the last login callback or logout, not a live query of the chat manager.
        return loginStatus.get();
    }

    /**
     * 聊天登录提示
     *
     * @param activity
     * @param listener
     */
    public static void showNewDialog(Activity activity, ChatLoginListener listener, String tips) {
        // Without an activity the dialog cannot be built, so the call is only logged.
        if (activity == null) {
            ChatLogUtils.e("showNewDialog Activity == null");
            return;
        }

        TipsDialog headSetDialog = new TipsDialog.Builder(activity)
                .setLeftDescripter(AppContext.getAppContext().getString(R.string.btn_cancel))
                .setRightDescripter(AppContext.getAppContext().getString(R.string.btn_confirm))
                .setMessage(tips).create();
        // The cancel button only dismisses the dialog. The confirm button dismisses it, shows a
        // waiting toast, then starts the full token-and-login flow.
        headSetDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (headSetDialog.isShowing()) {
                    headSetDialog.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (headSetDialog.isShowing()) {
                    headSetDialog.dismiss();
                }

                ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_waiting_for_login);

                // The account is the current courier's username, not a parameter, so the H5 token
                // check and the token cache apply as in any other getTokenByEmpNo call.
                getTokenByEmpNo(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), listener);
            }
        });

        // The dialog was just created, so this check only guards against show() being called
        // twice.
        if (!headSetDialog.isShowing()) {
            headSetDialog.show();
        }
    }

    /**
     * 发送位置消息
     *
     * @param imMessage
     * @param sessionId
     * @param remoteExtentions
     * @param sendMessageListener
     */
    public static void sendLocationMessage(String imMessage, String sessionId, Map<String, Object> remoteExtentions,
                                           SendMessageListener sendMessageListener) {
        SfChatManager.getInstance().sendLocationMessage(imMessage, sessionId, remoteExtentions, sendMessageListener);
    }

}
