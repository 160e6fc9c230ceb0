/*
 * Concrete MicroServiceDb: builds the SQLite open helper that creates, validates and opens the
 * single awsmtask_table schema, and hands out one shared AwsmTaskDao. Room calls createOpenHelper
 * and createInvalidationTracker while setting up the database; the delegate's callbacks then run
 * on first creation, on every open and after migrations. The identity hash stored in
 * room_master_table is checked when an existing file is opened, so schema changes here must stay
 * in step with the entity and its DAO.
 */
package com.elmelix.basestore.microservice;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.microservice.dao.AwsmTaskDao;
import com.elmelix.basestore.microservice.dao.AwsmTaskDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MicroServiceDb_Impl extends MicroServiceDb {
  private volatile AwsmTaskDao _awsmTaskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version; the two strings after the delegate are the current
    // and legacy identity hashes Room checks against an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // taskId is a NOT NULL TEXT primary key and createTime a NOT NULL integer; the other four
        // columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `awsmtask_table` (`taskId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `showType` TEXT, `isProceed` TEXT, `serviceId` TEXT, `empNum` TEXT, PRIMARY KEY(`taskId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8436c16ccbbb469888e83a6003d4c45c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `awsmtask_table`");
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
        // The open database is stored and the invalidation tracker initialised before user
        // callbacks run, so LiveData queries see table changes from the start.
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
        // Rebuilds the expected awsmtask_table description and compares it with what SQLite
        // reports; any difference in a column's type, nullability or primary key position throws
        // and stops the open.
        final HashMap<String, TableInfo.Column> _columnsAwsmtaskTable = new HashMap<String, TableInfo.Column>(6);
        _columnsAwsmtaskTable.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1));
        _columnsAwsmtaskTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsAwsmtaskTable.put("showType", new TableInfo.Column("showType", "TEXT", false, 0));
        _columnsAwsmtaskTable.put("isProceed", new TableInfo.Column("isProceed", "TEXT", false, 0));
        _columnsAwsmtaskTable.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0));
        _columnsAwsmtaskTable.put("empNum", new TableInfo.Column("empNum", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAwsmtaskTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAwsmtaskTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAwsmtaskTable = new TableInfo("awsmtask_table", _columnsAwsmtaskTable, _foreignKeysAwsmtaskTable, _indicesAwsmtaskTable);
        final TableInfo _existingAwsmtaskTable = TableInfo.read(_db, "awsmtask_table");
        if (!_infoAwsmtaskTable.equals(_existingAwsmtaskTable)) {
          throw new IllegalStateException("Migration didn't properly handle awsmtask_table(com.elmelix.basestore.tables.AwsmTaskBean).\n"
                  + " Expected:\n" + _infoAwsmtaskTable + "\n"
                  + " Found:\n" + _existingAwsmtaskTable);
        }
      }
    }, "8436c16ccbbb469888e83a6003d4c45c", "c06ea4bc27b1228eea932acee9364796");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only awsmtask_table is tracked, so observers in AwsmTaskDao_Impl are notified solely for
    // writes to that table.
    return new InvalidationTracker(this, "awsmtask_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `awsmtask_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deleted pages back to the
      // main file, and VACUUM runs only if no outer transaction is still open, since SQLite
      // refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AwsmTaskDao getAwsmTaskDao() {
    // Double-checked lazy creation: the volatile field lets the unlocked read see a fully built
    // DAO, and the locked recheck stops two threads from each creating one.
    if (_awsmTaskDao != null) {
      return _awsmTaskDao;
    } else {
      synchronized(this) {
        if(_awsmTaskDao == null) {
          _awsmTaskDao = new AwsmTaskDao_Impl(this);
        }
        return _awsmTaskDao;
      }
    }
  }
}
