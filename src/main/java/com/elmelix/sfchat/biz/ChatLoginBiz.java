/*
 * Logs into the NIM service with the given account and token plus an app key from HostManagerUtil,
 * and reports the outcome to an optional ChatLoginListener. On success the account is saved in
 * DemoCache before the listener is checked, so it is cached even without a listener, and the
 * returned LoginInfo is passed on as JSON. Failure codes and exceptions are forwarded unchanged.
 */
package com.elmelix.sfchat.biz;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elmelix.sfchat.cache.DemoCache;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.utils.GsonUtils;

public class ChatLoginBiz {

    /**
     * 登录接口
     * @param account 登录账号
     * @param token 认证 Token
     * @param listener 登录回调监听
     */
    public static void login(final String account, final String token, final ChatLoginListener listener) {
        // The app key is read again on every login call; it is not stored by this class.
        String key = HostManagerUtil.getChatAppKey();

        ChatLogUtils.d("[登录云信] [ChatLoginBiz.login] [account = %s, key = %s]", account, key);

        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token, key)).setCallback(new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if (loginInfo != null) {
                    ChatLogUtils.d("[登录云信成功] [ChatLoginBiz.login.onSuccess] [account = %s, appKey = %s]", loginInfo.getAccount(), loginInfo.getAppKey());
                }

                // Stores the argument passed in, not the value from loginInfo, and does so even
                // when loginInfo is null.
                DemoCache.setAccount(account);

                if (null == listener) return;

                // A success callback with null LoginInfo reaches the listener as onException, not
                // onSuccess.
                if (loginInfo == null) {
                    listener.onException(new IllegalArgumentException("LoginInfo is null"));
                } else {
                    listener.onSuccess(GsonUtils.bean2Json(loginInfo));
                }
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("[登录云信失败] [ChatLoginBiz.login.onFailed] [account = %s, code = %s]", account, code);

                if (null == listener) return;
                listener.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                ChatLogUtils.d("[登录云信异常] [ChatLoginBiz.login.onException] [account = %s, Exception = %s]", account, exception.getLocalizedMessage());

                if (null == listener) return;
                listener.onException(exception);
            }
        });
    }

}
