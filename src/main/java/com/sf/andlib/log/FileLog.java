/*
 * Buffers formatted log lines in a bounded in-memory queue and appends them in batches to
 * time-named files under one directory, while also echoing each line to the debug logger. Each
 * public level method goes through recodeStyleLogMsg, which filters by level, builds the line with
 * buildMessage and enqueues it. When a batch fills or too long has passed since the last write,
 * the single-thread executor runs this object, whose run drains the queue into writeToFile.
 * writeToFile picks or creates the current file with createLogFile, encrypts each line through the
 * factory's encrypter, and writes it through the shared ByteBuffer. Cleanup of old files is posted
 * to ClearOlderFileRunner on start-up, on a timer, on low space and on a full-device error, and
 * flush lets callers drain the queue on their own thread.
 */
package com.sf.andlib.log;

import android.text.TextUtils;

import com.sf.andlib.log.util.CheckUtil;
import com.sf.andlib.log.util.HelpUtil;
import com.sf.network.http.utils.IoUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable so that the same instance can be handed to its own executor; run is the only work that
 * executor ever receives.
 */
public class FileLog implements Runnable {

    private static final String DEFAULT_LOG_FORMAT = "[%s] %s[%d]: %s";
    /**
     * Milliseconds since lastWriteTime after which the next enqueued message forces a write even
     * when the batch is not full.
     */
    private static final int WRITE_TIMEOUT = 1000 * 60 * 30; // 30分钟
    /**
     * Fixed index into the stack trace array taken by buildMessage to find the reported line
     * number.
     */
    private static final int TRACE_LINE = 6; // 哪一层的堆栈作为记录的参考
    /**
     * The date prefix has no year; getTimeInLog parses exactly this many leading characters of a
     * queued line back into a time.
     */
    private static final String LOG_DATE = "MM-dd HH:mm:ss_SSS";
    public static final String LINE_SEP = System.getProperty("line.separator");
    public String TAG = "FileLog"; // 定义log的标示(可以根据自己的项目限定规则)
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    /**
     * Compared in bytes with the directory's free space in checkForClear; below it a space cleanup
     * is posted.
     */
    public static final long FREE_SIZE = 50 * 1024 * 1024; // 可用空间50MB
    public static final int BATCHSIZE = 20;
    /**
     * Each log file is named from the time its first message was written, e.g. a file begun at
     * 14:05:09 gets a name ending in "_14-05-09.log".
     */
    public static final String PATTERN_DATETIME_FILENAME = "yyyy-MM-dd'_'HH-mm-ss'.log'";
    private String tag; // 类名
    private File currentFile; // 当前日志文件
    private String parentPath;// 文件夹路径
    private long lastClearTime;
    private long lastWriteTime;

    private long freeSize = FREE_SIZE;
    /**
     * Time in milliseconds used to name currentFile, not a rounded hour; -1 means no file has been
     * chosen yet.
     */
    private long lastHour = -1; // 上次记录时间
    private int hourStep = 1000 * 60 * 60; // 1小时
    /**
     * Minimum gap in milliseconds between timed cleanups posted from checkForClear.
     */
    private long clearTimeout = 1000 * 60 * 5; // 5分钟
    private boolean isLog2File = true;// 是否将日志写入到文件
    private boolean isLog2Console = true; // 是否将日志写入到调试控制台
    private int bufferSize = 2048;
    /**
     * Size in bytes at which writeToFile drops currentFile so the next write starts a new file;
     * the constructor overwrites this default.
     */
    private int bufferFileSize = 1 * 1024 * 1024;
    private int existDays = 7; // 日志保留天数
    private DebugLoger debugLoger = FileLogFactory.getDebugLoger();
    private int minLevel = LEVEL_VERBOSE;
    /**
     * Indexed by level constant; a true entry suppresses that level regardless of minLevel.
     */
    private boolean[] levelsUnAble = new boolean[5]; // 5个层级是否可用

