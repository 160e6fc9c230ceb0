/*
 * Receives the single outcome of initData: true once the detector has loaded, false on any
 * failure.
 */
package com.elmelix.identification.ui;

public interface DataInitListener {
    void onFinish(boolean success);
}
