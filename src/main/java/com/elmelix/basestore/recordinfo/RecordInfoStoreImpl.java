/*
 * Describes the record info database file, record_info.db, and its three upgrade steps.
 */
package com.elmelix.basestore.recordinfo;

import androidx.room.migration.Migration;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.R;
import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;

public class RecordInfoStoreImpl extends MigrationFactory implements IDbService {


    @Override
    public String getDbName() {
        return "record_info.db";
    }

    @Override
    public Migration[] getMigrations() {
        // Steps 3 to 4, 4 to 5 and 5 to 6 each come from the inherited getMigration and a string
        // array resource; a version 3 file runs all three, while a file older than 3 has no step
        // here.
        return new Migration[]{getMigration(3,
                        4,
                        AppContext.getStringArray(R.array.recordinfo_migration_3_4)),
                getMigration(4,
                        5,
                        AppContext.getStringArray(R.array.recordinfo_migration_4_5)),
                getMigration(5,
                        6,
                        AppContext.getStringArray(R.array.recordinfo_migration_5_6))};
    }
}
