package com.sf.network.tcp;

import android.content.Context;
import android.content.Intent;

import com.elmelix.base.AppContext;

/**
 * 长连接推送的入口
 */
public class TcpManager {

    private static final String PUSH_SERVICE = "com.sf.network.service.SfPushService";
    private static final TcpManager INSTANCE = new TcpManager();

    public static TcpManager getInstance() {
        return INSTANCE;
    }

    /** 停止推送服务（退出登录时） */
    public void pushStop() {
        Context context = AppContext.getAppContext();
        context.stopService(new Intent().setClassName(context, PUSH_SERVICE));
    }
}
