/*
 * Reads the maximum-declared rows for one country code from the maxDeclaredList table, and writes
 * WaybillRuleBean rows to the waybill_rule table through three Room statement adapters that the
 * constructor builds once. Each write method begins a transaction on the shared RoomDatabase and
 * runs one adapter. It then marks the transaction successful and ends it in a finally block, so an
 * exception leaves nothing committed. The read method binds its argument to a pooled query, copies
 * every cursor row into a new MaxDeclaredList, and closes the cursor and releases the query even
 * if a step fails.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.MaxDeclaredList;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MaxDeclaredListDao_Impl implements MaxDeclaredListDao {
  /**
   * Every adapter and method here runs its statements through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and its binding, and is reused by insertItem and insertItems.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWaybillRuleBean;

  /**
   * Deletes by nsCode alone, so only the key field of the passed bean matters.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWaybillRuleBean;

  /**
   * Rewrites all five columns of the rows whose nsCode equals the bean's own nsCode.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWaybillRuleBean;

  public MaxDeclaredListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaybillRuleBean = new EntityInsertionAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint clash such as a duplicate key makes the statement throw
        // instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        // Placeholders are 1-based and follow the column order in the SQL, and a null field binds
        // SQL NULL.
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
        // A bean with a null nsCode binds NULL, and because = NULL is never true in SQL, nothing
        // is deleted.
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
        // The sixth placeholder is the WHERE key, so a bean with nsCode "A" writes "A" back into
        // the row keyed "A" and cannot change a row's key.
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
  }

  /**
   * Returns the SQLite row id of the new row, and commits only if the insert finishes without an
   * exception.
   */
  @Override
  public Long insertItem(final WaybillRuleBean como) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWaybillRuleBean.insertAndReturnId(como);
      // Without this mark, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(final List<WaybillRuleBean> comos) {
    __db.beginTransaction();
    try {
      // Each bean's id goes to the same index of the array, and the whole list commits or none of
      // it does.
      Long[] _result = __insertionAdapterOfWaybillRuleBean.insertAndReturnIdsArrayBox(comos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final WaybillRuleBean data) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, so 0 means that no row had that nsCode.
      _total +=__deletionAdapterOfWaybillRuleBean.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final WaybillRuleBean data) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows whose nsCode matched, or 0 if none did.
      _total +=__updateAdapterOfWaybillRuleBean.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<WaybillRuleBean> datas) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs one update per bean and sums the counts, so three beans of which two
      // match existing keys give 2.
      _total +=__updateAdapterOfWaybillRuleBean.handleMultiple(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MaxDeclaredList> getMaxDeclaredList(final String countryCode) {
    final String _sql = "select * from maxDeclaredList where countryCode = ?";
    // The query object comes from a shared pool, and release in the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, which = never matches, so the list comes back empty.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once by name, and a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMaxDeclaredCurrency = _cursor.getColumnIndexOrThrow("maxDeclaredCurrency");
      final int _cursorIndexOfMaxDeclaredPayType = _cursor.getColumnIndexOrThrow("maxDeclaredPayType");
      final int _cursorIndexOfMaxDeclaredPrice = _cursor.getColumnIndexOrThrow("maxDeclaredPrice");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      // The list is presized to the row count, so no match gives an empty list rather than null.
      final List<MaxDeclaredList> _result = new ArrayList<MaxDeclaredList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MaxDeclaredList _item;
        _item = new MaxDeclaredList();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.maxDeclaredCurrency = _cursor.getString(_cursorIndexOfMaxDeclaredCurrency);
        _item.maxDeclaredPayType = _cursor.getString(_cursorIndexOfMaxDeclaredPayType);
        _item.maxDeclaredPrice = _cursor.getDouble(_cursorIndexOfMaxDeclaredPrice);
        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to its pool even when a getter throws.
      _cursor.close();
      _statement.release();
    }
  }
}
