/*
 * Builds one text block out of formatted stack entries for logging: callers set the entry list,
 * call flushString(), then read the text through toString().
 */
package com.elmelix.unite.digitalplatform.test.anr.loopermonitor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BlockInfo {
	public static final int DEFAULT_SAMPLE_INTERVAL = 300;

	public static final String KV = " = ";
	public static final String SEPARATOR = "\r\n";
	public static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

	public static final String KEY_STACK = "stack";

	public List<String> threadStackEntries = new ArrayList<>();
	private StringBuilder stackSb = new StringBuilder();

	public static BlockInfo newInstance() {
		return new BlockInfo();
	}

	public BlockInfo setThreadStackEntries(List<String> threadStackEntries) {
		this.threadStackEntries = threadStackEntries;
		return this;
	}

	/**
	 * Appends "stack = ", then each entry followed by CRLF, then one closing CRLF; for ["a", "b"]
	 * the text becomes "stack = a\r\nb\r\n\r\n". A null or empty list appends nothing, and calling
	 * it again appends the block a second time.
	 */
	public BlockInfo flushString() {
		StringBuilder temp;
		if (!(threadStackEntries == null || threadStackEntries.isEmpty())) {
			temp = new StringBuilder();
			for (String entry : threadStackEntries) {
				temp.append(entry).append(SEPARATOR);
			}
			stackSb.append(KEY_STACK)
					.append(KV)
					.append(temp.toString())
					.append(SEPARATOR);
		}
		return this;
	}

	@Override
	public String toString() {
		return stackSb.toString();
	}
}
