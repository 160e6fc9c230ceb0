package com.sf.andlib.log.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The log SDK's database (the upload queue table {@link LogUploadTable}). */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "sf_andlib_log.db";
    private static final int DB_VERSION = 1;

    private static volatile DBHelper instance;

    public static DBHelper getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DBHelper(Context ctx) {
        super(ctx, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LogUploadTable.getCreateSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
