/*
 * Reads and writes the log_upload table through one writable SQLiteDatabase, opened once by a
 * lazily created singleton. Beans go in with add, one at a time or as a batch in a transaction.
 * queryUnuploads picks rows in state 3 for sending, and updateState, updateFailCount and delete
 * then record what happened to each row by its id. queryUnsuccPath and deleteUnsucc act on all
 * rows of one logTag that have not reached state 4, while hasMsgTag and queryUnuploadCount look
 * rows up by msgTag. The list and single-row readers return null, not an empty list, when nothing
 * matches.
 */
package com.elmelix.basestore.sflog.log.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sf.andlib.log.db.LogUploadDao;

import java.util.ArrayList;
import java.util.List;

public class FYLogUploadDao {

    /**
     * Double-checked lazy singleton; the application context is passed on so the static instance
     * holds no Activity.
     */
    public static FYLogUploadDao getInstance(Context ctx) {
        if (instance == null) {
            synchronized (LogUploadDao.class) {
                if (instance == null) {
                    instance = new FYLogUploadDao(ctx.getApplicationContext());

                }
            }
        }
        return instance;

    }

    private static FYLogUploadDao instance;

    private static final String TAG = "FYLogUploadTable";

    /**
     * One writable handle, opened in the constructor and shared by every method; nothing in this
     * class closes it.
     */
    private SQLiteDatabase db;

    private FYLogUploadDao(Context context) {
        // Opening the writable database runs FYDBHelper.onCreate the first time the database file
        // is created.
        db = FYDBHelper.getInstance(context.getApplicationContext()).getWritableDatabase();
    }

