/*
 * Formats a captured map of sample timestamps to stack text and logs it as one block; AnrMonitor
 * posts it to the write-log handler thread.
 */
package com.elmelix.unite.digitalplatform.test.anr.loopermonitor;

import com.elmelix.unite.business.base.AsyncLogTest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DataTraceTask implements Runnable {

	private final LinkedHashMap<Long, String> stackMap;

	public DataTraceTask(LinkedHashMap<Long, String> stackMap) {
		this.stackMap = stackMap;
	}

	@Override
	public void run() {
		BlockInfo blockInfo;
		List<String> result = new ArrayList<>();

		// LinkedHashMap keeps insertion order, so entries come out in sampling order; an empty map
		// logs an empty block.
		for (Long entryTime : stackMap.keySet()) {
			result.add(BlockInfo.TIME_FORMATTER.format(entryTime) + BlockInfo.SEPARATOR + BlockInfo.SEPARATOR + stackMap.get(entryTime));
		}

		blockInfo = BlockInfo
				.newInstance()
				.setThreadStackEntries(result)
				.flushString();

		AsyncLogTest.d("[ANR info][blockInfo = %s]", blockInfo.toString());
	}
}
