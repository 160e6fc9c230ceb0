/*
 * Declares the local store Room database as an abstract class whose getters each return one DAO
 * over the same database. LocalStoreHelper is typed on this class, and MainSystemMessageDaoWrapper
 * reaches the message DAOs by calling getRoomDB() on that helper and then one of these getters.
 */
package com.elmelix.basestore.localstorge;

import androidx.room.RoomDatabase;

import com.elmelix.basestore.localstorge.dao.AnnouceDao;
import com.elmelix.basestore.localstorge.dao.DialogPushDao;
import com.elmelix.basestore.localstorge.dao.DynamicClickDao;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SignPayPushDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;

public abstract class LocalStoreDataBase extends RoomDatabase {

    public abstract SystemMessageDao getSystemMessageDao();

    public abstract AnnouceDao getAnnouceDao();

    public abstract DialogPushDao getDialogPushDao();

    public abstract SignPayPushDao getSignPayPushDao();

    public abstract MainSystemMessageDao getMainSystemMessageDao();

    public abstract SubSystemMessageDao getSubSystemMessageDao();

    public abstract DynamicClickDao getDynamicClickDao();


}
