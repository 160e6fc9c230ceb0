/*
 * Keeps one process-wide queue of SaveTaskRequest objects and makes sure a SaveScanInfoDispatcher
 * thread is consuming it. Callers hand requests to addRequest, which queues them and starts a
 * dispatcher when none exists or the last one has stopped. isQueueEmpty also restarts the
 * dispatcher whenever work is still waiting. The queue is created once and passed to every
 * dispatcher, so a replacement thread picks up the requests its predecessor left behind.
 */
package com.elmelix.unite.business.utils.dispatcher;

import android.content.Context;

import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 计数存储任务管理器：
 * 1.单例
 * 2.存储计数信息入库
 * 3.保证请求执行的唯一性 RequestQueues
 */
public final class CountScanInfoManager {

    private static final String TAG = "CountScanInfoManager";

    private Context mContext;

    // 标识 是否开启存储计数
    private static final String IS_OPEN_COUNT_SCAN_INFO = "IS_OPEN_COUNT_SCAN_INFO";

    /**
     * 请求队列
     */
    private BlockingQueue<SaveTaskRequest> mRequestQueue;

    /**
     * 消息调度器
     */
    private SaveScanInfoDispatcher mDispatcher;

    /**
     * 锁
     */
    private static final Byte[] lock = new Byte[0];

    /**
     * 单例 CountScanInfoManager
     */
    private static CountScanInfoManager mInstance;

    private CountScanInfoManager(Context context) {
        // Only the application context is kept, so the singleton never holds on to a shorter-lived
        // context passed in by a caller.
        mContext = context.getApplicationContext();
        mRequestQueue = new LinkedBlockingQueue<>();
    }

    public static CountScanInfoManager getInstance(Context context) {
        if (null == mInstance) {
            synchronized (CountScanInfoManager.class) {
                if (null == mInstance) {
                    // Only the first caller's context is used; contexts passed on later calls are
                    // ignored.
                    mInstance = new CountScanInfoManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加一个请求到队列中
     */
    public void addRequest(SaveTaskRequest saveTaskRequest) {
        // 判断此请求是否在请求队列中，已存在忽略它，不存在则添加它
        if (!mRequestQueue.contains(saveTaskRequest)) {
            // The duplicate check uses the request's equals and only sees requests still waiting,
            // not ones the dispatcher has already taken.
            mRequestQueue.add(saveTaskRequest);
        } else {
            BusinessLogUtils.d("请求已经存在编号：%s ,TaskId : %s", saveTaskRequest.getSerialNo(), saveTaskRequest.getContentBean().getScanType());
        }
        // Runs for duplicates too, so any call checks that a consumer thread exists.
        startDispatcher();
    }

    /**
     * 当前队列是否为空
     *
     * @return true 为 空闲
     */
    public boolean isQueueEmpty() {
        boolean emptyQueueFlag = mRequestQueue == null || mRequestQueue.isEmpty();

        // Asking whether the queue is idle also revives a stopped consumer when requests are still
        // pending.
        if (!emptyQueueFlag) {//非空闲状态 - 启动分发器
            startDispatcher();
        }
        return emptyQueueFlag;

    }

    /**
     * 启动分发器
     */
    private void startDispatcher() {
        //1.空的分发器，需要初始化一个新的
        //2.之前的分发器出异常了，需要重新启动
        if (null == mDispatcher || SaveScanInfoDispatcher.isExceptionOccured()) {
            synchronized (lock) {
                // The second check inside the lock lets only one thread create a replacement; the
                // new dispatcher's constructor resets the shared crash flag, so later callers see
                // it as false.
                if (null == mDispatcher || SaveScanInfoDispatcher.isExceptionOccured()) {
                    mDispatcher = new SaveScanInfoDispatcher(mRequestQueue);
                    mDispatcher.start();
                    BusinessLogUtils.d("%s", "存储详情 消费线程 SaveTaskRequestDispatcher 启动.");
                }
            }
        }
    }

}
