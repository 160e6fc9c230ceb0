package com.ixrero.stats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import com.elmelix.base.AppContext;
import com.ixrero.stats.db.NetworkCallDao;
import com.ixrero.stats.db.NetworkCallEntity;
import com.ixrero.stats.db.NetworkStatsDatabase;
import com.ixrero.stats.utils.TimeUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络流量统计：记录每次请求（NetworkInit 建的 HTTP 引擎），按时间段汇总 network_call 表里记录的请求流量
 */
public class NetworkStatsManager {
    /** 匹配所有地址（LIKE） */
    private static final String ALL_URLS = "%";
    private static final int ERROR_QUERY = -1;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile NetworkStatsDatabase database;

    public interface LoadCallBack {
        void onSuccess(long bytes);

        void onFailure(int errorCode, String errorMsg);
    }

    /** 昨天（0点到今天0点）所有请求的流量字节数，结果在主线程回调 */
    public static void getYesterdayBytes(final LoadCallBack callBack) {
        final long start = TimeUtil.yesterdayStart();
        final long end = TimeUtil.todayStart();
        EXECUTOR.execute(() -> {
            try {
                final long bytes = getDao().findBytesByTimeInterval(ALL_URLS, start, end);
                MAIN.post(() -> callBack.onSuccess(bytes));
            } catch (Exception e) {
                MAIN.post(() -> callBack.onFailure(ERROR_QUERY, e.getMessage()));
            }
        });
    }

    /** 记录一次网络请求：地址、请求时间与流量（字节） */
    public static void record(String url, long requestTime, long size) {
        final NetworkCallEntity entity = new NetworkCallEntity();
        entity.url = url;
        entity.requestTime = requestTime;
        entity.size = size;
        EXECUTOR.execute(() -> getDao().insertEntity(entity));
    }

    static NetworkCallDao getDao() {
        if (database == null) {
            synchronized (NetworkStatsManager.class) {
                if (database == null) {
                    Context context = AppContext.getAppContext();
                    database = Room.databaseBuilder(context, NetworkStatsDatabase.class, NetworkStatsDatabase.DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database.networkCallDao();
    }
}
