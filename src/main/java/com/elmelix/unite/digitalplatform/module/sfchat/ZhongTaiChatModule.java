/*
 * React Native bridge module that exposes FyChatBiz chat operations to JavaScript, each method
 * settling the Promise it is given. Every bridge method except downloadAttachment first calls
 * intercept, which rejects and stops the call when chat is disabled. sendMessage picks one of five
 * senders by message type code. Each sender reads a session id and an optional JSON extension from
 * intentData, rejects when the session id is missing, and resolves with the sent message uuid.
 * Listener failures become rejections, with numeric codes passed as strings.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.elmelix.sfchat.callback.AddFriendListener;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.DeleteFriendListener;
import com.elmelix.sfchat.callback.DownloadAttachmentListener;
import com.elmelix.sfchat.callback.FetchUserInfoListener;
import com.elmelix.sfchat.callback.LoadMessageListener;
import com.elmelix.sfchat.callback.SendMessageListener;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; each call carries its own Promise, and all chat state lives in
 * FyChatBiz.
 */
public class ZhongTaiChatModule extends ReactContextBaseJavaModule {

    public ZhongTaiChatModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // The name JavaScript uses to reach this module through NativeModules.
        return "ZhongTaiChatModule";
    }

    @ReactMethod
    public void queryRecentContacts(Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        FyChatBiz.queryRecentContacts(recentContacts -> {
            ChatLogUtils.d("ZhongTaiChatModule.queryRecentContacts.onQueryRecentContacts()-----recentContacts: " + recentContacts);
            promise.resolve(recentContacts);
        });
    }

    /**
     * Not gated by intercept. Success resolves with a JSON string holding uuid and thumbPath. A
     * failure rejects with the numeric code as the error code and the uuid as the message; an
     * exception uses the throwable message as the code and the uuid as the message.
     */
    @ReactMethod
    public void downloadAttachment(String uuid, Promise promise) {
        FyChatBiz.downloadAttachment(uuid, new DownloadAttachmentListener() {
            @Override
            public void onSuccess(String uuid, String thumbPath) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uuid", uuid);
                    jsonObject.put("thumbPath", thumbPath);
                    promise.resolve(jsonObject.toString());
                } catch (JSONException e) {
                    promise.reject(e.getMessage(), uuid);
                }
            }

            @Override
            public void onFailed(String uuid, int code) {
                promise.reject(code + "", uuid);
            }

            @Override
            public void onException(String uuid, Throwable throwable) {
                promise.reject(throwable.getMessage(), uuid);
            }
        });
    }

    @ReactMethod
    public void sendMessage(int msgType, String imMessage, ReadableMap intentData, Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        if (msgType == 0) {//文本消息
            sendTextMessage(imMessage, intentData, promise);
        } else if (msgType == 1) {//图片消息
            sendImageMessage(imMessage, intentData, promise);
        } else if (msgType == 2) {//自定义消息
            sendCustomMessage(imMessage, intentData, promise);
        } else if (msgType == 3) {//位置消息
            sendLocationMessage(imMessage, intentData, promise);
        } else if (msgType == 4) {//音频消息
            sendAudioMessage(imMessage, intentData, promise);
        }
    }

    /**
     * Reads two optional keys from intentData. "remoteExtension" is a JSON string parsed into a
     * map and forwarded as extension data, and "sessionId" names the target session. A missing or
     * empty session id rejects with IllegalArgumentException before anything is sent. On success
     * the promise resolves with the message uuid.
     */
    private void sendAudioMessage(String imMessage, ReadableMap intentData, Promise promise) {
        String sessionId = null;
        String rawData;
        Map<String, Object> remoteExtentions = null;
        // A null intentData leaves sessionId null, so the call is rejected by the check below.
        if (intentData != null) {
            if (intentData.hasKey("remoteExtension")) {
                rawData = intentData.getString("remoteExtension");
                // Without this key the map stays null, and null is passed on to FyChatBiz.
                remoteExtentions = GsonUtils.jsonToObjectHashMap(rawData);
            }
            if (intentData.hasKey("sessionId")) {
                sessionId = intentData.getString("sessionId");
            }
        }
        if (TextUtils.isEmpty(sessionId)) {
            promise.reject(new IllegalArgumentException("sessionId is null"));
            return;
        }
        FyChatBiz.sendAudioMessage(imMessage, sessionId, remoteExtentions,
            new SendMessageListener() {
                @Override
                public void onSuccess(String uuid) {
                    promise.resolve(uuid);
                }

                @Override
                public void onFailed(String uuid, int code) {
                    // The code is turned into a string and used as the error code, with the uuid
                    // as the message, so JavaScript can tell which send failed.
                    promise.reject(code + "", uuid);
                }

                @Override
                public void onException(String uuid, Throwable throwable) {
                    promise.reject(throwable.getMessage(), uuid);
                }
            });
    }

    /**
     * Same intentData handling, session check and promise mapping as the audio sender, with
     * imMessage forwarded to the location send call.
     */
    private void sendLocationMessage(String imMessage, ReadableMap intentData, Promise promise) {
        String sessionId = null;
        String rawData;
        Map<String, Object> remoteExtentions = null;
        if (intentData != null) {
            if (intentData.hasKey("remoteExtension")) {
                rawData = intentData.getString("remoteExtension");
                remoteExtentions = GsonUtils.jsonToObjectHashMap(rawData);
            }
            if (intentData.hasKey("sessionId")) {
                sessionId = intentData.getString("sessionId");
            }
        }
        // An empty string counts the same as a missing key here, and both reject before sending.
        if (TextUtils.isEmpty(sessionId)) {
            promise.reject(new IllegalArgumentException("sessionId is null"));
            return;
        }
        FyChatBiz.sendLocationMessage(imMessage, sessionId, remoteExtentions,
                new SendMessageListener() {
                    @Override
                    public void onSuccess(String uuid) {
                        promise.resolve(uuid);
                    }

                    @Override
                    public void onFailed(String uuid, int code) {
                        promise.reject(code + "", uuid);
                    }

                    @Override
                    public void onException(String uuid, Throwable throwable) {
                        promise.reject(throwable.getMessage(), uuid);
                    }
                });
    }

    /**
     * Custom messages follow the same pattern. imMessage is passed through unchanged, and any
     * structure it has is defined by the JavaScript side and FyChatBiz.
     */
    private void sendCustomMessage(String imMessage, ReadableMap intentData, Promise promise) {
        String sessionId = null;
        String rawData;
        Map<String, Object> remoteExtentions = null;
        if (intentData != null) {
            if (intentData.hasKey("remoteExtension")) {
                rawData = intentData.getString("remoteExtension");
                remoteExtentions = GsonUtils.jsonToObjectHashMap(rawData);
            }
            if (intentData.hasKey("sessionId")) {
                sessionId = intentData.getString("sessionId");
            }
        }
        if (TextUtils.isEmpty(sessionId)) {
            promise.reject(new IllegalArgumentException("sessionId is null"));
            return;
        }
        FyChatBiz.sendCustomMessage(imMessage, sessionId, remoteExtentions,
                new SendMessageListener() {
                    @Override
                    public void onSuccess(String uuid) {
                        promise.resolve(uuid);
                    }

                    @Override
                    public void onFailed(String uuid, int code) {
                        promise.reject(code + "", uuid);
                    }

                    @Override
                    public void onException(String uuid, Throwable throwable) {
                        promise.reject(throwable.getMessage(), uuid);
                    }
                });
    }

    /**
     * Image variant of the same flow. imMessage is forwarded as given, and the resolved value is
     * the uuid reported by the send listener.
     */
    private void sendImageMessage(String imMessage, ReadableMap intentData, Promise promise) {
        String sessionId = null;
        String rawData;
        Map<String, Object> remoteExtentions = null;
        if (intentData != null) {
            if (intentData.hasKey("remoteExtension")) {
                rawData = intentData.getString("remoteExtension");
                remoteExtentions = GsonUtils.jsonToObjectHashMap(rawData);
            }
            if (intentData.hasKey("sessionId")) {
                sessionId = intentData.getString("sessionId");
            }
        }
        if (TextUtils.isEmpty(sessionId)) {
            promise.reject(new IllegalArgumentException("sessionId is null"));
            return;
        }
        FyChatBiz.sendImageMessage(imMessage, sessionId, remoteExtentions,
                new SendMessageListener() {
                    @Override
                    public void onSuccess(String uuid) {
                        promise.resolve(uuid);
                    }

                    @Override
                    public void onFailed(String uuid, int code) {
                        promise.reject(code + "", uuid);
                    }

                    @Override
                    public void onException(String uuid, Throwable throwable) {
                        promise.reject(throwable.getMessage(), uuid);
                    }
                });
    }

    /**
     * Text variant. The message body is passed straight to FyChatBiz, while remoteExtension, when
     * present, travels alongside it as a parsed map.
     */
    private void sendTextMessage(String message, ReadableMap intentData, Promise promise) {
        String sessionId = null;
        String rawData;
        Map<String, Object> remoteExtentions = null;
        if (intentData != null) {
            if (intentData.hasKey("remoteExtension")) {
                rawData = intentData.getString("remoteExtension");
                remoteExtentions = GsonUtils.jsonToObjectHashMap(rawData);
            }
            if (intentData.hasKey("sessionId")) {
                sessionId = intentData.getString("sessionId");
            }
        }
        if (TextUtils.isEmpty(sessionId)) {
            promise.reject(new IllegalArgumentException("sessionId is null"));
            return;
        }
        FyChatBiz.sendTextMessage(message, sessionId, remoteExtentions,
                new SendMessageListener() {
                    @Override
                    public void onSuccess(String uuid) {
                        promise.resolve(uuid);
                    }

                    @Override
                    public void onFailed(String uuid, int code) {
                        promise.reject(code + "", uuid);
                    }

                    @Override
                    public void onException(String uuid, Throwable throwable) {
                        promise.reject(throwable.getMessage(), uuid);
                    }
                });
    }

    @ReactMethod
    public void addFriend(String account, Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        // Resolves true on success. Both failure paths reject with the fixed code "error",
        // carrying either the numeric code as a string or the throwable message.
        FyChatBiz.addFriend(account, new AddFriendListener() {
            @Override
            public void onSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFailed(int code) {
                promise.reject("error", code + "");
            }

            @Override
            public void onException(Throwable throwable) {
                promise.reject("error", throwable.getMessage());
            }
        });
    }

    @ReactMethod
    public void deleteFriend(String account, Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        // Same result mapping as addFriend: true on success, and code "error" with the failure
        // detail otherwise.
        FyChatBiz.deleteFriend(account, new DeleteFriendListener() {
            @Override
            public void onSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFailed(int code) {
                promise.reject("error", code + "");
            }

            @Override
            public void onException(Throwable throwable) {
                promise.reject("error", throwable.getMessage());
            }
        });
    }

    @ReactMethod
    public void isMyFriend(String account, Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        // FyChatBiz answers synchronously, so the boolean is resolved directly with no listener.
        promise.resolve(FyChatBiz.isMyFriend(account));
    }

    @ReactMethod
    public void setChattingAccount(String account, Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        // Resolves true as soon as the call returns, because FyChatBiz gives no result to wait
        // for.
        FyChatBiz.setChattingAccount(account);
        promise.resolve(true);
    }

    @ReactMethod
    public void loadChatMessages(String account, String message, int limit, Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        // Passes account, message and limit through unchanged, then resolves with the message list
        // JSON string from the listener.
        FyChatBiz.queryMessageListEx(account, message, limit, new LoadMessageListener() {
            @Override
            public void queryMessageListEx(String messages) {
                promise.resolve(messages);
            }

            @Override
            public void onFailed(int code) {
                // The same string serves as both error code and message, as does the throwable
                // message in onException below.
                promise.reject(code + "", code + "");
            }

            @Override
            public void onException(Throwable throwable) {
                promise.reject(throwable.getMessage(), throwable.getMessage());
            }
        });
    }

    @ReactMethod
    public void getUserIdByMobile(String mobile, Promise promise) {
        if (!intercept(promise)) {
            return;
        }

        // An empty Skyer token rejects before any request is made.
        if (TextUtils.isEmpty(SkyerService.getSkyerToken())) {
            promise.reject(new IllegalArgumentException("h5 token is null"));
            return;
        }
        // Subscribing starts the request returned by FyChatBiz. The Disposable handed to
        // onSubscribe is not kept.
        FyChatBiz.getUserIdByMobile(mobile).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String s) {
                promise.resolve(s);
            }

            @Override
            public void onError(AppDataException exception) {
                // The AppDataException supplies both the error code and the message that
                // JavaScript sees.
                promise.reject(exception.getErrCode(), exception.getErrMsg());
            }
        });
    }

    @ReactMethod
    public void fetchUserInfo(String accounts, Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        if (TextUtils.isEmpty(accounts)) {
            ChatLogUtils.d("ZhongTaiChatModule-----fetchUserInfo-----accounts: %s\n ", accounts);
            promise.reject("accounts is null", "accounts is null");
            return;
        }
        List<String> account = GsonUtils.json2Array(accounts, String.class);
        if (account == null || account.isEmpty()) {
            ChatLogUtils.d("ZhongTaiChatModule-----fetchUserInfo-----accounts: %s\n ", accounts);
            promise.reject("accounts is null", "accounts is null");
            return;
        }
        FyChatBiz.fetchUserInfo(account, new FetchUserInfoListener() {
            @Override
            public void onSuccess(String nimUserInfos) {
                promise.resolve(nimUserInfos);
            }

            @Override
            public void onFailed(int code) {
                promise.reject(code + "", code + "");
            }

            @Override
            public void onException(Throwable exception) {
                promise.reject(exception.getMessage(), exception.getMessage());
            }
        });
    }

    @ReactMethod
    public void isLogin(Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        // Resolves the current login state that FyChatBiz reports.
        promise.resolve(FyChatBiz.isLogin());
    }

    @ReactMethod
    public void clearUnreadCount(String contactId, Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        // The log line reads the username from UserInfoManager, so getCourierUserInfo must not
        // return null when this runs.
        ChatLogUtils.d("ZhongTaiChatModule-----clearUnreadCount()-----contactId: " + contactId +
                ", username: " + UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        FyChatBiz.clearUnreadCount(contactId);
        // Resolves true right after asking FyChatBiz to clear the count, without waiting for
        // confirmation.
        promise.resolve(true);
    }

    @ReactMethod
    public void showLoginDialog(Promise promise) {
        if (!intercept(promise)) {
            return;
        }
        // The Chinese prompt is shown in the dialog and asks the user to log in to the chat
        // account first.
        showLoginDialogInner(promise, "请先登录聊天账号");
    }

    /**
     * Opens the FyChatBiz login dialog on the foreground activity from ActivityLifeManager, and
     * does nothing if that activity is finishing or destroyed. Success shows a toast and resolves
     * true. A failure or exception rejects, then reopens the dialog with a network warning and the
     * same promise, so the dialog keeps returning until a login succeeds or the activity goes
     * away.
     */
    private void showLoginDialogInner(Promise promise, String desc) {
        Activity activity = ActivityLifeManager.getInstance().currentActivity();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FyChatBiz.showNewDialog(activity, new ChatLoginListener() {
            @Override
            public void onSuccess(String info) {
                ToastUtil.showShort(R.string.toast_unite_login_success);
                promise.resolve(true);
            }

            @Override
            public void onFailed(int code) {
                promise.reject(code + "", code + "");
                showLoginDialogInner(promise, "網絡不好, 請檢查網絡");
            }

            @Override
            public void onException(Throwable exception) {
                promise.reject(exception.getMessage(), exception.getMessage());
                showLoginDialogInner(promise, "網絡不好, 請檢查網絡");
            }
        }, desc);
    }

    /**
     * Gate used at the start of the bridge methods. It returns true when FyChatBiz reports chat as
     * enabled. Otherwise it rejects with a "chat feature not yet open" text as both code and
     * message and returns false, so the caller returns at once.
     */
    private boolean intercept(Promise promise) {
        if (FyChatBiz.getChatEnable()) {
            return true;
        }
        promise.reject("聊天功能暂未开放", "聊天功能暂未开放");
        return false;
    }
}
