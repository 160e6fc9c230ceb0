/*
 * Result handed to the upload callback, holding the file path, the outcome flag and, on failure,
 * the exception.
 */
package com.sf.gather.fupload;

import com.sf.gather.fupload.upload.UploadException;

/**
 * 上传回调相应类
 */
public class GatherResponse {
    //上传文件名，全路径
    public String fileName;
    //上传错误描述，可能为空
    public UploadException e;
    //上传是否成功
    public boolean isSuccess;
    //自定义错误码
    public int errorCode;
    //上传响应时间
    public long date;

    public GatherResponse() {
    }

    /**
     * In this failure form, errorCode and date stay 0.
     */
    public GatherResponse(String fileName, UploadException e) {
        this.fileName = fileName;
        this.e = e;
        this.isSuccess = false;
    }
}
