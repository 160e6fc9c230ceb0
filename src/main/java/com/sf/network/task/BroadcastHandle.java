package com.sf.network.task;

import android.content.Context;
import android.os.RemoteException;

import com.sf.db.push.PushMsgBean;
import com.sf.db.push.PushResponseBean;
import com.sf.mars.xlog.SfLog;
import com.sf.network.security.protocol.MqttPushBindAliasAck;
import com.sf.network.security.protocol.MqttPushBindTagsAck;
import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttPushRootAck;
import com.sf.network.security.protocol.MqttPushStartAck;
import com.sf.network.security.protocol.MqttPushStopAck;
import com.sf.network.tcp.TcpSettings;
import com.sf.network.tcp.util.TcpConstants;

/**
 * Hands the push client's results, states and messages to the app's callback (TcpSettings, across
 * the service binder). A null ack is a failed request.
 */
public class BroadcastHandle {
    private static final String TAG = "BroadcastHandle";
    private final Context context;
    private TcpSettings callback;

    public BroadcastHandle(Context context, TcpSettings callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setCallBack(TcpSettings callback) {
        this.callback = callback;
    }

    public void notifyConnectResult(int code, String msg, String host) {
        call(c -> c.onPushConnectStatus(host, code, msg));
    }

    public void notifyUpdateIpResult(int code, String msg, String host) {
        call(c -> c.onUpdateIp(host, code, msg));
    }

    /** The channel id the link signs in with. */
    public void notifyCollect(String channelId) {
        call(c -> c.onPushChannelId(channelId));
    }

    /** 1 before connect, 2 after connect, 0 on logout. */
    public void notifyConnectState(int state) {
        call(c -> c.onTcpConnectStatus(state));
    }

    public void notifyBindAlias(MqttPushBindAliasAck ack) {
        PushResponseBean response = response(PushResponseBean.TYPE_BIND_ALIAS, ack);
        call(c -> c.onBindAliasResult(response));
    }

    public void notifyBindTags(MqttPushBindTagsAck ack) {
        PushResponseBean response = response(PushResponseBean.TYPE_BIND_TAG, ack);
        call(c -> c.onBindTagsResult(response));
    }

    /** The callback has no start result; it is logged. */
    public void notifyStartPush(MqttPushStartAck ack) {
        SfLog.d(TAG, "start push: %s", ack);
    }

    public void notifyStopPush(MqttPushStopAck ack) {
        PushResponseBean response = response(PushResponseBean.TYPE_STOP, ack);
        call(c -> c.onPushStopResult(response));
    }

    /** A message for the app; "alias bound elsewhere" goes to its own callback. */
    public void notifyMessage(MqttPushMessage msg) {
        if (msg.getMessageType() == PushMsgBean.MSG_TYPE_ALIAS_MULTI) {
            call(TcpSettings::onAliasBeOffline);
            return;
        }
        PushMsgBean bean = new PushMsgBean();
        bean.setMessageId(msg.getMessageId());
        bean.setMessageType(msg.getMessageType());
        bean.setContent(msg.getContent());
        bean.setIsNeedConfirm(msg.getMessageType() == PushMsgBean.MSG_TYPE_PUSH_CONFIRM);
        call(c -> c.onReceivePushMessage(bean));
    }

    public void notifyConnected() {
        SfLog.d(TAG, "long link connected");
    }

    public void notifyDisconnected() {
        SfLog.d(TAG, "long link disconnected");
    }

    private static PushResponseBean response(int type, MqttPushRootAck ack) {
        PushResponseBean response = new PushResponseBean();
        response.setType(type);
        int code = ack == null ? -1 : ack.getReturnCode();
        response.setSuccess(code == 0);
        response.setCode(code);
        response.setErrorMsg(ack == null ? "no answer" : TcpConstants.getErrMsgByReturnCode(code, null));
        return response;
    }

    private interface Call {
        void call(TcpSettings callback) throws RemoteException;
    }

    private void call(Call call) {
        TcpSettings target = callback;
        if (target == null) {
            SfLog.d(TAG, "no callback yet");
            return;
        }
        try {
            call.call(target);
        } catch (RemoteException e) {
            SfLog.d(TAG, "callback failed: %s", e.getMessage());
        }
    }
}
