/*
 * Supplies the database file name and the chain of schema upgrades for the offline record
 * database. The SQL for each step is read from a string-array resource and passed to
 * MigrationFactory.getMigration, which builds the Migration for that version pair.
 */
package com.elmelix.basestore.offlinerecordinfo;

import androidx.room.migration.Migration;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.R;
import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;

public class OfflineRecordInfoStoreImpl extends MigrationFactory implements IDbService {
    @Override
    public String getDbName() {
        return "offline_record_info.db";
    }

    @Override
    public Migration[] getMigrations() {
        // Each entry covers one version step. Room chains consecutive steps from the installed
        // version, so a file at version 3 runs the 3→4 step, then 4→5, and so on in order. A new
        // step needs its own resource array and its own entry here.
        return new Migration[]{
                getMigration(1, 2, AppContext.getStringArray(R.array.offline_record_info_migration_1_2)),
                getMigration(2, 3, AppContext.getStringArray(R.array.offline_record_info_migration_2_3)),
                getMigration(3, 4, AppContext.getStringArray(R.array.offline_record_info_migration_3_4)),
                getMigration(4, 5, AppContext.getStringArray(R.array.offline_record_info_migration_4_5)),
                getMigration(5, 6, AppContext.getStringArray(R.array.offline_record_info_migration_5_6)),
                getMigration(6, 7, AppContext.getStringArray(R.array.offline_record_info_migration_6_7)),
                getMigration(7, 8, AppContext.getStringArray(R.array.offline_record_info_migration_7_8))
        };
    }
}
