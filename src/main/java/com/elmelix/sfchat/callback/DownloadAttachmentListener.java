package com.elmelix.sfchat.callback;

/**
 * Download results; uuid identifies the attachment in every callback.
 */
public interface DownloadAttachmentListener {
    void onSuccess(String path,String uuid);
    void onException(String uuid,Throwable exception);
    void onFailed(String uuid,int code);
}
