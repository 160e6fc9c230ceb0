/*
 * Builds and opens the SQLite database behind RNStoreDataBase and hands out its single DAO.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the react_package_info table and
 * the Room master table on first creation. On later opens it checks the stored schema against the
 * expected one. onOpen records the opened database and starts the invalidation tracker before user
 * callbacks run, so change notifications are ready for them. clearAllTables and getRNStoreDao both
 * work through the open helper built here.
 */
package com.elmelix.basestore.rnpackagestorge;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao;
import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RNStoreDataBase_Impl extends RNStoreDataBase {
  // volatile so a DAO built on one thread is seen fully built by others reading it outside the
  // lock in getRNStoreDao.
  private volatile RNStoreDao _rNStoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 3; the two hash strings passed after it are what
    // RoomOpenHelper compares with the hash stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `order` is backtick-quoted because ORDER is an SQL keyword; the int-backed columns are
        // NOT NULL, while the text columns allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `react_package_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rnName` TEXT, `titleName` TEXT, `rnVersion` TEXT, `downloadUrl` TEXT, `md5` TEXT, `size` TEXT, `forceUpgrade` INTEGER NOT NULL, `description` TEXT, `entry` TEXT, `appRegistryName` TEXT, `icon` TEXT, `visiable` INTEGER NOT NULL, `location` INTEGER NOT NULL, `order` INTEGER NOT NULL, `version` TEXT, `categoryZhName` TEXT, `silentInstall` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash that later opens compare with the hash passed to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a765b16ba329a58b1840ba292cdc3c8c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `react_package_info`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Must be set before the tracker and callbacks run, since they may use the database
        // through this instance.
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
        // Each Column gives name, SQL type, not-null flag and primary-key position; only id has
        // position 1. This must match the CREATE TABLE statement above exactly, or every
        // validation fails.
        final HashMap<String, TableInfo.Column> _columnsReactPackageInfo = new HashMap<String, TableInfo.Column>(18);
        _columnsReactPackageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReactPackageInfo.put("rnName", new TableInfo.Column("rnName", "TEXT", false, 0));
        _columnsReactPackageInfo.put("titleName", new TableInfo.Column("titleName", "TEXT", false, 0));
        _columnsReactPackageInfo.put("rnVersion", new TableInfo.Column("rnVersion", "TEXT", false, 0));
        _columnsReactPackageInfo.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsReactPackageInfo.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsReactPackageInfo.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsReactPackageInfo.put("forceUpgrade", new TableInfo.Column("forceUpgrade", "INTEGER", true, 0));
        _columnsReactPackageInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsReactPackageInfo.put("entry", new TableInfo.Column("entry", "TEXT", false, 0));
        _columnsReactPackageInfo.put("appRegistryName", new TableInfo.Column("appRegistryName", "TEXT", false, 0));
        _columnsReactPackageInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsReactPackageInfo.put("visiable", new TableInfo.Column("visiable", "INTEGER", true, 0));
        _columnsReactPackageInfo.put("location", new TableInfo.Column("location", "INTEGER", true, 0));
        _columnsReactPackageInfo.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsReactPackageInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        _columnsReactPackageInfo.put("categoryZhName", new TableInfo.Column("categoryZhName", "TEXT", false, 0));
        _columnsReactPackageInfo.put("silentInstall", new TableInfo.Column("silentInstall", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReactPackageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReactPackageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReactPackageInfo = new TableInfo("react_package_info", _columnsReactPackageInfo, _foreignKeysReactPackageInfo, _indicesReactPackageInfo);
        // Reads the table's actual columns, foreign keys and indices from the opened file, so a
        // migration that left any difference makes equals false.
        final TableInfo _existingReactPackageInfo = TableInfo.read(_db, "react_package_info");
        if (! _infoReactPackageInfo.equals(_existingReactPackageInfo)) {
          // The message carries both schemas so the mismatched column can be found by comparing
          // Expected with Found.
          throw new IllegalStateException("Migration didn't properly handle react_package_info(com.elmelix.basestore.tables.RNDBInfoBean).\n"
                  + " Expected:\n" + _infoReactPackageInfo + "\n"
                  + " Found:\n" + _existingReactPackageInfo);
        }
      }
    }, "a765b16ba329a58b1840ba292cdc3c8c", "baeec9b4c69aeb14ae94111310aca011");
    // The file name comes from the Room configuration, so the database location is decided by
    // whoever builds that configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only react_package_info is watched, so observers are told of changes to that table alone.
    return new InvalidationTracker(this, "react_package_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM below block
    // on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `react_package_info`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the delete throws, so the transaction is always closed before the checkpoint.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file so the VACUUM below can
      // reclaim their space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if a caller's outer transaction is still open, the
      // space is left unreclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RNStoreDao getRNStoreDao() {
    if (_rNStoreDao != null) {
      return _rNStoreDao;
    } else {
      // Double-checked locking: the second null test under the lock stops two threads that both
      // saw null from building two DAOs.
      synchronized(this) {
        if(_rNStoreDao == null) {
          _rNStoreDao = new RNStoreDao_Impl(this);
        }
        return _rNStoreDao;
      }
    }
  }
}
