/*
 * Implements EmployerInfoDao on a RoomDatabase for the employer_info table. The constructor builds
 * four statement adapters: two inserts that differ only in conflict handling, a delete, and an
 * update, all keyed by the integer id. Each write method runs one adapter inside its own
 * transaction, so a thrown error rolls back the whole call. The two queries take a pooled
 * statement per call, copy every matching row into a new EmployerInfoBean, and free the cursor and
 * statement before returning.
 */
package com.elmelix.basestore.localstorge.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.EmployerInfoBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmployerInfoDao_Impl implements EmployerInfoDao {
  private final RoomDatabase __db;

  // Insert that aborts on a key conflict; insertItem and insertItems use it.
  private final EntityInsertionAdapter __insertionAdapterOfEmployerInfoBean;

  // Same insert, but with REPLACE on conflict; only InsertList uses it.
  private final EntityInsertionAdapter __insertionAdapterOfEmployerInfoBean_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEmployerInfoBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEmployerInfoBean;

  public EmployerInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployerInfoBean = new EntityInsertionAdapter<EmployerInfoBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a bean with the default id does not claim key 0,
        // while an id of 7 is inserted as 7. OR ABORT makes a clash with an existing id throw
        // instead of writing.
        return "INSERT OR ABORT INTO `employer_info`(`id`,`userName`,`fullName`,`deptCode`,`deptName`,`divisionCode`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployerInfoBean value) {
        // Indexes follow the column list in the SQL: 1 is id, 2 is userName, and so on through 6
        // for divisionCode. Null strings are bound as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.userName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userName);
        }
        if (value.fullName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fullName);
        }
        if (value.deptCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deptCode);
        }
        if (value.deptName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deptName);
        }
        if (value.divisionCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.divisionCode);
        }
      }
    };
    this.__insertionAdapterOfEmployerInfoBean_1 = new EntityInsertionAdapter<EmployerInfoBean>(__db) {
      @Override
      public String createQuery() {
        // On a clashing id, REPLACE deletes the old row and inserts this one. A list holding an
        // existing id 7 therefore overwrites row 7 instead of failing.
        return "INSERT OR REPLACE INTO `employer_info`(`id`,`userName`,`fullName`,`deptCode`,`deptName`,`divisionCode`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployerInfoBean value) {
        stmt.bindLong(1, value.id);
        if (value.userName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userName);
        }
        if (value.fullName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fullName);
        }
        if (value.deptCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deptCode);
        }
        if (value.deptName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deptName);
        }
        if (value.divisionCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.divisionCode);
        }
      }
    };
    this.__deletionAdapterOfEmployerInfoBean = new EntityDeletionOrUpdateAdapter<EmployerInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound; a bean whose id matches no row deletes nothing and reports 0.
        return "DELETE FROM `employer_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployerInfoBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfEmployerInfoBean = new EntityDeletionOrUpdateAdapter<EmployerInfoBean>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and in the WHERE clause. The row keeps its key,
        // and every other column is overwritten, NULLs included.
        return "UPDATE OR ABORT `employer_info` SET `id` = ?,`userName` = ?,`fullName` = ?,`deptCode` = ?,`deptName` = ?,`divisionCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployerInfoBean value) {
        stmt.bindLong(1, value.id);
        if (value.userName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userName);
        }
        if (value.fullName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fullName);
        }
        if (value.deptCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deptCode);
        }
        if (value.deptName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deptName);
        }
        if (value.divisionCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.divisionCode);
        }
        // The seventh placeholder selects the row; it takes the same id as placeholder 1.
        stmt.bindLong(7, value.id);
      }
    };
  }

  @Override
  public Long insertItem(EmployerInfoBean item) {
    // Begin, mark successful, then end in finally: if the insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the inserted row.
      long _result = __insertionAdapterOfEmployerInfoBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<EmployerInfoBean> items) {
    __db.beginTransaction();
    try {
      // Returns one id per item, in list order. A conflict on any item throws, and the rollback
      // undoes the items already inserted.
      Long[] _result = __insertionAdapterOfEmployerInfoBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] InsertList(List<EmployerInfoBean> employerInfoBeanList) {
    __db.beginTransaction();
    try {
      // Same batch shape as insertItems, but through the REPLACE adapter, so clashes overwrite
      // instead of aborting.
      Long[] _result = __insertionAdapterOfEmployerInfoBean_1.insertAndReturnIdsArrayBox(employerInfoBeanList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public  int deleteItem(EmployerInfoBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the count of rows removed, which is 0 when no row has this id.
      _total +=__deletionAdapterOfEmployerInfoBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public  int updateItem(EmployerInfoBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Count of rows changed; 0 when no row carries the bean's id, so a caller can tell a missing
      // row from an update.
      _total +=__updateAdapterOfEmployerInfoBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public  int updateItems(List<EmployerInfoBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean and sums the counts. Three beans, one of them
      // missing, return 2.
      _total +=__updateAdapterOfEmployerInfoBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EmployerInfoBean> queryEmployer(String depCode) {
    // A null depCode is bound as NULL, and deptCode = NULL matches no row in SQL. The result is
    // then an empty list, not the rows whose deptCode is null.
    final String _sql = "select * from employer_info where deptCode =?";
    // acquire takes a statement sized for one argument from Room's pool; release in the finally
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (depCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, depCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once; a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfDeptCode = _cursor.getColumnIndexOrThrow("deptCode");
      final int _cursorIndexOfDeptName = _cursor.getColumnIndexOrThrow("deptName");
      final int _cursorIndexOfDivisionCode = _cursor.getColumnIndexOrThrow("divisionCode");
      // Sized from the row count so the list does not grow while filling. An empty result gives an
      // empty list, never null.
      final List<EmployerInfoBean> _result = new ArrayList<EmployerInfoBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EmployerInfoBean _item;
        _item = new EmployerInfoBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.fullName = _cursor.getString(_cursorIndexOfFullName);
        _item.deptCode = _cursor.getString(_cursorIndexOfDeptCode);
        _item.deptName = _cursor.getString(_cursorIndexOfDeptName);
        _item.divisionCode = _cursor.getString(_cursorIndexOfDivisionCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on any exception, so neither the cursor nor the pooled statement is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EmployerInfoBean> queryEmployerCode(String depCode, String fullName) {
    // Both conditions must hold; a null for either argument binds NULL and yields no rows.
    final String _sql = "select * from employer_info where deptCode =? and fullName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (depCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, depCode);
    }
    _argIndex = 2;
    if (fullName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
      final int _cursorIndexOfDeptCode = _cursor.getColumnIndexOrThrow("deptCode");
      final int _cursorIndexOfDeptName = _cursor.getColumnIndexOrThrow("deptName");
      final int _cursorIndexOfDivisionCode = _cursor.getColumnIndexOrThrow("divisionCode");
      final List<EmployerInfoBean> _result = new ArrayList<EmployerInfoBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EmployerInfoBean _item;
        _item = new EmployerInfoBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.fullName = _cursor.getString(_cursorIndexOfFullName);
        _item.deptCode = _cursor.getString(_cursorIndexOfDeptCode);
        _item.deptName = _cursor.getString(_cursorIndexOfDeptName);
        _item.divisionCode = _cursor.getString(_cursorIndexOfDivisionCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
