/*
 * Starts the app process and wires its parts together. attachBaseContext runs first: it installs
 * MultiDex and, in debug builds, xCrash. onCreate then sets up toasts, file logging, shared
 * resources, trace logging, system broadcast receivers and the first chat stage in every process
 * that creates this Application. Only when the current process name equals the package name does
 * it go on to user and CAS services, native pages, the startup task flow, crash reporting,
 * foreground/background listeners, Bluetooth logging, a connectivity receiver, a network test
 * service, push and cloud print. createConfig and createCallbacks give RePlugin its settings and
 * the nested callback classes, and LogImpl and BridgeImpl are installed into SfLog so React Native
 * log lines and bridge messages reach file logging and event tracking.
 */
package com.elmelix.next;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.efs.sdk.launch.LaunchManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.SfLog;
import com.facebook.soloader.SoLoader;
import com.qihoo360.replugin.RePluginApplication;
import com.qihoo360.replugin.RePluginCallbacks;
import com.qihoo360.replugin.RePluginConfig;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.model.PluginInfo;
import com.sf.SfInitConfig;
import com.sf.SfSdkManager;
import com.sf.andlib.log.FileLogFactory;
import com.sf.andlib.log.security.GzipEncrypter;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;
import com.sf.pr.core.component.SFPR;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.sflog.FLogFactory;
import com.elmelix.bluetooth.utils.PrinterBlueLog;
import com.elmelix.cloudprint.CloudPrinterManager;
import com.elmelix.next.core.NetworkInit;
import com.elmelix.next.core.rn.CustomReactNativeHost;
import com.elmelix.next.receiver.SfGatherReceiver;
import com.elmelix.next.test.TestReceiver;
import com.elmelix.next.utils.CrashHandler;
import com.elmelix.next.utils.MainUtils;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.log.ILogPrint;
import com.elmelix.scene.SceneState;
import com.elmelix.sfchat.manager.SfChatManager;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.BaseProvider;
import com.elmelix.unite.business.base.net.badnet.BadNetReceiver;
import com.elmelix.unite.business.user.IUserInfo;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskExecuteManager;
import com.elmelix.unite.comui.res.CommonResManager;
import com.elmelix.unite.comui.res.CommonResProvider;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.widget.dialog.CommonLoadingDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.eventtrack.SfEventTrackHelp;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.message.msghandle.PushMessageInterceptor;
import com.elmelix.unite.digitalplatform.module.async.NetTestService;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.rim.module.bean.RNBridgeBean;
import com.elmelix.unite.digitalplatform.test.anr.AnrMonitor;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.nativepage.NativePageManager;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.user.cas.CasService;
import com.elmelix.user.UserService;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.GsonUtils;
import com.elmelix.utils.PhoneStateManager;
import com.elmelix.utils.ScreenReceiver;
import com.elmelix.utils.UserPresentReceiver;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import xcrash.XCrash;

/**
 * Host application for RePlugin plugins and React Native. The ReactApplication contract is met by
 * returning the one host built together with this instance.
 */
public class MainApplication extends RePluginApplication implements ReactApplication {
    /**
     * Built once per Application instance, at construction and so before onCreate, and returned
     * unchanged by every getReactNativeHost call.
     */
    private final CustomReactNativeHost mReactNativeHost =
            new CustomReactNativeHost(this);

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        // The RePluginApplication superclass runs its own startup before any host initialization
        // below.
        super.onCreate();
        // Opens a launch-cost trace stamped with the current wall-clock time.
        LaunchManager.onTraceBegin(this, "LoginCostTime", System.currentTimeMillis());
        SoLoader.init(this, false);
        ToastUtil.init(this);
        // File logging is set up early so the steps after it can already write logs; this call
        // also assigns SfLog's log and bridge hooks.
        initFileLog(this);
        initCommonRes();
        // These three SFPR switches are turned on unconditionally, not only when
        // AppInfoUtil.isDebug() is true.
        SFPR.enableVerboseLog(true);
        SFPR.enableDebug(true);
        SFPR.enableRemotePR(true);
        //轨迹Log sit tag
        SfAppTraceSDK.sitEnv(AppInfoUtil.isDebug());
        //轨迹Log debug
        SfAppTraceSDK.setDebug(AppInfoUtil.isDebug());
        Log.e("mmc", "MainApplication  debug = " + AppInfoUtil.isDebug());
        SfAppTraceSDK.init(this);
        // Used below to tell the main process apart from the others; everything above this point
        // runs in each process that creates this Application.
        String currentProcessName = MainUtils.getCurrentProcessName(this);

