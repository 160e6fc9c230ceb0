/*
 * Implements MainSystemMessageDao over the mainSystemMessage table of a RoomDatabase. The
 * constructor builds one reusable statement holder per write, and each write method binds its
 * arguments by position and runs it. Every write runs in its own transaction, which is marked
 * successful only after the statement returns, so a thrown exception leaves endTransaction in the
 * finally block to roll it back. Reads map each cursor row into a MainSystemMessageBean column by
 * column. queryPDMessageBeans returns LiveData that re-runs its query when the table changes,
 * while the other two reads query once on the calling thread.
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

import com.elmelix.basestore.tables.MainSystemMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below use raw EntityInsertionAdapter and EntityDeletionOrUpdateAdapter types,
 * so calls on them are unchecked; this annotation hides those warnings.
 */
@SuppressWarnings("unchecked")
public final class MainSystemMessageDao_Impl implements MainSystemMessageDao {
  /**
   * Owns the connection and the transactions. Every method begins and ends its transaction here,
   * and every statement holder below is built against it.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert used by insertItem and insertItems. Because it uses INSERT OR ABORT, a key or
   * constraint clash throws instead of overwriting the stored row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMainSystemMessageBean;

  /**
   * Overwriting insert used only by updateOrInsert. It has the same column list and bindings as
   * the adapter above and differs only in OR REPLACE.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMainSystemMessageBean_1;

  /**
   * Deletes the row matched by the bean's messageId; used by deleteItem.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMainSystemMessageBean;

  /**
   * Rewrites all eighteen columns of the row matched by messageId; used by updateItem and
   * updateItems.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMainSystemMessageBean;

  /**
   * SharedSQLiteStatement hands out its compiled statement through acquire and takes it back
   * through release, so every method that acquires one must release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePDMessageReadStatus;

  /**
   * Writes only the extras column of one message; used by updateMessageExtras.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageExtras;

  /**
   * Bulk delete by type and empNum, used by deleteMessageByEmpNumAndPushSystemMessageType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType;

  /**
   * Age-based delete that compares messageTime against a cutoff; used by deleteTimeoutMessage.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeoutMessage;

  /**
   * Single-message delete scoped to an empNum; used by deleteMsgByMsgId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgByMsgId;

  /**
   * Creates each statement holder once and keeps it for the life of the DAO, so repeated calls
   * reuse the same SQL instead of building new statements.
   */
  public MainSystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMainSystemMessageBean = new EntityInsertionAdapter<MainSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // The column order in this string fixes the bind positions used in bind below: messageId
        // is 1, readStatus 15, id 16, extras 17 and taskId 18. Changing the list means renumbering
        // every bind call in all three full-row adapters.
        return "INSERT OR ABORT INTO `mainSystemMessage`(`messageId`,`pushSystemMessageType`,`messageType`,`description`,`messageTime`,`pushBean`,`title`,`routeName`,`pageName`,`server`,`source`,`empNum`,`itemRouteEnable`,`itemRouteName`,`readStatus`,`id`,`extras`,`taskId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainSystemMessageBean value) {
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
        if (value.messageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.messageType);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        if (value.pushBean == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pushBean);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.routeName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.routeName);
        }
        if (value.pageName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pageName);
        }
        if (value.server == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.server);
        }
        if (value.source == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.source);
        }
        if (value.empNum == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.empNum);
        }
        if (value.itemRouteEnable == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.itemRouteEnable);
        }
        if (value.itemRouteName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.itemRouteName);
        }
        // readStatus and id are bound as numbers at positions 15 and 16 with no null check, unlike
        // every other column.
        stmt.bindLong(15, value.readStatus);
        stmt.bindLong(16, value.id);
        if (value.extras == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extras);
        }
        if (value.taskId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.taskId);
        }
      }
    };
    this.__insertionAdapterOfMainSystemMessageBean_1 = new EntityInsertionAdapter<MainSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing unique key makes SQLite delete
        // the old row and insert this one. The call therefore acts as an upsert that replaces
        // every column; it does not merge old values with new ones.
        return "INSERT OR REPLACE INTO `mainSystemMessage`(`messageId`,`pushSystemMessageType`,`messageType`,`description`,`messageTime`,`pushBean`,`title`,`routeName`,`pageName`,`server`,`source`,`empNum`,`itemRouteEnable`,`itemRouteName`,`readStatus`,`id`,`extras`,`taskId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainSystemMessageBean value) {
        // Binds exactly as the OR ABORT adapter does. The two must stay in step with their
        // identical column lists.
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
        if (value.messageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.messageType);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        if (value.pushBean == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pushBean);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.routeName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.routeName);
        }
        if (value.pageName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pageName);
        }
        if (value.server == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.server);
        }
        if (value.source == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.source);
        }
        if (value.empNum == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.empNum);
        }
        if (value.itemRouteEnable == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.itemRouteEnable);
        }
        if (value.itemRouteName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.itemRouteName);
        }
        stmt.bindLong(15, value.readStatus);
        stmt.bindLong(16, value.id);
        if (value.extras == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extras);
        }
        if (value.taskId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.taskId);
        }
      }
    };
    this.__deletionAdapterOfMainSystemMessageBean = new EntityDeletionOrUpdateAdapter<MainSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // Only messageId is bound, so the bean's other fields play no part. A bean whose messageId
        // is null matches no row, because `= NULL` is never true in SQL.
        return "DELETE FROM `mainSystemMessage` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainSystemMessageBean value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
      }
    };
    this.__updateAdapterOfMainSystemMessageBean = new EntityDeletionOrUpdateAdapter<MainSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list covers all eighteen columns, then a nineteenth placeholder in WHERE picks
        // the row by the bean's own messageId, so messageId is written back unchanged. A bean with
        // no stored row changes nothing and counts zero.
        return "UPDATE OR ABORT `mainSystemMessage` SET `messageId` = ?,`pushSystemMessageType` = ?,`messageType` = ?,`description` = ?,`messageTime` = ?,`pushBean` = ?,`title` = ?,`routeName` = ?,`pageName` = ?,`server` = ?,`source` = ?,`empNum` = ?,`itemRouteEnable` = ?,`itemRouteName` = ?,`readStatus` = ?,`id` = ?,`extras` = ?,`taskId` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainSystemMessageBean value) {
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
        if (value.messageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.messageType);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        if (value.pushBean == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pushBean);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.routeName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.routeName);
        }
        if (value.pageName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pageName);
        }
        if (value.server == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.server);
        }
        if (value.source == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.source);
        }
        if (value.empNum == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.empNum);
        }
        if (value.itemRouteEnable == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.itemRouteEnable);
        }
        if (value.itemRouteName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.itemRouteName);
        }
        stmt.bindLong(15, value.readStatus);
        stmt.bindLong(16, value.id);
        if (value.extras == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extras);
        }
        if (value.taskId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.taskId);
        }
        // Position 19 feeds the WHERE clause and receives the same messageId value as position 1.
        if (value.messageId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.messageId);
        }
      }
    };
    this.__preparedStmtOfUpdatePDMessageReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets readStatus to 1 on every row that matches both type and empNum, not on a single
        // message.
        String _query = "update mainSystemMessage set readStatus = 1 where pushSystemMessageType = ? and empNum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageExtras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching on both messageId and empNum means a message stored under another empNum is
        // left untouched.
        String _query = "update mainSystemMessage set extras = ? where messageId = ? and empNum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is type, then empNum, which matches the parameter order of
        // deleteMessageByEmpNumAndPushSystemMessageType despite the method's name.
        String _query = "delete from mainSystemMessage where pushSystemMessageType = ? and empNum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTimeoutMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bind order here is empNum, then type, then cutoff, which is the reverse of the
        // type-then-empNum statements above.
        String _query = "delete from mainSystemMessage where empNum =? and pushSystemMessageType = ? and messageTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMsgByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders are empNum, then messageId, in the same order as deleteMsgByMsgId's
        // parameters.
        String _query = "delete from mainSystemMessage where empNum =? and messageId = ? ";
        return _query;
      }
    };
  }

  /**
   * Returns the new row id from insertAndReturnId, boxed into a Long. On a conflict under OR ABORT
   * the call throws, setTransactionSuccessful is skipped, and the finally block rolls back.
   */
  @Override
  public Long insertItem(MainSystemMessageBean item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMainSystemMessageBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items are inserted in one transaction, so a conflict on any item throws and also rolls
   * back the rows already inserted for earlier items. The returned array holds one row id per
   * item, in list order.
   */
  @Override
  public Long[] insertItems(List<MainSystemMessageBean> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfMainSystemMessageBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Goes through the OR REPLACE adapter and returns the row id of the stored row, whether it was
   * newly inserted or replaced an old one.
   */
  @Override
  public long updateOrInsert(MainSystemMessageBean mainSystemMessageBean) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMainSystemMessageBean_1.insertAndReturnId(mainSystemMessageBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns the number of rows the DELETE removed, which is 0 when no row has that
   * messageId; _total simply collects that count inside the transaction.
   */
  @Override
  public int deleteItem(MainSystemMessageBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfMainSystemMessageBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns the number of rows changed: 1 when the bean's messageId exists, 0 otherwise. An
   * OR ABORT constraint failure throws and rolls back.
   */
  @Override
  public int updateItem(MainSystemMessageBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfMainSystemMessageBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the UPDATE once per bean and sums the counts. For example, three beans of
   * which one has no stored row give 2. One transaction covers them all, so a failure partway
   * through undoes the earlier updates.
   */
  @Override
  public int updateItems(List<MainSystemMessageBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfMainSystemMessageBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released after endTransaction in the
   * finally block, so it goes back to its holder even when execution throws. A null argument binds
   * NULL and matches nothing, giving 0.
   */
  @Override
  public long updatePDMessageReadStatus(String pushSystemMessageType, String empNum) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePDMessageReadStatus.acquire();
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
      // executeUpdateDelete returns the number of changed rows as an int, which is widened here to
      // the long the interface declares.
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePDMessageReadStatus.release(_stmt);
    }
  }

  /**
   * extras is bound first even though it is the last parameter, because its SET placeholder comes
   * before the WHERE placeholders in the SQL. Passing null for extras stores NULL.
   */
  @Override
  public long updateMessageExtras(String messageId, String empNum, String extras) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageExtras.acquire();
    __db.beginTransaction();
    try {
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
   * Returns the number of rows deleted. Arguments are bound in SQL order, type first, then empNum.
   */
  @Override
  public int deleteMessageByEmpNumAndPushSystemMessageType(String pushSystemMessageType,
      String empNum) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType.acquire();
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
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType.release(_stmt);
    }
  }

  /**
   * timeout is bound as text, so when messageTime holds text the comparison follows character
   * order, not numeric value. With timeout "20", a row at "19" is deleted but one at "200" is
   * kept, because "20" sorts before "200". Digit strings of equal width compare the same way as
   * their numbers. A null timeout deletes nothing.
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
   * Deletes the rows with this messageId under this empNum and returns how many went; a wrong
   * empNum gives 0.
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
   * empNum is bound once, when the LiveData is built, so every later recompute uses that same
   * filter. The query runs on the database's query executor, not on the caller's thread.
   */
  @Override
  public LiveData<List<MainSystemMessageBean>> queryPDMessageBeans(String empNum) {
    final String _sql = "select * from mainSystemMessage where empNum = ?";
    // Taken from RoomSQLiteQuery's pool for one argument. Unlike the one-shot reads below, it is
    // not released after querying, because every recompute reuses it; it is returned only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    return new ComputableLiveData<List<MainSystemMessageBean>>(__db.getQueryExecutor()) {
      // Registered lazily on the first compute and then kept for as long as this LiveData object
      // exists.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MainSystemMessageBean> compute() {
        // The null check keeps registration to a single observer however many times compute runs.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("mainSystemMessage") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change reported for mainSystemMessage, including those made by the write
              // methods above, marks the value stale, so compute runs again and the LiveData emits
              // a fresh list.
              invalidate();
            }
          };
          // The weak registration lets the tracker drop this observer once the LiveData is no
          // longer referenced, instead of keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Column indexes are looked up by name once per query. getColumnIndexOrThrow throws if the
        // result lacks any of the eighteen columns.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
          final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfPageName = _cursor.getColumnIndexOrThrow("pageName");
          final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
          final int _cursorIndexOfItemRouteEnable = _cursor.getColumnIndexOrThrow("itemRouteEnable");
          final int _cursorIndexOfItemRouteName = _cursor.getColumnIndexOrThrow("itemRouteName");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          // The list is sized from getCount. An unmatched empNum yields an empty list, never null.
          final List<MainSystemMessageBean> _result = new ArrayList<MainSystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MainSystemMessageBean _item;
            _item = new MainSystemMessageBean();
            _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
            _item.messageType = _cursor.getString(_cursorIndexOfMessageType);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
            _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.routeName = _cursor.getString(_cursorIndexOfRouteName);
            _item.pageName = _cursor.getString(_cursorIndexOfPageName);
            _item.server = _cursor.getString(_cursorIndexOfServer);
            _item.source = _cursor.getString(_cursorIndexOfSource);
            _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
            _item.itemRouteEnable = _cursor.getString(_cursorIndexOfItemRouteEnable);
            _item.itemRouteName = _cursor.getString(_cursorIndexOfItemRouteName);
            // readStatus and id are read back with getInt, mirroring the bindLong writes at
            // positions 15 and 16.
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.extras = _cursor.getString(_cursorIndexOfExtras);
            _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each compute, but the statement stays bound for the next
          // one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to its pool only when this object is collected, since compute may need
        // it at any time before then.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns only the first matching row, or null when none match. With no ORDER BY, which of
   * several matching rows comes first is up to SQLite.
   */
  @Override
  public MainSystemMessageBean queryPDMessageBeansByMsgType(String empNum,
      String pushSystemMessageType) {
    final String _sql = "select * from mainSystemMessage where empNum = ? and pushSystemMessageType = ? ";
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
    // Runs synchronously on the caller's thread, without a transaction and without observing
    // changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
      final int _cursorIndexOfPageName = _cursor.getColumnIndexOrThrow("pageName");
      final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfItemRouteEnable = _cursor.getColumnIndexOrThrow("itemRouteEnable");
      final int _cursorIndexOfItemRouteName = _cursor.getColumnIndexOrThrow("itemRouteName");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final MainSystemMessageBean _result;
      // moveToFirst is false on an empty cursor, which is the case that returns null.
      if(_cursor.moveToFirst()) {
        _result = new MainSystemMessageBean();
        _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _result.messageType = _cursor.getString(_cursorIndexOfMessageType);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _result.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.routeName = _cursor.getString(_cursorIndexOfRouteName);
        _result.pageName = _cursor.getString(_cursorIndexOfPageName);
        _result.server = _cursor.getString(_cursorIndexOfServer);
        _result.source = _cursor.getString(_cursorIndexOfSource);
        _result.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _result.itemRouteEnable = _cursor.getString(_cursorIndexOfItemRouteEnable);
        _result.itemRouteName = _cursor.getString(_cursorIndexOfItemRouteName);
        _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.extras = _cursor.getString(_cursorIndexOfExtras);
        _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use, unlike queryPDMessageBeans, because nothing runs this statement
      // again.
      _statement.release();
    }
  }

  /**
   * Uses the same query and row mapping as queryPDMessageBeans but runs once, synchronously. It
   * returns a plain snapshot list that does not change when the table does.
   */
  @Override
  public List<MainSystemMessageBean> refreshPDMessageBeans(String empNum) {
    final String _sql = "select * from mainSystemMessage where empNum = ?";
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
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
      final int _cursorIndexOfPageName = _cursor.getColumnIndexOrThrow("pageName");
      final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfItemRouteEnable = _cursor.getColumnIndexOrThrow("itemRouteEnable");
      final int _cursorIndexOfItemRouteName = _cursor.getColumnIndexOrThrow("itemRouteName");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      // An empNum with no rows, or a null empNum, gives an empty list rather than null.
      final List<MainSystemMessageBean> _result = new ArrayList<MainSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MainSystemMessageBean _item;
        _item = new MainSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.messageType = _cursor.getString(_cursorIndexOfMessageType);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.routeName = _cursor.getString(_cursorIndexOfRouteName);
        _item.pageName = _cursor.getString(_cursorIndexOfPageName);
        _item.server = _cursor.getString(_cursorIndexOfServer);
        _item.source = _cursor.getString(_cursorIndexOfSource);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.itemRouteEnable = _cursor.getString(_cursorIndexOfItemRouteEnable);
        _item.itemRouteName = _cursor.getString(_cursorIndexOfItemRouteName);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are freed even when mapping throws, such as on a
      // missing column.
      _statement.release();
    }
  }
}
