/*
 * Runs a push message through a fixed, ordered list of interceptors and stops at the first one
 * that consumes it. The static block sets that order once, when the class loads, so an earlier
 * interceptor can keep a message from every later one; for example, a kick message is consumed
 * first and never reaches the others.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import com.sf.db.push.PushBean;

import java.util.ArrayList;
import java.util.List;

public class PushMsgChain {
    /**
     * The order of the add calls below is the order of evaluation.
     */
    private static List<PushMessageInterceptor> interceptors = new ArrayList<>();

    static {
        interceptors.add(PushMessageInterceptor.kickPushMessageInterceptor);
        interceptors.add(PushMessageInterceptor.pdPushMessageInterceptor);
        interceptors.add(PushMessageInterceptor.xiaogeServiceMessageInterceptor);
        interceptors.add(PushMessageInterceptor.operationPlatformInterceptor);
        interceptors.add(PushMessageInterceptor.fbPushMessageInterceptor);
        interceptors.add(PushMessageInterceptor.lockPushMessageInterceptor);
        interceptors.add(PushMessageInterceptor.xiaoMiFengInterceptor);
        interceptors.add(PushMessageInterceptor.operateFloatMessageInterceptor);
    }


    /**
     * Returns true as soon as one interceptor reports true, and later interceptors are not called;
     * returns false when none does. A null bean is passed through as is to each interceptor.
     */
    public static boolean chain(PushBean pushBean) {
        for (PushMessageInterceptor interceptor : interceptors) {
            if (interceptor.onInterceptMessage(pushBean)) {
                return true;
            }
        }
        return false;
    }
}
