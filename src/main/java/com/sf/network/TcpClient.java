/*
 * Runs the push operations over a long TCP link managed by a TcpTaskManager. The manager's
 * lifecycle hooks are overridden here to broadcast connect state and results through
 * BroadcastHandle and to keep the host, alias and tags in PreferenceStore. Each bind, start or
 * stop call first records the request in PushStatusManager, which is cleared on success. It then
 * either broadcasts a null ack when the network is down, or sets a callback on the request
 * returned by getInstance() and sends it. After an IP update, a successful connect stores the
 * host, and the clearCache hook rebinds the saved alias and tags and clears the isUpdateIp flag.
 */
package com.sf.network;

import android.content.Context;
import android.text.TextUtils;

import com.sf.db.ConfirmLogic;
import com.sf.mars.stn.StnLogic;
import com.sf.mars.xlog.SfLog;
import com.sf.network.info.PreferenceStore;
import com.sf.network.push.BindAliasRequest;
import com.sf.network.push.BindTagsRequest;
import com.sf.network.push.ChannelIdRequest;
import com.sf.network.push.PushConnectRequest;
import com.sf.network.push.PushStartRequest;
import com.sf.network.push.PushStopRequest;
import com.sf.network.push.RequestCallback2;
import com.sf.network.security.protocol.MqttPushBindAliasAck;
import com.sf.network.security.protocol.MqttPushBindTagsAck;
import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttPushRootAck;
import com.sf.network.security.protocol.MqttPushStartAck;
import com.sf.network.security.protocol.MqttPushStopAck;
import com.sf.network.security.protocol.MqttWireMessage;
import com.sf.network.service.HostChangeListener;
import com.sf.network.service.PushStatusManager;
import com.sf.network.service.ResultCallback;
import com.sf.network.task.BroadcastHandle;
import com.sf.network.task.TcpEventListener;
import com.sf.network.task.TcpTaskManager;
import com.sf.network.tcp.TcpSettings;
import com.sf.network.tcp.util.TcpConstants;
import com.tencent.mars.link.NetWorkChangeReceiver;

public class TcpClient implements PushOperations, TcpEventListener {

    /**
     * Built in the constructor as an anonymous subclass whose hooks feed broadcastHandle and
     * PreferenceStore. Every request is sent through its sendMessage.
     */
    private final TcpTaskManager connection;

    private final Context context;

    /**
     * Every outcome is broadcast through this handle, including null acks for offline or failed
     * calls.
     */
    private final BroadcastHandle broadcastHandle;

    /**
     * Counts connect failures while isUpdateIp is set, and drives the fallback to pre_host in
     * onConnectFailed.
     */
    private int reconnectCount = 0;


    /**
     * Records pending alias, tags and start/stop requests through its setters, and onHostConnected
     * calls its retry() after each successful connect.
     */
    private final PushStatusManager pushService;
    /**
     * tcp监控
     */

    private TcpSettings tcpCallback;

