/*
 * Opens the Room database that holds the single table ops_config_v2 at schema version 3. The open
 * helper creates the table on first use and drops it when the schema is rebuilt. After a migration
 * it checks the live columns against the expected ones and fails if they differ. Every open runs
 * the builder's callbacks and starts invalidation tracking on that table. getConfigDao hands out
 * one ConfigDao per database instance. clearAllTables empties the table in a transaction, then
 * checkpoints and vacuums the file.
 */
package com.sf.appManager.ops.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sf.appManager.ops.db.dao.ConfigDao;
import com.sf.appManager.ops.db.dao.ConfigDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class OpsConfigStoreDataBase_Impl extends OpsConfigStoreDataBase {
  /**
   * Volatile so that the unlocked read in getConfigDao sees a DAO fully built by another thread.
   */
  private volatile ConfigDao _configDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) sets the schema version. RoomOpenHelper compares the two hash strings at the end
    // with the one stored in room_master_table to decide whether the on-disk schema matches this
    // code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column definitions here must stay in step with the expected columns in
        // validateMigration. Otherwise a migrated database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ops_config_v2` (`opsid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `refType` INTEGER NOT NULL, `refId` TEXT, `pluginCode` TEXT, `configName` TEXT, `configType` TEXT, `configValue` TEXT, `empId` TEXT, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id overwrites the one identity row instead of adding a new
        // one on each create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0ae3a1afd3894487fdc2a6712f9c27df\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ops_config_v2`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the builder, such as the pass-through one in
        // IDbHelper. It is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised on this connection before
        // any builder callback's onOpen runs.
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
        // Each expected column gives its name, type, not-null flag and primary-key position. Here
        // opsid is the only key column (position 1), and refType and createTime are the only other
        // NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsOpsConfigV2 = new HashMap<String, TableInfo.Column>(9);
        _columnsOpsConfigV2.put("opsid", new TableInfo.Column("opsid", "INTEGER", true, 1));
        _columnsOpsConfigV2.put("refType", new TableInfo.Column("refType", "INTEGER", true, 0));
        _columnsOpsConfigV2.put("refId", new TableInfo.Column("refId", "TEXT", false, 0));
        _columnsOpsConfigV2.put("pluginCode", new TableInfo.Column("pluginCode", "TEXT", false, 0));
        _columnsOpsConfigV2.put("configName", new TableInfo.Column("configName", "TEXT", false, 0));
        _columnsOpsConfigV2.put("configType", new TableInfo.Column("configType", "TEXT", false, 0));
        _columnsOpsConfigV2.put("configValue", new TableInfo.Column("configValue", "TEXT", false, 0));
        _columnsOpsConfigV2.put("empId", new TableInfo.Column("empId", "TEXT", false, 0));
        _columnsOpsConfigV2.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpsConfigV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpsConfigV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpsConfigV2 = new TableInfo("ops_config_v2", _columnsOpsConfigV2, _foreignKeysOpsConfigV2, _indicesOpsConfigV2);
        final TableInfo _existingOpsConfigV2 = TableInfo.read(_db, "ops_config_v2");
        // Any mismatch with the table read from disk, for example createTime left nullable by a
        // migration, throws and stops the database from opening.
        if (! _infoOpsConfigV2.equals(_existingOpsConfigV2)) {
          throw new IllegalStateException("Migration didn't properly handle ops_config_v2(com.sf.appManager.ops.db.dao.ConfigMsgDto).\n"
                  + " Expected:\n" + _infoOpsConfigV2 + "\n"
                  + " Found:\n" + _existingOpsConfigV2);
        }
      }
    }, "0ae3a1afd3894487fdc2a6712f9c27df", "7cbcf9b47801effbeb0af84eeffcb826");
    // The file name and the open-helper factory both come from the Room configuration, so the name
    // chosen in IDbHelper's builder decides which file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only ops_config_v2 is registered, so observers are notified only for writes to that table.
    return new InvalidationTracker(this, "ops_config_v2");
  }

  @Override
  public void clearAllTables() {
    // Runs Room's main-thread check before the writable database is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ops_config_v2`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint and VACUUM run after the transaction ends. VACUUM cannot run inside a
      // transaction, so it is skipped when an outer transaction is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConfigDao getConfigDao() {
    // Double-checked locking: the unlocked read serves later calls, and the re-check under the
    // database lock ensures only one ConfigDao_Impl is created.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }
}