    /**
     * Bounded to 1000 lines; offer returns false when full, so lines arriving while the queue is
     * full are not stored.
     */
    private BlockingQueue<String> msgBlockingDeque = new LinkedBlockingQueue<String>(1000);


    /**
     * Counts enqueued lines since the last scheduled write; reset to zero whenever a write is
     * scheduled.
     */
    private AtomicInteger count = new AtomicInteger();
    private int batchSize = BATCHSIZE;
    private ExecutorService executorService;
    /**
     * Reused for every chunk written, which is safe only because writeToFile is synchronized.
     */
    private ByteBuffer byteBuffer;// 字节缓存区

    /**
     * 限制构造函数
     *
     * @param tag
     */
    protected FileLog(String tag, String parentPath, int bufferFileSize, int existDays) {
        // The byte buffer must exist before initFileDir, and the executor is created last because
        // initFileDir never schedules work on it.
        this.tag = tag;
        this.TAG += "-" + tag;
        this.parentPath = parentPath;
        this.bufferFileSize = bufferFileSize;
        this.existDays = existDays;
        byteBuffer = ByteBuffer.allocate(bufferSize);
        initFileDir();
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * 设置空闲空间的大小，将会根据这个大小来进行日志文件的清除
     *
     * @param freeSize
     */
    public void setFreeSize(long freeSize) {
        // In bytes; read on each checkForClear, so a change takes effect at the next write.
        this.freeSize = freeSize;
    }

    /**
     * 是否将日志记录到文件中，默认为true
     *
     * @param log2File
     */
    public void setLog2File(boolean log2File) {
        // When false, lines are still sent to the console but never queued for a file.
        this.isLog2File = log2File;
    }

    /**
     * 是否同时将日志信息打印到logcat上。true 表示是，false表示不是。
     *
     * @param log2Console
     */
    public void setLog2Console(boolean log2Console) {
        // Checked only in platformLog, so file writing is unaffected.
        this.isLog2Console = log2Console;
    }

    public void v(String line) {
        recodeStyleLogMsg(null, LEVEL_VERBOSE, 0, line);
    }

    public void v(String format, Object... args) {
        recodeStyleLogMsg(null, LEVEL_VERBOSE, 0, format, args);
    }

    public void d(String line) {
        recodeStyleLogMsg(null, LEVEL_DEBUG, 0, line);
    }

    public void d(String format, Object... args) {
        recodeStyleLogMsg(null, LEVEL_DEBUG, 0, format, args);
    }

    public void i(String line) {
        recodeStyleLogMsg(null, LEVEL_INFO, 0, line);
    }

    public void i(String format, Object... args) {
        recodeStyleLogMsg(null, LEVEL_INFO, 0, format, args);
    }

    public void w(String line) {
        recodeStyleLogMsg(null, LEVEL_WARN, 0, line);
    }

    public void w(String format, Object... args) {
        recodeStyleLogMsg(null, LEVEL_WARN, 0, format, args);
    }

    public void e(String line) {
        recodeStyleLogMsg(null, LEVEL_ERROR, 0, line);
    }

    public void e(String format, Object... args) {
        recodeStyleLogMsg(null, LEVEL_ERROR, 0, format, args);
    }

    public void e(Throwable tr, String line) {
        recodeStyleLogMsg(tr, LEVEL_ERROR, 0, line);
    }

    public void e(Throwable tr, String format, Object... args) {
        recodeStyleLogMsg(tr, LEVEL_ERROR, 0, format, args);
    }

    /**
     * Always logs at warning level; callLevel asks buildMessage to prepend that many frames above
     * the reported one.
     */
    public void logWithCaller(Throwable tr, int callLevel, String format, Object... args) {
        recodeStyleLogMsg(tr, LEVEL_WARN, callLevel, format, args);
    }

    /**
     * Returns the text sent to the console, or an empty string when the message was filtered out
     * or no storage permission was found.
     */
    private String recodeStyleLogMsg(Throwable tr, int logLevel, int callLevel, String format, Object... args) {
        // Skips all work only when neither the debug logger is open nor file logging is on.
        if (!debugLoger.isOpen() && !isLog2File) {
            return ""; // 既不记录日志，也不打印控制台，直接返回
        }
        // Both filters must pass: the per-level switch from setLevelAble and the floor from
        // setMinLevel.
        if (levelsUnAble[logLevel] || logLevel < minLevel) {
            return "";
        }

        StringBuilder sb = null;
        try {
            Date now = new Date();
            sb = new StringBuilder();

            // Any formatting failure thrown by buildMessage lands in the outer catch, which logs
            // it and returns an error string instead of the message.
            String msg = buildMessage(callLevel, format, args);
            SimpleDateFormat sdf = new SimpleDateFormat(LOG_DATE);
            String formatDate = sdf.format(now);
            // The queued line becomes "date [tag][level]" followed by buildMessage's output, e.g.
            // "[i][main] [42]: text" after the date and tag.
            sb.append(formatDate).append(" ").append("[").append(tag).append("]").append("[")
                    .append(getLogLevelStr(logLevel)).append("]").append(msg).append(LINE_SEP);

            // 如果e不为空，记录e的异常信息
            if (tr != null) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                try {
                    tr.printStackTrace(pw);
                    // With a throwable, msg is replaced by the stack trace text, so the console
                    // and the return value carry the trace while the file line holds both.
                    msg = sw.toString();
                    sb.append(msg);
                } catch (Exception e) {
                    debugLoger.e(TAG, "read printStackTrace error", e);
                } finally {
                    IoUtils.close(pw);
                    IoUtils.close(sw);
                }
            }
            // 打印2console
            platformLog(logLevel, msg);
            // The permission check comes after console output, so without it lines still reach the
            // console but are never queued.
            if (CheckUtil.checkNoSDcardPermission()){
                FileLogFactory.getDebugLoger().d(TAG,"无sd卡写权限");
                return "";
            }
            // 打印2文件
            if (isLog2File) {
                // lastWriteTime is set by writeToFile and by initFileDir, so after 30 idle minutes
                // the very next line triggers a write.
                boolean isWriteTimeout = (now.getTime() - lastWriteTime) >= WRITE_TIMEOUT;
                msgBlockingDeque.offer(sb.toString());
                int insertNumber = count.incrementAndGet();
                // With batchSize 20, the 20th queued line schedules run; a batchSize of 1 or less
                // schedules a write for every line.
                if (insertNumber >= batchSize || isWriteTimeout) {
                    count.set(0);
                    // Several runs may be queued; later ones find the queue empty and return
                    // without writing.
                    executorService.execute(this);
                }
            }
            return msg;
        } catch (Exception e) {
            debugLoger.e(TAG, "写日志异常", e);
            return "写日志异常" + e;
        } finally {
            if (sb != null) {
                sb.delete(0, sb.length());
            }
        }
    }

