package com.sf.appUpdater.common;

import com.sf.appUpdater.exception.UpdateException;
import com.sf.appUpdater.utils.MainLogUtils;

/**
 * 调用方未设置监听时只记录日志
 */
public class OnFailureListenerProxy implements OnFailureListener {
    private final OnFailureListener listener;

    public OnFailureListenerProxy(OnFailureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(UpdateException e) {
        if (listener != null) {
            listener.onFailure(e);
        } else {
            MainLogUtils.e("Tag.AppUpdater", e != null ? e.getMessage() : "");
        }
    }
}
