package com.sf.sflog.callback;

/**
 * Told when a manually triggered upload of a log has been handed over.
 */
public interface IUploadCallback {
    void finish();
}
