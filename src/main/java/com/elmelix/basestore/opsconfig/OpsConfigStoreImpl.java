/*
 * Supplies the ops configuration database file name and its migrations. The one step, from version
 * 1 to 2, gets its SQL from the ops_config_migration_1_2 string array through
 * MigrationFactory.getMigration.
 */
package com.elmelix.basestore.opsconfig;

import androidx.room.migration.Migration;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.R;
import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;

public class OpsConfigStoreImpl extends MigrationFactory implements IDbService {

    @Override
    public String getDbName() {
        return "opsconfig";
    }

    @Override
    public Migration[] getMigrations() {
        return new Migration[]{getMigration(1,2, AppContext.getStringArray(R.array.ops_config_migration_1_2))};
    }
}
