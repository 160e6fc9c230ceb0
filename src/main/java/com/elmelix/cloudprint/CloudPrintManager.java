/*
 * Static entry point to cloud printing. init validates the config, refuses a second
 * initialization, pushes the debug flag, print service and logger into the InnerCloudPrintManager
 * singleton and then hands off the actual initialization. The update and listener methods forward
 * to UpdateSingleManager, taking the sysCode from InitConfig unless a sysCode is passed in.
 * getCommandContentsNew needs a completed init: it records the sysCode, subscribes to
 * CloudPrintService and reports the command list or the error to the callback.
 */
package com.elmelix.cloudprint;

import com.elmelix.common.data.DataProvider;
import com.elmelix.lib.cloudprint.listener.GetCommandListener;
import com.elmelix.log.PrintLogger;
import com.elmelix.update.UpdateSingleManager;
import com.elmelix.update.listener.ResUpdateListener;
import com.elmelix.update.listener.TemplateUpdateListener;
import com.elmelix.utils.CloudPrintUtils;
import com.elmelix.utils.PramsChecker;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 云打印对外入口：初始化、模板更新、获取打印指令
 */
public class CloudPrintManager {
    private static final String TAG = "CloudPrintManager-";

    public interface CloudPrintInitListener {
        void onInitSuccess();

        //初始化失败监听
        void onInitFail(String errorString);
    }

    public static void init(CloudPrintConfig config, final CloudPrintInitListener listener) {
        PramsChecker.checkPrams(config.getAppContext(), config.getSysCode(), config.getAppKey());
        // A repeat call reports failure through the listener and returns without changing the
        // existing setup, so listener must not be null.
        if (InnerCloudPrintManager.getInstance().isInit()) {
            listener.onInitFail("已经初始化过了，请勿重复初始化");
            PrintLogger.e("已经初始化过了，请勿重复初始化");
            return;
        }
        InnerCloudPrintManager.getInstance().setDebug(config.isDebug());
        InnerCloudPrintManager.getInstance().setPrintService(config.getCloudPrintService());
        // 日志打印处理
        PrintLogger.setLoggerProvider(() -> config.getLogger());
        // The listener is handed on here, so any outcome after this point is reported from
        // InnerCloudPrintManager rather than from this method.
        InnerCloudPrintManager.getInstance().init(config.getAppContext(), config.getSysCode(),
                config.getAppKey(), config.getSecretKey(), config.getCachePath(), listener);
    }


    /**
     * 初始化其他业务系统
     *
     * @param sysCode 设置 sysCode
     */
    public static void otherSysInit(String sysCode, String appKey, String secretKey) {
        InnerCloudPrintManager.getInstance().initOtherSystem(sysCode, appKey, secretKey);
    }


    public static void setTemplateUpdateListener(final TemplateUpdateListener listener) {
        // This overload and the others without a sysCode read InitConfig.getSysCode() at the time
        // of the call.
        UpdateSingleManager.getInstance().setTemplateUpdateListener(listener, InitConfig.getSysCode());
    }

    public static void setResUpdateListener(ResUpdateListener resUpdateListener) {
        UpdateSingleManager.getInstance().setResUpdateListener(resUpdateListener, InitConfig.getSysCode());
    }

    public static void setTemplateUpdateListener(final TemplateUpdateListener listener, String sysCode) {
        UpdateSingleManager.getInstance().setTemplateUpdateListener(listener, sysCode);
    }

    public static void setResUpdateListener(ResUpdateListener resUpdateListener, String sysCode) {
        UpdateSingleManager.getInstance().setResUpdateListener(resUpdateListener, sysCode);
    }

    public static void update(String appVersion) {
        UpdateSingleManager.getInstance().update(appVersion, InitConfig.getSysCode());
    }

    /**
     * 此接口用于主动更新模板
     *
     * @param appVersion appVersion
     * @param sysCode    sysCode
     */
    public static void update(String appVersion, String sysCode) {
        UpdateSingleManager.getInstance().update(appVersion, sysCode);
    }


    public static void getCommandContentsNew(String bizData, final GetCommandListener callBack) {
        getCommandContentsNew(InitConfig.getSysCode(),bizData,callBack);
    }

    public static void getCommandContentsNew(String sysCode,String bizData, final GetCommandListener callBack) {
        // The sysCode is stored before the init check, so even a rejected request changes it. It
        // is a shared static that CloudPrintService reads again in its tracking thread after the
        // commands are built.
        MemorySysCode.setSysCode(sysCode);
        if (!InnerCloudPrintManager.getInstance().isInit()) {
            // "-1" is the code used for a request made before initialization.
            callBack.onFailed("-1", "使用前请先完成初始化，如果初始化失败，请检查错误原因");
            return;
        }

        // Taken at call time, so the logged total includes queueing on the io thread as well as
        // parsing and conversion.
        final long startTime = System.currentTimeMillis();
        // The returned Observable does its work on the io scheduler and delivers on the main
        // thread, so both consumers below run on the main thread.
        CloudPrintService.getCommandContentsNew(bizData, new DataProvider())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> commandList) throws Exception {
                        PrintLogger.d(TAG + "[total cost]interval = " + (System.currentTimeMillis() - startTime)
                                + " ms");
                        callBack.onSuccess(commandList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PrintLogger.d(TAG + "[getPrintCommands onError]");
                        // The localized message is used as both the error code and the error text.
                        callBack.onFailed(throwable.getLocalizedMessage(), throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 获取系统语言
     * @return
     */
    public static String getSystemLanguage() {
        return CloudPrintUtils.getLanguage();
    }
}
