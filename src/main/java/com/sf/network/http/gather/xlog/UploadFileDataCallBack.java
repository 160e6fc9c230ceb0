package com.sf.network.http.gather.xlog;

public interface UploadFileDataCallBack {
    void onUploadFileData(FileEntity fileEntity);
}
