/*
 * Supplies the settings both package helpers pass to IDbHelper: the database file name
 * packagelist.db and the migrations RNDatabaseUpgrade1_2 and RNDatabaseUpgrade2_3.
 */
package com.elmelix.basestore.rnpackagestorge;

import androidx.room.migration.Migration;

import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.rnpackagestorge.upgrade.RNDatabaseUpgrade1_2;
import com.elmelix.basestore.rnpackagestorge.upgrade.RNDatabaseUpgrade2_3;

public class RNStoreImpl extends MigrationFactory implements IDbService {
    @Override
    public String getDbName() {
        return "packagelist.db";
    }


    @Override
    public Migration[] getMigrations() {
        // New migration objects are built on each call.
        return new Migration[]{new RNDatabaseUpgrade1_2(), new RNDatabaseUpgrade2_3()};
    }
}
