package com.sf.appUpdater.common;

import com.sf.appUpdater.exception.UpdateException;

/**
 * 升级失败监听
 */
public interface OnFailureListener {
    void onFailure(UpdateException e);
}
