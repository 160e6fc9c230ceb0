package com.elmelix.unite.comuser.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs how long each login step takes: logStart marks a step, the matching end logs its duration
 * and result. An end is matched to its start by the step name before the first '.'.
 */
public class LoginStatistics {
    private static final Map<String, Long> STARTS = new ConcurrentHashMap<>();

    public static void logStart(String step) {
        STARTS.put(step, System.currentTimeMillis());
        UserLogUtils.d("[login statistics] [%s] start", step);
    }

    public static void logSuccessEnd(String step, String result) {
        UserLogUtils.d("[login statistics] [%s] success after %d ms: %s", step, elapsed(step), result);
    }

    public static void logFailEnd(String step, String error) {
        UserLogUtils.d("[login statistics] [%s] failed after %d ms: %s", step, elapsed(step), error);
    }

    private static long elapsed(String step) {
        int dot = step.indexOf('.');
        Long start = STARTS.remove(dot < 0 ? step : step.substring(0, dot));
        return start == null ? -1 : System.currentTimeMillis() - start;
    }
}
