package com.elmelix.unite.updatemodule;

import android.os.Environment;

import com.elmelix.unite.artemis.HostManagerUtil;

import java.io.File;

/**
 * Paths and addresses of the native plug-in updates.
 */
public class Constant {

    /** Checks the versions of all native plug-ins (POST). */
    public static final String PATH_CHECK_EXTRA_VERSION = HostManagerUtil.getHostHttpHost() + "/app/plugin/checkExtraVersion";

    private static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** The plug-in jars in use, named {@code <name>-<version>...}. */
    public static final String PLUGIN_CUR_PATH_DIR = SDCARD + File.separator + "plugin_extra" + File.separator + "cur";

    /** Download folder of one plug-in; formatted with the plug-in's name. */
    public static final String PLUGIN_EXTRA_DOWNLOAD_PATH_DIR = SDCARD + File.separator + "plugin_extra" + File.separator + "jar" + File.separator + "%s";

    /** Debug plug-ins on the SD card ({@code <name>.jar} and {@code debug_plugin.json}). */
    public static final String SDPTAH_EXTRA_DEBUG_PLUGIN = SDCARD + File.separator + "plugin_extra_debug" + File.separator;

    private Constant() {
    }
}
