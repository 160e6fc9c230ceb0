/*
 * Stand-in for the message-id mapping of the SF long-link library (com.tencent.mars.link), which
 * can't be had: ids travel as unsigned 64-bit numbers; one past Long.MAX_VALUE reads negative and is
 * mapped back into the positive range.
 */
package com.tencent.mars.link;

public class PushIdMapper {

    public static boolean needsReset(long messageId) {
        return messageId < 0;
    }

    public static long resetId(long messageId) {
        return messageId & Long.MAX_VALUE;
    }
}
