/*
 * Implements AwsmTaskDao against awsmtask_table through prepared statement adapters held for the
 * DAO's lifetime. Every write runs inside its own transaction on the shared RoomDatabase and is
 * marked successful only when the adapter call returns without throwing, so a failure part way
 * through a list leaves the table unchanged. Plain inserts abort on a duplicate taskId, while the
 * updateOrInsert pair replaces the stored row. The two count queries share one SQL string: one
 * returns LiveData recomputed after each invalidation, the other reads once on the calling thread.
 */
package com.elmelix.basestore.microservice.dao;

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

import com.elmelix.basestore.tables.AwsmTaskBean;

import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AwsmTaskDao_Impl implements AwsmTaskDao {
  private final RoomDatabase __db;

  // Plain insert adapter: INSERT OR ABORT fails with a constraint error when a row with the same
  // taskId already exists.
  private final EntityInsertionAdapter __insertionAdapterOfAwsmTaskBean;

  // Upsert adapter: INSERT OR REPLACE deletes any row holding the same taskId before inserting, so
  // the new bean replaces every column.
  private final EntityInsertionAdapter __insertionAdapterOfAwsmTaskBean_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAwsmTaskBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAwsmTaskBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AwsmTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAwsmTaskBean = new EntityInsertionAdapter<AwsmTaskBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `awsmtask_table`(`taskId`,`createTime`,`showType`,`isProceed`,`serviceId`,`empNum`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AwsmTaskBean value) {
        // A null taskId is bound as SQL NULL; the column is NOT NULL with no default, so such an
        // insert fails rather than storing the row.
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
        stmt.bindLong(2, value.createTime);
        if (value.showType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.showType);
        }
        if (value.isProceed == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isProceed);
        }
        if (value.serviceId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.serviceId);
        }
        if (value.empNum == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.empNum);
        }
      }
    };
    this.__insertionAdapterOfAwsmTaskBean_1 = new EntityInsertionAdapter<AwsmTaskBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `awsmtask_table`(`taskId`,`createTime`,`showType`,`isProceed`,`serviceId`,`empNum`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AwsmTaskBean value) {
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
        stmt.bindLong(2, value.createTime);
        if (value.showType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.showType);
        }
        if (value.isProceed == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isProceed);
        }
        if (value.serviceId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.serviceId);
        }
        if (value.empNum == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.empNum);
        }
      }
    };
    // Deletes by primary key only; the bean's other fields are ignored.
    this.__deletionAdapterOfAwsmTaskBean = new EntityDeletionOrUpdateAdapter<AwsmTaskBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `awsmtask_table` WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AwsmTaskBean value) {
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
      }
    };
    this.__updateAdapterOfAwsmTaskBean = new EntityDeletionOrUpdateAdapter<AwsmTaskBean>(__db) {
      @Override
      public String createQuery() {
        // The SET and WHERE taskId both come from the same field, so the key itself never changes,
        // and a bean with no stored row updates zero rows.
        return "UPDATE OR ABORT `awsmtask_table` SET `taskId` = ?,`createTime` = ?,`showType` = ?,`isProceed` = ?,`serviceId` = ?,`empNum` = ? WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AwsmTaskBean value) {
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
        stmt.bindLong(2, value.createTime);
        if (value.showType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.showType);
        }
        if (value.isProceed == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isProceed);
        }
        if (value.serviceId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.serviceId);
        }
        if (value.empNum == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.empNum);
        }
        if (value.taskId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.taskId);
        }
      }
    };
    // Reusable statement for deleteAll; acquire and release must be paired so the compiled
    // statement can be handed out again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM awsmtask_table";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(AwsmTaskBean item) {
    __db.beginTransaction();
    try {
      // Returns the new row id; a duplicate taskId throws, setTransactionSuccessful is skipped and
      // the insert rolls back.
      final long _result = __insertionAdapterOfAwsmTaskBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<AwsmTaskBean> items) {
    __db.beginTransaction();
    try {
      // Inserts each bean in order within one transaction; one duplicate throws and discards the
      // earlier inserts of the same call.
      final Long[] _result = __insertionAdapterOfAwsmTaskBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateOrInsert(AwsmTaskBean awsmTaskBean) {
    __db.beginTransaction();
    try {
      // Example: saving a bean whose taskId is already stored removes the old row and inserts the
      // new one, returning the new row id instead of failing.
      final long _result = __insertionAdapterOfAwsmTaskBean_1.insertAndReturnId(awsmTaskBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] updateOrInserts(List<AwsmTaskBean> awsmTaskBeans) {
    __db.beginTransaction();
    try {
      final Long[] _result = __insertionAdapterOfAwsmTaskBean_1.insertAndReturnIdsArrayBox(awsmTaskBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(AwsmTaskBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE affected: 0 when no row has the bean's
      // taskId, 1 when one does.
      _total +=__deletionAdapterOfAwsmTaskBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(AwsmTaskBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAwsmTaskBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<AwsmTaskBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per bean and sums the affected counts; three beans of
      // which two are stored give 2.
      _total +=__updateAdapterOfAwsmTaskBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the pool even when the delete throws.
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
  public LiveData<Long> queryUnProceedAswmTaskCount(String empNum) {
    // count() with no GROUP BY yields exactly one row, 0 when nothing matches. isProceed is a TEXT
    // column, so SQLite applies text affinity to the literal 2 and only rows whose isProceed is
    // the string "2" match.
    final String _sql = "select count() from awsmtask_table where empNum = ? and isProceed = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null empNum binds SQL NULL, and empNum = NULL is never true, so the count is then 0.
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    // compute runs on the database's query executor when the LiveData becomes active and again
    // after each invalidation.
    return new ComputableLiveData<Long>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        // The observer is registered once, on the first compute; the tracker holds it weakly, so
        // this field keeps it alive with the LiveData, and any write to awsmtask_table triggers a
        // recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("awsmtask_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every recompute reuses the bound statement, so it is released only when this object is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int queryUnProceedAswmTaskCountSync(String empNum) {
    final String _sql = "select count() from awsmtask_table where empNum = ? and isProceed = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    // Runs on the calling thread; the single row from count() gives the match count, with 0 kept
    // for the no-row case.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variant, the statement is released as soon as the single read
      // finishes.
      _statement.release();
    }
  }
}
