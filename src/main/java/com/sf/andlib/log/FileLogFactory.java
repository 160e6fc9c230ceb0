/*
 * Builds and caches one FileLog per tag, all writing under a single log root directory, and keeps
 * the defaults those logs start with. initLogFactory must run first: it creates the singleton,
 * stores the application context and resolves the root, and every static setter, get and
 * getDebugLoger dereference that singleton. The setters only change factory fields. get copies
 * those fields into a FileLog only when it first creates one for a tag, so settings should be made
 * before the tags they are meant to affect are requested. clearFileLogs deletes log directories on
 * disk, and finalWriteAll asks each cached FileLog to flush.
 */
package com.sf.andlib.log;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sf.andlib.log.security.IEncrypter;
import com.sf.andlib.log.security.NoEncrypter;
import com.sf.andlib.log.util.HelpUtil;
import com.sf.sdk.check.CommonCoder;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件日志工厂
 * <br/>
 */
public class FileLogFactory {
    /** 日志根目录 */
    private static final String LOG_RELATIVE_PATH = "log";
    private static final String TAG = "FileLogFactory";
    /** 实例 */
    private static FileLogFactory sInstance;
    /** 上下文 */
    public static Context sContext;

    /** 缓存日志，日志名称TAG: 日志对象 */
    public Map<String, FileLog> cached = new ConcurrentHashMap<String, FileLog>();
    /** 缓存实际占用空间 */
    private int bufferFileSize = 1048576;
    /** 日志保存天数 */
    private int existDays = 7;
    /** 是否将日志写入文件 */
    private boolean isLog2File = true;
    /** 所有FileLog最小的日志等级, 所有实例的最小级别 */
    private int minLevel = 0;
    /** 文件缓冲池中最大缓冲数量（时），0时表示没有缓冲直接保存，默认20条 */
    private int batchSize = 20;
    /** 磁盘剩余空间 */
    private long freeSize = 50 * 1024 * 1024;
    /** 绝对路径 */
    private String absolutePath;
    /** 调试用 */
    private DebugLoger debugLoger;
    /**加密接口*/
    private IEncrypter encryter;

    /**
     * Private, so the only instance is the one created inside initLogFactory.
     */
    private FileLogFactory() {
    }

    /**
     * 初始化日志工厂，使用appCode
     * @param debugAble 是否调试模式
     * @param context 上文
     * @param isMarmSit 是否是sit环境
     * @param marmAppCode appCode
     * @param marmAppSecurityKey 安全密钥
     */
    public static void initLogFactory(boolean debugAble, Context context, boolean isMarmSit, String marmAppCode,
            String marmAppSecurityKey) {
        // The application context and credentials go to the external check together with two fixed
        // strings. A false result throws a RuntimeException before any factory state is set.
        boolean isSuccess = CommonCoder.localCheck(context.getApplicationContext(), isMarmSit, marmAppCode,
                marmAppSecurityKey, "2.0.0.9-01252511", "sf-log-sdk");
        if (!isSuccess) {
            throw new RuntimeException("appKey is invalid");
        }
        // The plain initializer runs only after the check passes, so a failed check leaves
        // sInstance unset.
        initLogFactory(debugAble, context);
    }


    /**
     * 初始化日志，无appKey的方式
     * @param debugAble 是否调试模式
     * @param context
     */
    @Deprecated
    public static void initLogFactory(boolean debugAble, Context context) {
        // Double-checked locking: the outer test skips the lock once an instance exists, and the
        // inner test stops two racing threads from both creating one. Later calls, even with a
        // different debugAble, change nothing.
        if (sInstance == null) {
            synchronized (FileLogFactory.class) {
                if (sInstance == null) {
                    // The context must be stored before buildAbsolutePath runs, because that
                    // method reads sContext for the package name and the cache directory.
                    sContext = context.getApplicationContext();
                    sInstance = new FileLogFactory();
                    sInstance.buildAbsolutePath();
                    sInstance.debugLoger = new DebugLoger(debugAble);
                    getDebugLoger().d(TAG, "FileLogFactory初始化!");
                }
            }
        }
    }

    /**
     * 设置加密接口
     * @param encryter
     * @return
     */
    public static FileLogFactory setEncryter(IEncrypter encryter){
        // Needs initLogFactory to have run first. It returns the singleton so calls can be
        // chained, as with setBatchSize and setExsitDay.
        sInstance.encryter = encryter;
        return sInstance;
    }

    /**
     * 获取进程名
     * @param context
     * @return
     */
    public static String processName(Context context) {
        try {
            String processName = "";
            // Matches this process's pid against the running app processes. If none matches, the
            // name stays empty. Any exception, for instance from a null process list, is logged
            // and also yields an empty string.
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }

            return processName;
        } catch (Exception e) {
            getDebugLoger().e(TAG, "processName", e);
        }

