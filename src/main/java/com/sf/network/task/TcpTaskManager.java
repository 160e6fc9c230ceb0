/*
 * Manages the push connection. It picks or fetches a channel id for the host, logs in with it,
 * supplies the heartbeat request after queuing failed confirmations, binds an aged alias again,
 * and decrypts incoming push messages before passing them to the sender. The overridden c(host)
 * decides whether the channel id request or the connect request runs first. The connect listener
 * sets the ready and connected flags and registers a broadcast receiver for the resend and
 * offline-check actions, which logout and e() unregister. Empty protected hooks let subclasses
 * react to connection events.
 */
package com.sf.network.task;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sf.db.ConfirmLogic;
import com.sf.mars.xlog.SfLog;
import com.sf.network.ConnectionConfig;
import com.sf.network.app.AppContext2;
import com.sf.network.info.PreferenceStore;
import com.sf.network.security.protocol.MqttPushBindAliasAck;
import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttWireMessage;
import com.sf.network.service.HostChangeListener;
import com.sf.network.push.BindAliasRequest;
import com.sf.network.push.ChannelIdRequest;
import com.sf.network.push.ConfirmRequest;
import com.sf.network.push.ConfirmRequest.ConfirmCallback;
import com.sf.network.push.HeartBeatRequest;
import com.sf.network.push.PushConnectRequest;
import com.sf.network.push.PushResendRequest;
import com.sf.network.push.RequestCallback2;
import com.sf.util.StringUtils;
import com.tencent.mars.link.j;

import java.util.Random;

public class TcpTaskManager extends com.tencent.mars.link.a_2 {
    private String host;
    private String channelId;
    private boolean connected;
    private final AlarmManager alarmManager;
    private final com.tencent.mars.link.d sender;
    private ResendReceiver resendReceiver;

    private ConfirmCallback confirmCallback;
    private static final String LOG_TAG = "TcpTaskManager";
    private final String resendAction = "com.sf.network.tcp.task.resend.action";
    private final String offlineAction = "com.sf.network.tcp.task.check.offline.msg.action";

