/*
 * Stores and reads offline recording upload entries in the SQLite table record_upload_bean through
 * Room, mapping each row to a RecordOfflineUploadBean with eleven columns. Each write method
 * (insert, update, delete, delete by file path) runs inside a transaction on the shared
 * RoomDatabase. It commits only when its statement returns without throwing, and ends the
 * transaction in a finally block either way. The two read methods run a plain query without a
 * transaction and copy cursor columns into new beans. The constructor builds the statement
 * adapters once, and every call on the instance reuses them. The insert SQL, the update SQL and
 * both row mappers list the same columns, so a column change must be made in all of them.
 */
package com.elmelix.basestore.recordinfo.dao;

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

public final class RecordOfflineUploadDao_Impl implements RecordOfflineUploadDao {
  /**
   * Shared by every adapter, and used directly to open transactions and run the read queries.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfRecordOfflineUploadBean;

  private final EntityDeletionOrUpdateAdapter deletionAdapterOfRecordOfflineUploadBean;

  private final EntityDeletionOrUpdateAdapter updateAdapterOfRecordOfflineUploadBean;

  private final SharedSQLiteStatement preparedStmtOfDeleteByFilePath;

  public RecordOfflineUploadDao_Impl(RoomDatabase db) {
    this.db = db;
    // The id goes through nullif(?, 0), so a bean whose id is 0 binds NULL and the database
    // assigns the key. A nonzero id is stored as given. OR ABORT makes a constraint conflict fail
    // this statement.
    this.insertionAdapterOfRecordOfflineUploadBean = new EntityInsertionAdapter<RecordOfflineUploadBean>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `record_upload_bean`(`id`,`name`,`phoneNum`,`isUpload`,`filePath`,`startRecordTime`,`endRecordTime`,`type`,`orderNo`,`waybillNo`,`empId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordOfflineUploadBean value) {
        // Bind positions are 1-based and follow the column order in createQuery: id is 1, name is
        // 2, and so on up to empId at 11.
        stmt.bindLong(1, value.id);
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
        final int _tmp;
        // The boolean is stored as 1 or 0, and the readers below turn any nonzero value back into
        // true.
        _tmp = value.isUpload ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.filePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filePath);
        }
        // The two record times are primitive longs, so unlike the string fields they are never
        // bound as NULL.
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
    // The delete matches on id alone, so the bean's other fields have no effect on which row is
    // removed.
    this.deletionAdapterOfRecordOfflineUploadBean = new EntityDeletionOrUpdateAdapter<RecordOfflineUploadBean>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `record_upload_bean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordOfflineUploadBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The update rewrites every column, id included, and position 12 repeats the id as the WHERE
    // key. The bean must therefore carry its stored id; an id that matches no row updates nothing.
    this.updateAdapterOfRecordOfflineUploadBean = new EntityDeletionOrUpdateAdapter<RecordOfflineUploadBean>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `record_upload_bean` SET `id` = ?,`name` = ?,`phoneNum` = ?,`isUpload` = ?,`filePath` = ?,`startRecordTime` = ?,`endRecordTime` = ?,`type` = ?,`orderNo` = ?,`waybillNo` = ?,`empId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordOfflineUploadBean value) {
        stmt.bindLong(1, value.id);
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
        final int _tmp;
        _tmp = value.isUpload ? 1 : 0;
        stmt.bindLong(4, _tmp);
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
        stmt.bindLong(12, value.id);
      }
    };
    // The statement is compiled once and lent out per call through acquire and release, so
    // concurrent callers do not share a half-bound statement.
    this.preparedStmtOfDeleteByFilePath = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "delete from record_upload_bean where filePath = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(RecordOfflineUploadBean item) {
    // insertAndReturnId yields the new row's id. If it throws, setTransactionSuccessful is
    // skipped, and endTransaction in the finally block rolls the insert back.
    db.beginTransaction();
    try {
      Long _result = insertionAdapterOfRecordOfflineUploadBean.insertAndReturnId(item);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<RecordOfflineUploadBean> items) {
    db.beginTransaction();
    try {
      // All items go in under one transaction, and the returned ids follow the list order. A
      // failure on any item rolls back the whole batch.
      Long[] _result = insertionAdapterOfRecordOfflineUploadBean.insertAndReturnIdsArrayBox(items);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteItem(RecordOfflineUploadBean item) {
    int _total = 0;
    db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is 0 when no row has the bean's id.
      _total += deletionAdapterOfRecordOfflineUploadBean.handle(item);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateItem(RecordOfflineUploadBean item) {
    int _total = 0;
    db.beginTransaction();
    try {
      _total += updateAdapterOfRecordOfflineUploadBean.handle(item);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<RecordOfflineUploadBean> items) {
    int _total = 0;
    db.beginTransaction();
    try {
      // handleMultiple runs the update once per item and adds up the affected-row counts. For
      // example, three beans of which one has no matching row give 2.
      _total += updateAdapterOfRecordOfflineUploadBean.handleMultiple(items);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByFilePath(String filePath) {
    // The statement is acquired before the transaction starts. It is released after endTransaction
    // in the finally block, so it returns to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteByFilePath.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null path binds NULL, and because "filePath = NULL" is never true in SQL, a null
      // argument deletes nothing.
      if (filePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, filePath);
      }
      // Every row with this path is removed, not just the first one; the affected count is
      // discarded.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteByFilePath.release(_stmt);
    }
  }

  @Override
  public List<RecordOfflineUploadBean> queryAll() {
    final String _sql = "select * from record_upload_bean";
    // The query takes no arguments, hence the count of 0. It is released together with the cursor
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // table lacks a column, so a schema that drifts from these names fails here.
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
      // The list is presized from the row count, so an empty table gives an empty list rather than
      // null.
      final List<RecordOfflineUploadBean> _result = new ArrayList<RecordOfflineUploadBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordOfflineUploadBean _item;
        _item = new RecordOfflineUploadBean();
        // The id is read with getInt, while the bind step writes it with bindLong.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // getString returns null for a NULL column, so nullable string fields round-trip as null.
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.phoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _item.isUpload = _tmp != 0;
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _item.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _item.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordOfflineUploadBean queryByFilepath(String filePath) {
    final String _sql = "select * from record_upload_bean where filePath = ?";
    // Unlike queryAll, this lookup reserves one argument slot for the file path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null path the WHERE clause matches no row, so the method returns null.
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    final Cursor _cursor = db.query(_statement);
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
      // Only the first row is read. If several rows share the path, which one comes first is not
      // fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new RecordOfflineUploadBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.phoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _result.isUpload = _tmp != 0;
        _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.startRecordTime = _cursor.getLong(_cursorIndexOfStartRecordTime);
        _result.endRecordTime = _cursor.getLong(_cursorIndexOfEndRecordTime);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.orderNo = _cursor.getString(_cursorIndexOfOrderNo);
        _result.waybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _result.empId = _cursor.getString(_cursorIndexOfEmpId);
      } else {
        // Callers must handle null, which is returned both when no row matches and when the path
        // is null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both steps run even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
