package com.elmelix.unite.h5platform.web;

import android.content.Context;

/**
 * A plug-in of {@code NativeBridge.run(className, func, params, callBackId)}: loaded by class name from the
 * asset sgsapp_jsbridge.properties, or handed in through the extra "jsinterface".
 */
public interface JSInterface {

    void excute(Context webContext, String func, String parameters, int callBackId);
}