    @Override
    public void run() {
        // Only a snapshot size; drainTo below takes every line present at that moment, including
        // ones added since.
        int pendingDate = msgBlockingDeque.size();
        if (pendingDate > 0) {
            try {
                ArrayList<String> batchMsg = new ArrayList<>(msgBlockingDeque.size());
                msgBlockingDeque.drainTo(batchMsg);
                writeToFile(batchMsg);
                batchMsg.clear();
            } catch (Exception e) {
                debugLoger.e(TAG, "run", e);
            }
        }
    }

    /**
     * Routes to the debug logger method matching the level; unknown levels print nothing.
     */
    private void platformLog(int level, String msg) {
        if (!isLog2Console)
            return;
        switch (level) {
            case LEVEL_VERBOSE:
                debugLoger.v(tag, msg);
                break;
            case LEVEL_DEBUG:
                debugLoger.d(tag, msg);
                break;
            case LEVEL_INFO:
                debugLoger.i(tag, msg);
                break;
            case LEVEL_WARN:
                debugLoger.w(tag, msg);
                break;
            case LEVEL_ERROR:
                debugLoger.e(tag, msg);
                break;
        }
    }

    /**
     * Single-letter level shown inside the second bracket of each file line; unknown levels give
     * an empty string.
     */
    private String getLogLevelStr(int level) {
        String levelStr = "";
        switch (level) {
            case LEVEL_VERBOSE:
                levelStr = "v";
                break;
            case LEVEL_DEBUG:
                levelStr = "d";
                break;
            case LEVEL_INFO:
                levelStr = "i";
                break;
            case LEVEL_WARN:
                levelStr = "w";
                break;
            case LEVEL_ERROR:
                levelStr = "e";
                break;
        }
        return levelStr;
    }

