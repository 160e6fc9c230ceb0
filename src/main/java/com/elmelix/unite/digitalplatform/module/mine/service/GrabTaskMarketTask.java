/*
 * Runs a countdown for the grab-order square and shares its state through one app-wide LiveData
 * and one SharedPreferences key. An OFF action starts a countdown of
 * orderTaskDisableNotifyDuration and stores "false", the start time and the current username. Each
 * one-second tick then posts the time left, and the finish clears the stored key and posts (true,
 * 0). ACTION_ON_CREATE rebuilds the countdown from the stored start time. ACTION_ON_DESTROY
 * cancels the timer and posts (true, 0) but leaves the stored key, so a later ON_CREATE resumes
 * from the time still left. An ON action cancels the countdown and clears everything at once.
 */
package com.elmelix.unite.digitalplatform.module.mine.service;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 类名：GrabTaskMarketTask
 * 摘要：抢单广场倒计时任务
 */
public class GrabTaskMarketTask extends CountDownTimer {

    public GrabTaskMarketTask(long millisInFuture) {
        // One tick every 1000 ms, so observers are updated about once a second.
        super(millisInFuture, 1000);// 参数依次为总时长,和计时的时间间隔
    }

    @Override
    public void onTick(long millisUntilFinished) {
        DigitalplatformLogUtils.d("GrabTaskMarketTask-----onTick()-----millisUntilFinished: " + millisUntilFinished);
        // postValue hands the value to the main thread, and if several posts arrive before it
        // runs, only the latest is delivered.
        GrabTaskMarketObservable.getInstance().postValue(new GrabTaskMarketBean(false, millisUntilFinished));
    }

    @Override
    public void onFinish() {
        DigitalplatformLogUtils.d("GrabTaskMarketTask-----onFinish()");
        // Clears the stored key before posting, so any observer that reads getGrabTaskMarketBean
        // in response already gets (true, 0).
        GrabTaskMarketManager.setGrabTaskMarketStatus(true, 0);
        GrabTaskMarketObservable.getInstance().postValue(new GrabTaskMarketBean(true, 0));
    }


    public static class GrabTaskMarketBean {

        /**
         * True means no countdown is running; false means a countdown is in progress.
         */
        public boolean granTaskMarketStatus;
        /**
         * In the posted beans this is the remaining milliseconds, not the start timestamp that is
         * written to preferences.
         */
        public long pointTime;

        public GrabTaskMarketBean(boolean granTaskMarketStatus, long pointTime) {
            this.granTaskMarketStatus = granTaskMarketStatus;
            this.pointTime = pointTime;
        }

    }

    public static class GrabTaskMarketObservable extends MutableLiveData<GrabTaskMarketBean> {
        /**
         * volatile together with the double-checked lock in getInstance makes sure only one
         * instance is ever created and published.
         */
        private volatile static GrabTaskMarketObservable instance;

        public static GrabTaskMarketObservable getInstance() {
            if (instance == null) {
                synchronized (GrabTaskMarketObservable.class) {
                    if (instance == null) {
                        instance = new GrabTaskMarketObservable();
                    }
                }
            }
            return instance;
        }

        private GrabTaskMarketObservable() {
        }
    }

    public static class GrabTaskMarketManager {
        public static final int GRAB_TASK_MARKET_ON = 0;
        public static final int GRAB_TASK_MARKET_OFF = 1;
        public static final int ACTION_ON_CREATE = 2;
        public static final int ACTION_ON_DESTROY = 3;
        /**
         * 1000 * 60 * 60 = 3,600,000 ms, which is one hour; it is both the countdown length and
         * the age after which a stored state counts as expired.
         */
        public static long orderTaskDisableNotifyDuration = 1000 * 60 * 60;
        private static GrabTaskMarketTask grabTaskMarketTask;

