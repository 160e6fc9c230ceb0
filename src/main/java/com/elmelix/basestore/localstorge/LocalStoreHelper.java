/*
 * Holds one process-wide LocalStoreHelper bound to LocalStoreDataBase and configured by a
 * LocalStoreImpl, which supplies the database name and the migrations.
 */
package com.elmelix.basestore.localstorge;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;

public class LocalStoreHelper extends IDbHelper<LocalStoreDataBase> {
    private LocalStoreHelper(Context context, IDbService dbService) {
        super(context, LocalStoreDataBase.class, dbService);
    }

    public static LocalStoreHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Built when the holder class is first loaded, so AppContext must already return a context
         * by the first getInstance() call.
         */
        private static final LocalStoreHelper INSTANCE = new LocalStoreHelper(AppContext.getAppContext(), new LocalStoreImpl());
    }
}