    /**
     * Synchronized so the executor's run and a caller's flush never interleave writes or share the
     * byte buffer at once.
     */
    private synchronized void writeToFile(ArrayList<String> msgList) {
        // Updated even for an empty list, which restarts the write timeout.
        lastWriteTime = System.currentTimeMillis();
        if (null == msgList || msgList.isEmpty()) {
            return;
        }

        checkForClear();
        // The file period is judged from the first message's own timestamp rather than the current
        // time.
        long timeMills = getTimeInLog(msgList.get(0));
        createLogFile(timeMills);

        if (currentFile == null || !currentFile.exists()) {
            debugLoger.e(TAG, "日志的文件创建失败："
                    + (currentFile == null ? "currentFile=null" : currentFile.getAbsolutePath()));
            return;
        }
        FileOutputStream output = null;
        FileChannel fileChannel = null;

        try {
            output = new FileOutputStream(currentFile, true);
            fileChannel = output.getChannel();
            int byteBufferCapacity = byteBuffer.capacity();
            for (String msg : msgList) {
                byte[] msgBytes = FileLogFactory.getEncryter().encrypted(msg);
                if (msgBytes != null && msgBytes.length > 0) {
                    // 将传入的字节数组 src 中从偏移量 offset 开始的
                    // length 个字节写入此缓冲区
                    writeChannel(fileChannel, byteBufferCapacity, msgBytes);
                    // The separator returned by the encrypter, when not null, follows every
                    // encrypted message.
                    if (null != FileLogFactory.getEncryter().seperate()) {
                        writeChannel(fileChannel, byteBufferCapacity,
                                FileLogFactory.getEncryter().seperate());
                    }
                }
            }
        } catch (Exception e) {
            debugLoger.e(TAG, "日志写入文件错误", e);
            // A full-device error posts an immediate space cleanup.
            checkSdFull(e);
        } finally {
            HelpUtil.closeSilently(fileChannel);
            HelpUtil.closeSilently(output);
            if (null != byteBuffer) {
                ((Buffer) byteBuffer).clear();
            }
        }
        // Checked after closing, so a batch may push the file past the limit; clearing currentFile
        // forces createLogFile to open a new file next time.
        if (currentFile.length() >= this.bufferFileSize) { // 满了，新建
            debugLoger.e(TAG, "日志写满:" + currentFile.getName());
            currentFile = null;
        }
    }

    /**
     * 通过字节缓存区分块写入文件通道
     */
    private void writeChannel(FileChannel fileChannel, int byteBufferCapacity, byte[] bytes)
            throws IOException {
        // Splits the bytes into buffer-sized chunks; for 5000 bytes and capacity 2048 it writes
        // 2048, 2048 and then 904 bytes.
        for (int start = 0; start < bytes.length; ) {
            // Despite its name this holds the chunk length, not an end index.
            int end = Math.min(bytes.length - start, byteBufferCapacity); // 防止数组越界
            ((Buffer) byteBuffer).clear();
            byteBuffer.put(bytes, start, end);
            ((Buffer) byteBuffer).flip();
            // FileChannel.write may write fewer bytes than remain, so it is repeated until the
            // chunk is gone.
            while (byteBuffer.hasRemaining()) {
                fileChannel.write(byteBuffer);
            }
            start = start + end;
        }
    }

