/*
 * Implements SignPayPushDao for sign_pay_table, with rows keyed by the string pushId. The
 * constructor prepares insert, delete and update adapters plus one shared delete statement. Each
 * write opens a transaction, runs its statement, and commits only if nothing threw. The LiveData
 * query binds its arguments once and re-runs the select on the query executor whenever the
 * invalidation tracker reports a change to sign_pay_table, handing each new list to observers.
 */
package com.elmelix.basestore.localstorge.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.SignPayPushBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SignPayPushDao_Impl implements SignPayPushDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSignPayPushBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSignPayPushBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSignPayPushBean;

  // Compiled once and reused across calls to deleteMessageByEmpNumAndPushSystemMessageType; every
  // acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType;

  public SignPayPushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignPayPushBean = new EntityInsertionAdapter<SignPayPushBean>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here: pushId is a string key and is written as given. OR ABORT makes
        // a duplicate pushId throw.
        return "INSERT OR ABORT INTO `sign_pay_table`(`pushId`,`pushType`,`pushMessageType`,`title`,`description`,`empNum`,`createDate`,`showType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignPayPushBean value) {
        // A null field is bound as SQL NULL; indexes 1 to 8 follow the column list above.
        if (value.pushId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pushId);
        }
        if (value.pushType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushType);
        }
        if (value.pushMessageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushMessageType);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.empNum == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.empNum);
        }
        if (value.createDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.createDate);
        }
        if (value.showType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.showType);
        }
      }
    };
    this.__deletionAdapterOfSignPayPushBean = new EntityDeletionOrUpdateAdapter<SignPayPushBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sign_pay_table` WHERE `pushId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignPayPushBean value) {
        // A null pushId binds NULL, and pushId = NULL matches nothing, so deleteItem returns 0 for
        // such a bean.
        if (value.pushId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pushId);
        }
      }
    };
    this.__updateAdapterOfSignPayPushBean = new EntityDeletionOrUpdateAdapter<SignPayPushBean>(__db) {
      @Override
      public String createQuery() {
        // pushId is both the new value and the WHERE key. The row keeps its key while every other
        // column is overwritten, NULLs included.
        return "UPDATE OR ABORT `sign_pay_table` SET `pushId` = ?,`pushType` = ?,`pushMessageType` = ?,`title` = ?,`description` = ?,`empNum` = ?,`createDate` = ?,`showType` = ? WHERE `pushId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignPayPushBean value) {
        if (value.pushId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pushId);
        }
        if (value.pushType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushType);
        }
        if (value.pushMessageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushMessageType);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.empNum == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.empNum);
        }
        if (value.createDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.createDate);
        }
        if (value.showType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.showType);
        }
        // The ninth placeholder picks the row using the same pushId bound at index 1.
        if (value.pushId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pushId);
        }
      }
    };
    this.__preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is pushMessageType, empNum, pushType, which differs from the method's
        // parameter order; the binding follows the SQL.
        final String _query = "delete from sign_pay_table where pushMessageType = ? and empNum = ? and pushType = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(SignPayPushBean item) {
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports; if this throws, endTransaction rolls back.
      long _result = __insertionAdapterOfSignPayPushBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<SignPayPushBean> items) {
    __db.beginTransaction();
    try {
      // Returns ids one per item, in list order; one failing item rolls back the whole batch.
      Long[] _result = __insertionAdapterOfSignPayPushBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public  int deleteItem(SignPayPushBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Count of rows removed for this pushId; 0 when none matches.
      _total +=__deletionAdapterOfSignPayPushBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public  int updateItem(SignPayPushBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Count of rows rewritten; 0 tells the caller that no row had this pushId.
      _total +=__updateAdapterOfSignPayPushBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public  int updateItems(List<SignPayPushBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Runs the update once per bean and sums the counts.
      _total +=__updateAdapterOfSignPayPushBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMessageByEmpNumAndPushSystemMessageType(String pushMessageType,
      String pushType, String empNum) {
    // Acquired before the transaction and released in the finally after it ends, so the shared
    // statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (pushMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushMessageType);
      }
      // Index 2 is empNum and index 3 is pushType, matching the SQL, so the third parameter lands
      // at 2 and the second at 3.
      _argIndex = 2;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      _argIndex = 3;
      if (pushType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushType);
      }
      // Returns how many rows matched all three values; a null argument matches no rows.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SignPayPushBean>> querySignPayByMessageTypeDescLiveData(
      String pushMessageType, String empNum) {
    final String _sql = "select * from sign_pay_table where empNum = ? and pushMessageType = ?";
    // Bound once here and reused by every recompute. It is therefore released in finalize, not
    // after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    _argIndex = 2;
    if (pushMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushMessageType);
    }
    // compute runs on the query executor when the LiveData becomes active and again after each
    // invalidate; getLiveData returns the observable wrapper.
    return new ComputableLiveData<List<SignPayPushBean>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SignPayPushBean> compute() {
        // The observer is created lazily on the first compute and registered weakly, so the
        // tracker does not keep this LiveData reachable once callers drop it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("sign_pay_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A write to sign_pay_table marks the data stale, which schedules another compute
              // and a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run opens and closes its own cursor, while the bound statement stays open for later
        // runs.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("pushId");
          final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          final int _cursorIndexOfShowType = _cursor.getColumnIndexOrThrow("showType");
          // Starts at the current row count; an empty table yields an empty list, never null.
          final List<SignPayPushBean> _result = new ArrayList<SignPayPushBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            SignPayPushBean _item;
            final String _tmpPushId;
            _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
            final String _tmpPushType;
            _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
            final String _tmpPushMessageType;
            _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpEmpNum;
            _tmpEmpNum = _cursor.getString(_cursorIndexOfEmpNum);
            final String _tmpCreateDate;
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
            final String _tmpShowType;
            _tmpShowType = _cursor.getString(_cursorIndexOfShowType);
            // Built through the eight-argument constructor in column order; swapping arguments
            // here would silently swap fields.
            _item = new SignPayPushBean(_tmpPushId,_tmpPushType,_tmpPushMessageType,_tmpTitle,_tmpDescription,_tmpEmpNum,_tmpCreateDate,_tmpShowType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the wrapper is finalized, since the statement
        // must outlive every recompute.
        _statement.release();
      }
    }.getLiveData();
  }
}
