/*
 * Room database whose only declared table access is the AwsmTaskDao returned by getAwsmTaskDao.
 */
package com.elmelix.basestore.microservice;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.microservice.dao.AwsmTaskDao;

public abstract class MicroServiceDb extends RoomDatabase {

    public abstract AwsmTaskDao getAwsmTaskDao();

}
