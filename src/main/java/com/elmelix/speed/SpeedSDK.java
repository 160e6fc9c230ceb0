/*
 * Static entry points that forward to the SpeedDetectorManager singleton; every method except
 * setLogImpl is synchronized on SpeedSDK, so those calls run one at a time. Call init before
 * updateConfig, which starts or resumes detection, while destroy ends detection and drops
 * listeners until the next init.
 */
package com.elmelix.speed;

import android.content.Context;

import com.elmelix.speed.log.ILog;
import com.elmelix.speed.log.LogProvider;

public class SpeedSDK {
    public synchronized static void init(Context context) {
        SpeedDetectorManager.getInstance().init(context);
    }


    public static void setLogImpl(ILog log) {
        LogProvider.setLogImpl(log);
    }

    /**
     * 更新SDK配置
     */
    public synchronized static void updateConfig() {
        SpeedDetectorManager.getInstance().updateConfig();
    }

    /**
     * 停止SDK监听
     */
    public synchronized static void stop() {
        SpeedDetectorManager.getInstance().stop();
    }

    /**
     * 销毁SDK
     */
    public synchronized static void destroy() {
        SpeedDetectorManager.getInstance().destroy();
    }

    public synchronized static void addListener(SpeedDetectorListener listener){
        SpeedDetectorManager.getInstance().addListener(listener);
    }

    public synchronized static void removeListener(SpeedDetectorListener listener) {
        SpeedDetectorManager.getInstance().removeListener(listener);
    }
}
