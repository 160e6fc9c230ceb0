/*
 * Runs one reader thread, started in the constructor, that drains a priority queue of responses to
 * MqttTasks and calls each task's onMessage there rather than on the thread that received the
 * response. onResponse, onIdentifyResponse and onNoopResponse wrap the message in a pooled
 * ReadTask and enqueue it; onResponse first marks the task's id complete in the session's
 * ackTracker. onPushMessage bypasses the queue and calls the session's pushHandler on the caller's
 * thread. Handled wrappers go back to a shared pool capped at ten.
 */
package com.tencent.mars.link;

import com.sf.mars.xlog.SfLog;
import com.sf.network.security.protocol.MqttPushMessage;
import com.sf.network.security.protocol.MqttWireMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class MqttReader implements Runnable {
    private final MqttSession session;
    private final Thread readerThread;
    private boolean running;
    private PriorityBlockingQueue<ReadTask> taskQueue;

    public MqttReader(MqttSession session) {
        this.running = true;
        // The queue head is the smallest priority value: with priorities 3 and 1, compare returns
        // 1, so the priority-1 task is taken first. Equal priorities come out in no set order. The
        // capacity of 100 is only an initial size, so offer never blocks.
        this.taskQueue = new PriorityBlockingQueue<>(100, new Comparator<ReadTask>() {
            @Override
            public int compare(ReadTask o1, ReadTask o2) {
                if (o1.task.getPriority() > o2.task.getPriority()) {
                    return 1;
                }
                if (o1.task.getPriority() < o2.task.getPriority()) {
                    return -1;
                }
                return 0;
            }
        });
        this.session = session;
        this.readerThread = new Thread(this);
        this.readerThread.setName("MqttReader");
        this.readerThread.start();
    }

    @Override
    public void run() {
        while (this.running) {
            this.processTask();
        }
    }

    private void processTask() {
        try {
            // take() blocks the reader thread until a wrapper is queued.
            ReadTask readTask = this.taskQueue.take();
            if (readTask == null) {
                return;
            }
            switch (readTask.type) {

                case READ_RESPONSE:
                case READ_IDENTIFY:
                case READ_NOOP:
                    readTask.task.onMessage(readTask.message);
                    break;

                case READ_PUSH:
                    // READ_PUSH wrappers go to the session's push handler on this thread.
                    session.pushHandler.handlePushMessage((MqttPushMessage) readTask.message);
                    break;

                default:
                    break;
            }
            // A wrapper whose handling throws skips this line and is not returned to the pool.
            ReadTask.recycle(readTask);
        } catch (Exception e) {
            // Any exception is logged and swallowed, so the loop in run keeps going.
            SfLog.d("MqttReader", "continueProcessTaskWrappers: error:%s", e.getMessage());
        }
    }

    public void onResponse(MqttTask task, MqttWireMessage message) {
        this.session.ackTracker.complete(task.getId());
        ReadTask readTask = ReadTask.obtain();
        readTask.task = task;
        readTask.message = message;
        readTask.type = READ_RESPONSE;
        this.taskQueue.offer(readTask);
        SfLog.d("MqttReader", "read response onResponse task:%s, data:%s", task, message);
    }

    public void onIdentifyResponse(MqttTask task, MqttWireMessage message) {
        ReadTask readTask = ReadTask.obtain();
        readTask.task = task;
        readTask.message = message;
        readTask.type = READ_IDENTIFY;
        this.taskQueue.offer(readTask);
        SfLog.d("MqttReader", "read response onIdentifyResponse task:%s, data:%s", task, message);
    }

    public void onNoopResponse(MqttTask task, MqttWireMessage message) {
        ReadTask readTask = ReadTask.obtain();
        readTask.task = task;
        readTask.message = message;
        readTask.type = READ_NOOP;
        this.taskQueue.offer(readTask);
        SfLog.d("MqttReader", "read response onNoopResponse task:%s, data:%s", task, message);
    }

    public void onPushMessage(MqttPushMessage pushMessage) {
        // Handled synchronously on the caller's thread, ahead of any queued responses.
        this.session.pushHandler.handlePushMessage(pushMessage);
        SfLog.d("MqttReader", "read push data:%s", pushMessage);
    }

    private static final int READ_RESPONSE = 0;
    private static final int READ_IDENTIFY = 1;
    private static final int READ_NOOP = 2;
    private static final int READ_PUSH = 3;

    private static class ReadTask {
        MqttTask task;
        MqttWireMessage message;
        int type;

        static List<ReadTask> pool = new ArrayList<>();


        /**
         * Synchronized because producers and the reader thread share the static pool. A reused
         * wrapper has its fields cleared here, not in recycle, so pooled wrappers keep their last
         * task and message until they are taken again.
         */
        public static synchronized ReadTask obtain() {
            ReadTask wrapper = null;
            if (pool.size() > 0) {
                wrapper = pool.iterator().next();
                wrapper.type = -1;
                wrapper.message = null;
                wrapper.task = null;
                pool.remove(wrapper);
            } else {
                wrapper = new ReadTask();
            }

            SfLog.d("MqttReader", "optain pools.size:%s", pool.size());
            return wrapper;
        }

        public static synchronized void recycle(ReadTask wrapper) {
            // Beyond ten pooled wrappers, extra ones are simply not kept.
            if (pool.size() < 10) {
                pool.add(wrapper);
                SfLog.d("MqttReader", "addOptainPool pools.size:%s", pool.size());
            }
        }
    }
}
