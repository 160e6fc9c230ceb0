/*
 * Exposes one process-wide MicroServiceDbHelper, built over MicroServiceDb with the application
 * context and a MicroServiceDbImpl as its database service.
 */
package com.elmelix.basestore.microservice;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;

public class MicroServiceDbHelper extends IDbHelper<MicroServiceDb> {

    private MicroServiceDbHelper(Context context, IDbService dbService) {
        super(context, MicroServiceDb.class, dbService);
    }

    public static MicroServiceDbHelper getInstance() {
        return MicroServiceDbHelper.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the helper is built lazily
     * and class initialisation lets only one instance exist.
     */
    private static class SingletonHolder {
        private static final MicroServiceDbHelper INSTANCE = new MicroServiceDbHelper(AppContext.getAppContext(), new MicroServiceDbImpl());
    }
}
