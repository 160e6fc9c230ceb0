/*
 * Android service that owns one TcpClient push connection and hands out the PushEventListener
 * binder from onBind for remote control. A start command with action "sf_service_start" and extras
 * fills a shared ConnectionConfig and creates the client, so binder methods that need the client
 * return early or report false until that has run. Foreground changes and log refreshes from the
 * binder are posted as messages 1 and 2 to a main-looper Handler built in onCreate. Alias, tag and
 * stop requests are throttled to one per 2 seconds using per-service timestamps. tcpSettings and
 * remoteCallback set through the binder take effect at the next start command or host change.
 */
package com.sf.network.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.sf.SfSdkManager;
import com.sf.mars.BaseEvent;
import com.sf.mars.xlog.SfLog;
import com.sf.network.ConnectionConfig;
import com.sf.network.NetworkMonitor;
import com.sf.network.TcpClient;
import com.sf.network.app.AppContext2;
import com.sf.network.info.PreferenceStore;
import com.sf.network.tcp.PushRemoteCallback;
import com.sf.network.tcp.TcpChannel.PushEventListener;
import com.sf.network.tcp.TcpSettings;
import com.sf.pushkeepalive.KeepAliveUtils;
import com.sf.util.AppInfoUtils2;
import com.sf.util.NotificationHelper;
import com.sf.util.StringUtils;

public class SfPushService extends Service {
    /**
     * Created lazily by the first start command and then reused; updateHost and later start
     * commands change this same object, which is the one the client was built with.
     */
    private ConnectionConfig pushConfig;
    public TcpClient pushClient;
    /**
     * -1 matches neither 0 nor 1, so the first foreground report is always applied.
     */
    public int foregroundState = -1;
    private boolean keepAlive;
    /**
     * Read from the start intent; it picks START_NOT_STICKY over START_STICKY.
     */
    private boolean canExit = false;
    /**
     * Milliseconds of the last accepted request; 0 means none yet, which turns off the throttle
     * for the first call.
     */
    private long lastAliasTime;
    private long lastTagsTime;
    private long lastStopTime;

    private TcpSettings tcpSettings;
    private Handler handler;
    private NetworkMonitor pushHelper;
    private PushRemoteCallback remoteCallback;

    /**
     * Binder handed to clients in onBind.
     */
    private final PushEventListener eventListener = new PushEventListener() {

        // Only the client is checked; it stays null until onStartCommand creates it and becomes
        // null again in onDestroy.
        private boolean isClientReady() {
            return  pushClient != null;
        }

        @Override
        public void bindAlias(String alias) {
            if (!isClientReady()) {
                return;
            }
            SfPushService.this.bindAlias(alias);
        }

        @Override
        public void bindTags(String tags) {
            if (!isClientReady()) {
                return;
            }
            SfPushService.this.bindTags(tags);
        }

        @Override
        public void startPush() {
            if (!isClientReady()) {
                return;
            }
            pushClient.startPush(null);
        }

        @Override
        public void stopPush() {
            if (null == pushHelper) {
                pushHelper = NetworkMonitor.getInstance(SfPushService.this);
            }
            pushHelper.logNetworkInfo();

            SfLog.d("SfPushServiceTAG", "stopPush: client start stopPush!");

            if (!isClientReady()) {
                SfLog.d("SfPushServiceTAG", "stopPush: Channel not enable!");
                return;
            }

            // Dropped calls do not move lastStopTime, so the window counts from the last accepted
            // stop: accepted at 10000 ms, dropped at 11500 (1500 < 2000), accepted again at 12000.
            long now = System.currentTimeMillis();
            // next time stop interval min is 2s
            if (lastStopTime != 0 && (now - lastStopTime) < 2 * 1000) {
                return;
            }

            lastStopTime = now;
            pushClient.stopPush(null);
        }

        @Override
        public void confirmMsg(long msgId) {
            if (!isClientReady()) { return; }
            SfLog.d("SfPushServiceTAG", "confirm msg: %s", msgId);
            pushClient.confirmMsg(msgId);
        }

        @Override
        public String getNetworkInfo() {
            if (null == pushHelper) {
                pushHelper = NetworkMonitor.getInstance(SfPushService.this);
            }
            // Only logs network state; the returned value carries none of it.
            pushHelper.logNetworkInfo();
            return "";
        }

        @Override
        public boolean isPushRunning() {
            if (!isClientReady()) { return false; }
            return pushClient.isPushRunning();
        }

        @Override
        public void updateHost(String host) {
            if (!isClientReady()) { return; }
            // The host goes into the config the client was built with, and then the client is
            // asked to connect.
            pushConfig.setHost(host);
            pushClient.connect();
        }

        @Override
        public void setKeepAlive(boolean isKeepAlive) {
            // true makes the same KeepAliveUtils call that onStartCommand makes when
            // extra_is_keep_alive is set.
            if (isKeepAlive) {
                KeepAliveUtils.setOmmAdjLower(SfPushService.this);
            } else {
                KeepAliveUtils.removeKeepAlive(SfPushService.this);
            }
        }

        @Override
        public void onForegroundChanged(int foreground) {
            if (null == pushHelper) {
                pushHelper = NetworkMonitor.getInstance(SfPushService.this);
            }
            // Before onCreate has built the handler, the change is dropped. The int is boxed into
            // obj and unboxed in case 1 of the handler.
            if (null == handler) { return; }
            Message message = handler.obtainMessage(1);
            message.what = 1;
            message.obj = foreground;
            handler.sendMessage(message);
        }

        @Override
        public void refreshXlog() {
            if (null == handler) { return; }
            Message message = handler.obtainMessage(2);
            message.what = 2;
            handler.sendMessage(message);
        }

        @Override
        public void stopService() {
            SfPushService.this.stopSelf();
        }

        @Override
        public void clearHost() {
            // Only the stored preference is cleared; pushConfig keeps its current host.
            PreferenceStore.getInstance(getApplicationContext()).putString("host", "");
        }

        @Override
        public void setRemoteCallback(PushRemoteCallback callback) {
            // Read later inside the host-change listener, so a replacement applies to the next
            // host change.
            remoteCallback = callback;
        }

        @Override
        public void setTcpSettings(TcpSettings tcpSettings) {
            // Used only when the client is created, or passed through setCallBack on the next
            // start command.
            SfPushService.this.tcpSettings = tcpSettings;
        }

        @Override
        public boolean isLongLinkConnected() {
            if (!isClientReady()) { return false; }
            return pushClient.isLongLinkConnected();
        }
    };

