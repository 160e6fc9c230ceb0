/*
 * Abstract Room database for the three offline record tables, with one DAO accessor per table;
 * OfflineRecordInfoDataBase_Impl supplies the bodies and OfflineRecordInfoDbHelper passes the DAOs
 * to callers.
 */
package com.elmelix.basestore.offlinerecordinfo;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordInfoUploadDao;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportDao;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportIdleDao;

public abstract class OfflineRecordInfoDataBase extends RoomDatabase {

    public abstract OfflineRecordInfoUploadDao getOfflineRecordInfoUploadDao();

    public abstract OfflineRecordReportDao getOfflineRecordReportDao();

    public abstract OfflineRecordReportIdleDao getOfflineRecordReportIdleDao();
}
