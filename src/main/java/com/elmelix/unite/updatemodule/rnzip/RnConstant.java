/*
 * Fixed storage locations and file names for plugins: installed bundles live under the app's
 * internal files directory, each in its own subdirectory holding the config file named by
 * bundleInfo.
 */
package com.elmelix.unite.updatemodule.rnzip;

import android.os.Environment;

import com.elmelix.base.AppContext;

import java.io.File;

public class RnConstant {

    //RN各个插件的安装路径。就是所有插件的根路径
    public static final String bundleInstallPath = AppContext.getAppContext().
            getFilesDir().getAbsolutePath() +
            File.separator + "ReactNative";

    /**
     * Read in each plugin subdirectory by ReactNativeManager's bundle scan.
     */
    public static final String bundleInfo = "bundle.config.json";
    //应用内更新信息备份目录
    public static final String backPackagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+
            File.separator + "reactpackage" + File.separator + "moudle"+File.separator;

    //内置插件assets路径
    public static final String innerasset = "inner_asset";
}
