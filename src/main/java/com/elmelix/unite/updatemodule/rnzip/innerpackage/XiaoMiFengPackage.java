/*
 * Copies the "xiaomifeng" bundle zip from the app assets to a fixed folder on external storage,
 * unzips it there, and checks its version against the installed info. checkAssetPackageInfo first
 * runs checkOrCopyInnerPackage. That step hashes a fresh temp copy of the asset against any
 * existing zip and re-copies and extracts when they differ or no zip exists. Only when that step
 * reports success does checkAndGetRnObject read the extracted bundle.config.json. The asset bundle
 * replaces the given info when no info is given or the asset is newer, and it is then flagged as a
 * forced local update. getAssetJson and getAssetReactNativeInfoObject both return null for this
 * package.
 */
package com.elmelix.unite.updatemodule.rnzip.innerpackage;

import android.os.Environment;
import android.util.Log;

import com.google.common.io.Files;
import com.elmelix.base.AppContext;
import com.elmelix.lib.rnplugin.model.BundleJson;
import com.elmelix.unite.artemis.util.FileUtil;
import com.elmelix.unite.updatemodule.rnzip.RnUtil;
import com.elmelix.unite.updatemodule.rnzip.innerpackage.impl.InnterPackage;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.unite.updatemodule.util.FileUtils;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.io.InputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

/**
 * 小蜜蜂
 * 拷贝内置包到指定目录 并且解压
 */
public class XiaoMiFengPackage extends InnterPackage {

    private final static String XMF_BUNDLE_FILE_NAME = "xiaomifengbundle.zip";

    /**
     * Every path here derives from this directory: the copied zip, its temp twin used for hashing,
     * and the extracted files, including bundle.config.json.
     */
    private static final String NEW_XMF_BUNDLE_DIR = Environment.getExternalStorageDirectory() + "/reactpackage/moudle/xiaomifeng/inner_asset/";
    private static final String NEW_XMF_BUNDLE_ZIP = NEW_XMF_BUNDLE_DIR + XMF_BUNDLE_FILE_NAME;
    /**
     * Temp target for the current asset bytes, so both sides of the MD5 comparison can be hashed
     * as files.
     */
    private static final String NEW_XMF_BUNDLE_ZIP_TEMP = NEW_XMF_BUNDLE_ZIP + ".temp";

    @Override
    public String getPacageName() {
        return "xiaomifeng";
    }

    @Override
    public ReactNativeInfoObject checkAssetPackageInfo(ReactNativeInfoObject rnInfo) {
        //1. 检查bundle是否拷贝
        boolean result = checkOrCopyInnerPackage();
        // On copy or extraction failure, the caller's info passes through untouched, so a
        // previously installed version stays in effect.
        if (!result) {
            UpdateModuleLogUtils.d("inner package copy fail  : "+getPacageName());
            return rnInfo;
        }
        //2. 检查版本号
        return checkAndGetRnObject(rnInfo);
    }

    /**
     * 2. 检查版本号
     */
    private ReactNativeInfoObject checkAndGetRnObject(ReactNativeInfoObject rnInfo){
        Log.d("ReactNativeManager", "XiaoMiFengPackage.checkAndGetRnObject()");

        // This config only exists once copyAndExtractBundle has unpacked the zip into the
        // directory.
        BundleJson bundleJson = RnUtil.getBundleJson(NEW_XMF_BUNDLE_DIR +"bundle.config.json");
        if(null == bundleJson){
            // bundle内置解压失败可能性低，但是有异常，所以做一层保护
            return rnInfo;
        }
        String version = bundleJson.version;

        UpdateModuleLogUtils.d("inner package vesion : %s %d ",getPacageName(),version);

        if(rnInfo != null){
            Log.d("xmfdebug", "xiaomifeng");
            // A result of 0 or more means the installed version is the same or newer, so it is
            // kept. Unlike PDPackage, a tie keeps the installed info.
            int result = RnUtil.compareVersion(rnInfo.getRnVersion(), version);
            UpdateModuleLogUtils.d("install status package vesion : %s %d ",getPacageName(),rnInfo.getRnVersion());
            if (result >= 0) {
                return rnInfo;
            }
        }

        UpdateModuleLogUtils.d("inner package new object : %s",getPacageName());

        // Reached when no info was passed in or the extracted bundle is newer; the old reference
        // is replaced by an object built from the extracted config.
        rnInfo = new ReactNativeInfoObject(bundleJson);
        rnInfo.setRnstatus(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE);
        rnInfo.setAssetPackage(true);
        return rnInfo;
    }

    /**
     * 1. 检查bundle是否拷贝
     */
    private boolean checkOrCopyInnerPackage() {
        // The existing zip from an earlier run; when it is absent, needCopy stays true and the
        // asset is copied fresh.
        File sd = new File(NEW_XMF_BUNDLE_ZIP);
        boolean needCopy = true;
        if (sd.exists()) {
            UpdateModuleLogUtils.d("inner package has copy : "+getPacageName());
            try {
                InputStream initialStream = AppContext.getAppContext().getAssets().open(XMF_BUNDLE_FILE_NAME);
                byte[] buffer = new byte[initialStream.available()];
                initialStream.read(buffer);
                File targetFile = new File(NEW_XMF_BUNDLE_ZIP_TEMP);
                Files.write(buffer, targetFile);

                String fileMD5 = FileUtils.getFileMD5ToString(targetFile);

                String sdCardFileMD5 = FileUtils.getFileMD5ToString(sd);

                // Matching hashes mean the copy on storage already equals the bundled asset, so
                // the copy and extraction are skipped.
                if (fileMD5.equals(sdCardFileMD5)) {
                    needCopy = false;//内置和sd卡一样，不需要copy
                    UpdateModuleLogUtils.d("inner package md5 equal : "+getPacageName());
                } else {
                    // The whole directory is cleared before re-copying, so extracted files from an
                    // older bundle do not mix with the new one.
                    FileUtils.deleteAllInDir(NEW_XMF_BUNDLE_DIR);//替换的时候需要清除本地文件,删了它
                    UpdateModuleLogUtils.d("inner package md5 unequal : "+getPacageName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (needCopy) {
            UpdateModuleLogUtils.d("inner package is never copy : "+getPacageName());
            try {
                copyAndExtractBundle();
            } catch (Exception e) {
                e.printStackTrace();
                // Only a failure during copy or extraction reports false; skipping the copy
                // because the hashes matched still counts as success.
                return false;
            }
        }

        return true;
    }

    /**
     * bundle解压zip
     */
    private void copyAndExtractBundle() throws ZipException {
        UpdateModuleLogUtils.d("inner package copyAndExtractBundle : "+getPacageName());
        // The zip must be copied before ZipFile opens that path, and extraction writes next to it
        // in the same directory.
        FileUtil.copyAssets(AppContext.getAppContext(), XMF_BUNDLE_FILE_NAME, NEW_XMF_BUNDLE_ZIP);
        ZipFile zipFile = new ZipFile(NEW_XMF_BUNDLE_ZIP);
        zipFile.extractAll(NEW_XMF_BUNDLE_DIR);
    }

    @Override
    public BundleJson getAssetJson() {
        // 小蜜蜂不需要，不用实现
        return null;
    }

    @Override
    public ReactNativeInfoObject getAssetReactNativeInfoObject() {
        //小蜜蜂不需要，不用实现
        return null;
    }
}
