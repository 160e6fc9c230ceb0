/*
 * Stores and fetches queued request records in the SQLite table sfSyncInfo through Room, mapping
 * each row to an SFAsyncInfo with sixteen columns. Writes go through adapters and shared
 * statements built once in the constructor, and each write runs inside its own transaction on the
 * shared RoomDatabase so it commits as a unit or rolls back. Reads bind their arguments to a
 * pooled RoomSQLiteQuery, walk the cursor and copy every column into a fresh SFAsyncInfo through
 * its setters. Most reads filter by username and keep rows whose requestTimes is below 20, and the
 * three overdue queries build their SQL at call time so the msgId list can grow or shrink.
 */
package com.elmelix.basestore.sfsyncinfo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.SFAsyncInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SFAsyncInfoStoreDao over one RoomDatabase; the adapter and statement fields are
 * created once per instance and reused by every call, so the instance holds no per-call state
 * beyond what those objects pool.
 */
@SuppressWarnings("unchecked")
public final class SFAsyncInfoStoreDao_Impl implements SFAsyncInfoStoreDao {
  /**
   * Database that all adapters and statements are bound to; every write method brackets its work
   * with beginTransaction, setTransactionSuccessful and endTransaction on this object, while reads
   * query it without a transaction.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert used by insertItem and insertItems; with OR ABORT a row whose key already exists
   * makes the insert throw instead of overwriting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSFAsyncInfo;

  /**
   * Insert that overwrites on key conflict, used only by updateOrInsert.
   */
  private final EntityInsertionAdapter __replaceAdapterOfSFAsyncInfo;

