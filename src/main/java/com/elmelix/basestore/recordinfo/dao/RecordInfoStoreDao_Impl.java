/*
 * Implements the record_info_bean DAO on Room, holding one statement adapter per kind of write and
 * running every write inside its own transaction on the shared RoomDatabase. insertItem and
 * insertItems use the INSERT OR ABORT adapter, while Insert and InsertList use the INSERT OR
 * REPLACE one, so only the latter overwrite a conflicting row. Deletes and updates match rows by
 * id alone. The two reads bind a RoomSQLiteQuery, walk the cursor into new RecordInfoDbBean
 * objects, and always close the cursor and release the query in a finally block.
 */
package com.elmelix.basestore.recordinfo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.RecordInfoDbBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordInfoStoreDao_Impl implements RecordInfoStoreDao {
  // Database that every adapter and query runs against; its beginTransaction and endTransaction
  // calls bracket each write.
  private final RoomDatabase __db;

  // Abort-on-conflict insert adapter behind insertItem and insertItems. A conflicting row makes
  // the insert throw, which rolls back the surrounding transaction.
  private final EntityInsertionAdapter __insertionAdapterOfRecordInfoDbBean;

  // Replace-on-conflict insert adapter behind Insert and InsertList. A row that conflicts, for
  // example on the same id, is deleted before the new one is written.
  private final EntityInsertionAdapter __insertionAdapterOfRecordInfoDbBean_1;

  // Deletes by id only; the bean's other fields play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecordInfoDbBean;

  // Overwrites every column of the row whose id equals the bean's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecordInfoDbBean;

  // Reusable statement for deleteAll; every acquire must be paired with a release so the statement
  // can be shared again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecordInfoStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordInfoDbBean = new EntityInsertionAdapter<RecordInfoDbBean>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so 0 means no id yet, while any other id, such as 7, is
        // written as given.
        return "INSERT OR ABORT INTO `record_info_bean`(`id`,`name`,`phoneNum`,`relate`,`empId`,`callToType`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfoDbBean value) {
        // Placeholders are 1-based and follow the column order of the query. Unset strings and an
        // unset callToType are bound as NULL rather than as empty text or zero.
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
        if (value.relate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.relate);
        }
        if (value.empId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.empId);
        }
        if (value.callToType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.callToType);
        }
      }
    };
    this.__insertionAdapterOfRecordInfoDbBean_1 = new EntityInsertionAdapter<RecordInfoDbBean>(__db) {
      @Override
      public String createQuery() {
        // Same columns and id handling as the abort adapter; only the conflict clause differs.
        // With id 7 already stored, inserting a bean with id 7 replaces that row.
        return "INSERT OR REPLACE INTO `record_info_bean`(`id`,`name`,`phoneNum`,`relate`,`empId`,`callToType`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfoDbBean value) {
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
        if (value.relate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.relate);
        }
        if (value.empId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.empId);
        }
        if (value.callToType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.callToType);
        }
      }
    };
    this.__deletionAdapterOfRecordInfoDbBean = new EntityDeletionOrUpdateAdapter<RecordInfoDbBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `record_info_bean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfoDbBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfRecordInfoDbBean = new EntityDeletionOrUpdateAdapter<RecordInfoDbBean>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice with the same value, at 1 for SET and at 7 for WHERE, so the key
        // itself never changes. An id with no row updates nothing.
        return "UPDATE OR ABORT `record_info_bean` SET `id` = ?,`name` = ?,`phoneNum` = ?,`relate` = ?,`empId` = ?,`callToType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfoDbBean value) {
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
        if (value.relate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.relate);
        }
        if (value.empId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.empId);
        }
        if (value.callToType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.callToType);
        }
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from record_info_bean";
        return _query;
      }
    };
  }

  // Returns the new row id. The transaction commits only if setTransactionSuccessful runs, so a
  // conflict exception leaves nothing written.
  @Override
  public Long insertItem(RecordInfoDbBean item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecordInfoDbBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction and returns the ids in list order. If one item
  // conflicts, the exception also rolls back the earlier inserts of the batch.
  @Override
  public Long[] insertItems(List<RecordInfoDbBean> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfRecordInfoDbBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertItem, but a conflicting row is replaced instead of raising.
  @Override
  public Long Insert(RecordInfoDbBean recordInfo) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecordInfoDbBean_1.insertAndReturnId(recordInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Replacing batch insert in one transaction; each element's row id sits at the same index of the
  // returned array.
  @Override
  public Long[] InsertList(List<RecordInfoDbBean> recordInfo) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfRecordInfoDbBean_1.insertAndReturnIdsArrayBox(recordInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted, which is 0 when no row has the bean's id.
  @Override
  public int deleteItem(RecordInfoDbBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfRecordInfoDbBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the UPDATE changed; 0 means no row had the bean's id.
  @Override
  public int updateItem(RecordInfoDbBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRecordInfoDbBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each item within a single transaction and returns the summed change count. For
  // example, two beans with stored ids and one with an unknown id give 2.
  @Override
  public int updateItems(List<RecordInfoDbBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRecordInfoDbBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released in finally after
  // endTransaction, so it is returned even when the delete throws.
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RecordInfoDbBean> queryAll() {
    final String _sql = "select * from record_info_bean";
    // Takes zero bind arguments; the pooled query object is released in finally once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phoneNum");
      final int _cursorIndexOfRelate = _cursor.getColumnIndexOrThrow("relate");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      // The cursor's count presizes the list; an empty table yields an empty list, never null.
      final List<RecordInfoDbBean> _result = new ArrayList<RecordInfoDbBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordInfoDbBean _item;
        _item = new RecordInfoDbBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.phoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        _item.relate = _cursor.getString(_cursorIndexOfRelate);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        // callToType is a nullable Integer, so a NULL column stays null instead of becoming
        // whatever getInt returns.
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _item.callToType = null;
        } else {
          _item.callToType = _cursor.getInt(_cursorIndexOfCallToType);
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
  public List<RecordInfoDbBean> queryPhoneNum(String phoneNum, String empId) {
    // For example, matching ids 3, 9 and 5 come back as 9, 5, 3.
    final String _sql = "select * from record_info_bean where phoneNum = ? and empId = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null phoneNum or empId is bound as NULL and so matches nothing; the result is an empty
    // list, not the rows whose column is NULL.
    if (phoneNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNum);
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phoneNum");
      final int _cursorIndexOfRelate = _cursor.getColumnIndexOrThrow("relate");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfCallToType = _cursor.getColumnIndexOrThrow("callToType");
      final List<RecordInfoDbBean> _result = new ArrayList<RecordInfoDbBean>(_cursor.getCount());
      // Row mapping matches queryAll field for field, including the null handling of callToType.
      while(_cursor.moveToNext()) {
        final RecordInfoDbBean _item;
        _item = new RecordInfoDbBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.phoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        _item.relate = _cursor.getString(_cursorIndexOfRelate);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        if (_cursor.isNull(_cursorIndexOfCallToType)) {
          _item.callToType = null;
        } else {
          _item.callToType = _cursor.getInt(_cursorIndexOfCallToType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
