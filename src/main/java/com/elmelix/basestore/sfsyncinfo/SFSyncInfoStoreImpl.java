/*
 * Supplies the sync-info database's file name and its upgrade path, with the SQL for each step
 * kept in resource string arrays.
 */
package com.elmelix.basestore.sfsyncinfo;

import androidx.room.migration.Migration;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.R;
import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;

/**
 * 数据库版本升级：各版本的迁移sql脚本定义在资源数组中
 */
public class SFSyncInfoStoreImpl extends MigrationFactory implements IDbService {

    @Override
    public String getDbName() {
        return "sfSyncInfoStore";
    }

    @Override
    public Migration[] getMigrations() {
        // The steps chain 1→2 through 5→6 with no gaps, ending at the schema version 6 declared in
        // the Room implementation. A future version needs a new array resource and a matching
        // entry here.
        return new Migration[] {
                getMigration(1, 2, AppContext.getStringArray(R.array.sfAsyncInfoStore_migration_1_2)),
                getMigration(2, 3, AppContext.getStringArray(R.array.sfAsyncInfoStore_migration_2_3)),
                getMigration(3, 4, AppContext.getStringArray(R.array.sfAsyncInfoStore_migration_3_4)),
                getMigration(4, 5, AppContext.getStringArray(R.array.sfAsyncInfoStore_migration_4_5)),
                getMigration(5, 6, AppContext.getStringArray(R.array.sfAsyncInfoStore_migration_5_6)),
        };

    }
}
