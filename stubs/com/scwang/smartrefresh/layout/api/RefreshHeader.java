/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, JCenter era, not served here): only the
 * members the program calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** 状态文字：下拉、释放、刷新中、完成 */
    void onStateChanged(int state);
}
