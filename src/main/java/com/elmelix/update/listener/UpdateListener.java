package com.elmelix.update.listener;

/**
 * The update manager's own listener over one template and resource update run: it also hears a
 * failed catalogue request and knows whether a run is under way.
 */
public interface UpdateListener extends TemplateUpdateListener, ResUpdateListener {
    void onLoadFail(String message);

    void updateBegin();

    boolean isUpdating();
}
