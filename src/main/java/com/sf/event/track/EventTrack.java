/*
 * Holds tracking settings and the current user's ids and location, which event makers read when
 * building records, and links storage and reporting. The main constructor must run on the main
 * thread; it keeps the application context and starts a ThreadHandler named after the app id with
 * this object as callback. save writes a QueryModel through the DAO's db helper and can then ask
 * the ReportWorker to start reporting. The DAO and report callbacks only log.
 */
package com.sf.event.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sf.commonlibrary.device.DeviceId;
import com.sf.event.EventMaker;
import com.sf.event.db.DBHelper;
import com.sf.event.db.DaoImpl;
import com.sf.event.http.ReportWorker;
import com.sf.event.log.DebugLoger;
import com.sf.event.model.QueryModel;
import com.sf.event.utils.ThreadHandler;

public class EventTrack implements Handler.Callback, DaoImpl.OnSaveListener, ReportWorker.OnReportListener {
    public static final String ANDROID = "android";
    private final static String TAG = "SfEventLog";
    /**
     * -1 marks an unset location; getLocation returns it as is.
     */
    private double latitude = -1f;
    private double longitude = -1f;
    private String uid = null;
    private String secUid = null;
    private String loginType = null;
    /**
     * Static, so one flag is shared by all instances.
     */
    public static volatile boolean hasError = false;

    protected String deviceId;
    protected EventMaker eventMaker;
    /**
     * -----------以下是配置参数--------------
     */
    /**
     * 是否需要当日上报次数
     */
    protected boolean doSelfCount = false;
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    protected Long selfCountInterval = 1000 * 60 * 60 * 24L;
    /**
     * 异常上报
     */
    protected boolean uncatchAble = false;

    protected String appId;
    protected String secretCode;

    public Context context;
    protected ThreadHandler threadHandler;
    /**
     * 上次上报时间
     */
    private long lastSelfCountTime;
    protected DaoImpl dao;
    protected ReportWorker reportWorker;

    /**
     * Leaves every field unset for subclasses that fill them in themselves.
     */
    protected EventTrack() {
    }

    protected EventTrack(Context context, String appId, String secretCode) {
        // Any other thread gets a RuntimeException before any field is set.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("SFEventTrack is must run in MainThread");
        }
        this.appId = appId;
        this.secretCode = secretCode;
        // The application context is kept so this long-lived object does not hold a shorter-lived
        // one such as an activity.
        this.context = context.getApplicationContext();
        this.threadHandler = new ThreadHandler(TAG + "-" + appId, this);
    }

    /**
     * 保存数据 ReportWorker
     */
    public EventTrack(Context context, String appId, String secretCode, ReportWorker reportWorker, DBHelper dbHelper) {
        this(context, appId, secretCode);
        // Read once here; setDeviceId can replace it later.
        deviceId = DeviceId.getDeviceId(context.getApplicationContext());
        // Assigned directly, so this instance is not registered as the worker's report listener;
        // setReportWorker does that.
        this.reportWorker = reportWorker;
        this.dao = new DaoImpl(dbHelper);
    }


    public void setEventMaker(EventMaker eventMaker) {
        this.eventMaker = eventMaker;
    }

    public void setDoSelfCount(boolean doSelfCount) {
        this.doSelfCount = doSelfCount;
    }

    public boolean isDoSelfCount() {
        return doSelfCount;
    }

    public void setSelfCountInterval(long selfCountInterval) {
        this.selfCountInterval = selfCountInterval;
    }

    public DaoImpl getDao() {
        return dao;
    }

    public Context getContext() {
        return this.context;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecretCode() {
        return secretCode;
    }


    public String getUid() {
        return uid;
    }


    public String getLoginType() {
        return loginType;
    }

    public String getSecUid() {
        return secUid;
    }


    /**
     * Changes only uid; loginType and secUid keep their earlier values.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }


    /**
     * secUid keeps its earlier value.
     */
    public void setUid(String uid, String loginType) {
        this.uid = uid;
        this.loginType = loginType;
    }


    public void setUid(String uid, String loginType, String sec_uid) {
        this.uid = uid;
        this.secUid = sec_uid;
        this.loginType = loginType;
    }

    /**
     * 设置上报服务
     */
    public void setReportWorker(ReportWorker reportWorker) {
        // The old worker's listener is cleared so it stops calling back here; the new worker must
        // not be null.
        if (this.reportWorker != null)
            this.reportWorker.setOnReportListener(null);
        this.reportWorker = reportWorker;
        this.reportWorker.setOnReportListener(this);
    }

    public ReportWorker getReportWorker() {
        return this.reportWorker;
    }

    public String getVersion() {
        return "1.0.0";
    }

    public String getAppId() {
        return appId;
    }


    /**
     * A new array on each call, latitude at 0 and longitude at 1.
     */
    public double[] getLocation() {
        return new double[]{latitude, longitude};
    }


    /**
     * 自计数事件
     */
    protected void recordEventMake() {
    }


    /**
     * 保存事件数据
     */
    public void save(QueryModel queryModel, boolean tryReport) {
        // The insert result is only logged.
        int insert = getDao().getDbHelper().insert(queryModel);
        DebugLoger.d(TAG, "save:"+insert);
        // Reporting starts only when a worker is set and the caller asks for it.
        if (reportWorker != null && tryReport) {
            DebugLoger.d(TAG, "save-tryReport");
            reportWorker.tryStartReport(false);
        }
    }


    /**
     * 销毁
     */
    public void shutdown() {
        // Requires a report worker to be set.
        reportWorker.shutdown();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unhandled.
        return false;
    }

    @Override
    public void onEventSaveToDb(int count) {
        DebugLoger.d(TAG, "onEventSaveToDb");
    }

    @Override
    public void onEventReportNormal(int count, long toTime) {
        DebugLoger.d(TAG, "onEventReportNormal:" + count);
    }

    @Override
    public void onEventReportAbnormal(int count, long toTime) {
        DebugLoger.d(TAG, "onEventReportAbnormal:" + count);
    }
}
