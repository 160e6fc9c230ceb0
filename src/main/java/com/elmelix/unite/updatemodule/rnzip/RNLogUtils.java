/*
 * Prefixes and forwards debug logs to the update module's logger, and checks that the running pd
 * bundle version matches the newest pd bundle available. pdBundleVersionCheck reads the running
 * version on the calling thread. On a worker thread it then gathers the versions from the built-in
 * asset config, the database row and the installed config file, picks the newest, and compares
 * digits. A match is reported as normal. A mismatch is reported as a failure and passes the
 * activity to PdBundleErrorDialog.showDialog. A missing running version or any exception is
 * reported as an exception instead.
 */
package com.elmelix.unite.updatemodule.rnzip;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.rnpackagestorge.RNStoreInnerDbHelper;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.lib.rnplugin.model.BundleJson;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.updatemodule.rnzip.monitor.PDMonitorReport;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.utils.GsonUtils;
import com.elmelix.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

public class RNLogUtils {

    public static void log(String message) {
        UpdateModuleLogUtils.d("插件升级-" +  message);
    }

    /**
     * Passes the format and arguments straight through without the prefix that log adds.
     */
    public static void d(String message, Object... obj) {
        UpdateModuleLogUtils.d(message, obj);
    }


    /**
     * 监测bundle 排查问题
     */
    public static int bundleMonitor = -1;


    /**
     * 设置BundleMonitor，当前不做处理
     * @param newBundleMonitor
     */
    public static void setBundleMonitor(int newBundleMonitor){
    }

    /**
     * The field starts at -1 and changes only by direct writes to it, since setBundleMonitor
     * leaves it as is.
     */
    public static int getBundleMonitor() {
        return bundleMonitor;
    }

    public static final class MonitorStatus{
        public static final int M_APP = 0;
        public static final int M_LAUNCHER = 1;
        public static final int M_LOGIN = 2;
        public static final int M_HOME = 3;
    }

