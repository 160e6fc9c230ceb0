/*
 * Makes sure the voice-assist plugin is downloaded before use. loadPlugin() looks up the plugin's
 * server configuration and returns at once when it is missing or already installed. Otherwise it
 * starts a download and blocks the calling thread on a latch until the update listener reports
 * completion or error. The outcome comes back as a PluginLoadResult, where a code of 0 means
 * success.
 */
package com.elmelix.assist.entry;

import com.elmelix.assist.log.SFAssistLogger;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.sf.asr.ErrorConfig;

import java.util.concurrent.CountDownLatch;

public class FYAssistPluginManager {
    private static final String TAG = "FYAssistPluginManager-";


    public static FYAssistPluginManager getInstance() {
        return FYAssistPluginManagerHolder.INSTANCE;
    }

    private static class FYAssistPluginManagerHolder {
        private static final FYAssistPluginManager INSTANCE = new FYAssistPluginManager();
    }

    private FYAssistPluginManager() {

    }


    public PluginLoadResult loadPlugin() {
        PluginExtra voiceAssistPlugin = PluginExtraManager.getInstance().getPluginInfoBeanForName("FengYuanVoiceAssist");
        if (voiceAssistPlugin == null) {
            SFAssistLogger.e("未查询到后台插件配置.");
            return new PluginLoadResult(ErrorConfig.Code.PLUGIN_NOT_PUBLISH, "插件未发布");
        }

        PluginExtra.PluginState pluginState = voiceAssistPlugin.getPluginState();
        SFAssistLogger.e(TAG + "开始下载插件，插件状态：" + pluginState.name());
        if (pluginState == PluginExtra.PluginState.INSTALLED) {
            return new PluginLoadResult(ErrorConfig.Code.PLUGIN_YET_INSTALLED, "插件已安装");
        }

        // Starts out as the "disabled" result and the callbacks overwrite it, so if the wait is
        // interrupted before either callback fires, this initial code is returned.
        PluginLoadResult loadResult = new PluginLoadResult(ErrorConfig.Code.PLUGIN_DISABLE, "插件不可用");
        // A latch of one: whichever of onComplete or onError fires first releases the waiting
        // caller.
        CountDownLatch mLock = new CountDownLatch(1);
        voiceAssistPlugin.registerUpdateListener(new PluginExtra.PluginUpdateListener() {
            @Override
            public void onProgressChange(int progress) {
                // Logs only at multiples of 10 percent, e.g. 0, 10, 20, which keeps the log short.
                if (progress % 10 == 0) {
                    SFAssistLogger.d(TAG + "插件下载进度：" + progress);
                }
            }

            @Override
            public void onComplete(boolean silentUpdate) {
                SFAssistLogger.d(TAG + "插件下载安装成功.");
                loadResult.reset(0, "插件安装成功.");
                mLock.countDown();
            }

            @Override
            public void onError() {
                SFAssistLogger.d(TAG + "插件下载安装失败.");
                loadResult.reset(ErrorConfig.Code.PLUGIN_DOWNLOAD_FAIL, "插件下载失败");
                mLock.countDown();
            }
        });

        voiceAssistPlugin.downloadPlugin();
        SFAssistLogger.d(TAG + "开始下载语音助手插件.");

        try {
            mLock.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The listener is removed after the wait, so later plugin updates no longer touch this
        // result.
        voiceAssistPlugin.unregisterUpdateListener();

        return loadResult;
    }


    /**
     * Mutable so the download callbacks can update the result that the caller is waiting on.
     */
    public static class PluginLoadResult {
        public int code;
        public String msg;

        public PluginLoadResult(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public void reset(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public boolean isSuccess() {
            return code == 0;
        }
    }


}
