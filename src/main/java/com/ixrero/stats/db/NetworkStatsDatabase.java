package com.ixrero.stats.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {NetworkCallEntity.class}, version = 1, exportSchema = false)
public abstract class NetworkStatsDatabase extends RoomDatabase {
    public static final String DB_NAME = "network_stats.db";

    public abstract NetworkCallDao networkCallDao();
}
