package com.elmelix.unite.bridge;

import android.os.Bundle;

/**
 * 组件间的数据回调
 */
public interface IDataCallback {
    void call(int cmd, Bundle bundle);
}
