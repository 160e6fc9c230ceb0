/*
 * Stores QueryModel batches in the report_query table and reads them back oldest first. insert
 * writes a list of batches in one transaction after a disk-space check that may evict the oldest
 * rows. query returns the lowest-id row for an appId, and delete or deleteOldest remove rows once
 * reported or when space runs short. query, delete, deleteOldest and insert catch their own
 * exceptions, log them, and return null, 0 or nothing instead of throwing.
 */
package com.sf.event.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.sf.event.SfEventTrack;
import com.sf.event.log.DebugLoger;
import com.sf.event.log.SfEventLogUtils;
import com.sf.event.model.QueryModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends AbstractOpenHelper {
    private static final String TAG = "SfEventLog";

    //db最大内存：默认20M(20 * 1024 * 1024)
    private long maxSize = M_10;
    private long minFreeSize = M_10;

    public DBHelper(Context context, String appId) {
        super(context.getApplicationContext(), appId);
    }
    /**
     * db最大内存：默认20M(20 * 1024 * 1024)
     * 设置小于1M不生效
     *
     * @param maxSize 字节
     */
    public void setMaxSize(long maxSize) {
        // Floors at M_1: setMaxSize(500_000) stores 1048576.
        this.maxSize = Math.max(maxSize, M_1);
    }

    /**
     * db最小本地内存：默认20M(20 * 1024 * 1024)
     * 设置小于20M不生效
     *
     * @param minFreeSize 字节
     */
    public void setMinFreeSize(long minFreeSize) {
        // Floors at M_10 (20 * 1048576 = 20971520), so the free-space limit can be raised but not
        // lowered.
        this.minFreeSize = Math.max(minFreeSize, M_10);
    }

    private void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public QueryModel query(final String appId) {
        QueryModel queryModel = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // Ascending _id with limit 1 gives the oldest batch for this app only; an empty result
            // or an error yields null.
            cursor = db.query(QueryTable.NAME, null, QueryColumn.APPID + "=?",
                    new String[]{appId}, null, null, QueryColumn._ID + " ASC", "1");
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(QueryColumn._ID));
                long createTime = cursor.getLong(cursor.getColumnIndex(QueryColumn.CREATE_TIME));
                String body = cursor.getString(cursor.getColumnIndex(QueryColumn.BODY));
                String header = cursor.getString(cursor.getColumnIndex(QueryColumn.HEADER));
                long fromTime = cursor.getLong(cursor.getColumnIndex(QueryColumn.FROM_TIME));
                long toTime = cursor.getLong(cursor.getColumnIndex(QueryColumn.TO_TIME));
                int count = cursor.getInt(cursor.getColumnIndex(QueryColumn.COUNT));
                int type = cursor.getInt(cursor.getColumnIndex(QueryColumn.TYPE));
                queryModel = new QueryModel(id, appId, createTime, body, header, fromTime, toTime, count, type);
            }
        } catch (Exception e) {
            DebugLoger.e(TAG, "appId=" + appId, e);
        } finally {
            close(cursor);
        }
        return queryModel;
    }

    public void delete(final long id) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete(QueryTable.NAME, QueryColumn._ID + "=?", new String[]{"" + id});
            DebugLoger.d(TAG, "db delete: id=" + id);
        } catch (Exception e) {
            DebugLoger.e(TAG, "db delete: fail，id=" + id, e);
        }
    }

    /**
     * Removes up to mount of the lowest ids, across all apps when appId is empty, and returns the
     * number of rows actually deleted.
     */
    public int deleteOldest(String appId, int mount) {
        int res = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (TextUtils.isEmpty(appId)) {
                cursor = db.query(QueryTable.NAME, new String[]{QueryColumn._ID}, null, null, null, null, QueryColumn._ID + " ASC", Integer.toString(mount));
            } else {
                cursor = db.query(QueryTable.NAME, new String[]{QueryColumn._ID}, QueryColumn.APPID + "=?", new String[]{appId}, null, null, QueryColumn._ID + " ASC", Integer.toString(mount));
            }
            if (cursor.moveToFirst()) {
                StringBuilder ids = new StringBuilder();
                StringBuilder questionMark = new StringBuilder();
                // Builds one placeholder per id: for ids 3, 4, 5 the clause is _id in (?,?,?), and
                // split turns "3,4,5," into the three arguments, since split drops the trailing
                // empty piece.
                do {
                    ids.append(cursor.getString(0) + ",");
                    questionMark.append("?,");
                } while (cursor.moveToNext());
                String questionStr = questionMark.toString();
                String whereArgs = QueryColumn._ID + " in (" + questionStr.substring(0, questionStr.length() - 1) + ")";
                res = db.delete(QueryTable.NAME, whereArgs, ids.toString().split(","));
                DebugLoger.d(TAG, "db delete oldest: appId=" + appId + ", count=" + res);
            }

        } catch (Exception e) {
            DebugLoger.e(TAG, "db delete oldest: fail, appId=" + appId, e);
        } finally {
            close(cursor);
        }

        return res;
    }

    public int insert(QueryModel query) {
        List<QueryModel> queries = new ArrayList<>(1);
        queries.add(query);
        return insert(queries);
    }

    public int insert(List<QueryModel> queries) {
        int count = 0;
        SQLiteDatabase db = null;
        String insertSql = "insert into " + QueryTable.NAME + "( " +
                QueryColumn.APPID + ", " +
                QueryColumn.CREATE_TIME + ", " +
                QueryColumn.BODY + ", " +
                QueryColumn.HEADER + ", " +
                QueryColumn.FROM_TIME + ", " +
                QueryColumn.TO_TIME + ", " +
                QueryColumn.COUNT + ", " +
                QueryColumn.TYPE + ") values (?,?,?,?,?,?,?,?)";

        // aimCount is only logged for comparison with count; batches of type 1 count toward
        // neither.
        int aimCount = 0;
        for (QueryModel query : queries) {
            if (query.type != 1) {
                //期望插入的条数
                aimCount += query.count;
            }
        }
        try {
            db = getWritableDatabase();
            // Space is checked, and old rows are evicted if needed, before the transaction opens.
            checkForSize(queries.size());
            db.beginTransaction();
            // One compiled statement is reused for all rows by rebinding every index on each pass.
            // bindString rejects null, so a null appId, body or header throws and fails the whole
            // batch.
            SQLiteStatement statement = db.compileStatement(insertSql);
            for (QueryModel query : queries) {
                statement.bindString(1, query.appId);
                statement.bindLong(2, query.createTime);
                statement.bindString(3, query.body);
                statement.bindString(4, query.header);
                statement.bindLong(5, query.fromTime);
                statement.bindLong(6, query.toTime);
                statement.bindLong(7, query.count);
                statement.bindLong(8, query.type);
                long id = statement.executeInsert();
                // Only rows that got a positive id receive it and add to the returned event count;
                // e.g. two inserted batches of 30 and 12 events return 42.
                if (id > 0) {
                    query.id = id;

                    //计数器
                    if (query.type != 1) {
                        count += query.count;
                    }
                }
            }
            db.setTransactionSuccessful();
            DebugLoger.d(TAG, "db insert: expCount=" + aimCount + ", count=" + count);
        } catch (Exception e) {
            DebugLoger.e(TAG, "db insert: fail expCount=" + aimCount, e);
            MobclickAgent.reportError(SfEventTrack.sharedInstance().context, "埋点-插库失败:" + SfEventTrack.sharedInstance().getUid());

            SfEventLogUtils.e("埋点-插库失败:" + SfEventTrack.sharedInstance().getUid());
            // On any failure the transaction is not marked successful, endTransaction in finally
            // rolls back every row, and the returned count is 0 even if some inserts had run.
            count = 0;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e1) {
                    DebugLoger.e(TAG, "db insert: fail commit expCount=" + aimCount, e1);
                }
            }
        }
        return count;
    }

    private boolean checkForSize(int query) {
        // Returns false without any size check when the database file does not yet exist.
        if (dbFile.exists()) {
            if (noAvailableDbSize(query)) {
                //清理
                MobclickAgent.reportError(SfEventTrack.sharedInstance().context, "埋点-库空间不足:删除旧数据" +SfEventTrack.sharedInstance().getUid());
                SfEventLogUtils.e("埋点-库空间不足:删除旧数据" + SfEventTrack.sharedInstance().getUid());
                // Evicts twice as many oldest rows as are being inserted, from every appId, then
                // reports whether space is now enough; inserting 3 batches deletes up to 6 rows.
                deleteOldest(null, query * 2);
                //清理后
                return !noAvailableDbSize(query);
            }
            return true;
        }
        return false;
    }

    private boolean noAvailableDbSize(int query) {
        // Space is short when any of three holds: the file is over maxSize, free space on the
        // partition is under minFreeSize, or free space is under the estimate for this insert.
        long size = dbFile.length();
        // getFreeSpace reports free bytes on the partition holding the file, not space inside the
        // database.
        long freeSize = dbFile.getFreeSpace();


        // Estimated bytes needed: 2 batches * 1024 * 50 = 102400.
        long needSize = query * PER_SIZE * rowInnerSize;

        DebugLoger.i(TAG, "db check: maxSize=" + maxSize + ", size="
                + size  + ", minFreeSize=" + minFreeSize
                + ", freeSize=" + freeSize + ", needSize=" + needSize + ", count=" + query);
        // 存储的已超过用户设置的一个最大值，或者最小剩余容量。不能无限存数据，导致磁盘容量减少对用户不友好。
        // 未超过，视为可用，数据最多。
        return (maxSize >= 0 && maxSize < size) || (minFreeSize >= 0 && minFreeSize > freeSize) || freeSize < needSize;
    }
}
