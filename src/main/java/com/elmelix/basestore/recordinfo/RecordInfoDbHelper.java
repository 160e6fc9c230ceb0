/*
 * Lazily created, process-wide helper for the record info database: getInstance builds it once
 * with the application context and RecordInfoStoreImpl, and getRecordStoreDao forwards to the
 * database from the inherited getRoomDB.
 */
package com.elmelix.basestore.recordinfo;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.recordinfo.dao.RecordInfoStoreDao;

public class RecordInfoDbHelper extends IDbHelper<RecordInfoDataBase> {

    private static final String FOLDER_NAME = "record_info/db";
    private static volatile RecordInfoDbHelper mInstance;

    private RecordInfoDbHelper(Context context, IDbService dbService) {
        super(context, RecordInfoDataBase.class, dbService);
    }

    public static RecordInfoDbHelper getInstance(){
        // Double-checked locking: the volatile field and the second null check under the class
        // lock keep concurrent first calls from building two helpers.
        if(mInstance == null){
            synchronized (RecordInfoDbHelper.class){
                if(mInstance == null){
                    mInstance = new RecordInfoDbHelper(AppContext.getAppContext(), new RecordInfoStoreImpl());
                }
            }
        }
        return mInstance;
    }

    public RecordInfoStoreDao getRecordStoreDao(){
        return getRoomDB().getRecordStoreDao();
    }

}
