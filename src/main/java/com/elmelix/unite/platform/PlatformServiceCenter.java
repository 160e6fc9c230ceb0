/*
 * Binder stub that receives each request from a plugin process as a JSON string and hands it,
 * together with the reply callback, to the ServiceDispatcher singleton.
 */
package com.elmelix.unite.platform;

import android.os.RemoteException;

import com.elmelix.platform.Callback;
import com.elmelix.platform.IServiceProvider;

/**
 * 底层库服务提供者.
 */

public class PlatformServiceCenter extends IServiceProvider.Stub {
    @Override
    public void request(String ipcDataBeanJson, Callback callback) throws RemoteException {
        ServiceDispatcher.getInstance().dispatchRequest(ipcDataBeanJson, callback);
    }
}
