/*
 * Stores TemplateUpdateInfo rows in one SQLite table whose schema is derived once, at class load,
 * by reflecting over the bean's @Column fields and ordering them by indexInDb. createTable uses
 * that ordered set to build the DDL, and the queries project sColumnNames in the same order so
 * readTaskInfo can read the cursor by position. Each public method is synchronized, opens a
 * database from the helper, runs one statement and closes it; insertOrUpdate chains the private
 * existence check with either insert or update. Rows are matched by templateCode for existence and
 * update, and by systemCode for deletion.
 */
package com.elmelix.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elmelix.db.annotation.Column;
import com.elmelix.db.annotation.Id;
import com.elmelix.db.annotation.NotNull;
import com.elmelix.db.annotation.Unique;
import com.elmelix.db.bean.TemplateUpdateInfo;
import com.elmelix.log.PrintLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class TemplateUpdateInfoDao {

    private static final String TABLE_NAME = "TemplateInfoTable";

    /**
     * Orders columns by indexInDb; because the comparator treats equal indexes as the same
     * element, a second field with an index already used is not added.
     */
    private static final Set<ColumnInfo> sColumns = new TreeSet<>(new Comparator<ColumnInfo>() {
        @Override
        public int compare(final ColumnInfo o1, final ColumnInfo o2) {
            return o1.index - o2.index;
        }
    });

    private static final String[] sColumnNames;

    static {
        // 构建sColumns
        Field[] fields = TemplateUpdateInfo.class.getDeclaredFields();
        // Maps index to column name in ascending order so sColumnNames follows the same order as
        // sColumns; for a repeated index the map keeps the later name while the set keeps the
        // earlier column.
        TreeMap<Integer, String> contactorTreeMap = new TreeMap<>();
        for (Field f : fields) {
            f.setAccessible(true);
            Column columnAnno = f.getAnnotation(Column.class);
            if (columnAnno != null) {
                Class<?> clazz = f.getType();
                String columnName = columnAnno.nameInDb();
                int index = columnAnno.indexInDb();
                boolean keyed = false;
                boolean notNull = false;
                boolean unique = false;
                Id id = f.getAnnotation(Id.class);
                if (id != null) {
                    keyed = true;
                }
                NotNull notNullAnnotation = f.getAnnotation(NotNull.class);
                if (notNullAnnotation != null) {
                    notNull = true;
                }
                Unique uniqueAnnotation = f.getAnnotation(Unique.class);
                if (uniqueAnnotation != null) {
                    unique = true;
                }
                sColumns.add(new ColumnInfo(f, clazz, index, columnName, keyed, notNull, unique));
                contactorTreeMap.put(index, columnName);
            }
        }

        sColumnNames = contactorTreeMap.values().toArray(new String[contactorTreeMap.size()]);
    }

    private final TemplateSQLiteHelper mSqLiteHelper;

    static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder = new StringBuilder(
                "CREATE TABLE " + constraint + " " + TABLE_NAME + " (");
        for (ColumnInfo columnInfo : sColumns) {
            Class<?> clazz = columnInfo.type;
            String columnName = columnInfo.columnName;
            String type = getColumnType(clazz);
            builder.append(columnName).append(" ").append(type);
            if (columnInfo.primaryKey) {
                builder.append(" PRIMARY KEY AUTOINCREMENT");
            } else {
                boolean unique = columnInfo.unique;
                boolean notNull = columnInfo.notNull;
                if (notNull) {
                    builder.append(" NOT NULL");
                }
                if (unique) {
                    builder.append(" UNIQUE");
                }
            }
            builder.append(" ,");
        }
        // Removes only the comma after the last column, leaving its space before the closing
        // parenthesis.
        builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        builder.append(");");
        db.execSQL(builder.toString());
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + TABLE_NAME;
        db.execSQL(sql);
    }

    /**
     * Integral and boolean types map to INTEGER, float and double to REAL and String to TEXT; any
     * other type yields null.
     */
    private static String getColumnType(final Class<?> type) {
        String value = null;
        if (type.equals(byte.class) || type.equals(Byte.class)) {
            value = "INTEGER";
        } else if (type.equals(short.class) || type.equals(Short.class)) {
            value = "INTEGER";
        } else if (type.equals(int.class) || type.equals(Integer.class)) {
            value = "INTEGER";
        } else if (type.equals(long.class) || type.equals(Long.class)) {
            value = "INTEGER";
        } else if (type.equals(boolean.class) || type.equals(Boolean.class)) {
            value = "INTEGER";
        } else if (type.equals(float.class) || type.equals(Float.class)) {
            value = "REAL";
        } else if (type.equals(double.class) || type.equals(Double.class)) {
            value = "REAL";
        } else if (type.equals(String.class)) {
            value = "TEXT";
        }
        return value;
    }

    /**
     * A null or empty file name falls back to the default database file; the helper is created
     * once and used by every method of this DAO.
     */
    public TemplateUpdateInfoDao(final Context context, String databaseFileName) {
        if (TextUtils.isEmpty(databaseFileName)) {
            databaseFileName = "print_template_info_new.db";
        }
        mSqLiteHelper = new TemplateSQLiteHelper(context, databaseFileName);
        PrintLogger.d("TaskInfoDao create databaseFileName = " + databaseFileName);
    }

    /**
     * Check and write run under this instance's lock, so two calls on the same DAO cannot both see
     * a missing templateCode and insert it twice. Because the check and the update both key on
     * templateCode alone, a stored row with the same templateCode but another systemCode is
     * overwritten instead of a second row being added.
     */
    public synchronized void insertOrUpdate(final TemplateUpdateInfo taskInfo) {
        if (isExist(taskInfo)) {
            update(taskInfo);
        } else {
            insert(taskInfo);
        }
    }

    private boolean isExist(TemplateUpdateInfo taskInfo) {
        return isExist(taskInfo.getTemplateCode());
    }

    /**
     * 根据模板编码判断是否存在
     */
    private boolean isExist(String templateCode) {
        boolean isExist = false;
        // Projects only templateCode and counts matches; the database is closed before returning,
        // so the following insert or update opens it again.
        SQLiteDatabase db = mSqLiteHelper.getReadableDatabase();
        String[] columns = {"templateCode"};
        String selection = "templateCode" + "=?";
        String[] selectionArgs = {templateCode};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cursor;
        cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            isExist = cursor.getCount() > 0;
            cursor.close();
        }
        db.close();
        return isExist;
    }

    /**
     * 根据系统编码删除所有
     */
    public synchronized int delete(String sysCode) {
        int result;
        SQLiteDatabase db = mSqLiteHelper.getWritableDatabase();
        String whereClause = "systemCode" + "=?";
        String[] whereArgs = {sysCode};
        // Returns the number of rows removed, 0 when no row has this systemCode.
        result = db.delete(TABLE_NAME, whereClause, whereArgs);
        db.close();
        return result;
    }

    /**
     * Despite its name, matches templateCode and systemCode together and returns the first
     * matching row, or null when none matches.
     */
    public synchronized TemplateUpdateInfo getTemplateByName(String templateCode, String sysCode) {
        TemplateUpdateInfo taskInfo = null;
        Cursor cursor;
        SQLiteDatabase db = mSqLiteHelper.getReadableDatabase();
        String selection = "templateCode" + "=? and " + "systemCode" + "=?";
        String[] selectionArgs = {templateCode, sysCode};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        // Projecting sColumnNames, in indexInDb order, is what lets readTaskInfo read columns by
        // position.
        cursor = db.query(TABLE_NAME, sColumnNames, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                taskInfo = readTaskInfo(cursor);
            }
            cursor.close();
        }
        db.close();
        return taskInfo;
    }


    /**
     * Returns every row in the table's default order, or null rather than an empty list when the
     * table has no rows.
     */
    public synchronized List<TemplateUpdateInfo> queryAllTemplateInfo() {
        List<TemplateUpdateInfo> taskInfoList = null;
        Cursor cursor;
        SQLiteDatabase db = mSqLiteHelper.getReadableDatabase();
        String selection = null;
        String selectionArgs[] = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        cursor = db.query(TABLE_NAME, sColumnNames, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            int count = cursor.getCount();
            if (count > 0 && cursor.moveToFirst()) {
                taskInfoList = new ArrayList<>();
                do {
                    TemplateUpdateInfo taskInfo = readTaskInfo(cursor);
                    taskInfoList.add(taskInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.close();
        return taskInfoList;
    }

    private void insert(final TemplateUpdateInfo taskInfo) {
        SQLiteDatabase db = mSqLiteHelper.getWritableDatabase();
        ContentValues cv = newContentValues(taskInfo);
        db.insert(TABLE_NAME, null, cv);
        db.close();
    }

    private void update(final TemplateUpdateInfo taskInfo) {
        SQLiteDatabase db = mSqLiteHelper.getWritableDatabase();
        // The values include _id whenever the bean's id is zero or more, so the matched row is
        // given the bean's id.
        ContentValues cv = newContentValues(taskInfo);
        String whereClause = "templateCode" + "=?";
        String[] whereArgs = {taskInfo.getTemplateCode()};
        db.update(TABLE_NAME, cv, whereClause, whereArgs);
        db.close();
    }


    /**
     * Reads by position, so it needs a cursor projected with sColumnNames and annotated fields
     * whose indexInDb order is _id, templateCode, templateVersion, content, state, systemCode,
     * extra, templateType; any other order hands values to the wrong setters.
     */
    private TemplateUpdateInfo readTaskInfo(final Cursor cursor) {
        TemplateUpdateInfo taskInfo = new TemplateUpdateInfo();
        int index = -1;
        taskInfo.setId(cursor.getLong(++index));
        taskInfo.setTemplateCode(cursor.getString(++index));
        taskInfo.setTemplateVersion(cursor.getString(++index));
        taskInfo.setContent(cursor.getString(++index));
        taskInfo.setState(cursor.getInt(++index));
        taskInfo.setSystemCode(cursor.getString(++index));
        taskInfo.setExtra(cursor.getString(++index));
        taskInfo.setTemplateType(cursor.getString(++index));
        return taskInfo;
    }

    private ContentValues newContentValues(final TemplateUpdateInfo taskInfo) {
        ContentValues cv = new ContentValues();
        long id = taskInfo.getId();
        // Leaving _id out for a negative id lets the AUTOINCREMENT key assign one on insert; an id
        // of 0 or more is written as it is.
        if (id >= 0) {
            cv.put("_id", id);
        }
        // These keys must equal the nameInDb values of the annotated fields, since the table is
        // built from the annotations while these names are written literally.
        cv.put("templateCode", taskInfo.getTemplateCode());
        cv.put("templateVersion", taskInfo.getTemplateVersion());
        cv.put("content", taskInfo.getContent());
        cv.put("state", taskInfo.getState());
        cv.put("systemCode", taskInfo.getSystemCode());
        cv.put("extra", taskInfo.getExtra());
        cv.put("templateType", taskInfo.getTemplateType());
        return cv;
    }
}
