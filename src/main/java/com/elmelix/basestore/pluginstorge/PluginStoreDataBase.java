/*
 * Abstract Room database with one DAO accessor; PluginStoreDataBase_Impl provides the concrete
 * subclass.
 */
package com.elmelix.basestore.pluginstorge;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.pluginstorge.dao.PluginStoreDao;

public abstract class PluginStoreDataBase extends RoomDatabase {

    public abstract PluginStoreDao getPluginStoreDao();

}
