package com.sf.andlib.log.upload;

/** Events of a log upload request ({@link LogFileUploadHelper}). */
public interface LogFileUploadListener {

    void onLogUploadRequestEnd(String msgTag, boolean isOver);

    void onLogUploadInitFail();

    void onLogUploadNetworkUnable();

    void onLogUploadDuplicate(String msgTag);
}