    /**
     * pushService and broadcastHandle are assigned before the TcpTaskManager is created, because
     * its overridden hooks use both.
     */
    public TcpClient(final Context context, ConnectionConfig config, TcpSettings tcpCallback) {
        SfLog.d("TcpClient", "insert users------------");
        this.context = context;

        pushService = new PushStatusManager(this);

        this.tcpCallback = tcpCallback;

        broadcastHandle = new BroadcastHandle(context, tcpCallback);

        connection = new TcpTaskManager(context, config, this) {
            @Override
            protected void onConnectFailed(int errCode, String errMsg) {
                super.onConnectFailed(errCode, errMsg);
                // Every failure is broadcast as a connect result. In IP-update mode an update-IP
                // result with code 11 is also sent.
                broadcastHandle.notifyConnectResult(errCode, errMsg, "");
                boolean isUpdateIp = PreferenceStore.getInstance(context).getBoolean("isUpdateIp");
                if (isUpdateIp) {
                    broadcastHandle.notifyUpdateIpResult(11, "UPDATE IP FAILED!", "");
                    // The count is checked before it is incremented. From 0, the fallback first
                    // runs on the fifth failure in update mode (4 > 3); the count then resets to 0
                    // and the following increment makes it 1. With no saved pre_host it is never
                    // reset and keeps growing.
                    if (reconnectCount > 3) {
                        String pre_host = PreferenceStore.getInstance(context).getString("pre_host");
                        if (connection != null && !TextUtils.isEmpty(pre_host) && pushService != null) {
                            // Goes back to the last host that connected successfully.
                            connection.updateHost(pre_host);
                            reconnectCount = 0;
                        }
                    }
                    reconnectCount++;
                }
            }

            @Override
            protected void onHostConnected(String host) {
                super.onHostConnected(host);
                // Each host that connects is saved as pre_host, the fallback target used in
                // onConnectFailed.
                PreferenceStore.getInstance(getContext()).putString("pre_host", host);
                boolean isUpdateIp = PreferenceStore.getInstance(getContext()).getBoolean("isUpdateIp");
                SfLog.d("TcpClient", "onMqttConnSuccess: isUpdateIp：" + isUpdateIp);
                // Both branches report code 10000. In update mode the host is also saved under
                // "host" when it is not empty.
                if (isUpdateIp) {
                    broadcastHandle.notifyUpdateIpResult(10000, "connect success", host);
                    if (!TextUtils.isEmpty(host)) {
                        PreferenceStore.getInstance(getContext()).putString("host", host);
                    }
                } else {
                    broadcastHandle.notifyConnectResult(10000, "connect success", host);
                }
                // Runs on every successful connect, after the host has been stored.
                pushService.retry();
            }

            @Override
            protected void collect(String err) {
                super.collect(err);
                broadcastHandle.notifyCollect(err);
            }

            @Override
            protected void clearCache() {
                // After an IP update, this rebinds the saved alias together with the saved tags.
                // isUpdateIp is cleared right after starting that bind, without waiting for its
                // answer, and also when no alias is saved.
                super.clearCache();
                boolean isUpdateIp = PreferenceStore.getInstance(context).getBoolean("isUpdateIp");
                SfLog.d("TcpClient", "onMqttResendSuccess: isUpdateIp：" + isUpdateIp);
                if (isUpdateIp) {
                    String alias = PreferenceStore.getInstance(context).getString("alias");
                    if (!TextUtils.isEmpty(alias)) {
                        String tags = PreferenceStore.getInstance(context).getString("tags");
                        SfLog.d("TcpClient", "start rebind alias:" + alias + " tags:" + tags);
                        bindAliasAndTags(alias, tags);
                    }
                    PreferenceStore.getInstance(context).putBoolean("isUpdateIp", false);
                }
            }

            @Override
            protected void onAfterConnect() {
                // Connect states sent to observers: 1 before connecting, 2 after connecting, 0 on
                // logout.
                broadcastHandle.notifyConnectState(2);
            }

            @Override
            protected void onLogout() {
                broadcastHandle.notifyConnectState(0);
            }

            @Override
            protected void onBeforeConnect() {
                broadcastHandle.notifyConnectState(1);
            }

        };
    }

    /**
     * 设置回调
     */
    public void setCallBack(TcpSettings tcpCallback) {
        SfLog.d("TcpClient", "setCallBack-------------------");
        // The handle was built with the earlier callback, so it is given the new one as well.
        this.tcpCallback = tcpCallback;
        if (broadcastHandle != null) {
            SfLog.d("TcpClient", "broadCastHandle setCallBack-------------------");
            broadcastHandle.setCallBack(this.tcpCallback);
        }
    }

    /**
     * The parameter named pushService is a HostChangeListener handed to the connection manager,
     * not the PushStatusManager field.
     */
    public void setPushListener(HostChangeListener pushService) {
        if (connection != null) {
            connection.setPushService(pushService);
        }
    }

    /**
     * 处理长链的应答结果
     *
     * @param ack      返回的消息体
     * @param listener 原本listener
     */
    private void handleRootAck(MqttPushRootAck ack, ResultCallback listener) {
        // Does nothing when the listener is null, so connection.handleAck is reached only when a
        // listener is present. A null ack reports -1 "time out"; otherwise the return code and its
        // message go to the listener.
        if (listener != null) {
            if (ack == null) {
                listener.onResult(-1, "time out");
            } else {
                int code = ack.getReturnCode();
                int[] callType = new int[1];
                // callType is a one-element out parameter filled by getErrMsgByReturnCode. 1 is
                // logged as CMD_CHANGE_IP, 0 as CMD_RE_CONN, and anything else as CMD_OTHER.
                String msg = TcpConstants.getErrMsgByReturnCode(code, callType);
                listener.onResult(code, msg);
                SfLog.d("TcpClient", "result to call=%s", callType[0] == 1 ? "CMD_CHANGE_IP" : callType[0] == 0 ? "CMD_RE_CONN" : "CMD_OTHER");
                connection.handleAck(ack);
            }
        }
    }

    /**
     * Always reports code 0 with an empty message; the ack itself is not read.
     */
    private void notifySuccess(MqttPushRootAck ack, ResultCallback listener) {
        if (listener != null) {
            listener.onResult(0, "");
        }
    }

