/*
 * Room database type for package-info rows; a concrete subclass supplies the DAO.
 */
package com.elmelix.basestore.rnpackagestorge;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao;

/**
 * @Desc: RN包信息存储的DataBase
 */
public abstract class RNStoreDataBase extends RoomDatabase {

    public abstract RNStoreDao getRNStoreDao();
}
