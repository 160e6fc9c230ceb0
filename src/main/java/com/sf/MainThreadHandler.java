/*
 * Receives the Dispatcher's messages on the main looper and turns each message code into a call on
 * the manager. Decode results go to handleResult and next-frame requests go to requestNextPreview.
 * Unknown codes are ignored.
 */
package com.sf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * @Description: handler
 */
public class MainThreadHandler extends Handler {

    public static final int MSG_WHAT_DECODE_RESULT = 1;
    public static final int MSG_WHAT_NEXT_PREVIEW = 2;

    /**
     * Weak reference, so queued messages do not keep a discarded manager alive.
     */
    private WeakReference<AbstractManager> mManagerWeakReference;

    public MainThreadHandler(Looper mainLooper, AbstractManager manager) {
        super(mainLooper);
        mManagerWeakReference = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        AbstractManager manager = mManagerWeakReference.get();
        // Once the manager has been collected, any pending message is dropped.
        if (manager == null) {
            return;
        }
        switch (msg.what) {
            case MSG_WHAT_DECODE_RESULT:
                manager.handleResult(msg.obj);
                break;
            case MSG_WHAT_NEXT_PREVIEW:
                manager.requestNextPreview();
                break;
            default:
                break;
        }
    }
}
