package com.elmelix.unite.digitalplatform.rim.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Task ids that the app makes for pickup tasks created on the device: the pickup prefix, the creation time
 * to the millisecond and a sequence number, so that ids made in the same millisecond still differ.
 */
public class TaskIdGenerator {
    private static final String PICKUP_PREFIX = "PK";
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public static String genPickupId() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return PICKUP_PREFIX + time + String.format(Locale.US, "%04d", SEQUENCE.getAndIncrement() % 10000);
    }

    public static boolean isPickupId(String taskId) {
        return taskId != null && taskId.startsWith(PICKUP_PREFIX);
    }
}
