/*
 * SQLite helper owning one database per appId, with a single report_query table of queued batches.
 * Any schema version change, up or down, drops and recreates the table, so rows not yet reported
 * are lost on such a change. The constructor also deletes legacy files named without the appId
 * suffix. The size constants feed the space check in DBHelper.
 */
package com.sf.event.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.provider.BaseColumns;

import java.io.File;

public  class AbstractOpenHelper extends SQLiteOpenHelper {
    /** 1M大小*/
    public static final long M_1 = 1024L * 1024L ;
    /** 20M大小*/
    public static final  long M_10 = 20 * M_1;
    /**一条数据内存大小*/
    public static long PER_SIZE=1024;
    /**
     * Raising or lowering this triggers onUpgrade or onDowngrade, and both of them wipe the table.
     */
    private static final int VERSION = 6;
    protected static final String NAME_PREFIX = "db-sf-event-";
    /**
     * Estimated rows per stored batch: with PER_SIZE 1024, the space check reserves 1024 * 50 =
     * 51200 bytes per batch.
     */
    protected int rowInnerSize = 50;
    protected File dbFile;

    protected AbstractOpenHelper(Context context, String appId) {
        super(context, NAME_PREFIX + appId, null, VERSION);
        // Uses the same name as passed to super, so dbFile points at the file this helper opens,
        // and its length is the database size.
        dbFile = context.getDatabasePath(NAME_PREFIX + appId);
        removeOld(context);
    }

    public void setRowInnerSize(int autoReportInnerSize) {
        this.rowInnerSize = autoReportInnerSize;
    }

    private void removeOld(Context context) {
        File oldDbFile = context.getDatabasePath("db-sf-event");
        if (oldDbFile.exists()) {
            oldDbFile.delete();
        }
        File oldDbJournalFile = context.getDatabasePath("db-sf-event-journal");
        if (oldDbJournalFile.exists()) {
            oldDbJournalFile.delete();
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // onConfigure runs on each open before create or upgrade; from API 28 it turns write-ahead
        // logging off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            db.disableWriteAheadLogging();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(QueryTable.SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 删表重建
        db.execSQL(QueryTable.SQL_DROP);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    public interface QueryTable {
        String NAME = "report_query";
        String SQL_DROP = "DROP TABLE IF EXISTS " + NAME;
        String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + NAME + " ("
                + QueryColumn._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + QueryColumn.BODY + " TEXT NOT NULL, "
                + QueryColumn.HEADER + " TEXT, "// UA、Deviceid等
                + QueryColumn.CREATE_TIME + " INTEGER NOT NULL, "
                + QueryColumn.APPID + " TEXT NOT NULL, "
                + QueryColumn.FROM_TIME + " INTEGER, "
                + QueryColumn.TO_TIME + " INTEGER, "
                + QueryColumn.COUNT + " INTEGER, "
                + QueryColumn.TYPE + " INTEGER "
                + ")";
    }

    public interface QueryColumn extends BaseColumns {
        String BODY = "body";
        String HEADER = "header";
        String CREATE_TIME = "create_time";
        String APPID = "appId";
        String FROM_TIME = "from_time";
        String TO_TIME = "to_time";
        String COUNT = "count";
        String TYPE = "type";
    }
}
