/*
 * Lazily created singleton that supplies the ops configuration Room database. It passes the app
 * context, the OpsConfigStoreDataBase class and an OpsConfigStoreImpl, which gives the name and
 * migrations, to IDbHelper.
 */
package com.elmelix.basestore.opsconfig;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;

public class OpsConfigStoreHelper extends IDbHelper<OpsConfigStoreDataBase> {

    private static class SingletonHolder {
        /**
         * The holder class delays building until the first getInstance call, and JVM class
         * initialisation makes that build happen once.
         */
        private static final OpsConfigStoreHelper INSTANCE = new OpsConfigStoreHelper(AppContext.getAppContext(), new OpsConfigStoreImpl());
    }

    private OpsConfigStoreHelper(Context context, IDbService iDbService) {
        super(context, OpsConfigStoreDataBase.class, iDbService);
    }

    public static OpsConfigStoreHelper getInstance() {
        return OpsConfigStoreHelper.SingletonHolder.INSTANCE;
    }


    public static OpsConfigStoreDataBase getDB() {
        return getInstance().getRoomDB();
    }
}
