/*
 * Flags a message as a repeat when it equals the previous accepted one within 2 seconds, using
 * static state shared by all callers.
 */
package com.elmelix.unite.artemis.util;

import com.elmelix.unite.comui.utils.StringUtils;

/**
 * 是否重复判断
 */
public class IsRepeatUtil {
    public static long lasttime = 0; // 上次调用时间
    public static String msgstr = "";

    /*是否重复 不重复返回false 重复返回true*/
    public static boolean isRepeate(String msg) {
        long now = System.currentTimeMillis();
        // The first call, or an empty stored or incoming message, just records the message and
        // time.
        if (lasttime == 0 || StringUtils.isEmpty(msgstr) || StringUtils.isEmpty(msg)) {
            msgstr = msg;
            lasttime = now;
            return false;
        }

        // Integer seconds, so "< 2" means under 2000 ms: 1999 ms gives 1 and counts as a repeat. A
        // repeat does not refresh lasttime, so the window runs from the last accepted call.
        long cost = (now - lasttime) / 1000;//毫秒转秒
        if (msgstr.equals(msg)) {
            if (cost < 2) {
                return true;
            }
        }
        msgstr = msg;
        lasttime = now;
        return false;
    }

    public static void main(String[] args) {
    }
}
