package com.cyrabex.qtsdk.data.executor;

import com.cyrabex.qtsdk.executor.ThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The background threads on which the presenters' requests run.
 */
public final class JobExecutor implements ThreadExecutor {
    private static final JobExecutor INSTANCE = new JobExecutor();
    private final ExecutorService executor;

    private JobExecutor() {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "qf_job_" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        executor = Executors.newFixedThreadPool(3, factory);
    }

    public static JobExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
