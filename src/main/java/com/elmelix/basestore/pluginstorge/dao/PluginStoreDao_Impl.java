/*
 * Backs PluginStoreDao with a Room database. The constructor builds three statement adapters over
 * the shared RoomDatabase: one inserts a row, one deletes by id and one rewrites a full row by id.
 * Each write method runs its adapter inside its own transaction and commits only when the adapter
 * returns without throwing. The two read methods acquire a pooled RoomSQLiteQuery, bind any
 * argument, run it and copy each cursor row into a new PluginDBInfoBean field by field. They close
 * the cursor and release the query whether or not the read succeeds.
 */
package com.elmelix.basestore.pluginstorge.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.PluginDBInfoBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PluginStoreDao_Impl implements PluginStoreDao {
  // The three adapters and both queries all use this database, and every transaction in this class
  // is begun and ended on it.
  private final RoomDatabase __db;

  // Shared by insertItem and insertItems; its bind order must follow the column list in its INSERT
  // text.
  private final EntityInsertionAdapter __insertionAdapterOfPluginDBInfoBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPluginDBInfoBean;

  // Used by updateItem and updateItems, and kept apart from the delete adapter, which binds only
  // the id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPluginDBInfoBean;

  public PluginStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPluginDBInfoBean = new EntityInsertionAdapter<PluginDBInfoBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id is still 0 is inserted
        // without an explicit key and relies on the table to supply one; OR ABORT makes any
        // constraint conflict abort the statement and throw.
        return "INSERT OR ABORT INTO `extra_plugin_info`(`id`,`pluginName`,`titleName`,`pluginVersion`,`downloadUrl`,`md5`,`size`,`description`,`updateTime`,`jarSDcardPath`,`registerPlugin`,`classStartName`,`pluginStyle`,`categoryZhName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PluginDBInfoBean value) {
        // Placeholder indexes 1 to 14 follow the column order in the INSERT text; moving a column
        // in one place but not the other would store values in the wrong columns.
        stmt.bindLong(1, value.id);
        // String fields are null-checked because bindString does not accept null; each null field
        // is stored as SQL NULL instead.
        if (value.pluginName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pluginName);
        }
        if (value.titleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.titleName);
        }
        stmt.bindLong(4, value.pluginVersion);
        if (value.downloadUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.downloadUrl);
        }
        if (value.md5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.md5);
        }
        if (value.size == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.size);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        stmt.bindLong(9, value.updateTime);
        if (value.jarSDcardPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.jarSDcardPath);
        }
        stmt.bindLong(11, value.registerPlugin);
        if (value.classStartName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.classStartName);
        }
        stmt.bindLong(13, value.pluginStyle);
        if (value.categoryZhName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.categoryZhName);
        }
      }
    };
    this.__deletionAdapterOfPluginDBInfoBean = new EntityDeletionOrUpdateAdapter<PluginDBInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so only the bean's id has to equal a stored row's id; its other
        // fields are ignored.
        return "DELETE FROM `extra_plugin_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PluginDBInfoBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPluginDBInfoBean = new EntityDeletionOrUpdateAdapter<PluginDBInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id equals the bean's id; OR ABORT makes a
        // constraint conflict throw instead of skipping the row.
        return "UPDATE OR ABORT `extra_plugin_info` SET `id` = ?,`pluginName` = ?,`titleName` = ?,`pluginVersion` = ?,`downloadUrl` = ?,`md5` = ?,`size` = ?,`description` = ?,`updateTime` = ?,`jarSDcardPath` = ?,`registerPlugin` = ?,`classStartName` = ?,`pluginStyle` = ?,`categoryZhName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PluginDBInfoBean value) {
        // Index 1 sets the id column and index 15 selects the row, and both come from value.id; a
        // bean with id 7 rewrites row 7 and leaves its id at 7.
        stmt.bindLong(1, value.id);
        if (value.pluginName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pluginName);
        }
        if (value.titleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.titleName);
        }
        stmt.bindLong(4, value.pluginVersion);
        if (value.downloadUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.downloadUrl);
        }
        if (value.md5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.md5);
        }
        if (value.size == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.size);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        stmt.bindLong(9, value.updateTime);
        if (value.jarSDcardPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.jarSDcardPath);
        }
        stmt.bindLong(11, value.registerPlugin);
        if (value.classStartName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.classStartName);
        }
        stmt.bindLong(13, value.pluginStyle);
        if (value.categoryZhName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.categoryZhName);
        }
        // This fills the WHERE id = ? placeholder; if no row has this id, nothing changes and the
        // caller gets a count of 0.
        stmt.bindLong(15, value.id);
      }
    };
  }

  @Override
  public Long insertItem(PluginDBInfoBean record) {
    // A single insert is wrapped in a transaction so that a throw from the adapter skips
    // setTransactionSuccessful, and endTransaction then rolls the write back.
    __db.beginTransaction();
    try {
      // The SQLite rowid of the inserted row is returned.
      long _result = __insertionAdapterOfPluginDBInfoBean.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<PluginDBInfoBean> records) {
    __db.beginTransaction();
    try {
      // Inserts the beans in list order within one transaction and returns one id per bean in the
      // same order; if any insert throws, the earlier inserts of this call are rolled back too,
      // and an empty list gives an empty array.
      Long[] _result = __insertionAdapterOfPluginDBInfoBean.insertAndReturnIdsArrayBox(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(PluginDBInfoBean record) {
    // _total starts at 0 and receives the number of rows the delete removed, which is 0 when no
    // stored row has the bean's id.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPluginDBInfoBean.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(PluginDBInfoBean record) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count is the number of rows whose id matched, and it is 0 for a bean with no stored
      // row.
      _total +=__updateAdapterOfPluginDBInfoBean.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<PluginDBInfoBean> records) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean and sums the affected rows, so with unique
      // ids, updating three beans of which only two exist in the table returns 2.
      _total +=__updateAdapterOfPluginDBInfoBean.handleMultiple(records);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PluginDBInfoBean> queryAll() {
    final String _sql = "select * from extra_plugin_info";
    // Acquires a pooled query with no arguments; it has to be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks a column, so a schema that no longer matches fails loudly instead of reading
      // the wrong column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPluginName = _cursor.getColumnIndexOrThrow("pluginName");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
      final int _cursorIndexOfPluginVersion = _cursor.getColumnIndexOrThrow("pluginVersion");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfJarSDcardPath = _cursor.getColumnIndexOrThrow("jarSDcardPath");
      final int _cursorIndexOfRegisterPlugin = _cursor.getColumnIndexOrThrow("registerPlugin");
      final int _cursorIndexOfClassStartName = _cursor.getColumnIndexOrThrow("classStartName");
      final int _cursorIndexOfPluginStyle = _cursor.getColumnIndexOrThrow("pluginStyle");
      final int _cursorIndexOfCategoryZhName = _cursor.getColumnIndexOrThrow("categoryZhName");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final List<PluginDBInfoBean> _result = new ArrayList<PluginDBInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PluginDBInfoBean _item = new PluginDBInfoBean();
        // Every column is copied into a new bean, so the returned beans hold no reference to the
        // cursor once it is closed.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.pluginName = _cursor.getString(_cursorIndexOfPluginName);
        _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
        _item.pluginVersion = _cursor.getInt(_cursorIndexOfPluginVersion);
        _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.size = _cursor.getString(_cursorIndexOfSize);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.jarSDcardPath = _cursor.getString(_cursorIndexOfJarSDcardPath);
        _item.registerPlugin = _cursor.getInt(_cursorIndexOfRegisterPlugin);
        _item.classStartName = _cursor.getString(_cursorIndexOfClassStartName);
        _item.pluginStyle = _cursor.getInt(_cursorIndexOfPluginStyle);
        _item.categoryZhName = _cursor.getString(_cursorIndexOfCategoryZhName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the statement to the pool; this runs even when reading
      // throws, so neither one is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PluginDBInfoBean> queryListByName(String pluginNameKey) {
    final String _sql = "select * from extra_plugin_info where pluginName = ?";
    // One argument slot is acquired here, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and pluginName = NULL is never true in SQL, so a null name
    // returns an empty list even when some rows have a NULL pluginName.
    if (pluginNameKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pluginNameKey);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // After the name is bound, reading proceeds as in queryAll, with the same column lookups,
      // per-row copying and cleanup.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPluginName = _cursor.getColumnIndexOrThrow("pluginName");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
      final int _cursorIndexOfPluginVersion = _cursor.getColumnIndexOrThrow("pluginVersion");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfJarSDcardPath = _cursor.getColumnIndexOrThrow("jarSDcardPath");
      final int _cursorIndexOfRegisterPlugin = _cursor.getColumnIndexOrThrow("registerPlugin");
      final int _cursorIndexOfClassStartName = _cursor.getColumnIndexOrThrow("classStartName");
      final int _cursorIndexOfPluginStyle = _cursor.getColumnIndexOrThrow("pluginStyle");
      final int _cursorIndexOfCategoryZhName = _cursor.getColumnIndexOrThrow("categoryZhName");
      final List<PluginDBInfoBean> _result = new ArrayList<PluginDBInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PluginDBInfoBean _item = new PluginDBInfoBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.pluginName = _cursor.getString(_cursorIndexOfPluginName);
        _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
        _item.pluginVersion = _cursor.getInt(_cursorIndexOfPluginVersion);
        _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.size = _cursor.getString(_cursorIndexOfSize);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.jarSDcardPath = _cursor.getString(_cursorIndexOfJarSDcardPath);
        _item.registerPlugin = _cursor.getInt(_cursorIndexOfRegisterPlugin);
        _item.classStartName = _cursor.getString(_cursorIndexOfClassStartName);
        _item.pluginStyle = _cursor.getInt(_cursorIndexOfPluginStyle);
        _item.categoryZhName = _cursor.getString(_cursorIndexOfCategoryZhName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
