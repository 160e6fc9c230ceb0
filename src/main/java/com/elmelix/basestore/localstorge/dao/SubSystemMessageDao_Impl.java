/*
 * Implements SubSystemMessageDao on Room for the subSystemMessage table, whose rows are identified
 * by messageId and filtered by empNum. The constructor prepares four entity adapters
 * (abort-on-conflict insert, replace insert, delete by key, full-row update) and six reusable SQL
 * statements, all tied to the one RoomDatabase field. Each write method runs one of them inside
 * its own begin, setTransactionSuccessful, end sequence. Read methods acquire a pooled
 * RoomSQLiteQuery per call, bind arguments in the order of the SQL placeholders, and copy each
 * cursor row into a new SubSystemMessageBean field by field. Four reads return LiveData that
 * re-runs its query whenever the invalidation tracker reports a change to subSystemMessage, so
 * writes made here reach observers.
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

import com.elmelix.basestore.tables.SubSystemMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stateless apart from the final fields set in the constructor. Every write uses the same shape:
 * begin a transaction, run the statement, mark success, and end in finally. If the statement
 * throws, success is never marked and endTransaction rolls the change back.
 */
public final class SubSystemMessageDao_Impl implements SubSystemMessageDao {
  /**
   * Shared by every adapter and statement below. It supplies the transactions, the query executor
   * for the LiveData reads, and the invalidation tracker those reads observe.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertItem and insertItems. Its INSERT OR ABORT throws on a key or constraint conflict
   * instead of overwriting an existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubSystemMessageBean;

  /**
   * Same column binding as the adapter above, but its INSERT OR REPLACE deletes a conflicting row
   * and writes the new one. updateOrInsert relies on this to upsert by messageId.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubSystemMessageBean_1;

  /**
   * Deletes by messageId only, so the other fields of the bean passed in play no part in which row
   * is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubSystemMessageBean;

  /**
   * Overwrites all nine columns of the row whose messageId matches the bean's messageId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSubSystemMessageBean;

  /**
   * Pooled statement; acquire hands out the compiled statement for one call and release returns
   * it. Callers must pair the two in a finally block so the statement is returned even when
   * execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePdMessageReadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFbMessageReadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageExtras;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeoutMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubSystemMessageBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgByMsgId;

  public SubSystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 9 follow the column list in createQuery, so any change to that list must
    // change the bind indices in the same order.
    this.__insertionAdapterOfSubSystemMessageBean = new EntityInsertionAdapter<SubSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `subSystemMessage`(`messageId`,`pushSystemMessageType`,`pushBean`,`empNum`,`messageTime`,`readStatus`,`extras`,`fbUnReadType`,`taskId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSystemMessageBean value) {
        // String fields may be null and are written as SQL NULL. The SQL side cannot tell a null
        // field from a missing value.
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.pushSystemMessageType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushSystemMessageType);
        }
        if (value.pushBean == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushBean);
        }
        if (value.empNum == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.empNum);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        // readStatus and fbUnReadType are bound with bindLong without a null check, so these two
        // columns are always written as integers, never NULL.
        stmt.bindLong(6, value.readStatus);
        if (value.extras == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.extras);
        }
        stmt.bindLong(8, value.fbUnReadType);
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
      }
    };
    // The bind body matches the adapter above index for index; only the conflict clause in
    // createQuery differs.
    this.__insertionAdapterOfSubSystemMessageBean_1 = new EntityInsertionAdapter<SubSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subSystemMessage`(`messageId`,`pushSystemMessageType`,`pushBean`,`empNum`,`messageTime`,`readStatus`,`extras`,`fbUnReadType`,`taskId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSystemMessageBean value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.pushSystemMessageType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushSystemMessageType);
        }
        if (value.pushBean == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushBean);
        }
        if (value.empNum == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.empNum);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        stmt.bindLong(6, value.readStatus);
        if (value.extras == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.extras);
        }
        stmt.bindLong(8, value.fbUnReadType);
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
      }
    };
    // The single placeholder is the key. A bean whose messageId is null binds NULL, and "= NULL"
    // matches no row in SQL, so such a delete removes nothing and reports 0.
    this.__deletionAdapterOfSubSystemMessageBean = new EntityDeletionOrUpdateAdapter<SubSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `subSystemMessage` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSystemMessageBean value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
      }
    };
    // Ten placeholders: nine SET values, then the WHERE key at index 10.
    this.__updateAdapterOfSubSystemMessageBean = new EntityDeletionOrUpdateAdapter<SubSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `subSystemMessage` SET `messageId` = ?,`pushSystemMessageType` = ?,`pushBean` = ?,`empNum` = ?,`messageTime` = ?,`readStatus` = ?,`extras` = ?,`fbUnReadType` = ?,`taskId` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSystemMessageBean value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.pushSystemMessageType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushSystemMessageType);
        }
        if (value.pushBean == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushBean);
        }
        if (value.empNum == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.empNum);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        stmt.bindLong(6, value.readStatus);
        if (value.extras == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.extras);
        }
        stmt.bindLong(8, value.fbUnReadType);
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
        // messageId is bound both as the new value (index 1) and as the match key (index 10). The
        // key column is rewritten with the same value, so an update can never move a row to
        // another messageId.
        if (value.messageId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.messageId);
        }
      }
    };
    // Sets readStatus to 1 for every row of one pushSystemMessageType and empNum. fbUnReadType
    // plays no part here, unlike the next statement.
    this.__preparedStmtOfUpdatePdMessageReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update subSystemMessage set readStatus = 1 where pushSystemMessageType = ? and empNum = ?";
        return _query;
      }
    };
    // Same as the statement above, narrowed by a third placeholder on fbUnReadType, so only rows
    // of that sub-type are touched.
    this.__preparedStmtOfUpdateFbMessageReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update subSystemMessage set readStatus = 1 where pushSystemMessageType = ? and empNum = ? and fbUnReadType = ?";
        return _query;
      }
    };
    // The first placeholder is the new extras value and the match keys come after it. This is why
    // updateMessageExtras binds its third argument first.
    this.__preparedStmtOfUpdateMessageExtras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update subSystemMessage set extras = ? where messageId = ? and empNum = ?";
        return _query;
      }
    };
    // Removes rows whose messageTime is less than the bound value. messageTime is bound as a
    // string, so the comparison is on text. For example, "9" is greater than "10" as text, so the
    // values must share one fixed-width format for this to follow time order.
    this.__preparedStmtOfDeleteTimeoutMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from subSystemMessage where empNum =? and pushSystemMessageType = ? and messageTime < ?";
        return _query;
      }
    };
    // Match requires all three of empNum, pushSystemMessageType and taskId. A null argument binds
    // NULL and matches nothing.
    this.__preparedStmtOfDeleteSubSystemMessageBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from subSystemMessage where empNum =? and pushSystemMessageType = ? and taskId = ? ";
        return _query;
      }
    };
    // Needs both empNum and messageId to match. A messageId stored under another empNum is left in
    // place.
    this.__preparedStmtOfDeleteMsgByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from subSystemMessage where empNum =? and messageId = ? ";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite rowid of the new row. A conflict throws out of insertAndReturnId, so
   * nothing is returned and the transaction is rolled back.
   */
  @Override
  public Long insertItem(SubSystemMessageBean item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSubSystemMessageBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all items in one transaction. If any item conflicts under ABORT, the exception skips
   * setTransactionSuccessful and the whole batch is rolled back, not only the failing row. The
   * returned array holds one rowid per item, in list order.
   */
  @Override
  public Long[] insertItems(List<SubSystemMessageBean> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfSubSystemMessageBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upsert through the REPLACE adapter. A second call with the same messageId replaces the first
   * row instead of throwing, and the rowid of the newly written row is returned.
   */
  @Override
  public long updateOrInsert(SubSystemMessageBean subSystemMessageBean) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSubSystemMessageBean_1.insertAndReturnId(subSystemMessageBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * _total starts at 0 and receives the count of rows the key-based delete touched. That is 0 when
   * no row has the bean's messageId, or when that messageId is null.
   */
  @Override
  public int deleteItem(SubSystemMessageBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSubSystemMessageBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the keyed delete once per bean and sums the affected counts. For example,
   * three beans of which one is absent give 2. An empty list returns 0 without touching the table.
   */
  @Override
  public int deleteSubMsgList(List<SubSystemMessageBean> subSystemMessageBeans) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSubSystemMessageBean.handleMultiple(subSystemMessageBeans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows whose messageId matched, 0 or 1 when messageId is unique. A row
   * that does not exist is not inserted.
   */
  @Override
  public int updateItem(SubSystemMessageBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSubSystemMessageBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each bean by its messageId inside one transaction and sums the counts. A failure on
   * any bean rolls back all the earlier updates in the batch.
   */
  @Override
  public int updateItems(List<SubSystemMessageBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSubSystemMessageBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updatePDMessageReadStatus(String pushSystemMessageType, String empNum) {
    // The statement is acquired before the transaction opens and released after endTransaction, in
    // finally, so it returns to the pool even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePdMessageReadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument binds NULL, and "= NULL" is never true in SQL, so a null type or empNum
      // marks nothing and the method returns 0.
      if (pushSystemMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushSystemMessageType);
      }
      _argIndex = 2;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      // executeUpdateDelete gives the number of rows changed. Rows already at readStatus 1 still
      // count because the WHERE clause does not exclude them.
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePdMessageReadStatus.release(_stmt);
    }
  }

  /**
   * Like updatePDMessageReadStatus, with type bound last as an integer to restrict the update to
   * one fbUnReadType.
   */
  @Override
  public long updateFbMessageReadStatus(String pushSystemMessageType, String empNum, int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFbMessageReadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (pushSystemMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushSystemMessageType);
      }
      _argIndex = 2;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      _argIndex = 3;
      // type is a primitive int, so this placeholder is never NULL and always takes part in the
      // match.
      _stmt.bindLong(_argIndex, type);
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFbMessageReadStatus.release(_stmt);
    }
  }

  /**
   * The binding order differs from the parameter order: extras fills placeholder 1, then messageId
   * and empNum fill the WHERE keys. Passing a null extras clears the column to NULL.
   */
  @Override
  public long updateMessageExtras(String messageId, String empNum, String extras) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageExtras.acquire();
    __db.beginTransaction();
    try {
      // Index 1 is the SET value in the statement's SQL, so swapping this with the key bindings
      // would write messageId into extras.
      int _argIndex = 1;
      if (extras == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, extras);
      }
      _argIndex = 2;
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageId);
      }
      _argIndex = 3;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageExtras.release(_stmt);
    }
  }

  /**
   * Deletes rows of one empNum and type whose messageTime sorts before timeout as text, and
   * returns how many were removed. A null timeout binds NULL, the comparison is never true, and
   * nothing is deleted.
   */
  @Override
  public int deleteTimeoutMessage(String empNum, String pushSystemMessageType, String timeout) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimeoutMessage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      _argIndex = 2;
      if (pushSystemMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushSystemMessageType);
      }
      _argIndex = 3;
      // Bound as a string, so it must use the same text format as stored messageTime values for
      // "<" to mean earlier.
      if (timeout == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, timeout);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTimeoutMessage.release(_stmt);
    }
  }

  /**
   * Parameters arrive as type, empNum, taskId, but the SQL placeholders are empNum, type, taskId.
   * The bindings below follow the SQL order, so empNum is bound first.
   */
  @Override
  public int deleteSubSystemMessageBean(String pushSystemMessageType, String empNum,
      String taskId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubSystemMessageBean.acquire();
    __db.beginTransaction();
    try {
      // Placeholder 1 in the shared statement's SQL is empNum, not the method's first parameter.
      int _argIndex = 1;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      _argIndex = 2;
      if (pushSystemMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushSystemMessageType);
      }
      _argIndex = 3;
      if (taskId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, taskId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubSystemMessageBean.release(_stmt);
    }
  }

  /**
   * Returns 0 or the number of rows matching both keys. It differs from deleteItem, which matches
   * on messageId alone.
   */
  @Override
  public int deleteMsgByMsgId(String empNum, String msgId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgByMsgId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      _argIndex = 2;
      if (msgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, msgId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMsgByMsgId.release(_stmt);
    }
  }

  /**
   * Counts rows with readStatus 0 for one empNum across every pushSystemMessageType. The LiveData
   * recomputes after any write to the table, including the read-status updates above that set rows
   * to 1.
   */
  @Override
  public LiveData<Long> queryUnReadPdMessageCount(String empNum) {
    final String _sql = "select count() from subSystemMessage where readStatus = 0 and empNum = ?";
    // This query object is captured by the LiveData below and reused on every recompute. It is
    // therefore released in finalize, not in a finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    // compute runs on the database's query executor, not on the caller's thread. The observer and
    // cursor work below happen there.
    return new ComputableLiveData<Long>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        // The observer is created and registered only on the first compute. Later recomputes reuse
        // it, so one LiveData never registers twice.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("subSystemMessage") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any invalidation of subSystemMessage marks the LiveData stale, and compute runs
              // again to push a fresh count.
              invalidate();
            }
          };
          // The tracker holds this observer weakly, so it lives only as long as the _observer
          // field of this LiveData instance keeps it reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // A count aggregate yields one row with a non-null number, so the value delivered is the
          // count. The null branches apply only to an empty cursor or a NULL cell.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this LiveData object is garbage collected, because compute
      // may need the bound statement at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronous count of rows for one empNum and pushSystemMessageType, with no readStatus filter.
   * It runs on the calling thread.
   */
  @Override
  public long getNotCallCount(String empNum, String pushSystemMessageType) {
    final String _sql = "select count() from subSystemMessage where empNum = ? and pushSystemMessageType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    _argIndex = 2;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The primitive long falls back to 0 when no row comes back, so this method never returns
      // null, unlike the LiveData counts.
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, the query is released right after its single use.
      _statement.release();
    }
  }

  /**
   * Returns all matching rows in whatever order SQLite yields them, since the SQL has no ORDER BY.
   * The sorted variants below differ from it only in their SQL.
   */
  @Override
  public List<SubSystemMessageBean> queryPDMessagesByMessageType(String pushSystemMessageType,
      String empNum) {
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks one of these columns, so a renamed column
      // fails here, not later.
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      // Presized to the cursor's row count. An empty result gives an empty list, never null.
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is mapped. A
      // NULL text cell comes back from getString as null on the bean.
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        // getInt on a NULL cell returns 0. Since the adapters always write integers for these two
        // columns, that case arises only for rows written by other means.
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as queryPDMessagesByMessageType, ordered newest first by messageTime compared as
   * text.
   */
  @Override
  public List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc(String pushSystemMessageType,
      String empNum) {
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? order by messageTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc100(
      String pushSystemMessageType, String empNum) {
    // The LIMIT in the SQL caps the result at 80 rows, the 80 largest messageTime values for this
    // type and empNum.
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? order by messageTime desc limit 80";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc3(String empNum) {
    // Filters by empNum only, so the three rows may come from any pushSystemMessageType.
    final String _sql = "select * from subSystemMessage where empNum = ? order by messageTime desc limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query as queryPDMessagesByMessageTypeDesc, delivered as LiveData. Each change to the
   * table produces a whole new list, not a diff.
   */
  @Override
  public LiveData<List<SubSystemMessageBean>> queryPDMessagesByMessageTypeDescLiveData(
      String pushSystemMessageType, String empNum) {
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? order by messageTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    // The bound statement is reused by every recompute, so the two arguments are fixed for the
    // life of this LiveData. A different type or empNum needs a new call.
    return new ComputableLiveData<List<SubSystemMessageBean>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SubSystemMessageBean> compute() {
        if (_observer == null) {
          // The observer watches the table as a whole, so a write to rows of another type or
          // empNum also triggers a requery.
          _observer = new InvalidationTracker.Observer("subSystemMessage") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
          final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
          final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
          final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
          final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubSystemMessageBean _item;
            _item = new SubSystemMessageBean();
            _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
            _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
            _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
            _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.extras = _cursor.getString(_cursorIndexOfExtras);
            _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
            _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query captured above; the synchronous reads release theirs in finally
      // instead.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Oldest first by messageTime as text; otherwise identical to the unordered query.
   */
  @Override
  public List<SubSystemMessageBean> queryPDMessagesByMessageTypeAsc(String pushSystemMessageType,
      String empNum) {
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? order by messageTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SubSystemMessageBean>> queryPDMessagesByMessageTypeLiveData(
      String pushSystemMessageType, String empNum) {
    // Adds readStatus = 0, so after updatePDMessageReadStatus commits, the next recompute drops
    // those rows from the emitted list.
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? and readStatus = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    return new ComputableLiveData<List<SubSystemMessageBean>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SubSystemMessageBean> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("subSystemMessage") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
          final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
          final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
          final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
          final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubSystemMessageBean _item;
            _item = new SubSystemMessageBean();
            _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
            _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
            _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
            _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.extras = _cursor.getString(_cursorIndexOfExtras);
            _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
            _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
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
   * Returns the first matching row or null. The deletion adapter treats messageId as the key, so
   * at most one row is expected to match.
   */
  @Override
  public SubSystemMessageBean queryPDMessage(String messageId, String empNum) {
    final String _sql = "select * from subSystemMessage where messageId= ? and empNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final SubSystemMessageBean _result;
      // moveToFirst is false on an empty cursor, which leads to the null result instead of a bean
      // with empty fields.
      if (_cursor.moveToFirst()) {
        _result = new SubSystemMessageBean();
        _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _result.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _result.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _result.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _result.extras = _cursor.getString(_cursorIndexOfExtras);
        _result.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows of one empNum and type whose messageTime is greater than or equal to today,
   * compared as text. The result is re-emitted on every change to the table.
   */
  @Override
  public LiveData<Long> queryPlatformMessagesCount(String empNum, String pushSystemMessageType,
      String today) {
    // count(*) here and count() in queryUnReadPdMessageCount both count every matching row, NULL
    // columns included.
    final String _sql = "select count(*) from subSystemMessage where empNum = ? and pushSystemMessageType = ? and messageTime >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    _argIndex = 2;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 3;
    if (today == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, today);
    }
    return new ComputableLiveData<Long>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("subSystemMessage") {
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
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
   * Rows of one type and empNum whose pushBean contains pushMessageType as a substring, newest
   * first, capped at limit. username fills the empNum placeholder.
   */
  @Override
  public List<SubSystemMessageBean> getNotCallHandleMessages(String username,
      String pushSystemMessageType, String pushMessageType, int limit) {
    // The pattern is built in SQL by concatenation. For example, "abc" becomes "%abc%" and matches
    // "xabcx". A "%" or "_" inside the argument acts as a wildcard, and SQLite LIKE ignores ASCII
    // case by default.
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? and pushBean like '%' || ? || '%' order by messageTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 3;
    // A null pushMessageType makes the concatenated pattern NULL, LIKE then yields NULL, and the
    // query returns no rows. Rows with a NULL pushBean never match either.
    if (pushMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushMessageType);
    }
    _argIndex = 4;
    // In SQLite, a negative LIMIT means no limit and 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The complement of getNotCallHandleMessages over rows with a non-null pushBean: same filters
   * and ordering, but keeps rows whose pushBean does not contain pushMessageType.
   */
  @Override
  public List<SubSystemMessageBean> getNotCallUnHandleMessages(String username,
      String pushSystemMessageType, String pushMessageType, int limit) {
    // NOT LIKE on a NULL pattern or a NULL pushBean is also NULL, so those rows appear in neither
    // this list nor the LIKE list. The two lists together can therefore hold fewer rows than the
    // type and empNum filter alone.
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? and pushBean not like '%' || ? || '%' order by messageTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 3;
    if (pushMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushMessageType);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
