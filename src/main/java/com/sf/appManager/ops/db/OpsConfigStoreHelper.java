/*
 * Keeps one process-wide helper that builds OpsConfigStoreDataBase, with OpsConfigStoreImpl
 * supplying the database name and migrations. getDB reads INSTANCE directly, so getInstance must
 * have run first.
 */
package com.sf.appManager.ops.db;

import android.content.Context;

import com.sf.appManager.ops.db.base.IDbHelper;
import com.sf.appManager.ops.db.base.IDbService;

public class OpsConfigStoreHelper extends IDbHelper<OpsConfigStoreDataBase> {

    private static OpsConfigStoreHelper INSTANCE;

    private OpsConfigStoreHelper(Context context, IDbService dbService) {
        super(context, OpsConfigStoreDataBase.class, dbService);
    }

    /**
     * Only the first call's context builds the database; contexts passed to later calls are
     * ignored.
     */
    public static OpsConfigStoreHelper getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (OpsConfigStoreHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OpsConfigStoreHelper(context, new OpsConfigStoreImpl());
                }
            }
        }

        return INSTANCE;
    }

    public static OpsConfigStoreDataBase getDB() {
        return INSTANCE.getRoomDB();
    }
}
