package com.elmelix.update.res;

import com.elmelix.update.listener.ResUpdateListener;
import com.elmelix.update.request.APIContentLoader;

/**
 * End of one resource package download of ResManager.
 */
public interface OnDownloadListener {

    void onDownloadComplete(String version, ResUpdateListener resListener, APIContentLoader loader);

    void onDownloadFail(int errorCode, String errorMsg, ResUpdateListener resListener, APIContentLoader loader);
}
