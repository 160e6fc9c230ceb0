package com.ixrero.stats.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkCallDao_Impl implements NetworkCallDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNetworkCallEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNetworkCallEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTimeInterval;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLessThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NetworkCallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkCallEntity = new EntityInsertionAdapter<NetworkCallEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `network_call`(`id`,`url`,`request_time`,`size`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkCallEntity value) {
        stmt.bindLong(1, value.id);
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        stmt.bindLong(3, value.requestTime);
        stmt.bindLong(4, value.size);
      }
    };
    this.__updateAdapterOfNetworkCallEntity = new EntityDeletionOrUpdateAdapter<NetworkCallEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `network_call` SET `id` = ?,`url` = ?,`request_time` = ?,`size` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkCallEntity value) {
        stmt.bindLong(1, value.id);
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        stmt.bindLong(3, value.requestTime);
        stmt.bindLong(4, value.size);
        stmt.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDeleteByTimeInterval = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM network_call WHERE (request_time >= ? AND request_time < ?) AND url like ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLessThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM network_call WHERE request_time < ? AND url like ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM network_call";
        return _query;
      }
    };
  }

  @Override
  public void insertEntity(NetworkCallEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetworkCallEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntiy(NetworkCallEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNetworkCallEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTimeInterval(String urlregx, long startTime, long endTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTimeInterval.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, startTime);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, endTime);
      _argIndex = 3;
      if (urlregx == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, urlregx);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTimeInterval.release(_stmt);
    }
  }

  @Override
  public void deleteLessThan(String urlregx, long timepoint) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLessThan.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, timepoint);
      _argIndex = 2;
      if (urlregx == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, urlregx);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLessThan.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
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
  public List<NetworkCallEntity> findByTimeInterval(String urlregx, long startTime, long endTime) {
    final String _sql = "SELECT * FROM network_call WHERE (request_time >= ? AND request_time < ?) AND url like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (urlregx == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlregx);
    }
    return queryEntities(_statement);
  }

  @Override
  public long findBytesByTimeInterval(String urlregx, long startTime, long endTime) {
    final String _sql = "SELECT sum(size) FROM network_call WHERE (request_time >= ? AND request_time < ?) AND url like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (urlregx == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlregx);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NetworkCallEntity> findLessThan(String urlregx, long timepoint) {
    final String _sql = "SELECT * FROM network_call WHERE request_time < ? AND url like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timepoint);
    _argIndex = 2;
    if (urlregx == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlregx);
    }
    return queryEntities(_statement);
  }

  @Override
  public List<NetworkCallEntity> getAllByUserIds(String[] urlregx) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM network_call WHERE url IN (");
    final int _inputSize = urlregx.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : urlregx) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return queryEntities(_statement);
  }

  private List<NetworkCallEntity> queryEntities(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfRequestTime = _cursor.getColumnIndexOrThrow("request_time");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final List<NetworkCallEntity> _result = new ArrayList<NetworkCallEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetworkCallEntity _item = new NetworkCallEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.requestTime = _cursor.getLong(_cursorIndexOfRequestTime);
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
