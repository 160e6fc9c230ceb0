/*
 * Reads and writes log upload records in the log_upload table through one writable SQLiteDatabase
 * obtained from DBHelper. Records are inserted from LogUploadBean objects in the column order of
 * LogUploadTable.SQL_INSERTALL. They are later selected by state, id, msgTag or logTag, advanced
 * by updating state and failCount, or deleted by id or logTag. Read methods rebuild beans column
 * by column and close their cursors in finally. queryUnuploads and queryUnsuccPath report no rows
 * as null rather than as an empty list.
 */
package com.sf.andlib.log.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志上传DAO类
 * <br/>
 */
public class LogUploadDao {

    private static LogUploadDao instance;

    /**
     * Double-checked lazy singleton. Only the first caller's context is used, and it is converted
     * to the application context before the DAO keeps it.
     */
    public static LogUploadDao getInstance(Context ctx) {
        if (instance == null) {
            synchronized (LogUploadDao.class) {
                if (instance == null) {
                    instance = new LogUploadDao(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static final String TAG = "LogUploadTable";

    private SQLiteDatabase db;

    private LogUploadDao(Context context) {
        // The database is opened once here and kept for the lifetime of the singleton; every
        // method below shares it.
        this.db = DBHelper.getInstance(context.getApplicationContext()).getWritableDatabase();
    }

    public void add(List<LogUploadBean> list) {
        // The transaction makes the batch all-or-nothing. If any insert throws, endTransaction
        // runs without setTransactionSuccessful and rolls back every row of this call.
        this.db.beginTransaction();
        try {
            for (LogUploadBean p : list) {
                // Arguments must follow SQL_INSERTALL's 18 columns in order. Numbers are turned
                // into strings with + "", and the INTEGER columns store them back as integers.
                this.db.execSQL(LogUploadTable.SQL_INSERTALL,
                new String[] {
                        p.checksum + "", p.filePath, p.url, p.headers, p.otherBody, p.fileName, p.fileValue, p.upStart + "", p.upEnd + "", p.userTag, p.msgTag, p.state + "",
                        p.compressFileStartTime + "", p.compressFileEndTime + "", p.logTag,p.failCount + "",p.createTime,p.filePathParent
                });
            }
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void add(LogUploadBean p) {
        // A single insert with no explicit transaction. A null in a NOT NULL column such as
        // filePath, url, fileName or fileValue makes execSQL throw.
        this.db.execSQL(LogUploadTable.SQL_INSERTALL,
        new String[] {
                p.checksum + "", p.filePath, p.url, p.headers, p.otherBody, p.fileName, p.fileValue, p.upStart + "", p.upEnd + "", p.userTag, p.msgTag, p.state + "",
                p.compressFileStartTime + "", p.compressFileEndTime + "", p.logTag,p.failCount + "",p.createTime,p.filePathParent
        });
    }

    public List<LogUploadBean> queryUnuploads(int limit, int failcount) {
        Cursor cursor = null;
        try {
            String args = null;
            // Only rows in state 3 are selected. A failcount above zero adds failCount <= ?, which
            // leaves out rows that failed more often; zero or less means no failure filter.
            String support = "state = 3 ";
            if (failcount > 0) {
                args = " AND failCount <= ?";
            }

            if (limit > 0) {
                // The limit " 0, N" is SQLite's offset,count form, so it returns the first N rows,
                // newest first by _id desc. Example: limit 10 and failcount 3 run WHERE state = 3
                // AND failCount <= 3 ORDER BY _id desc LIMIT 0, 10.
                cursor = this.db.query(LogUploadTable.TABEL_NAME, null, args != null ? support + args : support, args != null ? new String[] { failcount + "" } : null, null, null, "_id desc", " 0, " + limit);
            } else {
                cursor = this.db.query(LogUploadTable.TABEL_NAME, null, args != null ? support + args : support, args != null ? new String[] { failcount + "" } : null, null, null, "_id desc");
            }

            // No matching rows returns null, not an empty list. Any exception is logged and also
            // returns null, so callers must check for null.
            if (cursor.getCount() <= 0) {
                return null;
            }
            ArrayList<LogUploadBean> result = new ArrayList<LogUploadBean>();
            while (cursor.moveToNext()) {
                LogUploadBean p = new LogUploadBean();

                // Each column is looked up by name, so reading does not depend on the table's
                // column order.
                p.id = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns._ID));

                p.checksum = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.CHECKSUM));

                p.filePath = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.FILEPATH));

                p.url = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.URL));

                p.headers = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.HEADERS));

