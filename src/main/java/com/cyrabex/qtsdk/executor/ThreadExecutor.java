package com.cyrabex.qtsdk.executor;

import java.util.concurrent.Executor;

/**
 * Executor on which threads are run.
 *
 */

public interface ThreadExecutor extends Executor {
}
