/*
 * Maps AnnounceDetailBean objects to rows of announce_info_table and back, on top of one
 * RoomDatabase. Writes use prebuilt insertion, deletion and update adapters plus three shared SQL
 * statements; each write runs in its own transaction that is committed only if the statement
 * finishes without throwing. One-shot reads bind a pooled RoomSQLiteQuery, copy every cursor row
 * into a new bean and release the query at once. The three LiveData reads keep their bound query
 * for as long as the LiveData object exists and re-run it whenever the invalidation tracker
 * reports a change to announce_info_table, so any write here pushes fresh results to them.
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

import com.elmelix.basestore.tables.AnnounceDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Suppresses the unchecked warnings raised by calling the raw-typed adapter fields below with
 * AnnounceDetailBean arguments. Every adapter and shared statement is bound to the database passed
 * to the constructor, so one instance only ever touches that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnnouceDao_Impl implements AnnouceDao {
  // Shared handle for every transaction, query, query executor and invalidation tracker used
  // below; reads and writes both go through it.
  private final RoomDatabase __db;

  // Compiled once and reused by both insertItem and insertItems; it binds all ten columns of a
  // bean in the fixed order of its INSERT column list.
  private final EntityInsertionAdapter __insertionAdapterOfAnnounceDetailBean;

  // Deletes a row by matching only the bean's id, so the bean's other fields play no part in which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAnnounceDetailBean;

  // Rewrites every column of the row whose id equals the bean's id; it is used by both updateItem
  // and updateItems.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAnnounceDetailBean;

  // Shared statement that flips readSign from 0 to 1 for one message of one user; it is acquired
  // and released around each call instead of being recompiled.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppMsgByUsernameAndId;

  // Shared statement that sets announceType to 0 and replaces msgTime for every row with a given
  // msgId, whatever its username.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUrgentAnnountStatusByMsgId;

  // Shared statement that deletes rows matching both a msgId and a username.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAnnountByMsgId;

  public AnnouceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint conflict throw instead of replacing or skipping the row.
    // The first value is nullif(?, 0), so a bean whose id is still 0 is written with a NULL id; if
    // id is the integer primary key, SQLite then assigns the next rowid, while any nonzero id is
    // stored as given.
    this.__insertionAdapterOfAnnounceDetailBean = new EntityInsertionAdapter<AnnounceDetailBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `announce_info_table`(`id`,`msgId`,`content`,`title`,`msgTime`,`username`,`readSign`,`pushMessageType`,`announceType`,`expireTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnounceDetailBean value) {
        // Parameter positions 1 to 10 must follow the column list in the INSERT text exactly;
        // adding or reordering a column means changing both the SQL and these bind calls together.
        stmt.bindLong(1, value.id);
        // A null string field has to go through bindNull rather than bindString, so each nullable
        // String column is split into these two branches; the stored value is then SQL NULL.
        if (value.msgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgId);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        // msgTime, readSign, announceType and expireTime are bound with bindLong unconditionally,
        // so these columns are never written as NULL by this adapter.
        stmt.bindLong(5, value.msgTime);
        if (value.username == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.username);
        }
        stmt.bindLong(7, value.readSign);
        if (value.pushMessageType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pushMessageType);
        }
        stmt.bindLong(9, value.announceType);
        stmt.bindLong(10, value.expireTime);
      }
    };
    // The bind step fills only the single WHERE parameter with the bean's id; handle returns how
    // many rows were deleted, 0 if no row had that id.
    this.__deletionAdapterOfAnnounceDetailBean = new EntityDeletionOrUpdateAdapter<AnnounceDetailBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `announce_info_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnounceDetailBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAnnounceDetailBean = new EntityDeletionOrUpdateAdapter<AnnounceDetailBean>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, once in SET and once in WHERE, and both get the same value, so the
        // row keeps its key while all other columns are overwritten; UPDATE OR ABORT throws on a
        // constraint conflict.
        return "UPDATE OR ABORT `announce_info_table` SET `id` = ?,`msgId` = ?,`content` = ?,`title` = ?,`msgTime` = ?,`username` = ?,`readSign` = ?,`pushMessageType` = ?,`announceType` = ?,`expireTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnounceDetailBean value) {
        // Parameters 1 to 10 mirror the insertion adapter's binding, and parameter 11 below binds
        // the id again for the WHERE clause; a bean with an id matching no row updates nothing and
        // counts 0.
        stmt.bindLong(1, value.id);
        if (value.msgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgId);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        stmt.bindLong(5, value.msgTime);
        if (value.username == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.username);
        }
        stmt.bindLong(7, value.readSign);
        if (value.pushMessageType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pushMessageType);
        }
        stmt.bindLong(9, value.announceType);
        stmt.bindLong(10, value.expireTime);
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfUpdateAppMsgByUsernameAndId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The readSign = 0 condition makes the call idempotent: the first call for an unread
        // message returns 1 (per matching row), and a second call returns 0 because the row no
        // longer matches.
        final String _query = "update announce_info_table set readSign = 1 where username = ? and readSign = 0 and msgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUrgentAnnountStatusByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No username filter is applied, so a msgId shared by rows of several users updates all of
        // them; setting announceType to 0 also removes those rows from queryUnReadUrgentAnnount,
        // which only selects announceType 1.
        final String _query = "update announce_info_table set announceType = 0, msgTime = ? where msgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAnnountByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both msgId and username must match, so a row with the same msgId that belongs to another
        // user is left alone.
        final String _query = "delete from announce_info_table where msgId = ? and username = ?";
        return _query;
      }
    };
  }

  // Returns the rowid reported by the insert, which for a bean with id 0 is the newly assigned
  // key; a conflict throws and the transaction rolls back because setTransactionSuccessful is
  // never reached.
  @Override
  public Long insertItem(AnnounceDetailBean item) {
    // beginTransaction must be paired with endTransaction in the finally block; the changes are
    // kept only when setTransactionSuccessful ran before endTransaction.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAnnounceDetailBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list inside one transaction, so either every bean is stored or, if one
  // insert throws, none are; the returned array holds one rowid per bean in list order, and an
  // empty list yields an empty array.
  @Override
  public Long[] insertItems(List<AnnounceDetailBean> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfAnnounceDetailBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted by id, 0 when no row has the bean's id; the count is added
  // to a zeroed total so the value is exactly what the adapter reports.
  @Override
  public int deleteItem(AnnounceDetailBean item) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfAnnounceDetailBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were rewritten, normally 1 when a row with the bean's id exists and 0
  // otherwise.
  @Override
  public int updateItem(AnnounceDetailBean item) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfAnnounceDetailBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the update once per bean and sums the counts, all inside one transaction;
  // for three beans where only two ids exist the result is 2, and an exception on any bean rolls
  // back all of them.
  @Override
  public int updateItems(List<AnnounceDetailBean> items) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfAnnounceDetailBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Marks one message as read for one user and returns the number of rows changed. The second
  // parameter is matched against msgId, not against the id column, and a null username or id is
  // bound as NULL, which no equality test matches, so the result is then 0.
  @Override
  public int updateAppMsgByUsernameAndId(String username, String id) {
    // The shared statement is acquired before the transaction opens and released only after
    // endTransaction, so it is never handed out again while this call is still using it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppMsgByUsernameAndId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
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
      // executeUpdateDelete returns the number of rows the UPDATE changed, which becomes the
      // method result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppMsgByUsernameAndId.release(_stmt);
    }
  }

  // Sets announceType to 0 and stores the given msgTime for every row with this msgId; because
  // msgTime is also the sort key, this moves those rows within every list ordered by msgTime and
  // can bring them into or out of the windows that compare msgTime with expiredTime.
  @Override
  public int updateUrgentAnnountStatusByMsgId(long msgTime, String msgId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUrgentAnnountStatusByMsgId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, msgTime);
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
      __preparedStmtOfUpdateUrgentAnnountStatusByMsgId.release(_stmt);
    }
  }

  // Removes the rows of one user with this msgId and returns how many were deleted; note the
  // parameter order msgId then username matches the bind order of the SQL.
  @Override
  public int deleteAnnountByMsgId(String msgId, String username) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnnountByMsgId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (msgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, msgId);
      }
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
      __preparedStmtOfDeleteAnnountByMsgId.release(_stmt);
    }
  }

  // Returns the user's unread rows (readSign 0), newest msgTime first; an empty result yields an
  // empty list rather than null.
  @Override
  public List<AnnounceDetailBean> queryNewUnReadAnnouncementList(String userName) {
    final String _sql = "select * from announce_info_table where username = ? and readSign = 0 order by msgTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userName is bound as NULL, and username = NULL is never true in SQL, so a null name
    // always produces an empty list.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    // The query runs outside any transaction; the cursor and the pooled statement are both closed
    // in the finally block even if mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks a column, for example after a schema change that renames one.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      // The list is sized to the row count up front, so adding each mapped row never has to grow
      // the backing array.
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        // Each column is copied into a fresh bean per row, so the returned objects are not shared
        // with any other call.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.username = _cursor.getString(_cursorIndexOfUsername);
        _item.readSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, since the pooled
      // statement may be rebound by another query once released.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData with the count of the user's unread rows whose msgTime is at or after
  // expiredTime, recounted after every change to announce_info_table. For rows with msgTime 100,
  // 200 and 300, all unread, and expiredTime 200, the value is 2.
  @Override
  public LiveData<Long> queryUnReadAnnountCount(String username, long expiredTime) {
    final String _sql = "select count(*) from announce_info_table where username = ? and msgTime >= ? and readSign = 0";
    // The statement is bound once here and reused by every recomputation, so the username and time
    // window stay fixed for the life of this LiveData; a new window needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, expiredTime);
    // ComputableLiveData runs compute on the database's query executor rather than on the caller's
    // thread, and getLiveData hands out the LiveData whose value each compute result becomes.
    return new ComputableLiveData<Long>(__db.getQueryExecutor()) {
      // This field is the only strong reference to the observer, because the tracker holds it
      // weakly; the observer therefore stays registered as long as this ComputableLiveData is
      // reachable.
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        // The observer is created and registered on the first compute only, so later
        // recomputations reuse it and do not add duplicates to the tracker.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("announce_info_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to announce_info_table, including inserts, updates and deletes made
              // through this class, calls invalidate, which schedules compute again and publishes
              // the new count.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // count(*) returns one row even when nothing matches, so zero matching rows publish 0
          // rather than null; the null branches apply only if no row or a NULL value comes back.
          if (_cursor.moveToFirst()) {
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

      @Override
      protected void finalize() {
        // The bound statement is needed across repeated computes, so it is returned to the pool
        // only when this object is finalized rather than after each query.
        _statement.release();
      }
    }.getLiveData();
  }

  // Returns every row of the user, read or unread and with no time window, newest msgTime first; a
  // null or unknown name gives an empty list.
  @Override
  public List<AnnounceDetailBean> queryAnnouncementList(String userName) {
    final String _sql = "select * from announce_info_table where username = ? order by msgTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.username = _cursor.getString(_cursorIndexOfUsername);
        _item.readSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same ordered query as queryAnnouncementList but maps only the first row, so it
  // returns the user's newest announcement by msgTime, or null when the user has no rows.
  @Override
  public AnnounceDetailBean queryAnnouncement(String userName) {
    final String _sql = "select * from announce_info_table where username = ? order by msgTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final AnnounceDetailBean _result;
      // moveToFirst is false on an empty cursor, which is the only case that yields null; rows
      // after the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AnnounceDetailBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.msgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _result.username = _cursor.getString(_cursorIndexOfUsername);
        _result.readSign = _cursor.getInt(_cursorIndexOfReadSign);
        _result.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _result.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _result.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of the user's rows ordered newest first. With limit 20 and offset 40 the page
  // holds rows 41 to 60 of that order; an offset past the end gives an empty list, and in SQLite a
  // negative limit means no upper bound.
  @Override
  public List<AnnounceDetailBean> queryAnnouncementListForPage(String userName, int limit,
      int offset) {
    final String _sql = "select * from announce_info_table where username = ? order by msgTime desc limit ? offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.username = _cursor.getString(_cursorIndexOfUsername);
        _item.readSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of a page query that also drops rows with msgTime before expiredTime; the
  // page is recomputed after every change to announce_info_table, so new inserts can shift rows
  // between pages.
  @Override
  public LiveData<List<AnnounceDetailBean>> queryAnnountsForPageLiveData(String userName, int limit,
      int offset, long expiredTime) {
    // Binding order is username, expiredTime, limit, offset, which differs from the method's
    // parameter order; with expiredTime 1000, limit 10 and offset 0 the page holds the ten newest
    // rows with msgTime of at least 1000.
    final String _sql = "select * from announce_info_table where username = ? and msgTime >= ? order by msgTime desc limit ? offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, expiredTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    return new ComputableLiveData<List<AnnounceDetailBean>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AnnounceDetailBean> compute() {
        // As in the count query, the observer is registered lazily on the first compute and kept
        // alive by this field.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("announce_info_table") {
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
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
          final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnnounceDetailBean _item;
            _item = new AnnounceDetailBean();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
            _item.username = _cursor.getString(_cursorIndexOfUsername);
            _item.readSign = _cursor.getInt(_cursorIndexOfReadSign);
            _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
            _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            _result.add(_item);
          }
          // Each recomputation builds a new list, so an observer never sees a list that is later
          // changed in place.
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

  // Returns up to limit of the user's rows newer than time that also fall at or after expiredTime,
  // newest first.
  @Override
  public List<AnnounceDetailBean> queryAnnouncementsGTime(String userName, int limit, long time,
      long expiredTime) {
    // Both lower bounds apply, so the larger one decides: time 1000 with expiredTime 500 keeps
    // msgTime above 1000, while time 1000 with expiredTime 2000 keeps msgTime of at least 2000.
    // Because the order is descending, a limit smaller than the match count returns the newest
    // matches, not the ones just after time.
    final String _sql = "select * from announce_info_table where username = ? and msgTime > ? and msgTime >= ? order by msgTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, expiredTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.username = _cursor.getString(_cursorIndexOfUsername);
        _item.readSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit of the user's rows older than time but not older than expiredTime, newest
  // first; passing the msgTime of the last shown row as time yields the next older rows.
  @Override
  public List<AnnounceDetailBean> queryAnnouncementsLTime(String userName, int limit, long time,
      long expiredTime) {
    // The window is expiredTime <= msgTime < time; with time 1000 and expiredTime 400, rows at 999
    // down to 400 qualify and the descending order plus limit takes the ones closest to 1000. If
    // expiredTime is not below time, the window is empty.
    final String _sql = "select * from announce_info_table where username = ? and msgTime < ? and msgTime >= ? order by msgTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, expiredTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.username = _cursor.getString(_cursorIndexOfUsername);
        _item.readSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of the user's rows with announceType 1 whose expireTime is still after currentTime,
  // newest msgTime first; rows leave the list once updateUrgentAnnountStatusByMsgId sets their
  // announceType to 0.
  @Override
  public LiveData<List<AnnounceDetailBean>> queryUnReadUrgentAnnount(String userName,
      long currentTime) {
    // currentTime is bound once, so a row whose expireTime passes later keeps appearing until a
    // call is made with a newer currentTime; a recompute after a table change reuses the same
    // bound value.
    final String _sql = "select * from announce_info_table where username = ? and announceType = 1 and expireTime > ? order by msgTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    return new ComputableLiveData<List<AnnounceDetailBean>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AnnounceDetailBean> compute() {
        // The observer is set up lazily on the first compute, and its invalidate call reruns this
        // query after any change to announce_info_table.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("announce_info_table") {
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
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
          final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnnounceDetailBean _item;
            _item = new AnnounceDetailBean();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
            _item.username = _cursor.getString(_cursorIndexOfUsername);
            _item.readSign = _cursor.getInt(_cursorIndexOfReadSign);
            _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
            _item.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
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

  // Looks up a row by msgId across all users; with several matching rows the query has no ORDER
  // BY, so which one is returned is not defined, and no match returns null.
  @Override
  public AnnounceDetailBean queryAnnountByMsgId(String msgId) {
    final String _sql = "select * from announce_info_table where msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    // A null msgId is bound as NULL and can never satisfy msgId = ?, so that call always returns
    // null.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final AnnounceDetailBean _result;
      if(_cursor.moveToFirst()) {
        _result = new AnnounceDetailBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.msgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _result.username = _cursor.getString(_cursorIndexOfUsername);
        _result.readSign = _cursor.getInt(_cursorIndexOfReadSign);
        _result.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _result.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _result.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same lookup limited to one user; the SQL binds msgId first and username second, the reverse of
  // the method's parameter order, so the bind indexes below must not follow the signature.
  @Override
  public AnnounceDetailBean queryAnnountByMsgId(String username, String msgId) {
    final String _sql = "select * from announce_info_table where msgId = ? and username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final AnnounceDetailBean _result;
      // Only the first matching row is mapped, and null is returned when the user has no row with
      // that msgId.
      if(_cursor.moveToFirst()) {
        _result = new AnnounceDetailBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.msgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.msgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _result.username = _cursor.getString(_cursorIndexOfUsername);
        _result.readSign = _cursor.getInt(_cursorIndexOfReadSign);
        _result.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _result.announceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _result.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
