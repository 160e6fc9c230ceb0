package com.sf.gather.fupload.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sf.gather.fupload.entity.UploadFile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoUploadFile_Impl implements DaoUploadFile {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUploadFile;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadFile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByFileName;

  public DaoUploadFile_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadFile = new EntityInsertionAdapter<UploadFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `upload_file`(`id`,`name`,`status`,`date`,`count`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFile value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getCount());
      }
    };
    this.__updateAdapterOfUploadFile = new EntityDeletionOrUpdateAdapter<UploadFile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `upload_file` SET `id` = ?,`name` = ?,`status` = ?,`date` = ?,`count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFile value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getCount());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM upload_file";
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM upload_file WHERE name = ?";
      }
    };
    this.__preparedStmtOfUpdateByFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE upload_file SET status = ? WHERE name = ?";
      }
    };
  }

  @Override
  public void insert(UploadFile uploadFile) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFile.insert(uploadFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UploadFile uploadFile) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadFile.handle(uploadFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
  public void deleteByName(String fileName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    __db.beginTransaction();
    try {
      if (fileName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, fileName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public void updateByFileName(String fileName, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByFileName.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, status);
      if (fileName == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, fileName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByFileName.release(_stmt);
    }
  }

  @Override
  public List<UploadFile> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM upload_file ORDER BY date", 0));
  }

  /** At most size files queued before time (ms), oldest first. */
  @Override
  public List<UploadFile> getAllByPageSize(int size, long time) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM upload_file WHERE date < ? ORDER BY date LIMIT ?", 2);
    _statement.bindLong(1, time);
    _statement.bindLong(2, size);
    return query(_statement);
  }

  @Override
  public List<UploadFile> getFirst() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM upload_file ORDER BY date LIMIT 1", 0));
  }

  @Override
  public List<UploadFile> getFirstByName(String fileName) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM upload_file WHERE name = ? LIMIT 1", 1);
    if (fileName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, fileName);
    }
    return query(_statement);
  }

  private List<UploadFile> query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final List<UploadFile> _result = new ArrayList<UploadFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFile _item = new UploadFile();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
