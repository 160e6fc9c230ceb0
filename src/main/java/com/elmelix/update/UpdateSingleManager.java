/*
 * Keeps one UpdateManager per sysCode in a static map and routes every call to it, creating the
 * manager on first use. update records the sysCode in MemorySysCode and begins with the config
 * query, so the template and resource update follows that response. Listeners set here land on the
 * same instance a later update with that sysCode uses.
 */
package com.elmelix.update;

import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.common.data.ClassifyData;
import com.elmelix.update.listener.ResUpdateListener;
import com.elmelix.update.listener.TemplateUpdateListener;

import java.util.HashMap;

public class UpdateSingleManager {


    /**
     * The JVM loads this holder, and creates INSTANCE, on the first getInstance call.
     */
    private static class UpdateSingleManagerHolder {
        private static final UpdateSingleManager INSTANCE = new UpdateSingleManager();
    }

    public static UpdateSingleManager getInstance() {
        return UpdateSingleManagerHolder.INSTANCE;
    }

    /**
     * Static, so it is shared across the process; entries are added here but never removed.
     */
    private static HashMap<String, UpdateManager> updateManagerHashMap = new HashMap<>();

    public void setResUpdateListener(ResUpdateListener resUpdateListener, String sysCode) {
        getUpdateManagerHashMap(sysCode).setResUpdateListener(resUpdateListener);
    }

    public void setTemplateUpdateListener(TemplateUpdateListener listener, String sysCode) {
        getUpdateManagerHashMap(sysCode).setTemplateUpdateListener(listener);
    }

    public void update(String appVersion, String sysCode) {
        MemorySysCode.setUpdateSysCode(sysCode);
        UpdateManager updateManager = getUpdateManagerHashMap(sysCode);
        updateManager.getUpdateConfig(appVersion, sysCode);
    }

    public ClassifyData<String> getResFile(String resPath, String sysCode) {
        return getUpdateManagerHashMap(sysCode).getResFile(resPath);
    }

    public LocalTemplateItem getTmpContent(String templateCode, String sysCode) {
        return getUpdateManagerHashMap(sysCode).getTmpContent(templateCode,sysCode);
    }

    /**
     * A null sysCode is a valid HashMap key and gets its own manager like any other value.
     */
    private UpdateManager getUpdateManagerHashMap(String sysCode) {
        UpdateManager updateManager;
        if (updateManagerHashMap.containsKey(sysCode)) {
            updateManager = updateManagerHashMap.get(sysCode);
        } else {
            updateManager = new UpdateManager();
            updateManagerHashMap.put(sysCode, updateManager);
        }
        return updateManager;
    }
}
