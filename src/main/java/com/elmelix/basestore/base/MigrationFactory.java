/*
 * Base class for building Room migrations from raw SQL statements. getMigration wraps the
 * statements for one version step in a Migration that runs all of them in a single transaction.
 * Subclasses override getMigrations to return their own set; the default is an empty array.
 */
package com.elmelix.basestore.base;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elmelix.basestore.utils.BaseStoreLogUtils;

/**
 * 根据实际情况编写数据库的migration
 */
public abstract class MigrationFactory {
    /**
     * One shared empty array, returned when a subclass declares no migrations.
     */
    private static final Migration[] DEFAULT_MIGRATIONS = new Migration[]{};

    protected Migration getMigration(final int startVersion, final int endVersion, final String... sql) {
        // With no statements, this returns null rather than a no-op Migration.
        if (sql == null || sql.length == 0) {
            return null;
        }
        return new Migration(startVersion, endVersion) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                String tempSql = "";
                try {
                    database.beginTransaction();
                    for (String sqlItem : sql) {
                        // Remembers the statement being executed so the log names the one that
                        // failed.
                        tempSql = sqlItem;
                        database.execSQL(sqlItem);
                    }
                    database.setTransactionSuccessful();
                } catch (Exception ex) {
                    BaseStoreLogUtils.d("%s", ex.getLocalizedMessage() + ", startVersion:::" + startVersion + ", endVersion:::" + endVersion + ", sql:::" + tempSql);
                    // Because setTransactionSuccessful was skipped, endTransaction in the finally
                    // block rolls back every statement of this step.
                    throw new IllegalStateException(ex);
                } finally {
                    database.endTransaction();
                }
            }
        };
    }

    public Migration[] getMigrations() {
        return DEFAULT_MIGRATIONS;
    }
}
