package com.elmelix.sfchat.config;

/**
 * 聊天组件配置项
 */

public class FyChatLibConfig {
    /**
     * demo平台，重新定义APP_KEY, true:为生产环境， false:为测试环境
     */
    public static final boolean demo_app_key_enable = false;

    /**
     * 最近联系人置顶标记
     */
    public static final long RECENT_TAG_STICKY = 0x1;
}
