package com.elmelix.cloudprint;

import android.content.Context;

import com.elmelix.log.ILogger;

/**
 * The settings CloudPrintManager.init takes: the app, its cloud-print system code and keys, the
 * cache folder, debug mode, the app's print service and the logger.
 */
public class CloudPrintConfig {

    private Context appContext;
    private String sysCode;
    private String appKey;
    private String secretKey;
    private String cachePath;
    private boolean debug;
    private ICloudPrintService cloudPrintService;
    private ILogger logger;

    public CloudPrintConfig(Context appContext, String sysCode, String appKey, String secretKey) {
        this.appContext = appContext;
        this.sysCode = sysCode;
        this.appKey = appKey;
        this.secretKey = secretKey;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getCachePath() {
        return cachePath;
    }

    public CloudPrintConfig setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public CloudPrintConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ICloudPrintService getCloudPrintService() {
        return cloudPrintService;
    }

    public CloudPrintConfig setCloudPrintService(ICloudPrintService cloudPrintService) {
        this.cloudPrintService = cloudPrintService;
        return this;
    }

    public ILogger getLogger() {
        return logger;
    }

    public CloudPrintConfig setLogger(ILogger logger) {
        this.logger = logger;
        return this;
    }
}
