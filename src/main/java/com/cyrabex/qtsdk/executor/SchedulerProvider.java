package com.cyrabex.qtsdk.executor;

import io.reactivex.Scheduler;

/**
 * Thread scheduler creator.
 *
 * Which provide a {@link Scheduler} to process the asynchronous operations.
 *
 */

public interface SchedulerProvider {

    /**
     * Get a scheduler to run the thread.
     */
    Scheduler getScheduler();
}
