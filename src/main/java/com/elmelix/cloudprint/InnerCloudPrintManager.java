package com.elmelix.cloudprint;

import android.content.Context;

import com.elmelix.db.TemplateDatabaseHelper;
import com.elmelix.log.PrintLogger;

/**
 * The state of the cloud-print SDK behind CloudPrintManager: started or not, debug mode and the
 * app's print service.
 */
public class InnerCloudPrintManager {

    private static final InnerCloudPrintManager INSTANCE = new InnerCloudPrintManager();

    private volatile boolean init;
    private boolean debug;
    private ICloudPrintService printService;

    public static InnerCloudPrintManager getInstance() {
        return INSTANCE;
    }

    public boolean isInit() {
        return init;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public ICloudPrintService getPrintService() {
        return printService;
    }

    public void setPrintService(ICloudPrintService printService) {
        this.printService = printService;
    }

    /** Keeps the app and the default system's keys and opens the template database; the SDK can then serve requests. */
    public synchronized void init(Context context, String sysCode, String appKey, String secretKey, String cachePath,
                                  CloudPrintManager.CloudPrintInitListener listener) {
        InitConfig.init(context, sysCode, appKey, secretKey, cachePath);
        // The downloaded templates and masking rules live in the SDK's database (default file).
        TemplateDatabaseHelper.getInstance().init(context.getApplicationContext(), "");
        MemorySysCode.setSysCode(sysCode);
        MemorySysCode.setUpdateSysCode(sysCode);
        init = true;
        PrintLogger.d("cloud print init, sysCode = " + sysCode);
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    /** Adds the keys of another business system. */
    public void initOtherSystem(String sysCode, String appKey, String secretKey) {
        InitConfig.addSystem(sysCode, appKey, secretKey);
    }
}
