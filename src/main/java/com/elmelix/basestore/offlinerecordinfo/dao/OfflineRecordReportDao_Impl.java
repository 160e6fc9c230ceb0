/*
 * Stores, changes, removes and looks up rows of the record_report_bean table, each row copied
 * field for field to and from a RecordReportBean. The constructor builds five statement holders on
 * one RoomDatabase: an insert adapter, a delete-by-id adapter, an update adapter, and two shared
 * delete statements keyed on waybillNo and orderNo. Each write method wraps its single adapter or
 * statement call in a transaction that commits only if the call returns, so a thrown error rolls
 * the whole call back. Each read method binds its arguments into a pooled RoomSQLiteQuery, walks
 * the Cursor, and builds a fresh bean per row, closing the cursor and releasing the query in a
 * finally block. The only shared state is the database handle and the compiled statements held in
 * the final fields.
 */
package com.elmelix.basestore.offlinerecordinfo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.RecordReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OfflineRecordReportDao by sending every operation through the single __db handle, so
 * all methods share that database's connection and transaction handling, and none of them keep any
 * data in this object between calls.
 */
@SuppressWarnings("unchecked")
public final class OfflineRecordReportDao_Impl implements OfflineRecordReportDao {
  /**
   * Database every statement runs against; the insert, update and delete methods open and end a
   * transaction on it, while the query methods run their selects directly without one.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole RecordReportBean as a new row; insertItem and insertItems both use it, so both
   * get the same column order and the same handling of an id of 0.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRecordReportBean;

  /**
   * Deletes by primary key alone; deleteItem and deleteItems both go through it, so only the
   * bean's id decides which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecordReportBean;

  /**
   * Rewrites all columns of the row whose id equals the bean's id; updateItem and updateItems both
   * use it, and it never inserts a missing row.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecordReportBean;

  /**
   * Reusable compiled delete for deleteByWaybillNo; each use must pair acquire with release so the
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByWaybillNo;

  /**
   * Reusable compiled delete for deleteByOrderNo, with the same acquire and release pairing as the
   * waybill statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrderNo;

  /**
   * Builds the five statement holders against the given database and stores it; table data is not
   * touched here, the SQL only runs when a DAO method is called.
   */
  public OfflineRecordReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordReportBean = new EntityInsertionAdapter<RecordReportBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id is still 0 gets a key chosen
        // by SQLite when id is an integer primary key, while any other id is written as given. OR
        // ABORT makes a constraint clash, such as an id already taken, throw instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `record_report_bean`(`id`,`callType`,`userName`,`startRecordTime`,`endRecordTime`,`orderNo`,`waybillNo`,`empId`,`isUpload`,`phoneNumber`,`audioType`,`fileName`,`empMobile`,`empXnMobile`,`userMobile`,`userXnMobile`,`pickupName`,`pickupMobile`,`deliveryName`,`deliveryMobile`,`dataSource`,`callToType`,`sysCode`,`unlock`,`deliveryMobileAES`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordReportBean value) {
        // The id is bound unchanged; a value of 0 only becomes NULL inside the SQL through nullif,
        // not here.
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
        // Both times are bound as longs with no null branch, so every inserted row carries a start
        // and end time.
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
        if (value.empId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.empId);
        }
        if (value.isUpload == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.isUpload);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.phoneNumber);
        }
        // audioType is a nullable number, so it is bound with bindLong when set and NULL
        // otherwise; the query methods read it back through an isNull check so a missing value
        // stays null.
        if (value.audioType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.audioType);
        }
        if (value.fileName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.fileName);
        }
        if (value.empMobile == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.empMobile);
        }
        if (value.empXnMobile == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.empXnMobile);
        }
        if (value.userMobile == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.userMobile);
        }
        if (value.userXnMobile == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userXnMobile);
        }
        if (value.pickupName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.pickupName);
        }
        if (value.pickupMobile == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.pickupMobile);
        }
        if (value.deliveryName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.deliveryName);
        }
        if (value.deliveryMobile == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.deliveryMobile);
        }
        if (value.dataSource == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.dataSource);
        }
        // callToType follows the same nullable-number pattern as audioType, at position 22.
        if (value.callToType == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.callToType);
        }
        if (value.sysCode == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.sysCode);
        }
        if (value.unlock == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.unlock);
        }
        // Position 25 ends the list; a new column has to be added to this SQL, this numbering, the
        // update adapter's SET list and numbering, and every query's cursor mapping together.
        if (value.deliveryMobileAES == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.deliveryMobileAES);
        }
      }
    };
    this.__deletionAdapterOfRecordReportBean = new EntityDeletionOrUpdateAdapter<RecordReportBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so every other field of the passed bean is ignored; a bean whose
        // id matches no row removes nothing and adds 0 to the count.
        return "DELETE FROM `record_report_bean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordReportBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfRecordReportBean = new EntityDeletionOrUpdateAdapter<RecordReportBean>(__db) {
      @Override
      public String createQuery() {
        // Sets all 25 columns, including id to itself, and picks the row by id; OR ABORT throws if
        // the new values break a table constraint, leaving the row unchanged.
        return "UPDATE OR ABORT `record_report_bean` SET `id` = ?,`callType` = ?,`userName` = ?,`startRecordTime` = ?,`endRecordTime` = ?,`orderNo` = ?,`waybillNo` = ?,`empId` = ?,`isUpload` = ?,`phoneNumber` = ?,`audioType` = ?,`fileName` = ?,`empMobile` = ?,`empXnMobile` = ?,`userMobile` = ?,`userXnMobile` = ?,`pickupName` = ?,`pickupMobile` = ?,`deliveryName` = ?,`deliveryMobile` = ?,`dataSource` = ?,`callToType` = ?,`sysCode` = ?,`unlock` = ?,`deliveryMobileAES` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordReportBean value) {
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
        if (value.empId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.empId);
        }
        if (value.isUpload == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.isUpload);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.phoneNumber);
        }
        if (value.audioType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.audioType);
        }
        if (value.fileName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.fileName);
        }
        if (value.empMobile == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.empMobile);
        }
        if (value.empXnMobile == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.empXnMobile);
        }
        if (value.userMobile == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.userMobile);
        }
        if (value.userXnMobile == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userXnMobile);
        }
        if (value.pickupName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.pickupName);
        }
        if (value.pickupMobile == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.pickupMobile);
        }
        if (value.deliveryName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.deliveryName);
        }
        if (value.deliveryMobile == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.deliveryMobile);
        }
        if (value.dataSource == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.dataSource);
        }
        if (value.callToType == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.callToType);
        }
        if (value.sysCode == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.sysCode);
        }
        if (value.unlock == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.unlock);
        }
        if (value.deliveryMobileAES == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.deliveryMobileAES);
        }
        // The same id again, for the WHERE clause; because it equals the value at position 1, the
        // row keeps its key. Example: a bean with id 7 rewrites the row with id 7 and counts 1, or
        // counts 0 when no row 7 exists.
        stmt.bindLong(26, value.id);
      }
    };
    this.__preparedStmtOfDeleteByWaybillNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this waybillNo, not just one, since nothing limits the match.
        final String _query = "delete from record_report_bean where waybillNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrderNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this orderNo; queryByOrderNo, by contrast, returns only one of
        // such rows.
        final String _query = "delete from record_report_bean where orderNo = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(RecordReportBean item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecordReportBean.insertAndReturnId(item);
      // Marking success has to come after the insert and before endTransaction; endTransaction in
      // finally commits only when this line was reached.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<RecordReportBean> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfRecordReportBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(RecordReportBean item) {
    int total = 0;
    __db.beginTransaction();
    try {
      total += __deletionAdapterOfRecordReportBean.handle(item);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItems(List<RecordReportBean> recordReportBean) {
    int total = 0;
    __db.beginTransaction();
    try {
      total += __deletionAdapterOfRecordReportBean.handleMultiple(recordReportBean);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(RecordReportBean item) {
    int total = 0;
    __db.beginTransaction();
    try {
      total += __updateAdapterOfRecordReportBean.handle(item);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<RecordReportBean> items) {
    int total = 0;
    __db.beginTransaction();
    try {
      total += __updateAdapterOfRecordReportBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByWaybillNo(String waybillNo) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWaybillNo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (waybillNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, waybillNo);
      }
      // The count of deleted rows from executeUpdateDelete is dropped, so callers cannot tell
      // whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction so the statement is handed back only once it has
      // finished executing, ready for the next call to acquire.
      __preparedStmtOfDeleteByWaybillNo.release(_stmt);
    }
  }

  @Override
  public void deleteByOrderNo(String orderNo) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrderNo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (orderNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, orderNo);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByOrderNo.release(_stmt);
    }
  }

  @Override
  public List<RecordReportBean> queryAllByIsUpload(String empId, String isUpload) {
    final String _sql = "select * from record_report_bean where empId = ? and isUpload = ?";
    // Takes a pooled query sized for two arguments; positions start at 1, and release in the
    // finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    // Runs outside any transaction, reading whatever has been committed, or what the current
    // thread's open transaction has written.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; the lookup throws if any
      // column is missing, so a table that does not match fails before any bean is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfEmpMobile = _cursor.getColumnIndexOrThrow("empMobile");
      final int _cursorIndexOfEmpXnMobile = _cursor.getColumnIndexOrThrow("empXnMobile");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfUnlock = _cursor.getColumnIndexOrThrow("unlock");
      final int _cursorIndexOfDeliveryMobileAES = _cursor.getColumnIndexOrThrow("deliveryMobileAES");
      // Presized to the cursor's row count so the list need not grow while filling; an empty
      // result returns an empty list, never null.
      final List<RecordReportBean> _result = new ArrayList<RecordReportBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordReportBean _item;
        _item = new RecordReportBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // getString passes SQL NULL through as a null reference, so string fields need no separate
        // isNull check.
        _item.callType = _cursor.getString(_cursorIndexOfCallType);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _item.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        // getInt cannot return null, so audioType is tested with isNull first; without this a
        // stored NULL would come back as a number rather than null.
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _item.audioType = null;
        } else {
          _item.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.empMobile = _cursor.getString(_cursorIndexOfEmpMobile);
        _item.empXnMobile = _cursor.getString(_cursorIndexOfEmpXnMobile);
        _item.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _item.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _item.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _item.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _item.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _item.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        _item.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _item.callToType = null;
        } else {
          _item.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _item.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        _item.unlock = _cursor.getString(_cursorIndexOfUnlock);
        _item.deliveryMobileAES = _cursor.getString(_cursorIndexOfDeliveryMobileAES);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both lines run even when mapping throws: the cursor is closed first, then the query goes
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordReportBean> queryAll(String empId) {
    final String _sql = "select * from record_report_bean where empId = ? ";
    // One argument slot; the trailing space in the SQL has no effect on the match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfEmpMobile = _cursor.getColumnIndexOrThrow("empMobile");
      final int _cursorIndexOfEmpXnMobile = _cursor.getColumnIndexOrThrow("empXnMobile");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfUnlock = _cursor.getColumnIndexOrThrow("unlock");
      final int _cursorIndexOfDeliveryMobileAES = _cursor.getColumnIndexOrThrow("deliveryMobileAES");
      // An empId with no rows gives an empty list, which callers can iterate without a null check.
      final List<RecordReportBean> _result = new ArrayList<RecordReportBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordReportBean _item;
        _item = new RecordReportBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.callType = _cursor.getString(_cursorIndexOfCallType);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _item.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _item.audioType = null;
        } else {
          _item.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.empMobile = _cursor.getString(_cursorIndexOfEmpMobile);
        _item.empXnMobile = _cursor.getString(_cursorIndexOfEmpXnMobile);
        _item.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _item.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _item.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _item.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _item.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _item.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        _item.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _item.callToType = null;
        } else {
          _item.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _item.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        _item.unlock = _cursor.getString(_cursorIndexOfUnlock);
        _item.deliveryMobileAES = _cursor.getString(_cursorIndexOfDeliveryMobileAES);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordReportBean queryByOrderNo(String orderNo) {
    final String _sql = "select * from record_report_bean where orderNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfEmpMobile = _cursor.getColumnIndexOrThrow("empMobile");
      final int _cursorIndexOfEmpXnMobile = _cursor.getColumnIndexOrThrow("empXnMobile");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfUnlock = _cursor.getColumnIndexOrThrow("unlock");
      final int _cursorIndexOfDeliveryMobileAES = _cursor.getColumnIndexOrThrow("deliveryMobileAES");
      final RecordReportBean _result;
      // moveToFirst is false for an empty result, which selects the null branch; any rows after
      // the first are never read.
      if(_cursor.moveToFirst()) {
        _result = new RecordReportBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.callType = _cursor.getString(_cursorIndexOfCallType);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _result.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _result.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _result.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _result.empId = _cursor.getString(_cursorIndexOfEmpId);
        _result.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _result.audioType = null;
        } else {
          _result.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.empMobile = _cursor.getString(_cursorIndexOfEmpMobile);
        _result.empXnMobile = _cursor.getString(_cursorIndexOfEmpXnMobile);
        _result.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _result.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _result.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _result.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _result.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _result.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        _result.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _result.callToType = null;
        } else {
          _result.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _result.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        _result.unlock = _cursor.getString(_cursorIndexOfUnlock);
        _result.deliveryMobileAES = _cursor.getString(_cursorIndexOfDeliveryMobileAES);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordReportBean queryByWaybillNo(String waybillNo) {
    final String _sql = "select * from record_report_bean where waybillNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (waybillNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, waybillNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfEmpMobile = _cursor.getColumnIndexOrThrow("empMobile");
      final int _cursorIndexOfEmpXnMobile = _cursor.getColumnIndexOrThrow("empXnMobile");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfUnlock = _cursor.getColumnIndexOrThrow("unlock");
      final int _cursorIndexOfDeliveryMobileAES = _cursor.getColumnIndexOrThrow("deliveryMobileAES");
      final RecordReportBean _result;
      // Only the first row is mapped; the cursor's remaining rows are dropped when it closes.
      if(_cursor.moveToFirst()) {
        _result = new RecordReportBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.callType = _cursor.getString(_cursorIndexOfCallType);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _result.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _result.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _result.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _result.empId = _cursor.getString(_cursorIndexOfEmpId);
        _result.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _result.audioType = null;
        } else {
          _result.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.empMobile = _cursor.getString(_cursorIndexOfEmpMobile);
        _result.empXnMobile = _cursor.getString(_cursorIndexOfEmpXnMobile);
        _result.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _result.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _result.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _result.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _result.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _result.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        _result.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _result.callToType = null;
        } else {
          _result.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _result.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        _result.unlock = _cursor.getString(_cursorIndexOfUnlock);
        _result.deliveryMobileAES = _cursor.getString(_cursorIndexOfDeliveryMobileAES);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordReportBean> queryByPhoneNumber(String phoneNumber, String empId) {
    final String _sql = "select * from record_report_bean where phoneNumber = ? and empId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    _argIndex = 2;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfEmpMobile = _cursor.getColumnIndexOrThrow("empMobile");
      final int _cursorIndexOfEmpXnMobile = _cursor.getColumnIndexOrThrow("empXnMobile");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfUnlock = _cursor.getColumnIndexOrThrow("unlock");
      final int _cursorIndexOfDeliveryMobileAES = _cursor.getColumnIndexOrThrow("deliveryMobileAES");
      // One bean per matching row, in SQLite's order, as no ORDER BY is given.
      final List<RecordReportBean> _result = new ArrayList<RecordReportBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordReportBean _item;
        _item = new RecordReportBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.callType = _cursor.getString(_cursorIndexOfCallType);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _item.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _item.audioType = null;
        } else {
          _item.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.empMobile = _cursor.getString(_cursorIndexOfEmpMobile);
        _item.empXnMobile = _cursor.getString(_cursorIndexOfEmpXnMobile);
        _item.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _item.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _item.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _item.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _item.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _item.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        _item.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _item.callToType = null;
        } else {
          _item.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _item.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        _item.unlock = _cursor.getString(_cursorIndexOfUnlock);
        _item.deliveryMobileAES = _cursor.getString(_cursorIndexOfDeliveryMobileAES);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordReportBean> queryByPhoneNumbersByStartRecordTime(List<String> phoneNumbers,
      String empId, long afterStartRecordTime) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from record_report_bean where phoneNumber in (");
    final int _inputSize = phoneNumbers.size();
    // Appends one placeholder per phone number, separated by commas, between the parentheses
    // opened above.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and empId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and startRecordTime > ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per phone number plus empId and the time. Example: 3 numbers give 5 slots, phones
    // at 1 to 3, empId at 4, time at 5. An empty list gives 2, with empId at 1 and the time at 2.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the numbers in list order, advancing the position each time; a null element binds
    // NULL, which matches no row, and a repeated number only repeats a placeholder, so a row is
    // still returned once.
    for (String _item : phoneNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Set directly from the size rather than carried over from the loop; both give 1 + size, the
    // slot right after the last phone number.
    _argIndex = 1 + _inputSize;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    _argIndex = 1 + _inputSize + 1;
    // The comparison is strictly greater: with afterStartRecordTime 1000, a row starting at 1000
    // is left out and one at 1001 is kept.
    _statement.bindLong(_argIndex, afterStartRecordTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfEmpMobile = _cursor.getColumnIndexOrThrow("empMobile");
      final int _cursorIndexOfEmpXnMobile = _cursor.getColumnIndexOrThrow("empXnMobile");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfUnlock = _cursor.getColumnIndexOrThrow("unlock");
      final int _cursorIndexOfDeliveryMobileAES = _cursor.getColumnIndexOrThrow("deliveryMobileAES");
      // Rows come back in SQLite's order; the list is not grouped or sorted by phone number.
      final List<RecordReportBean> _result = new ArrayList<RecordReportBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordReportBean _item_1;
        _item_1 = new RecordReportBean();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.callType = _cursor.getString(_cursorIndexOfCallType);
        _item_1.userName = _cursor.getString(_cursorIndexOfUserName);
        _item_1.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _item_1.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _item_1.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item_1.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _item_1.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item_1.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        _item_1.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _item_1.audioType = null;
        } else {
          _item_1.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _item_1.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item_1.empMobile = _cursor.getString(_cursorIndexOfEmpMobile);
        _item_1.empXnMobile = _cursor.getString(_cursorIndexOfEmpXnMobile);
        _item_1.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _item_1.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _item_1.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _item_1.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _item_1.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _item_1.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        _item_1.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _item_1.callToType = null;
        } else {
          _item_1.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _item_1.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        _item_1.unlock = _cursor.getString(_cursorIndexOfUnlock);
        _item_1.deliveryMobileAES = _cursor.getString(_cursorIndexOfDeliveryMobileAES);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordReportBean queryByStartRecordTime(long startRecordTime) {
    final String _sql = "select * from record_report_bean where startRecordTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The time is bound with bindLong at slot 1, the only argument of this query.
    _statement.bindLong(_argIndex, startRecordTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phoneNumber");
      final int _cursorIndexOfAudioType = _cursor.getColumnIndexOrThrow("audioType");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfEmpMobile = _cursor.getColumnIndexOrThrow("empMobile");
      final int _cursorIndexOfEmpXnMobile = _cursor.getColumnIndexOrThrow("empXnMobile");
      final int _cursorIndexOfUserMobile = _cursor.getColumnIndexOrThrow("userMobile");
      final int _cursorIndexOfUserXnMobile = _cursor.getColumnIndexOrThrow("userXnMobile");
      final int _cursorIndexOfPickupName = _cursor.getColumnIndexOrThrow("pickupName");
      final int _cursorIndexOfPickupMobile = _cursor.getColumnIndexOrThrow("pickupMobile");
      final int _cursorIndexOfDeliveryName = _cursor.getColumnIndexOrThrow("deliveryName");
      final int _cursorIndexOfDeliveryMobile = _cursor.getColumnIndexOrThrow("deliveryMobile");
      final int _cursorIndexOfDataSource = _cursor.getColumnIndexOrThrow("dataSource");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final int _cursorIndexOfSysCode = _cursor.getColumnIndexOrThrow("sysCode");
      final int _cursorIndexOfUnlock = _cursor.getColumnIndexOrThrow("unlock");
      final int _cursorIndexOfDeliveryMobileAES = _cursor.getColumnIndexOrThrow("deliveryMobileAES");
      final RecordReportBean _result;
      // Same first-row rule as the other single lookups; no ORDER BY decides which of several rows
      // with equal start times is chosen.
      if(_cursor.moveToFirst()) {
        _result = new RecordReportBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.callType = _cursor.getString(_cursorIndexOfCallType);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _result.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _result.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _result.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _result.empId = _cursor.getString(_cursorIndexOfEmpId);
        _result.isUpload = _cursor.getString(_cursorIndexOfIsUpload);
        _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        if (_cursor.isNull(_cursorIndexOfAudioType)) {
          _result.audioType = null;
        } else {
          _result.audioType = _cursor.getInt(_cursorIndexOfAudioType);
        }
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.empMobile = _cursor.getString(_cursorIndexOfEmpMobile);
        _result.empXnMobile = _cursor.getString(_cursorIndexOfEmpXnMobile);
        _result.userMobile = _cursor.getString(_cursorIndexOfUserMobile);
        _result.userXnMobile = _cursor.getString(_cursorIndexOfUserXnMobile);
        _result.pickupName = _cursor.getString(_cursorIndexOfPickupName);
        _result.pickupMobile = _cursor.getString(_cursorIndexOfPickupMobile);
        _result.deliveryName = _cursor.getString(_cursorIndexOfDeliveryName);
        _result.deliveryMobile = _cursor.getString(_cursorIndexOfDeliveryMobile);
        _result.dataSource = _cursor.getString(_cursorIndexOfDataSource);
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _result.callToType = null;
        } else {
          _result.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _result.sysCode = _cursor.getString(_cursorIndexOfSysCode);
        _result.unlock = _cursor.getString(_cursorIndexOfUnlock);
        _result.deliveryMobileAES = _cursor.getString(_cursorIndexOfDeliveryMobileAES);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed and query returned to the pool on both the found and the null path, and when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