        // Later code reads the context back through AppContext.getAppContext(), as initUmeng does,
        // so this injection must come before those calls.
        AppContext.injectContext(this);
        registerSysBroadcastReceiver();
        SfChatManager.getInstance().init1(this);

        // Main-process-only block: a process whose name differs from the package name skips all of
        // this, so these services, receivers and listeners are set up once.
        if (getPackageName().equals(currentProcessName)) {
            CasService.initCasV2(this);
            UserService.getInstance().init();
            RNLogUtils.setBundleMonitor(0);
            initNativePages();
            //仅测试环境开启AnrMonitor
            if (AppInfoUtil.isDebug()) {
                AnrMonitor.start();
            }
            // Hands the startup task list, currently a single NetworkInit, to the scheduler as a
            // flow.
            TaskExecuteManager.getInstance().flowableTask(getApplicationInit());
            initCrashReport();
            SoLoader.init(this, false);
            MPReactNativeInstanceManager.getInstance().init(this);
            // Foreground/background changes are passed on to AppMonitor, event tracking and scene
            // state. On foreground the push interceptor also gets the current activity, so it can
            // show a pending tip dialog over it.
            ActivityLifeManager.getInstance().setAppStatusListener(new ActivityLifeManager.AppStatusListener() {
                @Override
                public void goForeground() {
                    AppMonitor.checkAppStatus(false);
                    SfEventTrackHelp.getInstance().setBackground(false);
                    SceneState.getInstance().onBackground(false);

                    PushMessageInterceptor.xiaoMiFengInterceptor.mayShowTipDialog(ActivityLifeManager.getInstance().getActivity());
                }

                @Override
                public void goBackgroud() {
                    AppMonitor.recordCurrentTime();
                    SfEventTrackHelp.getInstance().setBackground(true);
                    SceneState.getInstance().onBackground(true);
                }
            });
            // The listener is set before ActivityLifeManager is registered for lifecycle
            // callbacks, so it is already in place when the first activity event arrives.
            registerActivityLifecycleCallbacks(ActivityLifeManager.getInstance());

            BluetoothManager.getInstance().init(this);
            // Routes Bluetooth printer logs to PrinterBlueLog. e(Throwable) logs only the
            // exception message, and the two-argument e writes logInfo to DigitalplatformLogUtils
            // instead.
            BluetoothManager.getInstance().setLogProxy(new ILogPrint() {
                @Override
                public void v(String logInfo) {
                    PrinterBlueLog.v(logInfo);
                }

                @Override
                public void w(String logInfo) {
                    PrinterBlueLog.w(logInfo);
                }

                @Override
                public void d(String logInfo) {
                    PrinterBlueLog.d(logInfo);
                }

                @Override
                public void e(Throwable e) {
                    PrinterBlueLog.e(e.getMessage());
                }

                @Override
                public void e(String logInfo) {
                    PrinterBlueLog.e(logInfo);
                }

                @Override
                public void e(Throwable e, String logInfo) {
                    DigitalplatformLogUtils.e(logInfo);
                }
            });
            // The employee number is read on each call from the current courier user in
            // UserInfoManager, so it follows the logged-in user instead of a value captured here.
            BaseProvider.getInstance().setUserInfo(new IUserInfo() {
                @Override
                public String getEmpNum() {
                    return UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
                }
            });
            // Registered at runtime with the application context, so this CONNECTIVITY_CHANGE
            // receiver stays active for the life of the process.
            IntentFilter netStateFilter = new IntentFilter();
            netStateFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            BadNetReceiver badNetReceiver = new BadNetReceiver();
            this.registerReceiver(badNetReceiver, netStateFilter);
            // From API 26 a service started from the background must go through
            // startForegroundService, which requires the service to call startForeground soon
            // after. Older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, NetTestService.class));
            } else {
                startService(new Intent(this, NetTestService.class));
            }
            // Second chat stage, main process only, after init1 has run in every process.
            SfChatManager.getInstance().init2(this);

