/*
 * Runs callback work on its own daemon looper thread. The constructor starts a HandlerThread and
 * binds a Handler to its looper with this object as callback. Each message sent through the send
 * methods then reaches handleMessage, which forwards it to the wrapped callback. shutdown drops
 * queued messages and quits that looper; after that, sends return false.
 */
package com.sf.gather.utils;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sf.gather.gather.Gather;

/**
 * 在独立的守护线程上处理消息
 */
public class ThreadHandler implements Handler.Callback {

    private Handler handler;
    private Handler.Callback wrapCallback;

    public ThreadHandler(String name, Callback wrapCallback) {
        HandlerThread globalWorkerThread = new HandlerThread(name);
        globalWorkerThread.setDaemon(true); // 将该线程设置为守护线程，因此进程退出并不会等其结束运行
        globalWorkerThread.start();
        // Passing this as the callback routes every sent message to handleMessage below, so the
        // wrapped callback is only reached through that gate.
        this.handler = new Handler(globalWorkerThread.getLooper(),this);
        this.wrapCallback = wrapCallback;
    }

    public void shutdown() {
        // Pending messages are removed before quitting, so nothing still queued reaches the
        // wrapped callback.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        handler.getLooper().getThread().interrupt();
    }

    @Override
    public boolean handleMessage(Message msg) {
        //如果没有发生错误，并且应用程序存活并未退出，那么处理信息
        if(!Gather.hasError&& Looper.getMainLooper().getThread().isAlive()
                && Thread.currentThread().isAlive()){
            wrapCallback.handleMessage(msg);
        }
        // Returning true marks the message as consumed, so Handler.handleMessage is not called,
        // even when the message was skipped.
        return true;
    }

    public Handler getHandler() {
        return handler;
    }

    public void removeCallbacksAndMessages(Object token) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(token);
        }
    }

    public void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        if (handler != null) {
            return handler.sendEmptyMessageDelayed(what, delayMillis);
        }
        return false;
    }

    public boolean sendEmptyMessage(int what) {
        if (handler != null) {
            return handler.sendEmptyMessage(what);
        }
        return false;
    }

}