    /**
     * 新增多条待上传日志
     *
     * @param beans
     */
    public void add(List<FYLogUploadBean> beans) {
        // The whole list goes in one transaction: if any insert throws, endTransaction runs
        // without setTransactionSuccessful and every row of the batch is rolled back. An empty
        // list commits nothing.
        db.beginTransaction();
        try {
            for (FYLogUploadBean bean : beans) {

                // Bind values must follow the column order of SQL_INSERTALL; numbers are passed as
                // decimal strings, and id is left out so the table assigns it.
                db.execSQL(FYLogUploadTable.SQL_INSERTALL, new String[]{
                        bean.checksum + "",
                        bean.filePath,
                        bean.url,
                        bean.headers,
                        bean.otherBody,
                        bean.fileName,
                        bean.fileValue,
                        bean.upStart + "",
                        bean.upEnd + "",
                        bean.userTag,
                        bean.msgTag,
                        bean.state+"",
                        bean.compressFileStartTime+"",
                        bean.compressFileEndTime+"",
                        bean.logTag,
                        bean.failCount+"",
                        bean.createTime,
                        bean.filePathParent,
                });
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts one row without an explicit transaction, using the same bind order as the batch
     * version; a failure throws to the caller.
     */
    public void add(FYLogUploadBean bean) {
        db.execSQL(FYLogUploadTable.SQL_INSERTALL, new String[]{
                bean.checksum + "",
                bean.filePath,
                bean.url,
                bean.headers,
                bean.otherBody,
                bean.fileName,
                bean.fileValue,
                bean.upStart + "",
                bean.upEnd + "",
                bean.userTag,
                bean.msgTag,
                bean.state+"",
                bean.compressFileStartTime+"",
                bean.compressFileEndTime+"",
                bean.logTag,
                bean.failCount+"",
                bean.createTime,
                bean.filePathParent,

        });
    }

    /**
     * 获取待上传的日志
     *
     * @param limit        返回数量限制
     * @param failCountMax 失败最大次数
     * @return
     */
    public List<FYLogUploadBean> queryUnuploads(int limit, int failCountMax) {
        Cursor cursor = null;
        try {
            // Only rows in state 3 are candidates. Example: limit 5 and failCountMax 3 give "state
            // = 3 AND failCount <= ?" with argument "3", newest first, at most 5 rows.
            String selection = "state = 3 ";
            String[] seleArgs = null;
            // A failCountMax of 0 or less drops the fail-count filter, so every state-3 row
            // qualifies.
            if (failCountMax > 0) {
                selection += "AND " + FYLogUploadTable.Columns.FAILCOUNT
                        + " <= ?";
                seleArgs = new String[]{failCountMax + ""};
            }
            if (limit > 0) {
                // SQLite reads the limit string " 0, 5" as offset 0 and count 5; a limit of 0 or
                // less takes the other branch and returns all matches.
                cursor = db.query(FYLogUploadTable.TABEL_NAME, null,
                        selection, seleArgs, null, null,
                        FYLogUploadTable.Columns._ID + " desc", " 0, "
                                + limit);
            } else {
                cursor = db.query(FYLogUploadTable.TABEL_NAME, null,
                        selection, seleArgs, null, null,
                        FYLogUploadTable.Columns._ID + " desc");
            }
            // Null, not an empty list, means no match, so callers must check for null.
            if (cursor.getCount() <= 0) {
                return null;
            }
            List<FYLogUploadBean> unuploads = new ArrayList<FYLogUploadBean>();
            while (cursor.moveToNext()) {
                FYLogUploadBean bean = new FYLogUploadBean();
                // Column indexes are looked up by name again for each row.
                bean.id = cursor.getLong(cursor
                        .getColumnIndex(FYLogUploadTable.Columns._ID));
                bean.checksum = cursor.getLong(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.CHECKSUM));
                bean.filePath = cursor.getString(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.FILEPATH));
                bean.url = cursor.getString(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.URL));
                bean.headers = cursor.getString(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.HEADERS));
                bean.otherBody = cursor.getString(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.OTHERBODY));
                bean.fileName = cursor.getString(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.FILENAME));
                bean.fileValue = cursor
                        .getString(cursor
                                .getColumnIndex(FYLogUploadTable.Columns.FILEVALUE));
                bean.upStart = cursor.getLong(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.UPSTART));
                bean.upEnd = cursor.getLong(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.UPEND));
                bean.userTag = cursor.getString(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.USERTAG));
                bean.msgTag = cursor.getString(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.MSGTAG));
                bean.state = cursor.getInt(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.STATE));

                bean.compressFileStartTime = cursor.getLong(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.COMPRESSFILESTARTTIME));

                bean.compressFileEndTime = cursor.getLong(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.COMPRESSFILEENDTIME));
                bean.logTag = cursor.getString(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.LOGTAG));
                bean.failCount = cursor.getInt(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.FAILCOUNT));
                bean.createTime = cursor.getString(cursor.getColumnIndex(FYLogUploadTable.Columns.CREATETIME));
                bean.filePathParent = cursor.getString(cursor
                        .getColumnIndex(FYLogUploadTable.Columns.FILEPATHPARENT));
                unuploads.add(bean);
            }
            return unuploads;
        } catch (Exception e) {
            // Any exception during the query or the mapping is logged, and the method falls
            // through to return null; the finally block still closes the cursor.
            Log.e(TAG, "queryUnuploads", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据日志id查询日志附属条件上传对象
     *
     * @param id
     * @return
     */
    public FYLogUploadBean query(long id) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + FYLogUploadTable.TABEL_NAME
                            + " WHERE " + FYLogUploadTable.Columns._ID + " = ? ",
                    new String[]{id + ""});
            // Unlike queryUnuploads, this method catches no exceptions, so errors reach the
            // caller; an id with no row returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            FYLogUploadBean bean = new FYLogUploadBean();
            bean.id = cursor.getLong(cursor
                    .getColumnIndex(FYLogUploadTable.Columns._ID));
            bean.checksum = cursor.getLong(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.CHECKSUM));
            bean.filePath = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.FILEPATH));
            bean.url = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.URL));
            bean.headers = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.HEADERS));
            bean.otherBody = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.OTHERBODY));
            bean.fileName = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.FILENAME));
            bean.fileValue = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.FILEVALUE));
            bean.upStart = cursor.getLong(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.UPSTART));
            bean.upEnd = cursor.getLong(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.UPEND));
            bean.userTag = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.USERTAG));
            bean.msgTag = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.MSGTAG));
            bean.state = cursor.getInt(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.STATE));
            bean.compressFileStartTime = cursor.getLong(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.COMPRESSFILESTARTTIME));
            bean.compressFileEndTime = cursor.getLong(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.COMPRESSFILEENDTIME));
            bean.logTag = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.LOGTAG));
            bean.failCount = cursor.getInt(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.FAILCOUNT));
            bean.createTime = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.CREATETIME));
            bean.filePathParent = cursor.getString(cursor
                    .getColumnIndex(FYLogUploadTable.Columns.FILEPATHPARENT));
            return bean;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 日志推送的msgTag是否重复
     *
     * @param pullTag
     * @return
     */
    public boolean hasMsgTag(String pullTag) {
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery("SELECT * FROM " + FYLogUploadTable.TABEL_NAME
                                    + " WHERE " + FYLogUploadTable.Columns.MSGTAG + " = ? ",
                            new String[]{pullTag});
            // True when at least one row has this msgTag, whatever its state; all columns are
            // fetched only to count rows.
            if (cursor.getCount() <= 0) {
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * 查询满足条件的未上传成功的所有路径集合
     * @param logTag
     * @return
     */
    public List<String> queryUnsuccPath(String logTag){
        Cursor cursor = null;
        try {
            // distinct=true returns each parent path once, even when several rows share it. A row
            // whose state is NULL does not satisfy state <> 4 in SQL, so it is left out.
            cursor = db.query(true, FYLogUploadTable.TABEL_NAME, new String[]{FYLogUploadTable.Columns.FILEPATHPARENT},
                    FYLogUploadTable.Columns.STATE + "<>4 and " + FYLogUploadTable.Columns.LOGTAG + "=?", new String[]{logTag}, null, null,
                    FYLogUploadTable.Columns._ID, null);
            // No match returns null rather than an empty list.
            if (cursor.getCount() <= 0) {
                return null;
            }
            List<String> parentPaths = new ArrayList<String>();
            // The column index is resolved once, before the loop.
            int index_filePathParent = cursor.getColumnIndex(FYLogUploadTable.Columns.FILEPATHPARENT);
            while (cursor.moveToNext()){
                parentPaths.add(cursor.getString(index_filePathParent));
            }
            return parentPaths;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 更新待上传日志状态
     *
     * @param id
     * @param state
     */
    public void updateState(long id, int state) {
        // An id with no row updates nothing and raises no error.
        db.execSQL("UPDATE "
                        + FYLogUploadTable.TABEL_NAME
                        + " SET "
                        + FYLogUploadTable.Columns.STATE
                        + " = ? WHERE "
                        + FYLogUploadTable.Columns._ID + " = ?",
                new String[]{state + "", id + ""});
    }

    /**
     * 更新上传的失败次数
     *
     * @param id
     */
    public void updateFailCount(long id) {
        // SQLite does the increment in one statement, so the current count is never read into
        // Java. Example: failCount 2 becomes 3.
        db.execSQL("UPDATE "
                        + FYLogUploadTable.TABEL_NAME
                        + " SET "
                        + FYLogUploadTable.Columns.FAILCOUNT
                        + " = "
                        + FYLogUploadTable.Columns.FAILCOUNT
                        + "+1 WHERE "
                        + FYLogUploadTable.Columns._ID + " = ?",
                new String[]{id + ""});
    }

    /**
     * 删除日志上传的对象
     *
     * @param id
     */
    public void delete(long id) {
        db.execSQL("DELETE FROM " + FYLogUploadTable.TABEL_NAME
                        + " WHERE " + FYLogUploadTable.Columns._ID + " = ?",
                new String[]{id + ""});

    }

    /**
     * 删除未成功的记录
     *
     * @param logTag
     */
    public void deleteUnsucc(String logTag) {
        // Removes every row of this logTag that is not in state 4, which are the rows whose parent
        // paths queryUnsuccPath returns; read those paths first if they are needed. Rows with a
        // NULL state are kept, since NULL <> 4 is not true.
        db.execSQL("DELETE FROM " + FYLogUploadTable.TABEL_NAME
                        + " WHERE " + FYLogUploadTable.Columns.STATE + "<> 4 and " + FYLogUploadTable.Columns.LOGTAG + "=?",
                new String[]{logTag});
    }

    /**
     * 获取未上传，未尝试上传过的日志数量
     * @return
     */
    public int queryUnuploadCount(String msgTag) {
        Cursor cursor = null;
        try {
            // Counts the state-3 rows of one msgTag that have never failed, meaning failCount is
            // 0.
            cursor = this.db.rawQuery("SELECT COUNT(" + FYLogUploadTable.Columns._ID
                            + ") " + "FROM " + FYLogUploadTable.TABEL_NAME + " WHERE "
                            + FYLogUploadTable.Columns.STATE + " = 3 AND "
                            + FYLogUploadTable.Columns.FAILCOUNT + " = 0 AND "
                            + FYLogUploadTable.Columns.MSGTAG
                            + "=?",
                    new String[]{msgTag});
            // COUNT returns a row even when nothing matches. This guard and the catch both turn
            // failure into 0, so a result of 0 cannot tell an error from an empty result.
            if (!cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0);

        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
