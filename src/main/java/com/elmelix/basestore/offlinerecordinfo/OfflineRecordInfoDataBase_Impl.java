/*
 * Concrete OfflineRecordInfoDataBase that builds the SQLite open helper, defines and checks the
 * schema of three tables, and creates one DAO per table on first use. createOpenHelper wraps a
 * RoomOpenHelper whose delegate creates the tables in a new file, checks their shape after a
 * migration, and on open stores the database and starts invalidation tracking. The three table
 * names appear in createAllTables, dropAllTables, validateMigration, createInvalidationTracker and
 * clearAllTables, so adding or renaming a table means changing all five places and the identity
 * hash. The DAO fields are volatile and set under the instance lock, so each getter hands out a
 * single shared DAO per database object.
 */
package com.elmelix.basestore.offlinerecordinfo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordInfoUploadDao;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordInfoUploadDao_Impl;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportDao;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportDao_Impl;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportIdleDao;
import com.elmelix.basestore.offlinerecordinfo.dao.OfflineRecordReportIdleDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineRecordInfoDataBase_Impl extends OfflineRecordInfoDataBase {
  // Cached DAO for record_upload_bean; volatile so the unlocked null check in the getter sees a
  // fully built instance even when another thread created it.
  private volatile OfflineRecordInfoUploadDao _offlineRecordInfoUploadDao;

  // Cached DAO for record_report_bean, published the same way.
  private volatile OfflineRecordReportDao _offlineRecordReportDao;

  // Cached DAO for phone_idle_report_bean, published the same way.
  private volatile OfflineRecordReportIdleDao _offlineRecordReportIdleDao;

  // RoomDatabase calls this during initialisation; the returned helper opens the file named in
  // configuration.name and sends create, upgrade and open events through the RoomOpenHelper
  // callback built below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(9) is the schema version: a new file is created at 9, and an older file is upgraded
    // to 9 using the migrations in configuration. The two hash strings at the end are compared
    // with the hash stored in room_master_table before the file is used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // isUpload is INTEGER NOT NULL here but nullable TEXT in the other two tables; the NOT
        // NULL columns must get a value on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_upload_bean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `phoneNum` TEXT, `isUpload` INTEGER NOT NULL, `filePath` TEXT, `startRecordTime` INTEGER NOT NULL, `endRecordTime` INTEGER NOT NULL, `type` TEXT, `orderNo` TEXT, `waybillNo` TEXT, `empId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_report_bean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callType` TEXT, `userName` TEXT, `startRecordTime` INTEGER NOT NULL, `endRecordTime` INTEGER NOT NULL, `orderNo` TEXT, `waybillNo` TEXT, `empId` TEXT, `isUpload` TEXT, `phoneNumber` TEXT, `audioType` INTEGER, `fileName` TEXT, `empMobile` TEXT, `empXnMobile` TEXT, `userMobile` TEXT, `userXnMobile` TEXT, `pickupName` TEXT, `pickupMobile` TEXT, `deliveryName` TEXT, `deliveryMobile` TEXT, `dataSource` TEXT, `callToType` INTEGER, `sysCode` TEXT, `unlock` TEXT, `deliveryMobileAES` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_idle_report_bean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callType` TEXT, `userName` TEXT, `startRecordTime` INTEGER NOT NULL, `endRecordTime` INTEGER NOT NULL, `orderNo` TEXT, `waybillNo` TEXT, `isUpload` TEXT, `audioType` INTEGER, `userMobile` TEXT, `empId` TEXT, `userXnMobile` TEXT, `pickupName` TEXT, `pickupMobile` TEXT, `deliveryName` TEXT, `deliveryMobile` TEXT, `connectStatus` INTEGER, `callToType` INTEGER, `sysCode` TEXT, `callDuration` INTEGER)");
        // room_master_table holds one row, id 42, with the schema identity hash; INSERT OR REPLACE
        // keeps it a single row. The value must equal the first hash passed to RoomOpenHelper, or
        // Room refuses to open the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a134b936ea645711517b5cc8bb2c0f07\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `record_upload_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `record_report_bean`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_idle_report_bean`");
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
        // Capacity 11 matches the eleven columns of record_upload_bean.
        final HashMap<String, TableInfo.Column> _columnsRecordUploadBean = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are name, declared type, not-null flag and primary-key position; id is
        // position 1, and 0 on every other column means it is not part of the key.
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
        // The expected foreign-key and index sets are empty, so the table on disk must have none
        // either or equals fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordUploadBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordUploadBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordUploadBean = new TableInfo("record_upload_bean", _columnsRecordUploadBean, _foreignKeysRecordUploadBean, _indicesRecordUploadBean);
        final TableInfo _existingRecordUploadBean = TableInfo.read(_db, "record_upload_bean");
        // The message prints the expected and the found schema in full, so the mismatched column
        // can be read off directly.
        if (! _infoRecordUploadBean.equals(_existingRecordUploadBean)) {
          throw new IllegalStateException("Migration didn't properly handle record_upload_bean(com.elmelix.basestore.tables.RecordOfflineUploadBean).\n"
                  + " Expected:\n" + _infoRecordUploadBean + "\n"
                  + " Found:\n" + _existingRecordUploadBean);
        }
        // Capacity 25 matches the twenty-five columns of record_report_bean.
        final HashMap<String, TableInfo.Column> _columnsRecordReportBean = new HashMap<String, TableInfo.Column>(25);
        _columnsRecordReportBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecordReportBean.put("callType", new TableInfo.Column("callType", "TEXT", false, 0));
        _columnsRecordReportBean.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsRecordReportBean.put("startRecordTime", new TableInfo.Column("startRecordTime", "INTEGER", true, 0));
        _columnsRecordReportBean.put("endRecordTime", new TableInfo.Column("endRecordTime", "INTEGER", true, 0));
        _columnsRecordReportBean.put("orderNo", new TableInfo.Column("orderNo", "TEXT", false, 0));
        _columnsRecordReportBean.put("waybillNo", new TableInfo.Column("waybillNo", "TEXT", false, 0));
        _columnsRecordReportBean.put("empId", new TableInfo.Column("empId", "TEXT", false, 0));
        // isUpload is TEXT and nullable here, unlike record_upload_bean.
        _columnsRecordReportBean.put("isUpload", new TableInfo.Column("isUpload", "TEXT", false, 0));
        _columnsRecordReportBean.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsRecordReportBean.put("audioType", new TableInfo.Column("audioType", "INTEGER", false, 0));
        _columnsRecordReportBean.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsRecordReportBean.put("empMobile", new TableInfo.Column("empMobile", "TEXT", false, 0));
        _columnsRecordReportBean.put("empXnMobile", new TableInfo.Column("empXnMobile", "TEXT", false, 0));
        _columnsRecordReportBean.put("userMobile", new TableInfo.Column("userMobile", "TEXT", false, 0));
        _columnsRecordReportBean.put("userXnMobile", new TableInfo.Column("userXnMobile", "TEXT", false, 0));
        _columnsRecordReportBean.put("pickupName", new TableInfo.Column("pickupName", "TEXT", false, 0));
        _columnsRecordReportBean.put("pickupMobile", new TableInfo.Column("pickupMobile", "TEXT", false, 0));
        _columnsRecordReportBean.put("deliveryName", new TableInfo.Column("deliveryName", "TEXT", false, 0));
        _columnsRecordReportBean.put("deliveryMobile", new TableInfo.Column("deliveryMobile", "TEXT", false, 0));
        _columnsRecordReportBean.put("dataSource", new TableInfo.Column("dataSource", "TEXT", false, 0));
        _columnsRecordReportBean.put("callToType", new TableInfo.Column("callToType", "INTEGER", false, 0));
        _columnsRecordReportBean.put("sysCode", new TableInfo.Column("sysCode", "TEXT", false, 0));
        _columnsRecordReportBean.put("unlock", new TableInfo.Column("unlock", "TEXT", false, 0));
        // deliveryMobileAES is the last column; it must exist as nullable TEXT after the upgrade
        // for the check below to pass.
        _columnsRecordReportBean.put("deliveryMobileAES", new TableInfo.Column("deliveryMobileAES", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordReportBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordReportBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordReportBean = new TableInfo("record_report_bean", _columnsRecordReportBean, _foreignKeysRecordReportBean, _indicesRecordReportBean);
        final TableInfo _existingRecordReportBean = TableInfo.read(_db, "record_report_bean");
        // Example: if an upgraded file's record_report_bean lacks the unlock column,
        // TableInfo.read returns 24 columns, equals fails, and opening stops with this exception.
        if (! _infoRecordReportBean.equals(_existingRecordReportBean)) {
          throw new IllegalStateException("Migration didn't properly handle record_report_bean(com.elmelix.basestore.tables.RecordReportBean).\n"
                  + " Expected:\n" + _infoRecordReportBean + "\n"
                  + " Found:\n" + _existingRecordReportBean);
        }
        // Capacity 20 matches the twenty columns of phone_idle_report_bean.
        final HashMap<String, TableInfo.Column> _columnsPhoneIdleReportBean = new HashMap<String, TableInfo.Column>(20);
        _columnsPhoneIdleReportBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhoneIdleReportBean.put("callType", new TableInfo.Column("callType", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("startRecordTime", new TableInfo.Column("startRecordTime", "INTEGER", true, 0));
        _columnsPhoneIdleReportBean.put("endRecordTime", new TableInfo.Column("endRecordTime", "INTEGER", true, 0));
        _columnsPhoneIdleReportBean.put("orderNo", new TableInfo.Column("orderNo", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("waybillNo", new TableInfo.Column("waybillNo", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("isUpload", new TableInfo.Column("isUpload", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("audioType", new TableInfo.Column("audioType", "INTEGER", false, 0));
        _columnsPhoneIdleReportBean.put("userMobile", new TableInfo.Column("userMobile", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("empId", new TableInfo.Column("empId", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("userXnMobile", new TableInfo.Column("userXnMobile", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("pickupName", new TableInfo.Column("pickupName", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("pickupMobile", new TableInfo.Column("pickupMobile", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("deliveryName", new TableInfo.Column("deliveryName", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("deliveryMobile", new TableInfo.Column("deliveryMobile", "TEXT", false, 0));
        // connectStatus and callDuration exist only in this table; both are nullable INTEGER.
        _columnsPhoneIdleReportBean.put("connectStatus", new TableInfo.Column("connectStatus", "INTEGER", false, 0));
        _columnsPhoneIdleReportBean.put("callToType", new TableInfo.Column("callToType", "INTEGER", false, 0));
        _columnsPhoneIdleReportBean.put("sysCode", new TableInfo.Column("sysCode", "TEXT", false, 0));
        _columnsPhoneIdleReportBean.put("callDuration", new TableInfo.Column("callDuration", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneIdleReportBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneIdleReportBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneIdleReportBean = new TableInfo("phone_idle_report_bean", _columnsPhoneIdleReportBean, _foreignKeysPhoneIdleReportBean, _indicesPhoneIdleReportBean);
        final TableInfo _existingPhoneIdleReportBean = TableInfo.read(_db, "phone_idle_report_bean");
        // Same check for phone_idle_report_bean; a wrong type such as callDuration stored as TEXT
        // also fails here.
        if (! _infoPhoneIdleReportBean.equals(_existingPhoneIdleReportBean)) {
          throw new IllegalStateException("Migration didn't properly handle phone_idle_report_bean(com.elmelix.basestore.tables.ReportPhoneIdleBean).\n"
                  + " Expected:\n" + _infoPhoneIdleReportBean + "\n"
                  + " Found:\n" + _existingPhoneIdleReportBean);
        }
      }
    }, "a134b936ea645711517b5cc8bb2c0f07", "9aeb5653bab706219db4e9cab3f80223");
    // Combines the builder's context, the file name and the RoomOpenHelper callback into the
    // configuration handed to the open-helper factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder chooses the SQLite implementation. The callback's create,
    // migrate and open steps run when the helper first opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these tables are reported to observers registered with the tracker; a table left
    // out here would change without any notification.
    return new InvalidationTracker(this, "record_upload_bean","record_report_bean","phone_idle_report_bean");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `record_upload_bean`");
      _db.execSQL("DELETE FROM `record_report_bean`");
      _db.execSQL("DELETE FROM `phone_idle_report_bean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves WAL content into the main file so VACUUM can free the space; the
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, such as when clearAllTables is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OfflineRecordInfoUploadDao getOfflineRecordInfoUploadDao() {
    if (_offlineRecordInfoUploadDao != null) {
      return _offlineRecordInfoUploadDao;
    } else {
      synchronized(this) {
        if(_offlineRecordInfoUploadDao == null) {
          _offlineRecordInfoUploadDao = new OfflineRecordInfoUploadDao_Impl(this);
        }
        return _offlineRecordInfoUploadDao;
      }
    }
  }

  @Override
  public OfflineRecordReportDao getOfflineRecordReportDao() {
    if (_offlineRecordReportDao != null) {
      return _offlineRecordReportDao;
    } else {
      synchronized(this) {
        if(_offlineRecordReportDao == null) {
          _offlineRecordReportDao = new OfflineRecordReportDao_Impl(this);
        }
        return _offlineRecordReportDao;
      }
    }
  }

  @Override
  public OfflineRecordReportIdleDao getOfflineRecordReportIdleDao() {
    if (_offlineRecordReportIdleDao != null) {
      return _offlineRecordReportIdleDao;
    } else {
      synchronized(this) {
        if(_offlineRecordReportIdleDao == null) {
          _offlineRecordReportIdleDao = new OfflineRecordReportIdleDao_Impl(this);
        }
        return _offlineRecordReportIdleDao;
      }
    }
  }
}
