/*
 * Collects events for one app id: records go to a DaoImpl, each save nudges the report worker, and
 * running totals of made, saved and reported events are kept. The totals and the last self-count
 * time are held in memory and mirrored to PrefManager so they survive restarts; initPref loads
 * them during construction. Save callbacks from the dao and report callbacks from the worker
 * update the totals, and a normal report may write a self-count record back into the dao once the
 * interval has passed. Construction must happen on the main thread, and the ThreadHandler is used
 * only for asynchronous flushes.
 */
package com.sf.gather.gather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sf.commonlibrary.device.DeviceId;
import com.sf.event.EventMaker;
import com.sf.gather.PrefManager;
import com.sf.gather.db.DBHelper;
import com.sf.gather.db.DaoImpl;
import com.sf.gather.http.ReportWorker;
import com.sf.event.log.DebugLoger;
import com.sf.event.model.QueryModel;
import com.sf.event.utils.DeviceUtils;
import com.sf.gather.utils.ThreadHandler;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Gather implements Handler.Callback, DaoImpl.OnSaveListener, ReportWorker.OnReportListener {

    public static volatile boolean hasError = false;
    protected static final int WHAT_FLUSH = 1;
    public static final String ANDROID = "android";
    private static final String TAG = "Gather";

    protected Context context;
    protected DaoImpl dao;
    protected ThreadHandler threadHandler;
    protected String deviceId;
    protected String appId;
    protected String secretCode;
    protected boolean storeAble = true;
    protected ReportWorker reportWorker;
    private double latitude = -1;
    private double longitude = -1;
    private String uid = null;
    private String secUid = null;
    private String loginType = null;
    protected boolean doSelfCount = true;
    /**
     * The default 86400000 is 24 hours in milliseconds, the same clock that seeds
     * lastSelfCountTime.
     */
    protected Long selfCountInterval = 86400000L;
    protected boolean uncatchAble = false;
    protected PrefManager prefManager;
    protected EventMaker eventMaker;
    protected AtomicInteger totalMakeEvent;
    protected AtomicInteger totalSaveEvent;
    protected AtomicInteger totalReportNormalEvent;
    protected AtomicInteger totalReportAbnormalEvent;

    /**
     * Defaults to the first-run clock, so the first self-count comes at least one interval after
     * the counters start.
     */
    private long lastSelfCountTime;

    protected Gather() {
    }

    protected Gather(Context context, String appId, String secretCode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("SfGather is must run in MainThread");
        }
        this.appId = appId;
        this.secretCode = secretCode;
        this.context = context.getApplicationContext();
        this.prefManager = new PrefManager(context.getApplicationContext(), appId);
        // Runs after prefManager and context are set, since it reads both.
        this.initPref();
        this.threadHandler = new ThreadHandler("Gather-" + appId, this);
    }

    /**
     * The device id comes from DeviceId and the dao wraps the given DBHelper; the worker is stored
     * as is, and setReportWorker is the path that registers this object as its listener.
     */
    public Gather(Context context, String appId, String secretCode, ReportWorker pWorker, DBHelper dbHelper) {
        this(context, appId, secretCode);
        this.deviceId = DeviceId.getDeviceId(context.getApplicationContext());
        this.reportWorker = pWorker;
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
        return this.dao;
    }

    public Context getContext() {
        return this.context;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUid(String uid, String loginType) {
        this.uid = uid;
        this.loginType = loginType;
    }

    public void setUid(String uid, String loginType, String sec_uid) {
        this.uid = uid;
        this.secUid = sec_uid;
        this.loginType = loginType;
    }

    protected void initPref() {
        totalMakeEvent = new AtomicInteger(prefManager.getInt("total_make_event"));
        totalSaveEvent = new AtomicInteger(prefManager.getInt("total_save_event"));
        totalReportNormalEvent = new AtomicInteger(prefManager.getInt("total_report_normal_event"));
        totalReportAbnormalEvent = new AtomicInteger(prefManager.getInt("total_report_abnormal_event"));
        lastSelfCountTime = prefManager.getLong("self_count_last_time", System.currentTimeMillis());
        // Slots start at -1, so a part that fails to parse stays -1; a stored "31.2,abc" gives
        // latitude 31.2 and longitude -1.
        double[] latLon = {-1, -1};
        String lat_lon = prefManager.getLocation();
        // An empty value, exactly "-1,-1", or anything not split into two parts counts as no
        // stored location, and DeviceUtils is asked instead.
        if (TextUtils.isEmpty(lat_lon) || "-1,-1".equals(lat_lon)) {
            latLon = DeviceUtils.getLocation(this.context);
        } else {
            String[] strs = lat_lon.split(",");
            if (strs.length != 2) {
                latLon = DeviceUtils.getLocation(this.context);
            } else {
                for (int i = 0; i < strs.length; i++) {
                    try {
                        latLon[i] = Double.valueOf(strs[i]);
                    } catch (Exception e) {
                        DebugLoger.e(TAG, "", e);
                    }
                }
            }
        }
        this.latitude = latLon[0];
        this.longitude = latLon[1];
    }

    public void setReportWorker(ReportWorker worker) {
        // Detaches this listener from the old worker so its callbacks stop changing these totals;
        // a null worker throws when the listener is attached.
        if (this.reportWorker != null) {
            this.reportWorker.setOnReportListener(null);
        }
        this.reportWorker = worker;
        this.reportWorker.setOnReportListener(this);
    }

    public ReportWorker getReportWorker() {
        return this.reportWorker;
    }

    public String getVersion() {
        return "2.2.18";
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * Persists the pair so initPref restores it on the next start.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.prefManager.setLocation(latitude, longitude);
    }

    public double[] getLocation() {
        return new double[]{this.latitude, this.longitude};
    }

    protected void recordEventMake() {
        prefManager.setIntApply("total_make_event", totalMakeEvent.incrementAndGet());
    }

    /**
     * Records are dropped without notice while storeAble is false; tryReport only asks the worker
     * to schedule a turn.
     */
    public void save(QueryModel queryModel, boolean tryReport) {
        if (storeAble) {
            dao.save(queryModel);
            if (reportWorker != null && tryReport) {
                DebugLoger.d(TAG, "save-tryReport");
                reportWorker.tryStartReport();
            }
        }
    }

    /**
     * Both the worker and the dao must be set, as the full constructor does.
     */
    public void shutdown() {
        this.reportWorker.shutdown();
        this.dao.shutdown();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false lets the Handler's own handleMessage see the message too.
        switch (message.what) {
            case WHAT_FLUSH:
                dao.flushAll();
        }
        return false;
    }

    public void setStoreAble(boolean storeAble) {
        this.storeAble = storeAble;
    }

    public boolean isStoreAble() {
        return storeAble;
    }

    public void flushSync() {
        dao.flushAll();
    }

    /**
     * Runs dao.flushAll on this instance's ThreadHandler instead of the caller's thread, unlike
     * flushSync.
     */
    public void flushAsync() {
        threadHandler.sendEmptyMessage(WHAT_FLUSH);
    }

    public void setMaxCache(int maxCount) {
        dao.setMaxCache(maxCount);
    }

    @Override
    public void onEventSaveToDb(int saveEventCount) {
        int totalSaveEvent = this.totalSaveEvent.addAndGet(saveEventCount);
        prefManager.setIntApply("total_save_event", totalSaveEvent);
        if (this.reportWorker != null) {
            DebugLoger.d(TAG, "onEventSaveToDb-tryReport");
            reportWorker.tryStartReport();
        }
    }

    @Override
    public void onEventReportNormal(int reportEventCount, long toTime) {
        int totalReportNormalEvent = this.totalReportNormalEvent.addAndGet(reportEventCount);
        prefManager.setIntApply("total_report_normal_event", totalReportNormalEvent);
        if (doSelfCount) {
            long lastTime = toTime;
            // Fires only when toTime is more than selfCountInterval past the last self-count: with
            // last 1,000,000 and the default interval, toTime must exceed 87,400,000.
            if (lastTime - lastSelfCountTime > selfCountInterval) {
                if (eventMaker != null) {
                    // Carries the four totals and this toTime, and is saved straight into the dao
                    // without its own report request.
                    HashMap<String, String> data = new HashMap<String, String>(4);
                    data.put("total_make_event", this.totalMakeEvent.toString());
                    data.put("total_save_event", this.totalSaveEvent.toString());
                    data.put("total_report_normal_event", this.totalReportNormalEvent.toString());
                    data.put("total_report_abnormal_event", this.totalReportAbnormalEvent.toString());
                    data.put("self_count_last_time", Long.toString(lastTime));
                    QueryModel selfQuery = this.eventMaker.makeSelfCountQuery(data);
                    dao.save(selfQuery);
                }
                // The clock moves even when no eventMaker is set, so a skipped self-count is not
                // made up later.
                lastSelfCountTime = lastTime;
                prefManager.setLongApply("self_count_last_time", lastSelfCountTime);
            }
        }
    }

    @Override
    public void onEventReportAbnormal(int reportEventCount, long toTime) {
        // Called for accepted but non-2xx replies; moving the self-count clock here pushes the
        // next self-count a full interval past this report.
        lastSelfCountTime = toTime;
        prefManager.setLongApply("self_count_last_time", lastSelfCountTime);
        int totalReportAbnormal = this.totalReportAbnormalEvent.addAndGet(reportEventCount);
        prefManager.setIntApply("total_report_abnormal_event", totalReportAbnormal);
    }
}
