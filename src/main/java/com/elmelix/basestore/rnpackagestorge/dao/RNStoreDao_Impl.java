/*
 * Stores RNDBInfoBean records in the react_package_info table of a RoomDatabase and reads them
 * back as lists of fresh beans. The constructor builds three statement adapters (insert, delete by
 * id and update by id) that copy a bean's eighteen fields into positional SQL parameters. Each
 * write method runs one adapter call inside its own transaction, so a failure rolls back
 * everything that call wrote. The three query methods run a SELECT, copy every cursor row into a
 * new bean with the same column-to-field pairing, and close the cursor and release the query in a
 * finally block. Parameter order in each adapter must follow its SQL string exactly, or values
 * land in the wrong columns.
 */
package com.elmelix.basestore.rnpackagestorge.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.RNDBInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the RNStoreDao operations with hand-written SQL over one shared RoomDatabase; holds
 * no state besides the database and the three adapters built once in the constructor.
 */
public final class RNStoreDao_Impl implements RNStoreDao {
    /**
     * Database every method runs on; it supplies the transactions for writes and the cursors for
     * reads.
     */
    private final RoomDatabase __db;

    /**
     * Insert statement adapter; it prepares the INSERT once and rebinds it for each bean passed
     * in.
     */
    private final EntityInsertionAdapter __insertionAdapterOfRNDBInfoBean;

