/*
 * Implements DynamicClickDao over dynamic_click_table, which holds per-employee click counts for
 * named items. Writes go through four adapters built once in the constructor, and each write runs
 * in its own transaction on the shared RoomDatabase, so a failure rolls back that call. Reads
 * acquire a pooled RoomSQLiteQuery, bind the employee number and any other arguments, map each
 * cursor row to a DynamicClickBean, then close the cursor and release the statement in finally
 * blocks. The observer query instead keeps its statement across recomputes and runs again whenever
 * the invalidation tracker reports the table changed.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.DynamicClickBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DynamicClickDao_Impl implements DynamicClickDao {
    /**
     * Shared database: every adapter, transaction and query below runs against it.
     */
    private final RoomDatabase __db;

    /**
     * Plain insert used by insertItem and insertItems; a constraint conflict, such as a duplicate
     * key, aborts the statement and throws.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDynamicClickBean;

    /**
     * Replacing insert used only by updateOrInsert; on a key conflict SQLite removes the old row
     * and inserts the new one.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDynamicClickBean_1;

    /**
     * Deletes by dynId only, so the other fields of the passed bean are ignored.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDynamicClickBean;

    /**
     * Rewrites every column of the row whose dynId equals the bean's dynId.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDynamicClickBean;

    /**
     * Builds all four adapters once, so every write method reuses them.
     */
    public DynamicClickDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDynamicClickBean = new EntityInsertionAdapter<DynamicClickBean>(__db) {
            public String createQuery() {
                return "INSERT OR ABORT INTO `dynamic_click_table`(`dynId`,`itemName`,`empNum`,`serviceId`,`count`) VALUES (?,?,?,?,?)";
            }

            // Positions 1 to 5 follow the column list in createQuery (dynId, itemName, empNum,
            // serviceId, count), so reordering either side would put values into the wrong
            // columns.
            public void bind(SupportSQLiteStatement stmt, DynamicClickBean value) {
                // A null field is bound with bindNull and stored as SQL NULL; bindString is only
                // ever called with a non-null string.
                if (value.dynId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.dynId);
                }
                if (value.itemName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.itemName);
                }
                if (value.empNum == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.empNum);
                }
                if (value.serviceId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.serviceId);
                }
                stmt.bindLong(5, value.count);
            }
        };
        // Same binding as the first adapter, with only the conflict clause differing, so the two
        // bind bodies must change together.
        this.__insertionAdapterOfDynamicClickBean_1 = new EntityInsertionAdapter<DynamicClickBean>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `dynamic_click_table`(`dynId`,`itemName`,`empNum`,`serviceId`,`count`) VALUES (?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, DynamicClickBean value) {
                if (value.dynId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.dynId);
                }
                if (value.itemName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.itemName);
                }
                if (value.empNum == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.empNum);
                }
                if (value.serviceId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.serviceId);
                }
                stmt.bindLong(5, value.count);
            }
        };
        this.__deletionAdapterOfDynamicClickBean = new EntityDeletionOrUpdateAdapter<DynamicClickBean>(__db) {
            public String createQuery() {
                return "DELETE FROM `dynamic_click_table` WHERE `dynId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DynamicClickBean value) {
                if (value.dynId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.dynId);
                }
            }
        };
        this.__updateAdapterOfDynamicClickBean = new EntityDeletionOrUpdateAdapter<DynamicClickBean>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `dynamic_click_table` SET `dynId` = ?,`itemName` = ?,`empNum` = ?,`serviceId` = ?,`count` = ? WHERE `dynId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DynamicClickBean value) {
                if (value.dynId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.dynId);
                }
                if (value.itemName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.itemName);
                }
                if (value.empNum == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.empNum);
                }
                if (value.serviceId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.serviceId);
                }
                stmt.bindLong(5, value.count);
                // Position 6 is the WHERE key and comes from the same bean, so the row matched is
                // the one whose dynId equals the bean's current dynId. Changing a bean's dynId
                // therefore updates no existing row unless one already has the new id.
                if (value.dynId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.dynId);
                }
            }
        };
    }

    /**
     * Returns the rowid SQLite assigns to the inserted row. If the insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the change back.
     */
    public Long insertItem(DynamicClickBean item) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfDynamicClickBean.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so a single conflicting bean rolls back every
     * row; the returned ids follow the list order.
     */
    public Long[] insertItems(List<DynamicClickBean> items) {
        __db.beginTransaction();
        try {
            Long[] _result = __insertionAdapterOfDynamicClickBean.insertAndReturnIdsArrayBox(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * If dynId is the conflicting key (it is what the delete and update statements match on), a
     * row with dynId "a" and count 3 followed by a call with dynId "a" and count 4 leaves one row
     * with count 4. The call returns the rowid of the newly inserted row.
     */
    public long updateOrInsert(DynamicClickBean DynamicClickBean) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfDynamicClickBean_1.insertAndReturnId(DynamicClickBean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handle returns how many rows the DELETE removed, so the result is 0 when no row has the
     * bean's dynId.
     */
    public int deleteItem(DynamicClickBean item) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __deletionAdapterOfDynamicClickBean.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _total;
    }

    /**
     * Returns the number of rows changed; 0 means no row had the bean's dynId, and in that case
     * nothing is inserted.
     */
    public int updateItem(DynamicClickBean item) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfDynamicClickBean.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _total;
    }

    /**
     * Runs the update for each bean in one transaction and sums the affected rows, so two beans
     * that each match one row give 2.
     */
    public int updateItems(List<DynamicClickBean> items) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfDynamicClickBean.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _total;
    }

    /**
     * Looks up one click record by employee and item name. It returns null when no row matches,
     * and when several match it returns only the first row the cursor yields.
     */
    public DynamicClickBean queryDynamicClickBean(String empNum, String itemName) {
        final String _sql = "select * from dynamic_click_table where empNum = ? and itemName = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument is bound as NULL, and in SQL empNum = NULL is never true, so a null
        // empNum or itemName always yields null here.
        if (empNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empNum);
        }
        _argIndex = 2;
        if (itemName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemName);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfDynId = _cursor.getColumnIndexOrThrow("dynId");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
            final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
            final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            final DynamicClickBean _result;
            // moveToFirst is false on an empty result, which is the only path to a null return.
            if (_cursor.moveToFirst()) {
                final String _tmpDynId;
                _tmpDynId = _cursor.getString(_cursorIndexOfDynId);
                final String _tmpItemName;
                _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                final String _tmpEmpNum;
                _tmpEmpNum = _cursor.getString(_cursorIndexOfEmpNum);
                final String _tmpServiceId;
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                // DynamicClickBean's constructor takes empNum before itemName, the reverse of the
                // column order, so these arguments must follow the constructor, not the SELECT.
                _result = new DynamicClickBean(_tmpDynId, _tmpEmpNum, _tmpItemName, _tmpServiceId, _tmpCount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when mapping throws, for
            // example when getColumnIndexOrThrow finds a column missing.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns at most four records for the employee, highest count first. With counts 9, 7, 7, 5
     * and 2 it returns 9, 7, 7 and 5, and SQLite decides the order of the two 7s.
     */
    public List<DynamicClickBean> queryDynamicClickListByCount(String empNum) {
        final String _sql = "select * from dynamic_click_table where empNum = ? order by count desc limit 4";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (empNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empNum);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfDynId = _cursor.getColumnIndexOrThrow("dynId");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
            final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
            final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            // Presized to the row count; an empty result gives an empty list, never null.
            final List<DynamicClickBean> _result = new ArrayList<DynamicClickBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DynamicClickBean _item;
                final String _tmpDynId;
                _tmpDynId = _cursor.getString(_cursorIndexOfDynId);
                final String _tmpItemName;
                _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                final String _tmpEmpNum;
                _tmpEmpNum = _cursor.getString(_cursorIndexOfEmpNum);
                final String _tmpServiceId;
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item = new DynamicClickBean(_tmpDynId, _tmpEmpNum, _tmpItemName, _tmpServiceId, _tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same query as queryMineApps, but returned as LiveData that runs the query again after
     * dynamic_click_table is reported changed and delivers the whole ordered list each time.
     */
    public LiveData<List<DynamicClickBean>> queryMineAppsObserver(String empNum) {
        final String _sql = "select * from dynamic_click_table where empNum = ? order by count desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (empNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empNum);
        }
        // ComputableLiveData calls compute on the database's query executor when the LiveData
        // first becomes active and again after each invalidate().
        return new ComputableLiveData<List<DynamicClickBean>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            protected List<DynamicClickBean> compute() {
                // The table observer is created and registered on the first compute only, so later
                // recomputes do not register it again.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("dynamic_click_table") {
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Registered weakly, so the tracker does not keep the observer alive;
                    // _observer keeps it reachable only as long as this LiveData is.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each recompute reuses the same bound statement. The cursor is closed after every
                // run, but the statement is not released here because the next recompute needs it.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfDynId = _cursor.getColumnIndexOrThrow("dynId");
                    final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
                    final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
                    final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
                    final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
                    final List<DynamicClickBean> _result = new ArrayList<DynamicClickBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DynamicClickBean _item;
                        final String _tmpDynId;
                        _tmpDynId = _cursor.getString(_cursorIndexOfDynId);
                        final String _tmpItemName;
                        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        final String _tmpEmpNum;
                        _tmpEmpNum = _cursor.getString(_cursorIndexOfEmpNum);
                        final String _tmpServiceId;
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        _item = new DynamicClickBean(_tmpDynId, _tmpEmpNum, _tmpItemName, _tmpServiceId, _tmpCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement goes back to the pool only when this object is finalized, because any
            // recompute up to then still reads it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * One-shot form of queryMineAppsObserver: every record for the employee, highest count first,
     * with no limit.
     */
    public List<DynamicClickBean> queryMineApps(String empNum) {
        final String _sql = "select * from dynamic_click_table where empNum = ? order by count desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (empNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, empNum);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfDynId = _cursor.getColumnIndexOrThrow("dynId");
            final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
            final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
            final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            final List<DynamicClickBean> _result = new ArrayList<DynamicClickBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DynamicClickBean _item;
                final String _tmpDynId;
                _tmpDynId = _cursor.getString(_cursorIndexOfDynId);
                final String _tmpItemName;
                _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                final String _tmpEmpNum;
                _tmpEmpNum = _cursor.getString(_cursorIndexOfEmpNum);
                final String _tmpServiceId;
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item = new DynamicClickBean(_tmpDynId, _tmpEmpNum, _tmpItemName, _tmpServiceId, _tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
