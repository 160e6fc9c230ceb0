package com.sf.appUpdater.common;

/**
 * 调用方未设置监听时不做处理
 */
public class OnCompleteListenerProxy implements OnCompleteListener {
    private final OnCompleteListener listener;

    public OnCompleteListenerProxy(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
