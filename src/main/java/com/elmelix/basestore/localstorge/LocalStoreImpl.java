/*
 * Describes the local store database to the helper by naming it and listing its schema migrations.
 * Each migration is built by the inherited getMigration from a start version, an end version and a
 * string-array resource read through AppContext. The list covers each single step from version 1
 * to version 18, so a database installed at any version in that range has a step-by-step path
 * forward.
 */
package com.elmelix.basestore.localstorge;

import androidx.room.migration.Migration;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.R;
import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;

public class LocalStoreImpl extends MigrationFactory implements IDbService {

    @Override
    public String getDbName() {
        // Database name handed to the helper through IDbService; changing it opens a different
        // database and leaves the existing data where it was.
        return "localstore";
    }

    @Override
    public Migration[] getMigrations() {
        // Room chains these by version, so a database at version 5 opened at version 8 runs the 5
        // to 6, 6 to 7 and 7 to 8 entries in order, and a missing step leaves no path for that
        // upgrade. The resources are read each time this method runs, so AppContext must be ready
        // by then.
        return new Migration[]{
                getMigration(1, 2, AppContext.getStringArray(R.array.localstore_migration_1_2)),
                getMigration(2, 3, AppContext.getStringArray(R.array.localstore_migration_2_3)),
                getMigration(3, 4, AppContext.getStringArray(R.array.localstore_migration_3_4)),
                getMigration(4, 5, AppContext.getStringArray(R.array.localstore_migration_4_5)),
                getMigration(5, 6, AppContext.getStringArray(R.array.localstore_migration_5_6)),
                getMigration(6, 7, AppContext.getStringArray(R.array.localstore_migration_6_7)),
                getMigration(7, 8, AppContext.getStringArray(R.array.localstore_migration_7_8)),
                getMigration(8, 9, AppContext.getStringArray(R.array.localstore_migration_8_9)),
                getMigration(9, 10, AppContext.getStringArray(R.array.localstore_migration_9_10)),
                getMigration(10, 11, AppContext.getStringArray(R.array.localstore_migration_10_11)),
                getMigration(11, 12, AppContext.getStringArray(R.array.localstore_migration_11_12)),
                getMigration(12, 13, AppContext.getStringArray(R.array.localstore_migration_12_13)),
                getMigration(13, 14, AppContext.getStringArray(R.array.localstore_migration_12_13)),
                getMigration(14, 15, AppContext.getStringArray(R.array.localstore_migration_14_15)),
                getMigration(15, 16, AppContext.getStringArray(R.array.localstore_migration_15_16)),
                getMigration(16, 17, AppContext.getStringArray(R.array.localstore_migration_16_17)),
                getMigration(17, 18, AppContext.getStringArray(R.array.localstore_migration_17_18)),


        };
    }


}
