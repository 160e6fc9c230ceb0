/*
 * Stores and reads SystemMessageBean rows in the systemMessage table through Room on SQLite.
 * Inserts, deletes and updates each run in their own transaction, and queries return plain values,
 * RxJava Singles or LiveData. The constructor builds reusable insert, delete and update helpers
 * plus three fixed-text statements, which the fixed-argument methods acquire, bind, execute and
 * release. Methods that take a list or array build their SQL on each call with one placeholder per
 * element, then bind the user name, then the elements, then any trailing argument. Each query
 * turns every cursor row into a new bean by reading its eighteen columns by name.
 */
package com.elmelix.basestore.localstorge.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.SystemMessageBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements SystemMessageDao over one RoomDatabase. All fields are final and set once in the
 * constructor, so the only state that changes at run time is inside the database and Room's
 * statement helpers.
 */
@SuppressWarnings("unchecked")
public final class SystemMessageDao_Impl implements SystemMessageDao {
  /**
   * Every statement, transaction and query in this class runs against this database. Each helper
   * built below is tied to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insertItem and insertItems, which add the transaction around it. Each bean passed in
   * becomes one row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSystemMessageBean;

  /**
   * Matches rows by the id column alone. The other bean fields play no part in which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSystemMessageBean;

  /**
   * Rewrites all eighteen columns of the row whose id equals the bean's id. If no row has that id,
   * nothing is written and nothing is inserted.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSystemMessageBean;

  /**
   * Fixed-text delete keyed on user name plus the messageId_taskId_username column. The compiled
   * statement is reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgByUsernameAndMsgId;

  /**
   * Fixed-text update that flips readStatus from 0 to 1 for one user and one
   * messageId_taskId_username value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppMsgByUsernameAndId;

  /**
   * Fixed-text update that sets readStatus to 1 for one user and one numeric messageId, whatever
   * the current status.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatus;

  /**
   * Only builds the helper objects and stores the database. None of the statements below is
   * executed here; each runs only when a DAO method uses it.
   */
  public SystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemMessageBean = new EntityInsertionAdapter<SystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it is stored. For example, a bean with id
        // 0 sends NULL for the id column, while a bean with id 7 sends 7. OR ABORT makes a
        // constraint conflict abort the statement and throw, and the caller's transaction then
        // ends without being marked successful.
        return "INSERT OR ABORT INTO `systemMessage`(`id`,`messageId`,`resourceId`,`openType`,`pkgContent`,`title`,`content`,`description`,`msgType`,`createTime`,`pushMessageType`,`readStatus`,`username`,`receiveTime`,`messageId_taskId_username`,`selected`,`priority`,`returnStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessageBean value) {
        // The positions here must follow the column order in the INSERT text exactly: 1 is id and
        // 18 is returnStatus. Reordering one list without the other would write values into the
        // wrong columns without any error.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.messageId);
        // Nullable strings are bound as NULL explicitly because SQLite binding on Android rejects
        // a null Java string with an IllegalArgumentException. The same pattern repeats for each
        // string field below.
        if (value.resourceId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.resourceId);
        }
        stmt.bindLong(4, value.openType);
        if (value.pkgContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pkgContent);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.content);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        stmt.bindLong(9, value.msgType);
        if (value.createTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.createTime);
        }
        if (value.pushMessageType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pushMessageType);
        }
        stmt.bindLong(12, value.readStatus);
        if (value.username == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.username);
        }
        stmt.bindLong(14, value.receiveTime);
        if (value.messageId_taskId_username == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.messageId_taskId_username);
        }
        // selected is stored as the integer 1 or 0. The readers below turn any non-zero value back
        // into true.
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(16, _tmp);
        stmt.bindLong(17, value.priority);
        stmt.bindLong(18, value.returnStatus);
      }
    };
    this.__deletionAdapterOfSystemMessageBean = new EntityDeletionOrUpdateAdapter<SystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the single row whose id matches. Deleting a bean whose id is not in the
        // table changes nothing and counts as 0.
        return "DELETE FROM `systemMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessageBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSystemMessageBean = new EntityDeletionOrUpdateAdapter<SystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id, but position 19 binds the same id for the WHERE clause, so a
        // row's id stays as it was. OR ABORT throws on a constraint conflict, and the enclosing
        // transaction then rolls back.
        return "UPDATE OR ABORT `systemMessage` SET `id` = ?,`messageId` = ?,`resourceId` = ?,`openType` = ?,`pkgContent` = ?,`title` = ?,`content` = ?,`description` = ?,`msgType` = ?,`createTime` = ?,`pushMessageType` = ?,`readStatus` = ?,`username` = ?,`receiveTime` = ?,`messageId_taskId_username` = ?,`selected` = ?,`priority` = ?,`returnStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessageBean value) {
        // Positions 1 to 18 mirror the insert binding above in the same order. Any column added to
        // one adapter must be added to the other and to every reader in the same place.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.messageId);
        if (value.resourceId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.resourceId);
        }
        stmt.bindLong(4, value.openType);
        if (value.pkgContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pkgContent);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.content);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        stmt.bindLong(9, value.msgType);
        if (value.createTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.createTime);
        }
        if (value.pushMessageType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pushMessageType);
        }
        stmt.bindLong(12, value.readStatus);
        if (value.username == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.username);
        }
        stmt.bindLong(14, value.receiveTime);
        if (value.messageId_taskId_username == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.messageId_taskId_username);
        }
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(16, _tmp);
        stmt.bindLong(17, value.priority);
        stmt.bindLong(18, value.returnStatus);
        // Position 19 feeds the WHERE clause. This keys the update on the bean's current id.
        stmt.bindLong(19, value.id);
      }
    };
    this.__preparedStmtOfDeleteMsgByUsernameAndMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. Because `= ?` with a bound NULL is never true in SQL, passing
        // null for either argument deletes nothing.
        final String _query = "delete from systemMessage where username = ? and messageId_taskId_username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppMsgByUsernameAndId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The readStatus = 0 condition means rows that are already read are not counted in the
        // result. A second identical call therefore returns 0.
        final String _query = "update systemMessage set readStatus = 1 where username = ? and readStatus = 0 and messageId_taskId_username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the numeric messageId column, not messageId_taskId_username. All of the user's
        // rows that share that messageId are marked read.
        final String _query = "update systemMessage set readStatus = 1 where username = ? and messageId = ?";
        return _query;
      }
    };
  }

  /**
   * Runs a single insert inside its own transaction and returns the row id that SQLite reports for
   * the new row. If the insert throws, the finally block ends the transaction without
   * setTransactionSuccessful, so nothing is kept and the exception reaches the caller.
   */
  @Override
  public Long insertItem(SystemMessageBean item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSystemMessageBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every item inside one transaction. If any item aborts, the exception skips
   * setTransactionSuccessful and none of the rows are kept. Otherwise the array holds one row id
   * per item, in the list's iteration order.
   */
  @Override
  public Long[] insertItems(List<SystemMessageBean> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfSystemMessageBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 1 when a row with the bean's id exists and 0
   * otherwise. A failure rolls back through the finally block.
   */
  @Override
  public int deleteItem(SystemMessageBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSystemMessageBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sums the rows removed across the list in one transaction. For example, a list holding id 3
   * twice and an id 9 that is absent returns 1: the first id 3 deletes its row, and the repeat and
   * the 9 match nothing.
   */
  @Override
  public int delete(List<SystemMessageBean> systemMessageBeans) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSystemMessageBean.handleMultiple(systemMessageBeans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when a row with the bean's id was rewritten and 0 when no such row exists. A missing
   * row is not inserted.
   */
  @Override
  public int updateItem(SystemMessageBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSystemMessageBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies every update inside one transaction and returns the total number of rows changed.
   * Beans whose id has no row add 0 to the total.
   */
  @Override
  public int updateItems(List<SystemMessageBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSystemMessageBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The msgId argument is compared with the messageId_taskId_username column. The shared statement
   * is acquired before the transaction starts and released in the finally block after it ends, so
   * it goes back to the helper for reuse even when execution throws.
   */
  @Override
  public int deleteMsgByUsernameAndMsgId(String username, String msgId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgByUsernameAndMsgId.acquire();
    __db.beginTransaction();
    int _argIndex = 1;
    try {
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      // The index is set explicitly to keep each placeholder paired with its argument. The user
      // name always goes in position 1 and the key in position 2.
      _argIndex = 2;
      if (msgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, msgId);
      }
      // executeUpdateDelete returns the number of rows the DELETE removed. That count is what the
      // caller gets back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release must follow every acquire. Without it, later calls could not reuse this compiled
      // statement.
      __preparedStmtOfDeleteMsgByUsernameAndMsgId.release(_stmt);
    }
  }

  /**
   * Compares id with messageId_taskId_username and changes only unread rows. For example, the
   * first call on an unread row returns 1, and a repeat returns 0 because readStatus is already 1.
   */
  @Override
  public int updateAppMsgByUsernameAndId(String username, String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppMsgByUsernameAndId.acquire();
    __db.beginTransaction();
    int _argIndex = 1;
    try {
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppMsgByUsernameAndId.release(_stmt);
    }
  }

  /**
   * Binds the numeric messageId directly with bindLong, so only the user name needs a null check.
   * It returns how many of the user's rows had that messageId, read or not.
   */
  @Override
  public int updateReadStatus(String username, long messageId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatus.acquire();
    __db.beginTransaction();
    int _argIndex = 1;
    try {
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, messageId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStatus.release(_stmt);
    }
  }

  /**
   * Binds both arguments now but runs the query only when the Single is subscribed, on whatever
   * scheduler the subscriber chooses. Each subscription re-runs the same bound query. When nothing
   * matches, the Single succeeds with an empty list rather than failing.
   */
  @Override
  public Single<List<SystemMessageBean>> queryMessageByMessageId(String username, String id) {
    final String _sql = "select * from systemMessage where username = ? and messageId_taskId_username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.fromCallable(new Callable<List<SystemMessageBean>>() {
      @Override
      public List<SystemMessageBean> call() throws Exception {
        // Reads directly through the database. The cursor is closed in the finally block even if
        // mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
          // throws IllegalArgumentException if SELECT * no longer returns one of these columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          // The list is presized to the cursor's row count. The loop below starts before the first
          // row, so an empty cursor leaves the list empty.
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessageBean _item;
            _item = new SystemMessageBean();
            // Each field reads from its own column position. Nullable string columns come back as
            // null, while integer columns read a stored NULL as 0.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.username = _cursor.getString(_cursorIndexOfUsername);
            _item.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp != 0;
            _item.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is handed back to Room's shared pool only when this callable is
      // garbage-collected. This keeps the statement alive for every later subscription to the same
      // Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds the SQL at call time because the IN list length varies. Reading pushMessageType.length
   * throws NullPointerException on a null array before any statement is acquired.
   */
  @Override
  public LiveData<Long> queryUnReadPlatformMessagesCount(String username, String[] pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(*) from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and readStatus = 0 and pushMessageType in (");
    final int _inputSize = pushMessageType.length;
    // Appends one comma-separated ? per array element. For example, two types produce "in (?,?)"
    // and _argCount becomes 3, with the user name in slot 1 and the types in slots 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // Binds the array elements into consecutive slots starting at 2. A null element binds NULL,
    // which never equals a stored type, so that element matches no rows.
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The LiveData computes its value on the database's query executor, first when it gains an
    // active observer and again after each invalidate call.
    return new ComputableLiveData<Long>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        // The observer is created and registered only on the first compute. addWeakObserver lets
        // the tracker drop it once this object is gone, and the _observer field keeps it alive
        // until then.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any reported change to the systemMessage table marks the value stale, so the count
              // is recomputed and re-emitted.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // A COUNT query without GROUP BY yields exactly one row, so the value is a number. The
          // null branch applies only to a cursor with no rows.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          }else {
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
   * Counts unread rows of the user whose pushMessageType is present and not in the filter list.
   * For example, with filter ["a","b"], unread rows of type "c" count, while rows of type "a" or
   * with a null type do not. Under SQL NOT IN rules, a null element in the filter list makes the
   * condition NULL for every unmatched row, so nothing is counted.
   */
  @Override
  public LiveData<Long> queryUnReadSysMsgCount(String userName, List<String> filterMessageList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count() from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and readStatus = 0 and (pushMessageType not in (");
    final int _inputSize = filterMessageList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The explicit IS NOT NULL keeps rows without a type out of the count, independent of how NOT
    // IN treats NULL.
    _stringBuilder.append(") and pushMessageType is not null)");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    for (String _item : filterMessageList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Recomputes on changes to systemMessage in the same way as the platform count above. It
    // registers its own weak observer on the first compute.
    return new ComputableLiveData<Long>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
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
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          }else {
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
   * Selects unread rows of the user whose type is in filterMessageList. The list supplies the
   * placeholder count, so a list of three types gives four arguments in total.
   */
  @Override
  public LiveData<Long> queryUnReadAppMsgCount(String userName, List<String> filterMessageList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count() from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and readStatus = 0 and pushMessageType in (");
    final int _inputSize = filterMessageList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The IN list is closed and a grouping by pushMessageType is added before the SQL is finished.
    _stringBuilder.append(") group by pushMessageType");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    for (String _item : filterMessageList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return new ComputableLiveData<Long>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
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
          // Reads column 0 of the first cursor row as a Long. When the cursor has no row, the
          // LiveData emits null.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          }else {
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
   * Emits the user's rows whose type is in the array, newest receiveTime first. It emits again
   * whenever systemMessage changes, and emits an empty list when nothing matches.
   */
  @Override
  public LiveData<List<SystemMessageBean>> loadThirdAppMsgsLiveData(String userName, String[] pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The DESC ordering puts the largest receiveTime first. Rows with equal receiveTime come back
    // in no guaranteed order.
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The value is a freshly built list on each compute. Observers therefore get new bean objects
    // after every table change, not the ones they saw before.
    return new ComputableLiveData<List<SystemMessageBean>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SystemMessageBean> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessageBean _item;
            _item = new SystemMessageBean();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.username = _cursor.getString(_cursorIndexOfUsername);
            _item.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp != 0;
            _item.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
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
   * Runs synchronously on the calling thread with the same SQL as loadThirdAppMsgsLiveData. Room's
   * default configuration rejects queries like this on the main thread.
   */
  @Override
  public List<SystemMessageBean> loadThirdAppMsgs(String userName, String[] pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query executes immediately, without a transaction, because it only reads.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
      final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
      final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SystemMessageBean _item_1;
        _item_1 = new SystemMessageBean();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
        _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item_1.username = _cursor.getString(_cursorIndexOfUsername);
        _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
        _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item_1.selected = _tmp != 0;
        _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
        _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the deferred variants, this method owns its statement for one call only, so it
      // releases the statement together with the cursor.
      _statement.release();
    }
  }

  /**
   * Same filter as loadThirdAppMsgs, capped at three rows. For example, matching rows with
   * receiveTime 10, 50, 30, 20 and 40 return the beans for 50, 40 and 30, in that order.
   */
  @Override
  public List<SystemMessageBean> loadRecentAppMsgs3(String userName, String[] pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIMIT is applied after the DESC ordering, so the three newest rows are kept and fewer are
    // returned when fewer match.
    _stringBuilder.append(") order by receiveTime desc limit 3");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
      final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
      final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SystemMessageBean _item_1;
        _item_1 = new SystemMessageBean();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
        _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item_1.username = _cursor.getString(_cursorIndexOfUsername);
        _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
        _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item_1.selected = _tmp != 0;
        _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
        _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of the user's rows whose type is in filterMessageList, newest first. It is the
   * observable counterpart of queryUserNews, which runs the same SQL once.
   */
  @Override
  public LiveData<List<SystemMessageBean>> queryMsgsWithFilterAndIn(String username,
      List<String> filterMessageList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    // filterMessageList.size() fixes the placeholder count. A null list throws
    // NullPointerException here, before any query exists.
    final int _inputSize = filterMessageList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : filterMessageList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Recomputes the whole list whenever systemMessage is invalidated, using the table observer
    // registered lazily inside compute.
    return new ComputableLiveData<List<SystemMessageBean>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SystemMessageBean> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessageBean _item_1;
            _item_1 = new SystemMessageBean();
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item_1.title = _cursor.getString(_cursorIndexOfTitle);
            _item_1.content = _cursor.getString(_cursorIndexOfContent);
            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
            _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item_1.username = _cursor.getString(_cursorIndexOfUsername);
            _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item_1.selected = _tmp != 0;
            _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
            _result.add(_item_1);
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
   * Emits the newest row of the user whose type is present and not in the filter list. The query
   * still fetches every matching row, but only the first one, the largest receiveTime, is mapped.
   */
  @Override
  public Single<SystemMessageBean> queryFirstMessageBean(String username,
      List<String> filterMessageList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and (pushMessageType not in (");
    final int _inputSize = filterMessageList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and pushMessageType is not null) order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : filterMessageList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<SystemMessageBean>() {
      @Override
      public SystemMessageBean call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final SystemMessageBean _result;
          // Only the first row is turned into a bean. Any further rows are ignored when the cursor
          // is closed.
          if(_cursor.moveToFirst()) {
            _result = new SystemMessageBean();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _result.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _result.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.content = _cursor.getString(_cursorIndexOfContent);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _result.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _result.username = _cursor.getString(_cursorIndexOfUsername);
            _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _result.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _result.selected = _tmp != 0;
            _result.priority = _cursor.getInt(_cursorIndexOfPriority);
            _result.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
          } else {
            _result = null;
          }
          if (_result == null) {
            // When no row matches, the Single fails with EmptyResultSetException carrying the SQL
            // text, instead of emitting null, which RxJava does not allow.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
    });
  }

  /**
   * Lists every row of the user with a non-null type outside the filter list, newest first. A null
   * element in the filter list leaves the list empty under NOT IN rules. An empty result still
   * succeeds.
   */
  @Override
  public Single<List<SystemMessageBean>> queryMsgsWithFilterAndNotIn(String username,
      List<String> filterMessageList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and (pushMessageType not in (");
    final int _inputSize = filterMessageList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and pushMessageType is not null) order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : filterMessageList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs on each subscription, not when this method is called. Arguments bound above
    // stay fixed for the life of the returned Single.
    return Single.fromCallable(new Callable<List<SystemMessageBean>>() {
      @Override
      public List<SystemMessageBean> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessageBean _item_1;
            _item_1 = new SystemMessageBean();
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item_1.title = _cursor.getString(_cursorIndexOfTitle);
            _item_1.content = _cursor.getString(_cursorIndexOfContent);
            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
            _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item_1.username = _cursor.getString(_cursorIndexOfUsername);
            _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item_1.selected = _tmp != 0;
            _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
            _result.add(_item_1);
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
    });
  }

  /**
   * Synchronous version of queryMsgsWithFilterAndIn that returns the list directly. Its statement
   * is released in the finally block once the cursor is read.
   */
  @Override
  public List<SystemMessageBean> queryUserNews(String username, List<String> filterMessageList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = filterMessageList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : filterMessageList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Executes on the calling thread. An exception while mapping still closes the cursor and
    // releases the statement.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
      final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
      final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SystemMessageBean _item_1;
        _item_1 = new SystemMessageBean();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
        _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item_1.username = _cursor.getString(_cursorIndexOfUsername);
        _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
        _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item_1.selected = _tmp != 0;
        _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
        _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same SQL as queryMessageByMessageId, but emits a single bean. With no ORDER BY, when several
   * rows share the key, which one comes first is not defined. No match fails the Single with
   * EmptyResultSetException.
   */
  @Override
  public Single<SystemMessageBean> querySysMsgByUsernameAndId(String username, String id) {
    final String _sql = "select * from systemMessage where username = ? and messageId_taskId_username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.fromCallable(new Callable<SystemMessageBean>() {
      @Override
      public SystemMessageBean call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final SystemMessageBean _result;
          // Only the first cursor row becomes the result. Further matches are not read.
          if(_cursor.moveToFirst()) {
            _result = new SystemMessageBean();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _result.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _result.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.content = _cursor.getString(_cursorIndexOfContent);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _result.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _result.username = _cursor.getString(_cursorIndexOfUsername);
            _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _result.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _result.selected = _tmp != 0;
            _result.priority = _cursor.getInt(_cursorIndexOfPriority);
            _result.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
          } else {
            _result = null;
          }
          // The error path applies only when the cursor had no rows. A row whose columns are all
          // NULL would still produce a bean.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
    });
  }

  /**
   * Deferred list of the user's rows whose type is in the array, newest first. The array length
   * fixes the placeholder count, and a null array throws NullPointerException at once.
   */
  @Override
  public Single<List<SystemMessageBean>> querySysMsgsByUsername(String username,
      String[] pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Each subscription executes the bound query again and builds a new list, so later table
    // changes show up in later subscriptions.
    return Single.fromCallable(new Callable<List<SystemMessageBean>>() {
      @Override
      public List<SystemMessageBean> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessageBean _item;
            _item = new SystemMessageBean();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.username = _cursor.getString(_cursorIndexOfUsername);
            _item.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp != 0;
            _item.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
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
    });
  }

  /**
   * Returns the first row of the user whose type is in the list and whose content contains msgId
   * as a substring. It returns null when none matches. With no ORDER BY, the row chosen among
   * several matches is not fixed.
   */
  @Override
  public SystemMessageBean getSystemMessageByMsgId(String userName, List<String> pushMessageType,
      String msgId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIKE '%' || ? || '%' is a substring test. For example, msgId "42" matches content "x42y" and
    // also "420". Any % or _ inside msgId acts as a wildcard, and SQLite's LIKE ignores ASCII
    // letter case by default.
    _stringBuilder.append(") and content like '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%'");
    final String _sql = _stringBuilder.toString();
    // One slot for the user name, one per type, and one for msgId. For example, two types give 4
    // slots, with msgId in slot 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The index is reset after the loop so msgId lands in the final slot, after every type,
    // whatever the list length.
    _argIndex = 1 + _inputSize + 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
      final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
      final SystemMessageBean _result;
      if(_cursor.moveToFirst()) {
        _result = new SystemMessageBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.messageId = _cursor.getLong(_cursorIndexOfMessageId);
        _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _result.openType = _cursor.getInt(_cursorIndexOfOpenType);
        _result.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _result.username = _cursor.getString(_cursorIndexOfUsername);
        _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
        _result.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmp != 0;
        _result.priority = _cursor.getInt(_cursorIndexOfPriority);
        _result.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
      } else {
        _result = null;
      }
      // Unlike the Single variants, this method returns null on no match rather than throwing.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one of the user's rows by exact numeric messageId among the listed types. It returns
   * null when none matches and the first cursor row when several do.
   */
  @Override
  public SystemMessageBean getChatSystemMessageByMsgId(String userName, List<String> pushMessageType,
      long messageId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and messageId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // messageId goes after all the type slots. For example, three types put it in slot 1 + 3 + 1 =
    // 5.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, messageId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
      final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
      final SystemMessageBean _result;
      if(_cursor.moveToFirst()) {
        _result = new SystemMessageBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.messageId = _cursor.getLong(_cursorIndexOfMessageId);
        _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _result.openType = _cursor.getInt(_cursorIndexOfOpenType);
        _result.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _result.username = _cursor.getString(_cursorIndexOfUsername);
        _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
        _result.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmp != 0;
        _result.priority = _cursor.getInt(_cursorIndexOfPriority);
        _result.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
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
   * Marks read every unread row of the user whose type is present and outside the filter list, and
   * returns how many changed. The SQL depends on the list size, so a new statement is compiled on
   * each call rather than taken from a shared helper.
   */
  @Override
  public int updateSysMsgByUsername(String username, List<String> filterMessageList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update systemMessage set readStatus = 1 where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and readStatus = 0 and (pushMessageType not in (");
    final int _inputSize = filterMessageList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and pushMessageType is not null)");
    String _sql = _stringBuilder.toString();
    // Arguments are bound before the transaction begins. Only the execute step runs inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : filterMessageList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete counts only rows that matched, which excludes rows already read
      // because of the readStatus = 0 condition.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets readStatus to 1 on every row of the user whose type is listed and whose content contains
   * msgId, already read or not. The same substring and wildcard rules as getSystemMessageByMsgId
   * apply, so one call can change several rows.
   */
  @Override
  public int updateUserNewStatus(String username, String msgId, List<String> pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update systemMessage set readStatus = 1 where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and content like '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%'");
    String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The msgId slot is placed after the user name and all the types. For example, two types put
    // it in slot 4.
    _argIndex = 1 + _inputSize + 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Marks read all of the user's rows whose type is in the list, regardless of messageId or
   * current status. It returns the number of rows matched.
   */
  @Override
  public int updateReadStatus(String username, List<String> pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update systemMessage set readStatus = 1 where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The update runs in its own transaction. If it throws, the finally block ends the transaction
    // without committing.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the given readStatus, which may be any int, to the user's rows of the listed types that
   * have the given messageId. The readStatus placeholder comes first in the SQL, so every later
   * slot shifts by one compared with the other list-based methods.
   */
  @Override
  public int updateChatAppMsgByUsernameAndId(String username, List<String> pushMessageType,
      long messageId, int readStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update systemMessage set readStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and messageId = ");
    _stringBuilder.append("?");
    String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Slot 1 is readStatus because its placeholder appears in the SET clause, before the WHERE
    // clause.
    _stmt.bindLong(_argIndex, readStatus);
    _argIndex = 2;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    // The types start at slot 3, after readStatus and the user name.
    _argIndex = 3;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // messageId goes after readStatus, the user name and all the types. For example, two types
    // give 1 + 2 + 2 = 5, which is the fifth placeholder in "set readStatus = ? where username = ?
    // and pushMessageType in (?,?) and messageId = ?".
    _argIndex = 1 + _inputSize + 2;
    _stmt.bindLong(_argIndex, messageId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
