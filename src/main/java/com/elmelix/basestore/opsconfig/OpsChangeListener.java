/*
 * Callback contract that OpsChangeManager invokes when the stored ops configuration rows change.
 */
package com.elmelix.basestore.opsconfig;

public interface OpsChangeListener {

    /**
     * 运维配置发生改变回调接口
     */
    void onChanged();
}
