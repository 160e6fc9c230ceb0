/*
 * Main-thread messaging helpers: a Handler subclass that forwards each message to a listener held
 * only through a WeakReference, so a queued message does not keep that listener reachable, a
 * static id counter, and one shared main-looper Handler for posting delayed tasks.
 */
package com.elmelix.unite.comui.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerUtil {
    public static class StaticHandler extends Handler {
        public StaticHandler() {
        }

        public StaticHandler(Looper looper, MessageListener l) {
            super(looper);
            listener = new WeakReference<MessageListener>(l);
        }

        public StaticHandler(MessageListener l) {
            listener = new WeakReference<MessageListener>(l);
        }

        WeakReference<MessageListener> listener;

        @Override
        public void handleMessage(Message msg) {
            // With the no-arg constructor the reference stays null, and once the listener has been
            // collected get() returns null; either way the message is dropped.
            MessageListener l = listener != null ? listener.get() : null;
            if (l != null) {
                l.handleMessage(msg);
            }
        }
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }

    public static final int generateId() {
        // Pre-increments from 1<<24 (16777216), so the first call returns 16777217.
        return ++mId;
    }

    /**
     * Bound to the main looper at class load, so tasks passed to runUITask run on the UI thread
     * whichever thread posts them.
     */
    private static Handler uiHandler = new Handler(
            Looper.getMainLooper());
    private static int mId=1<<24;

    public static void runUITask(Runnable task, long delayMillis) {
        uiHandler.postDelayed(task, delayMillis);
    }
}
