package com.sf.appUpdater.exception;

import com.sf.appUpdater.enums.ExceptionEnum;

/**
 * 下载时磁盘空间不足
 */
public class NoDiskSpaceException extends UpdateException {
    public NoDiskSpaceException() {
        super(ExceptionEnum.DOWNLOAD_DISK_NO_SPACE);
    }
}
