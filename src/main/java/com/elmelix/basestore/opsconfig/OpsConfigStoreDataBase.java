/*
 * Room database for ops configuration storage, exposing a single DAO accessor.
 */
package com.elmelix.basestore.opsconfig;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.opsconfig.dao.OpsConfigDao;

public abstract class OpsConfigStoreDataBase extends RoomDatabase {

    public abstract OpsConfigDao getOpsConfigDao();
}
