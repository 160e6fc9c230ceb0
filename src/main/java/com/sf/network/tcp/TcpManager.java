package com.sf.network.tcp;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.sf.SfInitConfig;
import com.sf.network.service.TcpServiceWrapper;

/**
 * 长连接推送的入口：交给 TcpServiceWrapper 绑定推送服务（SfPushService），经其 TcpChannel 通道
 * 绑定别名/标签、确认消息、停止推送；服务的回调由 TcpServiceWrapper 转给应用的广播
 */
public class TcpManager {
    private static final TcpManager INSTANCE = new TcpManager();

    private Context context;

    public static TcpManager getInstance() {
        return INSTANCE;
    }

    /** 绑定并启动推送服务（sf_service_start），带上初始化配置；已保存的推送地址优先 */
    public void initTcpChannel(Context context, SfInitConfig config) {
        this.context = context.getApplicationContext();
        wrapper().bindNetWorkService(config);
    }

    /** 登录后绑定别名 */
    public void pushBindAlias(String alias) {
        wrapper().bindAlias(alias);
    }

    /** 登录后绑定标签（逗号分隔） */
    public void pushBindTags(String tags) {
        wrapper().bindTags(tags);
    }

    /** 确认收到消息 */
    public void pushConfirm(long messageId) {
        wrapper().confirmMsg(messageId);
    }

    /** 退出登录时停止推送 */
    public void pushStop() {
        wrapper().stopPush();
    }

    private TcpServiceWrapper wrapper() {
        return TcpServiceWrapper.getInstance(context != null ? context : AppContext.getAppContext());
    }
}
