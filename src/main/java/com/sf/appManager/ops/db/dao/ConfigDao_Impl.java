/*
 * Implements ConfigDao over the ops_config_v2 table through Room, turning ConfigMsgDto objects
 * into bound SQL parameters and cursor rows back into ConfigMsgDto objects. Writes go through
 * adapters and shared statements built once in the constructor; each write runs inside its own
 * transaction on the RoomDatabase. Reads filter by empId, using refType 1 rows matched on refId or
 * refType 2 rows matched on pluginCode, and return a plain value, a list, a LiveData or a Single.
 * The LiveData variants register an invalidation observer on ops_config_v2 and re-run the same
 * bound query whenever that table changes. The Single variants defer the query until subscription.
 */
package com.sf.appManager.ops.db.dao;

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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every method maps the nine columns opsid, refType, refId, pluginCode, configName, configType,
 * configValue, empId and createTime in that same order, so adding a column to ConfigMsgDto means
 * changing each binder and each cursor-reading block below.
 */
@SuppressWarnings("unchecked")
public final class ConfigDao_Impl implements ConfigDao {
  /**
   * The database that every adapter and statement is built on and that each method opens its
   * transaction or query against.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and reuses it for insertItem and insertItems.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConfigMsgDto;

  /**
   * Deletes one row by matching only the entity's opsid; the other fields of the passed object
   * play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConfigMsgDto;

  /**
   * Rewrites all columns of the row whose opsid equals the entity's opsid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConfigMsgDto;

  /**
   * A single compiled DELETE reused across calls; acquire and release must be paired so a later
   * caller can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTab;

  /**
   * Shared DELETE that matches on both empId and configName; used by deleteItemByDispositionId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItemByDispositionId;

  /**
   * Builds every adapter and shared statement up front, so the object must be created with an open
   * database before any method is called.
   */
  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order must match the column list in createQuery: nine placeholders, opsid first and
    // createTime last.
    this.__insertionAdapterOfConfigMsgDto = new EntityInsertionAdapter<ConfigMsgDto>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an opsid of 0 into NULL; in SQLite an INTEGER PRIMARY KEY column
        // given NULL receives a fresh rowid, so a new object with opsid 0 gets its key from the
        // table. OR ABORT makes a constraint conflict throw instead of replacing the row.
        return "INSERT OR ABORT INTO `ops_config_v2`(`opsid`,`refType`,`refId`,`pluginCode`,`configName`,`configType`,`configValue`,`empId`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigMsgDto value) {
        // Bound as a long even when 0, because the nullif in the SQL does the zero-to-NULL
        // conversion.
        stmt.bindLong(1, value.opsid);
        stmt.bindLong(2, value.refType);
        // Each nullable String column is bound as SQL NULL when the field is null, because
        // bindString does not accept null.
        if (value.refId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.refId);
        }
        if (value.pluginCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pluginCode);
        }
        if (value.configName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.configName);
        }
        if (value.configType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.configType);
        }
        if (value.configValue == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.configValue);
        }
        if (value.empId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.empId);
        }
        // createTime is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(9, value.createTime);
      }
    };
    // Its handle method returns how many rows the DELETE removed, so a ConfigMsgDto whose opsid is
    // not in the table yields 0.
    this.__deletionAdapterOfConfigMsgDto = new EntityDeletionOrUpdateAdapter<ConfigMsgDto>(__db) {
      @Override
      public String createQuery() {
        // Only the opsid placeholder is bound, so the row is identified solely by opsid.
        return "DELETE FROM `ops_config_v2` WHERE `opsid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigMsgDto value) {
        stmt.bindLong(1, value.opsid);
      }
    };
    // Used by updateItem and updateItems; each handle call reports the rows changed by one UPDATE.
    this.__updateAdapterOfConfigMsgDto = new EntityDeletionOrUpdateAdapter<ConfigMsgDto>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine SET values and then the opsid in the WHERE clause, so the row
        // keeps the same key unless the object's opsid differs from the stored one.
        return "UPDATE OR ABORT `ops_config_v2` SET `opsid` = ?,`refType` = ?,`refId` = ?,`pluginCode` = ?,`configName` = ?,`configType` = ?,`configValue` = ?,`empId` = ?,`createTime` = ? WHERE `opsid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigMsgDto value) {
        // Positions 1 to 9 follow the SET list in order and must stay aligned with it.
        stmt.bindLong(1, value.opsid);
        stmt.bindLong(2, value.refType);
        if (value.refId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.refId);
        }
        if (value.pluginCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.pluginCode);
        }
        if (value.configName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.configName);
        }
        if (value.configType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.configType);
        }
        if (value.configValue == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.configValue);
        }
        if (value.empId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.empId);
        }
        stmt.bindLong(9, value.createTime);
        // The tenth placeholder is the WHERE opsid; an object with opsid 0 matches no stored row
        // unless one really has key 0, so the update count comes back 0.
        stmt.bindLong(10, value.opsid);
      }
    };
    // Removes every row for one empId regardless of refType, refId or pluginCode.
    this.__preparedStmtOfClearTab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because the comparison uses =, a NULL argument matches nothing in SQL, so clearTab(null)
        // deletes no rows.
        final String _query = "delete from ops_config_v2 where empId = ? ";
        return _query;
      }
    };
    // Despite the method name, this statement matches empId and configName only.
    this.__preparedStmtOfDeleteItemByDispositionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is empId and placeholder 2 is configName; deleteItemByDispositionId binds
        // them in that order.
        final String _query = "delete from ops_config_v2 where empId = ? and configName = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the inserted row, taken from the insert statement.
   */
  @Override
  public Long insertItem(ConfigMsgDto item) {
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // With OR ABORT a conflict throws here, so the return value is only reached on success.
      long _result = __insertionAdapterOfConfigMsgDto.insertAndReturnId(item);
      // Marking success before endTransaction is what makes the insert commit; without it the
      // finally block would roll back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the list in one transaction and returns one id per item in list order, for example two
   * items give an array of two ids.
   */
  @Override
  public Long[] insertItems(List<ConfigMsgDto> items) {
    __db.beginTransaction();
    try {
      // If any item conflicts, the exception skips the commit and the rows already inserted for
      // earlier items are rolled back with it, so the list is stored all or nothing.
      Long[] _result = __insertionAdapterOfConfigMsgDto.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 if a row with the item's opsid existed and 0 otherwise.
   */
  @Override
  public int deleteItem(ConfigMsgDto item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and receives the single handle count, so the result is exactly that
      // count.
      _total +=__deletionAdapterOfConfigMsgDto.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows rewritten, 0 when no row has the item's opsid.
   */
  @Override
  public int updateItem(ConfigMsgDto item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // OR ABORT in the UPDATE means a constraint violation throws and the transaction is rolled
      // back instead of being committed.
      _total +=__updateAdapterOfConfigMsgDto.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates all items in one transaction and returns the summed count, for example three items of
   * which two exist gives 2.
   */
  @Override
  public int updateItems(List<ConfigMsgDto> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per item; a throw on any item rolls back the earlier
      // updates too.
      _total +=__updateAdapterOfConfigMsgDto.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows whose empId equals empNo and returns how many were removed.
   */
  @Override
  public int clearTab(String empNo) {
    // Takes the shared compiled statement; it is handed back in the finally block so it is
    // released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTab.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // SQL NULL is bound for a null empNo; since empId = NULL is never true, the result is 0.
      if (empNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNo);
      }
      // executeUpdateDelete returns the number of rows removed, which becomes the method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // endTransaction comes before release, so the statement is returned only after the
      // transaction has been closed.
      __preparedStmtOfClearTab.release(_stmt);
    }
  }

  /**
   * Binds username as empId and key as configName, deleting the matching rows in one transaction
   * and returning how many went.
   */
  @Override
  public int deleteItemByDispositionId(String username, String key) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemByDispositionId.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      // The second placeholder is configName, so key must be bound at index 2; swapping the
      // indexes would compare the wrong columns.
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItemByDispositionId.release(_stmt);
    }
  }

  /**
   * Returns the first refType 1 row matching configName, empId and refId, or null when none match.
   */
  @Override
  public ConfigMsgDto queryAppConfigValue(String empNo, String key, String appId) {
    // Placeholder order is configName, empId, refId, which is why key is bound before empNo
    // although empNo comes first in the parameter list.
    final String _sql = "select * from ops_config_v2 where configName = ? and empId = ? and refType = 1 and refId = ?";
    // The 3 must equal the number of placeholders; the pooled query object is returned with
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 3;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // The query runs synchronously on the calling thread.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once per query; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks the column.
      final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
      final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
      final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
      final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
      final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final ConfigMsgDto _result;
      // Only the first row is read; with no ORDER BY, which row that is when several match is left
      // to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new ConfigMsgDto();
        _result.opsid = _cursor.getInt(_cursorIndexOfOpsid);
        _result.refType = _cursor.getInt(_cursorIndexOfRefType);
        _result.refId = _cursor.getString(_cursorIndexOfRefId);
        _result.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
        _result.configName = _cursor.getString(_cursorIndexOfConfigName);
        _result.configType = _cursor.getString(_cursorIndexOfConfigType);
        _result.configValue = _cursor.getString(_cursorIndexOfConfigValue);
        _result.empId = _cursor.getString(_cursorIndexOfEmpId);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
      } else {
        // An empty result gives null rather than an empty object, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData holding the first matching refType 1 row or null, recomputed whenever
   * ops_config_v2 changes.
   */
  @Override
  public LiveData<ConfigMsgDto> queryLiveDataAppConfigValue(String empNo, String key,
      String appId) {
    final String _sql = "select * from ops_config_v2 where configName = ? and empId = ? and refType = 1 and refId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 3;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // The arguments are bound once above and the same _statement is re-run on every recompute, so
    // later changes to empNo, key or appId in the caller have no effect.
    return new ComputableLiveData<ConfigMsgDto>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ConfigMsgDto compute() {
        // The observer is created on the first compute only; later recomputes reuse it so one is
        // not added per run.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ops_config_v2") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // A weak observer does not keep this LiveData alive; invalidate() then makes
          // ComputableLiveData run compute again on the query executor.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // compute runs on the database's query executor, not on the caller's thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
          final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
          final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
          final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
          final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
          final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final ConfigMsgDto _result;
          if(_cursor.moveToFirst()) {
            _result = new ConfigMsgDto();
            _result.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _result.refType = _cursor.getInt(_cursorIndexOfRefType);
            _result.refId = _cursor.getString(_cursorIndexOfRefId);
            _result.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
            _result.configName = _cursor.getString(_cursorIndexOfConfigName);
            _result.configType = _cursor.getString(_cursorIndexOfConfigType);
            _result.configValue = _cursor.getString(_cursorIndexOfConfigValue);
            _result.empId = _cursor.getString(_cursorIndexOfEmpId);
            _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement cannot be released after one compute because every invalidation reuses it,
      // so it is released only when this object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns every refType 1 row for empNo whose refId equals appId, as a list that is empty rather
   * than null when nothing matches.
   */
  @Override
  public List<ConfigMsgDto> queryAppConfigValues(String empNo, String appId) {
    final String _sql = "select * from ops_config_v2 where empId = ? and refType = 1 and refId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 2;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
      final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
      final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
      final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
      final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      // The list is presized to the cursor's row count, for example 3 matching rows give capacity
      // 3 and three items.
      final List<ConfigMsgDto> _result = new ArrayList<ConfigMsgDto>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does not run
      // for an empty cursor.
      while(_cursor.moveToNext()) {
        final ConfigMsgDto _item;
        _item = new ConfigMsgDto();
        _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
        _item.refType = _cursor.getInt(_cursorIndexOfRefType);
        _item.refId = _cursor.getString(_cursorIndexOfRefId);
        _item.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
        _item.configName = _cursor.getString(_cursorIndexOfConfigName);
        _item.configType = _cursor.getString(_cursorIndexOfConfigType);
        _item.configValue = _cursor.getString(_cursorIndexOfConfigValue);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as queryAppConfigValues, delivered as LiveData that re-queries on any change to
   * ops_config_v2, including changes to rows outside this filter.
   */
  @Override
  public LiveData<List<ConfigMsgDto>> queryLiveDataAppConfigValues(String empNo, String appId) {
    final String _sql = "select * from ops_config_v2 where empId = ? and refType = 1 and refId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 2;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // The bound statement is shared by all recomputations of this LiveData and released in
    // finalize.
    return new ComputableLiveData<List<ConfigMsgDto>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ConfigMsgDto> compute() {
        // Registering lazily ties the observer to the first time the LiveData is computed.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ops_config_v2") {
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
          final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
          final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
          final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
          final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
          final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
          final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final List<ConfigMsgDto> _result = new ArrayList<ConfigMsgDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConfigMsgDto _item;
            _item = new ConfigMsgDto();
            _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _item.refType = _cursor.getInt(_cursorIndexOfRefType);
            _item.refId = _cursor.getString(_cursorIndexOfRefId);
            _item.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
            _item.configName = _cursor.getString(_cursorIndexOfConfigName);
            _item.configType = _cursor.getString(_cursorIndexOfConfigType);
            _item.configValue = _cursor.getString(_cursorIndexOfConfigValue);
            _item.empId = _cursor.getString(_cursorIndexOfEmpId);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
   * Returns a Single that runs the refType 1 query when subscribed, not when this method is
   * called.
   */
  @Override
  public Single<List<ConfigMsgDto>> querySingleDataAppConfigValues(String empNo, String appId) {
    final String _sql = "select * from ops_config_v2 where empId = ? and refType = 1 and refId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 2;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // fromCallable re-runs call() on each subscription, reusing the same bound statement each
    // time; the query happens on whatever scheduler the subscriber uses.
    return Single.fromCallable(new Callable<List<ConfigMsgDto>>() {
      @Override
      public List<ConfigMsgDto> call() throws Exception {
        // No invalidation observer is registered, so the Single emits one snapshot and does not
        // follow later table changes.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
          final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
          final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
          final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
          final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
          final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final List<ConfigMsgDto> _result = new ArrayList<ConfigMsgDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConfigMsgDto _item;
            _item = new ConfigMsgDto();
            _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _item.refType = _cursor.getInt(_cursorIndexOfRefType);
            _item.refId = _cursor.getString(_cursorIndexOfRefId);
            _item.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
            _item.configName = _cursor.getString(_cursorIndexOfConfigName);
            _item.configType = _cursor.getString(_cursorIndexOfConfigType);
            _item.configValue = _cursor.getString(_cursorIndexOfConfigValue);
            _item.empId = _cursor.getString(_cursorIndexOfEmpId);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Since every subscription reuses _statement, it is released only when the Callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first refType 2 row whose configName, empId and pluginCode match, or null.
   */
  @Override
  public ConfigMsgDto queryPluginConfigValue(String empNo, String key, String pluginCode) {
    // Placeholder order is configName, empId, pluginCode, matching the bind order below rather
    // than the parameter order.
    final String _sql = "select * from ops_config_v2 where configName = ? and empId = ? and refType = 2 and pluginCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 3;
    if (pluginCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pluginCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
      final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
      final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
      final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
      final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final ConfigMsgDto _result;
      // As in the other single-row reads, extra matches beyond the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ConfigMsgDto();
        _result.opsid = _cursor.getInt(_cursorIndexOfOpsid);
        _result.refType = _cursor.getInt(_cursorIndexOfRefType);
        _result.refId = _cursor.getString(_cursorIndexOfRefId);
        _result.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
        _result.configName = _cursor.getString(_cursorIndexOfConfigName);
        _result.configType = _cursor.getString(_cursorIndexOfConfigType);
        _result.configValue = _cursor.getString(_cursorIndexOfConfigValue);
        _result.empId = _cursor.getString(_cursorIndexOfEmpId);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
   * Returns every refType 2 row for empNo with the given pluginCode, empty when none match.
   */
  @Override
  public List<ConfigMsgDto> queryPluginValues(String empNo, String pluginCode) {
    // A null empNo or pluginCode is bound as NULL and the = comparison then matches no rows.
    final String _sql = "select * from ops_config_v2 where empId = ? and refType = 2 and pluginCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 2;
    if (pluginCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pluginCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
      final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
      final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
      final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
      final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final List<ConfigMsgDto> _result = new ArrayList<ConfigMsgDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConfigMsgDto _item;
        _item = new ConfigMsgDto();
        _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
        _item.refType = _cursor.getInt(_cursorIndexOfRefType);
        _item.refId = _cursor.getString(_cursorIndexOfRefId);
        _item.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
        _item.configName = _cursor.getString(_cursorIndexOfConfigName);
        _item.configType = _cursor.getString(_cursorIndexOfConfigType);
        _item.configValue = _cursor.getString(_cursorIndexOfConfigValue);
        _item.empId = _cursor.getString(_cursorIndexOfEmpId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of queryPluginValues; the list is rebuilt from scratch after each change to
   * ops_config_v2.
   */
  @Override
  public LiveData<List<ConfigMsgDto>> queryLiveDataPluginValues(String empNo, String pluginCode) {
    final String _sql = "select * from ops_config_v2 where empId = ? and refType = 2 and pluginCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 2;
    if (pluginCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pluginCode);
    }
    // Each call creates a new LiveData with its own observer and statement.
    return new ComputableLiveData<List<ConfigMsgDto>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ConfigMsgDto> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ops_config_v2") {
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
          final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
          final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
          final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
          final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
          final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
          final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final List<ConfigMsgDto> _result = new ArrayList<ConfigMsgDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConfigMsgDto _item;
            _item = new ConfigMsgDto();
            _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _item.refType = _cursor.getInt(_cursorIndexOfRefType);
            _item.refId = _cursor.getString(_cursorIndexOfRefId);
            _item.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
            _item.configName = _cursor.getString(_cursorIndexOfConfigName);
            _item.configType = _cursor.getString(_cursorIndexOfConfigType);
            _item.configValue = _cursor.getString(_cursorIndexOfConfigValue);
            _item.empId = _cursor.getString(_cursorIndexOfEmpId);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
   * Single form of queryPluginValues; nothing is read until subscription and each subscription
   * queries again.
   */
  @Override
  public Single<List<ConfigMsgDto>> querySingleDataPluginValues(String empNo, String pluginCode) {
    final String _sql = "select * from ops_config_v2 where empId = ? and refType = 2 and pluginCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 2;
    if (pluginCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pluginCode);
    }
    // call() builds a fresh list per subscription, so subscribers do not share list instances.
    return Single.fromCallable(new Callable<List<ConfigMsgDto>>() {
      @Override
      public List<ConfigMsgDto> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
          final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
          final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
          final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
          final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
          final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final List<ConfigMsgDto> _result = new ArrayList<ConfigMsgDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConfigMsgDto _item;
            _item = new ConfigMsgDto();
            _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _item.refType = _cursor.getInt(_cursorIndexOfRefType);
            _item.refId = _cursor.getString(_cursorIndexOfRefId);
            _item.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
            _item.configName = _cursor.getString(_cursorIndexOfConfigName);
            _item.configType = _cursor.getString(_cursorIndexOfConfigType);
            _item.configValue = _cursor.getString(_cursorIndexOfConfigValue);
            _item.empId = _cursor.getString(_cursorIndexOfEmpId);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
   * Returns a LiveData of the first refType 2 row for empNo, key and pluginCode, or null,
   * refreshed on changes to ops_config_v2.
   */
  @Override
  public LiveData<ConfigMsgDto> queryLiveDataPluginValue(String empNo, String key,
      String pluginCode) {
    // Unlike queryPluginConfigValue, empId is the first placeholder here, so the bind order below
    // is empNo, key, pluginCode.
    final String _sql = "select * from ops_config_v2 where empId = ? and refType = 2 and configName = ? and pluginCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Index 1 is empId in this query; reusing the bind order of queryPluginConfigValue would put
    // key into empId and match nothing.
    int _argIndex = 1;
    if (empNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNo);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (pluginCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pluginCode);
    }
    // The single-row result is null whenever no row matches, and observers receive that null as a
    // value.
    return new ComputableLiveData<ConfigMsgDto>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ConfigMsgDto compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ops_config_v2") {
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
          final int _cursorIndexOfRefType = _cursor.getColumnIndexOrThrow("refType");
          final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
          final int _cursorIndexOfPluginCode = _cursor.getColumnIndexOrThrow("pluginCode");
          final int _cursorIndexOfConfigName = _cursor.getColumnIndexOrThrow("configName");
          final int _cursorIndexOfConfigType = _cursor.getColumnIndexOrThrow("configType");
          final int _cursorIndexOfConfigValue = _cursor.getColumnIndexOrThrow("configValue");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final ConfigMsgDto _result;
          if(_cursor.moveToFirst()) {
            _result = new ConfigMsgDto();
            _result.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _result.refType = _cursor.getInt(_cursorIndexOfRefType);
            _result.refId = _cursor.getString(_cursorIndexOfRefId);
            _result.pluginCode = _cursor.getString(_cursorIndexOfPluginCode);
            _result.configName = _cursor.getString(_cursorIndexOfConfigName);
            _result.configType = _cursor.getString(_cursorIndexOfConfigType);
            _result.configValue = _cursor.getString(_cursorIndexOfConfigValue);
            _result.empId = _cursor.getString(_cursorIndexOfEmpId);
            _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing only at finalize keeps the statement usable for every invalidation-driven
      // recompute until this LiveData source is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
