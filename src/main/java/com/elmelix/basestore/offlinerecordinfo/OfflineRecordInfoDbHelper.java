/*
 * Process-wide entry point to the offline record database. getInstance builds one helper from the
 * application context and an OfflineRecordInfoStoreImpl, which provides the file name and
 * migrations to the base helper. Each DAO getter asks getRoomDB() for the database and returns
 * that database's DAO.
 */
package com.elmelix.basestore.offlinerecordinfo;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordInfoUploadDao;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportDao;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportIdleDao;

public class OfflineRecordInfoDbHelper extends IDbHelper<OfflineRecordInfoDataBase> {

    /**
     * volatile so the unlocked null check in getInstance never sees a partly constructed helper.
     */
    private static volatile OfflineRecordInfoDbHelper mInstance;
    private static final String FOLDER_NAME = "offline_record_info/db";

    private OfflineRecordInfoDbHelper(Context context, IDbService dbService) {
        super(context, OfflineRecordInfoDataBase.class, dbService);
    }

    /**
     * Double-checked locking: the first caller creates the helper under the class lock, and every
     * later call returns the same instance.
     */
    public static OfflineRecordInfoDbHelper getInstance() {
        if (mInstance == null) {
            synchronized (OfflineRecordInfoDbHelper.class) {
                if (mInstance == null) {
                    mInstance = new OfflineRecordInfoDbHelper(AppContext.getAppContext(), new OfflineRecordInfoStoreImpl());
                }
            }
        }
        return mInstance;
    }

    /**
     * Goes through getRoomDB() on each call, so the DAO belongs to whatever database instance the
     * base helper returns at that moment.
     */
    public OfflineRecordInfoUploadDao getOfflineRecordInfoUploadDao() {
        return getRoomDB().getOfflineRecordInfoUploadDao();
    }

    public OfflineRecordReportDao getOfflineRecordReportDao() {
        return getRoomDB().getOfflineRecordReportDao();
    }

    public OfflineRecordReportIdleDao getOfflineRecordReportIdleDao() {
        return getRoomDB().getOfflineRecordReportIdleDao();
    }
}
