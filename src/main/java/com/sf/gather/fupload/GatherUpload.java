package com.sf.gather.fupload;

/**
 * Takes the file as a path string.
 */
public interface GatherUpload {
    /**
     * 上传文件
     * @param file
     */
    void upload2Server(String file);
}
