package com.sf.gather.fupload.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GatherDatabase_Impl extends GatherDatabase {
  private volatile DaoUploadFile _daoUploadFile;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `date` INTEGER NOT NULL, `count` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5b0f3c2e8a9d4e71b6c1f0a2d3e4b5c6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `upload_file`");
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
        final HashMap<String, TableInfo.Column> _columnsUploadFile = new HashMap<String, TableInfo.Column>(5);
        _columnsUploadFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUploadFile.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUploadFile.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsUploadFile.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsUploadFile.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadFile = new TableInfo("upload_file", _columnsUploadFile, _foreignKeysUploadFile, _indicesUploadFile);
        final TableInfo _existingUploadFile = TableInfo.read(_db, "upload_file");
        if (!_infoUploadFile.equals(_existingUploadFile)) {
          throw new IllegalStateException("Migration didn't properly handle upload_file(com.sf.gather.fupload.entity.UploadFile).\n"
                  + " Expected:\n" + _infoUploadFile + "\n"
                  + " Found:\n" + _existingUploadFile);
        }
      }
    }, "5b0f3c2e8a9d4e71b6c1f0a2d3e4b5c6", "0e9a1c7d2b4f4a3c8e6d5b1a2c3d4e5f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "upload_file");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `upload_file`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoUploadFile gatherDao() {
    if (_daoUploadFile != null) {
      return _daoUploadFile;
    } else {
      synchronized(this) {
        if(_daoUploadFile == null) {
          _daoUploadFile = new DaoUploadFile_Impl(this);
        }
        return _daoUploadFile;
      }
    }
  }
}
