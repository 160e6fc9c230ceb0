/*
 * Collects stack traces of one thread into a static, insertion-ordered map keyed by capture time
 * in milliseconds. Each sample is stored under the map's lock. When the map already holds
 * maxEntryCount entries, a copy is sent to AnrMonitor for logging and the map is cleared before
 * the new sample goes in. Readers either drain the map or filter it by time.
 */
package com.elmelix.unite.digitalplatform.test.anr.loopermonitor;

import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.digitalplatform.test.anr.AnrMonitor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StackSampler extends AbstractSampler {

	private static final int DEFAULT_MAX_ENTRY_COUNT = 50;

    /**
     * Static, so every StackSampler instance shares it; each access goes through a synchronized
     * block on it.
     */
    private static final LinkedHashMap<Long, String> stackMap = new LinkedHashMap<>();

	private final Thread currentThread;
	private final int maxEntryCount;

    public StackSampler(Thread thread, long sampleInterval) {
        this(thread, DEFAULT_MAX_ENTRY_COUNT, sampleInterval);
    }

	public StackSampler(Thread thread, int maxEntryCount, long sampleIntervalMillis) {
		super(sampleIntervalMillis);
		this.currentThread = thread;
		this.maxEntryCount = maxEntryCount;
	}

	public LinkedHashMap<Long, String> getThreadStackEntries() {
		synchronized (stackMap) {
            LinkedHashMap<Long, String> stackMapTmp = new LinkedHashMap<>(stackMap);
            stackMap.clear();
            return stackMapTmp;
		}
	}

    public List<String> getThreadStackEntries(long startTime, long endTime) {
        List<String> result = new ArrayList<>();
        synchronized (stackMap) {
            for (Long entryTime : stackMap.keySet()) {
                // Both bounds are exclusive, and the map is left unchanged.
                if (startTime < entryTime && entryTime < endTime) {
                    result.add(
                        BlockInfo.TIME_FORMATTER.format(entryTime) + BlockInfo.SEPARATOR
                            + BlockInfo.SEPARATOR + stackMap.get(entryTime));
                }
            }
            return result;
        }
    }

	@Override
	void doSample(String tag) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(tag);
		stringBuilder.append(BlockInfo.SEPARATOR);

		for (StackTraceElement stackTraceElement : currentThread.getStackTrace()) {
			stringBuilder.append(stackTraceElement.toString())
				.append(BlockInfo.SEPARATOR);
		}

		synchronized (stackMap) {
			AsyncLogTest.d("[ANR info][stackMap.size = %d]", stackMap.size());
			// With the default limit of 50, the 51st sample flushes the first 50 and starts a
			// fresh map, so the map never holds more than the limit.
			if (stackMap.size() >= maxEntryCount) {
				AnrMonitor.startTraceBlockLog(new LinkedHashMap<>(stackMap));
                stackMap.clear();
			}
            long time = System.currentTimeMillis();
			// Two samples taken in the same millisecond share a key, so the later one replaces the
			// earlier.
			stackMap.put(time, stringBuilder.toString());
		}
	}
}
