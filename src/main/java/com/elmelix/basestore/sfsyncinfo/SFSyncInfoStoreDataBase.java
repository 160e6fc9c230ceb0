/*
 * Room database whose only table is reached through a single asynchronous-info DAO.
 */
package com.elmelix.basestore.sfsyncinfo;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.sfsyncinfo.dao.SFAsyncInfoStoreDao;

public abstract class SFSyncInfoStoreDataBase extends RoomDatabase {
    public abstract SFAsyncInfoStoreDao getSFAsyncInfoStoreDao();
}
