/*
 * String constants that the interceptors compare against a PushBean's source, the server field of
 * its content, or its pushMessageType, to decide which messages they consume.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

/**
 * Values must match the incoming strings exactly; only refreshRedBotInterceptor compares its own
 * literals while ignoring case.
 */
public class SystemMessageConfig {
    /**
     * 反馈消息的 source
     */
    public static final String SOURCE_ITIL_ITSM = "ITIL-ITSM";

    /**
     * 日志等信息来自一方
     */
    public static final String SOURCE_SGS_EXP_CORE = "SGS_EXP_CORE";

    /**
     * 随E递 小归等消息来自三方
     */
    public static final String SOURCE_PLUGIN_PD = "SOURCE_PLUGIN_PD";

    /**
     * Compared with pushMessageType by kickPushMessageInterceptor.
     */
    public static final String KICK_EACH_OTHER = "501";

    /**
     * 取派运营系统
     */
    public static final String SERVER_PICKUP = "PICKUP";

    /**
     * 配送运营系统
     */
    public static final String SERVER_DELIVERY = "DELIVERY";

    /**
     * 组织信息服务(新)
     */
    public static final String SERVER_COMBIZ = "COMBIZ";
    /**
     * 码上寄
     */
    public static final String plugin_pd = "plugin_pd";

    /**
     * 统仓统配
     */
    public static final String SOURCE_CCP = "ccp";

    /**
     * 使用限制
     */
    public static final String ITEM_ROUTE_UNABLE = "0";

    /**
     * 使用待上传
     */
    public static final String ITEM_ROUTE_ENABLE = "1";

    /**
     * GSP运营系统（工作台浮层弹框）
     */
    public static final String SOURCE_GSP ="eos-gsp-core-op";

    /**
     * CCS5系统（核心类弹框）
     */
    public static final String SOURCE_CCS5 ="ESG-CCS5-HK";

}
