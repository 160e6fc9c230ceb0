/*
 * Stores, changes and reads ReportPhoneIdleBean rows in the phone_idle_report_bean table of a Room
 * database. The constructor builds three statement adapters (insert, delete by id, full-row
 * update), and each adapter's bind method copies bean fields into placeholders in the same column
 * order as its SQL text. Each write method wraps one adapter call in a transaction on the shared
 * db, so a batch either commits whole or rolls back. The three query methods bind their arguments
 * into a pooled RoomSQLiteQuery and map each cursor row to a new bean with one shared
 * column-to-field scheme, closing the cursor and releasing the statement in a finally block.
 */
package com.elmelix.basestore.offlinerecordinfo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.ReportPhoneIdleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters and the database are the only state, set once in the constructor. Every method goes
 * through the same db, so all calls share its connection and transaction handling.
 */
public final class OfflineRecordReportIdleDao_Impl implements OfflineRecordReportIdleDao {
  /**
   * Used both to open transactions for writes and to run the read queries. Each adapter is also
   * built on this same instance.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public OfflineRecordReportIdleDao_Impl(RoomDatabase db) {
    this.db = db;
    // The adapter compiles the SQL from createQuery and calls bind once per entity before it
    // executes.
    this.insertionAdapter = new EntityInsertionAdapter<ReportPhoneIdleBean>(db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL by nullif rather than stored as 0. If the column is an
        // integer primary key, SQLite then assigns a fresh rowid. OR ABORT makes a constraint
        // conflict, such as a duplicate nonzero id, throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `phone_idle_report_bean`(`id`,`callType`,`userName`,`startRecordTime`,`endRecordTime`,`orderNo`,`waybillNo`,`isUpload`,`audioType`,`userMobile`,`empId`,`userXnMobile`,`pickupName`,`pickupMobile`,`deliveryName`,`deliveryMobile`,`connectStatus`,`callToType`,`sysCode`,`callDuration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportPhoneIdleBean value) {
        // Bound without a null check. Example: id 0 becomes NULL through nullif, while id 7 is
        // inserted as 7.
        stmt.bindLong(1, value.id);
        // The bind calls take non-null values, so each reference field is tested and sent as SQL
        // NULL when it is null. The same pattern repeats for every nullable column below.
        if (value.callType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callType);
        }
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        // Both record times are bound directly with no null branch, so these two columns are
        // always written as numbers.
        stmt.bindLong(4, value.startRecordTime);
        stmt.bindLong(5, value.endRecordTime);
        if (value.orderNo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.orderNo);
        }
        if (value.waybillNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.waybillNo);
        }
        // isUpload is stored as text, so later lookups by upload state must pass the same string
        // form that was written here.
        if (value.isUpload == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.isUpload);
        }
        // audioType is an integer wrapper, widened to a long for binding. A null is kept as NULL,
        // not 0, so reads can tell the two apart.
        if (value.audioType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.audioType);
        }
        if (value.userMobile == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.userMobile);
        }
        if (value.empId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.empId);
        }
        if (value.userXnMobile == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.userXnMobile);
        }
        if (value.pickupName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.pickupName);
        }
        if (value.pickupMobile == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.pickupMobile);
        }
        if (value.deliveryName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.deliveryName);
        }
        if (value.deliveryMobile == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.deliveryMobile);
        }
        // connectStatus, callToType and callDuration below follow the same nullable-integer rule
        // as audioType.
        if (value.connectStatus == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.connectStatus);
        }
        if (value.callToType == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.callToType);
        }
        if (value.sysCode == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.sysCode);
        }
        if (value.callDuration == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.callDuration);
        }
      }
    };
    // Delete statement keyed only by id. None of the bean's other fields affect which row is
    // removed.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ReportPhoneIdleBean>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `phone_idle_report_bean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportPhoneIdleBean value) {
        // A bean whose id matches no row deletes nothing, and the method then reports 0.
        stmt.bindLong(1, value.id);
      }
    };
    // Rewrites every column of the row whose id matches the bean's id. There is no partial update,
    // so null fields in the bean overwrite stored values with NULL.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReportPhoneIdleBean>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and roll back the enclosing transaction. A
        // missing id is not an error and simply changes 0 rows.
        return "UPDATE OR ABORT `phone_idle_report_bean` SET `id` = ?,`callType` = ?,`userName` = ?,`startRecordTime` = ?,`endRecordTime` = ?,`orderNo` = ?,`waybillNo` = ?,`isUpload` = ?,`audioType` = ?,`userMobile` = ?,`empId` = ?,`userXnMobile` = ?,`pickupName` = ?,`pickupMobile` = ?,`deliveryName` = ?,`deliveryMobile` = ?,`connectStatus` = ?,`callToType` = ?,`sysCode` = ?,`callDuration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportPhoneIdleBean value) {
        // Placeholders 1 to 20 follow the same order as the insert. Keep the two bind methods in
        // step with their SQL strings if columns change.
        stmt.bindLong(1, value.id);
        if (value.callType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.callType);
        }
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        stmt.bindLong(4, value.startRecordTime);
        stmt.bindLong(5, value.endRecordTime);
        if (value.orderNo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.orderNo);
        }
        if (value.waybillNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.waybillNo);
        }
        if (value.isUpload == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.isUpload);
        }
        if (value.audioType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.audioType);
        }
        if (value.userMobile == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.userMobile);
        }
        if (value.empId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.empId);
        }
        if (value.userXnMobile == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.userXnMobile);
        }
        if (value.pickupName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.pickupName);
        }
        if (value.pickupMobile == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.pickupMobile);
        }
        if (value.deliveryName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.deliveryName);
        }
        if (value.deliveryMobile == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.deliveryMobile);
        }
        if (value.connectStatus == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.connectStatus);
        }
        if (value.callToType == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.callToType);
        }
        if (value.sysCode == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.sysCode);
        }
        if (value.callDuration == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.callDuration);
        }
        // The 21st placeholder is the WHERE id. It reuses the bean's id, so an update cannot move
        // a row to a different id.
        stmt.bindLong(21, value.id);
      }
    };
  }

  @Override
  public Long insertItem(ReportPhoneIdleBean item) {
    // The transaction is opened before the insert. A thrown insert skips setTransactionSuccessful,
    // and endTransaction then rolls back.
    db.beginTransaction();
    try {
      // Returns the rowid SQLite assigned. Example: inserting a bean with id 0 into a table whose
      // highest rowid is 41 would normally return 42.
      long _result = insertionAdapter.insertAndReturnId(item);
      // Must come after the write and before endTransaction. Without it, endTransaction in the
      // finally block would discard the insert.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception, so the transaction is always closed.
      db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<ReportPhoneIdleBean> items) {
    db.beginTransaction();
    try {
      // The ids come back boxed, in the same order as the input list. One failing item aborts the
      // whole batch, so none of the rows are kept.
      Long[] _result = insertionAdapter.insertAndReturnIdsArrayBox(items);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteItem(ReportPhoneIdleBean item) {
    // Starts at 0, so an empty or unmatched delete reports 0 rows.
    int _total = 0;
    db.beginTransaction();
    try {
      // handle returns the number of rows the statement changed: 1 when a row had this id, 0
      // otherwise.
      _total += deletionAdapter.handle(item);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteItems(List<ReportPhoneIdleBean> recordReportBean) {
    int _total = 0;
    db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean and sums the counts. Example: three beans of
      // which two exist give 2. An empty list gives 0.
      _total += deletionAdapter.handleMultiple(recordReportBean);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateItem(ReportPhoneIdleBean item) {
    int _total = 0;
    db.beginTransaction();
    try {
      // The count is 0 when no row has the bean's id. An update never inserts a missing row.
      _total += updateAdapter.handle(item);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<ReportPhoneIdleBean> items) {
    int _total = 0;
    db.beginTransaction();
    try {
      // The per-bean counts are summed inside one transaction, so a failure partway leaves none of
      // the updates in place.
      _total += updateAdapter.handleMultiple(items);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ReportPhoneIdleBean> queryAllByIsUpload(String empId, String isUpload) {
    // The first argument is compared with the userName column, not the empId column. The second
    // must match the stored isUpload text exactly.
    final String _sql = "select * from phone_idle_report_bean where userName = ? and isUpload = ?";
    // The statement comes from a shared pool sized for 2 arguments. It must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // In SQL, a comparison with NULL is never true, so passing null for either argument yields an
    // empty list rather than rows with NULL values.
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    _argIndex = 2;
    if (isUpload == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isUpload);
    }
    // This read runs outside any explicit transaction. It sees whatever is committed when the
    // query executes.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing from the result, so the table shape must match these names.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfConnectStatus = _cursor.getColumnIndexOrThrow("connectStatus");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfCallDuration = _cursor.getColumnIndexOrThrow("callDuration");
      // The list is sized from the row count, so an empty result returns an empty list, never
      // null.
      final List<ReportPhoneIdleBean> _result = new ArrayList<ReportPhoneIdleBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportPhoneIdleBean _item;
        _item = new ReportPhoneIdleBean();
        // id is read with getInt and the record times with getLong, so each matches the width of
        // its bean field.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // getString returns null for a NULL column, so text fields need no isNull test.
        _item.callType = _cursor.getString(_cursorIndexOfCallType);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _item.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _item.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        // Integer columns are checked with isNull first, because getInt would turn NULL into 0 and
        // lose the difference.
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _item.audioType = null;
        } else {
          _item.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _item.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _item.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _item.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _item.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _item.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        if (_cursor.isNull(_cursorIndexOfConnectStatus)) {
          _item.connectStatus = null;
        } else {
          _item.connectStatus = _cursor.getInt(_cursorIndexOfConnectStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _item.callToType = null;
        } else {
          _item.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _item.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        if (_cursor.isNull(_cursorIndexOfCallDuration)) {
          _item.callDuration = null;
        } else {
          _item.callDuration = _cursor.getInt(_cursorIndexOfCallDuration);
        }
        _result.add(_item);
      }
      // Each row gets its own new bean, so callers can change the returned objects without
      // affecting each other or the table.
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even if mapping throws. The
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReportPhoneIdleBean> queryAll(String empId) {
    // Same mapping as queryAllByIsUpload but with no upload filter. Its single argument is again
    // matched against userName.
    final String _sql = "select * from phone_idle_report_bean where userName = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row, so the result is an empty list.
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfConnectStatus = _cursor.getColumnIndexOrThrow("connectStatus");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfCallDuration = _cursor.getColumnIndexOrThrow("callDuration");
      // The list is presized and filled in cursor order. The SQL has no ORDER BY, so the row order
      // is left to SQLite.
      final List<ReportPhoneIdleBean> _result = new ArrayList<ReportPhoneIdleBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportPhoneIdleBean _item;
        _item = new ReportPhoneIdleBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.callType = _cursor.getString(_cursorIndexOfCallType);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _item.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _item.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _item.audioType = null;
        } else {
          _item.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _item.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _item.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _item.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _item.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _item.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        if (_cursor.isNull(_cursorIndexOfConnectStatus)) {
          _item.connectStatus = null;
        } else {
          _item.connectStatus = _cursor.getInt(_cursorIndexOfConnectStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _item.callToType = null;
        } else {
          _item.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _item.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        if (_cursor.isNull(_cursorIndexOfCallDuration)) {
          _item.callDuration = null;
        } else {
          _item.callDuration = _cursor.getInt(_cursorIndexOfCallDuration);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReportPhoneIdleBean> queryByStartRecordTime(long startRecordTime) {
    // An exact match on the stored long. Example: 1000 matches only rows whose startRecordTime is
    // exactly 1000, not rows between 1000 and 1999.
    final String _sql = "select * from phone_idle_report_bean where startRecordTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is a primitive long, so there is no null case to handle here.
    _statement.bindLong(_argIndex, startRecordTime);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfConnectStatus = _cursor.getColumnIndexOrThrow("connectStatus");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfCallDuration = _cursor.getColumnIndexOrThrow("callDuration");
      // Several rows can share one startRecordTime, so this returns a list rather than a single
      // bean.
      final List<ReportPhoneIdleBean> _result = new ArrayList<ReportPhoneIdleBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportPhoneIdleBean _item;
        _item = new ReportPhoneIdleBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.callType = _cursor.getString(_cursorIndexOfCallType);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _item.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _item.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _item.audioType = null;
        } else {
          _item.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _item.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _item.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _item.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _item.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _item.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        if (_cursor.isNull(_cursorIndexOfConnectStatus)) {
          _item.connectStatus = null;
        } else {
          _item.connectStatus = _cursor.getInt(_cursorIndexOfConnectStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _item.callToType = null;
        } else {
          _item.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _item.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        if (_cursor.isNull(_cursorIndexOfCallDuration)) {
          _item.callDuration = null;
        } else {
          _item.callDuration = _cursor.getInt(_cursorIndexOfCallDuration);
        }
        _result.add(_item);
      }
      // Returns every matching row, or an empty list when none match.
      return _result;
    } finally {
      // The same cleanup as the other queries: close first, then return the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
