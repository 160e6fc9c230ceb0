package com.elmelix.update.listener;

/**
 * Told about the print template update: each template stored, then the end of the update.
 */
public interface TemplateUpdateListener {
    void onTemplateUpdate(String templateCode, String templateVersion);

    void onTemplateUpdateFinish(boolean success, String message);
}
