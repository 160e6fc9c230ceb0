/*
 * Holds the identity and update state of one React Native bundle plugin: its name, version, entry
 * file, registry name, the installed record and any pending update record. An update runs as
 * setUpdateInfoBean, then downloadRNPackage, whose runnable downloads rnName.zip into a
 * per-version backup directory. On success it records the new info in the inner database and, when
 * enabled, the external one. It then adopts the update's fields, unzips the archive in place and
 * sets a pending-update status. installRNPackage later extracts the inner bundle.zip into the
 * install directory, copies bundle.config.json there and sets INSTALL. The download callback
 * thread and callers both read and write the status, the runnable and localinfoBean.
 */
package com.elmelix.unite.updatemodule.rnzip.object;

import android.os.Looper;
import android.text.TextUtils;

import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.rnpackagestorge.RNStoreDbHelper;
import com.elmelix.basestore.rnpackagestorge.RNStoreInnerDbHelper;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.lib.rnplugin.model.BundleJson;
import com.elmelix.unite.artemis.util.FileUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.FileUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.RnConstant;
import com.elmelix.unite.updatemodule.rnzip.RnUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class ReactNativeInfoObject {

    /**
     * Used as a directory name in both the backup and install paths, and as the lookup key when
     * rows are saved to the databases.
     */
    private String rnName = "";

    private String titleName = "";

    private String rnVersion = "";

    private String entry = "";

    private String appRegistryName = "";

    private int location = 0;

    private RNSTATUS rnstatus = RNSTATUS.DEFAULT;

    /**
     * Record of the plugin as it is known locally. After a successful download it is replaced by
     * the update record. Its version chooses the backup directory, so it must be non-null when
     * paths are built, unless assetPackage is true.
     */
    private RNDBInfoBean localinfoBean = null;

    private RNDBInfoBean localDBinfoBean = null;

    private RNDBInfoBean updateInfoBean = null;

    /**
     * Reset whenever a new update record is set, and sent as the start time in the install-success
     * report.
     */
    private long updateStartTime = System.currentTimeMillis();

    /**
     * Kept between downloadRNPackage calls until a cancel or a finished download sets it back to
     * null.
     */
    private DownLoadRunnable downLoadRunnable = null;

    /**
     * When true, paths use an "inner_asset" directory instead of the version directory, and
     * installRNPackage may run without localinfoBean. updateObject sets it back to false.
     */
    private boolean assetPackage = false;

    /*
    * 获取当前RNBundle的安装包类型
    * */
    private PACKAGETYPE rnPackageType = PACKAGETYPE.EXTRA;

    /*
    * 获取当前RNBundle的运行空间类型
    * */
    private WORKSPACE rnWorkspace = WORKSPACE.SDCARD;

    /**
     * 下载状态
     */
    public interface RNListener {
        /**
         * 下载成功
         */
        void onSuccess();

        /**
         * 下载失败
         */
        void onError();

        /**
         * 下载中断
         */
        void onCancel();

        /**
         * 下载中
         *
         * @param fileSize       文件大小
         * @param downloadedSize 下载大小
         */
        void onProgressChange(long fileSize, long downloadedSize);
    }

    /**
     * Copies location from the database row. The BundleJson constructor below leaves location at
     * 0.
     */
    public ReactNativeInfoObject(RNDBInfoBean rnInfo) {
        rnName = rnInfo.rnName;
        titleName = rnInfo.titleName;
        rnVersion = rnInfo.rnVersion;
        entry = rnInfo.entry;
        appRegistryName = rnInfo.appRegistryName;
        location = rnInfo.location;
    }

    public ReactNativeInfoObject(BundleJson rnInfo) {
        rnName = rnInfo.name;
        // A null or empty title becomes "", so getTitleName never returns null for objects built
        // from BundleJson.
        titleName = !TextUtils.isEmpty(rnInfo.titlename) ? rnInfo.titlename : "";
        rnVersion = rnInfo.version;
        entry = rnInfo.entry;
        appRegistryName = rnInfo.appRegistryName;
    }

    /**
     * Takes only the title and location from the other object, leaving this object's name, version
     * and entry unchanged.
     */
    public void copyObjectInfo(ReactNativeInfoObject objecInfo) {
        titleName = objecInfo.getTitleName();
        location = objecInfo.getLocation();
    }

    /**
     * 下载线程
     */
    public class DownLoadRunnable implements Runnable {

        /**
         * Set to null when the download is cancelled or finishes, so later callbacks reach no
         * listener.
         */
        private RNListener rnListener = null;

        public DownLoadRunnable(RNListener mRnListener) {
            rnListener = mRnListener;
        }

        /**
         * 取消下载
         */
        public void cancelDownLoad() {
            // The download is found by its URL, so updateInfoBean must still be set when this is
            // called.
            DownLoadFileWrapper.getInstance(AppContext.getAppContext()).discardDownLoadFile(updateInfoBean.downloadUrl);
            rnListener = null;
            resetObjecStatus();
        }

        /**
         * 完成下载
         */
        public void clearDownload() {
            rnListener = null;
            resetObjecStatus();
        }


        public void setRnListener(RNListener rnListener) {
            this.rnListener = rnListener;
        }

        @Override
        public void run() {
            // Same directory that getDownloadSaveFileExtraDir builds once updateObject has made
            // this bean localinfoBean and cleared assetPackage, which is how unzipPackage finds
            // the downloaded zip.
            String downloadPath = RnConstant.backPackagePath + updateInfoBean.rnName + File.separator + updateInfoBean.getRNVersionWithOutPoint() + File.separator;

            RNLogUtils.log("ReactNativeInfoObject.DownLoadRunnable()-\n" +
                    "Download fileurl: " + updateInfoBean.downloadUrl + " " + downloadPath + "\n" +
                    "updateInfoBean.rnName: " + updateInfoBean.rnName);

            UpdateModuleLogUtils.d("Download fileurl = " + updateInfoBean.downloadUrl + " " + downloadPath + " " + updateInfoBean.rnName + ".zip");
            DownLoadFileWrapper.getInstance(AppContext.getAppContext()).downLoadFile(updateInfoBean.downloadUrl, downloadPath, updateInfoBean.rnName + ".zip",
                    new NdListener() {

                        @Override
                        public void onSuccess(Object t) {
                            // Order matters: saveReactNativeInfoToDB copies an existing row id
                            // into the bean before it is adopted, and updateObject must run before
                            // unzipPackage and the forceUpgrade check. Both of those read
                            // localinfoBean, which from here on is the update record.
                            saveReactNativeInfoToDB(updateInfoBean);
                            updateObject(updateInfoBean);
                            unzipPackage();

                            // Example: forceUpgrade 1, silentInstall 1 and registry "app" gives
                            // FORCE_SILENTINSTALL. The same values with registry "pd", or with
                            // silentInstall 0, give FORCE. Any forceUpgrade other than 1 gives
                            // LOCAl_UPDATE.
                            if (localinfoBean.forceUpgrade == 1) {//强制升级
                                if (localinfoBean.silentInstall == 1 && !"pd".equals(localinfoBean.appRegistryName))
                                    rnstatus = RNSTATUS.LOCAl_UPDATE_FORCE_SILENTINSTALL;
                                else
                                    rnstatus = RNSTATUS.LOCAl_UPDATE_FORCE;
                            } else {
                                rnstatus = RNSTATUS.LOCAl_UPDATE;
                            }


                            // The status is assigned before the listener runs, so onSuccess
                            // observes the new status.
                            if (rnListener != null)
                                rnListener.onSuccess();


                            // Drops both the listener and the runnable reference. The next
                            // downloadRNPackage call therefore builds a fresh runnable.
                            clearDownload();
                        }

                        @Override
                        public void onError(NdError error) {
                            if (rnListener != null)
                                rnListener.onError();
                            clearDownload();
                        }

                        @Override
                        public void onCancel() {
                            if (rnListener != null)
                                rnListener.onCancel();
                            clearDownload();
                        }

                        @Override
                        public void onProgressChange(long l, long downloadSize) {
                            super.onProgressChange(l, downloadSize);
                            if (rnListener != null)
                                rnListener.onProgressChange(l, downloadSize);
                        }
                    });
        }
    }


    public String getRnName() {
        return rnName;
    }

    public String getRnVersion() {
        return rnVersion;
    }

    public void setRnVersion(String rnVersion) {
        this.rnVersion = rnVersion;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * 获取插件的功能类别
     */
    public String getCategoryZhName(){

        // Prefers the pending update's category, falls back to the installed record, and returns
        // "" when neither has one.
        if(updateInfoBean!=null
                && !StringUtil.isEmpty(updateInfoBean.categoryZhName)){
            return updateInfoBean.categoryZhName;
        }else if(localinfoBean!=null
                && !StringUtil.isEmpty(localinfoBean.categoryZhName)){
            return localinfoBean.categoryZhName;
        }
        return "";
    }

    public String getEntry() {

        String entryNoSuffixes = new String(entry);
        // Drops the last three characters, for example "index.js" becomes "index". The entry must
        // be at least three characters long, or substring throws StringIndexOutOfBoundsException.
        entryNoSuffixes = entryNoSuffixes.substring(0, entryNoSuffixes.length() - 3);
        return entryNoSuffixes;
    }

    public String getAppRegistryName() {
        return appRegistryName;
    }

    public RNDBInfoBean getLocalinfoBean() {
        return localinfoBean;
    }

    public int getLocation() {
        return location;
    }

    public RNSTATUS getRnstatus() {
        return rnstatus;
    }

    public RNDBInfoBean getUpdateInfoBean() {
        return updateInfoBean;
    }

    public void setRnstatus(RNSTATUS rnstatus) {
        // Every status change made through this setter is logged. Assignments inside this class
        // bypass it.
        RNLogUtils.log("ReactNativeInfoObject.setRnstatus-rnstatus: " + rnstatus);
        this.rnstatus = rnstatus;
    }

    public void setLocalinfoBean(RNDBInfoBean localinfoBean) {
        this.localinfoBean = localinfoBean;
    }

    public void setUpdateInfoBean(RNDBInfoBean updateInfoBean) {
        // The clock starts when the update record is assigned, not when the download begins.
        updateStartTime = System.currentTimeMillis();
        this.updateInfoBean = updateInfoBean;
    }

    public void setRnPackageType(PACKAGETYPE rnPackageType) {
        this.rnPackageType = rnPackageType;
    }

    public PACKAGETYPE getRnPackageType() {
        return rnPackageType;
    }

    public void setAssetPackage(boolean assetPackage) {
        this.assetPackage = assetPackage;
    }

    /**
     * 下载RN插件安装包
     */
    public void downloadRNPackage(RNListener rnListener) {

        // With no update record nothing happens, and the listener is never called.
        if (updateInfoBean == null)
            return;

        // An existing runnable is reused, but its listener is always replaced by the one passed
        // here.
        if (downLoadRunnable == null) {
            downLoadRunnable = new DownLoadRunnable(rnListener);
        }
        downLoadRunnable.setRnListener(rnListener);
        // Thread ids are compared to detect the main thread. There the download starts on a new
        // thread; on any other thread it runs on the caller's thread.
        if (Looper.getMainLooper().getThread().getId() == (Thread.currentThread().getId())) {//主线程
            new Thread(downLoadRunnable).start();
        } else {
            downLoadRunnable.run();
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        if (downLoadRunnable != null) {
            // cancelDownLoad already calls resetObjecStatus, which clears this same field.
            downLoadRunnable.cancelDownLoad();
            downLoadRunnable = null;
        }
    }

    /**
     * 重设下载状态
     */
    public void resetObjecStatus() {
        if (downLoadRunnable != null) {
            downLoadRunnable = null;
        }
    }

    /**
     * 升级插件
     */
    private void updateObject(RNDBInfoBean updateBean) {
        // Adopting the update makes it the local record and clears assetPackage, so later paths
        // point at the new version directory.
        rnName = updateBean.rnName;
        titleName = updateBean.titleName;
        rnVersion = updateBean.rnVersion;
        entry = updateBean.entry;
        appRegistryName = updateBean.appRegistryName;
        location = updateBean.location;
        localinfoBean = updateBean;
        assetPackage = false;
    }


    /**
     * 下载中插件文件存放目录
     */
    private String getDownloadSaveFileExtraDir() {
        // With assetPackage true the path is backPackagePath + rnName + "/inner_asset/". Otherwise
        // the version directory comes from localinfoBean, which must be non-null.
        String rootPath = RnConstant.backPackagePath + rnName + File.separator + (assetPackage ?
                "inner_asset" : localinfoBean.getRNVersionWithOutPoint()) + File.separator;
        RNLogUtils.log("ReactNativeInfoObject.getDownloadSaveFileExtraDir()-rootPath: " + rootPath);
        return rootPath;
    }

    /**
     * 下载目录中插件配置文件路径
     */
    private String getDownloadSaveInfoFile() {
        // This config file is produced by unzipPackage, and installRNPackage copies it next to the
        // installed bundle.
        String infofile = getDownloadSaveFileExtraDir() + "bundle.config.json";
        RNLogUtils.log("ReactNativeInfoObject.getDownloadSaveInfoFile()-infofile: " + infofile);
        return infofile;
    }

    /**
     * 安装目录中插件配置文件路径
     */
    private String getWorkSpaceInfoFile() {
        String infofile = getInstallPath() + "bundle.config.json";
        RNLogUtils.log("ReactNativeInfoObject.getWorkSpaceInfoFile()-infofile: " + infofile);
        return infofile;
    }

    public String getWorkSpacePath() {
        // Path of the bundle file inside the install directory, where extraction of bundle.zip
        // places it.
        String infofile = getInstallPath() + "index.android.bundle";
        RNLogUtils.log("ReactNativeInfoObject.getWorkSpacePath()-infofile: " + infofile);
        return infofile;
    }



    private String getDownloadFileName() {
        return rnName + ".zip";
    }

    private String getReactNativeFileName() {
        // Name of the inner archive. unzipPackage extracts rnName.zip and leaves this file in the
        // same backup directory.
        return "bundle" + ".zip";
    }

    public String getInstallPath() {
        // Example: for a plugin named "home" this is bundleInstallPath + "/home/". Unlike the
        // backup path, it carries no version.
        return RnConstant.bundleInstallPath + File.separator + rnName + File.separator;
    }

    public String getReactNativePackage() {
        String backPath = getDownloadSaveFileExtraDir() + getReactNativeFileName();
        RNLogUtils.d("[getReactNativePackage][backPath = %s]", backPath);
        return backPath;
    }

    public String getDownLoadPackage() {
        String backPath = getDownloadSaveFileExtraDir() + getDownloadFileName();
        RNLogUtils.d("[getDownLoadPackage][backPath = %s]", backPath);
        return backPath;
    }

    /**
     * 设置当前RNPlugin的空间类型
     */
    public void setRnWorkspace(WORKSPACE workspace){
        this.rnWorkspace = workspace;
    }

    public WORKSPACE getRnWorkspace() {
        return rnWorkspace;
    }

    //安装到sdcard中
    public boolean installRNPackage(boolean isSilentInstall) {
        RNLogUtils.d("[插件安装][1][name = %s]", rnName);
        boolean result = false;
        // Reports success without touching files in two cases: there is no local record and this
        // is not an asset package, or the workspace is ASSET.
        if ((localinfoBean == null && !assetPackage) || rnWorkspace.equals(WORKSPACE.ASSET)) {//不安装到sdcard
            RNLogUtils.d("[插件安装][不需要安装][2]\n" +
                    "{\n" +
                    "\tname: " + rnName + "\n" +
                    "\tlocalinfoBean: " + localinfoBean + "\n" +
                    "\tassetPackage: " + assetPackage + "\n" +
                    "\tupdateInfoBean: " + updateInfoBean + "\n" +
                    "\trnWorkspace: " + rnWorkspace);
            return true;
        }

        // A missing bundle.zip means the download was never unzipped, or that no asset copy is
        // present.
        File packageFile = new File(getReactNativePackage());
        RNLogUtils.d("[插件安装][3][packageFile = %s]", packageFile.getAbsolutePath());
        if (!packageFile.exists()) {
            RNLogUtils.log("[插件安装][4][packageFile: " + packageFile.getAbsolutePath() + " is not exist");
            return false;
        }

        File installDir = new File(getInstallPath());
        RNLogUtils.d("[插件安装][5][installPath = %s]", installDir.getAbsolutePath());
        // The bundle is extracted into "<install>_tmp" first, so a failed extraction leaves the
        // current install untouched. Any leftover temp directory is deleted beforehand.
        File tempInstallDir = new File(installDir.getAbsolutePath() + "_tmp");
        if (tempInstallDir.exists()) {
            FileUtils.delFile(tempInstallDir);
        }
        tempInstallDir.mkdir();
        try {
            RNLogUtils.d("[插件安装][6][getReactNativePackage = %s, installPath = %s]", getReactNativePackage(), installDir.getAbsolutePath());
            extractBundle(getReactNativePackage(), tempInstallDir.getAbsolutePath());
        } catch (Exception e) {
            // On failure the partial temp directory is removed, the error is reported with the
            // last login user name, and false is returned.
            FileUtils.delFile(tempInstallDir);
            String errorInfo = "ReactNativeInfoObject.installRNPackage()-7-extractBundle exception->\n" +
                    "Exception: " + e.getLocalizedMessage() + "\n" +
                    "getReactNativePackage: " + getReactNativePackage() + "\n" +
                    "installPath.getAbsolutePath: " + installDir.getAbsolutePath();
            RNLogUtils.log(errorInfo);
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo + "\nusername:"
                    + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME"));
            return result;
        }
        // The old install is deleted only after extraction has succeeded. If the rename then
        // fails, false is returned with the old directory already removed.
        if (installDir.exists()) {
            FileUtils.delFile(installDir);
        }
        if (!tempInstallDir.renameTo(installDir)) {
            RNLogUtils.log("ReactNativeInfoObject.installRNPackage()-7-rename failed: " + installDir.getAbsolutePath());
            return result;
        }

        try {
            // The result rests only on copying the config file. If the copy throws, result stays
            // false even though the bundle directory has already been swapped in.
            result = FileUtil.copyFiles(new File(getDownloadSaveInfoFile()), new File(getWorkSpaceInfoFile()));
        } catch (Exception e) {
            String errorInfo = "ReactNativeInfoObject.installRNPackage()-8-installFinish->\n" +
                    "Exception: " + e.getLocalizedMessage() + "\n" +
                    "getDownloadSaveInfoFile: " + getDownloadSaveInfoFile() + "\n" +
                    "getWorkSpaceInfoFile: " + getWorkSpaceInfoFile();
            RNLogUtils.log(errorInfo);
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo + "\nusername:"
                    + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME"));
        }
        RNLogUtils.log("ReactNativeInfoObject.installRNPackage()-9-installFinish->\n" +
                "getDownloadSaveInfoFile: " + getDownloadSaveInfoFile() + "\n" +
                "getWorkSpaceInfoFile: " + getWorkSpaceInfoFile() + "\n" +
                "result: " + result);

        // The status becomes INSTALL only when the config copy succeeded.
        if (result) {
            // 插件已安装，构建移除该插件运行实例的路由请求
            rnstatus = RNSTATUS.INSTALL;
            RouterBean bean = new RouterBean.Builder("removeRNComponent").build();
            // The plugin name travels as ext1 of the request.
            bean.setExt1(rnName);

            //只有当安装插件是从服务器下载升级的插件时，才去通知后台服务该插件安装完成
            if (updateInfoBean != null
                    && !StringUtil.isEmpty(updateInfoBean.rnVersion)) {//从服务器获取信息
                // Only installs that come from a server update record with a non-empty version are
                // reported and counted. Asset or local installs are skipped.
                RnUtil.sendRequestInstallRNSuccess(updateInfoBean, "ok", updateStartTime);
                RNLogUtils.log("ReactNativeInfoObject.RnUtil.sendRequestInstallRNSuccess->\n" +
                        "rnName: " + rnName + "\n" +
                        "getWorkSpaceInfoFile: " + getWorkSpaceInfoFile() + "\n" +
                        "result-1: " + result);
                SfGatherBiz.tracePluginDownLoadCount(rnName, updateInfoBean.rnVersion);
            }

        }
        return result;
    }

    private void unzipPackage() {
        RNLogUtils.log("ReactNativeInfoObject.unzipPackage()-1->" +
                "start-name: " + rnName);
        // The downloaded rnName.zip sits in the version directory, which is resolved from the
        // just-adopted localinfoBean.
        File packageFile = new File(getDownLoadPackage());
        if (!packageFile.exists()) {
            RNLogUtils.log("ReactNativeInfoObject.unzipPackage()-2->" +
                    "packageFile is null-getDownLoadPackage: " + packageFile.getAbsolutePath());
            return;
        }
        try {
            // The archive is extracted into the same directory, which yields bundle.zip and
            // bundle.config.json for installRNPackage.
            extractBundle(getDownLoadPackage(), getDownloadSaveFileExtraDir());
            RNLogUtils.log("ReactNativeInfoObject.unzipPackage()-end-name: " + rnName);
        } catch (Exception e) {
            // A failure here is only logged and reported. The download callback still sets the
            // update status and calls onSuccess.
            String errorInfo = "ReactNativeInfoObject.unzipPackage()-3-extractBundle exception->\n" +
                    "Exception: " + e.getLocalizedMessage() + "\n" +
                    "getDownLoadPackage: " + getDownLoadPackage() + "\n" +
                    "getDownloadSaveFileExtraDir: " + getDownloadSaveFileExtraDir();
            RNLogUtils.log(errorInfo);
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo + "\nusername:"
                    + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME"));
        }
    }

    /**
     * Each constant carries a distinct number, exposed through value(). All are powers of two
     * except DEFAULT, which is 0.
     */
    public enum RNSTATUS {
        INSTALL(1), //安装插件成功
        LOCAl_UPDATE(2), //本地存在待升级插件
        LOCAl_UPDATE_FORCE(4),//本地存在强制待升级插件
        LOCAl_UPDATE_FORCE_SILENTINSTALL(32),//本地存在强制且自动安装客户端待升级插件
        NETWORK_UPDATE(8),//从服务器获取到待升级插件
        NETWORK_UPDATE_FORCE(16),//从服务器获取到的须强制升级插件
        NETWORK_UPDATE_FORCE_SILENTINSTALL(64),//从服务器获取到的须强制升级且静默安装的插件
        DEFAULT(0);//初始状态，还未安装该插件

        private final int value;

        RNSTATUS(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /*
    * 安装包类型
    * INNER:内置
    * EXTRA:外置
    * */
    public enum PACKAGETYPE {
        INNER, EXTRA
    }

    /*
    * 运行空间类型
    * ASSET:内部资源
    * SDCARD:外置存储
    * */
    public enum WORKSPACE {
        ASSET, SDCARD
    }

    private void extractBundle(String targetFile, String targetPath) throws ZipException {
        RNLogUtils.log("ReactNativeInfoObject.installRNPackage()-targetFile: " + targetFile + ", destPath: " + targetPath);
        // zip4j throws ZipException when the archive cannot be opened or read, and callers catch
        // it.
        final ZipFile zipFile = new ZipFile(targetFile);
        zipFile.extractAll(targetPath);
    }

    public void saveReactNativeInfoToDB(RNDBInfoBean bean) {
        //存储到默认db
        List<RNDBInfoBean> lists = RNStoreInnerDbHelper.getInstance().getRNStoreDao().queryListByName(bean.rnName);
        // This is an upsert keyed by rnName: the first matching row's id is copied into the bean
        // so updateItem targets that row, otherwise the bean is inserted.
        if (lists != null && !lists.isEmpty()) {
            bean.id = lists.get(0).id;
            localDBinfoBean = lists.get(0);
            RNStoreInnerDbHelper.getInstance().getRNStoreDao().updateItem(bean);
        } else {
            RNStoreInnerDbHelper.getInstance().getRNStoreDao().insertItem(bean);
        }

        saveToSdcard(bean);
    }

    /**
     * 如果外置SD卡可用则同时向外置db中写入数据
     */
    private void saveToSdcard(RNDBInfoBean reactNativeInfo) {
        RNLogUtils.d("[RN插件下载完成, 修改外置SD卡db数据] [RNDBInfoBean = %s]", reactNativeInfo);
        // Nothing is written to the external database unless RnUtil reports it as enabled.
        if (!RnUtil.extraSdEnable())
            return;
        List<RNDBInfoBean> lists = RNStoreDbHelper.getInstance().getRNStoreDao().queryListByName(reactNativeInfo.rnName);
        if (lists != null && !lists.isEmpty()) {
            reactNativeInfo.id = lists.get(0).id;
            RNStoreDbHelper.getInstance().getRNStoreDao().updateItem(reactNativeInfo);
        } else {
            // The bean's id may already have been set by the inner-database upsert. This check
            // reports when that id is already taken in the external database before inserting.
            checkDbEnable(reactNativeInfo);
            RNStoreDbHelper.getInstance().getRNStoreDao().insertItem(reactNativeInfo);
        }
    }

    private void checkDbEnable(RNDBInfoBean bean) {

        try {
            List<RNDBInfoBean> lists = RNStoreDbHelper.getInstance().getRNStoreDao().queryListById(bean.id);
            if (lists != null && !lists.isEmpty()) {
                // The report includes the last login user name, the conflicting rows and the bean.
                String errorInfo = "[插件数据库读写异常]\n"
                        + "username = " + SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME")
                        + "\n" + "lists = " + lists + "\n" + "bean = " + bean;
                MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String toString() {
        return "ReactNativeInfoObject{" +
                "rnName='" + rnName + '\'' +
                ", titleName='" + titleName + '\'' +
                ", rnVersion='" + rnVersion + '\'' +
                ", entry='" + entry + '\'' +
                ", appRegistryName='" + appRegistryName + '\'' +
                ", location=" + location +
                ", rnstatus=" + rnstatus +
                ", localinfoBean=" + localinfoBean +
                ", updateInfoBean=" + updateInfoBean +
                ", downLoadRunnable=" + downLoadRunnable +
                ", assetPackage=" + assetPackage +
                ", rnPackageType=" + rnPackageType +
                ", rnWorkspace=" + rnWorkspace +
                '}';
    }
}
