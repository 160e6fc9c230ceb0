package com.elmelix.basestore.feedbackstorge;

import androidx.room.migration.Migration;

import com.elmelix.basestore.base.helper.IDbService;

/**
 * Configuration of the feedback database: its file name. No migrations are supplied, so a schema
 * change rebuilds the tables.
 */
public class FeedbackLocalDbServiceImpl implements IDbService {

    @Override
    public Migration[] getMigrations() {
        return null;
    }

    @Override
    public String getDbName() {
        return "feedback_local";
    }
}
