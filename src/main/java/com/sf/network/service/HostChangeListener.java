/*
 * Declares one callback through which a changed host string is reported.
 */
package com.sf.network.service;

/**
 * 地址修改回调接口
 */

public interface HostChangeListener {
     void onHostChanged(String host);
}
