/*
 * Concrete Room database for the ops_config table. It builds the SQLite open helper at schema
 * version 4, creates and drops the table, checks after migrations that the on-disk table matches
 * the expected columns, and hands out one lazily built DAO. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. The delegate then runs createAllTables on
 * first creation, validateMigration after migrations, and onOpen on every open. onOpen records the
 * database and starts invalidation tracking, so LiveData queries on ops_config re-run after
 * writes.
 */
package com.elmelix.basestore.opsconfig;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.opsconfig.dao.OpsConfigDao;
import com.elmelix.basestore.opsconfig.dao.OpsConfigDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class OpsConfigStoreDataBase_Impl extends OpsConfigStoreDataBase {
  /**
   * volatile lets the unlocked read in getOpsConfigDao see a fully built DAO published by another
   * thread.
   */
  private volatile OpsConfigDao opsConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list must stay identical to the expected table in validateMigration, or a
        // migrated database fails that check. opsid is the autoincrement key, while id is a
        // separate NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ops_config` (`opsid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `dispositionTitle` TEXT, `dispositionDescription` TEXT, `dispositionContent` TEXT, `serviceId` TEXT, `startTime` TEXT, `modifyTime` TEXT, `empId` TEXT, `dispositionId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper, which compares
        // it on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a8e4edff8005c5e5f78671d0553ab4ca\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ops_config`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before invalidation tracking starts, since that tracking works on this
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives name, type, not-null flag and primary key position; opsid is key
        // position 1 and every other column is 0, meaning not part of the key.
        final HashMap<String, TableInfo.Column> _columnsOpsConfig = new HashMap<String, TableInfo.Column>(10);
        _columnsOpsConfig.put("opsid", new TableInfo.Column("opsid", "INTEGER", true, 1));
        _columnsOpsConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsOpsConfig.put("dispositionTitle", new TableInfo.Column("dispositionTitle", "TEXT", false, 0));
        _columnsOpsConfig.put("dispositionDescription", new TableInfo.Column("dispositionDescription", "TEXT", false, 0));
        _columnsOpsConfig.put("dispositionContent", new TableInfo.Column("dispositionContent", "TEXT", false, 0));
        _columnsOpsConfig.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0));
        _columnsOpsConfig.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsOpsConfig.put("modifyTime", new TableInfo.Column("modifyTime", "TEXT", false, 0));
        _columnsOpsConfig.put("empId", new TableInfo.Column("empId", "TEXT", false, 0));
        _columnsOpsConfig.put("dispositionId", new TableInfo.Column("dispositionId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpsConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpsConfig = new TableInfo("ops_config", _columnsOpsConfig, _foreignKeysOpsConfig, _indicesOpsConfig);
        final TableInfo _existingOpsConfig = TableInfo.read(_db, "ops_config");
        // Any difference in columns, keys or indices throws. For example, a migration that left
        // out dispositionId stops the database from opening and prints the expected and found
        // layouts.
        if (! _infoOpsConfig.equals(_existingOpsConfig)) {
          throw new IllegalStateException("Migration didn't properly handle ops_config(com.elmelix.basestore.tables.DispositionMsgDto).\n"
                  + " Expected:\n" + _infoOpsConfig + "\n"
                  + " Found:\n" + _existingOpsConfig);
        }
      }
    }, "a8e4edff8005c5e5f78671d0553ab4ca", "edfb1d2f38827db9af25f58d62c44886");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // ops_config is the only table tracked, so only writes to it invalidate observers.
    return new InvalidationTracker(this, "ops_config");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ops_config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended. VACUUM is skipped when an
      // outer transaction is still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OpsConfigDao getOpsConfigDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check stops two threads from each building one.
    if (opsConfigDao != null) {
      return opsConfigDao;
    } else {
      synchronized(this) {
        if(opsConfigDao == null) {
          opsConfigDao = new OpsConfigDao_Impl(this);
        }
        return opsConfigDao;
      }
    }
  }
}
