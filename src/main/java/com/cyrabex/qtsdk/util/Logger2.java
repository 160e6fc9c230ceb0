/*
 * Static logging front end: each log call forwards to one replaceable Printer2, which by default
 * is DefaultLogger writing through java.util.logging. Loading DefaultLogger removes every handler
 * from the root logger and adds a ConsoleLogHandler, so records that reach the root, including
 * other loggers' records, are then printed to standard output in that handler's format. setPrinter
 * swaps the target and ignores null.
 */
package com.cyrabex.qtsdk.util;

import java.util.logging.Handler;
import java.util.logging.Level;

public class Logger2 {

    /**
     * Formats messages with String.format before logging them, and an exception adds only its
     * message text, not its stack trace.
     */
    static class DefaultLogger implements Printer2 {
        private final static java.util.logging.Logger logger = java.util.logging.Logger.getLogger("DefaultLogger");
        static {
            // remove all existing handlers from the root logger
            java.util.logging.Logger rootLogger = java.util.logging.Logger.getLogger("");
            // Runs once, when the class is first initialized, which happens when Logger2 builds
            // its default printer.
            Handler[] handlers = rootLogger.getHandlers();
            if (handlers != null) {
                for (Handler handler : handlers) {
                    System.out.println("remove log handler: " + handler.getClass().getName());
                    rootLogger.removeHandler(handler);
                }
            }

            // add Console Handler to root logger
            // this handler handles all unfiltered logs
            rootLogger.addHandler(new ConsoleLogHandler());

            // Level.ALL lets the fine records from debug pass this logger's check; they then reach
            // the root's ConsoleLogHandler through parent handlers.
            logger.setLevel(Level.ALL);
        }

        @Override
        public void debug(String message, Object... args) {
            logger.fine(formatMessage(message, args) );
        }

        @Override
        public void exception(Throwable e, String message, Object... args) {
            logger.severe(buildMessage(e, message, args) );
        }

        /**
         * With args, the message goes through String.format; without args it is used raw, so a
         * literal % is kept. A null message becomes empty and its args are dropped. The exception
         * message is appended with no separator, e.g. an exception with message "timeout" plus
         * ("fail %d ", 3) gives "fail 3 timeout"; a null exception message appends the text null.
         */
        String buildMessage(Throwable e, String message, Object... args) {
            String msg = message != null ? message : "";
            if(message != null) {
                if(args != null && args.length > 0) {
                    msg = String.format(message, args);
                }
            }
            if(e != null) {
                msg += e.getMessage();
            }
            return msg;
        }

        @Override
        public void error(String message, Object... args) {
            logger.severe(formatMessage(message, args) );
        }

        @Override
        public void warn(String message, Object... args) {
            logger.warning(formatMessage(message, args) );
        }

        @Override
        public void info(String message, Object... args) {
            logger.info(formatMessage(message, args) );
        }

        String formatMessage(String message,Object... args){
            return buildMessage(null, message, args);
        }
    }

    /**
     * Setting this field creates DefaultLogger and runs its handler setup as soon as Logger2
     * itself is initialized.
     */
    private static Printer2 printer = new DefaultLogger();
    public static void setPrinter(Printer2 p) {
        // Null is ignored, so printer is never null.
        if(p != null) {
            printer = p;
        }
    }

    public interface Printer2 {
        public void debug(String message, Object... args);

        public void error(String message, Object... args);

        public void exception(Throwable e, String message, Object... args);

        public void info(String message, Object... args);

        public void warn(String message, Object... args);

    }

    public static void logDebug(String message, Object... args) {
        printer.debug(message, args);
    }

    public static void logException(Throwable e, String message, Object... args) {
        printer.exception(e, message, args);
    }

    public static void logError(String message, Object... args) {
        printer.error(message, args);
    }

    public static void logWarning(String message, Object... args) {
        printer.warn(message, args);
    }

    public static void logInfo(String message, Object... args) {
        printer.info(message, args);
    }
}
