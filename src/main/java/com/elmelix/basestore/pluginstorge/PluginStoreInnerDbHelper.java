/*
 * Lazily created singleton IDbHelper over PluginStoreDataBase, built with the application context
 * and PluginStoreImpl's name and migrations.
 */
package com.elmelix.basestore.pluginstorge;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.pluginstorge.dao.PluginStoreDao;

/**
 * 该IDBHeloper只能读取工程内部的DB
 */
public class PluginStoreInnerDbHelper extends IDbHelper<PluginStoreDataBase> {


    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation
     * makes that happen once without explicit locking.
     */
    private static class SingletonHolder{
        private static final PluginStoreInnerDbHelper INSTANCE = new PluginStoreInnerDbHelper(AppContext.getAppContext(),new PluginStoreImpl());
    }

    private PluginStoreInnerDbHelper(Context  context, IDbService dbService) {
        super(context, PluginStoreDataBase.class, dbService);

    }

    public static PluginStoreInnerDbHelper getInstance(){

        return SingletonHolder.INSTANCE;

    }
    /**
     * Takes the DAO from the helper's Room database, unlike PluginStoreDbHelper, which hands out
     * its own PluginStoreDaoImpl.
     */
    public PluginStoreDao getPluginDao() {
        return this.getRoomDB().getPluginStoreDao();
    }
}
