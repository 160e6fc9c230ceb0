/*
 * Routes a system message through an ordered chain of interceptors and stops at the first one that
 * returns true. The chain is filled on the first dispatch, with the PD interceptor ahead of the
 * feedback interceptor.
 */
package com.elmelix.unite.digitalplatform.module.message.dispatch;

import android.content.Context;

import com.elmelix.basestore.tables.MainSystemMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SystemMessageDispatcher {

    /**
     * Order sets priority, because the loop stops at the first interceptor that claims the
     * message.
     */
    private static List<SystemMessageInterceptor> systemMessageInterceptors = new ArrayList<>();

    private static AtomicBoolean initial = new AtomicBoolean(false);

    public static void proceeSystemMessage(Context context, MainSystemMessageBean mainSystemMessageBean) {
        // The chain is filled on first use, so later dispatches reuse it as built.
        if (!initial.get()) {
            init();
        }

        for (SystemMessageInterceptor interceptor : systemMessageInterceptors) {
            if (interceptor.onInterceptSystemMessage(context, mainSystemMessageBean)) {
                break;
            }
        }
    }

    private static void init() {
        systemMessageInterceptors.add(SystemMessageInterceptor.pdMessageInterceptor);
        systemMessageInterceptors.add(SystemMessageInterceptor.feedbackInterceptor);
        initial.set(true);
    }
}
