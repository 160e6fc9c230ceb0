/*
 * Opens the single SQLite log database, sf_andlib_log.db at version 1, through one lazily created
 * shared helper. onCreate runs the table SQL from LogUploadTable when the file is first made.
 */
package com.elmelix.basestore.sflog.log.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sf.andlib.log.db.DBHelper;
import com.sf.andlib.log.db.LogUploadTable;

public class FYDBHelper extends SQLiteOpenHelper {

	/**
	 * Double-checked creation: the outer check skips the lock once the helper exists.
	 */
	public static FYDBHelper getInstance(Context ctx) {
		if (instance == null) {
			synchronized (DBHelper.class) {
				if (instance == null) {
					// The application context is stored, so the static helper holds no Activity.
					instance = new FYDBHelper(ctx.getApplicationContext());

				}
			}
		}

		return instance;
	}
	private static FYDBHelper instance;

	private static final String DB_NAME = "sf_andlib_log.db";
	private static final int DB_VERSION = 1;

	private FYDBHelper(Context ctx) {
		super(ctx, DB_NAME, null,DB_VERSION );

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(LogUploadTable.getCreateSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
