/*
 * Sets up main-thread stall diagnostics. start() builds a shared StackSampler for the main thread,
 * launches the watchdog thread and installs LooperMonitorImpl as the main looper's message
 * printer, which starts sampling when each message starts and stops when it ends. Collected stack
 * samples go to DataTraceTask on the write-log handler thread, where they are formatted and
 * logged.
 */
package com.elmelix.unite.digitalplatform.test.anr;

import android.os.Handler;
import android.os.Looper;

import com.elmelix.unite.digitalplatform.test.anr.loopermonitor.BlockInfo;
import com.elmelix.unite.digitalplatform.test.anr.loopermonitor.DataTraceTask;
import com.elmelix.unite.digitalplatform.test.anr.loopermonitor.HandlerThreadFactory;
import com.elmelix.unite.digitalplatform.test.anr.loopermonitor.LooperMonitorImpl;
import com.elmelix.unite.digitalplatform.test.anr.loopermonitor.StackSampler;
import com.elmelix.unite.digitalplatform.test.anr.watchdog.AnrWatchDog;

import java.util.LinkedHashMap;

public class AnrMonitor {
	/**
	 * Created by init() and read by LooperMonitorImpl and by startTraceBlockLog(), so it stays
	 * null until start() has run.
	 */
	public static StackSampler dumpSampler;
	public static volatile boolean monitorStarted = false;

	public static void start() {
		if (monitorStarted) {
			return;
		}

		// Must run before the watchdog and the printer are installed, because both reach
		// dumpSampler as soon as they are active.
		init();
		monitorStarted = true;
		AnrWatchDog.startAnrWatch();
		Looper.getMainLooper().setMessageLogging(new LooperMonitorImpl());
	}

	private static void init() {
		dumpSampler = new StackSampler(
			Looper.getMainLooper().getThread(),
			BlockInfo.DEFAULT_SAMPLE_INTERVAL
		);
	}

	public static Handler getWriteLogThreadHandler() {
		return HandlerThreadFactory.getWriteLogThreadHandler();
	}

	public static Handler getTimerThreadHandler() {
		return HandlerThreadFactory.getTimerThreadHandler();
	}

	public static void startTraceBlockLog() {
		// Takes every sample collected so far, copied and cleared under the map's lock, and hands
		// it to the write-log thread.
		LinkedHashMap<Long, String> stackMap = dumpSampler.getThreadStackEntries();
		AnrMonitor.getWriteLogThreadHandler().post(new DataTraceTask(stackMap));
	}

	public static void startTraceBlockLog(LinkedHashMap<Long, String> stackMapDump) {
		AnrMonitor.getWriteLogThreadHandler().post(new DataTraceTask(stackMapDump));
	}
}