    /**
     * 解析日志，获取日志中的时间
     *
     * @param curMsg
     * @return 返回一个毫秒值
     */
    private long getTimeInLog(String curMsg) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(LOG_DATE);
            // The prefix is the 18-character date pattern; parsing yields a year of 1970, so the
            // current year is put back below.
            Date logTime = sdf.parse(curMsg.substring(0, LOG_DATE.length()));
            int year = calendar.get(Calendar.YEAR);
            calendar.setTime(logTime);
            calendar.set(Calendar.YEAR, year);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            // Falls back to the current time when the prefix does not parse.
            return Calendar.getInstance().getTimeInMillis();
        }
    }

    /**
     * Drains whatever is queued on the calling thread.
     */
    public void finalWriteAll() {
        flush();
    }

    public void flush() {
        // Only the lines present at this moment are drained; lines added during the write wait for
        // the next run or flush.
        int currentLen = msgBlockingDeque.size();
        if (currentLen > 0) {
            ArrayList<String> msgList = new ArrayList<String>();
            try {
                int size = msgBlockingDeque.drainTo(msgList, currentLen);
                debugLoger.i(TAG, "flush大小：" + size);
                writeToFile(msgList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建日志文件
     */
    private synchronized void createLogFile(long hourNow) {
        // Keeps the current file while under an hour has passed since its name time, it still
        // exists and it is below the size limit; e.g. a file begun at T is reused for a message at
        // T+59 minutes but not at T+61.
        if (hourNow - lastHour < hourStep && currentFile != null && currentFile.exists() && currentFile.length() < bufferFileSize) { // 还在文件记录的周期内
            return;
        }
        debugLoger.w(TAG, "before-将要新建日志bufferedWriter, hourNow=" + HelpUtil.formatMills(PATTERN_DATETIME_FILENAME, hourNow)
                + "; lastHour=" + HelpUtil.formatMills(PATTERN_DATETIME_FILENAME, lastHour));
        long unit = hourNow; // 文件名
        try {
            // Loops until a new file is created; a name that already exists is skipped by adding
            // one second, so two files begun in the same second get distinct names.
            while (true) {
                String fileName = HelpUtil.formatMills(PATTERN_DATETIME_FILENAME, unit);

                // The directory is recreated on each attempt in case it was removed since
                // start-up.
                File file = new File(parentPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File logFile = new File(parentPath, fileName);
                if (!logFile.exists() && logFile.createNewFile()) {
                    currentFile = logFile;
                    lastHour = unit;
                    break;// 成功，退出循环
                }
                unit = unit + 1 * 1000;// 如果命名失败，则+1s重新生成文件名
            }

        } catch (Exception e) { // 创建文件失败
            debugLoger.e(TAG, "日志文件流的创建失败", e);
            checkSdFull(e);
        }
        debugLoger.w(TAG, "after-将要新建日志bufferedWriter, hourNow=" + HelpUtil.formatMills(PATTERN_DATETIME_FILENAME, hourNow)
                + "; lastHour=" + HelpUtil.formatMills(PATTERN_DATETIME_FILENAME, lastHour));
    }

    private void checkSdFull(Exception e) {
        // Detects a full device by the exception text, not by exception type.
        if (e.toString().contains("No space left on device")) {
            // Posts a cleanup with the space flag set and resets the cleanup timer so
            // checkForClear does not post another at once.
            ClearOlderFileRunner.post(new ClearOlderFileRunner(parentPath, true, existDays));
            lastClearTime = System.currentTimeMillis();
        }
    }

    private void checkForClear() {
        long now = System.currentTimeMillis();
        boolean cleanTimeout = false;
        // 距上次清理超过clearTimeout时进行时间上的清理
        if (now - lastClearTime > clearTimeout) {
            cleanTimeout = true;
        }
        // 可用空间小于freeSize时进行空间上的清理
        boolean cleanSpace = false;
        try {
            File parent = new File(parentPath);
            // Any failure reading free space leaves cleanSpace false.
            cleanSpace = parent.getFreeSpace() < freeSize;
        } catch (Exception e) {
        }

        if (cleanTimeout || cleanSpace) {
            // One post covers both triggers; the space flag tells the runner whether low space was
            // the cause.
            ClearOlderFileRunner.post(new ClearOlderFileRunner(parentPath, cleanSpace, existDays));
            lastClearTime = now;
        }
    }

    /**
     * 构造日志的方法，该方法会自动在msg上面加上线程名
     *
     * @param format
     * @param args
     * @return
     */
    public static String buildMessage(String format, Object... args) throws Exception {
        // Calling this overload directly adds a stack frame, so the reported line comes from a
        // different frame than through the level methods.
        return buildMessage(0, format, args);
    }

    /**
     * 构造日志的方法，该方法会自动在msg上面加上线程名
     *
     * @param format
     * @param args
     * @param callLevel 需要追溯调用层级，0表示不追溯
     * @return
     * @see #TRACE_LINE
     */
    public static String buildMessage(int callLevel, String format, Object... args) throws Exception {
        // Build the message to log.
        if (TextUtils.isEmpty(format)) {
            // An empty or null format yields an empty message, so no thread name or line number is
            // added.
            return "";
        }
        String msg = "";
        if (args == null || args.length == 0) {
            // Without arguments the format is used verbatim, so a literal percent sign in it is
            // not interpreted.
            msg = format;
        } else {
            // Arguments with a format that has no placeholder are rejected rather than silently
            // ignored.
            if (!format.contains("%")) {
                throw new Exception("日志参数格式化异常,请检查格式化参数");
            }
            try {
                msg = String.format(Locale.US, format, args);
            } catch (Exception e) {
                throw new Exception("日志参数格式化异常,请检查格式化参数");
            }
        }
        // Figure out the caller at a fixed stack depth.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Clamped so a short stack uses its last frame instead of indexing past the end.
        int traceLine = Math.min(trace.length - 1, TRACE_LINE);
        String caller = "";
        // The reported line comes from the frame at the fixed depth; adding a wrapper between the
        // caller and this method shifts which call site it names.
        int line = trace[traceLine].getLineNumber();

        // 追溯调用层级，把向上callLevel步内的调用层级都写下来
        if (callLevel > 0) {
            StringBuilder sb = new StringBuilder();
            // Limits the walk to the frames that exist above the reference frame.
            callLevel = Math.min(callLevel, trace.length - 1 - traceLine);
            // Lists frames farthest first; with callLevel 2 it writes trace[traceLine+2], then
            // trace[traceLine+1], each as "class[line]-->".
            for (int i = callLevel; i > 0; i--) {
                StackTraceElement stackTraceElement = trace[traceLine + i];
                sb.append(stackTraceElement.getClassName()).append("[").append(stackTraceElement.getLineNumber()).
                        append("]").append("-->");
            }
            caller += sb.toString();
        }
        // Produces "[thread] callers[line]: msg", e.g. "[main] [42]: text" when callLevel is 0.
        return String.format(Locale.US, DEFAULT_LOG_FORMAT, Thread.currentThread().getName(), caller,
                line, msg);
    }

    /**
     * 清空LOG文件夹的内容
     */
    public void clearLogFiles() {
        if (this.parentPath == null) {
            return;
        }
        File fd = new File(this.parentPath);
        if (!fd.exists()) {
            return;
        }
        File[] list = fd.listFiles();
        // Deletes only regular files directly in the directory; subdirectories and their contents
        // are left alone.
        for (File f : list) {
            try {
                if (f.isFile()) {
                    FileLogFactory.getDebugLoger().d(TAG, "delete logs file " + f.getAbsolutePath());
                    f.delete();
                }
            } catch (Exception e) {
                FileLogFactory.getDebugLoger().e(TAG, "删除日志文件 " + f.getAbsolutePath() + " 失败", e);
            }
        }
    }

    /**
     * 根据文件名获取时间
     *
     * @param file
     * @return
     */
    protected static long getTimeFromFile(File file) {
        try {
            // Names that do not follow the file pattern fail to parse and give -1.
            SimpleDateFormat sdf = new SimpleDateFormat(PATTERN_DATETIME_FILENAME);
            Date d = sdf.parse(file.getName());
            return d.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    private void initFileDir() {
        // Stored first so the elapsed time of initialisation can be logged below; it also starts
        // the write timeout.
        lastWriteTime = System.currentTimeMillis();
        try {
            File file = new File(this.parentPath);
            if (file.exists()) {
                if (file.isFile()) { // 如果该文件已存在，且是文件，就删之
                    file.delete();
                    file.mkdirs();
                } else {
                    File[] listFiles = file.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            return pathname.isFile();
                        }
                    });
                    if (null != listFiles && listFiles.length != 0) {
                        // Sorts by modification time, newest first, so index 0 is the most
                        // recently modified file.
                        Arrays.sort(listFiles, new Comparator<File>() {
                            @Override
                            public int compare(File lhs, File rhs) {
                                long d = lhs.lastModified() - rhs.lastModified();
                                return d > 0 ? -1 : d == 0 ? 0 : 1;
                            }
                        });
                        /*
                         * 对最后一个文件进行特殊处理：是否需要设置为当前最新的文件，还是需要新建文件；
                         * 判断标准：最后一个文件的时间是否超出当前步长时间；
                         */
                        if (isOverFileStepTime(listFiles[0])) { // 超出一个文件的有效时间周期了
                            this.currentFile = null; // 将要新建日志文件
                        } else { // 还在一个文件的有效时间周期内
                            long lastHourValue = getTimeFromFile(listFiles[0]); // 获取文件的名称（时间）
                            // An unparseable name gives -1 and is not resumed, leaving currentFile
                            // null.
                            if (lastHourValue > 0) {
                                this.lastHour = lastHourValue;
                                this.currentFile = listFiles[0];
                                this.debugLoger.d(TAG, "上次未写满文件：" + this.currentFile);
                            }
                        }
                    }
                }
            } else { // 文件夹不存在，就创建
                file.mkdirs();
            }

        } catch (Exception e) {
            this.debugLoger.e(TAG, "文件日志的初始化异常", e);
            this.currentFile = null;
        }
        this.debugLoger.d(TAG, "文件日志initFileDir耗时：" + (System.currentTimeMillis() - lastWriteTime));
        // Every start-up posts a cleanup without the space flag and resets the cleanup timer.
        ClearOlderFileRunner.post(new ClearOlderFileRunner(parentPath, false, existDays));
        lastClearTime = System.currentTimeMillis();
    }

    /**
     * <p>
     * 判断最后一个文件的时间是否超出当前步长时间<br>
     * 时间差值 = 文件时间 - 当前时间，大于步长时返回true<br>
     * </p>
     *
     * @param file
     * @return
     */
    private boolean isOverFileStepTime(File file) {
        // Returns true only when the file's name time is more than one hour after the current
        // time; earlier or unparseable names give false.
        long timeDifference = 0L; // 时间差
        long lastFileTime = getTimeFromFile(file);
        long nowTime = Calendar.getInstance().getTimeInMillis();
        timeDifference = lastFileTime - nowTime;
        return timeDifference > hourStep;
    }

    public String getParentPath() {
        return parentPath;
    }

    public int getExistDays() {
        return existDays;
    }

    public void setExistDays(int existDays) {
        // Used only for cleanups posted after this call.
        this.existDays = existDays;
    }

    public void setLevelAble(int level, boolean able) {
        if (level >= LEVEL_VERBOSE && level <= LEVEL_ERROR) {
            // The inverted flag is stored in levelsUnAble. A true value there makes recodeStyleLogMsg
            // drop that level. Levels outside 0 to 4 are ignored.
            levelsUnAble[level] = !able;
        }
    }

    public void setMinLevel(int minLevel) {
        // Levels numerically below this value are dropped; e.g. LEVEL_INFO suppresses verbose and
        // debug lines.
        this.minLevel = minLevel;
    }

    /**
     * 设置达到多少条数据后进行存储
     *
     * @param batchSize
     */
    public void setBatchSize(int batchSize) {
        // Read on every enqueue, so a smaller value can trigger a write on the next line.
        this.batchSize = batchSize;
    }


}
