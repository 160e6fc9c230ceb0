/*
 * Reads the minimum-declared rows for one country code from the minDeclaredList table, while its
 * insert, delete and update methods act on the waybill_rule table through WaybillRuleBean. The
 * constructor builds the three statement adapters once, and every write method reuses one of them.
 * Each write runs inside a transaction on the shared RoomDatabase and is committed only if no
 * exception occurs, because endTransaction in a finally block rolls back any transaction that was
 * not marked successful. The read binds the country code to a pooled query, maps each row into a
 * new MinDeclaredList, and always closes the cursor and releases the query.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.MinDeclaredList;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MinDeclaredListDao_Impl implements MinDeclaredListDao {
  /**
   * The same database instance backs every transaction and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Shared by the single insert and the list insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWaybillRuleBean;

  /**
   * Its WHERE clause uses only nsCode, so the other bean fields are ignored on delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWaybillRuleBean;

  /**
   * Replaces the five columns of the rows whose nsCode matches the bean's nsCode.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWaybillRuleBean;

  public MinDeclaredListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaybillRuleBean = new EntityInsertionAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        // If a constraint fails, for example on a duplicate key, OR ABORT makes the insert throw
        // rather than overwrite the row.
        return "INSERT OR ABORT INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        // The five fields are bound to placeholders 1 to 5 in SQL column order, and nulls become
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
        // A null nsCode binds NULL, which = never matches, so the call removes 0 rows.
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
        // The key in the WHERE clause is the bean's own nsCode, so this statement updates the
        // other columns but leaves the key as it was.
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
        // The sixth placeholder reuses nsCode to find the row being updated.
        if (value.nsCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nsCode);
        }
      }
    };
  }

  /**
   * Returns the new row's SQLite row id, and the transaction commits only when the insert
   * succeeds.
   */
  @Override
  public Long insertItem(final WaybillRuleBean como) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWaybillRuleBean.insertAndReturnId(como);
      // Skipping this call would let endTransaction roll the insert back.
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
      // The ids come back in list order, and one failing bean aborts the transaction, so none of
      // the list is kept.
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
      // Returns the number of deleted rows, so 0 means that no row had that nsCode.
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
      // Returns the count of rows whose nsCode matched, or 0.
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
      // The per-bean update counts are added up, so updating four beans where only one key exists
      // returns 1.
      _total +=__updateAdapterOfWaybillRuleBean.handleMultiple(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MinDeclaredList> getMinDeclaredList(final String countryCode) {
    final String _sql = "select * from minDeclaredList where countryCode = ?";
    // Taken from a pool and handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and because = NULL matches no row, the result is empty.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The indexes are resolved by name before the loop, and an absent column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExpressType = _cursor.getColumnIndexOrThrow("expressType");
      final int _cursorIndexOfMinDeclaredCurrency = _cursor.getColumnIndexOrThrow("minDeclaredCurrency");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      // A query with no matches returns an empty list rather than null.
      final List<MinDeclaredList> _result = new ArrayList<MinDeclaredList>(_cursor.getCount());
      // The rows keep the cursor's order, because the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final MinDeclaredList _item;
        _item = new MinDeclaredList();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.expressType = _cursor.getInt(_cursorIndexOfExpressType);
        _item.minDeclaredCurrency = _cursor.getString(_cursorIndexOfMinDeclaredCurrency);
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor and the pooled statement are not leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
