package com.solrodor.sdk_login.service.impl;

import com.solrodor.sdk_login.service.AuthFetchDeviceIdHandler;
import com.solrodor.sdk_login.service.CasLoginTaskHandlerNew;
import com.solrodor.sdk_login.service.NetworkChangeReceiver;

/**
 * The login SDK's set-up, done once in the Application: keeps the init bean that every request
 * and screen reads, watches the network and fetches the device fingerprint id.
 */
public class CasLoginSdk {
    private static final CasLoginSdk INSTANCE = new CasLoginSdk();

    private CasLoginSdkInitBean casLoginSdkInitBean;
    private AuthFetchDeviceIdHandler authFetchDeviceIdHandler;

    private CasLoginSdk() {
    }

    public static CasLoginSdk getInstance() {
        return INSTANCE;
    }

    public void init(CasLoginSdkInitBean bean) {
        if (bean == null || bean.getContext() == null) {
            throw new IllegalArgumentException("CasLoginSdkInitBean needs a context");
        }
        casLoginSdkInitBean = bean;
        NetworkChangeReceiver.init(bean.getContext());
        initDeviceFinger();
    }

    public CasLoginSdkInitBean getCasLoginSdkInitBean() {
        return casLoginSdkInitBean;
    }

    /** Fetches the device fingerprint id in the background unless one is stored already. */
    public void initDeviceFinger() {
        if (casLoginSdkInitBean != null) {
            new CasLoginTaskHandlerNew().startFGDeviceIDThread(casLoginSdkInitBean.getContext(),
                    CasLoginTaskHandlerNew.DEVICE_ID_HANDLER);
        }
    }

    public AuthFetchDeviceIdHandler getAuthFetchDeviceIdHandler() {
        return authFetchDeviceIdHandler;
    }

    public void setAuthFetchDeviceIdHandler(AuthFetchDeviceIdHandler authFetchDeviceIdHandler) {
        this.authFetchDeviceIdHandler = authFetchDeviceIdHandler;
    }
}
