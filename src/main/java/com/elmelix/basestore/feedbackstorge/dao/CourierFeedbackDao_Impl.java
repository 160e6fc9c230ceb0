/*
 * Stores and loads FeedBackBean rows in the `feedback` SQLite table through the Room database
 * passed to the constructor. The constructor builds three statement adapters once: insert, delete
 * by id, and full-row update by id. Each write method wraps one adapter call in its own
 * transaction, so a failure rolls that write back. Each read binds its arguments into a pooled
 * RoomSQLiteQuery, walks the cursor and copies all seventeen columns into a new FeedBackBean,
 * turning the 0/1 flag columns back into booleans. The list and count reads are RxJava Singles
 * that touch the database only when subscribed, while the two sourceCaseId lookups query at once
 * on the calling thread and return null when nothing matches.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elmelix.basestore.tables.FeedBackBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 用户消息-工单
 */
public final class CourierFeedbackDao_Impl implements CourierFeedbackDao {
    /**
     * Shared by every adapter and query below; the write methods open and end their transactions
     * on it, and the read methods run their cursors against it.
     */
    private final RoomDatabase db;

    /**
     * Created once and reused for every insert; it supplies the INSERT text and copies a bean's
     * fields into the statement's seventeen parameters.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFeedBackBean;

    /**
     * Removes rows by primary key only: its binder reads nothing from the bean but id, so the
     * other fields of the bean passed in do not matter.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFeedBackBean;

    /**
     * Rewrites every column of the row whose id equals the bean's id; it never adds a row.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedBackBean;

    /**
     * Only stores the database and creates the three adapters; no SQL is executed here, so
     * constructing this object is cheap and has no effect on the table.
     */
    public CourierFeedbackDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfFeedBackBean = new EntityInsertionAdapter<FeedBackBean>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a new bean still holding id 0 gets a
                // key chosen by SQLite and not a row with key 0. OR ABORT makes a constraint clash
                // throw and undo just this statement instead of replacing the existing row.
                return "INSERT OR ABORT INTO `feedback`(`id`,`userId`,`sourceCaseId`,`title`,`taskContent`,`attachements`,`waybillNo`,`createDate`,`taskSeqNumber`,`taskStatus`,`engineerName`,`engineerPhone`,`processContent`,`processTime`,`showTimeStamp`,`isRead`,`isDelete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FeedBackBean value) {
                // Parameter positions follow the column list in createQuery: 1 is id, 2 is userId,
                // and so on up to 17 for isDelete; changing one side without the other puts values
                // into the wrong columns.
                stmt.bindLong(1, value.id);
                // A missing String is bound as SQL NULL, because bindString does not accept a Java
                // null; the same pattern repeats for every text column through processTime.
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                if (value.getSourceCaseId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSourceCaseId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getTaskContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTaskContent());
                }
                if (value.getAttachements() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAttachements());
                }
                if (value.getWaybillNo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWaybillNo());
                }
                if (value.getCreateDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreateDate());
                }
                if (value.getTaskSeqNumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTaskSeqNumber());
                }
                if (value.getTaskStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTaskStatus());
                }
                if (value.getEngineerName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEngineerName());
                }
                if (value.getEngineerPhone() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEngineerPhone());
                }
                if (value.getProcessContent() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getProcessContent());
                }
                if (value.getProcessTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getProcessTime());
                }
                // showTimeStamp is a primitive long, so it is always bound as a number and never
                // as NULL.
                stmt.bindLong(15, value.getShowTimeStamp());
                final int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0, which is the form the
                // read methods decode with a non-zero test.
                _tmp = value.isRead() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDelete() ? 1 : 0;
                stmt.bindLong(17, _tmp_1);
            }
        };
        // The delete adapter shares the database with the others, so its statement runs inside
        // whatever transaction the calling method has opened.
        this.__deletionAdapterOfFeedBackBean = new EntityDeletionOrUpdateAdapter<FeedBackBean>(__db) {
            @Override
            public String createQuery() {
                // Only the key picks the row; a bean whose id is in no row deletes nothing and
                // handle reports 0.
                return "DELETE FROM `feedback` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FeedBackBean value) {
                stmt.bindLong(1, value.id);
            }
        };
        // Update adapter: same binding order as the insert, plus one extra parameter for the row
        // to match.
        this.__updateAdapterOfFeedBackBean = new EntityDeletionOrUpdateAdapter<FeedBackBean>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT stops the update and throws on a constraint failure. The SET list
                // writes id back to itself, and the last placeholder selects the row to change.
                return "UPDATE OR ABORT `feedback` SET `id` = ?,`userId` = ?,`sourceCaseId` = ?,`title` = ?,`taskContent` = ?,`attachements` = ?,`waybillNo` = ?,`createDate` = ?,`taskSeqNumber` = ?,`taskStatus` = ?,`engineerName` = ?,`engineerPhone` = ?,`processContent` = ?,`processTime` = ?,`showTimeStamp` = ?,`isRead` = ?,`isDelete` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FeedBackBean value) {
                // Parameters 1 to 17 mirror the insert binder one for one, including the NULL
                // handling of each text column; only parameter 18 is new.
                stmt.bindLong(1, value.id);
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                if (value.getSourceCaseId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSourceCaseId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getTaskContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTaskContent());
                }
                if (value.getAttachements() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAttachements());
                }
                if (value.getWaybillNo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWaybillNo());
                }
                if (value.getCreateDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreateDate());
                }
                if (value.getTaskSeqNumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTaskSeqNumber());
                }
                if (value.getTaskStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTaskStatus());
                }
                if (value.getEngineerName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEngineerName());
                }
                if (value.getEngineerPhone() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEngineerPhone());
                }
                if (value.getProcessContent() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getProcessContent());
                }
                if (value.getProcessTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getProcessTime());
                }
                stmt.bindLong(15, value.getShowTimeStamp());
                final int _tmp;
                _tmp = value.isRead() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDelete() ? 1 : 0;
                stmt.bindLong(17, _tmp_1);
                // The WHERE key gets the same id as parameter 1, so the row keeps its key and the
                // update can only change the row already holding this bean's id.
                stmt.bindLong(18, value.id);
            }
        };
    }

    /**
     * Runs one insert in its own transaction and returns the row id given by insertAndReturnId; a
     * clash throws out of this method and the transaction is rolled back.
     */
    @Override
    public Long insertItem(FeedBackBean item) {
        this.db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfFeedBackBean.insertAndReturnId(item);
            // Success is marked only after the insert returned; if it were left out,
            // endTransaction in the finally block would roll the insert back even though it ran.
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            // Reached on both the normal and the exception path, so no transaction stays open on
            // the shared database after this call.
            this.db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so if any bean fails, none of the list is kept.
     * The array holds one row id per bean in list order; three new beans with id 0 yield three
     * fresh ids, and an empty list yields an empty array.
     */
    @Override
    public Long[] insertItems(List<FeedBackBean> items) {
        this.db.beginTransaction();
        try {
            // The boxed-array variant of the adapter matches the Long[] return type of the
            // interface method.
            Long[] _result = this.__insertionAdapterOfFeedBackBean.insertAndReturnIdsArrayBox(items);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes the row carrying the bean's id inside a transaction and returns how many rows went,
     * which is 0 when no row has that id.
     */
    @Override
    public int deleteItem(FeedBackBean item) {
        int _total = 0;
        this.db.beginTransaction();
        try {
            // handle binds the id, runs the DELETE and returns the affected-row count, which is
            // added to the starting 0.
            _total += this.__deletionAdapterOfFeedBackBean.handle(item);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Same delete-by-id path as deleteItem through the same adapter, so both give the same count
     * for the same bean.
     */
    @Override
    public int deleteFeedback(FeedBackBean feedBackBean) {
        int _total = 0;
        this.db.beginTransaction();
        try {
            // As in deleteItem, only feedBackBean's id is read; a null bean reaches the adapter
            // unchecked.
            _total += this.__deletionAdapterOfFeedBackBean.handle(feedBackBean);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Overwrites all columns of the row with the bean's id and returns how many rows changed; a
     * bean whose id is absent changes nothing and returns 0 instead of being inserted.
     */
    @Override
    public int updateItem(FeedBackBean item) {
        int _total = 0;
        this.db.beginTransaction();
        try {
            // The count comes from handle; a constraint failure throws here, skips the success
            // mark and rolls the update back.
            _total += this.__updateAdapterOfFeedBackBean.handle(item);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Updates each bean inside one transaction and returns the row counts summed by
     * handleMultiple; for example three beans of which two ids exist give 2, and an empty list
     * gives 0.
     */
    @Override
    public int updateItems(List<FeedBackBean> items) {
        int _total = 0;
        this.db.beginTransaction();
        try {
            // One failing bean aborts the whole batch, so the earlier beans' changes are rolled
            // back too.
            _total += this.__updateAdapterOfFeedBackBean.handleMultiple(items);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Builds a Single listing one user's rows whose isDelete flag equals the given value; nothing
     * runs until subscription, and every subscription queries again with the same bound statement.
     */
    @Override
    public Single<List<FeedBackBean>> queryShowFeedBacks(String userId,
                                                         boolean isDelete) {
        // isDelete is compared as an integer, matching the 1 or 0 that the insert and update
        // binders write.
        final String _sql = "select * from feedback where userId = ? and isDelete = ?";
        // acquire takes a pooled query object sized for two arguments; it must go back through
        // release, which here happens in finalize of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null userId is bound as SQL NULL; since userId = NULL is never true in SQL, the Single
        // then emits an empty list, not the rows that have no user.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Parameter 2 carries the flag: true binds 1 and false binds 0.
        _argIndex = 2;
        final int _tmp;
        _tmp = isDelete ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // fromCallable runs the cursor work on whichever thread subscribes, so the caller picks
        // the scheduler; any exception inside becomes the Single's error.
        return Single.fromCallable(new Callable<List<FeedBackBean>>() {
            @Override
            public List<FeedBackBean> call() throws Exception {
                // The statement was bound above, so the query sees the arguments as they were when
                // this method was called, not later values.
                final Cursor _cursor = db.query(_statement);
                try {
                    // Column indexes are resolved once by name before the loop;
                    // getColumnIndexOrThrow throws if the result lacks a column, and the Single
                    // then fails.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
                    final int _cursorIndexOfSourceCaseId = _cursor.getColumnIndexOrThrow("sourceCaseId");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
                    final int _cursorIndexOfAttachements = _cursor.getColumnIndexOrThrow("attachements");
                    final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
                    final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
                    final int _cursorIndexOfTaskSeqNumber = _cursor.getColumnIndexOrThrow("taskSeqNumber");
                    final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
                    final int _cursorIndexOfEngineerName = _cursor.getColumnIndexOrThrow("engineerName");
                    final int _cursorIndexOfEngineerPhone = _cursor.getColumnIndexOrThrow("engineerPhone");
                    final int _cursorIndexOfProcessContent = _cursor.getColumnIndexOrThrow("processContent");
                    final int _cursorIndexOfProcessTime = _cursor.getColumnIndexOrThrow("processTime");
                    final int _cursorIndexOfShowTimeStamp = _cursor.getColumnIndexOrThrow("showTimeStamp");
                    final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
                    final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
                    // Presized with getCount to avoid regrowing; an empty result gives an empty
                    // list, never null.
                    final List<FeedBackBean> _result = new ArrayList<FeedBackBean>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and the loop does not run for an empty result.
                    while(_cursor.moveToNext()) {
                        final FeedBackBean _item;
                        _item = new FeedBackBean();
                        final int _tmpId;
                        // id is read with getInt, so only ids within int range come back with the
                        // value that was stored.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpUserId;
                        // getString yields null for a NULL column, so a text field written as NULL
                        // comes back as null.
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpSourceCaseId;
                        _tmpSourceCaseId = _cursor.getString(_cursorIndexOfSourceCaseId);
                        _item.setSourceCaseId(_tmpSourceCaseId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpTaskContent;
                        _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
                        _item.setTaskContent(_tmpTaskContent);
                        final String _tmpAttachements;
                        _tmpAttachements = _cursor.getString(_cursorIndexOfAttachements);
                        _item.setAttachements(_tmpAttachements);
                        final String _tmpWaybillNo;
                        _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
                        _item.setWaybillNo(_tmpWaybillNo);
                        final String _tmpCreateDate;
                        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
                        _item.setCreateDate(_tmpCreateDate);
                        final String _tmpTaskSeqNumber;
                        _tmpTaskSeqNumber = _cursor.getString(_cursorIndexOfTaskSeqNumber);
                        _item.setTaskSeqNumber(_tmpTaskSeqNumber);
                        final String _tmpTaskStatus;
                        _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                        _item.setTaskStatus(_tmpTaskStatus);
                        final String _tmpEngineerName;
                        _tmpEngineerName = _cursor.getString(_cursorIndexOfEngineerName);
                        _item.setEngineerName(_tmpEngineerName);
                        final String _tmpEngineerPhone;
                        _tmpEngineerPhone = _cursor.getString(_cursorIndexOfEngineerPhone);
                        _item.setEngineerPhone(_tmpEngineerPhone);
                        final String _tmpProcessContent;
                        _tmpProcessContent = _cursor.getString(_cursorIndexOfProcessContent);
                        _item.setProcessContent(_tmpProcessContent);
                        final String _tmpProcessTime;
                        _tmpProcessTime = _cursor.getString(_cursorIndexOfProcessTime);
                        _item.setProcessTime(_tmpProcessTime);
                        final long _tmpShowTimeStamp;
                        // showTimeStamp is read back as a long to match bindLong in the binders.
                        _tmpShowTimeStamp = _cursor.getLong(_cursorIndexOfShowTimeStamp);
                        _item.setShowTimeStamp(_tmpShowTimeStamp);
                        final boolean _tmpIsRead;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                        // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
                        _tmpIsRead = _tmp != 0;
                        _item.setRead(_tmpIsRead);
                        final boolean _tmpIsDelete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
                        _tmpIsDelete = _tmp_1 != 0;
                        _item.setDelete(_tmpIsDelete);
                        // Each row becomes a new bean, so the list shares no objects between rows
                        // or between subscriptions.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays acquired because a later
                    // subscription runs it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the statement to Room's pool only when the callable is
                // garbage-collected, keeping it usable while the Single can still be subscribed.
                _statement.release();
            }
        });
    }

    /**
     * Builds a Single that emits how many rows belong to the given user; isDelete is not filtered,
     * so rows with either flag value are counted.
     */
    @Override
    public Single<Long> queryFeedbackCountByUserId(String userId) {
        // count() with no argument counts matching rows; if no row matches, including when userId
        // is null, the value is 0, not an empty result.
        final String _sql = "select count() from feedback where userId = ?";
        // One argument slot for userId; this statement is released in finalize, like the list
        // reads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Deferred like the list reads: each subscription reruns the count, so it reflects the
        // table at subscription time.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = db.query(_statement);
                try {
                    final Long _result;
                    // Reads the single aggregate column at index 0; an empty cursor or a NULL
                    // value leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    // A null result becomes EmptyResultSetException, so the Single ends with an
                    // error and does not pass on null, which RxJava does not accept from
                    // fromCallable.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                }finally {
                    // Closed on the normal path and on the exception path alike.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns this count statement to the pool once the callable is garbage-collected.
                _statement.release();
            }
        });
    }

    /**
     * Looks up a row by sourceCaseId right away on the calling thread, not through a Single, and
     * returns null when no row matches.
     */
    @Override
    public FeedBackBean queryFeedbackBySourceCaseId(String sourceCaseId) {
        final String _sql = "select * from feedback where sourceCaseId = ?";
        // Unlike the Single reads, this statement is used once and released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null sourceCaseId binds SQL NULL, which no row equals, so the result is null.
        if (sourceCaseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sourceCaseId);
        }
        // The cursor is opened immediately, so the lookup's cost falls on whatever thread calls
        // this method.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSourceCaseId = _cursor.getColumnIndexOrThrow("sourceCaseId");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
            final int _cursorIndexOfAttachements = _cursor.getColumnIndexOrThrow("attachements");
            final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
            final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
            final int _cursorIndexOfTaskSeqNumber = _cursor.getColumnIndexOrThrow("taskSeqNumber");
            final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
            final int _cursorIndexOfEngineerName = _cursor.getColumnIndexOrThrow("engineerName");
            final int _cursorIndexOfEngineerPhone = _cursor.getColumnIndexOrThrow("engineerPhone");
            final int _cursorIndexOfProcessContent = _cursor.getColumnIndexOrThrow("processContent");
            final int _cursorIndexOfProcessTime = _cursor.getColumnIndexOrThrow("processTime");
            final int _cursorIndexOfShowTimeStamp = _cursor.getColumnIndexOrThrow("showTimeStamp");
            final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
            final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
            final FeedBackBean _result;
            // Only the first row is read; if several rows share the sourceCaseId the rest are
            // ignored, and with no ORDER BY which row comes first is not fixed.
            if(_cursor.moveToFirst()) {
                _result = new FeedBackBean();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // id is again read with getInt, under the same int-range limit as the list reads.
                _result.id = _tmpId;
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpSourceCaseId;
                _tmpSourceCaseId = _cursor.getString(_cursorIndexOfSourceCaseId);
                _result.setSourceCaseId(_tmpSourceCaseId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpTaskContent;
                _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
                _result.setTaskContent(_tmpTaskContent);
                final String _tmpAttachements;
                _tmpAttachements = _cursor.getString(_cursorIndexOfAttachements);
                _result.setAttachements(_tmpAttachements);
                final String _tmpWaybillNo;
                _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
                _result.setWaybillNo(_tmpWaybillNo);
                final String _tmpCreateDate;
                _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
                _result.setCreateDate(_tmpCreateDate);
                final String _tmpTaskSeqNumber;
                _tmpTaskSeqNumber = _cursor.getString(_cursorIndexOfTaskSeqNumber);
                _result.setTaskSeqNumber(_tmpTaskSeqNumber);
                final String _tmpTaskStatus;
                _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                _result.setTaskStatus(_tmpTaskStatus);
                final String _tmpEngineerName;
                _tmpEngineerName = _cursor.getString(_cursorIndexOfEngineerName);
                _result.setEngineerName(_tmpEngineerName);
                final String _tmpEngineerPhone;
                _tmpEngineerPhone = _cursor.getString(_cursorIndexOfEngineerPhone);
                _result.setEngineerPhone(_tmpEngineerPhone);
                final String _tmpProcessContent;
                _tmpProcessContent = _cursor.getString(_cursorIndexOfProcessContent);
                _result.setProcessContent(_tmpProcessContent);
                final String _tmpProcessTime;
                _tmpProcessTime = _cursor.getString(_cursorIndexOfProcessTime);
                _result.setProcessTime(_tmpProcessTime);
                final long _tmpShowTimeStamp;
                _tmpShowTimeStamp = _cursor.getLong(_cursorIndexOfShowTimeStamp);
                _result.setShowTimeStamp(_tmpShowTimeStamp);
                final boolean _tmpIsRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                _tmpIsRead = _tmp != 0;
                // Same non-zero test as the list mapping, so a row's flags read the same through
                // every query.
                _result.setRead(_tmpIsRead);
                final boolean _tmpIsDelete;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpIsDelete = _tmp_1 != 0;
                _result.setDelete(_tmpIsDelete);
            } else {
                // No matching row returns null rather than throwing, so callers must check for
                // null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, since the statement
            // is not reused after this call.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same SQL, binding and row mapping as queryShowFeedBacks; it returns a deferred Single of the
     * user's rows whose isDelete equals the given flag.
     */
    @Override
    public Single<List<FeedBackBean>> queryFeedbacksByUserIdAndIsDelete(String userId,
                                                                        boolean isDelete) {
        final String _sql = "select * from feedback where userId = ? and isDelete = ?";
        // Pooled like the other Single reads, and released only by finalize of its own callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null userId again matches nothing and leads to an empty list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        final int _tmp;
        _tmp = isDelete ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // The query waits for subscription and runs again for each subscriber.
        return Single.fromCallable(new Callable<List<FeedBackBean>>() {
            @Override
            public List<FeedBackBean> call() throws Exception {
                final Cursor _cursor = db.query(_statement);
                try {
                    // Index lookups throw if a column is missing, and that error reaches the
                    // subscriber.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
                    final int _cursorIndexOfSourceCaseId = _cursor.getColumnIndexOrThrow("sourceCaseId");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
                    final int _cursorIndexOfAttachements = _cursor.getColumnIndexOrThrow("attachements");
                    final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
                    final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
                    final int _cursorIndexOfTaskSeqNumber = _cursor.getColumnIndexOrThrow("taskSeqNumber");
                    final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
                    final int _cursorIndexOfEngineerName = _cursor.getColumnIndexOrThrow("engineerName");
                    final int _cursorIndexOfEngineerPhone = _cursor.getColumnIndexOrThrow("engineerPhone");
                    final int _cursorIndexOfProcessContent = _cursor.getColumnIndexOrThrow("processContent");
                    final int _cursorIndexOfProcessTime = _cursor.getColumnIndexOrThrow("processTime");
                    final int _cursorIndexOfShowTimeStamp = _cursor.getColumnIndexOrThrow("showTimeStamp");
                    final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
                    final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
                    // Sized from getCount; an empty result emits an empty list.
                    final List<FeedBackBean> _result = new ArrayList<FeedBackBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final FeedBackBean _item;
                        _item = new FeedBackBean();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpSourceCaseId;
                        _tmpSourceCaseId = _cursor.getString(_cursorIndexOfSourceCaseId);
                        _item.setSourceCaseId(_tmpSourceCaseId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpTaskContent;
                        _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
                        _item.setTaskContent(_tmpTaskContent);
                        final String _tmpAttachements;
                        _tmpAttachements = _cursor.getString(_cursorIndexOfAttachements);
                        _item.setAttachements(_tmpAttachements);
                        final String _tmpWaybillNo;
                        _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
                        _item.setWaybillNo(_tmpWaybillNo);
                        final String _tmpCreateDate;
                        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
                        _item.setCreateDate(_tmpCreateDate);
                        final String _tmpTaskSeqNumber;
                        _tmpTaskSeqNumber = _cursor.getString(_cursorIndexOfTaskSeqNumber);
                        _item.setTaskSeqNumber(_tmpTaskSeqNumber);
                        final String _tmpTaskStatus;
                        _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                        _item.setTaskStatus(_tmpTaskStatus);
                        final String _tmpEngineerName;
                        _tmpEngineerName = _cursor.getString(_cursorIndexOfEngineerName);
                        _item.setEngineerName(_tmpEngineerName);
                        final String _tmpEngineerPhone;
                        _tmpEngineerPhone = _cursor.getString(_cursorIndexOfEngineerPhone);
                        _item.setEngineerPhone(_tmpEngineerPhone);
                        final String _tmpProcessContent;
                        _tmpProcessContent = _cursor.getString(_cursorIndexOfProcessContent);
                        _item.setProcessContent(_tmpProcessContent);
                        final String _tmpProcessTime;
                        _tmpProcessTime = _cursor.getString(_cursorIndexOfProcessTime);
                        _item.setProcessTime(_tmpProcessTime);
                        final long _tmpShowTimeStamp;
                        _tmpShowTimeStamp = _cursor.getLong(_cursorIndexOfShowTimeStamp);
                        _item.setShowTimeStamp(_tmpShowTimeStamp);
                        final boolean _tmpIsRead;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                        // 1 reads as true and 0 as false; any other non-zero value also reads as
                        // true.
                        _tmpIsRead = _tmp != 0;
                        _item.setRead(_tmpIsRead);
                        final boolean _tmpIsDelete;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
                        _tmpIsDelete = _tmp_1 != 0;
                        _item.setDelete(_tmpIsDelete);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the statement is kept for the next subscription.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement returns to the pool only when this callable is garbage-collected.
                _statement.release();
            }
        });
    }

    /**
     * Same lookup as queryFeedbackBySourceCaseId: identical SQL, runs synchronously on the calling
     * thread, and returns the first matching row or null.
     */
    @Override
    public FeedBackBean queryBySourceCaseId(String sourceCaseId) {
        final String _sql = "select * from feedback where sourceCaseId = ?";
        // Acquired here and released in the finally block below, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (sourceCaseId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sourceCaseId);
        }
        // Runs at once, with no deferral.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSourceCaseId = _cursor.getColumnIndexOrThrow("sourceCaseId");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
            final int _cursorIndexOfAttachements = _cursor.getColumnIndexOrThrow("attachements");
            final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
            final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
            final int _cursorIndexOfTaskSeqNumber = _cursor.getColumnIndexOrThrow("taskSeqNumber");
            final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
            final int _cursorIndexOfEngineerName = _cursor.getColumnIndexOrThrow("engineerName");
            final int _cursorIndexOfEngineerPhone = _cursor.getColumnIndexOrThrow("engineerPhone");
            final int _cursorIndexOfProcessContent = _cursor.getColumnIndexOrThrow("processContent");
            final int _cursorIndexOfProcessTime = _cursor.getColumnIndexOrThrow("processTime");
            final int _cursorIndexOfShowTimeStamp = _cursor.getColumnIndexOrThrow("showTimeStamp");
            final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
            final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
            final FeedBackBean _result;
            // Only the first match is read; any further rows with the same sourceCaseId are
            // skipped.
            if(_cursor.moveToFirst()) {
                _result = new FeedBackBean();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpSourceCaseId;
                _tmpSourceCaseId = _cursor.getString(_cursorIndexOfSourceCaseId);
                _result.setSourceCaseId(_tmpSourceCaseId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpTaskContent;
                _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
                _result.setTaskContent(_tmpTaskContent);
                final String _tmpAttachements;
                _tmpAttachements = _cursor.getString(_cursorIndexOfAttachements);
                _result.setAttachements(_tmpAttachements);
                final String _tmpWaybillNo;
                _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
                _result.setWaybillNo(_tmpWaybillNo);
                final String _tmpCreateDate;
                _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
                _result.setCreateDate(_tmpCreateDate);
                final String _tmpTaskSeqNumber;
                _tmpTaskSeqNumber = _cursor.getString(_cursorIndexOfTaskSeqNumber);
                _result.setTaskSeqNumber(_tmpTaskSeqNumber);
                final String _tmpTaskStatus;
                _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
                _result.setTaskStatus(_tmpTaskStatus);
                final String _tmpEngineerName;
                _tmpEngineerName = _cursor.getString(_cursorIndexOfEngineerName);
                _result.setEngineerName(_tmpEngineerName);
                final String _tmpEngineerPhone;
                _tmpEngineerPhone = _cursor.getString(_cursorIndexOfEngineerPhone);
                _result.setEngineerPhone(_tmpEngineerPhone);
                final String _tmpProcessContent;
                _tmpProcessContent = _cursor.getString(_cursorIndexOfProcessContent);
                _result.setProcessContent(_tmpProcessContent);
                final String _tmpProcessTime;
                _tmpProcessTime = _cursor.getString(_cursorIndexOfProcessTime);
                _result.setProcessTime(_tmpProcessTime);
                final long _tmpShowTimeStamp;
                _tmpShowTimeStamp = _cursor.getLong(_cursorIndexOfShowTimeStamp);
                _result.setShowTimeStamp(_tmpShowTimeStamp);
                final boolean _tmpIsRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                _tmpIsRead = _tmp != 0;
                _result.setRead(_tmpIsRead);
                final boolean _tmpIsDelete;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpIsDelete = _tmp_1 != 0;
                _result.setDelete(_tmpIsDelete);
            } else {
                // An empty result gives null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor, then releases the one-shot statement, on both the normal and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }
}
