package com.sf.network.tcp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.elmelix.base.AppContext;
import com.sf.SfInitConfig;
import com.sf.db.push.PushMsgBean;
import com.sf.db.push.PushResponseBean;
import com.sf.mars.xlog.SfLog;
import com.sf.network.info.PreferenceStore;
import com.sf.network.service.MessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 长连接推送的入口：启动并绑定推送服务，经 TcpChannel 通道绑定别名/标签、确认消息、停止推送；
 * 服务的回调（TcpSettings）交给 MessageHandler 转给应用
 */
public class TcpManager {
    private static final String TAG = "TcpManager";
    private static final String PUSH_SERVICE = "com.sf.network.service.SfPushService";
    private static final TcpManager INSTANCE = new TcpManager();

    /** 通道上的一次调用 */
    private interface ChannelCall {
        void call(TcpChannel channel) throws RemoteException;
    }

    private TcpChannel channel;
    /** 通道未连上时的绑定/停止请求，连上后按顺序发出 */
    private final List<ChannelCall> pending = new ArrayList<>();
    private MessageHandler handler;

    public static TcpManager getInstance() {
        return INSTANCE;
    }

    /** 启动推送服务（sf_service_start），带上初始化配置；已保存的推送地址优先；并绑定服务取得通道 */
    public void initTcpChannel(Context context, SfInitConfig config) {
        String savedHost = PreferenceStore.getInstance(context).getString("host");
        Intent intent = new Intent("sf_service_start").setClassName(context, PUSH_SERVICE)
                .putExtra("extra_is_debug", config.isDebug)
                .putExtra("extra_is_service_can_exit", config.isPushServiceCanExit)
                .putExtra("extra_is_log_2_file", config.isLog2File)
                .putExtra("extra_is_show_log", config.showlog)
                .putExtra("extra_app_log_path", config.appLogPath)
                .putExtra("extra_release_hosts", savedHost == null || savedHost.isEmpty() ? config.releaseHosts : savedHost)
                .putExtra("extra_is_update_ip", false)
                .putExtra("extra_app_id", config.appId)
                .putExtra("extra_is_keep_alive", config.isKeepAlive);
        Context appContext = context.getApplicationContext();
        handler = new MessageHandler(appContext, appContext.getMainLooper());
        context.startService(intent);
        appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** 登录后绑定别名 */
    public void pushBindAlias(String alias) {
        run(channel -> channel.bindAlias(alias), true);
    }

    /** 登录后绑定标签（逗号分隔） */
    public void pushBindTags(String tags) {
        run(channel -> channel.bindTags(tags), true);
    }

    /** 确认收到消息；通道未连上时不补发（服务在心跳时重发确认失败的消息） */
    public void pushConfirm(long messageId) {
        run(channel -> channel.confirmMsg(messageId), false);
    }

    /** 退出登录时停止推送 */
    public void pushStop() {
        run(TcpChannel::stopPush, true);
    }

    private synchronized void run(ChannelCall call, boolean keepUntilConnected) {
        if (channel != null) {
            try {
                call.call(channel);
                return;
            } catch (RemoteException e) {
                SfLog.d(TAG, "channel call failed: %s", e.getMessage());
            }
        }
        if (keepUntilConnected) {
            pending.add(call);
        }
    }

    private synchronized void onChannel(TcpChannel connected) {
        channel = connected;
        if (channel == null) {
            return;
        }
        try {
            channel.setTcpSettings(settings);
        } catch (RemoteException e) {
            SfLog.d(TAG, "setTcpSettings failed: %s", e.getMessage());
        }
        List<ChannelCall> calls = new ArrayList<>(pending);
        pending.clear();
        for (ChannelCall call : calls) {
            run(call, true);
        }
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SfLog.d(TAG, "push service connected");
            onChannel(TcpChannel.Stub.asInterface(service));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onChannel(null);
        }
    };

    /** 服务的回调在 binder 线程上，转到 MessageHandler（主线程） */
    private final TcpSettings settings = new TcpSettings.Stub() {
        @Override
        public void onBindAliasResult(PushResponseBean response) {
            send(MessageHandler.MESSAGE_BIND_ALIAS, response, null);
        }

        @Override
        public void onBindTagsResult(PushResponseBean response) {
            send(MessageHandler.MESSAGE_BIND_TAGS, response, null);
        }

        @Override
        public void onPushStopResult(PushResponseBean response) {
            send(MessageHandler.MESSAGE_PUSH_STOP, response, null);
        }

        @Override
        public void onPushChannelId(String channelId) {
            send(MessageHandler.MESSAGE_PUSH_CHANNELID, channelId, null);
        }

        @Override
        public void onAliasBeOffline() {
            send(MessageHandler.MESSAGE_ALIAS_OFFLINE, null, null);
        }

        @Override
        public void onTcpConnectStatus(int status) {
            send(MessageHandler.MESSAGE_TCP_CONNECT_STATUS, status, null);
        }

        @Override
        public void onPushConnectStatus(String host, int code, String message) {
            Bundle data = new Bundle();
            data.putInt("code", code);
            data.putString("message", message);
            data.putString("connectedHost", host);
            send(MessageHandler.MESSAGE_PUSH_CONNECT_STATUS, null, data);
        }

        @Override
        public void onUpdateIp(String newHost, int code, String message) {
            Bundle data = new Bundle();
            data.putInt("code", code);
            data.putString("message", message);
            data.putString("newHost", newHost);
            send(MessageHandler.MESSAGE_UPDATE_IP, null, data);
        }

        @Override
        public void onReceivePushMessage(PushMsgBean message) {
            send(MessageHandler.MESSAGE_RECEIVE_MESSAGE, message, null);
        }
    };

    private void send(int what, Object obj, Bundle data) {
        MessageHandler target = handler != null ? handler
                : new MessageHandler(AppContext.getAppContext(), AppContext.getAppContext().getMainLooper());
        Message message = target.obtainMessage(what, obj);
        if (data != null) {
            message.setData(data);
        }
        target.sendMessage(message);
    }
}
