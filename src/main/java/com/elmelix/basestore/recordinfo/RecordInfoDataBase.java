/*
 * Room database type for record data, handing out one DAO for record info rows and one for offline
 * upload rows.
 */
package com.elmelix.basestore.recordinfo;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.recordinfo.dao.RecordInfoStoreDao;
import com.elmelix.basestore.recordinfo.dao.RecordOfflineUploadDao;

public abstract class RecordInfoDataBase extends RoomDatabase {

    public abstract RecordInfoStoreDao getRecordStoreDao();

    public abstract RecordOfflineUploadDao getRecordOfflineUploadDao();
}
