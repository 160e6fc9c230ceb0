/*
 * Stores encryption rules in one SQLite table whose schema is derived once, in the static block,
 * from the @Column, @Id, @NotNull and @Unique annotations on EncryptRulesInfo. The index-ordered
 * column set drives createTable. The index-ordered name array is the projection for every query,
 * which lets readTaskInfo read columns by position. Each public instance method opens a database
 * from this DAO's TemplateSQLiteHelper, does one operation and closes it, and synchronized
 * serializes those calls per DAO instance. Writes use REPLACE on conflict, so a rule whose
 * contentCode is already stored overwrites the existing row.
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
import com.elmelix.db.bean.EncryptRulesInfo;
import com.elmelix.log.PrintLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class EncryptRulesUpdateInfoDao {
    private static final String TABLE_NAME = "EncryptRulesInfoTable";
    /**
     * Ordered by indexInDb through the comparator below. Two fields with the same index compare
     * equal, so the TreeSet keeps only the first one added and that column silently disappears
     * from the schema.
     */
    private static final Set<ColumnInfo> sColumns;
    private static final String[] sColumnNames;

    static {
        // Subtraction is enough here because the indices are small non-negative numbers, 0 to 8,
        // and cannot overflow.
        sColumns = new TreeSet<>(new Comparator<ColumnInfo>() {
            @Override
            public int compare(ColumnInfo o1, ColumnInfo o2) {
                return o1.index - o2.index;
            }
        });

        // getDeclaredFields returns fields in no guaranteed order, which is why both the column
        // set and the name map are keyed by indexInDb rather than by field order.
        Field[] fields = EncryptRulesInfo.class.getDeclaredFields();

        // A TreeMap iterates by ascending key, so values() yields _id, contentCode, dimensionCode
        // and so on up to encryptVersion. With a duplicate index, the last name put would win.
        TreeMap<Integer, String> columnNameMap = new TreeMap<>();
        for (Field field : fields) {
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                Class<?> classType = field.getType();
                String columnName = column.nameInDb();
                int index = column.indexInDb();

                boolean primaryKey = false;
                boolean notNull = false;
                boolean unique = false;

                Id id = field.getAnnotation(Id.class);
                if (id != null) {
                    primaryKey = true;
                }

                NotNull notNullAnnotation = field.getAnnotation(NotNull.class);
                if (notNullAnnotation != null) {
                    notNull = true;
                }

                Unique uniqueAnnotation = field.getAnnotation(Unique.class);
                if (uniqueAnnotation != null) {
                    unique = true;
                }

                sColumns.add(new ColumnInfo(field, classType, index, columnName, primaryKey, notNull, unique));
                columnNameMap.put(index, columnName);
            }
        }

        // The array is sized to the map, so toArray fills it in place and returns the same array.
        String[] columnNames = new String[columnNameMap.size()];
        Collection<String> columnNameSet = columnNameMap.values();
        columnNames = columnNameSet.toArray(columnNames);
        sColumnNames = columnNames;
    }

    /**
     * Builds the statement from sColumns in index order. With ifNotExists true the result begins
     * "CREATE TABLE IF NOT EXISTS  EncryptRulesInfoTable (_id INTEGER PRIMARY KEY AUTOINCREMENT
     * ,contentCode TEXT NOT NULL UNIQUE ,dimensionCode TEXT ,". The doubled space and the spaces
     * before commas are accepted by SQLite.
     */
    static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder builder = new StringBuilder("CREATE TABLE " + constraint + " " + TABLE_NAME + " (");

        Iterator<ColumnInfo> iterator = sColumns.iterator();
        while (iterator.hasNext()) {
            ColumnInfo columnInfo = iterator.next();

            Class<?> classType = columnInfo.type;
            String columnName = columnInfo.columnName;

            String columnType = getColumnType(classType);
            builder.append(columnName).append(" ").append(columnType);

            // The primary key branch adds no NOT NULL or UNIQUE, so an @Id field's other
            // annotations would be ignored.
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
            // Each column ends with " ,", and the substring below removes only the final comma,
            // leaving "... encryptVersion TEXT );".
            builder.append(" ,");
        }

        String str1 = builder.substring(0, builder.length() - 1);
        String sql = str1 + ");";

        // Both callers, onCreate and onUpgrade, pass ifNotExists true, so running this against a
        // database that already has the table does nothing.
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + TABLE_NAME;
        db.execSQL(sql);
    }

    /**
     * 添加字段
     *
     * @param db
     * @param fieldName 字段名称
     * @param type      字段类型
     */
    public static void addField(SQLiteDatabase db, String fieldName, String type) {
        try {
            String queryColumn = "PRAGMA table_info(" + TABLE_NAME + ")";
            boolean isContains = false;
            Cursor cursor = db.rawQuery(queryColumn, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(1);
                if (name.equals(fieldName)) {
                    isContains = true;
                    break;
                }
            }
            cursor.close();

            if (!isContains) {
                String sql = "ALTER TABLE " + TABLE_NAME + " ADD " + fieldName + " " + type;
                db.execSQL(sql);
            }
        } catch (Exception ex) {
            PrintLogger.e(TemplateSQLiteHelper.class.getSimpleName() + "数据库版本更新升级 addField exception = " + ex);
        }
    }

    /**
     * Maps Java primitive and boxed types to SQLite storage classes: integral and boolean to
     * INTEGER, float and double to REAL, String to TEXT. Any other type yields null.
     */
    private static String getColumnType(Class<?> classType) {
        String columnType = null;
        if (classType.equals(byte.class) || classType.equals(Byte.class)) {
            columnType = "INTEGER";
        } else if (classType.equals(short.class) || classType.equals(Short.class)) {
            columnType = "INTEGER";
        } else if (classType.equals(int.class) || classType.equals(Integer.class)) {
            columnType = "INTEGER";
        } else if (classType.equals(long.class) || classType.equals(Long.class)) {
            columnType = "INTEGER";
        } else if (classType.equals(boolean.class) || classType.equals(Boolean.class)) {
            columnType = "INTEGER";
        } else if (classType.equals(float.class) || classType.equals(Float.class)) {
            columnType = "REAL";
        } else if (classType.equals(double.class) || classType.equals(Double.class)) {
            columnType = "REAL";
        } else if (classType.equals(String.class)) {
            columnType = "TEXT";
        }
        return columnType;
    }


    /**
     * Each DAO instance owns its own helper on the file name given to the constructor.
     */
    private final TemplateSQLiteHelper mSqLiteHelper;

    public EncryptRulesUpdateInfoDao(Context context, String databaseFileName) {
        // A null or empty name falls back to a fixed default file, so callers may pass nothing.
        if (TextUtils.isEmpty(databaseFileName)) {
            databaseFileName = "print_template_info_new.db";
        }
        mSqLiteHelper = new TemplateSQLiteHelper(context, databaseFileName);
        PrintLogger.d("TaskInfoDao create databaseFileName = " + databaseFileName);
    }

    /**
     * There is no separate update path: insert uses CONFLICT_REPLACE, so a duplicate contentCode
     * turns the insert into a replacement.
     */
    public synchronized void insertOrUpdate(EncryptRulesInfo updateInfo) {
        insert(updateInfo);
    }

    private boolean isExist(String templateCode) {
        boolean isExist = false;
        SQLiteDatabase db = mSqLiteHelper.getReadableDatabase();

        String[] columns = new String[]{"templateCode"};
        String selection = "templateCode=?";
        String[] selectionArgs = new String[]{templateCode};
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            isExist = cursor.getCount() > 0;
            cursor.close();
        }
        db.close();
        return isExist;
    }

    /**
     * Android's SQLiteDatabase.delete adds no WHERE clause for an empty selection, so every row is
     * removed and the number of removed rows is returned.
     */
    public synchronized int delete() {
        SQLiteDatabase db = mSqLiteHelper.getWritableDatabase();
        String selection = "";
        String[] selectionArgs = new String[]{};
        int result = db.delete(TABLE_NAME, selection, selectionArgs);

        db.close();

        return result;
    }

    /**
     * key is matched against dimensionCode and value against contentCode. Because contentCode is
     * unique, at most one row can match. The result is null when none does.
     */
    public synchronized EncryptRulesInfo getEncryptByKey(String key, String value) {
        EncryptRulesInfo taskInfo = null;
        SQLiteDatabase db = mSqLiteHelper.getReadableDatabase();
        String selection = "dimensionCode=? and contentCode=?";

        String[] selectionArgs = new String[]{key, value};

        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(TABLE_NAME, sColumnNames, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    taskInfo = readTaskInfo(cursor);
                }
            }
            cursor.close();
        }
        db.close();

        return taskInfo;
    }

    /**
     * Returns every rule for one dimensionCode, or an empty list, never null, when there is none.
     * An exception while reading rows is swallowed, and the rows read up to that point are
     * returned.
     */
    public synchronized List<EncryptRulesInfo> getDefaultEncrypt(String key) {
        List<EncryptRulesInfo> taskInfoList = new ArrayList<>();
        SQLiteDatabase db = mSqLiteHelper.getReadableDatabase();
        String selection = "dimensionCode=?";

        String[] selectionArgs = new String[]{key};

        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(TABLE_NAME, sColumnNames, selection, selectionArgs, groupBy, having, orderBy);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                try {
                    while (cursor.moveToNext()) {
                        EncryptRulesInfo taskInfo = readTaskInfo(cursor);
                        taskInfoList.add(taskInfo);
                    }
                } catch (Exception e) {

                }
            }
            cursor.close();
        }


        db.close();

        return taskInfoList;
    }

    /**
     * Unlike getDefaultEncrypt, this returns null, not an empty list, when the table has no rows,
     * so callers must check for null.
     */
    public synchronized List<EncryptRulesInfo> queryAllEncryptRules() {
        List<EncryptRulesInfo> taskInfoList = null;
        SQLiteDatabase db = mSqLiteHelper.getReadableDatabase();
        String selection = null;

        String[] selectionArgs = null;

        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cursor = db.query(TABLE_NAME, sColumnNames, selection, selectionArgs, groupBy, having, orderBy);

        if (cursor != null) {
            int count = cursor.getCount();
            if (count > 0) {
                if (cursor.moveToFirst()) {
                    taskInfoList = new ArrayList<>();
                    do {
                        taskInfoList.add(readTaskInfo(cursor));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
        db.close();

        return taskInfoList;
    }

    private void insert(EncryptRulesInfo updateInfo) {
        SQLiteDatabase db = mSqLiteHelper.getWritableDatabase();
        ContentValues values = newContentValues(updateInfo);
        // On a contentCode conflict, REPLACE deletes the old row and inserts the new one. When the
        // bean's id is -1, the new row gets a fresh _id, so the stored id changes.
        db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * Reads by position, which is valid only because every query projects sColumnNames in index
     * order. For example, position 5 is issueRange, so it is read with getInt.
     */
    private EncryptRulesInfo readTaskInfo(Cursor cursor) {
        EncryptRulesInfo updateInfo = new EncryptRulesInfo();
        int columnIndex = -1;
        updateInfo.setId(cursor.getLong(++columnIndex));
        updateInfo.setContentCode(cursor.getString(++columnIndex));
        updateInfo.setDimensionCode(cursor.getString(++columnIndex));
        updateInfo.setDimensionName(cursor.getString(++columnIndex));
        updateInfo.setEncryptCodes(cursor.getString(++columnIndex));
        updateInfo.setIssueRange(cursor.getInt(++columnIndex));
        updateInfo.setIssueCityCodes(cursor.getString(++columnIndex));
        updateInfo.setSourceCityCodes(cursor.getString(++columnIndex));
        updateInfo.setEncryptVersion(cursor.getString(++columnIndex));
        return updateInfo;
    }

    private ContentValues newContentValues(EncryptRulesInfo taskInfo) {
        ContentValues contentValues = new ContentValues();

        long id = taskInfo.getId();
        // Only a non-negative id is written. The -1 default leaves _id to AUTOINCREMENT, while a
        // stored id makes REPLACE keep that key.
        if (id >= 0) {
            contentValues.put("_id", id);
        }
        contentValues.put("contentCode", taskInfo.getContentCode());
        contentValues.put("dimensionCode", taskInfo.getDimensionCode());
        contentValues.put("dimensionName", taskInfo.getDimensionName());
        contentValues.put("encryptCodes", taskInfo.getEncryptCodes());
        contentValues.put("issueRange", taskInfo.getIssueRange());
        contentValues.put("issueCityCodes", taskInfo.getIssueCityCodes());
        contentValues.put("sourceCityCodes", taskInfo.getSourceCityCodes());
        contentValues.put("encryptVersion", taskInfo.getEncryptVersion());
        return contentValues;
    }
}
