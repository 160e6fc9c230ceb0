package com.solrodor.sdk_login.service.impl;

import android.app.Activity;
import android.content.Context;

import com.solrodor.sdk_login.service.utils.CasLoginMode;
import com.solrodor.sdk_login.service.utils.CasLoginWifiMode;

/**
 * What the host app hands to CasLoginSdk.init: its context (and activity for the SDK screens),
 * the login mode, the network mode, the CAS environment and whether it is the product build.
 */
public class CasLoginSdkInitBean {
    private Context context;
    private Activity activity;
    private CasLoginMode casLoginMode;
    private CasLoginWifiMode wifiMode;
    private String envUrl;
    private boolean product;
    private boolean userOlderApi;

    private CasLoginSdkInitBean() {
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public CasLoginMode getCasLoginMode() {
        return casLoginMode;
    }

    public CasLoginWifiMode getWifiMode() {
        return wifiMode;
    }

    public String getEnvUrl() {
        return envUrl;
    }

    public boolean isProduct() {
        return product;
    }

    public boolean getUserOlderApi() {
        return userOlderApi;
    }

    public static class Builder {
        private final CasLoginSdkInitBean bean = new CasLoginSdkInitBean();

        public Builder builderContext(Context context) {
            bean.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
            if (context instanceof Activity) {
                bean.activity = (Activity) context;
            }
            return this;
        }

        public Builder builderActivity(Activity activity) {
            bean.activity = activity;
            return this;
        }

        public Builder builderLoginMode(CasLoginMode mode) {
            bean.casLoginMode = mode;
            return this;
        }

        public Builder builderWifiMode(CasLoginWifiMode mode) {
            bean.wifiMode = mode;
            return this;
        }

        public Builder builderEnvUrl(String envUrl) {
            bean.envUrl = envUrl;
            return this;
        }

        public Builder builderProduct(boolean product) {
            bean.product = product;
            return this;
        }

        public Builder builderUseOlderApi(boolean useOlderApi) {
            bean.userOlderApi = useOlderApi;
            return this;
        }

        public CasLoginSdkInitBean build() {
            return bean;
        }
    }
}
