/*
 * Gets the external-storage File objects for the service-point database and JSON files from
 * FileUtil and caches each in a static field on first request. The getters and the release method
 * are synchronized on the class, so lookup and clearing never interleave, and clearing makes the
 * next getter call look the file up again.
 */
package com.elmelix.next.comcourier.sfservice.h6.utils;

import com.elmelix.next.comcourier.sfservice.fourlevel.FileUtil;

import java.io.File;

/**
 * 网点资料存储路径
 */
public class DeviceUtil {

    //网点数据库文件名
    public static final String SERVICES_DATABASE_NAME = "next_servicecity17.db";

    //网点json文件名
    public static final String SERVICES_JSON_NAME = "next_servicecity17.json";


    /**
     * Null until first requested or after release.
     */
    private static File serviceDatabaseFile;
    private static File serviceJsonFile;

    private DeviceUtil() {
    }

    /**
     * 获取外部存储中的网点数据库文件
     */
    public static synchronized File getServiceDatabaseFile() {
        if (serviceDatabaseFile == null) {
            serviceDatabaseFile = FileUtil.getFileInExternalStoragePath(SERVICES_DATABASE_NAME);
        }
        return serviceDatabaseFile;
    }

    /**
     * 获取外部存储中的网点json文件
     */
    public static synchronized File getServiceJsonFile() {
        if (serviceJsonFile == null) {
            serviceJsonFile = FileUtil.getFileInExternalStoragePath(SERVICES_JSON_NAME);
        }
        return serviceJsonFile;
    }


    /**
     * 释放资源
     */
    public static synchronized void releaseServiceDatabaseFile() {
        // The JSON cache is cleared here too, despite the method name.
        serviceDatabaseFile = null;
        serviceJsonFile = null;
    }
}
