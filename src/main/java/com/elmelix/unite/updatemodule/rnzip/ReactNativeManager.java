/*
 * Keeps the in-memory registry of React Native plugins, keyed by plugin name, and decides for each
 * one whether it is installed or needs a local or network update. checkAndInstallInnerPackage
 * installs the built-in packages and records their names. buildReactNativeInfos then scans
 * installed bundles on disk, merges them with the database backup while skipping those names, and
 * installs pending local updates. mergeRnZipInfo folds server results into the same map and may
 * start silent downloads. Observers follow changes through getStoreLiveData and the
 * "key_rn_plugin_update" bus event; the resident-package queries only read the map.
 */
package com.elmelix.unite.updatemodule.rnzip;

import static com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS.INSTALL;
import static com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE;
import static com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE;
import static com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE_SILENTINSTALL;
import static com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE;
import static com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE;
import static com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE_SILENTINSTALL;

import androidx.lifecycle.LiveData;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.rnpackagestorge.RNStoreDbHelper;
import com.elmelix.basestore.rnpackagestorge.RNStoreInnerDbHelper;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.lib.rnplugin.model.BundleJson;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.rnzip.innerpackage.PDPackage;
import com.elmelix.unite.updatemodule.rnzip.innerpackage.impl.InnterPackage;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.PACKAGETYPE;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryMap;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactNativeManager {

    //需要特殊处理的RN插件名
    public static final String RN_APPNAME = "authenticationRnApp";

    /**
     * Single source of plugin state shared by every method here; entries are replaced by name, so
     * a later put or putAll for the same name discards the earlier object.
     */
    private BaseObjectForMemoryMap<String, ReactNativeInfoObject> rnZipInfoMap = new BaseObjectForMemoryMap<>();

    /**
     * Names of built-in packages, appended by checkAndInstallInnerPackage on every call without
     * clearing; until it runs, the "WithoutResident" loaders exclude only the name "pd".
     */
    private List<String> innerPackage = new ArrayList<>();

    private ReactNativeManager() { }

    /**
     * Monitor for mergeRnZipInfo only; buildReactNativeInfos locks ReactNativeManager.class
     * instead, so the two do not exclude each other.
     */
    private final Object mLock = new Object();

    /**
     * The instance is created once, when getInstance first loads this holder class.
     */
    private static class SingletonHolder {
        private static final ReactNativeManager INSTANCE = new ReactNativeManager();
    }

    public static ReactNativeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public LiveData<Map<String,ReactNativeInfoObject>> getStoreLiveData(){
        return rnZipInfoMap.getStoreLiveData();
    }

    //获取所有rn插件的对象
    public List<ReactNativeInfoObject> getReactNativeList() {
        return rnZipInfoMap.getValueList();
    }

    /**
     * Rescans the install directory on every call and returns fresh objects all marked INSTALL,
     * not the entries held in rnZipInfoMap.
     */
    public List<ReactNativeInfoObject> getInstallReactNativeList(){
        List<ReactNativeInfoObject> mlist =new ArrayList<>();
        Map<String, ReactNativeInfoObject> installRNpackage = getInstallRNPackageList();
        if (!installRNpackage.isEmpty()){
            mlist.addAll(new ArrayList(installRNpackage.values()));
        }
        return mlist;
    }

    //根据名称获取rn插件的对象
    public ReactNativeInfoObject getReactNative(String name){
        // Returns null when no plugin with this name is registered.
        if (rnZipInfoMap.containsKey(name)){
            return rnZipInfoMap.get(name);
        }
        return null;
    }

    //合并软件更新的小程序信息
    public void mergeRnZipInfo(List<RNDBInfoBean> rnZipList, boolean increase) {
        // A null list is only logged; the method still posts the update notifications below.
        if (rnZipList == null) {
            RNLogUtils.d("[合并RN插件] [接口获取的微服务数据为空 rnZipList is null]");
        }
        synchronized (mLock){


            //循环服务器返回的数据，比对本地当前版本，然后更新数据管理中的RnStatus的值，通知界面更新
            if (rnZipList != null && !rnZipList.isEmpty()) {
                for (RNDBInfoBean rndbInfoBean : rnZipList) {

                    //存在
                    if (rnZipInfoMap.containsKey(rndbInfoBean.rnName)) {

                        //获取本地的对象
                        ReactNativeInfoObject localRnInfoObj = rnZipInfoMap.get(rndbInfoBean.rnName);
                        //设置更新信息
                        localRnInfoObj.setUpdateInfoBean(rndbInfoBean);

                        // Stays 0 when an inner plugin's server version fails the inner-version
                        // check, so no status changes and only the error report is sent.
                        int result = 0;
                        if(localRnInfoObj.getRnPackageType() == PACKAGETYPE.INNER) {
                            // 对内置资源使用独特的版本规则
                            if (RnUtil.checkInnerPluginVersion(rndbInfoBean.rnVersion))
                                result = RnUtil.compareInnerVersion(rndbInfoBean.rnVersion, localRnInfoObj.getRnVersion());
                            else{
                                String errorInfo = "inner plugin " + rndbInfoBean.rnName + " version check error: " +
                                        "\npath: ReactNativeManager.mergeRnZipInfo()" +
                                        "\nrndbInfoBean: " + rndbInfoBean +
                                        "\nlocalRnInfoObj: " + localRnInfoObj;
                                RNLogUtils.log(errorInfo);


                                // 获取上一次登录的用户信息
                                String username;
                                username = SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME");

                                MobclickAgent.reportError(AppContext.getAppContext(), errorInfo + "\nusername: " + username);
                            }
                        }
                        else
                            //版本对比
                            result = RnUtil.compareVersion(rndbInfoBean.rnVersion, localRnInfoObj.getRnVersion());
                        RNLogUtils.d("[插件版本比对,本地有] [ReactNativeManager] [mergeRnZipInfo] [3] \n" +
                                "{\n" +
                                "\trndbInfoBean.rnVersion = %s\n" +
                                "\tlocalRnInfoObj.getRnVersion = %s\n" +
                                "\trndbInfoBean = %s\n" +
                                "\tlocalRnInfoObj = %s\n" +
                                "\tresult = %s\n" +
                                "}", rndbInfoBean.rnVersion,
                                localRnInfoObj.getRnVersion(),
                                rndbInfoBean, localRnInfoObj,
                                result);
                        //服务器版本>本地版本
                        if (result > 0) {
                            //强制更新
                            if (rndbInfoBean.forceUpgrade != 0) {
                                //authenticationRnApp做特殊处理，按内置包类型处理
                                if (RN_APPNAME.equals(rndbInfoBean.rnName) ){
                                    // This name is always forced to INNER and
                                    // NETWORK_UPDATE_FORCE, so the silent-install branch below
                                    // never applies to it.
                                    localRnInfoObj.setRnstatus(RNSTATUS.NETWORK_UPDATE_FORCE);
                                    localRnInfoObj.setRnPackageType(PACKAGETYPE.INNER);
                                    continue;
                                }
                                //如果需要静默安装，并且appRegistryName不为pd
                                if (rndbInfoBean.silentInstall == 1&&!"pd".equals(rndbInfoBean.appRegistryName)) {
                                    localRnInfoObj.setRnstatus(RNSTATUS.NETWORK_UPDATE_FORCE_SILENTINSTALL);
                                    silentInstall(localRnInfoObj);
                                    continue;
                                }

                                localRnInfoObj.setRnstatus(RNSTATUS.NETWORK_UPDATE_FORCE);

                            }
                            //普通更新
                            else
                                localRnInfoObj.setRnstatus(RNSTATUS.NETWORK_UPDATE);
                        }


                    }
                    //不存在则新增
                    else {
                        // A plugin known only from the server never gets a silent-install status
                        // here; it is marked for a forced or normal network update and added to
                        // the map.
                        ReactNativeInfoObject localRnInfoObj = new ReactNativeInfoObject(rndbInfoBean);
                        localRnInfoObj.setUpdateInfoBean(rndbInfoBean);
                        RNLogUtils.d("[插件版本比对,本地没有] [4] \n" +
                                        "{\n" +
                                        "\trndbInfoBean = %s\n" +
                                        "\tlocalRnInfoObj = %s\n" +
                                        "}",
                                rndbInfoBean, localRnInfoObj);
                        //强制更新
                        if (rndbInfoBean.forceUpgrade != 0) {
                            //authenticationRnApp做特殊处理
                            if (RN_APPNAME.equals(rndbInfoBean.rnName) ){
                                //authentication的包类型设置问题
                                localRnInfoObj.setRnPackageType(PACKAGETYPE.INNER);
                            }
                            localRnInfoObj.setRnstatus(RNSTATUS.NETWORK_UPDATE_FORCE);
                        }
                        //普通更新
                        else
                            localRnInfoObj.setRnstatus(RNSTATUS.NETWORK_UPDATE);
                        //添加到内存管理中
                        rnZipInfoMap.put(rndbInfoBean.rnName, localRnInfoObj);
                    }

                }
            }

            // The "increase" flag only controls the AppUpdater message; the notifyAll and the bus
            // event are sent on every call.
            if (increase)
                AppUpdater.getStoreLiveData().postValue("RN插件增量更新");
            mLock.notifyAll();
            LiveDataBus.get("key_rn_plugin_update",Boolean.class).postValue(true);
        }
    }

    /**
     * Downloads asynchronously and installs only from onSuccess; progress, error and cancel are
     * ignored, so a failed download leaves the status at NETWORK_UPDATE_FORCE_SILENTINSTALL.
     */
    private void silentInstall(final ReactNativeInfoObject reactNativeInfoObject) {
        RNLogUtils.log("静默升级安装app");
        reactNativeInfoObject.downloadRNPackage(new ReactNativeInfoObject.RNListener() {
            @Override
            public void onSuccess() {
                reactNativeInfoObject.installRNPackage(false);
            }

            @Override
            public void onProgressChange(long fileSize, long downloadedSize) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    //检查内置包是否安装，如果没安装，则需要进行一次安装
    public void checkAndInstallInnerPackage(){
        RNLogUtils.d("[检查安装内置插件]");
        // Runs the outer-to-inner database step before any inner package object is read.
        RnUtil.outerDb2InnerDb();
        List<InnterPackage> innterPackageList = getInnerPackageList();
        ReactNativeInfoObject innerRnInfo;
        for (InnterPackage innterPackage:innterPackageList){
            innerRnInfo = innterPackage.getRnObjectOfInnerPackage();
            if(innerRnInfo != null) {
                RNLogUtils.d("[获取内置插件信息][innerRnInfo = %s]",innerRnInfo.toString());
            }else {
                RNLogUtils.d("[内置插件信息为空]");
            }

            //不为空且未安装时进行安装，安装失败则使用assets中的信息
            if (innerRnInfo != null&&innerRnInfo.getRnstatus()!=RNSTATUS.INSTALL){
                long startTime = System.currentTimeMillis();
                boolean install = innerRnInfo.installRNPackage(false);
                long interval = System.currentTimeMillis() - startTime;
                if (!install)
                   innerRnInfo = innterPackage.getAssetReactNativeInfoObject();
                RNLogUtils.d("[内置插件安装完成] [install = %b, interval = %d, innerRnInfo = %s]", install, interval,innerRnInfo.toString());
            }
            if (innerRnInfo != null)
                rnZipInfoMap.put(innerRnInfo.getRnName(),innerRnInfo);
            // The name is recorded even when no info object was available, so later loaders still
            // skip it.
            innerPackage.add(innterPackage.getPacageName());
        }

    }

    /**
     * 获取已经安装好的rn插件信息，与db中的备份信息合并，
     * 然后安装需要本地更新的插件
     */
    public void buildReactNativeInfos() {

        RNLogUtils.d("[加载外置插件信息]");
        // Holds the class monitor for the whole scan-compare-install sequence, so two concurrent
        // calls do not interleave.
        synchronized (ReactNativeManager.class){
        //1、获取已安装文件信息,排除内置插件
        Map<String, ReactNativeInfoObject> installRNpackage = getInstallRNPackageListWithoutResident();

        //2、获取db中的备份信息
        Map<String, ReactNativeInfoObject> backRNpackage = getBackRNPackageListWithoutResident();

        RNLogUtils.d("[加载外置插件信息][2][bundleRnPackageSize = %d, dbRnPackageSize = %d]",installRNpackage.size(),backRNpackage.size());

        //3、比对已安装信息是否与备份信息一致
        for (ReactNativeInfoObject dbRnObj : backRNpackage.values()) {
            String name = dbRnObj.getRnName();
            RNLogUtils.d("[外置插件信息][3][name = %s]", name);
            //如果备份和已安装的都存在，比较版本号，如果已安装的bundle包的版本小于备份版本，则需要更新
            if (installRNpackage.containsKey(name)) {
                ReactNativeInfoObject bundleObj = installRNpackage.get(name);
                bundleObj.copyObjectInfo(dbRnObj);
                bundleObj.setLocalinfoBean(dbRnObj.getLocalinfoBean());
                //历史备份版本大于bundle现有的最新版
                int result = RnUtil.compareVersion(dbRnObj.getRnVersion(), bundleObj.getRnVersion());
                RNLogUtils.d("[外置插件db与bundle版本校验] [4]\n" +
                                "{\n" +
                                "  result = %d\n" +
                                "  dbRnVersion = %s\n" +
                                "  bundleVersion = %s\n" +
                                "  dbObj = %s\n" +
                                "  bundleObj = %s\n" +
                                "}",
                        result, dbRnObj.getRnVersion(), bundleObj.getRnVersion(), dbRnObj, bundleObj);
                if (result > 0) {
                    UpdateModuleLogUtils.d("rn package : " + dbRnObj.getRnName() + " need local update!");
                    //历史备份强制更新
                    if (dbRnObj.getLocalinfoBean().forceUpgrade == 1) {
                        //历史备份为静默安装
                        if (dbRnObj.getLocalinfoBean().silentInstall == 1) {
                                bundleObj.setRnstatus(LOCAl_UPDATE_FORCE_SILENTINSTALL);
                        } else
                            bundleObj.setRnstatus(LOCAl_UPDATE_FORCE);
                    }
                    //历史备份非强制更新
                    else
                        bundleObj.setRnstatus(LOCAl_UPDATE);
                }
            }
            //备份中存在但未安装的包，加入列表
            else {
                // A backed-up plugin missing from disk becomes LOCAl_UPDATE_FORCE or LOCAl_UPDATE,
                // never the silent variant, and is added so the install pass below picks it up.
                UpdateModuleLogUtils.d("rn package : " + dbRnObj.getRnName() + " has uninstall");
                if (dbRnObj.getLocalinfoBean().forceUpgrade == 1)
                    dbRnObj.setRnstatus(LOCAl_UPDATE_FORCE);
                else
                    dbRnObj.setRnstatus(LOCAl_UPDATE);
                installRNpackage.put(dbRnObj.getRnName(),dbRnObj);
            }
        }

        //刷新当前列表
        rnZipInfoMap.putAll(installRNpackage);

        //安装需要本地更新的rn插件包，无论是否是强制更新
        installRnPackage();
        }
    }

    //获取需要更新的常驻rn插件包
    public List<ReactNativeInfoObject> getInstallPackageForResident(){
        // Only INNER plugins with one of these four statuses are returned; the two silent-install
        // statuses are left out.
        List<ReactNativeInfoObject> originlist = rnZipInfoMap.getValueList();
        List<ReactNativeInfoObject> reslist = new ArrayList<>();
        for (ReactNativeInfoObject object:originlist){
            if (object.getRnPackageType().equals(PACKAGETYPE.INNER))
                if (object.getRnstatus().equals(LOCAl_UPDATE)
                        ||object.getRnstatus().equals(NETWORK_UPDATE)
                        || object.getRnstatus().equals(NETWORK_UPDATE_FORCE)
                        || object.getRnstatus().equals(LOCAl_UPDATE_FORCE)
                )
                    reslist.add(object);
        }
        return reslist;
    }

    //获取当前常驻插件的状态
    public int checkResidentPackageStatus(){
        List<ReactNativeInfoObject> originlist = rnZipInfoMap.getValueList();
        // Combines the status values of all INNER plugins with bitwise OR, starting from DEFAULT,
        // so the result shows which statuses occur but not how many times.
        int result = RNSTATUS.DEFAULT.value();
        for (ReactNativeInfoObject object:originlist){
            if (object.getRnPackageType().equals(PACKAGETYPE.INNER)) {
                result |= object.getRnstatus().value();
            }
        }

        return result;
    }

    //常驻插件是否需要更新
    public boolean checkResidentPackageUpdateStatus(){
        int result = checkResidentPackageStatus();
        // True when the combined status shares any bit with the union of the four update values,
        // that is, when at least one inner plugin carries one of those update statuses.
        boolean isUpdate = (
                (RNSTATUS.NETWORK_UPDATE_FORCE.value()
                        | RNSTATUS.LOCAl_UPDATE_FORCE.value()
                        | RNSTATUS.LOCAl_UPDATE.value()
                        | RNSTATUS.NETWORK_UPDATE.value())
                        & result) != 0;

        return isUpdate;
    }

    //获取所有状态为普通网络更新的插件
    public List<ReactNativeInfoObject> getUpdatePackageForResident(){
        // Matches NETWORK_UPDATE only, for every package type; forced and silent network updates
        // are excluded.
        List<ReactNativeInfoObject> originlist = rnZipInfoMap.getValueList();
        List<ReactNativeInfoObject> reslist = new ArrayList<>();
        for (ReactNativeInfoObject object:originlist){
            if (object.getRnstatus().equals(NETWORK_UPDATE))
                reslist.add(object);
        }
        return reslist;
    }

    /**
     * 初始化每一个包的信息
     */
    private Map<String, ReactNativeInfoObject> getInstallRNPackageList() {

        // Unlike getInstallRNPackageListWithoutResident, nothing is skipped, so built-in packages
        // are included.
        Map<String, ReactNativeInfoObject> reactNativeInfoObjectMap = new ConcurrentHashMap<>();
        //循环遍历每一个子目录，变成一个对象
        List<BundleJson> bundleJsons = getRNBundleInfoList(RnConstant.bundleInstallPath);
        UpdateModuleLogUtils.d("[已安装rn插件数量] [size = %d]", bundleJsons.size());

        ReactNativeInfoObject object;
        for (BundleJson bundleJson : bundleJsons) {
            object = new ReactNativeInfoObject(bundleJson);
            object.setRnstatus(INSTALL);
            reactNativeInfoObjectMap.put(object.getRnName(), object);
        }
        return reactNativeInfoObjectMap;
    }

    /**
     * 初始化插件列表，排除常驻插件的干扰
     */
    private Map<String, ReactNativeInfoObject> getInstallRNPackageListWithoutResident() {
        Map<String, ReactNativeInfoObject> reactNativeInfoObjectMap = new ConcurrentHashMap<>();
        //循环遍历每一个子目录，变成一个对象
        List<BundleJson> bundleJsons = getRNBundleInfoList(RnConstant.bundleInstallPath);
        RNLogUtils.d("[获取内置SD卡已安装的bundle信息]\n" +
                        "{\n" +
                        "  bundleInstallPath = %s\n" +
                        "  bundleJsons.size = %d\n" +
                        "  bundleJsons = %s\n" +
                        "}",
                RnConstant.bundleInstallPath, bundleJsons.size(), bundleJsons);

        ReactNativeInfoObject object;
        for (BundleJson bundleJson : bundleJsons) {
            // Built-in names and "pd" are dropped so the built-in entries already in rnZipInfoMap
            // are not overwritten by the putAll in buildReactNativeInfos.
            if (innerPackage.contains(bundleJson.name)||"pd".equals(bundleJson.name))
                continue;

            //TODO 动态插件被回收，加一层保护
            if (innerPackage.isEmpty()){
                RNLogUtils.d("[RN插件][内存被回收导致这里为空]");
                if ("pd".equals(bundleJson.name)){
                    MobclickAgent.reportError(AppContext.getAppContext(),"内存被异常回收 username = " + UserInfoManager.getInstance().getLastLoginAccount());
                    continue;
                }
            }
            object = new ReactNativeInfoObject(bundleJson);


            object.setRnstatus(INSTALL);
            reactNativeInfoObjectMap.put(object.getRnName(), object);
        }
        return reactNativeInfoObjectMap;
    }

    /**
     * 初始化备份map,并添加原始数据映射
     */
    private Map<String, ReactNativeInfoObject> getBackRNPackageListWithoutResident() {
        Map<String, ReactNativeInfoObject> reactNativeInfoObjectMap = new ConcurrentHashMap<>();

        //获取已经存在的备份数据
        List<RNDBInfoBean> dblist = RNStoreInnerDbHelper.getInstance().getRNStoreDao().queryAll();
        // Falls back to the external database only when the internal one is empty and external
        // storage is enabled, then copies those rows into the internal database so the next read
        // finds them there.
        if ((dblist == null||dblist.isEmpty()) && RnUtil.extraSdEnable()) {
            RNLogUtils.log("[RN插件内置db数据为空]");
            dblist = RNStoreDbHelper.getInstance().getRNStoreDao().queryAll();
            if (dblist!=null&&!dblist.isEmpty()){
                RNLogUtils.log("[RN插件外置db数据为空]");
                RNStoreInnerDbHelper.getInstance().getRNStoreDao().insertItems(dblist);
            }
        }
        // Guarantees a non-null list so the loop below and the size log work when neither database
        // returned rows.
        if (dblist == null){
            dblist = new ArrayList<>();
        }
        RNLogUtils.d("[获取db中的RN信息]\n" +
                "{\n" +
                "\tdblist.size = %d\n" +
                "\tdblist = %s\n" +
                "}", dblist.size(), dblist);

        for (RNDBInfoBean infoBean : dblist) {

            if (innerPackage.contains(infoBean.rnName)||"pd".equals(infoBean.rnName))
                continue;

            //TODO 动态插件被回收，加一层保护
            if (innerPackage.isEmpty()){
                RNLogUtils.d("[RN插件][内存被回收导致这里为空]");
                if ("pd".equals(infoBean.rnName)){
                    MobclickAgent.reportError(AppContext.getAppContext(),"内存被异常回收 username = " + UserInfoManager.getInstance().getLastLoginAccount());
                    continue;
                }
            }


            // The database bean is kept as the local bean because buildReactNativeInfos reads its
            // forceUpgrade and silentInstall flags.
            ReactNativeInfoObject object = new ReactNativeInfoObject(infoBean);
            object.setLocalinfoBean(infoBean);
            reactNativeInfoObjectMap.put(object.getRnName(), object);
        }
        return reactNativeInfoObjectMap;
    }

    /**
     * 获取bundleJson列表
     */
    private List<BundleJson> getRNBundleInfoList(String path) {
        List<BundleJson> bundleJsons = new ArrayList<>();
        File file = new File(path);
        // Returns an empty list when the path is missing, is not a directory or cannot be listed.
        if (file.exists() && file.isDirectory()) {
            File[] fileList = file.listFiles();
            if (fileList == null)
                return bundleJsons;
            for (File subFile : fileList) {
                // Each child of the install root is read as one plugin through its config file;
                // children whose config yields null are skipped.
                BundleJson bundleJson = RnUtil.getBundleJson(subFile.getAbsolutePath() + File.separator + RnConstant.bundleInfo);
                if (bundleJson != null)
                    bundleJsons.add(bundleJson);
            }
        }

        return bundleJsons;
    }

    /**
     * 安装新的rn软件更新插件
     */
    private void installRnPackage() {

        // Installs every non-built-in plugin with a local-update status or a network
        // silent-install status, including ones set earlier by mergeRnZipInfo.
        for (ReactNativeInfoObject object : rnZipInfoMap.values()) {
            if (!innerPackage.contains(object.getRnName()))
                if (object.getRnstatus().equals(LOCAl_UPDATE)
                        || object.getRnstatus().equals(LOCAl_UPDATE_FORCE)
                        || object.getRnstatus().equals(LOCAl_UPDATE_FORCE_SILENTINSTALL)
                        || object.getRnstatus().equals(NETWORK_UPDATE_FORCE_SILENTINSTALL)){
                    object.installRNPackage(false);
                }
        }
    }

    //内置包列表
    public List<InnterPackage> getInnerPackageList(){
        // Builds new objects on each call; the copy into an ArrayList makes the fixed-size list
        // from Arrays.asList modifiable for callers.
        List<InnterPackage> mList = Arrays.asList(
                new PDPackage()
        );
        return new ArrayList<>(mList);
    }

    //获取内置bundle的json信息
    public Map<String,BundleJson> getInnerBundleJsons(){
        List<InnterPackage> innerPackages = getInnerPackageList();
        Map<String,BundleJson> innerBundleJsons = new HashMap<>();
        for (InnterPackage innerPackage:innerPackages){
            // Entries are keyed by package name, and packages without asset JSON are left out.
            if (innerPackage.getAssetJson() != null)
                innerBundleJsons.put(innerPackage.getPacageName(),innerPackage.getAssetJson());
        }
        return innerBundleJsons;
    }

}