    /**
     * 绑定账号
     */
    @Override
    public void bindAlias(final String alias, final ResultCallback listener) {
        SfLog.d("TcpClient", "bindAlias alias:%s", alias);
        // Recorded before the network check, so the alias stays recorded when offline; onSuccess
        // sets it back to null.
        pushService.setLastAlias(alias);

        // Offline, nothing is sent and the listener is not called. Observers only get a null ack.
        if (!NetWorkChangeReceiver.isNetworkAvailable()) {
            broadcastHandle.notifyBindAlias((MqttPushBindAliasAck) null);
            return;
        }
        // Alias and callback are set on the object from getInstance() before sending.
        // bindAliasAndTags sets the same object.
        BindAliasRequest.getInstance().setAlias(alias);
        BindAliasRequest.getInstance().setCallback(new RequestCallback2<MqttPushBindAliasAck>() {
            @Override
            public void onError(MqttWireMessage requestMessage, int errCode, int errType) {
                // The failed request is cast to MqttPushRootAck for handleRootAck, and a null
                // request reports -1 "time out".
                handleRootAck((MqttPushRootAck) requestMessage, listener);
                broadcastHandle.notifyBindAlias((MqttPushBindAliasAck) null);
            }

            @Override
            public void onSuccess(MqttPushBindAliasAck ack) {
                pushService.setLastAlias(null);
                notifySuccess(ack, listener);

                if (context != null) {
                    String old_alias = PreferenceStore.getInstance(context).getString("alias");
                    // Binding a different alias deletes all pending confirmation data, but only
                    // when ConfirmLogic is initialised. With no saved alias, old_alias is null, so
                    // a first bind also counts as different.
                    if (!alias.equals(old_alias) && ConfirmLogic.INSTANCE.isInit()) {
                        //与之前绑定的alias不同，删除缓存中存储的所有待确认数据
                        ConfirmLogic.INSTANCE.deleteAllData();
                    }
                    PreferenceStore.getInstance(context).putString("alias", alias);
                }
                broadcastHandle.notifyBindAlias(ack);
                // A successful bind sets the push state on PushConnectRequest to true.
                PushConnectRequest.getInstance().setPushState(true);
            }
        });
        BindAliasRequest.getInstance().setAlias(alias);
        connection.sendMessage(BindAliasRequest.getInstance());
    }

    /**
     * Used for the rebind after an IP update. It has no listener and does no ConfirmLogic cleanup,
     * and it binds non-empty tags after the alias answer, whether that answer is a success or an
     * error.
     */
    public void bindAliasAndTags(final String alias, final String tags) {
        SfLog.d("TcpClient", "bindAlias alias:%s", alias);
        pushService.setLastAlias(alias);

        if (!NetWorkChangeReceiver.isNetworkAvailable()) {
            broadcastHandle.notifyBindAlias((MqttPushBindAliasAck) null);
            return;
        }
        BindAliasRequest.getInstance().setAlias(alias);
        BindAliasRequest.getInstance().setCallback(new RequestCallback2<MqttPushBindAliasAck>() {
            @Override
            public void onError(MqttWireMessage requestMessage, int errCode, int errType) {
                // With a null listener, handleRootAck returns at once, so nothing is reported and
                // handleAck is not called.
                handleRootAck((MqttPushRootAck) requestMessage, null);
                broadcastHandle.notifyBindAlias((MqttPushBindAliasAck) null);

                if (!TextUtils.isEmpty(tags)) {
                    bindTags(tags, null);
                }
            }

            @Override
            public void onSuccess(MqttPushBindAliasAck ack) {
                pushService.setLastAlias(null);
                // With a null listener this call does nothing.
                notifySuccess(ack, null);

                if (context != null) {
                    PreferenceStore.getInstance(context).putString("alias", alias);
                }
                broadcastHandle.notifyBindAlias(ack);
                PushConnectRequest.getInstance().setPushState(true);

                if (!TextUtils.isEmpty(tags)) {
                    bindTags(tags, null);
                }
            }
        });
        BindAliasRequest.getInstance().setAlias(alias);
        connection.sendMessage(BindAliasRequest.getInstance());
    }

    /**
     * 手动绑定标签
     */
    @Override
    public void bindTags(final String tags, final ResultCallback listener) {
        SfLog.d("TcpClient", "bindTags:%s", tags);
        // Recorded even when offline; cleared to null only on success.
        pushService.setLastTags(tags);

        if (!NetWorkChangeReceiver.isNetworkAvailable()) {
            broadcastHandle.notifyBindTags((MqttPushBindTagsAck) null);
            return;
        }
        BindTagsRequest.getInstance().setTags(tags);
        BindTagsRequest.getInstance().setCallback(new RequestCallback2<MqttPushBindTagsAck>() {
            @Override
            public void onSuccess(MqttPushBindTagsAck ack) {
                pushService.setLastTags(null);
                notifySuccess(ack, listener);

                if (context != null) {
                    // Only successfully bound tags are saved, and clearCache rebinds them later.
                    PreferenceStore.getInstance(context).putString("tags", tags);
                }
                broadcastHandle.notifyBindTags(ack);
            }

            @Override
            public void onError(MqttWireMessage requestMessage, int errCode, int errType) {
                handleRootAck((MqttPushRootAck) requestMessage, listener);
                broadcastHandle.notifyBindTags((MqttPushBindTagsAck) null);
            }
        });
        connection.sendMessage(BindTagsRequest.getInstance());
    }

