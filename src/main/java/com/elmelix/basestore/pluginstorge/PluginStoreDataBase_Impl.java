/*
 * Concrete Room database for the plugin store, holding the single table extra_plugin_info.
 * createOpenHelper plugs a RoomOpenHelper delegate at schema version 3 into the configured SQLite
 * helper factory. That delegate creates or drops the table, checks the schema after migrations,
 * and on open registers the database before running callbacks. clearAllTables empties the table in
 * a transaction, and getPluginStoreDao lazily creates one shared DAO.
 */
package com.elmelix.basestore.pluginstorge;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.pluginstorge.dao.PluginStoreDao;
import com.elmelix.basestore.pluginstorge.dao.PluginStoreDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PluginStoreDataBase_Impl extends PluginStoreDataBase {
  // Written once under the lock in getPluginStoreDao; volatile so an unlocked read on another
  // thread sees a fully built DAO.
  private volatile PluginStoreDao _pluginStoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is what Room compares with the stored version; PluginStoreImpl's 1 to 2 and 2 to 3
    // migrations bring older files up to it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability must match validateMigration: the NOT NULL columns are exactly id,
        // pluginVersion, updateTime, registerPlugin and pluginStyle, the ones marked notNull
        // there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `extra_plugin_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pluginName` TEXT, `titleName` TEXT, `pluginVersion` INTEGER NOT NULL, `downloadUrl` TEXT, `md5` TEXT, `size` TEXT, `description` TEXT, `updateTime` INTEGER NOT NULL, `jarSDcardPath` TEXT, `registerPlugin` INTEGER NOT NULL, `classStartName` TEXT, `pluginStyle` INTEGER NOT NULL, `categoryZhName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash that RoomOpenHelper reads back on later opens to detect
        // a mismatched schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b2a2f53ebee2986c81e3e07540674fee\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `extra_plugin_info`");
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
        // Stored before the tracker is set up and callbacks run, so anything they trigger sees the
        // open database.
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
        // Expected shape of extra_plugin_info: each Column gives name, type, notNull flag and
        // primary-key position (1 for id, 0 elsewhere), with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsExtraPluginInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsExtraPluginInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExtraPluginInfo.put("pluginName", new TableInfo.Column("pluginName", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("titleName", new TableInfo.Column("titleName", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("pluginVersion", new TableInfo.Column("pluginVersion", "INTEGER", true, 0));
        _columnsExtraPluginInfo.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsExtraPluginInfo.put("jarSDcardPath", new TableInfo.Column("jarSDcardPath", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("registerPlugin", new TableInfo.Column("registerPlugin", "INTEGER", true, 0));
        _columnsExtraPluginInfo.put("classStartName", new TableInfo.Column("classStartName", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("pluginStyle", new TableInfo.Column("pluginStyle", "INTEGER", true, 0));
        _columnsExtraPluginInfo.put("categoryZhName", new TableInfo.Column("categoryZhName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtraPluginInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtraPluginInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExtraPluginInfo = new TableInfo("extra_plugin_info", _columnsExtraPluginInfo, _foreignKeysExtraPluginInfo, _indicesExtraPluginInfo);
        final TableInfo _existingExtraPluginInfo = TableInfo.read(_db, "extra_plugin_info");
        // Any difference from the live table after a migration, such as a wrong type or
        // nullability, aborts the open with both schemas in the message.
        if (! _infoExtraPluginInfo.equals(_existingExtraPluginInfo)) {
          throw new IllegalStateException("Migration didn't properly handle extra_plugin_info(com.elmelix.basestore.tables.PluginDBInfoBean).\n"
                  + " Expected:\n" + _infoExtraPluginInfo + "\n"
                  + " Found:\n" + _existingExtraPluginInfo);
        }
      }
    }, "b2a2f53ebee2986c81e3e07540674fee", "26be9af15ea598d1332855bb6a2e0ea7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "extra_plugin_info");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the database was built to allow them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `extra_plugin_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed, moving write-ahead-log pages into the main file before any
      // VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PluginStoreDao getPluginStoreDao() {
    // Double-checked locking: the unlocked read is the fast path; the second check inside
    // synchronized stops two threads each creating a PluginStoreDao_Impl.
    if (_pluginStoreDao != null) {
      return _pluginStoreDao;
    } else {
      synchronized(this) {
        if(_pluginStoreDao == null) {
          _pluginStoreDao = new PluginStoreDao_Impl(this);
        }
        return _pluginStoreDao;
      }
    }
  }
}
