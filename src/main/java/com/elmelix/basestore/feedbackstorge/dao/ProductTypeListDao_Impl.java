/*
 * Reads the product-type rows for one code from the productTypeList table, and its write methods
 * insert, delete and update WaybillRuleBean rows in waybill_rule. The constructor builds the three
 * statement adapters once, and the write methods reuse them. Each write wraps one adapter call in
 * a transaction on the shared RoomDatabase, and an exception leaves it uncommitted because the
 * finally block ends the transaction without the success mark. The read binds its argument as the
 * countryCode filter, builds one ProductTypeList per cursor row, and always closes the cursor and
 * returns the statement to its pool.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.ProductTypeList;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ProductTypeListDao_Impl implements ProductTypeListDao {
  /**
   * All transactions and queries in this class share this database.
   */
  private final RoomDatabase __db;

  /**
   * One insert statement shared by insertItem and insertItems.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWaybillRuleBean;

  /**
   * The delete matches on nsCode only, so the other fields of the bean play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWaybillRuleBean;

  /**
   * Overwrites every column of the rows that match the bean's nsCode.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWaybillRuleBean;

  public ProductTypeListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaybillRuleBean = new EntityInsertionAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        // On a constraint failure such as a duplicate key, OR ABORT makes the call throw instead
        // of replacing or ignoring the row.
        return "INSERT OR ABORT INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        // The placeholders run from 1 to 5 in the column order of the SQL, and a null field is
        // bound as SQL NULL.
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
        // A bean whose nsCode is null deletes nothing, because = NULL is never true.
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
        // The row is located by the bean's own nsCode, which is also written back, so a row's key
        // cannot be changed this way.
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
        // nsCode fills both the first placeholder and the WHERE key.
        if (value.nsCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nsCode);
        }
      }
    };
  }

  /**
   * Returns the SQLite row id of the inserted row, or throws and commits nothing.
   */
  @Override
  public Long insertItem(final WaybillRuleBean como) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWaybillRuleBean.insertAndReturnId(como);
      // Without this call, endTransaction would roll the insert back.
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
      // One id per bean is returned in list order, all under one transaction, so a failure
      // part-way keeps none of the inserts.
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
      // The result is the number of rows deleted, which is 0 when no nsCode matched.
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
      // Returns how many rows had the bean's nsCode, or 0.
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
      // The counts are summed across beans, so two beans that both match give 2.
      _total +=__updateAdapterOfWaybillRuleBean.handleMultiple(datas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductTypeList> getProductTypeList(final String routeInfo) {
    final String _sql = "select * from productTypeList where countryCode = ?";
    // The statement is pooled and released back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // routeInfo is bound as the countryCode value, and a null argument yields an empty list.
    if (routeInfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeInfo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The indexes are found by name once, and a column that is absent throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExpressType = _cursor.getColumnIndexOrThrow("expressType");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("productCode");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      // If nothing matches, this empty list is returned, never null.
      final List<ProductTypeList> _result = new ArrayList<ProductTypeList>(_cursor.getCount());
      // The output keeps the cursor's row order, and no ORDER BY is applied.
      while(_cursor.moveToNext()) {
        final ProductTypeList _item;
        _item = new ProductTypeList();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.expressType = _cursor.getInt(_cursorIndexOfExpressType);
        _item.productCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup happens even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