    /**
     * 开启长链
     */
    @Override
    @Deprecated
    public void startPush(final ResultCallback listener) {
        SfLog.d("TcpClient", "startPush:");
        // The start flag stays set until a start ack arrives, including when the call returns
        // early offline.
        pushService.setPushStartRequest(true);

        if (!NetWorkChangeReceiver.isNetworkAvailable()) {
            broadcastHandle.notifyStartPush((MqttPushStartAck) null);
            return;
        }
        PushStartRequest.getInstance().setListener(new RequestCallback2<MqttPushStartAck>() {
            @Override
            public void onError(MqttWireMessage requestMessage, int errCode, int errType) {
                handleRootAck((MqttPushRootAck) requestMessage, listener);
                broadcastHandle.notifyStartPush((MqttPushStartAck) null);
            }

            @Override
            public void onSuccess(MqttPushStartAck ack) {
                pushService.setPushStartRequest(false);
                notifySuccess(ack, listener);
                broadcastHandle.notifyStartPush(ack);
                // A successful start sets the push state to true; a successful stop sets it back
                // to false.
                PushConnectRequest.getInstance().setPushState(true);
            }
        });
        connection.sendMessage(PushStartRequest.getInstance());
    }

    /**
     * 停止推送
     */
    @Override
    public void stopPush(final ResultCallback listener) {
        SfLog.d("TcpClient", "stopPush:");
        // Like startPush, the stop flag is set before the network check and cleared only on
        // success.
        pushService.setPushStopRequest(true);

        if (!NetWorkChangeReceiver.isNetworkAvailable()) {
            broadcastHandle.notifyStopPush((MqttPushStopAck) null);
            return;
        }
        PushStopRequest.getInstance().setListener(new RequestCallback2<MqttPushStopAck>() {
            @Override
            public void onError(MqttWireMessage requestMessage, int errCode, int errType) {
                handleRootAck((MqttPushRootAck) requestMessage, listener);
                broadcastHandle.notifyStopPush((MqttPushStopAck) null);
            }

            @Override
            public void onSuccess(MqttPushStopAck ack) {
                pushService.setPushStopRequest(false);
                notifySuccess(ack, listener);
                broadcastHandle.notifyStopPush(ack);
                PushConnectRequest.getInstance().setPushState(false);
            }
        });
        connection.sendMessage(PushStopRequest.getInstance());
    }

    /**
     * 推送确认消息
     */
    public void confirmMsg(Long packetId) {
        SfLog.d("TcpClient", "confirmMsg:%s", packetId);
        if (!ConfirmLogic.INSTANCE.isInit()) {
            // ConfirmLogic is initialised lazily with the current channel id before the first
            // confirmation is sent.
            ConfirmLogic.INSTANCE.init(context, ChannelIdRequest.getInstance().getChannelId());
        }
        connection.confirmMsg(packetId, true, -1);
    }

    /**
     * 重新连接
     */
    public void reconnect() {
        // Only disconnects. connect() is the method that calls reconnect(true) on the manager.
        connection.disconnect();
    }


    @Override
    public void onMessage(MqttPushMessage msg) {
        // Incoming push messages and link connect/disconnect events are forwarded unchanged to
        // broadcastHandle.
        broadcastHandle.notifyMessage(msg);
    }

    @Override
    public void onConnect() {
        broadcastHandle.notifyConnected();
    }

    @Override
    public void onDisconnect() {
        broadcastHandle.notifyDisconnected();
    }

    /**
     * 轮询是否进行推动
     *
     * @return true 推动可用
     */
    public boolean isPushRunning() {
        // Reads the push-enabled state from PushConnectRequest, which the start, stop and bind
        // handlers update.
        return PushConnectRequest.getInstance().isPushEnabled();
    }

    /**
     * 轮询长链接是否连接
     *
     * @return true 连接
     */
    public boolean isLongLinkConnected() {
        boolean result = PushConnectRequest.getInstance().isLogined();
        // When not logged in, this asks StnLogic to ensure the long link is connected, but still
        // returns false for this call.
        if (!result) {
            StnLogic.makesureLongLinkConnected();
        }
        return result;
    }

    public void connect() {
        TcpTaskManager mConnection = connection;
        mConnection.reconnect(true);
    }
}
