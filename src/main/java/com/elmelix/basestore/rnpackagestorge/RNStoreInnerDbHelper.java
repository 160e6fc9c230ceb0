/*
 * Gives one helper for the package database opened with the application context rather than an
 * external-storage context, and serves the DAO of its Room database.
 */
package com.elmelix.basestore.rnpackagestorge;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao;

public class RNStoreInnerDbHelper extends IDbHelper<RNStoreDataBase> {

    /**
     * The holder class is initialised only when getInstance first reads INSTANCE, and the JVM runs
     * that initialisation once, even across threads.
     */
    private static class SingletonHolder {
        private static final RNStoreInnerDbHelper INSTANCE = new RNStoreInnerDbHelper(AppContext.getAppContext(), new RNStoreImpl());
    }

    public static RNStoreInnerDbHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RNStoreInnerDbHelper(Context context, IDbService dbService) {
        super(context, RNStoreDataBase.class, dbService);
    }

    public RNStoreDao getRNStoreDao() {
        // Unlike RNStoreDbHelper, this goes through the Room database, so reads and writes reach
        // the react_package_info table.
        return getRoomDB().getRNStoreDao();
    }
}
