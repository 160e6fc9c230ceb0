/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, JCenter era, not served here): only the
 * members the program calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setPrimaryColors(int... colors);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout setLoadmoreFinished(boolean finished);
}
