/*
 * Singleton facade over the Room DAO that holds each user's offline sync records (SFAsyncInfo).
 * Query methods turn relative windows into absolute cutoffs from the current time: 48 hours for
 * deletion and one hour for overdue lookups. They also use fixed batch limits of 5 picture records
 * and 15 business records. saveSFSyncInfo retries failed writes using a counter shared by all
 * callers. isCurrentInTimeScope checks whether now falls inside a same-day hour and minute window,
 * and the constructor randomizes endHour and endMin once per instance.
 */
package com.elmelix.unite.business.base.syncModel.dbcontrol;

import android.text.format.Time;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.sfsyncinfo.SFSyncInfoStoreHelper;
import com.elmelix.basestore.sfsyncinfo.dao.SFAsyncInfoStoreDao;
import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

/**
 * description: 离线同步业务数据获取工具类
 *
 */

public class DataKeeper {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static DataKeeper instance;

    /**
     * Counts consecutive failed saves across all callers of the singleton; it is reset to 0 on
     * success or after the fifth failure.
     */
    private int doSaveTimes = 0;

    //11点或12点，分钟随机
    private int endHour = 11;

    /**
     * Set by initRequestTime to a random minute from 0 to 59.
     */
    private int endMin = 0;

    private DataKeeper() {
        initRequestTime();
    }

    /**
     * 删除当前用户名下48小时之前的过期数据
     *
     * @param userName 当前用户名
     */
    public void deleteOverdueData(String userName) {
        // 48 * 60 * 60 * 1000 = 172,800,000 ms. This int product stays below Integer.MAX_VALUE
        // before it widens to long in the subtraction.
        getSFAsyncInfoStoreDao().deleteOverdueData(userName, System.currentTimeMillis() - 48 * 60 * 60 * 1000);
    }

    /**
     * 根据时刻的时间戳截至查寻匹配参数条件的业务异步数据
     * 添加1小时时间戳截至条件
     *
     * @param userName 当前用户名
     * @return 当前用户名下1小时之前的业务异步数据条数
     */
    public Integer getOfflineOverdue1HourCount(String userName, List<String> msgIds) {
        return getSFAsyncInfoStoreDao().getOfflineOverdue1HourCount(userName, msgIds, System.currentTimeMillis() - 3600000);
    }

    /**
     * One hour in milliseconds, the cutoff offset for the overdue msgId and data queries.
     */
    private static final long interval = 3600000L;

    /**
     * 根据时刻的时间戳截至查寻匹配参数条件的业务异步数据
     * 添加1小时时间戳截至条件
     *
     * @param userName 当前用户名
     * @return 当前用户名下1小时之前的业务异步数据的msgId
     */
    public List<String> getOfflineOverdue1HourMsgIds(String userName, List<String> msgIds) {
        return getSFAsyncInfoStoreDao().getOfflineOverdue1HourMsgIds(userName, msgIds, System.currentTimeMillis() - interval);
    }

    /**
     * 根据时刻的时间戳截至查寻匹配参数条件的业务异步数据
     * 添加1小时时间戳截至条件
     *
     * @param userName 当前用户名
     * @return 获取当前用户名下的某时刻的时间戳之前的业务异步数据
     */
    public List<SFAsyncInfo> getOfflineOverdue1HourDatas(String userName, List<String> msgIds) {
        return getSFAsyncInfoStoreDao().getOfflineOverdue1HourDatas(userName, msgIds, System.currentTimeMillis() - interval);
    }

    /**
     * 持久化业务异步信息  有失败重试机制，每次保持失败一定不要超过5次
     *
     * @param sFAsyncInfo 持久化实体数据
     * @param expiredAble 是否设置10分钟后的过期时间
     */
    public void saveSFSyncInfo(SFAsyncInfo sFAsyncInfo, boolean expiredAble) {
        // With expiredAble, the expiry becomes now plus 600,000 ms; otherwise the entity keeps its
        // existing expiry.
        if (expiredAble)
            sFAsyncInfo.setExpiredTime(System.currentTimeMillis() + 10 * 60 * 1000);//增加10分钟的过期时间
        // A result of 0 or less counts as a failure and causes a recursive retry with the same
        // arguments. Failures 1 to 4 raise the counter and retry, and the fifth brings it to 5,
        // which resets it and stops: five attempts in total, with no error reported.
        if (SFSyncInfoStoreHelper.getInstance()
                .getRoomDB()
                .getSFAsyncInfoStoreDao().updateOrInsert(sFAsyncInfo) <= 0) {
            doSaveTimes++;
            if (doSaveTimes < 5) {
                saveSFSyncInfo(sFAsyncInfo, expiredAble);
            } else {
                doSaveTimes = 0;
            }
        } else {
            doSaveTimes = 0;
        }
    }

