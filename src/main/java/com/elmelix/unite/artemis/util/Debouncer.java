/*
 * Schedules one delayed run per Param key and drops calls for a key that already has a run
 * pending. Param equality looks only at key, so two Params with the same key but different
 * extraParam count as one, and the first one's interval and extraParam stay in force. Each key
 * gets its own single-thread scheduled executor in schedMap, and delayedMap holds the pending task
 * until run removes it in a finally block, after which a new call may schedule again. terminate
 * shuts executors down and clears both maps, for one key or for all of them.
 */
package com.elmelix.unite.artemis.util;

import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 延迟触发
 *
 */
public class Debouncer {

    // 待执行任务与每个 param 对应的调度器
    private final ConcurrentHashMap<Param, DelayedTask> delayedMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Param, ScheduledExecutorService> schedMap = new ConcurrentHashMap<>();
    private final Callback<Param> callback;
    private Random random = new Random();

    private static final int BOUND = 299;
    public Debouncer(Callback<Param> callback) {
        this.callback = callback;
    }

    // 在 1~299 秒内随机延迟执行
    public void callRandom(Param param) {
        // nextInt(299) yields 0..298, so the delay is 1..299 seconds: 0 gives 1000 ms and 298
        // gives 299000 ms, which still fits the int product before it widens to long.
        long interval = (random.nextInt(BOUND) + 1) * 1000;
        call(param, interval);
    }

    // 同一 param 已有待执行任务时不再重复调度
    public void call(Param param, long interval) {

        DelayedTask task = new DelayedTask(interval, param);
        ArtemisLogUtils.e("Debouncer call param: %s, interval: %sms", param, task.interval);
        // putIfAbsent is atomic, so only the caller that inserts the task schedules it; for
        // example call(k, 5000) followed by call(k, 1000) before the first run still fires once,
        // at 5000 ms.
        DelayedTask prevTask = delayedMap.putIfAbsent(param, task);
        if (prevTask == null) {
            ArtemisLogUtils.e("Debouncer schedule param: %s, interval: %sms", param, task.interval);
            ScheduledExecutorService sched = getScheduled(param);
            sched.schedule(task, task.interval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Creates the executor lazily and reuses it for later calls on an equal key until terminate
     * removes it.
     */
    private ScheduledExecutorService getScheduled(Param param) {
        ScheduledExecutorService sched = schedMap.get(param);
        if (sched == null) {
            sched = Executors.newScheduledThreadPool(1);
            schedMap.put(param, sched);
        }
        return sched;
    }

    /**
     * shutdownNow cancels the pending scheduled task, and removing both entries lets a later call
     * build a fresh executor instead of scheduling on the one just shut down.
     */
    public void terminate(Param param) {
        getScheduled(param).shutdownNow();
        delayedMap.remove(param);
        schedMap.remove(param);
    }

    /**
     * Only keys that have an executor in schedMap get their delayedMap entry removed here.
     */
    public void terminate() {
        for (Map.Entry<Param, ScheduledExecutorService> entry : schedMap.entrySet()) {
            entry.getValue().shutdownNow();
            delayedMap.remove(entry.getKey());
            ArtemisLogUtils.e("Debouncer terminate param: %s", entry.getKey());
        }
        schedMap.clear();
    }

    private class DelayedTask implements Runnable {
        private final Object lock = new Object();
        private final Param param;
        private final long interval;
        /**
         * Creation time is kept only so the run log can show how long the task actually waited.
         */
        private final long createTime;

        public DelayedTask(long interval, Param param) {
            this.param = param;
            this.interval = interval;
            this.createTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            // The lock belongs to this task alone, so it does not serialize runs of different
            // keys.
            synchronized (lock) {
                try {
                    ArtemisLogUtils.e("Debouncer run param: %s, interval: %s, Time: %sms， Thread：%s", param,
                            interval, System.currentTimeMillis() - createTime,Thread.currentThread().getId());
                    subscriber(param);
                } finally {
                    // 执行完成后移除，允许再次调度
                    delayedMap.remove(param);
                }
            }
        }

        /**
         * 线程处理
         * @param param
         */
        private void subscriber(Param param) {
        }
    }

    public static class Param<T, E> {
        public T key;
        public E extraParam;
        public Param(T key, E extraParam) {
            this.key = key;
            this.extraParam = extraParam;
        }
        public Param(T key) {
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            Param<?, ?> param = (Param<?, ?>) o;
            // getClass() must match exactly, so a subclass instance never equals a Param even with
            // the same key.
            return Objects.equals(key, param.key);
        }

        @Override
        public int hashCode() {
            // 哈希值只取 key，与 equals 一致
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "Param{" +
                    "key=" + key +
                    ", extraParam=" + extraParam +
                    '}';
        }
    }

    /**
     * 回调类型
     * @param <T>
     */
    public interface Callback<T> {
        void call(T param);
    }
}
