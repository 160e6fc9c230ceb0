package com.elmelix.cloudprint;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elmelix.lib.cloudprint.listener.GetCommandListener;

import java.io.File;
import java.util.List;

/**
 * The app's entry to the cloud-print SDK (CloudPrintManager): started by MainApplication with the
 * app's system code and keys, the app's print service and the "cloudPrint" log; template updates
 * after login and on OPS changes; printer commands for the print module.
 */
public class CloudPrinterManager {

    /** The app's system code at the cloud-print service (the one its other services use). */
    public static final String SYS_CODE = "EOS-NEXT-APP";
    private static final String APP_KEY = "YOUR_CLOUD_PRINT_APP_KEY";
    private static final String SECRET_KEY = "YOUR_CLOUD_PRINT_SECRET_KEY";

    /** Result of assemblePrintCommand: the commands of each label, or the error. */
    public interface AssembleResultCallback {

        void onSuccess(List<String> contents);

        void onFail(String errorCode, String errorMsg);
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        CloudPrintConfig config = new CloudPrintConfig(app, SYS_CODE, APP_KEY, SECRET_KEY)
                .setCachePath(new File(app.getFilesDir(), "cloudprint").getAbsolutePath())
                .setDebug(BuildConfig.DEBUG)
                .setCloudPrintService(new CloudPrintServiceImpl())
                .setLogger(CloudPrinterLogger.getInstance().getPrintLoggerProxy());
        CloudPrintManager.init(config, new CloudPrintManager.CloudPrintInitListener() {
            @Override
            public void onInitSuccess() {
                getLogger().d("cloud print init success");
            }

            @Override
            public void onInitFail(String errorString) {
                getLogger().d("cloud print init fail: " + errorString);
            }
        });
    }

    /** Checks the templates of the app's system for updates, for the app's version. */
    public static void update() {
        Context app = InitConfig.getAppContext();
        if (app == null) {
            getLogger().d("cloud print not initialised, no template update");
            return;
        }
        String appVersion;
        try {
            appVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        CloudPrintManager.update(appVersion);
    }

    public static CloudPrinterLogger getLogger() {
        return CloudPrinterLogger.getInstance();
    }

    /** The printer commands of the print request (JSON business data), one string a label. */
    public static void assemblePrintCommand(String json, final AssembleResultCallback callback) {
        CloudPrintManager.getCommandContentsNew(json, new GetCommandListener() {
            @Override
            public void onSuccess(List<String> commands) {
                callback.onSuccess(commands);
            }

            @Override
            public void onFailed(String code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    public static String getSystemCurrentLanguage() {
        return CloudPrintManager.getSystemLanguage();
    }
}
