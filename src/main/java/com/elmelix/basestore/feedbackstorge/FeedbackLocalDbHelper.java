/*
 * Single process-wide helper for FeedbackLocalDb, built from the application context and a
 * FeedbackLocalDbServiceImpl config.
 */
package com.elmelix.basestore.feedbackstorge;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;

public class FeedbackLocalDbHelper extends IDbHelper<FeedbackLocalDb> {

    private FeedbackLocalDbHelper(Context context, IDbService IDbService) {
        super(context, FeedbackLocalDb.class, IDbService);
    }

    public static FeedbackLocalDbHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: the JVM initializes this class, and so builds the Room database, once, on
         * the first getInstance call, with thread-safe class initialization.
         */
        private static final FeedbackLocalDbHelper INSTANCE = new FeedbackLocalDbHelper(AppContext.getAppContext(), new FeedbackLocalDbServiceImpl());
    }
}
