/*
 * Fetches the courier's work-schedule state from a gateway endpoint and keeps the result in a
 * half-hour cache, so callers usually get it without a new request. getWorkSchedule is
 * synchronized on the singleton, so concurrent callers queue. The first caller that finds no
 * usable cache sends one request and blocks on mLoadLock until the response or error has filled or
 * reset the cache. Callers behind it reuse that result if it succeeded. shouldWorkNow wraps the
 * blocking call for the UI, while reset, onStateChange and the two scheduled tasks clear or
 * preload the cache.
 */
package com.elmelix.unite.comuser.business;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.base.net.ApiSubscribe;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.utils.GsonUtils;
import com.elmelix.utils.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 需求：
 * <p>
 * 1、在给定缓存存在的情况下，禁止发送HTTP请求
 * 2、在不存在缓存的情况下，需要考虑在多方请求的情况下仅发送一条HTTP请求
 */
public class WorkScheduleManager {

    private static final String BASE_URL = "/sgs-gateway-sync/routeService/get/sds/getCourierWorkState";
    /**
     * Serves both as the in-flight flag and as the monitor used for wait and notify; it is set
     * true just before a request goes out and cleared only in awakenWaiters.
     */
    private final AtomicBoolean mLoadLock;
    private final WorkScheduleCacheManager mWorkScheduleCacheManager;

    private WorkScheduleManager() {
        mLoadLock = new AtomicBoolean(false);
        mWorkScheduleCacheManager = new WorkScheduleCacheManager();
    }

    public static WorkScheduleManager getInstance() {
        return WorkScheduleManagerHolder.INSTANCE;
    }

    private static class WorkScheduleManagerHolder {
        private static final WorkScheduleManager INSTANCE = new WorkScheduleManager();
    }

