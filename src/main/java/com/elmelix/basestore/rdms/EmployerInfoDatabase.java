/*
 * Room database type for employer rows, exposing them through one EmployerInfoDao accessor.
 */
package com.elmelix.basestore.rdms;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.localstorge.dao.EmployerInfoDao;

public abstract class EmployerInfoDatabase extends RoomDatabase {

    public abstract EmployerInfoDao getEmployerInfoDao();
}
