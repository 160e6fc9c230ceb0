/*
 * Holds a DBHelper for subclasses to use and an optional OnSaveListener, whose one callback takes
 * an int failure count.
 */
package com.sf.event.db;

public class DaoImpl {

    private static final String TAG = "SfEventLog";
    protected OnSaveListener onSaveListener;
    private DBHelper dbHelper;

    public DaoImpl(DBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public DBHelper getDbHelper() {
        return dbHelper;
    }

    public interface OnSaveListener {
        void onEventSaveToDb(int failCount);
    }
}
