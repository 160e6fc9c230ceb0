/*
 * Opens the template database at schema version 8 and creates both the template table and the
 * encryption rules table on first open. On an upgrade to 8 from any lower version, it clears the
 * cached encryption rules version. It also adds sourceCityCodes to an existing rules table, and
 * creates the rules table if it is missing.
 */
package com.elmelix.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elmelix.log.PrintLogger;
import com.elmelix.update.res.ResInfoCache;

public class TemplateSQLiteHelper extends SQLiteOpenHelper {
    private static final int VERSION = 8;

    TemplateSQLiteHelper(Context context, String databaseFileName) {
        super(context, databaseFileName, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TemplateUpdateInfoDao.createTable(db, true);
        EncryptRulesUpdateInfoDao.createTable(db,true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        PrintLogger.e(TemplateSQLiteHelper.class.getSimpleName() + "数据库版本更新升级 oldVersion = " + oldVersion + " ， newVersion = " + newVersion);

        // addField runs before createTable. On an old file without the rules table, the ALTER
        // fails and is logged, and createTable then builds the table already including
        // sourceCityCodes.
        if (newVersion == 8 && oldVersion < 8) {//添加EncryptUpdateInfo
            ResInfoCache.clearEncryptVersion();//清空加密规则版本号
            EncryptRulesUpdateInfoDao.addField(db, "sourceCityCodes", "TEXT");
            EncryptRulesUpdateInfoDao.createTable(db, true);
        }
    }

    /**
     * Overriding with an empty body replaces SQLiteOpenHelper's default, which throws on
     * downgrade, so an older build opens a newer file unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