        return "";
    }

    /**
     * 设置是否将日志写入文件
     * @param _isLog2File 默认开启
     * */
    public static void setLog2File(boolean _isLog2File) {
        sInstance.isLog2File = _isLog2File;
    }


    /**
     * 设置FileLog所有实例的磁盘剩余空间
     * @param freeSize 磁盘剩余空间
     */
    public static void setFreeSize(long freeSize) {
        // Stored only on the factory, and get passes it to each FileLog it creates afterwards. The
        // default is 50 * 1024 * 1024 = 52,428,800.
        sInstance.freeSize = freeSize;
    }

    /**
     * 设置FileLog所有实例的最低日志等级。如果一个日志输入等级比设置的还低，就不会被持久化了
     * @param _minLevel 日志等级
     */
    public static void setMinLevel(int _minLevel) {
        // Like the other setters, this does not update FileLogs already in the cache. Only logs
        // that get builds later receive the new level.
        sInstance.minLevel = _minLevel;
    }

    /**
     * 文件缓冲池中最大缓冲数量（时），0时表示没有缓冲直接保存，默认20条
     * @param _buffSize 文件缓冲池中最大缓冲数量（时）
     */
    public static FileLogFactory setBatchSize(int _buffSize) {
        // Zero means entries are written without buffering. The value reaches only FileLogs
        // created after this call.
        sInstance.batchSize = _buffSize;
        return sInstance;
    }

    public static FileLogFactory setExsitDay(int existDays){
        // Sets the retention days passed to the FileLog constructor, 7 by default. Only logs
        // created after this call receive the new value.
        sInstance.existDays = existDays;
        return sInstance;
    }

    /** 创建绝对路径 */
    private void buildAbsolutePath() {
        // With external storage mounted, logs go to <external root>/<fixed folder>/<package
        // name>/log; otherwise they go to <cache dir>/log. absolutePath is recorded whether or not
        // mkdirs succeeds.
        String state = Environment.getExternalStorageState();
        File path;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // 根目录 + 日志相对路径
            path = new File(Environment.getExternalStorageDirectory(),
                    "sf-express" + File.separator + sContext.getPackageName() + File.separator + LOG_RELATIVE_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
        } else {
            path = new File(sContext.getCacheDir(), LOG_RELATIVE_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
        }
        this.absolutePath = path.getAbsolutePath();
    }

    /** 获取调试日志对象，未设置时创建不打印的实例 */
    public static DebugLoger getDebugLoger() {
        // Lazily creates a non-printing logger if none was set, but still requires sInstance to
        // exist.
        if (sInstance.debugLoger == null) {
            sInstance.debugLoger = new DebugLoger(false);
        }
        return sInstance.debugLoger;
    }

    /**
     * 获取指定日志打印对象
     * @param tag 日志名称
     * @return 日志对象
     */
    public static synchronized FileLog get(String tag) {

        // Synchronized so that two threads asking for a new tag cannot both build a FileLog; the
        // first instance is cached and returned to later callers. Example: get("net") creates a
        // FileLog at absolutePath + "/net" with a bufferFileSize of 1,048,576 and an existDays of
        // 7. It also receives the current log2File, level, batch and free-size settings.
        FileLog log = sInstance.cached.get(tag);
        if (log == null) {
            getDebugLoger().d(TAG, "新建FileLog日志:" + tag + "; existDays=" + sInstance.existDays);
            String log_tag = tag;
            String log_relativePath = sInstance.absolutePath + File.separator + tag;

            log = new FileLog(log_tag, log_relativePath, sInstance.bufferFileSize, sInstance.existDays);
            log.setLog2File(sInstance.isLog2File);
            log.setMinLevel(sInstance.minLevel);
            log.setBatchSize(sInstance.batchSize);
            log.setFreeSize(sInstance.freeSize);

            sInstance.cached.put(tag, log);
        }
        return log;
    }

    /**
     * 清除日志文件
     * @param tag 日志名称，为空时，清除所有日志文件
     * */
    public static void clearFileLogs(String tag) {
        if (sInstance == null) {
            return;
        }
        // Both roots are cleared because buildAbsolutePath chose one of them depending on whether
        // storage was mounted. A non-empty tag narrows each root to that tag's subdirectory, while
        // an empty or null tag targets the whole log root. Example: tag "net" targets <cache
        // dir>/log/net and absolutePath/net.
        String[] logDirs = new String[2];
        if (!TextUtils.isEmpty(tag)) {
            logDirs[0] = sContext.getCacheDir().getAbsolutePath() + File.separator + LOG_RELATIVE_PATH + File.separator + tag;
            logDirs[1] = sInstance.absolutePath + File.separator + tag;
        } else {
            logDirs[0] = sContext.getCacheDir().getAbsolutePath() + File.separator + LOG_RELATIVE_PATH;
            logDirs[1] = sInstance.absolutePath;
        }
        for (String logDir : logDirs) {
            if (logDir == null) {
                continue;
            }
            File file = new File(logDir);
            if (file.exists()) {
                HelpUtil.delete(file, false);
            }
        }

    }

    /**
     * 最后清空所有缓存到磁盘
     * */
    public static void finalWriteAll() {
        // Does nothing before initialization. Otherwise it flushes each cached FileLog in turn and
        // logs the elapsed milliseconds.
        if (sInstance == null) {
            return;
        }
        getDebugLoger().i("fan-final", "最后清空日志");
        long time = System.currentTimeMillis();
        for (FileLog log : sInstance.cached.values()) {
            log.finalWriteAll();
        }
        getDebugLoger().i("fan-final", "最后清空日志耗时：" + (System.currentTimeMillis() - time));
    }

    public static IEncrypter getEncryter(){
        // Falls back to NoEncrypter.getDefault() when no encrypter has been set, which keeps
        // setEncryter optional.
        return sInstance.encryter != null ? sInstance.encryter : NoEncrypter.getDefault();
    }
}
