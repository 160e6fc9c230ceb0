package com.sf.network.http.gather.xlog;

public interface UploadInterface {
    /** Sends one upload body; true when the server took it. */
    boolean doUpload(String query);
}
