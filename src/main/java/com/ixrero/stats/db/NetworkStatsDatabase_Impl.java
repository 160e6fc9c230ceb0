package com.ixrero.stats.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkStatsDatabase_Impl extends NetworkStatsDatabase {
  private volatile NetworkCallDao _networkCallDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `network_call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `request_time` INTEGER NOT NULL, `size` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5c1f0e3a2b7d4c9e8a6f1b2c3d4e5f60\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `network_call`");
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
        final HashMap<String, TableInfo.Column> _columnsNetworkCall = new HashMap<String, TableInfo.Column>(4);
        _columnsNetworkCall.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNetworkCall.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsNetworkCall.put("request_time", new TableInfo.Column("request_time", "INTEGER", true, 0));
        _columnsNetworkCall.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkCall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkCall = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkCall = new TableInfo("network_call", _columnsNetworkCall, _foreignKeysNetworkCall, _indicesNetworkCall);
        final TableInfo _existingNetworkCall = TableInfo.read(_db, "network_call");
        if (! _infoNetworkCall.equals(_existingNetworkCall)) {
          throw new IllegalStateException("Migration didn't properly handle network_call(com.ixrero.stats.db.NetworkCallEntity).\n"
                  + " Expected:\n" + _infoNetworkCall + "\n"
                  + " Found:\n" + _existingNetworkCall);
        }
      }
    }, "5c1f0e3a2b7d4c9e8a6f1b2c3d4e5f60", "0e9d8c7b6a5f4e3d2c1b0a9f8e7d6c5b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "network_call");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `network_call`");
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
  public NetworkCallDao networkCallDao() {
    if (_networkCallDao != null) {
      return _networkCallDao;
    } else {
      synchronized(this) {
        if(_networkCallDao == null) {
          _networkCallDao = new NetworkCallDao_Impl(this);
        }
        return _networkCallDao;
      }
    }
  }
}
