/*
 * Wraps the Room database of upload records in a lazily created singleton. getInstance builds the
 * database once, with double-checked locking, and stores its DAO in a static field that every
 * method uses. Each method turns any exception into a printed stack trace and a fallback result of
 * false or null. Callers therefore check return values rather than catch. save2Db combines
 * isFileExist and insert so that a record is added only when its name is new.
 */
package com.sf.gather.fupload.dao;

import android.content.Context;

import androidx.room.Room;

import com.sf.gather.fupload.entity.UploadFile;

import java.util.List;

public class DaoManager {
    private static DaoManager inst;
    private static DaoUploadFile gatherDao = null;

    /**
     * Builds the database from the application context; only the first caller's context is used,
     * and later getInstance calls ignore theirs.
     */
    private DaoManager(Context context) {
        gatherDao = Room.databaseBuilder(context.getApplicationContext(), GatherDatabase.class, "db_upload_gather").build().gatherDao();
    }

    public static DaoManager getInstance(Context context) {
        if (inst == null) {
            synchronized (DaoManager.class) {
                if (inst == null) {
                    inst = new DaoManager(context);
                }
            }
        }
        return inst;
    }

    public boolean insert(UploadFile uploadFile) {
        try {
            gatherDao.insert(uploadFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null, not an empty list, when the query throws.
     */
    public List<UploadFile> getAllByPageSize(int size, long timeOut) {
        try {
            return gatherDao.getAllByPageSize(size, timeOut);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<UploadFile> getAllLessThanTime(int size, long time) {
        try {
            return gatherDao.getAllByPageSize(size, time);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The query returns a list; only its first element is used, and a null or empty list gives
     * null.
     */
    public UploadFile getFirst() {
        try {
            List<UploadFile> first = gatherDao.getFirst();
            if (first != null && !first.isEmpty()) {
                return first.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A query error counts as not existing, so save2Db would then attempt an insert.
     */
    public boolean isFileExist(String fileName) {
        try {
            List<UploadFile> firstByName = gatherDao.getFirstByName(fileName);
            if (firstByName == null || firstByName.isEmpty()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteByName(String fileName) {
        try {
            gatherDao.deleteByName(fileName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            gatherDao.deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A new record is stamped with System.currentTimeMillis(); an existing name keeps its old
     * status and date, and the insert result is discarded.
     */
    public void save2Db(String fileName, int status) {
        if (!isFileExist(fileName)) {
            UploadFile uploadFile = new UploadFile();
            uploadFile.setStatus(status);
            uploadFile.setName(fileName);
            uploadFile.setDate(System.currentTimeMillis());
            insert(uploadFile);
        }
    }

    public boolean update(UploadFile uploadFile) {
        try {
            gatherDao.update(uploadFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
