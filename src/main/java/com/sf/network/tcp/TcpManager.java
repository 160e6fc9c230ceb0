package com.sf.network.tcp;

import android.content.Context;
import android.content.Intent;

import com.elmelix.base.AppContext;
import com.sf.SfInitConfig;
import com.sf.network.info.PreferenceStore;

/**
 * 长连接推送的入口
 */
public class TcpManager {

    private static final String PUSH_SERVICE = "com.sf.network.service.SfPushService";
    private static final TcpManager INSTANCE = new TcpManager();

    public static TcpManager getInstance() {
        return INSTANCE;
    }

    /** 启动推送服务（sf_service_start），带上初始化配置；已保存的推送地址优先 */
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
        context.startService(intent);
    }

    /** 停止推送服务（退出登录时） */
    public void pushStop() {
        Context context = AppContext.getAppContext();
        context.stopService(new Intent().setClassName(context, PUSH_SERVICE));
    }
}
