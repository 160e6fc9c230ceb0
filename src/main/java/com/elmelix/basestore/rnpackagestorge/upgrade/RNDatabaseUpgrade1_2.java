package com.elmelix.basestore.rnpackagestorge.upgrade;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Takes table {@code react_package_info} from version 1 to 2.
 */
public class RNDatabaseUpgrade1_2 extends Migration {

    public RNDatabaseUpgrade1_2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            database.execSQL("ALTER TABLE `react_package_info`" + " ADD COLUMN `titleName` TEXT");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
