/*
 * Supplies Room migrations for helpers. getMigrations returns an empty array unless a subclass
 * overrides it. getMigration builds one migration that runs the given SQL statements in order
 * inside a single transaction.
 */
package com.sf.appManager.ops.db.base;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sf.appManager.ops.utils.OpsConfigLogUtils;

public abstract class MigrationFactory {

    /**
     * One shared empty array, so the default getMigrations allocates nothing.
     */
    private static final Migration[] DEFAULT_MIGRATIONS = new Migration[0];

    /**
     * Returns null when sqls is null or empty, so callers must leave a null out of the array they
     * give Room.
     */
    protected Migration getMigration(final int oldVersion, final int newVersion, final String... sqls) {
        if (sqls != null && sqls.length != 0) {
            return new Migration(oldVersion, newVersion) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    try {
                        database.beginTransaction();
                        for (String sql : sqls) {
                            database.execSQL(sql);
                        }
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        OpsConfigLogUtils.e(e);
                        throw e;
                    } finally {
                        database.endTransaction();
                    }
                }
            };
        }

        return null;
    }

    public Migration[] getMigrations() {
        return DEFAULT_MIGRATIONS;
    }
}
