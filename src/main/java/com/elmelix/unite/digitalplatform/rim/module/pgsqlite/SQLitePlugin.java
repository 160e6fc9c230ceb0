package com.elmelix.unite.digitalplatform.rim.module.pgsqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * SQLite databases for JS, one file per name in the app's database folder: open, close, delete, and
 * executeSqlBatch ({dbargs: {dbname}, executes: [{sql, params}]}), whose callback gets one result per
 * statement: {type: "success", result: {rows, rowsAffected, insertId}} or {type: "error", result: {message}}.
 */
public class SQLitePlugin extends ReactContextBaseJavaModule {
    private final Map<String, SQLiteDatabase> mDatabases = new HashMap<>();

    public SQLitePlugin(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SQLite";
    }

    private synchronized SQLiteDatabase database(String name) {
        SQLiteDatabase db = mDatabases.get(name);
        if (db == null || !db.isOpen()) {
            File file = getReactApplicationContext().getDatabasePath(name);
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            mDatabases.put(name, db);
        }
        return db;
    }

    @ReactMethod
    public void open(ReadableMap options, Callback success, Callback error) {
        try {
            database(options.getString("name"));
            success.invoke("database open");
        } catch (RuntimeException e) {
            error.invoke("can't open database: " + e.getMessage());
        }
    }

    @ReactMethod
    public void close(ReadableMap options, Callback success, Callback error) {
        SQLiteDatabase db;
        synchronized (this) {
            db = mDatabases.remove(options.getString("path"));
        }
        if (db == null) {
            error.invoke("database not open");
            return;
        }
        db.close();
        success.invoke("database closed");
    }

    @ReactMethod
    public void delete(ReadableMap options, Callback success, Callback error) {
        String name = options.getString("path");
        synchronized (this) {
            SQLiteDatabase db = mDatabases.remove(name);
            if (db != null) {
                db.close();
            }
        }
        if (getReactApplicationContext().deleteDatabase(name)) {
            success.invoke("database deleted");
        } else {
            error.invoke("couldn't delete database");
        }
    }

    @ReactMethod
    public void executeSqlBatch(ReadableMap options, Callback callback) {
        SQLiteDatabase db = database(options.getMap("dbargs").getString("dbname"));
        ReadableArray executes = options.getArray("executes");
        WritableArray results = Arguments.createArray();
        for (int i = 0; i < executes.size(); i++) {
            ReadableMap execute = executes.getMap(i);
            WritableMap entry = Arguments.createMap();
            try {
                entry.putMap("result", run(db, execute.getString("sql"),
                        execute.hasKey("params") ? execute.getArray("params") : null));
                entry.putString("type", "success");
            } catch (RuntimeException e) {
                WritableMap message = Arguments.createMap();
                message.putString("message", e.getMessage());
                entry.putMap("result", message);
                entry.putString("type", "error");
            }
            results.pushMap(entry);
        }
        callback.invoke(results);
    }

    private static WritableMap run(SQLiteDatabase db, String sql, ReadableArray params) {
        String verb = sql.trim().split("\\s+")[0].toUpperCase(Locale.US);
        Object[] args = new Object[params == null ? 0 : params.size()];
        for (int i = 0; i < args.length; i++) {
            switch (params.getType(i)) {
                case Null:
                    args[i] = null;
                    break;
                case Boolean:
                    args[i] = params.getBoolean(i) ? 1 : 0;
                    break;
                case Number:
                    args[i] = params.getDouble(i);
                    break;
                default:
                    args[i] = params.getString(i);
                    break;
            }
        }
        WritableMap result = Arguments.createMap();
        if (verb.equals("SELECT") || verb.equals("PRAGMA") || verb.equals("WITH")) {
            String[] selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                selectionArgs[i] = args[i] == null ? null : String.valueOf(args[i] instanceof Double
                        && (Double) args[i] == Math.rint((Double) args[i]) ? (long) (double) (Double) args[i] : args[i]);
            }
            WritableArray rows = Arguments.createArray();
            try (Cursor cursor = db.rawQuery(sql, selectionArgs)) {
                while (cursor.moveToNext()) {
                    WritableMap row = Arguments.createMap();
                    for (int c = 0; c < cursor.getColumnCount(); c++) {
                        String column = cursor.getColumnName(c);
                        switch (cursor.getType(c)) {
                            case Cursor.FIELD_TYPE_NULL:
                                row.putNull(column);
                                break;
                            case Cursor.FIELD_TYPE_INTEGER:
                                row.putDouble(column, cursor.getLong(c));
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                row.putDouble(column, cursor.getDouble(c));
                                break;
                            default:
                                row.putString(column, cursor.getString(c));
                                break;
                        }
                    }
                    rows.pushMap(row);
                }
            }
            result.putArray("rows", rows);
            result.putInt("rowsAffected", 0);
            return result;
        }
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    statement.bindNull(i + 1);
                } else if (args[i] instanceof Double) {
                    statement.bindDouble(i + 1, (Double) args[i]);
                } else if (args[i] instanceof Integer) {
                    statement.bindLong(i + 1, (Integer) args[i]);
                } else {
                    statement.bindString(i + 1, (String) args[i]);
                }
            }
            if (verb.equals("INSERT") || verb.equals("REPLACE")) {
                long id = statement.executeInsert();
                result.putInt("rowsAffected", id == -1 ? 0 : 1);
                if (id != -1) {
                    result.putDouble("insertId", id);
                }
            } else if (verb.equals("UPDATE") || verb.equals("DELETE")) {
                result.putInt("rowsAffected", statement.executeUpdateDelete());
            } else {
                statement.execute();
                result.putInt("rowsAffected", 0);
            }
        } finally {
            statement.close();
        }
        result.putArray("rows", Arguments.createArray());
        return result;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        synchronized (this) {
            for (SQLiteDatabase db : mDatabases.values()) {
                db.close();
            }
            mDatabases.clear();
        }
    }
}