    /**
     * The flag is checked and waited on under the same monitor, so a result that has already
     * arrived (flag false) is not waited for. An interrupt ends the wait with the thread's interrupt
     * status restored, and the caller then reads whatever the cache holds.
     */
    private void waitForLoadFinish() {
        synchronized (mLoadLock) {
            if (mLoadLock.get()) {
                try {
                    mLoadLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The flag is cleared under the monitor before notifying, so a thread that has not yet reached
     * waitForLoadFinish sees false and returns without waiting.
     */
    private void awakenWaiters() {
        synchronized (mLoadLock) {
            mLoadLock.set(false);
            mLoadLock.notifyAll();
        }
    }

    /**
     * Parameters appear in a fixed order: department, employee, today's date as yyyy-MM-dd, then
     * the current time in milliseconds as the last pair.
     */
    public ComRequestConfig obtainRequest() {
        ComRequestConfig requestConfig = new ComRequestConfig();
        String url = new URLBuilder().startWith(BASE_URL)
                .addParam("dept_code", UserInfoManager.getInstance().getNetCode())
                .addParam("emp_code", UserInfoManager.getInstance().getUsername())
                .addParam("date", DateUtil.getCustomTime(new Date(), "yyyy-MM-dd"))
                .endWith("time_now", String.valueOf(new Date().getTime()));
        requestConfig.setUrl(url);
        return requestConfig;
    }

    /**
     * Waiting on mLoadLock releases only that monitor, so this method's own lock stays held and
     * other callers stay blocked until the result is in. After a failure the default result is
     * returned and the cache stays unavailable, so the next call sends a new request.
     */
    public synchronized ResultBean getWorkSchedule() {
        if (mWorkScheduleCacheManager.isAvailable()) {
            UserLogUtils.d(LOG_PREFIX + " WorkSchedule 缓存可用");
            return mWorkScheduleCacheManager.getCache();
        } else {
            mLoadLock.set(true);
            ApiGenerator.create(WorkScheduleService.class).init(obtainRequest())
                    .map(s -> {
                        UserLogUtils.d(LOG_PREFIX + " getWorkSchedule 接口请求结果: " + s);
                        try {
                            // In RxJava 2 a null returned from map becomes an error, so a parse
                            // failure reaches the error handler below, which also resets the cache
                            // and wakes waiters.
                            return GsonUtils.json2Bean(s, ResponseBody.class);
                        } catch (Exception e) {
                            UserLogUtils.d(LOG_PREFIX + " getWorkSchedule 接口数据解析异常: " + e);
                            return null;
                        }
                    })
                    .subscribe(body -> {
                        if (body == null || body.data == null) {
                            mWorkScheduleCacheManager.reset();
                        } else {
                            mWorkScheduleCacheManager.restore(body);
                        }
                        // Must run on every outcome; without it the calling thread would stay in
                        // waitForLoadFinish.
                        awakenWaiters();
                    }, throwable -> {
                        UserLogUtils.d(LOG_PREFIX + " getWorkSchedule 接口请求失败");
                        mWorkScheduleCacheManager.reset();
                        awakenWaiters();
                    });
            waitForLoadFinish();
            return mWorkScheduleCacheManager.getCache();
        }
    }

    public Observable<Boolean> shouldWorkNow() {
        return Observable.<Boolean>create(emitter -> {
            ResultBean result = getWorkSchedule();
            // The default result after a failure has work_state 1 but requestState false, so a
            // failed request yields false here.
            emitter.onNext(result != null && result.isWorking() && result.requestState);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public synchronized void reset() {
        mWorkScheduleCacheManager.reset();
    }

    public synchronized void onStateChange() {
        UserLogUtils.d(LOG_PREFIX + "onStateChange");
        mWorkScheduleCacheManager.reset();
        // The cache is reset first so the refetch cannot be served from old data; the fetch runs
        // on another thread because getWorkSchedule blocks until the response arrives.
        ThreadUtils.execute(this::getWorkSchedule);
    }

    public static class ResultBean {
        public int work_state;
        /**
         * True only for results built from a server response in restore; false in the default from
         * assembleDefault.
         */
        public boolean requestState;
        public String errorMsg;

        public int audit_state;

        public ResultBean(int work_state, boolean requestState, String errorMsg, int audit_state) {
            this.work_state = work_state;
            this.requestState = requestState;
            this.errorMsg = errorMsg;
            this.audit_state = audit_state;
        }

        public boolean isWorking() {
            return work_state == 1;
        }
    }

    public interface WorkScheduleService {
        @ApiSubscribe(method = "GET")
        Observable<String> init(ComRequestConfig requestConfig);
    }

    public static class WorkScheduleCacheManager {
        public static final long EXPIRE_DATE = 1800000L;//半个小时
        private ResultBean mStoreResult;
        private long mRestoreTime;

        public void reset() {
            UserLogUtils.d(LOG_PREFIX + "WorkScheduleCacheManager reset");
            // With -1, isAvailable returns false, because the current time minus -1 is far above
            // the 1800000 ms window, even though mStoreResult is non-null afterwards.
            mRestoreTime = -1L;
            mStoreResult = assembleDefault();
        }

        public ResultBean getCache() {
            return mStoreResult;
        }

        public void restore(ResponseBody body) {
            mStoreResult = new ResultBean(body.data.work_state, true, body.errmsg, body.data.audit_state);
            mRestoreTime = System.currentTimeMillis();
        }

        public boolean isAvailable() {
            if (mStoreResult == null) {
                return false;
            }
            // A cache restored at time T is still served at T + 1800000 ms, since the check uses
            // <=, and is refetched from T + 1800001 ms.
            return System.currentTimeMillis() - mRestoreTime <= EXPIRE_DATE;
        }

        private ResultBean assembleDefault() {
            return new ResultBean(1, false, "获取排班信息失败", 0);
        }
    }

    public static class ResponseBody {
        public String errmsg;
        public DataBean data;

        public static class DataBean {
            public int work_state; //1 正在排班
            public int audit_state;
        }
    }

    public static class WorkScheduleInitTask extends CustomizeTask {

        public WorkScheduleInitTask() {
            super(CustomizeTask.TaskPriority.MEDIUM);
        }

        @Override
        public void execute(TaskStatusListener taskStatusListener) {
            WorkScheduleManager.getInstance().getWorkSchedule();
            // Success is reported whatever the request outcome, after getWorkSchedule has blocked
            // this task's thread until the cache is filled or reset.
            taskStatusListener.onSuccess(LOG_PREFIX.concat("executed."));
        }
    }

    public static class WorkScheduleResetTask extends CustomizeTask {

        public WorkScheduleResetTask() {
            super(CustomizeTask.TaskPriority.MEDIUM);
        }

        @Override
        public void execute(TaskStatusListener taskStatusListener) {
            WorkScheduleManager.getInstance().reset();
            taskStatusListener.onSuccess(LOG_PREFIX.concat("reset work schedule."));
        }
    }

    public static final String LOG_PREFIX = "排班信息：";

    /**
     * Joins parts by plain concatenation, appending values as given:
     * startWith("/p").addParam("a","1").endWith("b","2") gives /p?a=1&b=2. Call startWith, then
     * any number of addParam, then endWith, which alone returns the string and adds no trailing &.
     */
    private static class URLBuilder {

        private String mGetURL = "";

        public URLBuilder startWith(String base) {
            mGetURL = mGetURL + base;
            mGetURL = mGetURL.concat("?");
            return this;
        }

        public URLBuilder addParam(String key, String val) {
            mGetURL = mGetURL.concat(key).concat("=").concat(val).concat("&");
            return this;
        }

        public String endWith(String key, String val) {
            mGetURL = mGetURL.concat(key).concat("=").concat(val);
            return this.mGetURL;
        }
    }
}
