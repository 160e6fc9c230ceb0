/*
 * Supplies the "pd" built-in package's metadata from the app's bundled assets and chooses between
 * it and an already-installed copy. getAssetJson reads bundle.config.json from the assets and
 * parses it into a BundleJson. checkAssetPackageInfo wraps that result in a ReactNativeInfoObject
 * marked with the ASSET workspace, and keeps the installed info only when its version compares
 * higher. getAssetReactNativeInfoObject runs the same check with no installed info, so it yields
 * the asset copy tagged INNER.
 */
package com.elmelix.unite.updatemodule.rnzip.innerpackage;

import android.content.res.AssetManager;

import com.elmelix.base.AppContext;
import com.elmelix.lib.rnplugin.model.BundleJson;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.RnUtil;
import com.elmelix.unite.updatemodule.rnzip.innerpackage.impl.InnterPackage;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.utils.GsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PDPackage extends InnterPackage {

    @Override
    public String getPacageName() {
        return "pd";
    }

    @Override
    public ReactNativeInfoObject checkAssetPackageInfo(
            ReactNativeInfoObject rnInfo) {
        // If the asset config is missing or unreadable, the caller's info is returned unchanged,
        // which may itself be null.
        BundleJson pdConfig = getAssetJson();
        if (pdConfig == null) {
            return rnInfo;
        } else {
            ReactNativeInfoObject pdObject = new ReactNativeInfoObject(pdConfig);
            pdObject.setRnWorkspace(ReactNativeInfoObject.WORKSPACE.ASSET);
            if (rnInfo == null) {
                RNLogUtils.d("[未下载内置插件] [assetInfo = %s]", pdObject);
                return pdObject;
            } else {
                // A positive result means the installed version is newer. A tie (0) falls through
                // to the asset object, so equal versions resolve to the asset copy.
                int result = RnUtil.compareInnerVersion(rnInfo.getRnVersion(), pdObject.getRnVersion());
                RNLogUtils.d("[内置插件asset与下载的版本比对]\n{\n\tresult = %d\n\tsdRnVersion = %s\n\tassetVersion = %s\n}", result, rnInfo.getRnVersion(), pdObject.getRnVersion());
                if (result > 0) {
                    return rnInfo;
                } else {
                    return pdObject;
                }
            }
        }
    }
    @Override
    public BundleJson getAssetJson() {
        // Lines are joined without their line breaks; JSON treats those as insignificant
        // whitespace between tokens.
        final StringBuilder jsonString = new StringBuilder();
        BundleJson bundleJson = null;
        try {
            AssetManager assetManager = AppContext.getAppContext()
                    .getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("bundle.config.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                jsonString.append(line);
            }
            // bundleJson stays null if opening or reading the asset throws before this point.
            bundleJson = GsonUtils.json2Bean(jsonString.toString(),
                    BundleJson.class);
        } catch (IOException e) {
            RNLogUtils.d("[获取asset插件异常] [exception = %s]", e.getLocalizedMessage());
        } finally {
            // Always log and return whatever was parsed, also when parsing threw
            RNLogUtils.d("[加载的内置插件信息] [bundleJson = %s]", bundleJson);
            return bundleJson;
        }
    }

    @Override
    public ReactNativeInfoObject getAssetReactNativeInfoObject() {
        // With null input, the result is the asset object whenever the config parses, and null
        // otherwise.
        ReactNativeInfoObject reactNativeInfoObject = checkAssetPackageInfo(null);
        if(null != reactNativeInfoObject){
            reactNativeInfoObject.setRnPackageType(ReactNativeInfoObject.PACKAGETYPE.INNER);
        }
        return reactNativeInfoObject;
    }
}