        public static void grabTaskMarketManager(int action) {
            if (action == GRAB_TASK_MARKET_ON) {
                if (grabTaskMarketTask != null) {
                    grabTaskMarketTask.cancel();
                    grabTaskMarketTask = null;
                }
                setGrabTaskMarketStatus(true, 0);
                GrabTaskMarketObservable.getInstance().postValue(new GrabTaskMarketBean(true, 0));
            } else if (action == GRAB_TASK_MARKET_OFF) {
                // The countdown begins here, but it posts no value until its first tick.
                grabTaskMarketTask = new GrabTaskMarketTask(orderTaskDisableNotifyDuration);
                grabTaskMarketTask.start();
                // Stores the current time as the start, so that getGrabTaskMarketBean can later
                // compute the time left from it.
                setGrabTaskMarketStatus(false, System.currentTimeMillis());
            } else if (action == ACTION_ON_CREATE) {
                if (!getGrabTaskMarketBean().granTaskMarketStatus) {
                    // pointTime here is the remaining time that getGrabTaskMarketBean computed, so
                    // the new timer ends at the same moment the original one would have.
                    grabTaskMarketTask = new GrabTaskMarketTask(getGrabTaskMarketBean().pointTime);
                    grabTaskMarketTask.start();
                }
            } else if (action == ACTION_ON_DESTROY) {
                if (grabTaskMarketTask != null) {
                    grabTaskMarketTask.cancel();
                    grabTaskMarketTask = null;
                }
                // Only the observers are reset; the stored state stays so that the countdown can
                // be restored on the next create.
                GrabTaskMarketObservable.getInstance().postValue(new GrabTaskMarketBean(true, 0));
            }
        }


        /**
         * 设置抢单广场的状态
         *
         * @param grabTaskMarketStatus true:不显示，false:显示，
         */
        public static void setGrabTaskMarketStatus(boolean grabTaskMarketStatus, long pointTime) {
            if (grabTaskMarketStatus) {
                SharePreferencesUtil.removeKey(AppContext.getAppContext(), "GRAB_TASK_MARKET");
            } else {
                // Stored as "false_<startMillis>_<username>", which getGrabTaskMarketBean later
                // splits on "_" into these three parts.
                SharePreferencesUtil.putString(AppContext.getAppContext(), "GRAB_TASK_MARKET", grabTaskMarketStatus + "_" + pointTime + "_" + UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            }
        }

        /**
         * 获取抢单广场的相关任务（状态,剩余倒计时时长）
         */
        public static GrabTaskMarketBean getGrabTaskMarketBean() {
            String grabTaskMarketStatus = getGrabTaskMarketStatus();
            if (TextUtils.isEmpty(grabTaskMarketStatus)) {
                return new GrabTaskMarketBean(true, 0);//不显示且为0
            }
            // A missing or malformed value, including one with fewer than three parts, is read as
            // no countdown.
            if (!grabTaskMarketStatus.contains("_")) {
                return new GrabTaskMarketBean(true, 0);
            }
            if (grabTaskMarketStatus.split("_").length < 3) {
                return new GrabTaskMarketBean(true, 0);
            }

            String[] grabTaskMarketStatusArray = grabTaskMarketStatus.split("_");
            //获取当前用户
            if (!UserInfoManager.getInstance().getCourierUserInfo().getUsername().equals(grabTaskMarketStatusArray[2])) {
                setGrabTaskMarketStatus(true, 0);
                return new GrabTaskMarketBean(true, 0);
            }
            if ("true".equals(grabTaskMarketStatusArray[0])) {
                return new GrabTaskMarketBean(true, 0);
            }
            // Long.parseLong throws NumberFormatException if the middle part is not a number.
            long pointTime = Long.parseLong(grabTaskMarketStatusArray[1]);
            long delt = System.currentTimeMillis() - pointTime;
            // A countdown older than the full duration has ended while nothing was running, so it
            // is cleared.
            if (delt > orderTaskDisableNotifyDuration) {
                setGrabTaskMarketStatus(true, 0);
                return new GrabTaskMarketBean(true, 0);
            }
            // Example: a countdown started 10 minutes ago gives 3,600,000 - 600,000 = 3,000,000 ms
            // left.
            return new GrabTaskMarketBean(false, orderTaskDisableNotifyDuration - (System.currentTimeMillis() - pointTime));
        }

    }

    /**
     * Returns the raw stored string that getGrabTaskMarketBean parses.
     */
    public static String getGrabTaskMarketStatus() {
        return SharePreferencesUtil.getString(AppContext.getAppContext(), "GRAB_TASK_MARKET");
    }

}
