/*
 * Maps RecordOfflineUploadBean objects to rows of record_upload_bean and back, for one
 * RoomDatabase. The constructor builds four reusable statement helpers: an insert adapter, a
 * delete-by-id adapter, an update-by-id adapter and a shared delete-by-filePath statement. Each
 * write method wraps its helper in a transaction that commits only once setTransactionSuccessful
 * is reached, so an exception rolls the change back. The two reads bind their one argument to a
 * pooled query, copy the eleven columns of each cursor row into a fresh bean, and close the cursor
 * and release the query in finally.
 */
package com.elmelix.basestore.offlinerecordinfo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.RecordOfflineUploadBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineRecordInfoUploadDao_Impl implements OfflineRecordInfoUploadDao {
  // Database that every adapter and query runs against, and whose transaction calls bracket each
  // write.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for a bean; insertItem and insertItems both reuse it.
  private final EntityInsertionAdapter __insertionAdapterOfRecordOfflineUploadBean;

  // Deletes a row matched only by its id, so the other fields of the passed bean are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecordOfflineUploadBean;

  // Rewrites all eleven columns of the row whose id matches the bean's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecordOfflineUploadBean;

  // Reusable statement for deleteByFilePath; it is acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFilePath;

  public OfflineRecordInfoUploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordOfflineUploadBean = new EntityInsertionAdapter<RecordOfflineUploadBean>(__db) {
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which SQLite replaces with a new rowid for an INTEGER
        // PRIMARY KEY column; OR ABORT makes a constraint clash throw instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `record_upload_bean`(`id`,`name`,`phoneNum`,`isUpload`,`filePath`,`startRecordTime`,`endRecordTime`,`type`,`orderNo`,`waybillNo`,`empId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, RecordOfflineUploadBean value) {
        // Bind positions 1 to 11 must follow the column order in the query text, so adding a
        // column means changing both.
        stmt.bindLong(1, (long) value.id);
        // Each nullable string column stores NULL when its field is null.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.phoneNum == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNum);
        }
        // The boolean is stored as 1 or 0, and the queries below read any non-zero value back as
        // true.
        stmt.bindLong(4, value.isUpload ? 1L : 0L);
        if (value.filePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filePath);
        }
        // The two times are primitive longs, so they are always bound as numbers and never as
        // NULL.
        stmt.bindLong(6, value.startRecordTime);
        stmt.bindLong(7, value.endRecordTime);
        if (value.type == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.type);
        }
        if (value.orderNo == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.orderNo);
        }
        if (value.waybillNo == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.waybillNo);
        }
        if (value.empId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.empId);
        }
      }
    };
    this.__deletionAdapterOfRecordOfflineUploadBean = new EntityDeletionOrUpdateAdapter<RecordOfflineUploadBean>(__db) {
      public String createQuery() {
        // Matches by id alone; a bean whose id has no row deletes nothing, and handle then returns
        // 0.
        return "DELETE FROM `record_upload_bean` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, RecordOfflineUploadBean value) {
        stmt.bindLong(1, (long) value.id);
      }
    };
    this.__updateAdapterOfRecordOfflineUploadBean = new EntityDeletionOrUpdateAdapter<RecordOfflineUploadBean>(__db) {
      public String createQuery() {
        // SET id and WHERE id both receive the bean's id, so this cannot move a row to a new key;
        // OR ABORT makes a constraint clash throw.
        return "UPDATE OR ABORT `record_upload_bean` SET `id` = ?,`name` = ?,`phoneNum` = ?,`isUpload` = ?,`filePath` = ?,`startRecordTime` = ?,`endRecordTime` = ?,`type` = ?,`orderNo` = ?,`waybillNo` = ?,`empId` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, RecordOfflineUploadBean value) {
        stmt.bindLong(1, (long) value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.phoneNum == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNum);
        }
        stmt.bindLong(4, value.isUpload ? 1L : 0L);
        if (value.filePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filePath);
        }
        stmt.bindLong(6, value.startRecordTime);
        stmt.bindLong(7, value.endRecordTime);
        if (value.type == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.type);
        }
        if (value.orderNo == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.orderNo);
        }
        if (value.waybillNo == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.waybillNo);
        }
        if (value.empId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.empId);
        }
        // Position 12 fills the WHERE clause and picks the row to change.
        stmt.bindLong(12, (long) value.id);
      }
    };
    // The file path is the statement's only argument and is bound on each call in
    // deleteByFilePath.
    this.__preparedStmtOfDeleteByFilePath = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        return "delete from record_upload_bean where filePath = ?";
      }
    };
  }

  // Returns the new row's id as a Long, for example 7 when SQLite assigns rowid 7; a failing
  // insert throws, and endTransaction rolls it back.
  public Long insertItem(RecordOfflineUploadBean item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecordOfflineUploadBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so if any item fails none of them stay; the array
  // holds each item's row id in list order.
  public Long[] insertItems(List<RecordOfflineUploadBean> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfRecordOfflineUploadBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were removed, which is 0 when no row has the bean's id.
  public int deleteItem(RecordOfflineUploadBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfRecordOfflineUploadBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the id matched; 0 means nothing changed, and no error is raised.
  public int updateItem(RecordOfflineUploadBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRecordOfflineUploadBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update once per item inside one transaction and adds up the counts: for three beans
  // of which two exist, the result is 2. An exception on any item rolls all of them back.
  public int updateItems(List<RecordOfflineUploadBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRecordOfflineUploadBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteByFilePath(String filePath) {
    // The shared statement is taken before the transaction and handed back in finally after
    // endTransaction, so it is returned even when the delete throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFilePath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null path binds NULL, and because filePath = NULL is never true in SQL, nothing is
      // deleted.
      if (filePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filePath);
      }
      // The affected-row count is dropped because the interface method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFilePath.release(_stmt);
    }
  }

  // Returns an empty list, not null, when the employee has no rows or when empId is null.
  public List<RecordOfflineUploadBean> queryAll(String empId) {
    final String _sql = "select * from record_upload_bean where empId = ?";
    // Takes a pooled query with room for one argument; it is released in finally, after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phoneNum");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      // Capacity is set from the row count, so the list does not need to grow.
      final List<RecordOfflineUploadBean> _result = new ArrayList<RecordOfflineUploadBean>(_cursor.getCount());
      // Each row becomes a new bean, and every field is copied, including nulls for empty string
      // columns.
      while(_cursor.moveToNext()) {
        final RecordOfflineUploadBean _item;
        _item = new RecordOfflineUploadBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpPhoneNum;
        _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        _item.phoneNum = _tmpPhoneNum;
        final boolean _tmpIsUpload;
        final int _tmp;
        // Reads the 1 or 0 written by the adapters and maps any non-zero value to true.
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.isUpload = _tmpIsUpload;
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.filePath = _tmpFilePath;
        final long _tmpStartRecordTime;
        _tmpStartRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _item.startRecordTime = _tmpStartRecordTime;
        final long _tmpEndRecordTime;
        _tmpEndRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _item.endRecordTime = _tmpEndRecordTime;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpOrderNo;
        _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.orderNo = _tmpOrderNo;
        final String _tmpWaybillNo;
        _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _item.waybillNo = _tmpWaybillNo;
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.empId = _tmpEmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null when no row has this path, which includes the case where filePath is null.
  public RecordOfflineUploadBean queryByFilepath(String filePath) {
    final String _sql = "select * from record_upload_bean where filePath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phoneNum");
      final int _cursorIndexOfIsUpload = _cursor.getColumnIndexOrThrow("isUpload");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfStartRecordTime = _cursor.getColumnIndexOrThrow("startRecordTime");
      final int _cursorIndexOfEndRecordTime = _cursor.getColumnIndexOrThrow("endRecordTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfOrderNo = _cursor.getColumnIndexOrThrow("orderNo");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final RecordOfflineUploadBean _result;
      // Only the first row is read: if several rows share a path the rest are ignored, and the
      // query has no ORDER BY to fix which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new RecordOfflineUploadBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.name = _tmpName;
        final String _tmpPhoneNum;
        _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        _result.phoneNum = _tmpPhoneNum;
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _result.isUpload = _tmpIsUpload;
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.filePath = _tmpFilePath;
        final long _tmpStartRecordTime;
        _tmpStartRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _result.startRecordTime = _tmpStartRecordTime;
        final long _tmpEndRecordTime;
        _tmpEndRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _result.endRecordTime = _tmpEndRecordTime;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.type = _tmpType;
        final String _tmpOrderNo;
        _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _result.orderNo = _tmpOrderNo;
        final String _tmpWaybillNo;
        _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _result.waybillNo = _tmpWaybillNo;
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _result.empId = _tmpEmpId;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
