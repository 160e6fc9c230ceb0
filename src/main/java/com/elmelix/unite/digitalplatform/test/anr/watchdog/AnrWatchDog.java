package com.elmelix.unite.digitalplatform.test.anr.watchdog;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.elmelix.unite.digitalplatform.test.anr.AnrMonitor;

/**
 * Background thread that posts a task to the main thread and checks, 2000 ms later, whether the
 * task has run.
 */
public class AnrWatchDog extends Thread {

	private static final int DEFAULT_ANR_TIMEOUT = 2000;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private volatile long ticket = 0;

	private final int timeoutInterval;

	public AnrWatchDog() {
		this.timeoutInterval = DEFAULT_ANR_TIMEOUT;
	}

	public static void startAnrWatch() {
		new AnrWatchDog().start();
	}

	@Override
	public void run() {
		setName("|AnrWatcher|");
		long interval = timeoutInterval;
		while (!isInterrupted()) {
			// A new task is posted only once the previous one has run, so a blocked main thread
			// does not collect queued tasks. Each 2 s round that still finds ticket set logs
			// again.
			boolean needPost = ticket == 0;
			// mark the ui thread as waiting; ticketTask resets it once the ui thread runs
			ticket = interval;
			if (needPost) {
				uiHandler.post(ticketTask);
			}
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// after the sleep the ticket should be 0,
			// if not, the ui thread is blocking for a long time, dump stack
			if (ticket != 0 && !(Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
				// Flushes whatever stacks the sampler collected during the blocked message.
				AnrMonitor.startTraceBlockLog();
			}
		}
	}

	private final Runnable ticketTask = () -> ticket = 0;
}
