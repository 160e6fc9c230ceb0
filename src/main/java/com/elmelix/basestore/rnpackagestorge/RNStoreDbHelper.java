/*
 * Lazily builds one helper whose database lives under a reactpackage/db directory on external
 * storage. getInstance first makes sure that directory exists, then creates the helper with
 * RNStoreImpl as its service. The DAO it hands out is an RNStoreDaoImpl, so its reads come back
 * empty and its writes store nothing.
 */
package com.elmelix.basestore.rnpackagestorge;

import android.content.Context;
import android.os.Environment;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.ExtraDbStoreContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao;

import java.io.File;

public class RNStoreDbHelper extends IDbHelper<RNStoreDataBase> {
    private static final String DIR_NAME = "reactpackage";
    private static final String DB_DIR_NAME = "db";
    /**
     * volatile so the double-checked lock in getInstance never exposes a half-built helper.
     */
    private static volatile RNStoreDbHelper mInstance;

    private RNStoreDbHelper(Context context, IDbService dbService) {
        super(context, RNStoreDataBase.class, dbService);
    }

    public static RNStoreDbHelper getInstance() {
        if (mInstance == null) {
            synchronized (RNStoreDbHelper.class) {
                if (mInstance == null) {
                    // The directory is prepared before the helper is built, and only once, inside
                    // the lock.
                    checkDir();
                    // The relative path reactpackage/db matches the directory checkDir prepares
                    // under external storage.
                    ExtraDbStoreContext extraDbStoreContext = new ExtraDbStoreContext(AppContext.getAppContext(), DIR_NAME + File.separator + DB_DIR_NAME);
                    mInstance = new RNStoreDbHelper(extraDbStoreContext, new RNStoreImpl());
                }
            }
        }
        return mInstance;
    }

    /**
     * Created with each helper instance and returned as is by getRNStoreDao; it does not come from
     * the Room database.
     */
    private RNStoreDao rnStoreDao = new RNStoreDaoImpl();

    public RNStoreDao getRNStoreDao() {

        return rnStoreDao;
    }

    /**
     * 检查插件存储的文件夹，不存在则创建
     */
    private static void checkDir() {
        File dir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + DIR_NAME);
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                // A plain file with the directory's name is deleted so mkdir can create the
                // directory in its place.
                dir.delete();
                dir.mkdir();
            }
        } else {
            dir.mkdir();
        }
        // The parent is handled first because mkdir creates only the last path level, so db cannot
        // be made without reactpackage.
        File dbdir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + DIR_NAME + File.separator + DB_DIR_NAME);
        if (dbdir.exists()) {
            if (!dbdir.isDirectory()) {
                dbdir.delete();
                dbdir.mkdir();
            }
        } else {
            dbdir.mkdir();
        }
    }
}
