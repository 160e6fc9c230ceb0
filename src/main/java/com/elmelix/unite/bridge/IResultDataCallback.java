package com.elmelix.unite.bridge;

import android.os.Bundle;

/**
 * 带返回数据的组件回调
 */
public interface IResultDataCallback {
    Bundle callResult(int cmd, Bundle bundle);
}
