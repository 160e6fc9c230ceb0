package com.sf.appUpdater.appupdate;

import com.sf.appUpdater.entity.UpdateInfo;
import com.sf.appUpdater.exception.UpdateException;

/**
 * 接收版本检查结果
 */
public interface CheckAgent {
    void setResponse(UpdateInfo response);

    void setError(UpdateException e);

    void setNoUpdate();
}
