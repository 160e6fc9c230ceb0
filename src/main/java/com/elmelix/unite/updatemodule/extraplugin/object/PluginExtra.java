package com.elmelix.unite.updatemodule.extraplugin.object;

import android.content.Context;

import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;

/**
 * A native (RePlugin) plug-in as the screens see it: its name and version, its install state,
 * download and start, and a listener for the progress of an update.
 */
public interface PluginExtra {

    /** Install state of a plug-in. */
    enum PluginState {
        UNINSTALLED, INSTALLED, DISABLE, UPDATE, FORCE_UPDATE, SILENT_INSTALL, UPDATING, INSTALLING
    }

    /** Told about the download and install of a plug-in. */
    interface PluginUpdateListener {
        void onProgressChange(int progress);

        void onComplete(boolean silentUpdate);

        void onError();
    }

    String getPluginName();

    String getTitleName();

    int getVersionCode();

    String getCategoryZhName();

    PluginState getPluginState();

    void registerUpdateListener(PluginUpdateListener listener);

    void unregisterUpdateListener();

    void downloadPlugin();

    void cancelDownloadPlugin();

    void startPlugin(Context context);

    String getStartPageAddress(int pageCode);

    boolean checkPluginValid();

    PluginVersionInfoBean getUpdateInfoBean();
}
