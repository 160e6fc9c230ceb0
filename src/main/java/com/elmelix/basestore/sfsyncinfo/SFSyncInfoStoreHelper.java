/*
 * Process-wide access point that opens the sync-info database through IDbHelper, using the app
 * context and SFSyncInfoStoreImpl for its name and migrations.
 */
package com.elmelix.basestore.sfsyncinfo;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;

public class SFSyncInfoStoreHelper extends IDbHelper<SFSyncInfoStoreDataBase> {

    private SFSyncInfoStoreHelper(Context context, IDbService iDbService) {
        super(context, SFSyncInfoStoreDataBase.class, iDbService);
    }

    public static SFSyncInfoStoreHelper getInstance() {
        return SFSyncInfoStoreHelper.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the helper is created lazily
     * and JVM class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final SFSyncInfoStoreHelper INSTANCE = new SFSyncInfoStoreHelper(AppContext.getAppContext(), new SFSyncInfoStoreImpl());
    }
}
