/*
 * A java.util.logging handler that prints each loggable record to standard output as the level
 * name, the bracketed logger name and the raw message; Logger2 installs it on the root logger.
 */
package com.cyrabex.qtsdk.util;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * This class publishes the log to console.
 */
public class ConsoleLogHandler extends Handler {
	/**
	 * Package-private, so only classes in this package can create it.
	 */
	ConsoleLogHandler(){
    }

	@Override
	public void close() {
	}

	@Override
	public void flush() {
	}

	@Override
	public void publish(LogRecord logRecord) {
    if(!super.isLoggable(logRecord)) {
      return;
    }
		final String name = logRecord.getLoggerName();
		// Keeps only the last 30 characters, e.g. a 35-character name loses its first 5.
		final String loggerName = name.length() > 30 ? name.substring(name.length() - 30) : name;
    try {
      Level level = logRecord.getLevel();
      // The message is printed without parameter substitution and with no space after the closing
      // bracket.
      System.out.println(new StringBuilder().append(level.getName())
              .append("/[").append(loggerName).append("]")
              .append(logRecord.getMessage()).toString());
    } catch (RuntimeException e) {
      // A runtime failure while printing, such as a null level, is printed instead of thrown.
      e.printStackTrace();
    }
	}
}
