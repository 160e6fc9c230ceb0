package com.sf.gather.fupload.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.sf.gather.fupload.entity.UploadFile;

/**
 * The uploader's queue of files (db_upload_gather).
 */
@Database(entities = {UploadFile.class}, version = 1, exportSchema = false)
public abstract class GatherDatabase extends RoomDatabase {
    public abstract DaoUploadFile gatherDao();
}
