/*
 * Configures the event-collection pipeline on top of Gather and exposes it as a fluent API. init,
 * or a constructor, builds the database helper and DAO, then chooses a JSON or Prob event maker
 * based on the server URL, then a report worker, and installs a crash handler. Track calls create
 * EventEntity objects through the event maker and pass them to storeEvent. storeEvent fits each
 * entity into the maker's QueryModelCache and saves any completed batch. When the batch is still
 * open, it arms a delayed WHAT_QUERY_CLOSE message on threadHandler, which later closes and saves
 * the partial batch.
 */
package com.sf.gather;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArraySet;

import com.sf.commonlibrary.device.DeviceId;
import com.sf.event.EventMaker;
import com.sf.event.QueryModelCache;
import com.sf.gather.db.DBHelper;
import com.sf.gather.db.DaoImpl;
import com.sf.gather.gather.Gather;
import com.sf.gather.gather.GatherEventTrack;
import com.sf.gather.http.HttpReportWorker;
import com.sf.gather.http.ReportWorker;
import com.sf.event.http.Strategy;
import com.sf.event.log.DebugLoger;
import com.sf.event.model.EventEntity;
import com.sf.event.model.QueryModel;
import com.sf.event.model.json.JsonEventMaker;
import com.sf.event.model.prob.ProbEventMaker;
import com.sf.event.utils.AppUtils;
import com.sf.gather.utils.ThreadHandler;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SfGather extends Gather {

    public static final String TAG = "Tag.SfGather";

    /**
     * This message code triggers closing the open query batch once no new event has arrived within
     * closeWaitTime.
     */
    private static final int WHAT_QUERY_CLOSE = 200;

    private EventTracker eventTracker;
    private boolean autoTrack = false;
    private LifecycleCallbacks lifecycleCallbacks;
    /**
     * The delay is given in milliseconds, because it is passed to sendEmptyMessageDelayed.
     */
    private long closeWaitTime = 10000;
    private QueryModelCache queryModelCache;
    private DBHelper dbHelper;
    private Set<String> filterActivities;
    private Strategy strategy; //通信策略

    /**
     * Only SingletonHolder uses this constructor, so the shared instance has no context, DAO or
     * event maker until init runs.
     */
    private SfGather() {
    }

    public SfGather(Context context, String appId, String appPassword, String serverUrl) {
        super(context, appId, appPassword);
        deviceId = DeviceId.getDeviceId(context);

        dbHelper = new DBHelper(context, appId);
        dao = new DaoImpl(dbHelper);
        dao.setOnSaveListener(this);

        EventMaker eventMaker;
        if (serverUrl.contains("json_data")) {
            eventMaker = new JsonEventMaker(new GatherEventTrack(this));
        } else {
            eventMaker = new ProbEventMaker(new GatherEventTrack(this));
        }
        setEventMaker(eventMaker);

        strategy=new Strategy();
        // isHttpsSafe is true only when the URL starts with one fixed https prefix.
        strategy.isHttpsSafe = serverUrl.startsWith("https://ubas.example");

        ReportWorker reportWorker = new HttpReportWorker(context, appId, dbHelper, true, strategy, serverUrl, eventMaker);

        setReportWorker(reportWorker);
        uncatchException();
    }

    /**
     * The caller supplies the report worker here, so no Strategy is created and getStrategy
     * returns null. Neither constructor calls initTrack.
     */
    public SfGather(Context context, String appId, String appPassword, String serverUrl, ReportWorker reportWorker) {
        super(context, appId, appPassword);
        deviceId = DeviceId.getDeviceId(context);

        dbHelper = new DBHelper(context, appId);
        dao = new DaoImpl(dbHelper);
        dao.setOnSaveListener(this);

        EventMaker eventMaker;
        if (serverUrl.contains("json_data")) {
            eventMaker = new JsonEventMaker(new GatherEventTrack(this));
        } else {
            eventMaker = new ProbEventMaker(new GatherEventTrack(this));
        }
        setEventMaker(eventMaker);

        setReportWorker(reportWorker);
        uncatchException();
    }

    /**
     * The holder class is initialized on first access, which makes the singleton lazy and
     * thread-safe.
     */
    private static class SingletonHolder {
        final static SfGather sInstance = new SfGather();
    }

    public static SfGather sharedInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * 仅在主线程执行
     *
     * @param context
     * @param appId
     * @param appPassword
     * @return
     */

    public SfGather init(Context context, String serverUrl, String appId, String appPassword) {
        return init(context, serverUrl, appId, appPassword, DeviceId.getDeviceId(context));

    }

    /**
     * The order of steps matters. prefManager must exist before initPref and initTrack. The event
     * maker is passed to HttpReportWorker, so it is built first. initTrack runs last because it
     * stores events through the event maker, queryModelCache and threadHandler.
     */
    public synchronized SfGather init(Context context, String serverUrl, String appId, String appPassword, String deviceId) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("SfGather is must run in MainThread");
        }

        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("serverUrl和appId不能为空");
        }
        this.appId = appId;
        this.secretCode = appPassword;
        // Keeping the application context avoids holding a reference to an Activity.
        this.context = context.getApplicationContext();
        this.deviceId = deviceId;
        this.prefManager = new PrefManager(context, appId);

        initPref();

        // The worker thread is named after the tag and appId, for example "Tag.SfGather-app1". Its
        // messages are handled by this class's handleMessage.
        threadHandler = new ThreadHandler(TAG + "-" + appId, this);

        dbHelper = new DBHelper(context, appId);
        dao = new DaoImpl(dbHelper);
        dao.setOnSaveListener(this);

        EventMaker eventMaker;
        if (serverUrl.contains("json_data")) {
            eventMaker = new JsonEventMaker(new GatherEventTrack(this));
        } else {
            eventMaker = new ProbEventMaker(new GatherEventTrack(this));
        }
        setEventMaker(eventMaker);


        strategy=new Strategy();
        strategy.isHttpsSafe = serverUrl.startsWith("https://ubas.example");

        ReportWorker reportWorker =  new HttpReportWorker(context, appId, dbHelper, true, strategy, serverUrl, eventMaker);

        setReportWorker(reportWorker);
        uncatchException();

        initTrack();
        return this;
    }

    public DBHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * 是否监听Activity的生命周期
     *
     * @param listenActivity
     * @return
     */
    public SfGather setListenActivity(boolean listenActivity) {
        Application application = (Application) context.getApplicationContext();
        if (listenActivity) {
            // Each call with true registers a new callbacks instance bound to this gather.
            lifecycleCallbacks = new LifecycleCallbacks(this);
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            if (lifecycleCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks.setGather(null);
                lifecycleCallbacks = null;
            }
        }
        return this;
    }

    /**
     * 初始化自动跟踪,如果需要应用激活,则需要调用该方法
     *
     * @return
     */
    public SfGather initTrack() {
        // On a first install, the first-install event is stored and the current version is saved.
        // Because that version now matches, the update check below is false on the same launch. On
        // later launches, a changed version such as "1.0" to "1.1" stores an update event and
        // saves "1.1".
        String app_v = AppUtils.getAppVersion(context);
        if (prefManager.isFirstInstall()) {
            trackDeviceInfo(false);
            prefManager.updateNotFirstInstall(app_v);
        }

        if (prefManager.isUpdateInstall(app_v)) {
            trackDeviceInfo(true);
            prefManager.updateInstall(app_v);
        }
        return this;
    }

    /**
     * LifecycleCallbacks has already checked autoTrack, and this method checks it again before
     * reaching eventTracker.
     */
    SfGather onActivityLifeInfo(Activity activity, String event) {
        if (autoTrack) {
            eventTracker.onActivityLifeInfo(activity.getClass().getName(), event);
        }
        return this;
    }


    /**
     * fragment可以使用
     *
     * @param page
     * @param event
     * @param durationMap
     * @return
     */
    public SfGather onEventInfo(String page, String event, Map<String, String> durationMap) {
        if (autoTrack) {
            eventTracker.onEventInfo(page, event, durationMap);
        }
        return this;
    }

    /**
     * 应用激活事件
     * 必须在{@link #init(Context, String, String, String)}之后才可调用
     *
     * @param isUpdate 是否是更新激活 false表示首次激活
     * @return
     */
    public SfGather trackDeviceInfo(boolean isUpdate) {
        storeEvent(eventMaker.deviceInfo(isUpdate));
        return this;
    }

    /**
     * 错误,异常跟踪
     *
     * @param isFatalError 是否为致命错误
     * @param throwable    异常
     * @param logLevel     日志等级
     * @param activityTag  当前页面
     * @param method       当前页面类名
     * @return
     */
    public SfGather trackException(boolean isFatalError, Throwable throwable, String logLevel, String activityTag, String method) {
        storeEvent(eventMaker.errorInfo(isFatalError, throwable, logLevel, activityTag, method));
        return this;
    }

    /**
     * 事件跟踪,传统属性 需要指定明确的event事件
     *
     * @param event       事件名称即描述,非常重要
     * @param activityTag 当前页面
     * @param method      当前页面类名
     * @param properties  自定义属性
     * @return
     */
    public SfGather trackEvent(String event, String activityTag, String method, Map<String, String> properties) {
        storeEvent(eventMaker.recordEvent(event, "event", activityTag, method, properties));
        return this;
    }

    /**
     * 事件跟踪,传统属性   需要指定明确的event事件
     *
     * @param event      事件名称即描述,非常重要
     * @param method     当前类
     * @param properties 自定义属性
     * @return
     */
    public SfGather trackEvent(String event, Class method, Map<String, String> properties) {
        // When the class is null, both the page tag and the method name are passed as null.
        if (method == null) {
            return trackEvent(event, null, null, properties);
        } else {
            return trackEvent(event, method.getSimpleName(), method.getName(), properties);
        }

    }

    /**
     * 主动跟踪页面访问
     *
     * @param activityTag
     * @param method
     * @param properties
     * @return
     */
    public SfGather trackVisitPage(String activityTag, String method, Map<String, String> properties) {
        eventTracker.onTrackVisit(activityTag, method, properties);
        return this;
    }

    /**
     * 主动跟踪页面访问
     *
     * @param method
     * @param properties
     * @return
     */
    public SfGather trackVisitPage(Class method, Map<String, String> properties) {
        // Passing a null class throws NullPointerException.
        return trackVisitPage(method.getSimpleName(), method.getName(), properties);
    }


    /**
     * Each new event cancels the pending close message, so the close delay restarts from the
     * latest event. For example, with a 10000 ms wait, events at 0 s and 4 s close the batch at 14
     * s. When fit returns a model, that batch is saved at once and no timer is armed.
     */
    public void storeEvent(EventEntity storeEvent) {
        if (isStoreAble()) {
            threadHandler.removeMessages(WHAT_QUERY_CLOSE);

            QueryModel queryModel = queryModelCache.fit(storeEvent, false);
            recordEventMake();

            if (queryModel == null) {
                // 设置延时关闭墙钟
                threadHandler.sendEmptyMessageDelayed(WHAT_QUERY_CLOSE, closeWaitTime);
            } else {
                save(queryModel, true);
            }
        }
    }

    /**
     * The synchronous variant passes true to fit, arms no close timer and saves with false. The
     * crash handler uses it before calling flushSync.
     */
    public void storeEventSycn(EventEntity storeEvent) {
        if (isStoreAble()) {
            threadHandler.removeMessages(WHAT_QUERY_CLOSE);

            QueryModel queryModel = queryModelCache.fit(storeEvent, true);
            recordEventMake();

            if (queryModel != null) {
                save(queryModel, false);
            }
        }
    }

    /**
     * The base class handles the message first. The close message then saves whatever batch is
     * still open.
     */
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == WHAT_QUERY_CLOSE) {
            flushQueryCache();
        }

        return false;
    }

    /**
     * closeOnce returns null when there is nothing to close, and then nothing is saved.
     */
    private void flushQueryCache(){
        QueryModel queryModel = queryModelCache.closeOnce();
        if (queryModel != null) {
            save(queryModel, true);
        }
    }

    /**
     * Names are added to the existing set and never replace it. A null or empty argument changes
     * nothing. android.util.ArraySet is available only from API 23, so earlier versions use
     * HashSet.
     */
    public SfGather filterActivities(Set<String> activities) {
        if(activities == null || activities.isEmpty()) {
            return this;
        }
        if(filterActivities == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                filterActivities = new ArraySet<>();
            } else {
                filterActivities = new HashSet<>();
            }
        }
        for(String activity : activities) {
            filterActivities.add(activity);
        }
        return this;
    }

    /**
     * The open batch is closed first so its events are included in the flush.
     */
    @Override
    public void flushAsync() {
        flushQueryCache();
        super.flushAsync();
    }

    /**
     * This flag only decides whether a crash is recorded. The crash handler still marks the error
     * and shuts down either way.
     */
    public SfGather enableReportCrash() {
        uncatchAble = true;
        return this;
    }

    /**
     * The handler captures the previous default handler and chains to it. When reporting is
     * enabled, the fatal event is stored and flushed synchronously, because the process is about
     * to end. After that, hasError is set and shutdown runs before the previous handler takes
     * over.
     */
    private void uncatchException() {
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (uncatchAble) {
                    EventEntity entity = eventMaker.errorInfo(true, e, "fatal", null, null);
                    storeEventSycn(entity);
                    flushSync();
                }
                hasError = true;
                shutdown();//终止本次hanlder事件处理
                DebugLoger.e(TAG, "--------fatal error-----");
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(handler);

    }

    public void setMaxStorage(long maxStorage) {
        dbHelper.setMaxSize(maxStorage);
    }

    public SfGather setMinFreeSize(long minFreeSize) {
        dbHelper.setMinFreeSize(minFreeSize);
        return this;
    }

    public SfGather setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
        return this;
    }

    boolean isAutoTrack() {
        return autoTrack;
    }

    public SfGather setIdleUploadHour(int startHour, int endHour) {
        reportWorker.setWorkHour(startHour, endHour);
        return this;
    }

    public EventMaker getEventMaker() {
        return eventMaker;
    }

    public SfGather setUploadInterval(long uploadInterval) {
        reportWorker.setReportInterval(uploadInterval);
        return this;
    }

    public SfGather setMaxUploadIntervalUp(long maxUploadIntervalUp) {
        reportWorker.setMaxReportIntervalUp(maxUploadIntervalUp);
        return this;
    }

    /**
     * The EventTracker is created once and afterwards only receives the new maker. queryModelCache
     * is replaced by the new maker's cache, so settings made on the old cache do not carry over.
     */
    @Override
    public void setEventMaker(EventMaker eventMaker) {
        super.setEventMaker(eventMaker);
        if (eventTracker == null) {
            eventTracker = new EventTracker(this, eventMaker);
        } else {
            eventTracker.setEventMaker(eventMaker);
        }
        queryModelCache = eventMaker.getQueryModelCache();
    }

    public SfGather doSelfCount(boolean doSelfCount) {
        this.setDoSelfCount(doSelfCount);
        return this;
    }

    public SfGather doSelfCountInterval(long selfCountInterval) {
        this.setSelfCountInterval(selfCountInterval);
        return this;
    }

    public SfGather setMaxMemory(int maxCount) {
        this.setMaxCache(maxCount);
        return this;
    }

    /**
     * This applies to the current maker's cache, so calling init afterwards replaces the cache and
     * drops the setting.
     */
    public SfGather setUploadBatchSize(int batchSize) {
        queryModelCache.setMaxCount(batchSize);
        return this;
    }

    public SfGather setReportAble(boolean reportAble) {
        reportWorker.setReportAble(reportAble);
        return this;
    }

    public SfGather setSaveAble(boolean saveAble) {
        this.setStoreAble(saveAble);
        return this;
    }

    public SfGather setFlushInterval(long flushInterval) {
        dao.setFlushInterval(flushInterval);
        return this;
    }

    public SfGather setMaxFlushInterval(long flushInterval) {
        dao.setMaxFlushInterval(flushInterval);
        return this;
    }

    /**
     * 设置批量保存事件的延时时间
     * @param closeWaitTime
     * @return
     */
    public SfGather setCloseWaitTime(long closeWaitTime) {
        this.closeWaitTime = closeWaitTime;
        return this;
    }

    Set<String> getFilterActivities() {
        return filterActivities;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
