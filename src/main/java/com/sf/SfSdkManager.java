/*
 * Singleton entry point that sets up logging, the TCP push channel and, optionally, keep-alive,
 * but only in the app's main process. The static openXlog and refreshXlog load the native log
 * libraries and open an appender. Its file sits under external storage at a path built from the
 * package and a file name, and its tag comes from the process name. Below Android 11 both return
 * early unless storage permission is granted. openXlog only updates the console flag once logging
 * is loaded, while refreshXlog closes the current appender and opens a new one.
 */
package com.sf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.sf.mars.xlog.SfLog;
import com.sf.mars.xlog.SfXlog;
import com.sf.network.info.ProcessInfo;
import com.sf.network.tcp.TcpManager;
import com.sf.pushkeepalive.KeepAliveManager;

import java.util.List;

/**
 * 通过该类对不同的推送通道进行管理；
 */
public final class SfSdkManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile SfSdkManager sInstance;

    private SfSdkManager() {

    }

    public static SfSdkManager getInstance() {
        if (null == sInstance) {
            synchronized (SfSdkManager.class) {
                if (null == sInstance) {
                    sInstance = new SfSdkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化保活、推送等功能；
     */
    public void init(Context context, SfInitConfig config) {
        // A null context or config silently skips initialization.
        if (context == null || config == null) {
            return;
        }

        String process = ProcessInfo.getProcessName(context, android.os.Process.myPid());
        // The main process is the one whose name equals the package name; secondary processes such
        // as "pkg:push" do nothing.
        boolean isMainProcess = process != null && process.equals(context.getPackageName());
        //仅主进程初始化；
        if (isMainProcess) {

            //初始化XLog
            openXlog(context, config.showlog, "app");
            initPushServer(context.getApplicationContext(), config);
            if (config.isKeepAlive) {
                // Keep-alive starts only when the config asks for it, which is the Builder's
                // default.
                KeepAliveManager.init(context, config.isPushServiceCanExit);
            }
        }
    }

    /**
     * 初始化通知通道；
     */
    private void initPushServer(Context context, SfInitConfig config) {
        Context appContext = context.getApplicationContext();
        // tcp
        TcpManager.getInstance().initTcpChannel(appContext, config);
    }

    /**
     * Closes the current appender and reopens logging under a new file name in the same directory.
     * Below Android 11, without storage permission, nothing changes.
     */
    public static void refreshXlog(Context context, String fileName) {

        // On Android 11 and above this always proceeds; below it, missing storage permission
        // leaves the current appender untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !SfSdkManager.checkReadWritePermission(context.getApplicationContext())) {
            return;
        }
        // The current appender is closed before a new one is opened under the new file name.
        SfLog.appenderClose();
        // Repeated System.loadLibrary calls for an already loaded library are ignored, so
        // reloading here is harmless.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("sfpushxlog");
        Context appContext = context.getApplicationContext();
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        int pid = android.os.Process.myPid();
        for (RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        // If this process is not in the list, it returns without reopening, leaving no file
        // appender open.
        if (processName == null) {
            return;
        }
        //这里采用包名
        String storagePath;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // String concatenation turns the app-specific external files directory into its path.
            storagePath = "" + context.getExternalFilesDir("");
        } else {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // For example, fileName "app" gives storagePath + "/sf-express/" + package +
        // "/log/app-xlog".
        final String logPath = storagePath + "/sf-express/" + context.getPackageName() + "/log/" + fileName + "-xlog";
        // The main process gets "MarsSample"; a process named "com.example:push" gets
        // "MarsSample_push".
        String tag = !processName.contains(":") ? "MarsSample" : "MarsSample_" + processName.substring(processName.indexOf(":") + 1);
        SfXlog.appenderOpen(0, 0, "", logPath, tag, "");
        SfLog.setLogImp(new SfXlog());
    }

    /**
     * Synchronized so two threads cannot both load the libraries and open an appender.
     */
    public synchronized static void openXlog(Context context, boolean level, String fileName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !SfSdkManager.checkReadWritePermission(context.getApplicationContext())) {
            return;
        }

        // Once logging is loaded, only the console flag changes; fileName is ignored.
        if (SfLog.isLoad()) {
            SfXlog.setConsoleLogOpen(level);
            return;
        }
        System.loadLibrary("stlport_shared");
        System.loadLibrary("sfpushxlog");

        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() != null) {
            List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        } else {
            // With no process list, a fixed name without a colon is used, so the tag becomes
            // "MarsSample".
            processName = "com.sf.sdk";
        }
        if (processName == null) {
            return;
        }

        String storagePath;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storagePath = "" + context.getExternalFilesDir("");
        } else {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        final String logPath = storagePath + "/sf-express/" + context.getPackageName() + "/log/" + fileName + "-xlog";
        String tag = !processName.contains(":") ? "MarsSample" : "MarsSample_" + processName.substring(processName.indexOf(":") + 1);
        SfXlog.setConsoleLogOpen(level);
        SfXlog.appenderOpen(0, 0, "", logPath, tag, "");
        SfLog.setLogImp(new SfXlog());
    }

    /**
     * From Android 11 this requires all-files access; on Android 6 to 10 it requires both storage
     * runtime permissions; below 6 it returns true because those permissions are granted at
     * install.
     */
    public static boolean checkReadWritePermission(Context context) {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hasPermission = Environment.isExternalStorageManager();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        }
        return hasPermission;
    }

}
