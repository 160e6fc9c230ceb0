/*
 * Stores and reads DispositionMsgDto rows in the SQLite table ops_config through Room, for one
 * RoomDatabase passed to the constructor. The constructor builds the insert, delete and update
 * adapters and two reusable raw delete statements, and the write methods run them inside a
 * transaction. The read methods select rows by empId, optionally narrowed by serviceId and
 * dispositionTitle, and copy each cursor row field by field into a new DispositionMsgDto. The same
 * lookups come in four forms: blocking calls, RxJava Singles that run when subscribed, and
 * LiveData that re-queries whenever ops_config changes.
 */
package com.elmelix.basestore.opsconfig.dao;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.DispositionMsgDto;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The adapters below are held as raw types, so the bind callbacks are reached through unchecked
 * calls.
 */
@SuppressWarnings("unchecked")
public final class OpsConfigDao_Impl implements OpsConfigDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, which also
   * supplies the transactions, the query executor and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one DispositionMsgDto per call or per list element, with column values bound in the
   * order of the INSERT column list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDispositionMsgDto;

  /**
   * Deletes by opsid alone, so opsid is the only field of the passed object that decides which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDispositionMsgDto;

  /**
   * Rewrites every column of the row whose opsid equals the object's opsid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDispositionMsgDto;

  /**
   * Reusable compiled statement that empties the table; callers must acquire it and release it
   * again after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTab;

  /**
   * Reusable compiled statement that deletes by the pair (empId, dispositionId).
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItemByDispositionId;

  /**
   * Only builds adapters and statement holders here; no SQL runs until a DAO method is called.
   */
  public OpsConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDispositionMsgDto = new EntityInsertionAdapter<DispositionMsgDto>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound opsid of 0 into NULL, so an object whose opsid was never set
        // does not write 0 into that column. For example, opsid 0 inserts NULL and opsid 5 inserts
        // 5.
        return "INSERT OR ABORT INTO `ops_config`(`opsid`,`id`,`dispositionTitle`,`dispositionDescription`,`dispositionContent`,`serviceId`,`startTime`,`modifyTime`,`empId`,`dispositionId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DispositionMsgDto value) {
        // Numeric fields are bound directly, while each String field is bound as NULL when absent,
        // because bindString does not take a null value.
        stmt.bindLong(1, value.opsid);
        stmt.bindLong(2, value.id);
        if (value.dispositionTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dispositionTitle);
        }
        if (value.dispositionDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dispositionDescription);
        }
        if (value.dispositionContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dispositionContent);
        }
        if (value.serviceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.serviceId);
        }
        if (value.startTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startTime);
        }
        if (value.modifyTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.modifyTime);
        }
        if (value.empId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.empId);
        }
        if (value.dispositionId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.dispositionId);
        }
      }
    };
    this.__deletionAdapterOfDispositionMsgDto = new EntityDeletionOrUpdateAdapter<DispositionMsgDto>(__db) {
      @Override
      public String createQuery() {
        // Only position 1 is bound, from value.opsid. An object whose opsid matches no row deletes
        // nothing, and handle then reports 0.
        return "DELETE FROM `ops_config` WHERE `opsid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DispositionMsgDto value) {
        stmt.bindLong(1, value.opsid);
      }
    };
    this.__updateAdapterOfDispositionMsgDto = new EntityDeletionOrUpdateAdapter<DispositionMsgDto>(__db) {
      @Override
      public String createQuery() {
        // opsid appears both in SET and in WHERE, so the row is found by its current key and keeps
        // the same key, because both positions receive the same value.
        return "UPDATE OR ABORT `ops_config` SET `opsid` = ?,`id` = ?,`dispositionTitle` = ?,`dispositionDescription` = ?,`dispositionContent` = ?,`serviceId` = ?,`startTime` = ?,`modifyTime` = ?,`empId` = ?,`dispositionId` = ? WHERE `opsid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DispositionMsgDto value) {
        // Positions 1 to 10 follow the SET list in order, and the WHERE key is bound last, at
        // position 11.
        stmt.bindLong(1, value.opsid);
        stmt.bindLong(2, value.id);
        if (value.dispositionTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dispositionTitle);
        }
        if (value.dispositionDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dispositionDescription);
        }
        if (value.dispositionContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dispositionContent);
        }
        if (value.serviceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.serviceId);
        }
        if (value.startTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startTime);
        }
        if (value.modifyTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.modifyTime);
        }
        if (value.empId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.empId);
        }
        if (value.dispositionId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.dispositionId);
        }
        // The WHERE opsid comes from the same field as the SET opsid. For example, an object with
        // opsid 7 updates only the row with opsid 7; if there is none, 0 rows change.
        stmt.bindLong(11, value.opsid);
      }
    };
    this.__preparedStmtOfClearTab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in ops_config is removed, whatever its empId.
        final String _query = "delete from ops_config";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItemByDispositionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both arguments must match. SQL equality with NULL is never true, so a null argument
        // deletes no rows.
        final String _query = "delete from ops_config where empId = ? and dispositionId = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(DispositionMsgDto item) {
    // The transaction makes the insert commit only when setTransactionSuccessful is reached. If
    // the adapter throws, for example on an ABORT conflict, endTransaction in finally rolls it
    // back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the new row, boxed to Long by the return type.
      long _result = __insertionAdapterOfDispositionMsgDto.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<DispositionMsgDto> items) {
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction, so a conflict on any element aborts and rolls
      // back the whole list. Otherwise the returned array holds one id per item in list order.
      Long[] _result = __insertionAdapterOfDispositionMsgDto.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(DispositionMsgDto item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE touched, either 0 or 1 for a single opsid
      // match. It is added to _total so the return value is the affected count.
      _total +=__deletionAdapterOfDispositionMsgDto.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(DispositionMsgDto item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows changed. 0 means no row had this object's opsid, and the update
      // does not insert a row in that case.
      _total +=__updateAdapterOfDispositionMsgDto.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<DispositionMsgDto> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per list element and sums the counts. Because the
      // whole list is in one transaction, an abort on any element undoes the earlier ones too.
      _total +=__updateAdapterOfDispositionMsgDto.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearTab() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // the shared compiled statement is returned for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTab.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, for example 3 if the table held
      // three rows, and clearTab passes that count back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed back while its
      // transaction is still open.
      __preparedStmtOfClearTab.release(_stmt);
    }
  }

  /**
   * The username argument is bound to the empId column. Arguments are bound fresh on each call
   * before execution, so values from a previous use of the shared statement do not carry over.
   */
  @Override
  public int deleteItemByDispositionId(String username, String dispositionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemByDispositionId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _argIndex = 2;
      if (dispositionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, dispositionId);
      }
      // Returns the count of rows removed. 0 covers both no match and a null argument.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItemByDispositionId.release(_stmt);
    }
  }

  /**
   * The method arguments arrive as (username, serviceid, key), but the SQL order is empId,
   * dispositionTitle, serviceId. So key is bound at position 2 and serviceid at position 3.
   */
  @Override
  public Single<DispositionMsgDto> queryOpsValueForAppointkey(String username, String serviceid,
      String key) {
    final String _sql = "select * from ops_config where empId = ? and dispositionTitle = ? and serviceId = ?";
    // Arguments are bound right away, at call time, not when the Single is subscribed. Each
    // subscription then runs the query with those same values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (serviceid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceid);
    }
    // The query runs lazily on whatever thread subscribes, each time the Single is subscribed. The
    // statement object is shared by all those runs.
    return Single.fromCallable(new Callable<DispositionMsgDto>() {
      @Override
      public DispositionMsgDto call() throws Exception {
        // select * is read by column name through getColumnIndexOrThrow, so column order in the
        // table does not matter, but a missing column throws before any row is read.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
          final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
          final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfDispositionId = _cursor.getColumnIndexOrThrow("dispositionId");
          final DispositionMsgDto _result;
          // Only the first row is read. The query has no ORDER BY, so if several rows match, which
          // one comes back is not fixed by this SQL.
          if(_cursor.moveToFirst()) {
            _result = new DispositionMsgDto();
            _result.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
            _result.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
            _result.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
            _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _result.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
            _result.empId = _cursor.getString(_cursorIndexOfEmpId);
            _result.dispositionId = _cursor.getString(_cursorIndexOfDispositionId);
          } else {
            _result = null;
          }
          // No matching row makes the Single fail with EmptyResultSetException, not emit null.
          // This differs from the blocking and LiveData variants of the same query, which return
          // null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage collected, because the
      // Single may run the query any number of times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Matches on empId and serviceId. Like the single-row Single, its arguments are bound at call
   * time and the query runs on subscription.
   */
  @Override
  public Single<List<DispositionMsgDto>> queryOpsValueForServiceId(String username, String serviceid) {
    final String _sql = "select * from ops_config where empId = ? and serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (serviceid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceid);
    }
    return Single.fromCallable(new Callable<List<DispositionMsgDto>>() {
      @Override
      public List<DispositionMsgDto> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
          final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
          final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfDispositionId = _cursor.getColumnIndexOrThrow("dispositionId");
          // The list is presized to the row count. A query with no matches yields an empty list,
          // not an error or null.
          final List<DispositionMsgDto> _result = new ArrayList<DispositionMsgDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DispositionMsgDto _item;
            _item = new DispositionMsgDto();
            _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
            _item.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
            _item.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
            _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
            _item.empId = _cursor.getString(_cursorIndexOfEmpId);
            _item.dispositionId = _cursor.getString(_cursorIndexOfDispositionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared statement only on garbage collection, for the same reason as the
      // single-row Single: later subscriptions reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData whose value is recomputed on the database query executor. A null username
   * gives an empty list, since empId = NULL never matches.
   */
  @Override
  public LiveData<List<DispositionMsgDto>> queryOpsValueForUsername(String username) {
    final String _sql = "select * from ops_config where empId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active, and
    // again after each invalidate().
    return new ComputableLiveData<List<DispositionMsgDto>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DispositionMsgDto> compute() {
        // The observer is created and registered on the first compute only. Later recomputations
        // reuse it instead of adding another.
        if (_observer == null) {
          // Watches the whole ops_config table, so any write to it, even to rows of another empId,
          // triggers a fresh query.
          _observer = new InvalidationTracker.Observer("ops_config") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() marks the cached list stale so ComputableLiveData runs compute again
              // and posts the new result.
              invalidate();
            }
          };
          // Registered as a weak observer, so the tracker does not keep this LiveData alive by
          // itself.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the statement bound when the LiveData was created, so every recomputation uses
        // the same empId.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
          final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
          final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfDispositionId = _cursor.getColumnIndexOrThrow("dispositionId");
          final List<DispositionMsgDto> _result = new ArrayList<DispositionMsgDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DispositionMsgDto _item;
            _item = new DispositionMsgDto();
            _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
            _item.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
            _item.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
            _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
            _item.empId = _cursor.getString(_cursorIndexOfEmpId);
            _item.dispositionId = _cursor.getString(_cursorIndexOfDispositionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for the life of the LiveData and is released only on garbage
      // collection, because each invalidation reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the query on the calling thread and returns straight away; Room normally rejects this on
   * the main thread unless the database allows it. The argument-to-column order is the same as in
   * the Single variant: key goes to dispositionTitle, serviceid to serviceId.
   */
  @Override
  public DispositionMsgDto queryOpsValueForAppAndKey_Sync(String username, String serviceid,
      String key) {
    final String _sql = "select * from ops_config where empId = ? and dispositionTitle = ? and serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (serviceid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceid);
    }
    // Unlike the deferred variants, the query runs at once, so the statement can be released in
    // finally as soon as the cursor is done.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
      final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
      final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
      final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfDispositionId = _cursor.getColumnIndexOrThrow("dispositionId");
      final DispositionMsgDto _result;
      // If several rows match, only the first row the cursor returns is used.
      if(_cursor.moveToFirst()) {
        _result = new DispositionMsgDto();
        _result.opsid = _cursor.getInt(_cursorIndexOfOpsid);
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
        _result.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
        _result.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
        _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
        _result.empId = _cursor.getString(_cursorIndexOfEmpId);
        _result.dispositionId = _cursor.getString(_cursorIndexOfDispositionId);
      } else {
        _result = null;
      }
      // null here means no matching row, where the Single variant of this query throws
      // EmptyResultSetException instead; callers must check for null.
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor before releasing the statement returns the pooled RoomSQLiteQuery only
      // after its results are fully consumed.
      _statement.release();
    }
  }

  /**
   * LiveData form of the single-row lookup. It re-queries on any change to ops_config and posts
   * null while no row matches.
   */
  @Override
  public LiveData<DispositionMsgDto> queryOpsValueForAppAndKey(String username, String serviceid,
      String key) {
    final String _sql = "select * from ops_config where empId = ? and dispositionTitle = ? and serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (serviceid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceid);
    }
    // Recomputed on the query executor each time the table is invalidated, using the three values
    // bound above.
    return new ComputableLiveData<DispositionMsgDto>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected DispositionMsgDto compute() {
        // The table observer is added once, on the first compute, so repeated invalidations do not
        // add duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ops_config") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
          final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
          final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfDispositionId = _cursor.getColumnIndexOrThrow("dispositionId");
          final DispositionMsgDto _result;
          if(_cursor.moveToFirst()) {
            _result = new DispositionMsgDto();
            _result.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
            _result.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
            _result.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
            _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _result.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
            _result.empId = _cursor.getString(_cursorIndexOfEmpId);
            _result.dispositionId = _cursor.getString(_cursorIndexOfDispositionId);
          } else {
            // With no match the LiveData value becomes null, with no exception. Observers see it
            // drop to null if the row is later deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits for garbage collection because compute may run again on the same bound
      // statement after any later invalidation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Blocking form of the serviceId list query. It binds empId at position 1 and serviceId at
   * position 2, in the same order as the method arguments.
   */
  @Override
  public List<DispositionMsgDto> queryOpsValueForServiceIdSync(String username, String serviceid) {
    final String _sql = "select * from ops_config where empId = ? and serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (serviceid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
      final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
      final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
      final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfDispositionId = _cursor.getColumnIndexOrThrow("dispositionId");
      // Sized from the cursor count. No matches gives an empty list, so callers need not check for
      // null.
      final List<DispositionMsgDto> _result = new ArrayList<DispositionMsgDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DispositionMsgDto _item;
        _item = new DispositionMsgDto();
        _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
        _item.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
        _item.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
        _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item.dispositionId = _cursor.getString(_cursorIndexOfDispositionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after the cursor closes, since no later run of this query
      // will need it.
      _statement.release();
    }
  }
}
