package com.elmelix.next.comcourier.sfservice.h6;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmelix.next.comcourier.sfservice.h6.domain.Location;
import com.elmelix.next.comcourier.sfservice.h6.domain.LocationType;
import com.elmelix.next.comcourier.sfservice.h6.model.ModelFactory;
import com.elmelix.next.comcourier.sfservice.h6.utils.DeviceUtil;
import com.elmelix.next.comcourier.sfservice.updatadb.table.FourLevelDto;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 网点地址库：外部存储中的 next_servicecity17.db。库里没有地址时，从同目录的 next_servicecity17.json
 * （地址数组，每项 id、parent、name、type、cityCode）导入；type 存的是 {@link LocationType} 的序号。
 */
public class InfoDatabaseHelper {
    private static final String TAG = "InfoDatabaseHelper";
    private static final String TABLE = "location";
    private static final String COLUMNS = "id, parent, name, city_code, type";

    private static InfoDatabaseHelper sInstance;

    private SQLiteDatabase database;

    private static final ModelFactory<Location> LOCATION_FACTORY = new ModelFactory<Location>() {
        @Override
        public Location buildModel(Cursor cursor) {
            int type = cursor.getInt(4);
            LocationType[] types = LocationType.values();
            return new Location(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3),
                    type >= 0 && type < types.length ? types[type] : LocationType.UN_KNOW);
        }

        @Override
        public ContentValues extractFromModel(Location location) {
            ContentValues values = new ContentValues();
            values.put("id", location.getId());
            values.put("parent", location.getParent());
            values.put("name", location.getName());
            values.put("city_code", location.getCityCode());
            values.put("type", location.getType().ordinal());
            return values;
        }
    };

    private InfoDatabaseHelper() {
    }

    public static synchronized InfoDatabaseHelper infoDatabaseHelper() {
        if (sInstance == null) {
            sInstance = new InfoDatabaseHelper();
        }
        return sInstance;
    }

    private synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            File file = DeviceUtil.getServiceDatabaseFile();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, parent INTEGER NOT NULL,"
                    + " name TEXT, city_code TEXT, type INTEGER NOT NULL)");
            database.execSQL("CREATE INDEX IF NOT EXISTS location_city_code ON " + TABLE + " (city_code)");
            if (countLocations(database) == 0) {
                importJson(database, DeviceUtil.getServiceJsonFile());
            }
        }
        return database;
    }

    /**
     * 关闭地址库；地址库文件被替换后，下次查询时重新打开。
     */
    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    private static long countLocations(SQLiteDatabase db) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private static void importJson(SQLiteDatabase db, File jsonFile) {
        if (!jsonFile.isFile()) {
            Log.w(TAG, "no address file " + jsonFile);
            return;
        }
        List<FourLevelDto> rows;
        try (Reader reader = new InputStreamReader(new FileInputStream(jsonFile), StandardCharsets.UTF_8)) {
            rows = new Gson().fromJson(reader, new TypeToken<List<FourLevelDto>>() {
            }.getType());
        } catch (Exception e) {
            Log.e(TAG, "address file unreadable", e);
            return;
        }
        if (rows == null) {
            return;
        }
        LocationType[] types = LocationType.values();
        db.beginTransaction();
        try {
            for (FourLevelDto row : rows) {
                int type = parseInt(row.type);
                Location location = new Location(row.id, parseInt(row.parent), row.name, row.cityCode,
                        type > 0 && type < types.length ? types[type] : LocationType.UN_KNOW);
                db.insertWithOnConflict(TABLE, null, LOCATION_FACTORY.extractFromModel(location), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        Log.i(TAG, "imported " + rows.size() + " addresses");
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private List<Location> query(String selection, String[] args, String orderBy, String limit) {
        List<Location> result = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(TABLE, COLUMNS.split(", "), selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                result.add(LOCATION_FACTORY.buildModel(cursor));
            }
        }
        return result;
    }

    private Location first(List<Location> locations) {
        return locations.isEmpty() ? Location.EMPTY : locations.get(0);
    }

    private List<Location> queryByCodeOrNameFuzzily(LocationType type, String condition) {
        String like = "%" + (condition == null ? "" : condition.trim()) + "%";
        return query("type = ? AND (city_code LIKE ? OR name LIKE ?)",
                new String[]{String.valueOf(type.ordinal()), like, like}, "id", null);
    }

    /**
     * 代码或名称中含有 condition 的国家和地区（港澳台也记为国家）。
     */
    public List<Location> queryCountryAreaByCodeOrNameFuzzily(String condition) {
        return queryByCodeOrNameFuzzily(LocationType.COUNTRY, condition);
    }

    /**
     * 代码或名称中含有 condition 的城市。
     */
    public List<Location> queryCityByCodeOrNameFuzzily(String condition) {
        return queryByCodeOrNameFuzzily(LocationType.CITY, condition);
    }

    /**
     * 城市代码为 cityCode 的地址中级别最高的一个（城市先于它的区县），没有时为 {@link Location#EMPTY}。
     */
    public Location loadCityLocationByCityCode(String cityCode) {
        if (cityCode == null) {
            return Location.EMPTY;
        }
        return first(query("city_code = ? AND type > 0", new String[]{cityCode.trim()}, "type, id", "1"));
    }

    public Location loadLocationById(long id) {
        return first(query("id = ?", new String[]{String.valueOf(id)}, null, "1"));
    }

    /**
     * 整个地址库，按 id 排序。
     */
    public List<Location> loadAllLocations() {
        return query(null, null, "id", null);
    }
}
