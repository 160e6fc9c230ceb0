/*
 * Implements WaybillRuleDao with Room against the waybill_rule table, mapping its five text
 * columns (nsCode, nsTypeCode, modifyTm, checkCodeRule, extend) to WaybillRuleBean fields. The
 * constructor builds each reusable statement adapter once. Each write method then runs one adapter
 * inside its own transaction and commits only if the statement finished without throwing. Each
 * read method acquires a pooled RoomSQLiteQuery, copies cursor rows into new beans, and closes the
 * cursor and releases the query in finally. Bind positions follow the column lists in the SQL
 * strings, so a column change must touch both.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WaybillRuleDao_Impl implements WaybillRuleDao {
  // The one database every adapter, shared statement and query runs on; each write method pairs
  // beginTransaction with endTransaction on it.
  private final RoomDatabase __db;

  // Plain insert with OR ABORT: a constraint conflict fails the statement, and the enclosing
  // transaction is then rolled back.
  private final EntityInsertionAdapter __insertionAdapterOfWaybillRuleBean;

  // Same columns and binding as the first insertion adapter but with OR REPLACE, so a conflicting
  // row is removed and the new one written; only updateOrInsert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfWaybillRuleBean_1;

  // Matches rows by nsCode alone; the other fields of the bean passed in play no part in the
  // delete.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWaybillRuleBean;

  // Rewrites all five columns of the row matched by the bean's nsCode.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWaybillRuleBean;

  // Pooled statement for deleteAll; every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WaybillRuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaybillRuleBean = new EntityInsertionAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        if (value.nsCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nsCode);
        }
        if (value.nsTypeCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nsTypeCode);
        }
        if (value.modifyTm == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modifyTm);
        }
        if (value.checkCodeRule == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.checkCodeRule);
        }
        if (value.extend == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.extend);
        }
      }
    };
    this.__insertionAdapterOfWaybillRuleBean_1 = new EntityInsertionAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        if (value.nsCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nsCode);
        }
        if (value.nsTypeCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nsTypeCode);
        }
        if (value.modifyTm == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modifyTm);
        }
        if (value.checkCodeRule == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.checkCodeRule);
        }
        if (value.extend == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.extend);
        }
      }
    };
    this.__deletionAdapterOfWaybillRuleBean = new EntityDeletionOrUpdateAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        // In SQL, nsCode = NULL never matches, so deleting a bean whose nsCode is null removes
        // nothing and the delete reports 0.
        return "DELETE FROM `waybill_rule` WHERE `nsCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        if (value.nsCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nsCode);
        }
      }
    };
    this.__updateAdapterOfWaybillRuleBean = new EntityDeletionOrUpdateAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        // Position 6 binds the same nsCode used in the SET list, so the row is found by the value
        // it is written with. This cannot move a row to a new key, and a null nsCode matches no
        // row.
        return "UPDATE OR ABORT `waybill_rule` SET `nsCode` = ?,`nsTypeCode` = ?,`modifyTm` = ?,`checkCodeRule` = ?,`extend` = ? WHERE `nsCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        if (value.nsCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nsCode);
        }
        if (value.nsTypeCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nsTypeCode);
        }
        if (value.modifyTm == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modifyTm);
        }
        if (value.checkCodeRule == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.checkCodeRule);
        }
        if (value.extend == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.extend);
        }
        if (value.nsCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nsCode);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        return "DELETE FROM waybill_rule";
      }
    };
  }

  @Override
  public Long insertItem(WaybillRuleBean item) {
    __db.beginTransaction();
    try {
      // Returns the new row id, boxed from long to Long. If OR ABORT throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfWaybillRuleBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<WaybillRuleBean> items) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one aborting item leaves none of the
      // items stored. The ids come back in list order.
      Long[] _result = __insertionAdapterOfWaybillRuleBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] updateOrInsert(List<WaybillRuleBean> waybillRuleBeans) {
    __db.beginTransaction();
    try {
      // Replace semantics in one transaction; it returns a primitive long array of row ids rather
      // than boxed values.
      long[] _result = __insertionAdapterOfWaybillRuleBean_1.insertAndReturnIdsArray(waybillRuleBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(WaybillRuleBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE affected, which is 0 when no row has that
      // nsCode.
      _total +=__deletionAdapterOfWaybillRuleBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(WaybillRuleBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The result is the number of rows changed; 0 means no row held the bean's nsCode, and
      // nothing was inserted.
      _total +=__updateAdapterOfWaybillRuleBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<WaybillRuleBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update for each item and sums the affected rows; three beans with
      // one unmatched give 2.
      _total +=__updateAdapterOfWaybillRuleBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateBatch(List<WaybillRuleBean> waybillRuleBeans) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Same adapter and transaction handling as updateItems, so both methods behave identically.
      _total +=__updateAdapterOfWaybillRuleBean.handleMultiple(waybillRuleBeans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement returns to the pool even if the delete throws.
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
  public long queryWaybillRuleCount() {
    // SQLite's count() with no argument counts rows and always yields one row; the else branch
    // returning 0 is only a fallback.
    final String _sql = "select count() from waybill_rule";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to RoomSQLiteQuery's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WaybillRuleBean getWaybillRuleBeanByNsCode(String nsCode) {
    final String _sql = "select * from waybill_rule where nsCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which equals nothing, so a null nsCode always yields null.
    if (nsCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nsCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column the bean
      // expects.
      final int _cursorIndexOfNsCode = _cursor.getColumnIndexOrThrow("nsCode");
      final int _cursorIndexOfNsTypeCode = _cursor.getColumnIndexOrThrow("nsTypeCode");
      final int _cursorIndexOfModifyTm = _cursor.getColumnIndexOrThrow("modifyTm");
      final int _cursorIndexOfCheckCodeRule = _cursor.getColumnIndexOrThrow("checkCodeRule");
      final int _cursorIndexOfExtend = _cursor.getColumnIndexOrThrow("extend");
      final WaybillRuleBean _result;
      // Only the first row is read; with no match the method returns null, which callers must
      // handle.
      if(_cursor.moveToFirst()) {
        _result = new WaybillRuleBean();
        _result.nsCode = _cursor.getString(_cursorIndexOfNsCode);
        _result.nsTypeCode = _cursor.getString(_cursorIndexOfNsTypeCode);
        _result.modifyTm = _cursor.getString(_cursorIndexOfModifyTm);
        _result.checkCodeRule = _cursor.getString(_cursorIndexOfCheckCodeRule);
        _result.extend = _cursor.getString(_cursorIndexOfExtend);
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
  public WaybillRuleBean queryForFirstForModifyTm() {
    // Sorts ascending by modifyTm as text, so the first row holds the smallest string; "10" sorts
    // before "9", and SQLite puts NULL values first.
    final String _sql = "select * from waybill_rule order By modifyTm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNsCode = _cursor.getColumnIndexOrThrow("nsCode");
      final int _cursorIndexOfNsTypeCode = _cursor.getColumnIndexOrThrow("nsTypeCode");
      final int _cursorIndexOfModifyTm = _cursor.getColumnIndexOrThrow("modifyTm");
      final int _cursorIndexOfCheckCodeRule = _cursor.getColumnIndexOrThrow("checkCodeRule");
      final int _cursorIndexOfExtend = _cursor.getColumnIndexOrThrow("extend");
      final WaybillRuleBean _result;
      if(_cursor.moveToFirst()) {
        _result = new WaybillRuleBean();
        _result.nsCode = _cursor.getString(_cursorIndexOfNsCode);
        _result.nsTypeCode = _cursor.getString(_cursorIndexOfNsTypeCode);
        _result.modifyTm = _cursor.getString(_cursorIndexOfModifyTm);
        _result.checkCodeRule = _cursor.getString(_cursorIndexOfCheckCodeRule);
        _result.extend = _cursor.getString(_cursorIndexOfExtend);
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
  public List<WaybillRuleBean> queryForAll() {
    // No ORDER BY, so the row order is whatever SQLite returns; an empty table gives an empty
    // list, never null.
    final String _sql = "select * from waybill_rule";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNsCode = _cursor.getColumnIndexOrThrow("nsCode");
      final int _cursorIndexOfNsTypeCode = _cursor.getColumnIndexOrThrow("nsTypeCode");
      final int _cursorIndexOfModifyTm = _cursor.getColumnIndexOrThrow("modifyTm");
      final int _cursorIndexOfCheckCodeRule = _cursor.getColumnIndexOrThrow("checkCodeRule");
      final int _cursorIndexOfExtend = _cursor.getColumnIndexOrThrow("extend");
      // The list capacity is preset to the row count, so adding each row never grows it.
      final List<WaybillRuleBean> _result = new ArrayList<WaybillRuleBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final WaybillRuleBean _item;
        _item = new WaybillRuleBean();
        _item.nsCode = _cursor.getString(_cursorIndexOfNsCode);
        _item.nsTypeCode = _cursor.getString(_cursorIndexOfNsTypeCode);
        _item.modifyTm = _cursor.getString(_cursorIndexOfModifyTm);
        _item.checkCodeRule = _cursor.getString(_cursorIndexOfCheckCodeRule);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
