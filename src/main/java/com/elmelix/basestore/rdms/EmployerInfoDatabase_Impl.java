/*
 * Concrete Room database for the employer_info table at schema version 1. createOpenHelper wraps a
 * delegate in RoomOpenHelper, which on open compares the file's version and stored identity hash
 * to choose between createAllTables, migration followed by validateMigration, or nothing, and then
 * calls onOpen. The DAO getter builds one EmployerInfoDao_Impl lazily and shares it, and
 * clearAllTables empties the table off the main thread.
 */
package com.elmelix.basestore.rdms;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.localstorge.dao.EmployerInfoDao;
import com.elmelix.basestore.localstorge.dao.EmployerInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class EmployerInfoDatabase_Impl extends EmployerInfoDatabase {
  /**
   * Volatile so a DAO assigned inside the lock is seen fully built by threads reading it without
   * the lock.
   */
  private volatile EmployerInfoDao _employerInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `employer_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT, `fullName` TEXT, `deptCode` TEXT, `deptName` TEXT, `divisionCode` TEXT)");
        // A second row with an existing userName breaks this unique index unless the DAO picks a
        // conflict strategy; SQLite still allows many rows with a null userName.
        _db.execSQL("CREATE UNIQUE INDEX `index_employer_info_userName` ON `employer_info` (`userName`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that RoomOpenHelper compares with its own argument on
        // each open, catching a schema change made without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"da02010ec989a170fba68fd77d264c0b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `employer_info`");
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
        // Stored before user callbacks run, so code inside them can already use this database.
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
        // Expected shape: six columns with only id NOT NULL and as primary key, no foreign keys,
        // one unique index on userName; TableInfo.read takes the real shape from SQLite, and any
        // difference, such as a migration that dropped deptName, throws below.
        final HashMap<String, TableInfo.Column> _columnsEmployerInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsEmployerInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEmployerInfo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsEmployerInfo.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0));
        _columnsEmployerInfo.put("deptCode", new TableInfo.Column("deptCode", "TEXT", false, 0));
        _columnsEmployerInfo.put("deptName", new TableInfo.Column("deptName", "TEXT", false, 0));
        _columnsEmployerInfo.put("divisionCode", new TableInfo.Column("divisionCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployerInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployerInfo = new HashSet<TableInfo.Index>(1);
        _indicesEmployerInfo.add(new TableInfo.Index("index_employer_info_userName", true, Arrays.asList("userName")));
        final TableInfo _infoEmployerInfo = new TableInfo("employer_info", _columnsEmployerInfo, _foreignKeysEmployerInfo, _indicesEmployerInfo);
        final TableInfo _existingEmployerInfo = TableInfo.read(_db, "employer_info");
        if (! _infoEmployerInfo.equals(_existingEmployerInfo)) {
          throw new IllegalStateException("Migration didn't properly handle employer_info(com.elmelix.basestore.tables.EmployerInfoBean).\n"
                  + " Expected:\n" + _infoEmployerInfo + "\n"
                  + " Found:\n" + _existingEmployerInfo);
        }
      }
    }, "da02010ec989a170fba68fd77d264c0b", "a21a637d1381851c61fb2b56d3ebcfff");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "employer_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `employer_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the commit, a full WAL checkpoint writes changes back to the main file and VACUUM
      // shrinks it; VACUUM fails inside a transaction, so it is skipped while an outer one is
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EmployerInfoDao getEmployerInfoDao() {
    // Fast path without the lock; the second check under the lock stops two threads that both saw
    // null from building two DAOs.
    if (_employerInfoDao != null) {
      return _employerInfoDao;
    } else {
      synchronized(this) {
        if(_employerInfoDao == null) {
          _employerInfoDao = new EmployerInfoDao_Impl(this);
        }
        return _employerInfoDao;
      }
    }
  }
}
