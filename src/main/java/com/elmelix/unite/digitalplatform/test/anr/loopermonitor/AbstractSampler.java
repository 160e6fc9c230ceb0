/*
 * Runs doSample repeatedly on the timer handler thread between startSample and stopSample. The
 * first sample comes 500 ms after start, then one comes every sampleInterval ms for as long as
 * shouldSample stays true.
 */
package com.elmelix.unite.digitalplatform.test.anr.loopermonitor;

import java.util.concurrent.atomic.AtomicBoolean;

abstract class AbstractSampler {
	private static final int DEFAULT_SAMPLE_INTERVAL = 300;

	protected AtomicBoolean shouldSample = new AtomicBoolean(false);

	protected long sampleInterval;

	private String tag;

	public AbstractSampler(long sampleInterval) {
		// A zero interval falls back to 300 ms; any other value, negative included, is kept as
		// given.
		this.sampleInterval = sampleInterval == 0 ? DEFAULT_SAMPLE_INTERVAL : sampleInterval;
	}

	private final Runnable runnable = new Runnable() {
		@Override
		public void run() {
			doSample(tag);
			if (shouldSample.get()) {
				HandlerThreadFactory.getTimerThreadHandler().postDelayed(
					runnable,
					sampleInterval
				);
			}
		}
	};

	abstract void doSample(String tag);

	public void startSample(String tag) {
		if (shouldSample.get()) {
			return;
		}

		this.tag = tag;
		shouldSample.set(true);
		// Dropping any pending run first keeps a single self-reposting chain alive.
		HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(runnable);
		HandlerThreadFactory.getTimerThreadHandler().postDelayed(
			runnable,
			500L
		);
	}

	public void stopSample() {
		if (!shouldSample.get()) {
			return;
		}

		shouldSample.set(false);
		HandlerThreadFactory.getTimerThreadHandler().removeCallbacks(runnable);
	}
}
