/*
 * Lists the entries of the fylog log directory. The directory is looked up under external storage
 * when that is mounted and under the app cache directory otherwise.
 */
package com.elmelix.unite.business.utils;

import android.os.Environment;

import com.elmelix.base.AppContext;

import java.io.File;

public class FYUploadLogUtil {

    private static final String LOG_RELATIVE_PATH = "fylog";

    public static String[] getAllModuleName() {
        File rootFile;
        String[] moduleNames;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // On mounted storage the path is the storage root, then a fixed top folder, then the
            // package name, then fylog.
            rootFile = new File(Environment.getExternalStorageDirectory(),
                    "sf-express" + File.separator + AppContext.getAppContext().getPackageName() + File.separator + LOG_RELATIVE_PATH);
            if (rootFile.exists()) {
                // File.list gives bare names, not full paths, and yields null when the path is not
                // a readable directory.
                moduleNames = rootFile.list();
            } else {
                // A missing directory yields an empty array rather than null.
                return new String[]{};
            }
        } else {
            rootFile = new File(AppContext.getAppContext().getCacheDir(), LOG_RELATIVE_PATH);
            if (rootFile.exists()) {
                moduleNames = rootFile.list();
            } else {
                return new String[]{};
            }
        }
        return moduleNames;
    }
}
