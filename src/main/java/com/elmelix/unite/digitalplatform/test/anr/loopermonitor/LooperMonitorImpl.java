package com.elmelix.unite.digitalplatform.test.anr.loopermonitor;

import android.os.Debug;
import android.util.Printer;

import com.elmelix.unite.digitalplatform.test.anr.AnrMonitor;

public class LooperMonitorImpl implements Printer {
	// set as the main looper's message logging to sample stacks
	// between the start and the end of each message
	@Override
	public void println(String x) {
		// Skipped while a debugger is attached, since pauses at breakpoints would otherwise look
		// like blocks.
		if (Debug.isDebuggerConnected() ||
			Debug.waitingForDebugger()) {
			return;
		}

		// The looper logs a ">>>>>" line before each message and a "<<<<<" line after it.
		if (x.startsWith(">>>>>")) {
			startDump(x);
		} else if (x.startsWith("<<<<<")) {
			stopDump();
		}
	}

	private void startDump(String tag) {
		AnrMonitor.dumpSampler.startSample(tag);
	}

	private void stopDump() {
		AnrMonitor.dumpSampler.stopSample();
	}
}
