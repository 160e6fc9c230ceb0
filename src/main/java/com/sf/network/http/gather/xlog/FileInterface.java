package com.sf.network.http.gather.xlog;

/**
 * The event file store: the current file that lines go into, and the upload folder that whole
 * files are moved to.
 */
public interface FileInterface {
    void init();

    boolean insert(String line);

    long getCurFileLength();

    int getCurFileBatchSize();

    int moveEventFile2Upload();

    void scanUploadData(UploadFileDataCallBack uploadFileDataCallBack);

    void closeFile();
}
