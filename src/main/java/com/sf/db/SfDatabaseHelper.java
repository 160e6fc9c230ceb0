/*
 * Opens the SQLite file sf_sdk.db at schema version 11 and creates or migrates the config and
 * msg_status tables. A single helper is kept in a static field and handed out under a lock, so
 * every DAO shares one helper and the Context of the first caller is the one kept. onCreate runs
 * both CREATE TABLE statements, and onUpgrade adds the recv_date and alias columns according to
 * the old and new versions.
 */
package com.sf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sf.db.config.ConfigSql;
import com.sf.db.push.MsgStatusSql;
import com.sf.util.LogUtils2;

public class SfDatabaseHelper extends SQLiteOpenHelper {
    private static SfDatabaseHelper instance;
    private final static Object lock = new Object();

    public static SfDatabaseHelper getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                synchronized (lock) {
                    instance = new SfDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    private SfDatabaseHelper(Context context) {
        super(context, "sf_sdk.db", null, 11);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }


    private void createTables(SQLiteDatabase db) {
        // A null or closed database is skipped without error, and no table is created.
        if (db != null && db.isOpen()) {
            db.execSQL(ConfigSql.createTable());
            db.execSQL(MsgStatusSql.createTable());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LogUtils2.logDebug("dataBase update oldVersion：%d; newVersion:%d",
                oldVersion, newVersion);
        try {
            // Picks one step from newVersion; oldVersion decides which earlier columns are still missing.
            if (newVersion == 8) {
                sqLiteDatabase.execSQL(MsgStatusSql.addRecvDateColumn());
            }else if(newVersion == 10){
                sqLiteDatabase.execSQL(MsgStatusSql.addAliasColumn());
            }else if(newVersion == 11){
                // Example: from version 7 to 11 both columns are added; from 9 or 10 to 11 only
                // alias is added, since recv_date already exists.
                if (oldVersion < 8) {
                    sqLiteDatabase.execSQL(MsgStatusSql.addRecvDateColumn());
                }
                sqLiteDatabase.execSQL(MsgStatusSql.addAliasColumn());
            } else {
                // Any other target version only reruns CREATE TABLE IF NOT EXISTS, which adds no
                // columns to tables that already exist.
                createTables(sqLiteDatabase);
            }
        } catch (Exception e) {
            // A failing statement, such as adding a column that already exists, is only logged;
            // onUpgrade then returns normally and the helper stores the new version.
            LogUtils2.logError(e,"");
        }

    }


}
