/*
 * Printer that writes to Android logcat. Each public level method goes through formatAndLog, which
 * builds the text and tags it with the simple name of a calling class found on the stack. It then
 * hands the text to printChunked, which cuts long text into logcat-sized pieces.
 */
package com.cyrabex.qtsdk.ui.util;

import android.util.Log;

import com.cyrabex.qtsdk.util.Logger2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LogcatLogger implements Logger2.Printer2 {

    /**
     * Matches trailing anonymous-class suffixes such as $1 or $1$2, so they can be stripped from
     * tags.
     */
    private final Pattern classNamePattern = Pattern.compile("(\\$\\d+)+$");

    private void formatAndLog(int priority, Throwable throwable, String message, Object... args) {
        if (!isLoggable(priority)) {
            return;
        }

        // An empty message counts as none: with no throwable nothing is logged, and with one the
        // stack trace alone becomes the message.
        if (message != null && message.length() == 0) {
            message = null;
        }
        if (message == null) {
            if (throwable == null) {
                return;
            }
            message = Log.getStackTraceString(throwable);
        } else {
            // Formatting runs only when args are given, so a message holding a bare % with no args
            // is logged as written.
            if (args.length > 0) {
                message = String.format(message, args);
            }
            if (throwable != null) {
                message += "\n" + Log.getStackTraceString(throwable);
            }
        }
        logWithTag(priority, getCallerTag(), message, throwable);
    }

    /**
     * Turns a frame into a tag, e.g. com.example.Foo$1$2 becomes Foo, while a named inner class
     * such as Foo$Bar keeps its $Bar.
     */
    String toTag(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        Matcher m = classNamePattern.matcher(className);

        if (m.find()) {
            className = m.replaceAll("");
        }

        return className.substring(className
                .lastIndexOf('.') + 1);
    }

    String getCallerTag() {
        StackTraceElement[] stackTraces = (new Throwable()).getStackTrace();

        // Frame 0 is getCallerTag, 1 formatAndLog, 2 the public level method and 3 its caller, so
        // frame 4 is one level further out.
        if (stackTraces.length <= 4) {
            throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
        } else {
            return toTag(stackTraces[4]);
        }
    }

    void logWithTag(int priority, String tag, String message, Throwable throwable) {
        if (tag == null || "".equals(tag)) {
            tag = getCallerTag();
        }

        printChunked(priority, tag, message, throwable);
    }

    // Longest piece of a message handed to logcat in one call.
    private static final int CHUNK_SIZE = 4000;

    void printChunked(int type, String tag, String message, Throwable throwable) {
        int length = message.length();

        // Short messages go out in one call; ASSERT uses Log.wtf instead of Log.println.
        if (length < CHUNK_SIZE) {
            if (type == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(type, tag, message);
            }
            return;
        }

        // Split at line breaks, then cut lines longer than CHUNK_SIZE.
        for (int i = 0; i < length; i++) {
            // Each pass prints one line in pieces of at most CHUNK_SIZE, e.g. a 9000-char line
            // with no break gives pieces 0-4000, 4000-8000 and 8000-9000, and the for-loop's i++
            // then skips the newline after a line.
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + CHUNK_SIZE);
                String part = message.substring(i, end);
                if (type == Log.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(type, tag, part);
                }
                i = end;
            } while (i < newline);
        }
    }

    /**
     * Every priority passes, so formatAndLog never filters anything out.
     */
    boolean isLoggable(int priority) {
        return true;
    }

    @Override
    public void debug(String message, Object... args) {
        formatAndLog(Log.DEBUG, null, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        formatAndLog(Log.ERROR, null, message, args);
    }

    @Override
    public void exception(Throwable throwable, String message, Object... args) {
        formatAndLog(Log.ERROR, throwable, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        formatAndLog(Log.WARN, null, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        formatAndLog(Log.INFO, null, message, args);
    }
}
