/*
 * A ContextWrapper that places database files in a directory under the external storage root
 * instead of the app's private database folder. getDatabasePath creates the directory and an empty
 * file when they are missing, and throws when the file can neither be found nor created. Both
 * openOrCreateDatabase overrides open through that path, so any caller that opens databases
 * through this context gets files in that directory.
 */
package com.elmelix.basestore.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.elmelix.basestore.utils.BaseStoreLogUtils;

import java.io.File;
import java.io.IOException;

/**
 * 自定义context，可以使数据库存储在指定的位置，如存入外部sd卡
 */
public class ExtraDbStoreContext extends ContextWrapper {
    /**
     * Computed once when the class loads; the trailing separator makes the constructor's
     * concatenation name a subdirectory, e.g. dirName "shop" gives the storage root followed by
     * "shop".
     */
    private static final String EXTRA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;//设置外张sd卡路径
    private String dirName = "";

    public ExtraDbStoreContext(Context base, String dirName) {
        super(base);
        this.dirName = EXTRA_PATH + dirName;
    }

    @Override
    public File getDatabasePath(String name) {
        // Read only so the exception message can show whether external storage was mounted.
        boolean sdExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        File dirFile =  new File(dirName);
        if (!dirFile.exists()) {
            // The result of mkdirs is ignored; if it fails, createNewFile below throws and the
            // failure is reported through the exception.
            dirFile.mkdirs();
        }

        String path = dirName + File.separator + name;
        String errorReason = "";
        boolean isFileCreateSuccess = false;
        File file = new File(path);
        if (!file.exists()) {
            try {
                // Creates a zero-length file, which SQLite treats as an empty new database.
                isFileCreateSuccess = file.createNewFile();
            } catch (IOException e) {
                BaseStoreLogUtils.d(e.getLocalizedMessage());
                errorReason = e.getMessage();
            }
        } else {
            isFileCreateSuccess = true;
        }

        if (isFileCreateSuccess) {
            return file;
        } else {
            // Reports the failure as a NullPointerException carrying the path, the mount state and
            // the IO message, if any.
            throw new NullPointerException("store sdcard db path is not't exist " + path + " " + sdExist + " " + errorReason);
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are not passed on; the database is opened from
        // getDatabasePath with no cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Same as the three-argument form; the error handler is not passed on either.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
