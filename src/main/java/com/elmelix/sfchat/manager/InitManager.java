package com.elmelix.sfchat.manager;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.elmelix.sfchat.cache.DemoCache;
import com.elmelix.sfchat.cache.sp.UserPreferences;
import com.elmelix.sfchat.config.sdk.NimSDKOptionConfig;
import com.elmelix.sfchat.config.sdk.UIKitOptions;
import com.elmelix.sfchat.utils.NimUIKit;

/**
 * Call init1 before init2, because init2 uses NIMClient, which init1 initializes.
 */
public class InitManager {

    /**
     * 基础初始化
     */
    public static void init1(Application app) {

        // 1、初始化缓存
        DemoCache.setContext(app);

        // 2、SDK初始化（启动后台服务，若已经存在用户登录信息，SDK 将完成自动登录）
        NIMClient.init(app, null, NimSDKOptionConfig.getSDKOptions(app));

    }


    /**
     * 应用启动逻辑初始化
     */
    public static void init2(Application app) {
        // 初始化UIKit模块
        initUIKit(app);

        // 初始化消息提醒管理
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        NIMInitManager.getInstance().init(true);
    }

    /**
     * 初始化UIKit模块
     */
    private static void initUIKit(Application app) {
        // 初始化
        NimUIKit.init(app, buildUIKitOptions(app));
    }

    /**
     * UIKit keeps images, audio and logs under the SDK cache directory plus "/app".
     */
    private static UIKitOptions buildUIKitOptions(Application app) {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(app) + "/" + "app";
        return options;
    }

}
