/*
 * Gives the process one lazily built thread pool, and runTask submits Runnables to it. The pool
 * keeps 5 core threads, can grow to 15, holds at most 1000 queued tasks and rejects any more with
 * AbortPolicy. runTask swallows that rejection and any other exception, so a dropped task is never
 * reported to the caller.
 */
package com.sf.lbs.api.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager {
    public static final int CORE_POOL_SIZE = 5;//核心线程数
    public static final int KEEP_ALIVE_TIME = 5;//非核心线程闲置存活时间 min
    /**
     * 15 threads in total: 5 core threads plus up to 10 extra.
     */
    private static final int MAX_THREAD_COUNT = CORE_POOL_SIZE + 10;

    private final ThreadPoolExecutor mThreadPool;
    //单例实例
    private static TaskManager mManager;

    private static ScheduledFuture<?> scheduledFuture;

    private TaskManager() {
        //任务队列 如果大于容量则拒绝添加
        ArrayBlockingQueue<Runnable> mWorkQueue = new ArrayBlockingQueue<>(1000);
        // New tasks fill the core threads first, then the queue. Extra threads start only after
        // 1000 tasks are queued: with 5 busy threads and a full queue, the next task starts a
        // sixth thread. Once 15 threads are busy and the queue is full, execute throws
        // RejectedExecutionException. Idle extra threads end after 5 minutes.
        mThreadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_THREAD_COUNT, KEEP_ALIVE_TIME, TimeUnit.MINUTES, mWorkQueue, new ThreadPoolExecutor.AbortPolicy());
    }

    private static synchronized TaskManager getInstance() {
        if (null == mManager) {
            mManager = new TaskManager();
        }
        return mManager;
    }

    /**
     * 任务执行
     *
     * @param r 执行任务
     */
    public synchronized static void runTask(Runnable r) {
        // Catching every exception covers rejection and a null Runnable, and in both cases the
        // task is silently lost.
        try {
            TaskManager manager = getInstance();
            manager.mThreadPool.execute(r);
        } catch (Exception ignore) {

        }


    }

}
