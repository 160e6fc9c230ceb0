package com.sf.appManager.ops.db.base;

import androidx.room.migration.Migration;

/** Name and migrations of one database. */
public interface IDbService {

    Migration[] getMigrations();

    String getDbName();
}
