/*
 * Runs messages on its own daemon HandlerThread and passes each one to a wrapped Handler.Callback.
 * The constructor starts the thread and binds a Handler to its looper, with this object as the
 * callback, so every message sent through the send helpers reaches handleMessage on that thread.
 * handleMessage forwards to the wrapped callback only while EventTrack.hasError is false and both
 * the main thread and the worker thread are alive. shutdown drops all pending messages, quits the
 * looper and interrupts the thread.
 */
package com.sf.event.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sf.event.track.EventTrack;

public class ThreadHandler implements Handler.Callback {

    private Handler handler;
    private Handler.Callback wrapCallback;

    public ThreadHandler(String tag, Handler.Callback wrapCallback) {
        HandlerThread thread = new HandlerThread(tag);
        // As a daemon, the thread does not keep the VM from exiting.
        thread.setDaemon(true);
        thread.start();
        // getLooper blocks until the started thread has prepared its looper, so the Handler is
        // bound to the worker thread and not to the caller's thread.
        handler = new Handler(thread.getLooper(), this);
        this.wrapCallback = wrapCallback;
    }

    /**
     * Pending messages are removed before quit, so queued work is discarded rather than run. Sends
     * made after this go to a quit looper, and the Handler reports them as failed with false.
     */
    public void shutdown(){
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        handler.getLooper().getThread().interrupt();
    }

    /**
     * Returning true marks every message as consumed, including skipped ones, so the Handler's own
     * handleMessage never runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // 确保主线程在工作
        if (!EventTrack.hasError && Looper.getMainLooper().getThread().isAlive() && Thread.currentThread().isAlive()) {
            wrapCallback.handleMessage(msg);
        }
        return true;
    }

    public Handler getHandler() {
        return handler;
    }

    public void removeCallbacksAndMessages(Object token) {
        if(handler != null) {
            handler.removeCallbacksAndMessages(token);
        }
    }

    public void removeMessages(int what) {
        if(handler != null) {
            handler.removeMessages(what);
        }
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        if(handler != null) {
            return handler.sendEmptyMessageDelayed(what, delayMillis);
        }
        return false;
    }

    public boolean sendEmptyMessage(int what) {
        if(handler != null) {
            return handler.sendEmptyMessage(what);
        }
        return false;
    }
}
