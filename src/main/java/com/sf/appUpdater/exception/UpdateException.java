/*
 * Unchecked exception for update checking and downloading that can carry an ExceptionEnum
 * describing the error. Only the ExceptionEnum constructor sets that enum, and it uses the enum's
 * message as the exception message; the other constructors leave it at EMPTY. The integer codes
 * and their message table remain as deprecated constants.
 */
package com.sf.appUpdater.exception;

import android.util.SparseArray;

import com.sf.appUpdater.enums.ExceptionEnum;

public class UpdateException extends RuntimeException{

    /**
     * 检查更新错误
     */
    @Deprecated
    public static final int CHECK_FAILURE = 2001;

    /**
     * 检查更新异常: 网络不可用
     */
    @Deprecated
    public static final int CHECK_NO_NETWORK = 2002;

    /**
     * 下载过程中SD卡目录无效错误
     */
    @Deprecated
    public static final int SDCARD_INVALID_DIRECTORY = 2003;

    /**
     * 下载过程中网络地址无效错误
     */
    @Deprecated
    public static final int DOWNLOAD_URL_INVALID = 2004;

    /**
     * 下载过程中的未知错误
     */
    @Deprecated
    public static final int DOWNLOAD_UNKNOWN = 2005;

    /**
     * 下载过程中磁盘空间不足错误
     */
    @Deprecated
    public static final int DOWNLOAD_DISK_NO_SPACE = 2006;

    /**
     * Maps each deprecated code to its message; SparseArray keys on int without boxing, and append
     * suits keys added in ascending order as here.
     */
    private static final  SparseArray<String> messages = new SparseArray<>();

    static {
        messages.append(CHECK_FAILURE, "检查更新失败");
        messages.append(CHECK_NO_NETWORK, "网络连接不可以, 请稍后重试");
        messages.append(SDCARD_INVALID_DIRECTORY, "下载目录无效");
        messages.append(DOWNLOAD_URL_INVALID, "下载地址无效");
        messages.append(DOWNLOAD_UNKNOWN, "下载失败：未知错误");
        messages.append(DOWNLOAD_DISK_NO_SPACE, "下载失败：磁盘空间不足");
    }

    /**
     * Defaults to EMPTY so getExceptionMessage returns a value even when a string or throwable
     * constructor was used.
     */
    private ExceptionEnum exceptionMessage = ExceptionEnum.EMPTY;


    /**
     * 构造异常
     *
     * @param exceptionMessage
     */
    public UpdateException(ExceptionEnum exceptionMessage) {
        super(exceptionMessage.getMsg());
        this.exceptionMessage = exceptionMessage;
    }


    public UpdateException(String detailMessage) {
        super(detailMessage);
    }

    public UpdateException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public UpdateException(Throwable throwable) {
        super(throwable);
    }

    public ExceptionEnum getExceptionMessage(){
        return exceptionMessage;
    }

    /**
     * 获取错误码
     */
    @Deprecated
    public void getCode(){
        exceptionMessage.getCode();
    }
}
