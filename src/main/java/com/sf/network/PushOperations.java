/*
 * Push-channel operations: start and stop the push link and bind an alias or tags, each reporting
 * back through a ResultCallback.
 */
package com.sf.network;

import com.sf.network.service.ResultCallback;

public interface PushOperations {
    /**
     * 开启长链
     */
    void startPush(ResultCallback listener);

    /**
     * 绑定账号
     */
    void bindAlias(String alias, ResultCallback listener);

    /**
     * 停止推送
     */
    void stopPush(ResultCallback listener);

    /**
     * 手动绑定标签
     */
    void bindTags(String tags, ResultCallback listener);
}
