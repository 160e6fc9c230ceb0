/*
 * Room migration adding a nullable TEXT column categoryZhName to extra_plugin_info, for whatever
 * versions getInstance receives.
 */
package com.elmelix.basestore.pluginstorge.upgrade;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class PluginStoreMigration_2_3 extends Migration {
    private PluginStoreMigration_2_3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public static Migration getInstance(int startVersion, int endVersion){
        return new PluginStoreMigration_2_3(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            // The transaction is marked successful only if execSQL returns; a failure, such as the
            // column already existing, lets endTransaction roll back.
            database.beginTransaction();
            database.execSQL("ALTER TABLE `extra_plugin_info`" + " ADD COLUMN `categoryZhName` TEXT");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
