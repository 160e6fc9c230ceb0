/*
 * Process-wide entry point of the tracking library: a lazily created singleton that, after init on
 * the main thread, wires the database, the event builder, the batch cache and the HTTP report
 * worker together. Each event flows from trackEvent or EventTracker into storeEvent, where the
 * QueryModelCache either absorbs it or returns a full batch to save. A delayed handler message
 * flushes a partial batch once events stop arriving. A default uncaught-exception handler records
 * the crash, flushes and shuts down before passing the crash on. init must run before any store
 * call, since the cache and handler are created there.
 */
package com.sf.event;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sf.commonlibrary.device.DeviceId;
import com.sf.event.db.DBHelper;
import com.sf.event.db.DaoImpl;
import com.sf.event.http.HttpReportWorker;
import com.sf.event.http.ReportWorker;
import com.sf.event.http.Strategy;
import com.sf.event.log.DebugLoger;
import com.sf.event.log.SfEventLogUtils;
import com.sf.event.model.EventEntity;
import com.sf.event.model.QueryModel;
import com.sf.event.model.json.JsonEventMaker;
import com.sf.event.model.prob.ProbEventMaker;
import com.sf.event.track.EventTrack;
import com.sf.event.utils.ThreadHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class SfEventTrack extends EventTrack {
    private static final int WHAT_QUERY_CLOSE = 200;
    public static final String TAG = "SfEventLog";
    private EventTracker eventTracker;

    /*构造批量提交数据的方案*/
    private QueryModelCache queryModelCache;
    private Strategy strategy;
    private DBHelper dbHelper;

    /*设置集合提交时间延迟时间*/
    private long closeWaitTime = 10 * 1000;

    private ReportWorker httpReportWorker;


    private SfEventTrack() {
    }

    /**
     * 监测触发批量上传数据到服务端
     */
    public void setBackground(boolean isBackground) {
        DebugLoger.d(TAG, "setBackground:" + isBackground);
        // Only the move to background triggers an upload; returning to the foreground does nothing
        // here.
        if (httpReportWorker != null && isBackground) {
            //是集合上报
            httpReportWorker.tryStartReport(true);
        }
    }

    public static SfEventTrack sharedInstance() {
        return SingletonHolder.sInstance;
    }

    public SfEventTrack init(Context context, String url, String appId, String secretCode) {
        // 设备ID从设备信息中获取
        return init(context, url, appId, secretCode, DeviceId.getDeviceId(context));
    }

    private synchronized SfEventTrack init(Context context, String url, String appId, String secretCode, String device) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("SfEventTrack is must run in MainThread");
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("serverUrl和appId不能为空");
        }

        this.appId = appId;
        this.secretCode = secretCode;

        // The stored context is the application one, whatever the caller passes in.
        this.context = context.getApplicationContext();

        this.deviceId = device;

        threadHandler = new ThreadHandler("SfEventLog-" + appId, this);

        //2.初始化数据库
        dbHelper = new DBHelper(context, appId);

        dao = new DaoImpl(dbHelper);
        dao.setOnSaveListener(this);

        //3.数据封装
        EventMaker eventMaker;
        // The URL decides the payload format: any URL containing json_data gets JSON events, and
        // every other URL gets the other maker.
        if (url.contains("json_data")) {
            eventMaker = new JsonEventMaker(this);
        } else {
            eventMaker = new ProbEventMaker(this);
        }
        // Must come before any storeEvent call, because it also installs the QueryModelCache that
        // storeEvent fits events into.
        setEventMaker(eventMaker);

        strategy = new Strategy();
        strategy.isHttpsSafe = url.startsWith("https://inc-ubas-web.corp.example") || url.startsWith("http://iot-http.corp.example");
        //4.初始化处理器
        httpReportWorker = new HttpReportWorker(context, appId, dbHelper, strategy, url, eventMaker);
        setReportWorker(httpReportWorker);

        //7.配置try和catch
        uncatchException();
        return this;
    }

    public DBHelper getDbHelper() {
        return dbHelper;
    }

    public SfEventTrack trackEvent(String eventId, String path, String viewTag, Map<String, String> properties) {
        EventEntity eventEntity = eventMaker.recordEvent(eventId, "event", path, viewTag, properties);
        storeEvent(eventEntity);
        return this;
    }

    public void storeEvent(EventEntity eventEntity) {
        //有事件就移除延迟提交的任务
        threadHandler.removeMessages(WHAT_QUERY_CLOSE);

        //整合数据，满发，10s刷新
        QueryModel queryModel = queryModelCache.fit(eventEntity, false);
        // A null result means the event was absorbed into the open batch. The flush is
        // rescheduled, so a burst of events is sent either when the batch fills or 10 s after the
        // last one.
        if (queryModel == null) {
            //延迟发送
            threadHandler.sendEmptyMessageDelayed(WHAT_QUERY_CLOSE, closeWaitTime);
        } else {
            //支持批量提交
            save(queryModel, true);
        }
    }

    /**
     * Crash-path variant: fit is told to write to the database directly, the self-count record is
     * made, and any returned batch is saved with the other save mode. No delayed flush is
     * scheduled.
     */
    public void storeEventSycn(EventEntity eventEntity) {
        //有事件就移除延迟提交的任务
        threadHandler.removeMessages(WHAT_QUERY_CLOSE);
        QueryModel queryModel = queryModelCache.fit(eventEntity, true);
        //执行self count
        recordEventMake();
        if (queryModel != null) {
            //同一入库
            save(queryModel, false);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        //必须调用
        super.handleMessage(msg);
        if (msg.what == WHAT_QUERY_CLOSE) {
            flushQueryCache();
        }
        return false;
    }

    public void flushQueryCache() {
        QueryModel lastQuery = queryModelCache.closeOnce();
        if (lastQuery != null) {
            save(lastQuery, true);
            DebugLoger.d(TAG, "flushQueryCache:");
        }
    }

    /**
     * Installs a process-wide handler that wraps the previous default one, captured before
     * replacement, so the usual crash handling still follows the tracking steps.
     */
    private void uncatchException() {
        // 获取系统默认的UncaughtException处理器
        Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {

                // The crash event is stored synchronously because the process is about to end. It
                // is skipped when uncatchAble is false, but the flush and shutdown below still
                // run.
                if (uncatchAble) {
                    //入库
                    storeEventSycn(eventMaker.errorInfo(true, e, "fatal", null, null));
                }

                SfEventLogUtils.e("埋点-捕获到异常,缓存入库:" + getUid());
                MobclickAgent.reportError(SfEventTrack.sharedInstance().context, "埋点-捕获到异常,缓存入库:" + getUid());
                hasError = true;
                flushQueryCache();
                shutdown();

                DebugLoger.e(TAG, "--------fatal error-----");
                // Passing the crash on last lets the previous handler act only after the data is
                // stored.
                if (mDefaultHandler != null) {
                    // 调用默认处理器来处理
                    mDefaultHandler.uncaughtException(t, e);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
    }

    @Override
    public void setEventMaker(EventMaker eventMaker) {
        super.setEventMaker(eventMaker);
        if (eventTracker == null) {
            eventTracker = new EventTracker(this, eventMaker);
        } else {
            eventTracker.setEventMaker(eventMaker);
        }
        // Each maker brings its own cache, so replacing the maker also replaces the batch buffer
        // that storeEvent uses.
        queryModelCache = eventMaker.getQueryModelCache();
    }

    public Strategy getStrategy() {
        return strategy;
    }

    private static class SingletonHolder {
        static final SfEventTrack sInstance = new SfEventTrack();
    }


    @Override
    public Context getContext() {
        return context;
    }

}
