/*
 * Room implementation of the sync-info database at schema version 6, with the single table
 * sfSyncInfo keyed by msgId. createOpenHelper wires a RoomOpenHelper delegate that creates, drops
 * and checks the schema. Room calls that delegate while opening the file. The DAO is created
 * lazily and shared through the database instance. clearAllTables empties the table and then
 * compacts the file.
 */
package com.elmelix.basestore.sfsyncinfo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.sfsyncinfo.dao.SFAsyncInfoStoreDao;
import com.elmelix.basestore.sfsyncinfo.dao.SFAsyncInfoStoreDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SFSyncInfoStoreDataBase_Impl extends SFSyncInfoStoreDataBase {
  /**
   * Volatile so that a DAO published by one thread under the lock is fully visible to threads
   * reading it without the lock.
   */
  private volatile SFAsyncInfoStoreDao _sFAsyncInfoStoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 6 is the schema version and must match the target of the last migration in
    // SFSyncInfoStoreImpl. The two hash strings passed after the delegate are checked against
    // room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sfSyncInfo` (`msgId` TEXT NOT NULL, `connTime` INTEGER NOT NULL, `host` TEXT, `headerMap` TEXT, `bodyBytes` TEXT, `paramsMap` TEXT, `username` TEXT, `httptype` INTEGER NOT NULL, `requestTimes` INTEGER NOT NULL, `url` TEXT, `hostKey` TEXT, `tokenFrom` INTEGER NOT NULL, `taskPriority` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, `asyncType` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`msgId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash. It must equal the first hash passed to
        // RoomOpenHelper, or Room rejects the file on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8f807cfe2bd178d7e613bb3b0dc56687\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `sfSyncInfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs user-registered callbacks after the tables exist, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, so the tracker and callbacks
        // see the open database.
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
        // In each Column, true means NOT NULL and the last number is the position in the primary
        // key (1 for msgId, 0 for all others).
        final HashMap<String, TableInfo.Column> _columnsSfSyncInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsSfSyncInfo.put("msgId", new TableInfo.Column("msgId", "TEXT", true, 1));
        _columnsSfSyncInfo.put("connTime", new TableInfo.Column("connTime", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("host", new TableInfo.Column("host", "TEXT", false, 0));
        _columnsSfSyncInfo.put("headerMap", new TableInfo.Column("headerMap", "TEXT", false, 0));
        _columnsSfSyncInfo.put("bodyBytes", new TableInfo.Column("bodyBytes", "TEXT", false, 0));
        _columnsSfSyncInfo.put("paramsMap", new TableInfo.Column("paramsMap", "TEXT", false, 0));
        _columnsSfSyncInfo.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsSfSyncInfo.put("httptype", new TableInfo.Column("httptype", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("requestTimes", new TableInfo.Column("requestTimes", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsSfSyncInfo.put("hostKey", new TableInfo.Column("hostKey", "TEXT", false, 0));
        _columnsSfSyncInfo.put("tokenFrom", new TableInfo.Column("tokenFrom", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("taskPriority", new TableInfo.Column("taskPriority", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("asyncType", new TableInfo.Column("asyncType", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSfSyncInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSfSyncInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSfSyncInfo = new TableInfo("sfSyncInfo", _columnsSfSyncInfo, _foreignKeysSfSyncInfo, _indicesSfSyncInfo);
        final TableInfo _existingSfSyncInfo = TableInfo.read(_db, "sfSyncInfo");
        // Any difference in columns, types, nullability, keys or indices between the migrated
        // table and this expected layout stops the open with an exception that prints both
        // layouts.
        if (! _infoSfSyncInfo.equals(_existingSfSyncInfo)) {
          throw new IllegalStateException("Migration didn't properly handle sfSyncInfo(com.elmelix.basestore.tables.SFAsyncInfo).\n"
                  + " Expected:\n" + _infoSfSyncInfo + "\n"
                  + " Found:\n" + _existingSfSyncInfo);
        }
      }
    }, "8f807cfe2bd178d7e613bb3b0dc56687", "f9845eb929821363ae9be1ed09c7aa26");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the helper, so the storage backend is chosen by the caller's
    // configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Queries and observers are told about writes to sfSyncInfo only.
    return new InvalidationTracker(this, "sfSyncInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs in a transaction, so it either removes all rows or none.
      _db.execSQL("DELETE FROM `sfSyncInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies the write-ahead log into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite forbids VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SFAsyncInfoStoreDao getSFAsyncInfoStoreDao() {
    // Double-checked locking creates only one DAO even when several threads ask at the same time.
    if (_sFAsyncInfoStoreDao != null) {
      return _sFAsyncInfoStoreDao;
    } else {
      synchronized(this) {
        if(_sFAsyncInfoStoreDao == null) {
          _sFAsyncInfoStoreDao = new SFAsyncInfoStoreDao_Impl(this);
        }
        return _sFAsyncInfoStoreDao;
      }
    }
  }
}
