/*
 * Room migration adding a nullable TEXT column titleName to extra_plugin_info, for whatever
 * versions getInstance receives.
 */
package com.elmelix.basestore.pluginstorge.upgrade;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class PluginStoreMigration_1_2 extends Migration {

    private PluginStoreMigration_1_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public static Migration getInstance(int startVersion, int endVersion){
        return new PluginStoreMigration_1_2(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            // SQLite rejects adding a column that already exists, so running this twice throws and
            // the finally block rolls back.
            database.execSQL("ALTER TABLE `extra_plugin_info`" + " ADD COLUMN `titleName` TEXT");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
