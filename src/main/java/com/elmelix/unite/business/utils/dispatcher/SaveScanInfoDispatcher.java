/*
 * Runs as a daemon consumer thread that takes SaveTaskRequest objects from a shared blocking queue
 * and calls save on each. A static flag, shared by all instances, records that a dispatcher's loop
 * has ended so its manager can start a new one.
 */
package com.elmelix.unite.business.utils.dispatcher;

import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 存储计数信息线程
 */
public class SaveScanInfoDispatcher extends Thread {

    private static final String TAG = "SaveScanInfoDispatcher";

    /**
     * Static, so a flag set by one instance is seen by, and reset by, every other instance.
     */
    protected static AtomicBoolean isCrashed = new AtomicBoolean(false);

    protected BlockingQueue<SaveTaskRequest> mRequestQueue;



    public static boolean isExceptionOccured() {

        return isCrashed.get();

    }



    public SaveScanInfoDispatcher(BlockingQueue<SaveTaskRequest> mRequestQueue) {

        super(SaveScanInfoDispatcher.class.getSimpleName());

        this.mRequestQueue = mRequestQueue;

        // As a daemon, this thread does not keep the process alive on its own.
        this.setDaemon(true);

        isCrashed.set(false);

    }



    /**
     * 提示，子类需要通过实现Dispatcher方法，实现任务队列的获取，分配和执行。默认实现了从同步队列当中获取任务并执行。这是线程的核心策略，消费线程的定义。
     * 假如需要实现特殊要求，如：优先级分配，优先级提升之类，可以重写 {@link #Dispatcher()}  的工作逻辑。
     * 同时，了解什么时候释放资源，什么时候等待。
     */

    @Override
    public void run() {

        Dispatcher();

    }



    protected void Dispatcher() {

        while (!isInterrupted()) {

            try {

                // Blocks until a request is available, so an idle dispatcher uses no CPU.
                SaveTaskRequest request = mRequestQueue.take();

                request.save();

            } catch (Exception e) {

                BusinessLogUtils.e("SaveScanInfoDispatcher: %s", e);

            }

        }

        // Reached only when the loop check finds the thread interrupted; the flag makes the
        // manager's next startDispatcher call create a replacement.
        isCrashed.set(true);

        BusinessLogUtils.e("SaveScanInfoDispatcher: %s", new InterruptedException("SaveTaskRequestDispatcher 线程异常退出了！"));

    }

}
