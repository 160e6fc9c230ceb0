package com.elmelix.basestore.rnpackagestorge.upgrade;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Takes table {@code react_package_info} from version 2 to 3.
 */
public class RNDatabaseUpgrade2_3 extends Migration {

    public RNDatabaseUpgrade2_3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            database.execSQL("ALTER TABLE `react_package_info`" + " ADD COLUMN `categoryZhName` TEXT");
            database.execSQL("ALTER TABLE `react_package_info`" + " ADD COLUMN `silentInstall` INTEGER NOT NULL DEFAULT 0");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
