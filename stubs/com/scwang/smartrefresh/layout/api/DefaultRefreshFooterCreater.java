/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, JCenter era, not served here): only the
 * members the program calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