                p.otherBody = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.OTHERBODY));

                p.fileName = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.FILENAME));

                p.fileValue = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.FILEVALUE));

                p.upStart = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.UPSTART));

                p.upEnd = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.UPEND));

                p.userTag = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.USERTAG));

                p.msgTag = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.MSGTAG));

                p.state = cursor.getInt(cursor.getColumnIndex(LogUploadTable.Columns.STATE));

                p.compressFileStartTime = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.COMPRESSFILESTARTTIME));

                p.compressFileEndTime = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.COMPRESSFILEENDTIME));

                p.logTag = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.LOGTAG));

                p.failCount = cursor.getInt(cursor.getColumnIndex(LogUploadTable.Columns.FAILCOUNT));

                p.createTime = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.CREATETIME));
                p.filePathParent = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.FILEPATHPARENT));

                result.add(p);
            }

            return result;
        } catch (Exception e) {
            Log.e(TAG, "queryUnuploads", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public LogUploadBean query(long id) {
        Cursor cursor = null;

        try {
            cursor = this.db.rawQuery("SELECT * FROM " + LogUploadTable.TABEL_NAME + " WHERE _id = ? ", new String[] { id + "" });
            // Returns null when no row has this id. Unlike queryUnuploads, this method does not
            // catch exceptions, so they reach the caller.
            if (!cursor.moveToFirst()) {
                return null;
            }

            LogUploadBean p = new LogUploadBean();

            p.id = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns._ID));

            p.checksum = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.CHECKSUM));

            p.filePath = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.FILEPATH));

            p.url = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.URL));

            p.headers = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.HEADERS));

            p.otherBody = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.OTHERBODY));

            p.fileName = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.FILENAME));

            p.fileValue = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.FILEVALUE));

            p.upStart = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.UPSTART));

            p.upEnd = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.UPEND));

            p.userTag = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.USERTAG));

            p.msgTag = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.MSGTAG));

            p.state = cursor.getInt(cursor.getColumnIndex(LogUploadTable.Columns.STATE));

            p.compressFileStartTime = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.COMPRESSFILESTARTTIME));

            p.compressFileEndTime = cursor.getLong(cursor.getColumnIndex(LogUploadTable.Columns.COMPRESSFILEENDTIME));

            p.logTag = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.LOGTAG));

            p.failCount = cursor.getInt(cursor.getColumnIndex(LogUploadTable.Columns.FAILCOUNT));

            p.createTime = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.CREATETIME));
            p.filePathParent = cursor.getString(cursor.getColumnIndex(LogUploadTable.Columns.FILEPATHPARENT));

            return p;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    public boolean hasMsgTag(String pullTag) {
    	Cursor cursor = null;

        try {
            // True when at least one row, in any state, carries this msgTag.
            cursor = this.db.rawQuery("SELECT * FROM " + LogUploadTable.TABEL_NAME + " WHERE msgTag = ? ", new String[] { pullTag });
            return cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * 根据logTag查询未成功的日志文件
     * @param logTag
     * @return
     */
    public List<String> queryUnsuccPath(String logTag) {
    	Cursor cursor = null;
    	try {
    		// distinct=true collapses rows that share a parent path. Each directory with any
    		// record for this logTag not in state 4 therefore appears once, ordered by _id, and no
    		// match returns null.
    		cursor = this.db.query(true, LogUploadTable.TABEL_NAME, new String[]{LogUploadTable.Columns.FILEPATHPARENT}, "state<>4 and "+LogUploadTable.Columns.LOGTAG+"=?", new String[] { logTag },null, null,"_id" ,null);
    		if (cursor.getCount() <= 0) {
    			return null;
    		}
    		
    		ArrayList<String> result = new ArrayList<String>();
    		int index_filePathParent = cursor.getColumnIndex(LogUploadTable.Columns.FILEPATHPARENT);
    		while (cursor.moveToNext()) {
    			result.add(cursor.getString(index_filePathParent));
    		}
    		return result;
    	} finally {
    		if (cursor != null) {
    			cursor.close();
    		}
    	}
    	
    	
    }
    public void updateState(long id, int state) {
        this.db.execSQL("UPDATE " + LogUploadTable.TABEL_NAME + " SET state = ? WHERE _id = ?", new String[] { state + "", id + "" });
    }

    public void updateFailCount(long id) {
        // The increment happens inside the UPDATE statement, so the current count never has to be
        // read into Java and written back.
        this.db.execSQL("UPDATE " + LogUploadTable.TABEL_NAME + " SET " + LogUploadTable.Columns.FAILCOUNT + " = " + LogUploadTable.Columns.FAILCOUNT + "+1 WHERE _id = ?", new String[] { id + "" });
    }

    public void delete(long id) {
        this.db.execSQL("DELETE FROM " + LogUploadTable.TABEL_NAME + " WHERE _id = ?", new String[] { id + "" });
    }

    public void deleteUnsucc(String logTag){
        // 还未完成的日志文件, 包括ready\prepare\wait
        String sql = "DELETE FROM " + LogUploadTable.TABEL_NAME + " WHERE state<> 4 and " + LogUploadTable.Columns.LOGTAG + "=?";
        // Removes the same set of records whose parent paths queryUnsuccPath reports: every row
        // for this logTag whose state is not 4.
        this.db.execSQL(sql, new String[] { logTag});
    }

    /**
     * 获取指定msgTag的待上传数量，剔除已上传和上传失败的记录
     * @param pushTag
     * @return 数量
     */
    public int queryUnuploadCount(String pushTag) {
        Cursor cursor = null;
        try {
            // Counts only rows in state 3 that have never failed (failCount = 0) for this msgTag.
            // The literal table name matches TABEL_NAME. An error or an empty result gives 0.
            cursor = db.rawQuery("SELECT COUNT("+LogUploadTable.Columns._ID+") FROM log_upload WHERE state = 3 AND failCount = 0 AND msgTag=?",
                    new String[] { pushTag });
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
