package com.solrodor.sdk_login.service;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * The content provider "<package>.login.provider": the device fingerprint id kept in the table
 * fgDeviceId of DbOpenHelper's database, shared by the login requests and the device-id thread.
 */
public class LoginProvider extends ContentProvider {
    private static final int FG_DEVICE_ID = 1;
    private UriMatcher matcher;
    private DbOpenHelper dbOpenHelper;

    @Override
    public boolean onCreate() {
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(getContext().getPackageName() + ".login.provider", DbOpenHelper.FG_DEVICEID_TABLE_NAME, FG_DEVICE_ID);
        dbOpenHelper = new DbOpenHelper(getContext(), DbOpenHelper.DB_NAME, null, DbOpenHelper.DB_VERSION);
        return true;
    }

    private String table(Uri uri) {
        if (matcher.match(uri) != FG_DEVICE_ID) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return DbOpenHelper.FG_DEVICEID_TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return dbOpenHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbOpenHelper.getWritableDatabase().insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return dbOpenHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return dbOpenHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
