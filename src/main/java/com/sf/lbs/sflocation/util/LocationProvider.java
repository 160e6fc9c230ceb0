/*
 * Stores the latest location fix in a one-row SQLite table behind a content provider, and serves
 * two computed one-row cursors for an error message and an AOI request. The static
 * saveLocationProvider path writes through the ContentResolver captured in onCreate to
 * sContentUri, the provider's own locations URI, and records the fix time in mLastLocTime. The
 * locations query first checks the location-service status. In extended mode it returns null once
 * the last saved fix is older than the configured limit, and sets locStaled for ErrorMessageCursor
 * to report. The AOI cursor posts recent cached track points to a remote HTTP service each time
 * its string value is read.
 */
package com.sf.lbs.sflocation.util;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.location.MapLocation;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.LocConditionDetector;
import com.sf.lbs.api.util.RecentLocationCache;
import com.sf.lbs.api.util.SharedPreferencesUtil;
import com.sf.lbs.sflocation.entity.LocationOption;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationProvider extends ContentProvider {

    private static final String TAG = "LocationProvider";

    private static final String DATABASE_NAME = "Location.db";
    private static final String TABLE_NAME = "location";
    /**
     * Any change to this number drops and recreates the table through onUpgrade, so the stored row
     * is lost.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Default only: onCreate replaces it with the real package name, and the authority and URIs
     * below are rebuilt from it before any request is matched.
     */
    private static String HOST_PACKAGE_NAME = "com.sf.lbs.sflocation";

    private static String AUTHORITY = HOST_PACKAGE_NAME + ".locationprovider";
    private static String sContentUriString = "content://" + AUTHORITY + "/" + TABLE_NAME;
    private static Uri sContentUri = Uri.parse(sContentUriString);

    /**
     * URI_TYPE_ERROR_MESSAGE and URI_TYPE_AOI_DETERMINATION are registered only by
     * initUriMatcherLazy, so they match only after onCreate has run.
     */
    private static final int URI_TYPE_LOCATIONS = 1;
    private static final int URI_TYPE_SINGLE_LOCATION = 2;
    private static final int URI_TYPE_ERROR_MESSAGE = 3;

    /**
     * Set in onCreate and shared with the static save path; while it is null, the static insert,
     * update and query methods write or read nothing.
     */
    private static ContentResolver sContentResolver;

    private static UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private DatabaseHelper helper;
    /**
     * Written by each locations query and read by ErrorMessageCursor, so the stale message
     * reflects only the most recent locations query on this provider instance.
     */
    private volatile boolean locStaled;

    /**
     * Fix time of the last saved location, as passed to saveLocationProvider. The staleness check
     * subtracts it from System.currentTimeMillis, so it only makes sense as epoch milliseconds.
     */
    private static volatile long mLastLocTime;

    static {
        // Registers the two location paths under the default authority; initUriMatcherLazy repeats
        // this for the real authority.
        sUriMatcher.addURI(AUTHORITY, TABLE_NAME, URI_TYPE_LOCATIONS);
        sUriMatcher.addURI(AUTHORITY, TABLE_NAME + "/#", URI_TYPE_SINGLE_LOCATION);
    }

    // Rebuilds the authority, URIs and matcher for the host application's package.
    private static void initUriMatcherLazy(String packName){

        // These are static fields, so every provider instance in the process shares the authority
        // built from the last package name passed in.
        HOST_PACKAGE_NAME = packName;
        AUTHORITY = HOST_PACKAGE_NAME + ".locationprovider";
        sContentUriString = "content://" + AUTHORITY + "/" + TABLE_NAME;
        sContentUri = Uri.parse(sContentUriString);

       // A new matcher replaces the old one rather than extending it, because the old one still
       // holds the default authority's paths.
       sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, TABLE_NAME, URI_TYPE_LOCATIONS);
        sUriMatcher.addURI(AUTHORITY, TABLE_NAME + "/#", URI_TYPE_SINGLE_LOCATION);

        sErrorMessageUri = Uri.parse("content://" + AUTHORITY + "/" + ERROR_MESSAGE_PATH);
        sUriMatcher.addURI(AUTHORITY, ERROR_MESSAGE_PATH, URI_TYPE_ERROR_MESSAGE);

        sAoiDeterminationUri = Uri.parse("content://" + AUTHORITY + "/" + AOI_DETERMINATION_PATH);
        sUriMatcher.addURI(AUTHORITY, AOI_DETERMINATION_PATH, URI_TYPE_AOI_DETERMINATION);

    }

    /**
     * Column names shared by the table schema, the ContentValues writes and the JSON keys built in
     * query().
     */
    private class Location {

        private static final String ID = "_id";
        private static final String LONGITUDE = "longitude";
        private static final String LATITUDE = "latitude";
        private static final String ACCURACY = "accuracy";
        private static final String TIME = "time";
        private static final String LOCALTIME = "localtime";
        private static final String ALTITUDE = "altitude";
        private static final String TYPE = "type";
    }

    public LocationProvider() {
    }

    @Override
    public boolean onCreate() {

        Context context = getContext();
        if (context == null) {
            Log.e(TAG, "getContext() return null in onCreate() of LocationProvider");
            return false;
        }

        initUriMatcherLazy(context.getPackageName())
            ;
        helper = new DatabaseHelper(context);
        ContentResolver contentResolver = context.getContentResolver();
        if(contentResolver != null){
            sContentResolver = contentResolver;
        }
        return true;
    }

    /**
     * Keeps a single row: it inserts only when query() finds nothing, and otherwise updates with a
     * null selection, which rewrites every row. The class-level lock stops two saves in this
     * process from both seeing an empty table and inserting twice.
     */
    public static synchronized void saveLocationProvider(double longitude,double latitude,float accuracy,double altitude,long time,int locType){
        String queryLoc = query();

        if(TextUtils.isEmpty(queryLoc)){
            insert(longitude,latitude,accuracy,altitude,time,locType);
        }else{
            update(longitude,latitude,accuracy,altitude,time,locType);
        }
    }

    // Returns the stored location row as JSON, or an empty string if there is none.
    private static String query(){
        Cursor cursor = null;
        try {
            if(sContentResolver !=null) {
                // Goes through the resolver and the locations URI rather than the helper, so this
                // read passes the same service-status and staleness checks as any outside client.
                cursor = sContentResolver.query(sContentUri, null, null, null, null);
                if(cursor  != null) {
                    if (!cursor.moveToFirst()) {
                        if(cursor.getCount() > 1){
                            sContentResolver.delete(sContentUri,null,null);
                        }
                    }else {
                        // Only the first row is read, and altitude is stored but left out of the
                        // JSON.
                        String longitude = cursor.getString(cursor.getColumnIndex(Location.LONGITUDE));
                        String latitude = cursor.getString(cursor.getColumnIndex(Location.LATITUDE));
                        String accuracy = cursor.getString(cursor.getColumnIndex(Location.ACCURACY));
                        String time = cursor.getString(cursor.getColumnIndex(Location.TIME));
                        String localtime = cursor.getString(cursor.getColumnIndex(Location.LOCALTIME));
                        String type = cursor.getString(cursor.getColumnIndex(Location.TYPE));
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(Location.LONGITUDE, longitude);
                        jsonObject.put(Location.LATITUDE, latitude);
                        jsonObject.put(Location.ACCURACY, accuracy);
                        jsonObject.put(Location.TIME, time);
                        jsonObject.put(Location.LOCALTIME, localtime);
                        jsonObject.put(Location.TYPE, type);
                        String location = jsonObject.toString();
                        return location;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing column or a JSON error, is logged and falls through
            // to the empty-string result.
            CommUtil.d(SfAppTraceSDK.application,TAG,"异常-query："+CommUtil.getStackTrace(e));
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
        return "";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int uriType = sUriMatcher.match(uri);
        if(uriType == URI_TYPE_LOCATIONS) {
            // When the status check fails, null is returned before the database is opened, and
            // locStaled keeps its previous value.
            boolean locationServiceStatus = LocationServiceUtil.getInstance(getContext()).checkLocationServiceStatus("readLocation");

            if (!locationServiceStatus) {
                return null;
            }

            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, null);

            // Reset on every locations query, so an earlier stale result is not reported once the
            // data is fresh again.
            locStaled = false;

            if (LocationOption.getLocExtendEnabled()) {
                long locElapsedTime = System.currentTimeMillis() - mLastLocTime;

                // The limit is in seconds and the elapsed time in milliseconds. With
                // getMaxValidSeconds() = 60 and a fix saved 90000 ms ago, 90000 > 60000, so the
                // cursor is closed and null returned.
                if (locElapsedTime > LocationOption.getMaxValidSeconds() * 1000) {
                    locStaled = true;
                    log("Location is staled in extend mode, loc elapsed time:" + locElapsedTime);
                    if (cursor != null) {
                        cursor.close();
                    }
                    return null;
                }

                log("Location is valid");
            }

            log("轨迹查询");

            return cursor;
        }else if(uriType == URI_TYPE_ERROR_MESSAGE){
            // The message text is not computed here; ErrorMessageCursor works it out each time
            // getString is called.
            return new ErrorMessageCursor();
        }else if (uriType == URI_TYPE_AOI_DETERMINATION){

            if(TextUtils.isEmpty(selection)){
                log("selection as param is empty");
                return null;
            }

            if(!selection.contains(",")){
                log("selection has no comma");
                return null;
            }

            // selection format: gid,employeeId,aoi[,poiId]
            String[] aoiContentValueArray = selection.split(",");
            log("selection splitting params num is " + aoiContentValueArray.length);

            String extraQueryParams = null;

            // Only the first selection argument is used, as the '&'-separated extra parameter
            // string.
            if(selectionArgs!=null && selectionArgs.length > 0){
                extraQueryParams = selectionArgs[0];
            }

            // For selection g1,e1,a1,p1 the cursor gets gid g1, employeeId e1, aoi a1 and poiId
            // p1; with only three parts poiId stays empty.
            String poiId = "";

            if(aoiContentValueArray.length > 3){
                poiId = aoiContentValueArray[3];
            }

            // No request is sent here; the HTTP call happens each time the caller reads the
            // cursor's string value.
            return new AoiDeterminationCursor(aoiContentValueArray[0],aoiContentValueArray[1],aoiContentValueArray[2],poiId,extraQueryParams);
        }
        return null;
    }

    private void log(String msg){
        CommUtil.d(getContext(),TAG,msg);
    }

    /**
     * Acts only during working time and when both user and branch names are stored. It saves them
     * to preferences and starts the tracking service, as a foreground service from Android O
     * onward, where background service starts are restricted.
     */
    private void tryRestartLocationService() {


        if (LocationOption.getInstance().isWorkingTimeNow()) {

            String userName = SharedPreference.getUserName();
            String branchName = SharedPreference.getBranchName();
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(branchName)) {

                log("Restart location service");

                Context context = getContext();
                final String ACTION_MAIN = "com.sf.lbs.sflocation.action.MAIN";
                Intent intentService = new Intent();
                intentService.setAction(ACTION_MAIN);
                intentService.setPackage(SfAppTraceSDK.getTrackServicePackageName(context));
                intentService.putExtra("username", userName);
                intentService.putExtra("branchname", branchName);

                SharedPreferencesUtil.getInstance(context).putString("username",userName);
                SharedPreferencesUtil.getInstance(context).putString("branchname",branchName);
                CommUtil.d(context,TAG,"userName :"+userName+"branchName :"+branchName);
                // Any start failure is logged rather than thrown to the caller.
                try {
                    ComponentName componentName;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        componentName = context.startForegroundService(intentService);
                    } else {
                        componentName =  context.startService(intentService);
                    }

                    CommUtil.d(context,TAG,"componentName："+componentName);
                } catch (Exception e) {
                    log("异常-tryRestartLocationService："+CommUtil.getStackTrace(e));
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Stores every value as its decimal string to match the VARCHAR columns. localtime is stamped
     * from the device clock, while time keeps the caller's fix time. mLastLocTime is updated even
     * when the resolver is null and nothing is written.
     */
    private static void insert(double longitude,double latitude,float accuracy,double altitude,long time,int type){
        ContentValues contentValues = new ContentValues();
        contentValues.put(Location.LONGITUDE,String.valueOf(longitude));
        contentValues.put(Location.LATITUDE,String.valueOf(latitude));
        contentValues.put(Location.ACCURACY,String.valueOf(accuracy));
        contentValues.put(Location.ALTITUDE,String.valueOf(altitude));
        contentValues.put(Location.TIME,String.valueOf(time));
        contentValues.put(Location.LOCALTIME,String.valueOf(System.currentTimeMillis()));
        contentValues.put(Location.TYPE,String.valueOf(type));
        if (sContentResolver != null) {
            sContentResolver.insert(sContentUri, contentValues);
        }
        updateLastLocTime(time);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = sUriMatcher.match(uri);
        if (uriType == URI_TYPE_LOCATIONS) {
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                // SQLiteDatabase.insert returns -1 on failure, and that value still goes into the
                // returned URI. Unlike update and delete, no change notification is sent.
                long id = db.insert(TABLE_NAME, null, values);
                Uri target = Uri.parse(sContentUriString + id);
                return target;
            } catch (Exception e) {
                log("异常-insert："+CommUtil.getStackTrace(e));
            }
        }

        return null;
    }

    /**
     * Only the locations collection is accepted; single-row and other URIs throw
     * IllegalArgumentException. The selection goes straight to SQLite, so a null selection deletes
     * all rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int targetUriType = sUriMatcher.match(uri);
        if (targetUriType != URI_TYPE_LOCATIONS) {
            throw new IllegalArgumentException("Illegal uri type.");
        }

        SQLiteDatabase db = helper.getWritableDatabase();
        int result = db.delete(TABLE_NAME, selection, selectionArgs);

        notifyContentUpdate(uri);

        return result;
    }

    /**
     * Passing a null selection updates every row, which keeps the single stored row current.
     */
    private static void update(double longitude,double latitude,float accuracy,double altitude,long time,int type){

        ContentValues contentValues = new ContentValues();
        contentValues.put(Location.LONGITUDE,String.valueOf(longitude));
        contentValues.put(Location.LATITUDE,String.valueOf(latitude));
        contentValues.put(Location.ACCURACY,String.valueOf(accuracy));
        contentValues.put(Location.TIME,String.valueOf(time));
        contentValues.put(Location.LOCALTIME,String.valueOf(System.currentTimeMillis()));
        contentValues.put(Location.ALTITUDE,String.valueOf(altitude));
        contentValues.put(Location.TYPE,String.valueOf(type));

        if (sContentResolver != null) {
            sContentResolver.update(sContentUri, contentValues, null, null);
        }
        updateLastLocTime(time);

    }
    private static void updateLastLocTime(long time) {
        mLastLocTime = time;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int operator_type = sUriMatcher.match(uri);
        // Returns -1 for an unmatched URI, 0 when the SQL update throws, and otherwise the number
        // of changed rows.
        if (operator_type == URI_TYPE_LOCATIONS) {
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                int result = 0;
                try {
                    result = db.update(TABLE_NAME, values, selection, selectionArgs);
                } catch (Exception e) {
                    db.close();
                    log("异常-update-db："+CommUtil.getStackTrace(e));
                }

                // Observers are notified whether or not the update itself succeeded.
                notifyContentUpdate(uri);

                return result;
            } catch (Exception e) {
                log("异常-update："+CommUtil.getStackTrace(e));

            }
        }
        return -1;
    }

    /**
     * Failures while notifying observers are logged, so they never fail the write that triggered
     * them.
     */
    private void notifyContentUpdate(Uri uri) {
        try {
            if (sContentResolver != null) {
                sContentResolver.notifyChange(uri, null);
            }
        } catch (Exception e) {
            log("异常-notifyContentUpdate："+CommUtil.getStackTrace(e));
        }
    }

    private static Uri sErrorMessageUri;

    /**
     * Path that clients append to the provider authority to read ErrorMessageCursor.
     */
    public static final String ERROR_MESSAGE_PATH = "errorMessage";

    /**
     * One-row, one-column cursor. Every getString call recomputes the text, preferring the
     * detector's error message, then the stale-location message set by the last locations query,
     * and otherwise an empty string. The numeric getters all return 0, and isNull returns false.
     */
    public class ErrorMessageCursor extends AbstractCursor {
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public String[] getColumnNames() {
            return new String[]{"errorMessage"};
        }

        @Override
        public String getString(int column) {

            LocConditionDetector locConditionDetector = LocConditionDetector.singleton(getContext());
            String errorMessage = locConditionDetector.getErrorMessage();

            if(!TextUtils.isEmpty(errorMessage)){
                return errorMessage;
            }

            if (locStaled) {
                return "定位数据过期";
            }

            return "";
        }

        @Override
        public short getShort(int column) {
            return 0;
        }

        @Override
        public int getInt(int column) {
            return 0;
        }

        @Override
        public long getLong(int column) {
            return 0;
        }

        @Override
        public float getFloat(int column) {
            return 0;
        }

        @Override
        public double getDouble(int column) {
            return 0;
        }

        @Override
        public boolean isNull(int column) {
            return false;
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Every data column is VARCHAR(20), so values are kept as text, and _id is the only
         * integer column.
         */
        private static final String DB_CREATE = "CREATE TABLE " + TABLE_NAME + "( " + Location.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Location.LONGITUDE + " VARCHAR(20)," + Location.LATITUDE + " VARCHAR(20),"+ Location.ACCURACY + " VARCHAR(20)," + Location.ALTITUDE + " VARCHAR(20),"+ Location.TIME+ " VARCHAR(20)," + Location.LOCALTIME + "  VARCHAR(20)," + Location.TYPE + " VARCHAR(20)" +");";

        private DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DB_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table and its row, then recreates it empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

    private static Uri sAoiDeterminationUri;
    /**
     * Path that clients append to the authority for AoiDeterminationCursor; the selection carries
     * gid, employeeId, aoi and an optional poiId.
     */
    public static final String AOI_DETERMINATION_PATH = "aoiDetermination";
    private static final int URI_TYPE_AOI_DETERMINATION = 4;

    // Single-row cursor whose string value triggers an AOI determination request to the remote service.
    public class AoiDeterminationCursor extends AbstractCursor{

        private final String gid;
        private final String employeeId;
        private final String aoi;
        private final String poiId;
        private final String extraQueryParams;

        public AoiDeterminationCursor(String gid,String employeeId,String aoi,String poiId,String extraQueryParams){
            this.gid = gid;
            this.employeeId = employeeId;
            this.aoi = aoi;
            this.poiId = poiId;
            this.extraQueryParams = extraQueryParams;
        }

        /**
         * Returns true only when the service answers HTTP 200 with a JSON status of 0. An empty
         * cache, missing ak or base URL, no recent points, a non-200 code, a non-zero or missing
         * status, and any exception all give false.
         */
        private boolean doAoiDeterminationCursor(){

            // The request runs synchronously on whichever thread calls getString; on Android's
            // main thread the network call throws, is caught below, and yields false.
            List<MapLocation> locList = RecentLocationCache.singleton(getContext()).list();

            if(locList.isEmpty()){
                log("recent loc is empty while aoi determination");
                return false;
            }

            Config config = Config.getInstance(getContext());
            String ak = config.getAoiServiceAk();

            if(TextUtils.isEmpty(ak)){
                log("Aoi service ak config does not exist");
                return false;
            }

            String baseUrl = config.getAoiServiceBaseUrl();
            if(TextUtils.isEmpty(baseUrl)){
                log("Aoi service base url config does not exist");
                return false;
            }

            StringBuilder responseBuilder = null;
            try {
                JSONObject jsonObject  = new JSONObject();

                makeRequestJsonObject(locList, config, jsonObject);

                // tracks is always set by makeRequestJsonObject but is empty when every cached fix
                // is older than three minutes.
                JSONArray trackArray = jsonObject.getJSONArray("tracks");

                if(trackArray.length() == 0){
                    log("存在轨迹点，但都超3分钟");
                    return false;
                }

                // extra params are "key=value" pairs joined by '&'
                if(!TextUtils.isEmpty(extraQueryParams)){
                    // For a=1&b=2, keys a and b are added to the body. A pair with a second '=' or
                    // an empty value does not split into exactly two parts and is skipped. A key
                    // already in the body, such as gid or ak, is never overwritten.
                    String[] queryParams = extraQueryParams.split("&");
                    if(queryParams!=null || queryParams.length > 0){
                        for(String param : queryParams){
                            if(param.contains("=")){
                                String[] keyValue = param.split("=");
                                if(keyValue!=null && keyValue.length == 2 && !jsonObject.has(keyValue[0])){
                                    jsonObject.put(keyValue[0], keyValue[1]);
                                }
                            }
                        }
                    }
                }

                String requestContext = jsonObject.toString();

                // The base URL is concatenated directly with the path, so it needs its own
                // trailing slash.
                String url = baseUrl + "pnsaoi/api/empStd";
                if(SfAppTraceSDK.DEBUG){
                    log("Aoi service extra url query params:" + extraQueryParams);
                    log("Aoi service full url:" + url);
                    // The logged copy drops ak so that value is kept out of debug logs.
                    JSONObject logObject = new JSONObject(requestContext);
                    logObject.remove("ak");
                    log("Aoi determination post content:" + logObject);
                }

                URL aoiServiceUrl = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection)aoiServiceUrl.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                // One-second connect and read timeouts keep the cursor read short; a timeout
                // throws and ends in false.
                urlConnection.setConnectTimeout(1000);
                urlConnection.setReadTimeout(1000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Connection","close");

                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(requestContext);
                out.flush();

                responseBuilder = new StringBuilder();

                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    InputStream in = urlConnection.getInputStream();
                    InputStreamReader reader = new InputStreamReader(in);
                    BufferedReader bufferedInput = new BufferedReader(reader);

                    String line = "";
                    while ((line = bufferedInput.readLine()) != null) {
                        responseBuilder.append(line);
                        responseBuilder.append("\n");
                    }
                    bufferedInput.close();

                    String response = responseBuilder.toString();

                    // The body must parse as a JSON object, or the exception path returns false.
                    JSONObject responseJsonObject = new JSONObject(response);

                    boolean requestResult = false;

                    if (responseJsonObject.has("status")){
                        int status = responseJsonObject.getInt("status");
                        if(status == 0){
                            requestResult = true;
                        }
                    }

                    if(requestResult){
                        log("aoi determination request send success");
                        return true;
                    }else{
                        log("aoi determination request failure response:" + response);
                    }

                }else {
                    log("Aoi determination http:" + urlConnection.getResponseMessage());
                }

                urlConnection.disconnect();

            }catch (Exception ex){
                log("异常-doAoiDeterminationCursor："+CommUtil.getStackTrace(ex));
            }

            return false;
        }

        // Only locations from the last 3 minutes are sent as track points.
        private void makeRequestJsonObject(List<MapLocation> locList, Config config, JSONObject jsonObject) throws JSONException {
            // Keys set here come before the extra parameters, so extra parameters cannot replace
            // them.
            jsonObject.put("ak",config.getAoiServiceAk());
            jsonObject.put("gid", this.gid);
            jsonObject.put("aoiId", this.aoi);

            if(!TextUtils.isEmpty(this.poiId)){
                jsonObject.put("poiId", this.poiId);
            }

            jsonObject.put("employeeId", this.employeeId);
            JSONArray jsonArray = new JSONArray();
            JSONObject trackObject;
            for (MapLocation location: locList) {
                // With the three-minute cutoff of 180000 ms, a fix stamped 200000 ms ago is
                // skipped and one stamped 120000 ms ago is kept.
                if(System.currentTimeMillis() - location.getTime() > TimeUnit.MINUTES.toMillis(3)){
                    continue;
                }
                trackObject = new JSONObject();
                trackObject.put("x",location.getLongitude());
                trackObject.put("y",location.getLatitude());
                // x is longitude and y latitude; t is sent in whole seconds, so 1700000123456 ms
                // becomes 1700000123.
                trackObject.put("t",location.getTime() / 1000);
                trackObject.put("ac",location.getAccuracy());
                jsonArray.put(trackObject);
            }

            jsonObject.put("tracks",jsonArray);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public String[] getColumnNames() {
            return new String[]{"requestResult"};
        }

        /**
         * Each call sends a fresh request, so reading the value twice posts the track points
         * twice.
         */
        @Override
        public String getString(int column) {

           boolean requestResult  = doAoiDeterminationCursor();

                // Failure is reported as the string "false", not "failure".
                return requestResult?"success":"false";
        }

        @Override
        public short getShort(int column) {
            return 0;
        }

        @Override
        public int getInt(int column) {
            return 0;
        }

        @Override
        public long getLong(int column) {
            return 0;
        }

        @Override
        public float getFloat(int column) {
            return 0;
        }

        @Override
        public double getDouble(int column) {
            return 0;
        }

        @Override
        public boolean isNull(int column) {
            return false;
        }
    }
}
