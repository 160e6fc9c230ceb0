/*
 * Base class for built-in plugin packages. It merges plugin info from three sources: the extracted
 * bundle config under the install path, rows in the inner-plugin database, and the subclass's
 * asset copy. getRnObjectOfInnerPackage is the entry point. It lets getSdcardPackageInfo combine
 * the file and database info, then passes that result to the subclass's checkAssetPackageInfo to
 * decide whether the asset wins, and tags the winner INNER. The subclass's package name keys both
 * the install folder and the database query.
 */
package com.elmelix.unite.updatemodule.rnzip.innerpackage.impl;

import com.elmelix.basestore.rnpackagestorge.RNStoreInnerDbHelper;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.lib.rnplugin.model.BundleJson;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.RnConstant;
import com.elmelix.unite.updatemodule.rnzip.RnUtil;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.io.File;
import java.util.List;

public abstract class InnterPackage {

    // 获得包的名字
    public abstract String getPacageName();

    // 比较Asset的版本
    public abstract ReactNativeInfoObject checkAssetPackageInfo(
            ReactNativeInfoObject sdInfo);

    public abstract BundleJson getAssetJson();

    public abstract ReactNativeInfoObject getAssetReactNativeInfoObject();

    /**
     *
     * 获取文件版本
     */
    protected ReactNativeInfoObject getWorkspacePackageInfo() {
        // Reads bundleInstallPath/<package name>/bundle.config.json.
        BundleJson bundleJson = RnUtil.getBundleJson(RnConstant.bundleInstallPath+ File.separator+getPacageName()+File.separator+"bundle.config.json");
        RNLogUtils.d("[获取已下载的内置插件bundle信息] \n{\n\tpath = %s\n\tbundleJson = %s\n}", RnConstant.bundleInstallPath+ File.separator+getPacageName()+File.separator+"bundle.config.json", bundleJson);

        if(null == bundleJson){
            return null;
        }
        // A version rejected by checkInnerPluginVersion is treated the same as a missing bundle.
        boolean flag = RnUtil.checkInnerPluginVersion(bundleJson.version);
        if(!flag){
            return null;
        }

        ReactNativeInfoObject rnInfo = new ReactNativeInfoObject(bundleJson);
        // INSTALL marks a bundle present on disk. getSdcardPackageInfo may later override it when
        // the database holds a newer version.
        rnInfo.setRnstatus(ReactNativeInfoObject.RNSTATUS.INSTALL);
        return rnInfo;
    }

    /**
     * 获取db版本
     */
    protected ReactNativeInfoObject getBackspacePackageInfo() {
        List<RNDBInfoBean> lists = RNStoreInnerDbHelper.getInstance().getRNStoreDao().queryListByName(getPacageName());
        RNLogUtils.d("[获取内置插件db信息.1] [lists = %s]", lists);
        if (lists != null && !lists.isEmpty()) {
            // When several rows share the name, only the first returned row is used.
            RNDBInfoBean rnDBInfoBean = lists.get(0);
            RNLogUtils.d("[获取内置插件db信息.2]\n{\n\tlists.size = %d\n\tRNDBInfoBean = %s\n}", lists.size(), rnDBInfoBean);
            boolean flag = RnUtil.checkInnerPluginVersion(rnDBInfoBean.rnVersion);
            if(!flag){
                return null;
            }

            ReactNativeInfoObject rnInfo = new ReactNativeInfoObject(rnDBInfoBean);
            // The row is kept on the object so later steps can read its forceUpgrade and
            // silentInstall flags.
            rnInfo.setLocalinfoBean(rnDBInfoBean);
            return rnInfo;
        }else{
            return null;
        }
    }

    protected ReactNativeInfoObject getSdcardPackageInfo() {
        RNLogUtils.d("[获取内置插件信息包括db与bundle] [getSdcardPackageInfo]");

        ReactNativeInfoObject sdInfo = null;
        ReactNativeInfoObject fileRn = getWorkspacePackageInfo();//文件下
        ReactNativeInfoObject dbRn = getBackspacePackageInfo();//db上

        RNLogUtils.d("[获取db与file下的内置插件信息] [getSdcardPackageInfo] [fileObj = %s, dbRn = %s]", fileRn, dbRn);
        if (null != fileRn && null != dbRn) {
            // The file object becomes the result and takes on the database info and row. Its own
            // version is still what gets compared below.
            fileRn.copyObjectInfo(dbRn);
            fileRn.setLocalinfoBean(dbRn.getLocalinfoBean());
            int result = RnUtil.compareInnerVersion(dbRn.getRnVersion(), fileRn.getRnVersion());
            RNLogUtils.d("[内置插件db与file版本比对]\n{\n\tresult = %d\n\tdbRnVersion = %s\n\tfileRnVersion = %s\n}", result, dbRn.getRnVersion(), fileRn.getRnVersion());
            // Example: with 1.2 in the database and 1.1 on disk, the result is positive and the
            // file object gets an update status. It is forced only when forceUpgrade is 1. When
            // the versions are equal or the database is older, the INSTALL status stays.
            if(result > 0){
                if(dbRn.getLocalinfoBean().forceUpgrade == 1){
                    fileRn.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE);
                }else{
                    fileRn.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE);
                }
            }
            sdInfo = fileRn;
        } else if (null != dbRn) {
            // With nothing extracted on disk, a database row always yields an update status.
            // Silent install needs forceUpgrade and silentInstall both set to 1, and an app
            // registry name other than "pd".
            if (dbRn.getLocalinfoBean().forceUpgrade == 1) {
                if(dbRn.getLocalinfoBean().silentInstall == 1 && !"pd".equals(dbRn.getAppRegistryName())  ){
                    dbRn.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE_SILENTINSTALL);
                } else{
                    dbRn.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE);
                }
            } else {
                dbRn.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE);
            }
            sdInfo = dbRn;
        } else if (null != fileRn) {
            sdInfo = fileRn;
        }
        // Null when neither the file nor the database yields usable info.
        return sdInfo;
    }


    public ReactNativeInfoObject getRnObjectOfInnerPackage(){
        ReactNativeInfoObject sdInfo = getSdcardPackageInfo();
        RNLogUtils.d("[获取插件信息db与bundle] [target = %s]", sdInfo);

        // The subclass decides whether its asset copy beats the storage info; the result can be
        // null, for example when XiaoMiFengPackage receives null and its copy fails.
        ReactNativeInfoObject assetInfo = checkAssetPackageInfo(sdInfo);
        RNLogUtils.d("[db与bundle中的插件与asset插件对比] [target = %s]", assetInfo);
        if (null != assetInfo) {
            assetInfo.setRnPackageType(ReactNativeInfoObject.PACKAGETYPE.INNER);
        }
        return assetInfo;
    }

}
