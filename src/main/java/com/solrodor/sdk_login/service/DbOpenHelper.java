/*
 * Opens the SQLite database login_db at version 1 and, on first creation, adds the fgDeviceId
 * table with _id, name and fgDeviceId columns. The constructor ignores its name and version
 * arguments and always uses DB_NAME and DB_VERSION, and onUpgrade changes nothing.
 */
package com.solrodor.sdk_login.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

  public static final String FG_DEVICEID_TABLE_NAME = "fgDeviceId";
  private String FG_DEVICEID_SQL = "CREATE TABLE IF NOT EXISTS " + FG_DEVICEID_TABLE_NAME + "("
      + "_id INTEGER PRIMARY KEY,"
      + "name TEXT,"
      + FG_DEVICEID_TABLE_NAME + " TEXT"
      + ")";

  public static final String DB_NAME = "login_db";
  public static final int DB_VERSION = 1;

  public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, DB_NAME, factory, DB_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(FG_DEVICEID_SQL);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }
}
