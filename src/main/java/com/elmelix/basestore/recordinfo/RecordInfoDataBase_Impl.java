/*
 * Concrete Room database at schema version 6 holding two tables, record_info_bean and
 * record_upload_bean. RoomOpenHelper uses the delegate built in createOpenHelper: createAllTables
 * for a new file, validateMigration after migrations bring an older file up to 6, and onOpen on
 * every open. Each of the two DAO getters lazily builds and caches its own implementation, and
 * clearAllTables empties both tables together.
 */
package com.elmelix.basestore.recordinfo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.recordinfo.dao.RecordInfoStoreDao;
import com.elmelix.basestore.recordinfo.dao.RecordInfoStoreDao_Impl;
import com.elmelix.basestore.recordinfo.dao.RecordOfflineUploadDao;
import com.elmelix.basestore.recordinfo.dao.RecordOfflineUploadDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class RecordInfoDataBase_Impl extends RecordInfoDataBase {
  /**
   * Both DAO fields are volatile so the lock-free fast paths in the getters see fully built
   * objects.
   */
  private volatile RecordInfoStoreDao _recordInfoStoreDao;

  private volatile RecordOfflineUploadDao _recordOfflineUploadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The file's stored version is compared against 6; a file at 4, for instance, needs steps 4 to
    // 5 and 5 to 6 before validateMigration runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_info_bean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `phoneNum` TEXT, `relate` TEXT, `empId` TEXT, `callToType` INTEGER)");
        // isUpload, startRecordTime and endRecordTime are NOT NULL with no default, so every
        // insert must supply them, and a migration adding them to an existing table needs a
        // DEFAULT, which SQLite requires for such columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_upload_bean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `phoneNum` TEXT, `isUpload` INTEGER NOT NULL, `filePath` TEXT, `startRecordTime` INTEGER NOT NULL, `endRecordTime` INTEGER NOT NULL, `type` TEXT, `orderNo` TEXT, `waybillNo` TEXT, `empId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that RoomOpenHelper checks on every open against the
        // hash it is given, so a schema change without a version bump is caught.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"11793cf50a8caa7adf2fe19e14a65bff\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both entity tables but leaves room_master_table, whose row createAllTables later
        // replaces.
        _db.execSQL("DROP TABLE IF EXISTS `record_info_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `record_upload_bean`");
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
        // Stored before user callbacks run, so code inside them can already query this database.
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
        // record_info_bean must have six columns with only id NOT NULL and as primary key, and no
        // foreign keys or indices; callToType stays a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsRecordInfoBean = new HashMap<String, TableInfo.Column>(6);
        _columnsRecordInfoBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecordInfoBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRecordInfoBean.put("phoneNum", new TableInfo.Column("phoneNum", "TEXT", false, 0));
        _columnsRecordInfoBean.put("relate", new TableInfo.Column("relate", "TEXT", false, 0));
        _columnsRecordInfoBean.put("empId", new TableInfo.Column("empId", "TEXT", false, 0));
        _columnsRecordInfoBean.put("callToType", new TableInfo.Column("callToType", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordInfoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordInfoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordInfoBean = new TableInfo("record_info_bean", _columnsRecordInfoBean, _foreignKeysRecordInfoBean, _indicesRecordInfoBean);
        final TableInfo _existingRecordInfoBean = TableInfo.read(_db, "record_info_bean");
        // The tables are checked one after another, so a mismatch here throws before
        // record_upload_bean is even read.
        if (! _infoRecordInfoBean.equals(_existingRecordInfoBean)) {
          throw new IllegalStateException("Migration didn't properly handle record_info_bean(com.elmelix.basestore.tables.RecordInfoDbBean).\n"
                  + " Expected:\n" + _infoRecordInfoBean + "\n"
                  + " Found:\n" + _existingRecordInfoBean);
        }
        // record_upload_bean must have eleven columns where id, isUpload, startRecordTime and
        // endRecordTime are NOT NULL; a migration that created isUpload as nullable would fail
        // this check.
        final HashMap<String, TableInfo.Column> _columnsRecordUploadBean = new HashMap<String, TableInfo.Column>(11);
        _columnsRecordUploadBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecordUploadBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRecordUploadBean.put("phoneNum", new TableInfo.Column("phoneNum", "TEXT", false, 0));
        _columnsRecordUploadBean.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0));
        _columnsRecordUploadBean.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsRecordUploadBean.put("startRecordTime", new TableInfo.Column("startRecordTime", "INTEGER", true, 0));
        _columnsRecordUploadBean.put("endRecordTime", new TableInfo.Column("endRecordTime", "INTEGER", true, 0));
        _columnsRecordUploadBean.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsRecordUploadBean.put("orderNo", new TableInfo.Column("orderNo", "TEXT", false, 0));
        _columnsRecordUploadBean.put("waybillNo", new TableInfo.Column("waybillNo", "TEXT", false, 0));
        _columnsRecordUploadBean.put("empId", new TableInfo.Column("empId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordUploadBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordUploadBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordUploadBean = new TableInfo("record_upload_bean", _columnsRecordUploadBean, _foreignKeysRecordUploadBean, _indicesRecordUploadBean);
        final TableInfo _existingRecordUploadBean = TableInfo.read(_db, "record_upload_bean");
        if (! _infoRecordUploadBean.equals(_existingRecordUploadBean)) {
          throw new IllegalStateException("Migration didn't properly handle record_upload_bean(com.elmelix.basestore.tables.RecordOfflineUploadBean).\n"
                  + " Expected:\n" + _infoRecordUploadBean + "\n"
                  + " Found:\n" + _existingRecordUploadBean);
        }
      }
    }, "11793cf50a8caa7adf2fe19e14a65bff", "61e41df617a74b8b80fd409253c8792b");
    // The file name comes from configuration.name, which the builder of the Room configuration
    // supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are tracked, so queries observing either table are re-run when that table
    // changes.
    return new InvalidationTracker(this, "record_info_bean", "record_upload_bean");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the tables end up both emptied or, on failure, both
      // untouched.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `record_info_bean`");
      _db.execSQL("DELETE FROM `record_upload_bean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint after commit writes the changes into the main file and VACUUM then
      // shrinks it; VACUUM cannot run inside a transaction, so it is skipped while an outer one
      // remains open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecordInfoStoreDao getRecordStoreDao() {
    // Lock-free fast path; the second null check under the lock keeps two racing threads from
    // building two DAOs.
    if (_recordInfoStoreDao != null) {
      return _recordInfoStoreDao;
    } else {
      synchronized(this) {
        if(_recordInfoStoreDao == null) {
          _recordInfoStoreDao = new RecordInfoStoreDao_Impl(this);
        }
        return _recordInfoStoreDao;
      }
    }
  }

  @Override
  public RecordOfflineUploadDao getRecordOfflineUploadDao() {
    // Same double-checked pattern as above, sharing the instance lock with the other getter, so
    // building one DAO briefly blocks building the other.
    if (_recordOfflineUploadDao != null) {
      return _recordOfflineUploadDao;
    } else {
      synchronized(this) {
        if(_recordOfflineUploadDao == null) {
          _recordOfflineUploadDao = new RecordOfflineUploadDao_Impl(this);
        }
        return _recordOfflineUploadDao;
      }
    }
  }
}