    /**
     * Chooses by intent action: the offline action runs checkMessageOffline and the resend action
     * runs sendResend, while other actions are only logged.
     */
    private class ResendReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            SfLog.e(LOG_TAG, "onReceive: action----------> " + action);
            if (action.equals(offlineAction)) {
                checkMessageOffline();
            } else if (action.equals(resendAction)) {
                sendResend();
            }
        }
    }

    /**
     * A successful connect sets this and the next completed resend clears it, so clearCache runs
     * at most once per successful connect.
     */
    private boolean ready;
    private boolean resendDone;
    private boolean offlineChecking;
    private long resendTime;
    /**
     * The offline-check interval in milliseconds; 900000 is 15 minutes.
     */
    private long offlineIntervalMs = 900000L;

    public TcpTaskManager(Context context, ConnectionConfig config, PushMessageListener messageListener) {
        super(context, config);
        ready = false;
        resendDone = false;
        offlineChecking = false;
        alarmManager = (AlarmManager) AppContext2.getContext().getSystemService(Context.ALARM_SERVICE);
        // The sender receives the listener, this manager and the config token. Both sendMessage
        // and incoming push messages go through it.
        sender = new com.tencent.mars.link.d(messageListener, this, config.getToken());
    }

    private void sendResend() {
        SfLog.d(LOG_TAG, "sendResend start------->");
        a(new PushResendRequest(new PushResendRequest.ResendListener() {
            @Override
            public void onResent() {
                SfLog.d(LOG_TAG, "already send resend package----->");
                TcpTaskManager.this.resendDone = true;
                TcpTaskManager.this.offlineChecking = false;
                TcpTaskManager.this.resendTime = 0L;
                if (ready) {
                    clearCache();
                    ready = false;
                }
            }
        }));
    }

    private void resetResend() {
    }

    private void resetOfflineCheck() {
    }

    /**
     * Shortens the offline-check interval (never below 15 minutes) and logs the next randomized check time.
     */
    private void checkMessageOffline() {
        SfLog.d(LOG_TAG, "checkMessageOffLine start------->" + offlineChecking);
        // When offlineChecking is set, the whole check is skipped.
        if (!offlineChecking) {
            if (offlineIntervalMs > 900000L) {
                offlineIntervalMs -= 300000L;
            }
            resendDone = false;
            // Example: with the interval at 900000 and a random draw of 120000, the logged time is
            // 1020000 ms. The draw ranges from 0 to 299999.
            int randomSeed = new Random().nextInt(300000);
            SfLog.d(LOG_TAG, "checkMessageOffLine time----->" + (offlineIntervalMs + randomSeed));
        }
    }

    @Override
    public void e() {
        super.e();
        if (resendReceiver != null) {
            // Unregistering and nulling the field lets a later successful connect register a new
            // receiver.
            AppContext2.getContext().unregisterReceiver(resendReceiver);
            resendReceiver = null;
        }
    }

    public void setPushService(HostChangeListener pushService) {
        this.c = pushService;
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void sendMessage(MqttWireMessage message) {
        // Null messages are ignored, so the connect error path can pass a response that may be
        // null.
        if (sender != null && message != null) {
            sender.a(message);
        }
    }

    @Override
    protected void f() {
        onBeforeConnect();
    }

    @Override
    protected void g() {
        onAfterConnect();
    }

    @Override
    protected void h() {
        // Only a logged-in session is logged out and loses its receiver, and onLogout runs in
        // every case.
        if (PushConnectRequest.getInstance().isLogined()) {
            PushConnectRequest.getInstance().logout();
            resetOfflineCheck();
            resetResend();
            if (resendReceiver != null) {
                AppContext2.getContext().unregisterReceiver(resendReceiver);
                resendReceiver = null;
            }
        }
        onLogout();
    }

    @Override
    protected j c(String host) {
        // The host is kept for the connect listener's log line and for onHostConnected.
        this.host = host;
        // The app id, and with it the preferences key, comes from getPort() of o(). It has to be
        // set before getChannelId reads the store.
        ChannelIdRequest.getInstance().setAppId(o().getPort());
        channelId = ChannelIdRequest.getInstance().getChannelId();
        // With a stored id, the fetch is skipped and the connect request is returned directly.
        // Otherwise the channel id request is returned, and its callback queues the connect once
        // an id arrives.
        if (!StringUtils.isEmpty(channelId)) {
            collect(channelId);
            return connect(channelId);
        } else {
            return fetchChannelId();
        }
    }

    @Override
    protected void i() {
        long now = System.currentTimeMillis();
        long last = PreferenceStore.getInstance(AppContext2.getContext()).getLong("alias_time");
        // A stored time of -1 skips the new bind. Example: a last bind 8 days ago gives 691200000
        // ms, which is at least 604800000 (7 days), so the alias is bound again, and a successful
        // ack stores a new alias_time.
        if (last != -1L && (now - last >= 604800000L)) {
            // This replaces whatever callback the shared BindAliasRequest held.
            BindAliasRequest.getInstance().setCallback(new RequestCallback2<MqttPushBindAliasAck>() {
                @Override
                public void onSuccess(MqttPushBindAliasAck response) {
                    //重新绑定别名成功
                    PushConnectRequest.getInstance().setPushState(true);
                }

                @Override
                public void onError(MqttWireMessage response, int errType, int errCode) {

                }
            });
            String alias = PreferenceStore.getInstance(AppContext2.getContext()).getString("alias");
            BindAliasRequest.getInstance().setAlias(alias);
            a(BindAliasRequest.getInstance());
        }
    }

    private ChannelIdRequest fetchChannelId() {
        // This replaces the shared request's callback. On failure nothing is queued, so no connect
        // follows from this attempt.
        ChannelIdRequest.getInstance().setCallback(new ChannelIdRequest.ChannelIdCallback() {

            @Override
            public void onSuccess(String id) {
                channelId = id;
                // Unlike the stored-id path in c(host), here the connect is queued with a() before
                // collect runs.
                a(connect(id));
                collect(id);
            }

            @Override
            public void onFailure() {

            }
        });
        return ChannelIdRequest.getInstance();
    }

    private PushConnectRequest connect(String channelId) {
        // ConfirmLogic is initialized with the channel id under this object's lock, before the
        // listener is attached.
        synchronized (this) {
            ConfirmLogic.INSTANCE.init(m(), channelId);
        }
        PushConnectRequest.getInstance().setListener(new PushConnectRequest.ConnectListener() {
            @Override
            public void onSuccess() {
                ready = true;
                SfLog.e(LOG_TAG, "连接成功 host = " + host);
                if (PushConnectRequest.getInstance().isPushEnabled()) {
                    connected = true;
                    // The receiver is registered once and the field stays set until logout or e()
                    // clears it, so later connects reuse it.
                    if (resendReceiver == null) {
                        resendReceiver = new ResendReceiver();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(resendAction);
                        filter.addAction(offlineAction);
                        AppContext2.getContext().registerReceiver(resendReceiver, filter);
                    }
                    sendResend();
                }
                onHostConnected(host);
            }

            @Override
            public void onPushState(boolean enabled) {
                // Only a change of state acts: enabling marks the resend as done, and disabling
                // runs the reset hooks.
                if (connected != enabled) {
                    if (enabled) {
                        resendDone = true;
                    } else {
                        resetOfflineCheck();
                        resetResend();
                    }
                    connected = enabled;
                }
            }

            @Override
            public void onError(MqttWireMessage response, int errType, String errMsg) {
                SfLog.e(LOG_TAG, "连接失败");
                // The error response is also passed to sendMessage, which drops it when it is
                // null.
                onConnectFailed(errType, errMsg);
                sendMessage(response);
            }
        });
        PushConnectRequest.getInstance().setAppId(o().getPort());
        PushConnectRequest.getInstance().setChannelId(channelId);
        return PushConnectRequest.getInstance();
    }

    /**
     * The empty hooks from here to onLogout are for subclasses, and the connection flow above
     * calls each of them.
     */
    protected void onConnectFailed(int errType, String errMsg) {

    }

    protected void onHostConnected(String host) {

    }

    protected void clearCache() {
    }

    protected void collect(String alias) {
    }

    protected void onBeforeConnect() {

    }

    protected void onAfterConnect() {

    }

    protected void onLogout() {

    }

    @Override
    protected boolean j() {
        // The login state comes from the shared PushConnectRequest, the same flag that decides
        // logout and whether incoming messages are accepted.
        return PushConnectRequest.getInstance().isLogined();
    }

    @Override
    protected j k() {
        // Before the heartbeat request is returned, messages whose confirmation failed earlier are
        // sent again as one batch. When there is more than one id, ConfirmRequest joins them after
        // the stored alias.
        String[] confirmIds = ConfirmLogic.INSTANCE.getConfirmFailList();
        if (confirmIds != null && confirmIds.length > 0) {
            sendConfirmList(confirmIds);
        }
        return HeartBeatRequest.getInstance();
    }

    public void sendConfirmList(String[] messageIds) {
        a(new ConfirmRequest() {
            @Override
            protected String[] getMessageIds() {
                return messageIds;
            }
        });
    }

    public void confirmMsg(Long messageId, boolean append, int status) {
        SfLog.d(LOG_TAG, "confirmMsg:%s", messageId);
        int result;
        // Statuses 4 to 7 skip the local received update and send their own status. Any other
        // status, including -1, goes through updateAppHadRecv, and a result of 0 stops the method
        // without sending.
        if (status == 5 ||
                status == 4 ||
                status == 6 ||
                status == 7) {
            result = -1;
        } else {
            result = ConfirmLogic.INSTANCE.updateAppHadRecv(messageId, append);
        }
        if (result == 0) {
            SfLog.e("MESSAGE CONFIRM", "error-------------------->");
            return;
        }
        ConfirmRequest confirmRequest = new ConfirmRequest() {
            @Override
            protected String[] getMessageIds() {
                // This runs when the request is built, so the alias is looked up at send time,
                // with the stored alias used when the lookup is empty.
                String alias = ConfirmLogic.INSTANCE.getAliasByMessageId(messageId);
                if (TextUtils.isEmpty(alias)) {
                    alias = PreferenceStore.getInstance(AppContext2.getContext()).getString("alias");
                }
                int currentStatus = status;
                // Example: status -1 with append true sends "u&42:3", and with append false it
                // sends "u&42:2". As a single entry, it is sent unchanged.
                if (currentStatus == -1) {
                    currentStatus = append ? 3 : 2;
                }
                return new String[]{alias + "&" + messageId + ":" + currentStatus};
            }
        };
        confirmRequest.setCallback(new ConfirmCallback() {
            @Override
            public void onConfirmed() {
                // The outer confirm callback is notified only for status 4, and then whether or
                // not the server accepted the confirmation.
                if (status == 4) {
                    if (confirmCallback != null) {
                        confirmCallback.onConfirmed();
                    }
                }
            }
        });
        a(confirmRequest);
    }

    @Override
    public void a(MqttPushMessage pushMessage) {//接收服务器发下来消息
        d_3.a();
        // A null message fails this check and is only logged.
        if (pushMessage instanceof MqttPushMessage) {
            SfLog.d(LOG_TAG, "recv push message=" + pushMessage);
            // Messages that arrive before login are dropped without being decrypted.
            if (!PushConnectRequest.getInstance().isLogined()) {
                SfLog.d(LOG_TAG, "接收到未登录的消息" + "messageId=" + pushMessage.getMessageId());
                return;
            }
            // The content is decrypted in place before the message goes to the sender.
            pushMessage.setContent(PushConnectRequest.getInstance().decrypt(pushMessage.getContent()));

            sender.a(pushMessage);
        } else {
            SfLog.d(LOG_TAG, "recv push unkown message=" + pushMessage);
        }
    }

    public void disconnect() {
        super.a(false);
    }
}
