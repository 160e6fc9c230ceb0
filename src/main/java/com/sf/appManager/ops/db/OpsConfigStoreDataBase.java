package com.sf.appManager.ops.db;

import androidx.room.RoomDatabase;

import com.sf.appManager.ops.db.dao.ConfigDao;

/** open-ops' Room database (generated as OpsConfigStoreDataBase_Impl). */
public abstract class OpsConfigStoreDataBase extends RoomDatabase {

    public abstract ConfigDao getConfigDao();
}
