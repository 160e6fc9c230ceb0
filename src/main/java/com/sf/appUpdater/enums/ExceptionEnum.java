package com.sf.appUpdater.enums;

/**
 * 升级流程的错误码与提示
 */
public enum ExceptionEnum {
    EMPTY(0, ""),
    CHECK_URL_EMPTY(2000, "检查更新地址为空"),
    CHECK_NO_NETWORK(2002, "网络连接不可以, 请稍后重试"),
    SDCARD_INVALID_DIRECTORY(2003, "下载目录无效"),
    DOWNLOAD_URL_INVALID(2004, "下载地址无效"),
    DOWNLOAD_UNKNOWN(2005, "下载失败：未知错误"),
    DOWNLOAD_DISK_NO_SPACE(2006, "下载失败：磁盘空间不足"),
    NETWORK_CONNECTION_EXCEPTION(2007, "网络连接异常"),
    SERVER_RESPONSE_ERROR(2008, "服务器响应错误"),
    PARSE_CHECK_VERSION_JSON_FAILURE(2009, "版本信息解析失败"),
    DOWNLOAD_FILE_NULL(2010, "下载文件为空"),
    DOWNLOAD_FILE_NOT_EXIST(2011, "下载文件不存在"),
    DOWNLOAD_FILE_RENAME(2012, "下载文件重命名失败"),
    DOWNLOAD_FILE_VERIFY_ERROR(2013, "安装包校验失败");

    private final int code;
    private final String msg;

    ExceptionEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