    /***
     * 根据时刻的时间戳截至查寻匹配参数条件内条数限制的业务异步数据
     *
     * @param userName      当前用户名
     * @param numLimit      限制条数
     * @param earlestTimeMs 时间戳
     * @return 获取当前用户名下的条数控制的业务异步数据
     */
    public List<SFAsyncInfo> getUserSyncInfoLimit(String userName, int numLimit, long earlestTimeMs) {
        return getSFAsyncInfoStoreDao().getUserSyncInfoLimit(userName, numLimit, earlestTimeMs);
    }

    /***
     * 根据时刻的时间戳截至查寻匹配参数条件内条数限制的业务异步图片数据，最多取5张
     *
     * @param userName      当前用户名
     * @param earlestTimeMs 时间戳
     * @return 获取当前用户名下的条数控制的业务异步数据
     */
    public List<SFAsyncInfo> getPicAsyncInfos(String userName, long earlestTimeMs) {
        // Picture records are fetched in batches of at most 5, and the limit is logged for
        // tracing.
        int limit = 5;
        BusinessLogUtils.d("[DataKeeper] [getPicAsyncInfos] [limit: %d]", limit);
        return getSFAsyncInfoStoreDao().getPicAsyncInfos(userName, limit, earlestTimeMs);
    }

    /**
     * Same query shape as getPicAsyncInfos, but capped at 15 records.
     */
    public List<SFAsyncInfo> getBizAsyncInfos(String userName, long earlestTimeMs) {
        int limit = 15;
        return getSFAsyncInfoStoreDao().getBizAsyncInfos(userName, limit, earlestTimeMs);
    }

    public void deleteSyncInfo(String userName, String msgId) {
        getSFAsyncInfoStoreDao().deleteSyncInfo(userName, msgId);
    }


    private SFAsyncInfoStoreDao getSFAsyncInfoStoreDao() {
        return SFSyncInfoStoreHelper.getInstance().getRoomDB().getSFAsyncInfoStoreDao();
    }

    /**
     * judge the current is in the time scope
     *
     * @param startHour the start hour in 24 hour
     * @param startMin  the start minutes
     * @param endHour   the end hour in 24 hour
     * @param endMin    the end minutes
     * @return is in time scope
     */
    public boolean isCurrentInTimeScope(int startHour, int startMin, int endHour, int endMin) {
        // Both bounds copy today's date and current seconds from the same timestamp and replace
        // only the hour and minute. The check is inclusive at both ends, and a window whose start
        // is after its end never matches.
        boolean result = false;
        try {
            long aTime = System.currentTimeMillis();
            Time nowTime = new Time();
            nowTime.set(aTime);

            Time startTime = new Time();
            startTime.set(aTime);
            startTime.hour = startHour;
            startTime.minute = startMin;

            Time endTime = new Time();
            endTime.set(aTime);
            endTime.hour = endHour;
            endTime.minute = endMin;
            result = !nowTime.before(startTime) && !nowTime.after(endTime);
        } catch (Exception e) {

            BusinessLogUtils.d("8-11点之间只取两张图片上传出错-" +
                    "DataKeeper.isCurrentInTimeScope()-exception: " + e.getMessage());

            String errorInfo = "error：8-11点之间只取两张图片上传出错\nusername: "
                    + "\n, exception: "
                    + e.getMessage();

            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
        }
        return result;
    }

    public static DataKeeper getInstance() {
        if (instance == null) {
            synchronized (DataKeeper.class) {
                if (instance == null) {
                    instance = new DataKeeper();
                }
            }
        }
        return instance;
    }

    private void initRequestTime() {
        // nextInt(60) gives 0 to 59. Even values pick hour 11 and odd values pick 12, and the same
        // value becomes the minute, so 37 gives 12:37 and 20 gives 11:20.
        int randMinutes = new Random().nextInt(60);

        if (randMinutes % 2 == 0) {
            endHour = 11;
        } else {
            endHour = 12;
        }
        endMin = randMinutes;
    }

}