  /**
   * Deletes by msgId alone, taking the key from the passed object and ignoring all its other
   * fields.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSFAsyncInfo;

  /**
   * Rewrites all sixteen columns of the row whose msgId matches the passed object.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSFAsyncInfo;

  /**
   * Reusable compiled statement behind deleteSyncInfo; acquire hands it out and release returns it
   * for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncInfo;

  /**
   * Reusable compiled statement behind deleteOverdueData.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOverdueData;

  /**
   * Reusable compiled statement behind updateCraeteTime.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCraeteTime;

  /**
   * Builds every adapter and shared statement against the given database; none of them compiles
   * SQL here, createQuery is consulted when a statement is first needed.
   */
  public SFAsyncInfoStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery supplies the SQL and bind fills its sixteen placeholders from
    // one SFAsyncInfo.
    this.__insertionAdapterOfSFAsyncInfo = new EntityInsertionAdapter<SFAsyncInfo>(__db) {
      @Override
      public String createQuery() {
        // Column list and the sixteen placeholders are positional, so the order here must match
        // the bind indexes 1 to 16 below; adding a column means changing both.
        return "INSERT OR ABORT INTO `sfSyncInfo`(`msgId`,`connTime`,`host`,`headerMap`,`bodyBytes`,`paramsMap`,`username`,`httptype`,`requestTimes`,`url`,`hostKey`,`tokenFrom`,`taskPriority`,`expiredTime`,`asyncType`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SFAsyncInfo value) {
        // Object-typed string fields go through a null check because bindString rejects null, so a
        // null field is stored as SQL NULL instead.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        // connTime and the other numeric getters are bound with bindLong directly, with no null
        // branch, so they can never be stored as NULL by this adapter.
        stmt.bindLong(2, value.getConnTime());
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getHeaderMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderMap());
        }
        if (value.getBodyBytes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyBytes());
        }
        if (value.getParamsMap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParamsMap());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
        // httptype, requestTimes, tokenFrom, taskPriority and asyncType are widened to long for
        // binding; the getters' values are stored unchanged.
        stmt.bindLong(8, value.getHttptype());
        stmt.bindLong(9, value.getRequestTimes());
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getHostKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHostKey());
        }
        stmt.bindLong(12, value.getTokenFrom());
        stmt.bindLong(13, value.getTaskPriority());
        stmt.bindLong(14, value.getExpiredTime());
        stmt.bindLong(15, value.getAsyncType());
        stmt.bindLong(16, value.getCreateTime());
      }
    };
    // Replace adapter: with OR REPLACE, SQLite deletes any row that conflicts on a unique key and
    // then inserts this one, so the stored row ends up holding exactly the new values.
    this.__replaceAdapterOfSFAsyncInfo = new EntityInsertionAdapter<SFAsyncInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sfSyncInfo`(`msgId`,`connTime`,`host`,`headerMap`,`bodyBytes`,`paramsMap`,`username`,`httptype`,`requestTimes`,`url`,`hostKey`,`tokenFrom`,`taskPriority`,`expiredTime`,`asyncType`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SFAsyncInfo value) {
        // Same sixteen-slot binding as the insert adapter; the two must stay in step because they
        // share the column list.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getConnTime());
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getHeaderMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderMap());
        }
        if (value.getBodyBytes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyBytes());
        }
        if (value.getParamsMap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParamsMap());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
        stmt.bindLong(8, value.getHttptype());
        stmt.bindLong(9, value.getRequestTimes());
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getHostKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHostKey());
        }
        stmt.bindLong(12, value.getTokenFrom());
        stmt.bindLong(13, value.getTaskPriority());
        stmt.bindLong(14, value.getExpiredTime());
        stmt.bindLong(15, value.getAsyncType());
        stmt.bindLong(16, value.getCreateTime());
      }
    };
    // Delete adapter keyed on msgId; handle returns how many rows the statement removed.
    this.__deletionAdapterOfSFAsyncInfo = new EntityDeletionOrUpdateAdapter<SFAsyncInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sfSyncInfo` WHERE `msgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SFAsyncInfo value) {
        // A null msgId binds NULL, and in SQL "msgId = NULL" matches no row, so deleting such an
        // object removes nothing and returns 0.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
      }
    };
    // Update adapter: slots 1 to 16 carry the new column values and slot 17 carries the key for
    // the WHERE clause.
    this.__updateAdapterOfSFAsyncInfo = new EntityDeletionOrUpdateAdapter<SFAsyncInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict throw rather than silently skip or replace.
        return "UPDATE OR ABORT `sfSyncInfo` SET `msgId` = ?,`connTime` = ?,`host` = ?,`headerMap` = ?,`bodyBytes` = ?,`paramsMap` = ?,`username` = ?,`httptype` = ?,`requestTimes` = ?,`url` = ?,`hostKey` = ?,`tokenFrom` = ?,`taskPriority` = ?,`expiredTime` = ?,`asyncType` = ?,`createTime` = ? WHERE `msgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SFAsyncInfo value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getConnTime());
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getHeaderMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderMap());
        }
        if (value.getBodyBytes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyBytes());
        }
        if (value.getParamsMap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParamsMap());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
        stmt.bindLong(8, value.getHttptype());
        stmt.bindLong(9, value.getRequestTimes());
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getHostKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHostKey());
        }
        stmt.bindLong(12, value.getTokenFrom());
        stmt.bindLong(13, value.getTaskPriority());
        stmt.bindLong(14, value.getExpiredTime());
        stmt.bindLong(15, value.getAsyncType());
        stmt.bindLong(16, value.getCreateTime());
        // Slot 17 is filled from the same getMsgId as slot 1, so the statement can only rewrite
        // the row that already has this object's msgId; it cannot rename a row to a different
        // msgId.
        if (value.getMsgId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMsgId());
        }
      }
    };
    // Deletes one user's record by msgId; unlike the delete adapter, the username must match as
    // well.
    this.__preparedStmtOfDeleteSyncInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is username and placeholder 2 is msgId, in that order, which
        // deleteSyncInfo mirrors when binding.
        final String _query = "delete from sfSyncInfo where username =? and msgId = ? ";
        return _query;
      }
    };
    // Removes one user's rows created before a cutoff.
    this.__preparedStmtOfDeleteOverdueData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The test is strictly less than: with a cutoff of 1000, a row with createTime 999 is
        // deleted and one with createTime 1000 is kept.
        final String _query = "delete from sfSyncInfo where username =? and createTime < ?";
        return _query;
      }
    };
    // Stamps a creation time onto a user's rows that still carry createTime 0.
    this.__preparedStmtOfUpdateCraeteTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows equal to 0 are touched, so calling it twice with different times leaves the
        // first stamp in place; the second call matches nothing already stamped.
        final String _query = "update sfSyncInfo set createTime =? where username =? and createTime = 0";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite rowid of the new row; a key conflict throws, and because
   * setTransactionSuccessful is then skipped the transaction rolls back.
   */
  @Override
  public Long insertItem(SFAsyncInfo item) {
    // Opening the transaction first lets endTransaction in the finally block decide between commit
    // and rollback.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSFAsyncInfo.insertAndReturnId(item);
      // Marks the work for commit; endTransaction commits only if this line was reached, so any
      // exception before it undoes the insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception, so the transaction is closed even when the insert
      // throws.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns a boxed rowid per item in list order; a
   * conflict on any item throws and rolls back the items already inserted in this call.
   */
  @Override
  public Long[] insertItems(List<SFAsyncInfo> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfSFAsyncInfo.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or overwrites by key and returns the rowid of the row that now holds the values; when
   * a row is replaced, SQLite deletes the old row and inserts anew, so the returned rowid may
   * differ from the old one.
   */
  @Override
  public long updateOrInsert(SFAsyncInfo sfAsyncInfo) {
    __db.beginTransaction();
    try {
      long _result = __replaceAdapterOfSFAsyncInfo.insertAndReturnId(sfAsyncInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has this msgId.
   */
  @Override
  public int deleteItem(SFAsyncInfo item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound from the item and returns the affected-row count, added to a
      // running total that starts at 0.
      _total +=__deletionAdapterOfSFAsyncInfo.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were rewritten; an item whose msgId matches no row yields 0 and inserts
   * nothing.
   */
  @Override
  public int updateItem(SFAsyncInfo item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSFAsyncInfo.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every item in one transaction and returns the summed row count; for three items where
   * only two msgIds exist in the table the result is 2.
   */
  @Override
  public int updateItems(List<SFAsyncInfo> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the same UPDATE for each item in turn and adds up the
      // counts.
      _total +=__updateAdapterOfSFAsyncInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching both username and msgId and returns the number of rows removed, 0
   * when nothing matched.
   */
  @Override
  public int deleteSyncInfo(String username, String msgId) {
    // The statement is acquired before the transaction opens and released only after it ends, so
    // no other caller reuses it while it is bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncInfo.acquire();
    __db.beginTransaction();
    try {
      // Argument indexes are 1-based and follow the placeholder order in the SQL: username first,
      // then msgId.
      int _argIndex = 1;
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _argIndex = 2;
      if (msgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, msgId);
      }
      // executeUpdateDelete reports how many rows the DELETE affected, which becomes the return
      // value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returns the statement to the shared slot; release comes after endTransaction so cleanup
      // happens even if execution threw.
      __preparedStmtOfDeleteSyncInfo.release(_stmt);
    }
  }

  /**
   * Deletes the given user's rows whose createTime lies before overdueTime and returns how many
   * were removed.
   */
  @Override
  public int deleteOverdueData(String username, long overdueTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOverdueData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _argIndex = 2;
      // The cutoff is bound as a long and compared with createTime directly, so it must be in the
      // same unit as the values stored there.
      _stmt.bindLong(_argIndex, overdueTime);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOverdueData.release(_stmt);
    }
  }

  /**
   * Sets createTime to currentTimeMillis for the user's rows still at 0 and returns how many rows
   * changed.
   */
  @Override
  public int updateCraeteTime(String username, long currentTimeMillis) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCraeteTime.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 is the new createTime and placeholder 2 is username, the reverse of the
      // parameter order, because the SET clause comes before the WHERE clause in the SQL.
      _stmt.bindLong(_argIndex, currentTimeMillis);
      _argIndex = 2;
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCraeteTime.release(_stmt);
    }
  }

  /**
   * Reads every row of the table for every user, without a filter or transaction, into a new list;
   * an empty table gives an empty list, never null.
   */
  @Override
  public List<SFAsyncInfo> getAllSFSyncInfo() {
    final String _sql = "select * from sfSyncInfo";
    // A pooled query with zero arguments; it is released in the finally block once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column, which fails the read instead of returning partial objects.
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfConnTime = _cursor.getColumnIndexOrThrow("connTime");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final int _cursorIndexOfHeaderMap = _cursor.getColumnIndexOrThrow("headerMap");
      final int _cursorIndexOfBodyBytes = _cursor.getColumnIndexOrThrow("bodyBytes");
      final int _cursorIndexOfParamsMap = _cursor.getColumnIndexOrThrow("paramsMap");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfHttptype = _cursor.getColumnIndexOrThrow("httptype");
      final int _cursorIndexOfRequestTimes = _cursor.getColumnIndexOrThrow("requestTimes");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHostKey = _cursor.getColumnIndexOrThrow("hostKey");
      final int _cursorIndexOfTokenFrom = _cursor.getColumnIndexOrThrow("tokenFrom");
      final int _cursorIndexOfTaskPriority = _cursor.getColumnIndexOrThrow("taskPriority");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final int _cursorIndexOfAsyncType = _cursor.getColumnIndexOrThrow("asyncType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      // The list is sized to the cursor's row count up front to avoid regrowth while rows are
      // added.
      final List<SFAsyncInfo> _result = new ArrayList<SFAsyncInfo>(_cursor.getCount());
      // moveToNext returns false once past the last row, so an empty result skips the loop
      // entirely.
      while(_cursor.moveToNext()) {
        final SFAsyncInfo _item;
        // Each row gets its own object, so the returned items do not share state.
        _item = new SFAsyncInfo();
        final String _tmpMsgId;
        // getString returns null for a NULL column, so the null branches used on write come back
        // as null fields here.
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpConnTime;
        // connTime is read with getInt even though the writers bind it with bindLong; a stored
        // value outside int range would not round-trip.
        _tmpConnTime = _cursor.getInt(_cursorIndexOfConnTime);
        _item.setConnTime(_tmpConnTime);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item.setHost(_tmpHost);
        final String _tmpHeaderMap;
        _tmpHeaderMap = _cursor.getString(_cursorIndexOfHeaderMap);
        _item.setHeaderMap(_tmpHeaderMap);
        final String _tmpBodyBytes;
        _tmpBodyBytes = _cursor.getString(_cursorIndexOfBodyBytes);
        _item.setBodyBytes(_tmpBodyBytes);
        final String _tmpParamsMap;
        _tmpParamsMap = _cursor.getString(_cursorIndexOfParamsMap);
        _item.setParamsMap(_tmpParamsMap);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final int _tmpHttptype;
        _tmpHttptype = _cursor.getInt(_cursorIndexOfHttptype);
        _item.setHttptype(_tmpHttptype);
        final int _tmpRequestTimes;
        _tmpRequestTimes = _cursor.getInt(_cursorIndexOfRequestTimes);
        _item.setRequestTimes(_tmpRequestTimes);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpHostKey;
        _tmpHostKey = _cursor.getString(_cursorIndexOfHostKey);
        _item.setHostKey(_tmpHostKey);
        final int _tmpTokenFrom;
        _tmpTokenFrom = _cursor.getInt(_cursorIndexOfTokenFrom);
        _item.setTokenFrom(_tmpTokenFrom);
        final int _tmpTaskPriority;
        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
        _item.setTaskPriority(_tmpTaskPriority);
        final long _tmpExpiredTime;
        // expiredTime and createTime are read as long, matching how they are written.
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _item.setExpiredTime(_tmpExpiredTime);
        final int _tmpAsyncType;
        _tmpAsyncType = _cursor.getInt(_cursorIndexOfAsyncType);
        _item.setAsyncType(_tmpAsyncType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws, so neither leaks
      // back into the pool half-used.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limit rows for one user whose requestTimes is below 20 and whose expiredTime is
   * before currentTime; with limit 10 and 30 qualifying rows, ten come back.
   */
  @Override
  public List<SFAsyncInfo> getUserSyncInfoLimit(String username, int limit, long currentTime) {
    // requestTimes must be strictly less than 20, so a row at exactly 20 is excluded; there is no
    // ORDER BY, so which qualifying rows fill the limit is left to SQLite.
    final String _sql = "select * from sfSyncInfo where username = ? and requestTimes < 20 and expiredTime < ? limit ?";
    // Three arguments are reserved to match the three placeholders: username, currentTime and
    // limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // currentTime fills the expiredTime comparison, so a row whose expiredTime equals currentTime
    // is not returned.
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 3;
    // limit is bound as a number; in SQLite a negative LIMIT means no limit, so -1 returns every
    // qualifying row.
    _statement.bindLong(_argIndex, limit);
    // The query runs outside a transaction; the finally block below closes the cursor and returns
    // the statement to the pool.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfConnTime = _cursor.getColumnIndexOrThrow("connTime");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final int _cursorIndexOfHeaderMap = _cursor.getColumnIndexOrThrow("headerMap");
      final int _cursorIndexOfBodyBytes = _cursor.getColumnIndexOrThrow("bodyBytes");
      final int _cursorIndexOfParamsMap = _cursor.getColumnIndexOrThrow("paramsMap");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfHttptype = _cursor.getColumnIndexOrThrow("httptype");
      final int _cursorIndexOfRequestTimes = _cursor.getColumnIndexOrThrow("requestTimes");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHostKey = _cursor.getColumnIndexOrThrow("hostKey");
      final int _cursorIndexOfTokenFrom = _cursor.getColumnIndexOrThrow("tokenFrom");
      final int _cursorIndexOfTaskPriority = _cursor.getColumnIndexOrThrow("taskPriority");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final int _cursorIndexOfAsyncType = _cursor.getColumnIndexOrThrow("asyncType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      // Row mapping matches getAllSFSyncInfo column for column, so a new column must be added to
      // every read method in this class.
      final List<SFAsyncInfo> _result = new ArrayList<SFAsyncInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SFAsyncInfo _item;
        _item = new SFAsyncInfo();
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpConnTime;
        _tmpConnTime = _cursor.getInt(_cursorIndexOfConnTime);
        _item.setConnTime(_tmpConnTime);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item.setHost(_tmpHost);
        final String _tmpHeaderMap;
        _tmpHeaderMap = _cursor.getString(_cursorIndexOfHeaderMap);
        _item.setHeaderMap(_tmpHeaderMap);
        final String _tmpBodyBytes;
        _tmpBodyBytes = _cursor.getString(_cursorIndexOfBodyBytes);
        _item.setBodyBytes(_tmpBodyBytes);
        final String _tmpParamsMap;
        _tmpParamsMap = _cursor.getString(_cursorIndexOfParamsMap);
        _item.setParamsMap(_tmpParamsMap);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final int _tmpHttptype;
        _tmpHttptype = _cursor.getInt(_cursorIndexOfHttptype);
        _item.setHttptype(_tmpHttptype);
        final int _tmpRequestTimes;
        _tmpRequestTimes = _cursor.getInt(_cursorIndexOfRequestTimes);
        _item.setRequestTimes(_tmpRequestTimes);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpHostKey;
        _tmpHostKey = _cursor.getString(_cursorIndexOfHostKey);
        _item.setHostKey(_tmpHostKey);
        final int _tmpTokenFrom;
        _tmpTokenFrom = _cursor.getInt(_cursorIndexOfTokenFrom);
        _item.setTokenFrom(_tmpTokenFrom);
        final int _tmpTaskPriority;
        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
        _item.setTaskPriority(_tmpTaskPriority);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _item.setExpiredTime(_tmpExpiredTime);
        final int _tmpAsyncType;
        _tmpAsyncType = _cursor.getInt(_cursorIndexOfAsyncType);
        _item.setAsyncType(_tmpAsyncType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filters as getUserSyncInfoLimit plus httptype equal to 1, so it returns the subset of
   * those rows of that type.
   */
  @Override
  public List<SFAsyncInfo> getPicAsyncInfos(String username, int limit, long currentTime) {
    // The literal 1 is compared in SQL, so no extra argument is bound for it and the argument
    // count stays at three.
    final String _sql = "select * from sfSyncInfo where username = ? and requestTimes < 20 and expiredTime < ? and httptype = 1 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // Runs the bound query without a transaction and maps each row as in the other full-row
    // readers.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfConnTime = _cursor.getColumnIndexOrThrow("connTime");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final int _cursorIndexOfHeaderMap = _cursor.getColumnIndexOrThrow("headerMap");
      final int _cursorIndexOfBodyBytes = _cursor.getColumnIndexOrThrow("bodyBytes");
      final int _cursorIndexOfParamsMap = _cursor.getColumnIndexOrThrow("paramsMap");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfHttptype = _cursor.getColumnIndexOrThrow("httptype");
      final int _cursorIndexOfRequestTimes = _cursor.getColumnIndexOrThrow("requestTimes");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHostKey = _cursor.getColumnIndexOrThrow("hostKey");
      final int _cursorIndexOfTokenFrom = _cursor.getColumnIndexOrThrow("tokenFrom");
      final int _cursorIndexOfTaskPriority = _cursor.getColumnIndexOrThrow("taskPriority");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final int _cursorIndexOfAsyncType = _cursor.getColumnIndexOrThrow("asyncType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      // An empty match yields an empty list rather than null.
      final List<SFAsyncInfo> _result = new ArrayList<SFAsyncInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SFAsyncInfo _item;
        _item = new SFAsyncInfo();
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpConnTime;
        _tmpConnTime = _cursor.getInt(_cursorIndexOfConnTime);
        _item.setConnTime(_tmpConnTime);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item.setHost(_tmpHost);
        final String _tmpHeaderMap;
        _tmpHeaderMap = _cursor.getString(_cursorIndexOfHeaderMap);
        _item.setHeaderMap(_tmpHeaderMap);
        final String _tmpBodyBytes;
        _tmpBodyBytes = _cursor.getString(_cursorIndexOfBodyBytes);
        _item.setBodyBytes(_tmpBodyBytes);
        final String _tmpParamsMap;
        _tmpParamsMap = _cursor.getString(_cursorIndexOfParamsMap);
        _item.setParamsMap(_tmpParamsMap);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final int _tmpHttptype;
        _tmpHttptype = _cursor.getInt(_cursorIndexOfHttptype);
        _item.setHttptype(_tmpHttptype);
        final int _tmpRequestTimes;
        _tmpRequestTimes = _cursor.getInt(_cursorIndexOfRequestTimes);
        _item.setRequestTimes(_tmpRequestTimes);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpHostKey;
        _tmpHostKey = _cursor.getString(_cursorIndexOfHostKey);
        _item.setHostKey(_tmpHostKey);
        final int _tmpTokenFrom;
        _tmpTokenFrom = _cursor.getInt(_cursorIndexOfTokenFrom);
        _item.setTokenFrom(_tmpTokenFrom);
        final int _tmpTaskPriority;
        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
        _item.setTaskPriority(_tmpTaskPriority);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _item.setExpiredTime(_tmpExpiredTime);
        final int _tmpAsyncType;
        _tmpAsyncType = _cursor.getInt(_cursorIndexOfAsyncType);
        _item.setAsyncType(_tmpAsyncType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filters as getPicAsyncInfos but with httptype not equal to 1; since every writer here
   * binds httptype as a non-null number, the two queries together cover the rows
   * getUserSyncInfoLimit would match.
   */
  @Override
  public List<SFAsyncInfo> getBizAsyncInfos(String username, int limit, long currentTime) {
    // The limit applies to this query alone, so calling both this and getPicAsyncInfos with limit
    // 10 can return up to 20 rows in total.
    final String _sql = "select * from sfSyncInfo where username = ? and requestTimes < 20 and expiredTime < ? and httptype != 1 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // Runs without a transaction; the cursor and statement are released in the finally block
    // below.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfConnTime = _cursor.getColumnIndexOrThrow("connTime");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final int _cursorIndexOfHeaderMap = _cursor.getColumnIndexOrThrow("headerMap");
      final int _cursorIndexOfBodyBytes = _cursor.getColumnIndexOrThrow("bodyBytes");
      final int _cursorIndexOfParamsMap = _cursor.getColumnIndexOrThrow("paramsMap");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfHttptype = _cursor.getColumnIndexOrThrow("httptype");
      final int _cursorIndexOfRequestTimes = _cursor.getColumnIndexOrThrow("requestTimes");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHostKey = _cursor.getColumnIndexOrThrow("hostKey");
      final int _cursorIndexOfTokenFrom = _cursor.getColumnIndexOrThrow("tokenFrom");
      final int _cursorIndexOfTaskPriority = _cursor.getColumnIndexOrThrow("taskPriority");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final int _cursorIndexOfAsyncType = _cursor.getColumnIndexOrThrow("asyncType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final List<SFAsyncInfo> _result = new ArrayList<SFAsyncInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SFAsyncInfo _item;
        _item = new SFAsyncInfo();
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpConnTime;
        _tmpConnTime = _cursor.getInt(_cursorIndexOfConnTime);
        _item.setConnTime(_tmpConnTime);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item.setHost(_tmpHost);
        final String _tmpHeaderMap;
        _tmpHeaderMap = _cursor.getString(_cursorIndexOfHeaderMap);
        _item.setHeaderMap(_tmpHeaderMap);
        final String _tmpBodyBytes;
        _tmpBodyBytes = _cursor.getString(_cursorIndexOfBodyBytes);
        _item.setBodyBytes(_tmpBodyBytes);
        final String _tmpParamsMap;
        _tmpParamsMap = _cursor.getString(_cursorIndexOfParamsMap);
        _item.setParamsMap(_tmpParamsMap);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final int _tmpHttptype;
        _tmpHttptype = _cursor.getInt(_cursorIndexOfHttptype);
        _item.setHttptype(_tmpHttptype);
        final int _tmpRequestTimes;
        _tmpRequestTimes = _cursor.getInt(_cursorIndexOfRequestTimes);
        _item.setRequestTimes(_tmpRequestTimes);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpHostKey;
        _tmpHostKey = _cursor.getString(_cursorIndexOfHostKey);
        _item.setHostKey(_tmpHostKey);
        final int _tmpTokenFrom;
        _tmpTokenFrom = _cursor.getInt(_cursorIndexOfTokenFrom);
        _item.setTokenFrom(_tmpTokenFrom);
        final int _tmpTaskPriority;
        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
        _item.setTaskPriority(_tmpTaskPriority);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _item.setExpiredTime(_tmpExpiredTime);
        final int _tmpAsyncType;
        _tmpAsyncType = _cursor.getInt(_cursorIndexOfAsyncType);
        _item.setAsyncType(_tmpAsyncType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts a user's rows with requestTimes below 20 and createTime before lasttime whose msgId is
   * not in msgIds; returns null only when the cursor yields no row.
   */
  @Override
  public Integer getOfflineOverdue1HourCount(String username, List<String> msgIds, long lasttime) {
    // The SQL is assembled per call because the number of placeholders inside NOT IN depends on
    // the size of msgIds.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count() from sfSyncInfo where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and requestTimes < 20 and createTime < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and msgId not in (");
    // msgIds must not be null, since size is called on it directly; an empty list produces "not in
    // ()", which SQLite accepts and treats as excluding nothing.
    final int _inputSize = msgIds.size();
    // appendPlaceholders writes that many comma-separated question marks, for example "?,?,?" for
    // three ids.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") limit 300");
    final String _sql = _stringBuilder.toString();
    // One slot for username, one for lasttime and one per id; three ids give five arguments.
    final int _argCount = 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lasttime);
    _argIndex = 3;
    // Ids are bound from index 3 upward in list order, matching the placeholders written inside
    // the parentheses; a null id binds NULL.
    for (String _item : msgIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // A COUNT query yields a single row even when no rows match, in which case the value read is
      // 0.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // The null check covers a NULL aggregate value, which is then returned as a null Integer
        // instead of 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
   * Returns the msgId values of the same rows getOfflineOverdue1HourCount counts, capped at 300 by
   * the LIMIT clause.
   */
  @Override
  public List<String> getOfflineOverdue1HourMsgIds(String username, List<String> msgIds,
      long lasttime) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select msgId from sfSyncInfo where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and requestTimes < 20 and createTime < ");
    _stringBuilder.append("?");
    // NOT IN drops rows whose msgId appears in the passed list, so a caller can exclude ids it
    // already holds.
    _stringBuilder.append(" and msgId not in (");
    final int _inputSize = msgIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") limit 300");
    final String _sql = _stringBuilder.toString();
    // Argument count is two fixed slots plus one per excluded id; an empty list gives 2.
    final int _argCount = 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lasttime);
    _argIndex = 3;
    for (String _item : msgIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The query selects a single column, so values are read from position 0 instead of by name.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // getString returns null for a NULL msgId, so the list can contain null entries.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns full records for a user whose msgId is in msgIds, requestTimes below 20 and createTime
   * before lasttime, capped at 300 rows.
   */
  @Override
  public List<SFAsyncInfo> getOfflineOverdue1HourDatas(String username, List<String> msgIds,
      long lasttime) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from sfSyncInfo where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and requestTimes < 20 and createTime < ");
    _stringBuilder.append("?");
    // Uses IN instead of NOT IN, so only listed ids can come back; with an empty list, "in ()"
    // matches nothing and the result is empty.
    _stringBuilder.append(" and msgId in (");
    final int _inputSize = msgIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") limit 300");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per id; four ids give six slots, bound as username, lasttime,
    // then the ids.
    final int _argCount = 1 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, lasttime);
    _argIndex = 3;
    for (String _item : msgIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs the bound query without a transaction; cleanup happens in the finally block below.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfConnTime = _cursor.getColumnIndexOrThrow("connTime");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final int _cursorIndexOfHeaderMap = _cursor.getColumnIndexOrThrow("headerMap");
      final int _cursorIndexOfBodyBytes = _cursor.getColumnIndexOrThrow("bodyBytes");
      final int _cursorIndexOfParamsMap = _cursor.getColumnIndexOrThrow("paramsMap");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfHttptype = _cursor.getColumnIndexOrThrow("httptype");
      final int _cursorIndexOfRequestTimes = _cursor.getColumnIndexOrThrow("requestTimes");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHostKey = _cursor.getColumnIndexOrThrow("hostKey");
      final int _cursorIndexOfTokenFrom = _cursor.getColumnIndexOrThrow("tokenFrom");
      final int _cursorIndexOfTaskPriority = _cursor.getColumnIndexOrThrow("taskPriority");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final int _cursorIndexOfAsyncType = _cursor.getColumnIndexOrThrow("asyncType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      // Rows are mapped field by field as in the other full-row readers; a variable named _item_1
      // keeps the row object apart from the _item loop variable used while binding ids.
      final List<SFAsyncInfo> _result = new ArrayList<SFAsyncInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SFAsyncInfo _item_1;
        _item_1 = new SFAsyncInfo();
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item_1.setMsgId(_tmpMsgId);
        final int _tmpConnTime;
        _tmpConnTime = _cursor.getInt(_cursorIndexOfConnTime);
        _item_1.setConnTime(_tmpConnTime);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item_1.setHost(_tmpHost);
        final String _tmpHeaderMap;
        _tmpHeaderMap = _cursor.getString(_cursorIndexOfHeaderMap);
        _item_1.setHeaderMap(_tmpHeaderMap);
        final String _tmpBodyBytes;
        _tmpBodyBytes = _cursor.getString(_cursorIndexOfBodyBytes);
        _item_1.setBodyBytes(_tmpBodyBytes);
        final String _tmpParamsMap;
        _tmpParamsMap = _cursor.getString(_cursorIndexOfParamsMap);
        _item_1.setParamsMap(_tmpParamsMap);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item_1.setUsername(_tmpUsername);
        final int _tmpHttptype;
        _tmpHttptype = _cursor.getInt(_cursorIndexOfHttptype);
        _item_1.setHttptype(_tmpHttptype);
        final int _tmpRequestTimes;
        _tmpRequestTimes = _cursor.getInt(_cursorIndexOfRequestTimes);
        _item_1.setRequestTimes(_tmpRequestTimes);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item_1.setUrl(_tmpUrl);
        final String _tmpHostKey;
        _tmpHostKey = _cursor.getString(_cursorIndexOfHostKey);
        _item_1.setHostKey(_tmpHostKey);
        final int _tmpTokenFrom;
        _tmpTokenFrom = _cursor.getInt(_cursorIndexOfTokenFrom);
        _item_1.setTokenFrom(_tmpTokenFrom);
        final int _tmpTaskPriority;
        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
        _item_1.setTaskPriority(_tmpTaskPriority);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _item_1.setExpiredTime(_tmpExpiredTime);
        final int _tmpAsyncType;
        _tmpAsyncType = _cursor.getInt(_cursorIndexOfAsyncType);
        _item_1.setAsyncType(_tmpAsyncType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