    /**
     * Delete statement adapter; it matches rows by id only.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRNDBInfoBean;

    /**
     * Update statement adapter; it rewrites every column of the row whose id equals the bean's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRNDBInfoBean;

    public RNStoreDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binding goes from the bean's id to silentInstall, in the same order as the column list
        // in the INSERT below.
        this.__insertionAdapterOfRNDBInfoBean = new EntityInsertionAdapter<RNDBInfoBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id was never set stores
                // NULL in the id column instead of 0. OR ABORT makes a constraint conflict, such
                // as a duplicate key, fail the statement with an exception rather than replace the
                // existing row.
                return "INSERT OR ABORT INTO `react_package_info`(`id`,`rnName`,`titleName`,`rnVersion`,`downloadUrl`,`md5`,`size`,`forceUpgrade`,`description`,`entry`,`appRegistryName`,`icon`,`visiable`,`location`,`order`,`version`,`categoryZhName`,`silentInstall`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RNDBInfoBean value) {
                // Index 1 feeds the nullif(?, 0) slot, so id 0 becomes NULL there and id 5 stays
                // 5.
                stmt.bindLong(1, value.id);
                // Every String field takes the same two-way branch: null goes through bindNull and
                // stores SQL NULL, anything else through bindString. A null rnName therefore reads
                // back as null, not as an empty string.
                if (value.rnName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.rnName);
                }
                if (value.titleName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.titleName);
                }
                if (value.rnVersion == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.rnVersion);
                }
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
                // forceUpgrade is bound with no null branch, unlike the String fields, and widened
                // to a long for bindLong.
                stmt.bindLong(8, value.forceUpgrade);
                if (value.description == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.description);
                }
                if (value.entry == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.entry);
                }
                if (value.appRegistryName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.appRegistryName);
                }
                if (value.icon == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.icon);
                }
                // visiable, location and order are bound back to back at indexes 13 to 15,
                // matching their positions in the column list.
                stmt.bindLong(13, value.visiable);
                stmt.bindLong(14, value.location);
                stmt.bindLong(15, value.order);
                if (value.version == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.version);
                }
                if (value.categoryZhName == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.categoryZhName);
                }
                // silentInstall fills the eighteenth and last placeholder; adding a column means
                // extending the SQL list and this bind sequence together.
                stmt.bindLong(18, value.silentInstall);
            }
        };
        // Only the id matters for deletion; every other field of the bean is ignored.
        this.__deletionAdapterOfRNDBInfoBean = new EntityDeletionOrUpdateAdapter<RNDBInfoBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `react_package_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RNDBInfoBean value) {
                // The single placeholder is the WHERE id; a bean with id 0 deletes only a row
                // whose stored id is 0.
                stmt.bindLong(1, value.id);
            }
        };
        // Nineteen parameters: eighteen for the SET list and one more for the WHERE clause.
        this.__updateAdapterOfRNDBInfoBean = new EntityDeletionOrUpdateAdapter<RNDBInfoBean>(__db) {
            @Override
            public String createQuery() {
                // The SET list includes id itself, so the statement rewrites the key column with
                // the same value it matches on.
                return "UPDATE OR ABORT `react_package_info` SET `id` = ?,`rnName` = ?,`titleName` = ?,`rnVersion` = ?,`downloadUrl` = ?,`md5` = ?,`size` = ?,`forceUpgrade` = ?,`description` = ?,`entry` = ?,`appRegistryName` = ?,`icon` = ?,`visiable` = ?,`location` = ?,`order` = ?,`version` = ?,`categoryZhName` = ?,`silentInstall` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RNDBInfoBean value) {
                // Indexes 1 to 18 repeat the insert mapping exactly, but id is bound plainly here
                // with no nullif, so an id of 0 is written as 0.
                stmt.bindLong(1, value.id);
                if (value.rnName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.rnName);
                }
                if (value.titleName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.titleName);
                }
                if (value.rnVersion == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.rnVersion);
                }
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
                stmt.bindLong(8, value.forceUpgrade);
                if (value.description == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.description);
                }
                if (value.entry == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.entry);
                }
                if (value.appRegistryName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.appRegistryName);
                }
                if (value.icon == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.icon);
                }
                stmt.bindLong(13, value.visiable);
                stmt.bindLong(14, value.location);
                stmt.bindLong(15, value.order);
                if (value.version == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.version);
                }
                if (value.categoryZhName == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.categoryZhName);
                }
                stmt.bindLong(18, value.silentInstall);
                // The WHERE id comes from the same bean field as SET id, so an update finds its
                // row by the bean's current id. Example: a bean with id 7 runs SET id = 7, ...
                // WHERE id = 7, and if no row 7 exists nothing changes.
                stmt.bindLong(19, value.id);
            }
        };
    }

    /**
     * Returns the row id of the new row, boxed into a Long. If the insert aborts, the exception
     * skips setTransactionSuccessful and endTransaction rolls the transaction back, so nothing is
     * written.
     */
    @Override
    public Long insertItem(RNDBInfoBean item) {
        // The transaction must open before the adapter runs and must close in finally, so a thrown
        // exception never leaves it open on the database.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfRNDBInfoBean.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so either every bean is written or none is. The
     * returned ids follow the list order; for three beans the array holds three ids.
     */
    @Override
    public Long[] insertItems(List<RNDBInfoBean> items) {
        __db.beginTransaction();
        try {
            // The adapter reuses one prepared INSERT for every element and collects each row id
            // into a boxed Long array.
            Long[] _result = __insertionAdapterOfRNDBInfoBean.insertAndReturnIdsArrayBox(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns how many rows were removed: 0 when no row has the bean's id.
     */
    @Override
    public int deleteItem(RNDBInfoBean item) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the changed-row count of the DELETE, which becomes the result.
            _total +=__deletionAdapterOfRNDBInfoBean.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows the UPDATE changed, 0 when no stored row has the bean's id; that
     * count is the only way to tell that nothing matched.
     */
    @Override
    public int updateItem(RNDBInfoBean item) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // An OR ABORT conflict throws here, and the finally block then rolls the transaction
            // back.
            _total +=__updateAdapterOfRNDBInfoBean.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every bean inside one transaction and returns the summed row count. Example: three
     * beans whose ids match two stored rows return 2. If the third update throws, the first two
     * are rolled back as well.
     */
    @Override
    public int updateItems(List<RNDBInfoBean> items) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple runs the prepared UPDATE once per element and adds up the counts.
            _total +=__updateAdapterOfRNDBInfoBean.handleMultiple(items);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every row of the table in the order SQLite hands them back, since the SELECT has no
     * ORDER BY; an empty table gives an empty list.
     */
    @Override
    public List<RNDBInfoBean> queryAll() {
        final String _sql = "select * from react_package_info";
        // The second argument is the number of bind parameters; this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
            // raises IllegalArgumentException if the table lacks any of these columns, so renaming
            // a column breaks every query method.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRnName = _cursor.getColumnIndexOrThrow("rnName");
            final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
            final int _cursorIndexOfRnVersion = _cursor.getColumnIndexOrThrow("rnVersion");
            final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfForceUpgrade = _cursor.getColumnIndexOrThrow("forceUpgrade");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfEntry = _cursor.getColumnIndexOrThrow("entry");
            final int _cursorIndexOfAppRegistryName = _cursor.getColumnIndexOrThrow("appRegistryName");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfVisiable = _cursor.getColumnIndexOrThrow("visiable");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            final int _cursorIndexOfCategoryZhName = _cursor.getColumnIndexOrThrow("categoryZhName");
            final int _cursorIndexOfSilentInstall = _cursor.getColumnIndexOrThrow("silentInstall");
            // The list is sized up front from the cursor's row count so it does not grow while
            // rows are added.
            final List<RNDBInfoBean> _result = new ArrayList<RNDBInfoBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RNDBInfoBean _item;
                // Each row gets a new bean; no bean is shared between rows or reused across calls.
                _item = new RNDBInfoBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // getString yields null for a NULL column, so Strings the adapters stored as NULL
                // come back as null.
                _item.rnName = _cursor.getString(_cursorIndexOfRnName);
                _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
                _item.rnVersion = _cursor.getString(_cursorIndexOfRnVersion);
                _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.md5 = _cursor.getString(_cursorIndexOfMd5);
                _item.size = _cursor.getString(_cursorIndexOfSize);
                _item.forceUpgrade = _cursor.getInt(_cursorIndexOfForceUpgrade);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.entry = _cursor.getString(_cursorIndexOfEntry);
                _item.appRegistryName = _cursor.getString(_cursorIndexOfAppRegistryName);
                _item.icon = _cursor.getString(_cursorIndexOfIcon);
                _item.visiable = _cursor.getInt(_cursorIndexOfVisiable);
                _item.location = _cursor.getInt(_cursorIndexOfLocation);
                _item.order = _cursor.getInt(_cursorIndexOfOrder);
                _item.version = _cursor.getString(_cursorIndexOfVersion);
                _item.categoryZhName = _cursor.getString(_cursorIndexOfCategoryZhName);
                _item.silentInstall = _cursor.getInt(_cursorIndexOfSilentInstall);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws; the
            // RoomSQLiteQuery must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose rnName equals the argument exactly. A null argument binds NULL, and
     * rnName = NULL is never true in SQL, so null always returns an empty list rather than the
     * rows with a NULL rnName.
     */
    @Override
    public List<RNDBInfoBean> queryListByName(String rnName) {
        final String _sql = "select * from react_package_info where rnName = ?";
        // One bind parameter, filled at index 1 below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (rnName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, rnName);
        }
        // The query runs only after the argument is bound, since the statement carries the value
        // to SQLite.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Same name-to-index lookup as queryAll; a missing column throws before any row is
            // read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRnName = _cursor.getColumnIndexOrThrow("rnName");
            final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
            final int _cursorIndexOfRnVersion = _cursor.getColumnIndexOrThrow("rnVersion");
            final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfForceUpgrade = _cursor.getColumnIndexOrThrow("forceUpgrade");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfEntry = _cursor.getColumnIndexOrThrow("entry");
            final int _cursorIndexOfAppRegistryName = _cursor.getColumnIndexOrThrow("appRegistryName");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfVisiable = _cursor.getColumnIndexOrThrow("visiable");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            final int _cursorIndexOfCategoryZhName = _cursor.getColumnIndexOrThrow("categoryZhName");
            final int _cursorIndexOfSilentInstall = _cursor.getColumnIndexOrThrow("silentInstall");
            final List<RNDBInfoBean> _result = new ArrayList<RNDBInfoBean>(_cursor.getCount());
            // Row mapping is identical to queryAll; a field change has to be made in all three
            // query methods and in both adapters.
            while(_cursor.moveToNext()) {
                final RNDBInfoBean _item;
                _item = new RNDBInfoBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.rnName = _cursor.getString(_cursorIndexOfRnName);
                _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
                _item.rnVersion = _cursor.getString(_cursorIndexOfRnVersion);
                _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.md5 = _cursor.getString(_cursorIndexOfMd5);
                _item.size = _cursor.getString(_cursorIndexOfSize);
                _item.forceUpgrade = _cursor.getInt(_cursorIndexOfForceUpgrade);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.entry = _cursor.getString(_cursorIndexOfEntry);
                _item.appRegistryName = _cursor.getString(_cursorIndexOfAppRegistryName);
                _item.icon = _cursor.getString(_cursorIndexOfIcon);
                _item.visiable = _cursor.getInt(_cursorIndexOfVisiable);
                _item.location = _cursor.getInt(_cursorIndexOfLocation);
                _item.order = _cursor.getInt(_cursorIndexOfOrder);
                _item.version = _cursor.getString(_cursorIndexOfVersion);
                _item.categoryZhName = _cursor.getString(_cursorIndexOfCategoryZhName);
                _item.silentInstall = _cursor.getInt(_cursorIndexOfSilentInstall);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs in finally as in queryAll, so an exception during mapping still frees
            // the cursor.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose id equals the argument as a list, which is empty when none matches. A
     * row stored with NULL id through the insert nullif is never returned here, because id = ? is
     * not true for NULL.
     */
    @Override
    public List<RNDBInfoBean> queryListById(int id) {
        final String _sql = "select * from react_package_info where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to a long for binding; passing 0 looks only for a row whose stored
        // id is 0.
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name once, before the loop, as in the other queries.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfRnName = _cursor.getColumnIndexOrThrow("rnName");
            final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
            final int _cursorIndexOfRnVersion = _cursor.getColumnIndexOrThrow("rnVersion");
            final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfForceUpgrade = _cursor.getColumnIndexOrThrow("forceUpgrade");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfEntry = _cursor.getColumnIndexOrThrow("entry");
            final int _cursorIndexOfAppRegistryName = _cursor.getColumnIndexOrThrow("appRegistryName");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfVisiable = _cursor.getColumnIndexOrThrow("visiable");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            final int _cursorIndexOfCategoryZhName = _cursor.getColumnIndexOrThrow("categoryZhName");
            final int _cursorIndexOfSilentInstall = _cursor.getColumnIndexOrThrow("silentInstall");
            final List<RNDBInfoBean> _result = new ArrayList<RNDBInfoBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RNDBInfoBean _item;
                _item = new RNDBInfoBean();
                // getInt reads the key back into the int id field, the same field the insert,
                // delete and update adapters bind from.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.rnName = _cursor.getString(_cursorIndexOfRnName);
                _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
                _item.rnVersion = _cursor.getString(_cursorIndexOfRnVersion);
                _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.md5 = _cursor.getString(_cursorIndexOfMd5);
                _item.size = _cursor.getString(_cursorIndexOfSize);
                _item.forceUpgrade = _cursor.getInt(_cursorIndexOfForceUpgrade);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.entry = _cursor.getString(_cursorIndexOfEntry);
                _item.appRegistryName = _cursor.getString(_cursorIndexOfAppRegistryName);
                _item.icon = _cursor.getString(_cursorIndexOfIcon);
                _item.visiable = _cursor.getInt(_cursorIndexOfVisiable);
                _item.location = _cursor.getInt(_cursorIndexOfLocation);
                _item.order = _cursor.getInt(_cursorIndexOfOrder);
                _item.version = _cursor.getString(_cursorIndexOfVersion);
                _item.categoryZhName = _cursor.getString(_cursorIndexOfCategoryZhName);
                _item.silentInstall = _cursor.getInt(_cursorIndexOfSilentInstall);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the statement frees the database resources
            // first, then returns the query object.
            _cursor.close();
            _statement.release();
        }
    }
}