    /**
     * 监测pd版本号是否有异常
     */
    public static void pdBundleVersionCheck(final Activity topActivity){

        // The check is skipped entirely while the flag set through
        // PdBundleErrorDialog.setPdVersionMonitor is false.
        if (!PdBundleErrorDialog.pdVersionMonitor){
            return;
        }
        // Read before the worker starts and captured as final, so the comparison uses the value
        // stored at call time.
        final String runningVersion = SharePreferencesUtil.getString(AppContext.getAppContext(), "pd_runnning_version");

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String pdNewestVersion;
                    //内置pd包版本号
                    String assetVersion =  getAssetPdVersion(); //assetPdVersion
                    //数据库中pd包版本号
                    String pdDbVersion = getPdDbVersion(); //pdDbVersion
                    //安装目录中pd包版本号
                    String pdFileVersion = getPdFileVersion(); //pdFileVersion
                    // Only the database and file versions go through this check; the asset version
                    // is always used as a candidate, even when it is empty.
                    boolean bDbVersion = RnUtil.checkInnerPluginVersion(pdDbVersion);
                    boolean bFileVersion = RnUtil.checkInnerPluginVersion(pdFileVersion);
                    PDMonitorReport.log("[版本号比对]", "\n{\n\trunningVersion = %s,\n\tassetVersion = %s,\n\tpdDbVersion = %s,\n\tpdFileVersion = %s\n\tbDbVersion = %b\n\tbFileVersion = %b\n}",
                            runningVersion, assetVersion, pdDbVersion, pdFileVersion, bDbVersion, bFileVersion);
                    // With no running version, the newest version cannot be compared, so the check
                    // reports an exception and shows no dialog.
                    if (TextUtils.isEmpty(runningVersion)){
                        String info = "运行时版本号为空, runV = "+runningVersion+", assetV = "+assetVersion+", dbV = " +pdDbVersion+", fileV = "+pdFileVersion;
                        PDMonitorReport.reportPdMonitorException(info);
                        return;
                    }else if (bDbVersion && bFileVersion){
                        //数据库和file中，取大
                        int result = RnUtil.compareInnerVersion(pdDbVersion, pdFileVersion);
                        // compareInnerVersion must return a positive value for the first argument
                        // to win, so a tie keeps the file version.
                        pdNewestVersion = result > 0 ? pdDbVersion : pdFileVersion;
                        PDMonitorReport.log("[版本号比对]", "[1]result = %d", result);

                        // The winner of the database and file comparison is then compared against
                        // the asset version; a tie again keeps the non-asset version.
                        result = RnUtil.compareInnerVersion(assetVersion, pdNewestVersion);
                        PDMonitorReport.log("[版本号比对]", "[2]result = %d", result);
                        pdNewestVersion = result > 0 ? assetVersion : pdNewestVersion;
                    }else if (bDbVersion){
                        int result = RnUtil.compareInnerVersion(assetVersion, pdDbVersion);
                        PDMonitorReport.log("[版本号比对]", "[3]result = %d", result);
                        pdNewestVersion = result > 0 ? assetVersion : pdDbVersion;
                    }else if (bFileVersion){
                        int result = RnUtil.compareInnerVersion(assetVersion, pdFileVersion);
                        PDMonitorReport.log("[版本号比对]", "[4]result = %d", result);
                        pdNewestVersion = result > 0 ? assetVersion : pdFileVersion;
                    }else {
                        // When neither stored version passes the check, the built-in version is
                        // taken as the newest without comparison.
                        pdNewestVersion = assetVersion;
                    }

                    PDMonitorReport.log("[版本号比对]", "\n{\n\trunningVersion = %s,\n\tassetVersion = %s,\n\tpdDbVersion = %s,\n\tpdFileVersion = %s,\n\tsdNewestVersion = %s\n\tbDbVersion = %b\n\tbFileVersion = %b\n}",
                            runningVersion, assetVersion, pdDbVersion, pdFileVersion, pdNewestVersion, bDbVersion, bFileVersion);

                    // Only dots are removed, so for example "1.2.3" becomes "123", with length 3.
                    String runVTemp = runningVersion.replace(".", "").trim();
                    // Takes the runVTemp-length slice that ends two characters before the end. For
                    // "1012300" and length 3 this is substring(2, 5), which gives "123" and
                    // matches. A newest version shorter than runVTemp plus 2 makes substring
                    // throw, and the catch below reports that.
                    String newestVTemp = pdNewestVersion.substring(pdNewestVersion.length() - runVTemp.length() - 2, pdNewestVersion.length() - 2);
                    String info = " runV = "+runningVersion+", assetV = "+assetVersion+", dbV = " +pdDbVersion+", fileV = "+pdFileVersion+", runVTemp = "+runVTemp+", newestVTemp = "+newestVTemp;
                    if (runVTemp.equals(newestVTemp)){
                        PDMonitorReport.reportPdMonitorNormal(info);
                    }else {
                        PDMonitorReport.reportPdMonitorFail(info);
                        // showDialog still shows nothing unless showPdVersionErrorDialog is true.
                        PdBundleErrorDialog.showDialog(topActivity);
                    }
                }catch (Exception e){
                    // Any failure on the worker, including an index error from substring, becomes
                    // an exception report and never shows the dialog.
                    PDMonitorReport.reportPdMonitorException("exception = "+e);
                }
            }
        });
    }

    /**
     * 获取安装目录中pd包版本号
     * @return
     */
    private static String getPdFileVersion(){
        // Reads the installed pd bundle's config under RnConstant.bundleInstallPath; a null result
        // becomes "".
        BundleJson bundleJson = RnUtil.getBundleJson(RnConstant.bundleInstallPath + File.separator + "pd" + File.separator + "bundle.config.json");
        return bundleJson == null ? "" : bundleJson.version;
    }

    private static String getPdDbVersion(){
        // Uses the first row returned for the name "pd"; a null or empty list gives "".
        List<RNDBInfoBean> rnDbInfos = RNStoreInnerDbHelper.getInstance().getRNStoreDao().queryListByName("pd");
        if (rnDbInfos != null && !rnDbInfos.isEmpty()){
            return rnDbInfos.get(0).rnVersion;
        }
        return "";
    }

    /**
     * 获取内置pd包的版本号
     * @return
     */
    private static String getAssetPdVersion(){
        BundleJson bundleJson = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = AppContext.getAppContext().getAssets();
            // Reads bundle.config.json from the root of the app's assets and joins its lines with
            // no separators, which keeps the JSON valid.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("bundle.config.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bundleJson = GsonUtils.json2Bean(stringBuilder.toString(), BundleJson.class);
        } catch (Exception e) {
            PDMonitorReport.log("[版本号比对]", "[获取内置pd信息异常][exception = %s]", e);
        }
        PDMonitorReport.log("[版本号比对]", "[获取内置pd信息][bundleJson = %s]", bundleJson);
        // An open, read or parse failure leaves bundleJson null, so the caller gets "" here.
        return bundleJson == null ? "" : bundleJson.version;
    }
}
