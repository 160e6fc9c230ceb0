/*
 * Implements FeedbackDao against a Room database table named feedback_item_table. Three statement
 * adapters are built once in the constructor and bind a FeedbackItemBean's fields to INSERT,
 * DELETE and UPDATE statements. The write methods run each statement through its adapter inside a
 * transaction. The four read methods bind their arguments to a query, walk the cursor and copy
 * each row into a new bean. The LiveData variants keep their bound statement alive and register an
 * invalidation observer on the table, so the list is recomputed whenever the table changes.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.FeedbackItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FeedbackDao_Impl implements FeedbackDao {
  /**
   * Database the adapters and queries run against; it also supplies the query executor and
   * invalidation tracker used by the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Inserts all eight columns; with OR ABORT, a row that breaks a table constraint aborts the
   * statement and the insert throws instead of replacing or skipping the row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFeedbackItemBean;

  /**
   * Deletes by taskId alone, so only that field of the passed bean matters.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFeedbackItemBean;

  /**
   * Rewrites every column of the row whose taskId matches the bean's.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedbackItemBean;

  public FeedbackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters are created once here and reused by every write call on this DAO.
    this.__insertionAdapterOfFeedbackItemBean = new EntityInsertionAdapter<FeedbackItemBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `feedback_item_table`(`taskId`,`ownerName`,`taskStatus`,`taskStatusCode`,`taskStepStatus`,`title`,`taskContent`,`createDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 8 follow the column order in the INSERT text, so a column added there
      // needs a bind at the same position here. bindString does not accept null, so each String
      // field that is null is bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackItemBean value) {
        stmt.bindLong(1, value.taskId);
        if (value.ownerName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ownerName);
        }
        if (value.taskStatus == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.taskStatus);
        }
        if (value.taskStatusCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskStatusCode);
        }
        if (value.taskStepStatus == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.taskStepStatus);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.taskContent == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.taskContent);
        }
        if (value.createDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.createDate);
        }
      }
    };
    this.__deletionAdapterOfFeedbackItemBean = new EntityDeletionOrUpdateAdapter<FeedbackItemBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feedback_item_table` WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackItemBean value) {
        stmt.bindLong(1, value.taskId);
      }
    };
    this.__updateAdapterOfFeedbackItemBean = new EntityDeletionOrUpdateAdapter<FeedbackItemBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `feedback_item_table` SET `taskId` = ?,`ownerName` = ?,`taskStatus` = ?,`taskStatusCode` = ?,`taskStepStatus` = ?,`title` = ?,`taskContent` = ?,`createDate` = ? WHERE `taskId` = ?";
      }

      // Binds the same eight fields as the insert, in the same positions; a bean whose taskId
      // matches no row updates nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackItemBean value) {
        stmt.bindLong(1, value.taskId);
        if (value.ownerName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ownerName);
        }
        if (value.taskStatus == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.taskStatus);
        }
        if (value.taskStatusCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskStatusCode);
        }
        if (value.taskStepStatus == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.taskStepStatus);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.taskContent == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.taskContent);
        }
        if (value.createDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.createDate);
        }
        // The ninth placeholder is the WHERE key; the SET clause also writes taskId, but with this
        // same value, so the key does not change.
        stmt.bindLong(9, value.taskId);
      }
    };
  }

  /**
   * Returns the new row's id as reported by the insert. setTransactionSuccessful is reached only
   * if the insert did not throw, so endTransaction in finally commits on success and rolls back on
   * failure.
   */
  @Override
  public Long insertItem(FeedbackItemBean item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFeedbackItemBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows go in one transaction: if any insert throws, none of the list is kept. The returned
   * ids follow the order of the list.
   */
  @Override
  public Long[] insertItems(List<FeedbackItemBean> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfFeedbackItemBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows deleted, which is 0 when no row has the bean's taskId.
   */
  @Override
  public int deleteItem(FeedbackItemBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfFeedbackItemBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has the bean's taskId.
   */
  @Override
  public int updateItem(FeedbackItemBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFeedbackItemBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every bean in one transaction and returns the summed count of changed rows; for
   * example, two beans matching existing rows and one matching none give 2.
   */
  @Override
  public int updateItems(List<FeedbackItemBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFeedbackItemBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds a LiveData over the owner's rows whose createDate lies between start and endTime, both
   * ends included, and whose taskStatusCode equals the taskStatus argument, in descending
   * createDate order.
   */
  @Override
  public LiveData<List<FeedbackItemBean>> queryFeedbackItemListByTimeLieData(String ownerName,
      String taskStatus, String start, String endTime) {
    // Placeholder order differs from the parameter order: ownerName is 1, start 2, endTime 3 and
    // taskStatus 4, and the binds below follow the placeholders.
    final String _sql = "select * from feedback_item_table where ownerName = ? and createDate between ? and ? and taskStatusCode = ? order by createDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and a comparison with NULL is never true, so any null
    // argument yields an empty list.
    if (ownerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerName);
    }
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTime);
    }
    _argIndex = 4;
    if (taskStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskStatus);
    }
    // The statement is bound once and reused by every recompute, so it is released only when this
    // object is finalized, not after each query.
    return new ComputableLiveData<List<FeedbackItemBean>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FeedbackItemBean> compute() {
        // The observer is created and registered on the first compute only; later recomputes reuse
        // it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("feedback_item_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the data stale so compute runs again on the query executor and the LiveData
              // receives the fresh list.
              invalidate();
            }
          };
          // The tracker holds the observer weakly; the _observer field keeps it reachable for as
          // long as this ComputableLiveData is reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once before the loop; getColumnIndexOrThrow
          // throws if the result lacks a column.
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
          final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
          final int _cursorIndexOfTaskStatusCode = _cursor.getColumnIndexOrThrow("taskStatusCode");
          final int _cursorIndexOfTaskStepStatus = _cursor.getColumnIndexOrThrow("taskStepStatus");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          // Sized to the row count; with no matching rows the result is an empty list, never null.
          final List<FeedbackItemBean> _result = new ArrayList<FeedbackItemBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedbackItemBean _item;
            _item = new FeedbackItemBean();
            // Each row yields a new bean; a String column holding NULL comes back as a null field.
            _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
            _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
            _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            _item.taskStatusCode = _cursor.getString(_cursorIndexOfTaskStatusCode);
            _item.taskStepStatus = _cursor.getString(_cursorIndexOfTaskStepStatus);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.taskContent = _cursor.getString(_cursorIndexOfTaskContent);
            _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup throws, while the
          // statement stays bound for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same query, argument order and NULL behaviour as the LiveData variant, but run once on the
   * calling thread.
   */
  @Override
  public List<FeedbackItemBean> queryFeedbackItemListByTime(String ownerName, String taskStatus,
      String start, String endTime) {
    final String _sql = "select * from feedback_item_table where ownerName = ? and createDate between ? and ? and taskStatusCode = ? order by createDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (ownerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerName);
    }
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTime);
    }
    _argIndex = 4;
    if (taskStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskStatus);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfTaskStatusCode = _cursor.getColumnIndexOrThrow("taskStatusCode");
      final int _cursorIndexOfTaskStepStatus = _cursor.getColumnIndexOrThrow("taskStepStatus");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      // As in the LiveData variant, no matching rows gives an empty list.
      final List<FeedbackItemBean> _result = new ArrayList<FeedbackItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedbackItemBean _item;
        _item = new FeedbackItemBean();
        _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
        _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        _item.taskStatusCode = _cursor.getString(_cursorIndexOfTaskStatusCode);
        _item.taskStepStatus = _cursor.getString(_cursorIndexOfTaskStepStatus);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.taskContent = _cursor.getString(_cursorIndexOfTaskContent);
        _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used only once, so it is released right after its cursor is closed.
      _statement.release();
    }
  }

  /**
   * Observable list of all the owner's rows in descending createDate order, recomputed whenever
   * feedback_item_table changes; a null ownerName matches no rows.
   */
  @Override
  public LiveData<List<FeedbackItemBean>> queryFeedbackItemListLieData(String ownerName) {
    final String _sql = "select * from feedback_item_table where ownerName = ? order by createDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerName);
    }
    return new ComputableLiveData<List<FeedbackItemBean>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FeedbackItemBean> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("feedback_item_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
          final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
          final int _cursorIndexOfTaskStatusCode = _cursor.getColumnIndexOrThrow("taskStatusCode");
          final int _cursorIndexOfTaskStepStatus = _cursor.getColumnIndexOrThrow("taskStepStatus");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          final List<FeedbackItemBean> _result = new ArrayList<FeedbackItemBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedbackItemBean _item;
            _item = new FeedbackItemBean();
            _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
            _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
            _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            _item.taskStatusCode = _cursor.getString(_cursorIndexOfTaskStatusCode);
            _item.taskStepStatus = _cursor.getString(_cursorIndexOfTaskStepStatus);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.taskContent = _cursor.getString(_cursorIndexOfTaskContent);
            _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * One-shot form of the owner query: returns the list at once and releases its statement in
   * finally.
   */
  @Override
  public List<FeedbackItemBean> queryFeedbackItemList(String ownerName) {
    final String _sql = "select * from feedback_item_table where ownerName = ? order by createDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfTaskStatusCode = _cursor.getColumnIndexOrThrow("taskStatusCode");
      final int _cursorIndexOfTaskStepStatus = _cursor.getColumnIndexOrThrow("taskStepStatus");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final List<FeedbackItemBean> _result = new ArrayList<FeedbackItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedbackItemBean _item;
        _item = new FeedbackItemBean();
        _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
        _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        _item.taskStatusCode = _cursor.getString(_cursorIndexOfTaskStatusCode);
        _item.taskStepStatus = _cursor.getString(_cursorIndexOfTaskStepStatus);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.taskContent = _cursor.getString(_cursorIndexOfTaskContent);
        _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