            //鹰眼点位
            SfGatherReceiver.register(MainApplication.this);

            //初始化推送SDK
            initPushSDK();


            //初始化打印组件
            CloudPrinterManager.init(this);
        }

        // Installed in every process. With this no-op handler, RxJava errors that reach no
        // subscriber are dropped instead of going to the thread's uncaught exception handler,
        // which would normally crash the app.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                //忽略未被处理的RxJava错误
            }
        });

        if (AppInfoUtil.isDebug()) {
            TestReceiver.register(this);
        }
        // Closes the app_onCreate trace point; attachBaseContext brackets its own work with the
        // same call.
        LaunchManager.onTraceApp(this, "app_onCreate", false);
    }

    /**
     * 注册系统级广播监听
     */
    private void registerSysBroadcastReceiver() {
        ScreenReceiver.getInstance().tryToRegister(this);
        UserPresentReceiver.getInstance().tryToRegister(this);
        PhoneStateManager.getInstance().init(this);
    }

    /**
     * 注册可由服务名打开的原生页面（SfMicroAppStarter 按 NativePageManager 的服务 id 查找）
     */
    private void initNativePages() {
        // Each entry maps a service id taken from string resources to a fully qualified activity
        // class name; complete() is called after the last one is added.
        NativePageManager.getInstance().addNativePage(getString(R.string.unite_ghost_my_report), "com.elmelix.unite.feedback.activity.MyReportListActivity");
        NativePageManager.getInstance().addNativePage(getString(R.string.unite_ghost_record_find), "com.elmelix.unite.RecordListActivity");
        NativePageManager.getInstance().addNativePage(getString(R.string.unite_ghost_scan_me_pickup), "com.elmelix.unite.digitalplatform.module.orderqr.ScanMePickupActivity");
        NativePageManager.getInstance().complete();
    }

    private void initCommonRes() {
        CommonResManager.setResProvider(new CommonResProvider() {
            @Override
            public int getLauncherIconResId() {
                // Lets shared UI code show this app's launcher icon without referring to this
                // module's resources itself.
                return R.mipmap.ic_launcher;
            }
        });
    }

    private void initPushSDK() {
        // File logging, shown logs and keep-alive are always on for the push SDK. Only the debug
        // flag follows the build, and the hosts come from HostManagerUtil.
        SfInitConfig initConfig = new SfInitConfig.Builder()
                .builderDebug(AppInfoUtil.isDebug())
                .builderlog2File(true)
                .builderShowlog(true)
                .builderKeepAlive(true)
                .builderHosts(HostManagerUtil.getNewPushHosts())
                .build();
        SfSdkManager.getInstance().init(this, initConfig);
    }

    private void initFileLog(Application application) {
        //FileLog框架初始化
        FileLogFactory.initLogFactory(ManifestUtils.getInstance().IsDebug(application), application);
        // Release builds raise the minimum log level to 1 and encrypt log files with the default
        // GzipEncrypter; debug builds keep the defaults.
        if (!AppInfoUtil.isDebug()) {
            FileLogFactory.setMinLevel(1);
            FileLogFactory.setEncryter(GzipEncrypter.getDefault());
        }
        FileLogFactory.setBatchSize(5); //设置FileLog每次批量默认大小
        FileLogFactory.setExsitDay(14); //默认保存14天
        DigitalplatformLogUtils.initDependency();

        // SfLog's static hooks are assigned here. Each implementation starts its own daemon
        // HandlerThread when it is constructed.
        SfLog.mILogImpl = new LogImpl();
        SfLog.bridgeImpl = new BridgeImpl();
    }

    /**
     * CrashHandler is installed in both build types; only release builds add Umeng crash and
     * analytics reporting on top of it.
     */
    private void initCrashReport() {
        if (AppInfoUtil.isDebug()) {
            CrashHandler.getInstance().initCrashHandlerException(this);
        } else {
            CrashHandler.getInstance().initCrashHandlerException(this);
            initUmeng();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Trace pair around attachBaseContext, which the framework calls before onCreate.
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true);
        super.attachBaseContext(base);
        // MultiDex.install must follow super.attachBaseContext, because it needs the base context.
        // It must also precede any code that loads classes from secondary dex files.
        MultiDex.install(this);
        if (AppInfoUtil.isDebug()) {
            XCrash.InitParameters parameters = new XCrash.InitParameters();
            // Debug builds only: xCrash writes its logs under this path in the external storage
            // directory.
            parameters.setLogDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sf-express/com.elmelix.next.hmt/log/anr");
            XCrash.init(this, parameters);
        }
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false);
    }


    @Override
    protected RePluginConfig createConfig() {
        RePluginConfig c = new RePluginConfig();
        // 允许“插件使用宿主类”
        c.setUseHostClassIfNotFound(true);
        // 关闭插件签名校验
        c.setVerifySign(false);
        // 设置宿主事件回调
        c.setEventCallbacks(new HostEventCallbacks(this));

        // 安装插件时不移动数据文件
        c.setMoveFileWhenInstalling(false);

        // 设置“优化ART下的首次加载速度”
        c.setOptimizeArtLoadDex(true);

        return c;
    }

    @Override
    protected RePluginCallbacks createCallbacks() {
        return new HostCallbacks(this);
    }

    private List<CustomizeTask> getApplicationInit() {
        // Copying into an ArrayList yields a resizable list, unlike the fixed-size list that
        // Arrays.asList returns.
        List<CustomizeTask> mList = Arrays.asList(
                new NetworkInit(MainApplication.this)
        );
        return new ArrayList<>(mList);
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableJavaLog", true); // 是否开启java崩溃日志捕获功能
        bundle.putBoolean("enableNativeLog", false); // 是否开启native崩溃日志捕获功能
        bundle.putBoolean("enableANRLog", true); // 是否开启ANR日志捕获功能
        bundle.putBoolean("enablePaLog", true); // 是否开启pa异常日志捕获功能
        bundle.putBoolean("enableLaunchLog", true); // 是否开启启动日志捕获功能
        bundle.putBoolean("enableUnexpLog", true); // 是否开启unexp日志捕获功能
        bundle.putBoolean("enableMemLog", true); // 是否开启内存日志捕获功能
        UMCrash.initConfig(bundle); // 需要放在UMConfigure.init()前
        String appKey = "YOUR_UMENG_APP_KEY";
        // Uses the context injected into AppContext in onCreate. initCrashReport runs after that
        // injection, so the context is already set here.
        UMConfigure.init(AppContext.getAppContext(), appKey, "Umeng", 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);//支持多进程打点
    }

    /**
     * Joins the toString of each frame, each followed by a newline. Two frames a and b give
     * "a\nb\n", and an empty array gives an empty string.
     */
    private String getStackTrace(StackTraceElement[] stackTraces) {
        StringBuilder sBuilder = new StringBuilder();
        for (StackTraceElement element : stackTraces) {
            sBuilder.append(element);
            sBuilder.append('\n');
        }
        return sBuilder.toString();
    }

    /**
     * RePlugin 宿主事件回调类，可以于此监听插件安装、启动等时机
     */
    private static class HostEventCallbacks extends RePluginEventCallbacks {

        /**
         * One loading dialog is kept across plugin starts. It is created on first need, shown
         * while a plugin loads, then dismissed and cleared when the start completes, so the next
         * load builds a fresh dialog with its own context.
         */
        private CommonLoadingDialog commonLoadingDialog;

        public HostEventCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onInstallPluginFailed(String path, RePluginEventCallbacks.InstallResult code) {
            UpdateModuleLogUtils.d("HostEventCallbacks : onInstallPluginFailed: Failed! path=" + path + "; r=" + code);
            super.onInstallPluginFailed(path, code);
        }

        @Override
        public void onInstallPluginSucceed(PluginInfo info) {
            UpdateModuleLogUtils.d("HostEventCallbacks : onInstallPluginSucceed: name=" + info.getName() + "; version=" + info.getVersion());
            super.onInstallPluginSucceed(info);
        }

        @Override
        public void onStartActivityCompleted(String plugin, String activity, boolean result) {
            super.onStartActivityCompleted(plugin, activity, result);
            if (commonLoadingDialog != null) commonLoadingDialog.dismiss();
            commonLoadingDialog = null;
        }

        @Override
        public void onStartActivityNeedLoad(Context context, Intent intent, String plugin, String activity) {
            super.onStartActivityNeedLoad(context, intent, plugin, activity);
            // An existing dialog is reused if an earlier load has not completed yet, and it is
            // shown again with the same text.
            if (commonLoadingDialog == null) {
                commonLoadingDialog = new CommonLoadingDialog(context);
            }
            commonLoadingDialog.setText("应用正在启动中...");
            commonLoadingDialog.show();
        }
    }

    /**
     * When an activity is requested from a plugin that does not exist, shows a long toast naming
     * the plugin, then returns RePlugin's default result.
     */
    private class HostCallbacks extends RePluginCallbacks {

        public HostCallbacks(Context context) {
            super(context);
        }

        @Override
        public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent
                intent, int process) {
            String msg = context.getResources().getString(R.string.toast_wait_plugin_prepare, plugin);
            ToastUtil.showLong(msg);
            return super.onPluginNotExistsForActivity(context, plugin, intent, process);
        }
    }

    /**
     * Writes each SfLog line at debug level through FLogFactory on its own daemon HandlerThread.
     * Callers return at once, and the lines are written in the order they were posted.
     */
    class LogImpl implements SfLog.ILogImpl {
        Handler mHandler;

        public LogImpl() {
            HandlerThread handlerThread = new HandlerThread("JSI-PushLog-Handler-Thread");
            handlerThread.setDaemon(true);
            handlerThread.start();
            mHandler = new Handler(handlerThread.getLooper());
        }

        @Override
        public void impl(final String dir, final String log) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    FLogFactory.d(dir, log);
                }
            });
        }
    }

    /**
     * Parses each React Native bridge message from JSON into an RNBridgeBean. Only messages marked
     * as SF points are forwarded to SfGatherHelper.trackEvent, with args1 to args3 as event id,
     * page name and page class, and the content parsed into a string map.
     */
    class BridgeImpl implements SfLog.IBridgeImpl {
        Handler mHandler;

        public BridgeImpl() {
            HandlerThread handlerThread = new HandlerThread("JSI-Bridge-Handler-Thread");
            handlerThread.setDaemon(true);
            handlerThread.start();
            mHandler = new Handler(handlerThread.getLooper());
        }

        @Override
        public void receiveMsgFromRN(String msg) {
            // Any parse or tracking exception is caught here and logged, so a malformed message
            // never propagates back to the bridge caller.
            try {
                RNBridgeBean rnBridgeBean = GsonUtils.json2Bean(msg, RNBridgeBean.class);
                if (rnBridgeBean.isSFPoint()) {
                    String eventId = rnBridgeBean.getArgs1();
                    String pageName = rnBridgeBean.getArgs2();
                    String pageClazz = rnBridgeBean.getArgs3();
                    Map map = GsonUtils.jsonToStringHashMap(rnBridgeBean.getContent());
                    SfGatherHelper.getInstance().trackEvent(eventId, pageName, pageClazz, map);
                }
            } catch (Exception e) {
                Log.e("mmc", "MainApplication  receiveMsgFromRN = " + e.getMessage());
            }
        }
    }


}