    /**
     * Tries bindService up to 10 times and stops at the first true result. Each failure, including
     * the last, sleeps 500 ms, so 10 failures block the caller for about 5 s. An interrupt is
     * logged and the loop continues.
     */
    public static void bindNetWorkService(Context context, ServiceConnection conn, Intent intent) {
        if (context == null) {
            return;
        }
        int count = 0;
        while (count < 10) {
            count++;
            if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                return;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException ie) {
                SfLog.d("SfPushServiceTAG", "bindNetWorkService: error: %s", ie.getMessage());
            }
        }
    }

    /**
     * From Android O on, the start goes through NotificationHelper; onCreate and onStartCommand
     * then put the service into the foreground with a notification channel.
     */
    public static void startPushService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.startForegroundService(context, intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("SfPushServiceTAG", "onStartCommand: start========================>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannelAndStartForeground(this,
                    AppInfoUtils2.getNotifyChannelName(getApplicationContext()));
        }

        // Setup runs only for intents with extras and the start action. Any other start skips to
        // network logging, including the null intent the system delivers when it restarts a sticky
        // service.
        if (null != intent && null != intent.getExtras()) {
            if ("sf_service_start".equals(intent.getAction())) {
                if (pushConfig == null) {
                    pushConfig = new ConnectionConfig();
                }

                // Example: "8080" gives 8080; a missing, empty or unparsable value gives 0, which
                // falls back to AppInfoUtils2.getAppId.
                int port = getAppId(intent);
                if (port == 0) {
                    port = AppInfoUtils2.getAppId(getApplicationContext());
                }

                pushConfig.setPort(port);
                pushConfig.setHost(intent.getExtras().getString("extra_release_hosts"));
                pushConfig.setToken(intent.getExtras().getString("extra_app_log_path"));
                boolean isTestEnv = intent.getBooleanExtra("extra_is_debug", false);
                boolean isShowLog = intent.getBooleanExtra("extra_is_show_log",
                        false);
                // The debug extra drives the secure flag.
                pushConfig.setSecure(isTestEnv);
                boolean isUpdateIp = intent.getBooleanExtra("extra_is_update_ip",
                        false);
                // When absent, keep-alive defaults to true and the can-exit flag to false.
                keepAlive = intent.getBooleanExtra("extra_is_keep_alive", true);
                canExit = intent.getBooleanExtra("extra_is_service_can_exit", false);

                SfSdkManager.openXlog(getApplicationContext(), isShowLog, "push");

                // The client is built once. Later start commands keep it and only hand it the
                // current tcpSettings, while the new host and port land in the shared pushConfig.
                if (pushClient == null) {
                    pushClient = new TcpClient(getApplicationContext(), pushConfig, tcpSettings);

                    // 设置Listener，当IP改变时，回调此方法
                    pushClient.setPushListener(new HostChangeListener() {
                        @Override
                        public void onHostChanged(String backupIp) {
                            try {
                                // Forwarded only when a remote callback was registered; a
                                // RemoteException is logged and not rethrown.
                                if (remoteCallback != null) {
                                    SfLog.d("SfPushServiceTAG", "start restart service to update IP: %s", backupIp);
                                    remoteCallback.onHostChanged(backupIp);
                                }
                            } catch (RemoteException e) {
                                SfLog.d("SfPushServiceTAG", "onStartCommand: error: %s", e.getMessage());
                            }
                        }
                    });
                } else {
                    pushClient.setCallBack(tcpSettings);
                }

                PreferenceStore.getInstance(getApplicationContext()).putBoolean("isUpdateIp", isUpdateIp);
                Log.e("SfPushServiceTAG", "onStartCommand: isKeepAlive: " + keepAlive);
                if (keepAlive) { KeepAliveUtils.setOmmAdjLower(this); }
            }
        }

        if (null == pushHelper) {
            pushHelper = NetworkMonitor.getInstance(this);
        }
        pushHelper.logNetworkInfo();

        // With canExit false the service returns START_STICKY, so the system recreates it after a
        // kill.
        if (canExit) {
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    /**
     * Returns 0 for a null intent, a missing or empty extra, or a parse error; callers treat 0 as
     * a signal to use the fallback.
     */
    private int getAppId(Intent intent) {
        if (null == intent) { return 0; }
        String appId = intent.getStringExtra("extra_app_id");
        try {
            if (!StringUtils.isEmpty(appId)) {
                return Integer.parseInt(appId);
            }
        } catch (Exception ex) {
            SfLog.d("SfPushServiceTAG", "getAppId: error: %s", ex.getMessage());
        }
        return 0;
    }

    @Override
    public void onCreate() {
        Log.e("SfPushServiceTAG", "onCreate: =========>");
        AppContext2.init(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannelAndStartForeground(this,
                    AppInfoUtils2.getNotifyChannelName(getApplicationContext()));
        }

        // Assigned before the handler exists, so case 1 can use it.
        pushHelper = NetworkMonitor.getInstance(getApplicationContext());

        // Because the handler runs on the main looper, binder threads hand this work to the main
        // thread.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Calling System.loadLibrary for a library already loaded by the same class loader
                // does nothing, so repeating it on each message is harmless.
                System.loadLibrary("stlport_shared");

                System.loadLibrary("sfpushxlog");
                switch (msg.what) {
                    case 1:
                        pushHelper.logNetworkInfo();
                        int foreground = (int) msg.obj;
                        // Only a change is applied: 0 refreshes the xlog and reports background, 1
                        // reports foreground, and any other value reports background without a
                        // refresh. On UnsatisfiedLinkError the calls are repeated once, and a
                        // second failure propagates.
                        if (foregroundState != foreground) {
                            foregroundState = foreground;
                            try {
                                if (foreground == 0) {
                                    SfSdkManager.refreshXlog(getApplicationContext(), "push");
                                }
                                BaseEvent.onForeground(foreground == 1);
                            } catch (UnsatisfiedLinkError error) {
                                if (foreground == 0) {
                                    SfSdkManager.refreshXlog(getApplicationContext(), "push");
                                }
                                BaseEvent.onForeground(foreground == 1);
                            }
                        }
                        break;
                    case 2:
                        try {
                            SfSdkManager.refreshXlog(getApplicationContext(), "push");
                        } catch (UnsatisfiedLinkError error) {
                            SfSdkManager.refreshXlog(getApplicationContext(), "push");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // 设置alias
    // 1。需要获取本地保存的旧alias
    // 2。本次设置时，需要跟旧alias值比较，如果是同一个且距上次设置不足2秒钟，则忽略本次设置
    // 3。否则更新时间，并交给客户端绑定
    private void bindAlias(String alias) {
        if (null == pushHelper) {
            pushHelper = NetworkMonitor.getInstance(this);
        }
        pushHelper.logNetworkInfo();

        if (null != pushClient) {
            String oldAlias = PreferenceStore.getInstance(getApplicationContext()).getString("alias");

            long now = System.currentTimeMillis();
            // The throttle covers only a repeat of the stored alias. A different alias passes at
            // once and resets the time. This method reads the stored alias but never writes it.
            if (oldAlias != null && oldAlias.equals(alias)) {
                // next time interval min is 2s
                if (lastAliasTime != 0 && (now - lastAliasTime) < 2 * 1000) {
                    return;
                }
            }

            lastAliasTime = now;
            pushClient.bindAlias(alias, null);
        }
    }

    private void bindTags(String tags) {
        if (null == pushHelper) {
            pushHelper = NetworkMonitor.getInstance(this);
        }
        pushHelper.logNetworkInfo();

        // Same rule as for aliases, applied to the value stored under "tags" and to lastTagsTime.
        String oldTags = PreferenceStore.getInstance(getApplicationContext()).getString("tags");

        long now = System.currentTimeMillis();
        if (oldTags != null && oldTags.equals(tags)) {
            // next time interval min is 2s
            if (lastTagsTime != 0 && (now - lastTagsTime) < 2 * 1000) {
                return;
            }
        }

        lastTagsTime = now;
        pushClient.bindTags(tags, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same listener instance.
        return eventListener;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        SfLog.d("SfPushServiceTAG", "mars service native onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        SfLog.d("SfPushServiceTAG", "mars service native destroying");
        if (pushClient != null) {
            pushClient.reconnect();
        }

        // From N on, the foreground notification is removed. The client reference is then cleared,
        // so later binder calls return early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(true);
        }
        pushClient = null;
        super.onDestroy();
    }

}
