/*
 * Uploads recorded location points as JSON to a track server over HTTP, and can ask the server to
 * correct a set of points into one location. Callers pass lists to submitUploadRequest, which runs
 * a worker on a five-thread pool; workers take turns on a shared cache of at most 200 points, send
 * it through doUploadRequest and remove sent points from the caller's list. Consecutive upload
 * failures go into a synchronized counter that blocks the next few attempts. Points that can't be
 * sent are appended to a failure log file, matched by time against earlier entries, and a two-hour
 * timer hands that file to LogTrackUploadManager until it is gone. setOption must run before any
 * upload, because doUploadRequest reads the option's extras directly.
 */
package com.sf.lbs.api.location;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.IOUtils;
import com.sf.lbs.api.util.LogTrackUploadManager;
import com.sf.lbs.api.util.NetWorkUtil;
import com.sf.lbs.api.util.SharedPreferencesUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NetLocator {
    private static final String TAG = "NetLocator";
    /**
     * The pool has five threads, but every worker locks mUploadCache for its whole run, so at most
     * one upload from this pool is in flight at a time.
     */
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(MAX_THREAD_COUNT);
    private Context mContext;
    private MapLocationClientOption mOption;
    private String mHost;
    private static final int MAX_THREAD_COUNT = 5;
    /**
     * http请求连续错误次数限制
     */
    private static final int MAX_SERIAL_REQ_ERR_COUNT = 3;
    private LocateCallback mCallback;
    /**
     * Used as both connect and read timeout in milliseconds; stays 60000 until setOption replaces
     * it with the option's value.
     */
    private int mHttpTimeOut = 60000;
    /**
     * When true the form body is deflate-compressed and sent with a Content-Encoding header; the
     * rectify request gets the same flag.
     */
    private boolean mGZip = false;
    /**
     * 请求连续错误次数
     */
    private int mReqErrTimes = 0;

    /**
     * 停止请求标志
     */
    private boolean mStopReq = false;

    private static final int MAX_UPLOAD_BATCH_SIZE = 200;

    /**
     * Synchronized list that doubles as the lock serializing workers; it holds the batch being
     * sent and is cleared after every worker run.
     */
    private final List<MapLocation> mUploadCache = Collections.synchronizedList(new ArrayList<MapLocation>());

    public static final int MAX_UPLOAD_WAITING_TIME_WINDOW = 300000;

    private HttpCallback mHttpCallback;
    /**
     * Volatile because pool threads write it and later workers read it for the five-minute skip
     * check.
     */
    private volatile long mLastSuccessTime;

    /**
     * Besides storing the option, this reloads the server host from Config and copies the compress
     * flag and HTTP timeout; the long timeout is narrowed to int.
     */
    public void setOption(MapLocationClientOption option) {
        this.mOption = option;
        mHost = Config.getInstance(mContext).getLocServerIP();
        mGZip = mOption.isCompress();
        mHttpTimeOut = (int)mOption.getHttpTimeOut();
    }

    /**
     * Returns at once; the upload runs later on a pool thread, and the worker changes the passed
     * list.
     */
    protected void submitUploadRequest(List<MapLocation> listLoc){
        NewBatNetRequestThread work = new NewBatNetRequestThread(listLoc);
        mThreadPool.execute(work);
    }

    public void setHttpCallback(HttpCallback httpCallback) {
        this.mHttpCallback = httpCallback;
    }

    /**
     * Runs the upload on the caller's thread with the full list rather than a 200-point batch, and
     * does not touch mUploadCache. Only a confirmed upload returns true and deletes the failure
     * log file; a false result or any Throwable returns false.
     */
    public boolean submitUploadOneTime(List<MapLocation> listLoc) {
        CommUtil.d(mContext, TAG, "Onetime upload loc list size:" + listLoc.size());
        try {
            if (doUploadRequest(listLoc)){
                CommUtil.d(mContext, TAG, "Onetime upload success");
                File file = CommUtil.getFailLogFile(mContext);
                if(file.exists()){
                    file.delete();
                }
                return true;
            } else {
                CommUtil.d(mContext, TAG, "Onetime upload failure");
            }
        } catch (Throwable t) {
            CommUtil.d(mContext, TAG, "异常-submitUploadOneTime：" + CommUtil.getStackTrace(t));
        }
        return false;
    }

    private class NewBatNetRequestThread implements Runnable {
        private final List<MapLocation> mListLocation;

        NewBatNetRequestThread(List<MapLocation> list) {
            this.mListLocation = list;
        }

        @Override
        public void run() {
          synchronized (mUploadCache) {

            // Workers run one at a time under the cache lock, so a later worker waits for the
            // running upload, and each clears the shared cache in its finally block. A non-empty
            // cache here would skip the run only within 300000 ms (5 minutes) of the last
            // success. mLastSuccessTime starts at 0, so before any success it never blocks.
            if (!mUploadCache.isEmpty()) {
                long since = System.currentTimeMillis() - mLastSuccessTime;
                if (since < MAX_UPLOAD_WAITING_TIME_WINDOW) {
                    CommUtil.d(mContext, TAG, "Last upload not finished yet, bail out");
                    return;
                }
            }
            // A null list or an empty one ends the run; the finally that clears the cache is not
            // reached, but it was already checked to be empty or left over.
            if (mListLocation == null) {
                return;
            }

            // Locks the caller's list so filling the cache and trimming the list don't overlap
            // with other holders of the same lock.
            synchronized (mListLocation){
                if (mListLocation.size() < 1) {
                    return;
                }

                //当主动开启及上送轨迹时，操作当前上传队列中的数据
                if (mOption != null && !mOption.isNeedSend()) {
                    CommUtil.d(mContext, TAG, "轨迹采集-上传-线上配置不上传轨迹");
                    // When the option turns uploads off, the waiting points are dropped instead of
                    // kept for later.
                    mListLocation.clear();
                    return;
                }

                // Copies at most 200 points, in list order, so a list of 250 sends its first 200
                // now and keeps the rest.
                for (MapLocation l: mListLocation ) {
                    if(mUploadCache.size() < MAX_UPLOAD_BATCH_SIZE) {
                        mUploadCache.add(l);
                    }
                }
                // The tag forces removeRepetitionLoc into its append branch. With the position at
                // 200 and a list of 250, points 200 to 249 go to the failure log and the position
                // moves to 250; a later list of 260 then appends only 250 to 259.
                if(mListLocation.size() > MAX_UPLOAD_BATCH_SIZE){
                    SharedPreferencesUtil.getInstance(mContext).putBoolean("repetitionLocTag",true);
                    removeRepetitionLoc(mListLocation);
                }
            }

            try {
                // The cache, not the caller's list, is sent, so a success removes exactly the sent
                // points from the list; on failure the points stay in the list for the next
                // worker.
                if (doUploadRequest(mUploadCache)) {
                    // Resetting to 200 makes the next oversized list log its overflow from index
                    // 200 again.
                    mFirstAddToFailLocFilePosition = MAX_UPLOAD_BATCH_SIZE;
                    mLastSuccessTime = System.currentTimeMillis();
                     mListLocation.removeAll(mUploadCache);
                }
            } catch(Throwable t) {
                CommUtil.d(mContext, "异常-NewBatNetRequestThread：", CommUtil.getStackTrace(t));
            } finally{
                // The lock is already held, so this inner block only re-enters it; clearing here
                // lets the next worker start with an empty cache.
                synchronized (mUploadCache) {
                    mUploadCache.clear();
                }
            }
          }
        }
    }

    public interface LocateCallback {
        void callback(MapLocation location);
    }

    public interface HttpCallback {
        void onSuccess();
    }

    /**
     * Forwards to the callback given at construction, and does nothing when that was null.
     */
    protected void callback(MapLocation location) {
        if (mCallback != null) {
            mCallback.callback(location);
        }
    }

    /**
     * mOption stays null and the timeout and compress flag keep their defaults until setOption is
     * called.
     */
    public NetLocator(Context context, LocateCallback callback) {
        mContext = context;
        mCallback = callback;
        mHost = Config.getInstance(mContext).getLocServerIP();
    }

    /**
     * Builds the upload body: id and default un are the device id from CommUtil.getImei, pt holds
     * one object per point from genCoreData, len is the point count the server must echo back, and
     * xh joins a cleaned model name with a stored device key.
     */
    private JSONObject genJsonPara(List<MapLocation> locations) throws JSONException {
        String imei = CommUtil.getImei(mContext);
        final JSONObject json = new JSONObject();
        JSONArray list = new JSONArray();

        for (MapLocation location : locations) {
            JSONObject jsonPara = new JSONObject();
            Map<String, Object> mapPara = genCoreData(location);

            for (Map.Entry<String, Object> m : mapPara.entrySet()) {

                jsonPara.put(m.getKey(), m.getValue());
            }
            list.put(jsonPara);
        }
        json.put("id", imei);
        json.put("pt", list);
        json.put("len", locations.size());
        json.put("app", SharedPreferencesUtil.getInstance(mContext).getString("appName"));
        // Strips '=', '&' and '?' and turns spaces into underscores, so "AB C=D?" becomes "AB_CD";
        // the result is then cut to 15 characters.
        String xh = Build.MODEL.replace("=", "")
                .replace("&", "")
                .replace(" ", "_")
                .replace("?", "");

        xh = xh.substring (0, Math.min(xh.length(),15));

        if(!TextUtils.isEmpty(SharedPreferencesUtil.getInstance(mContext).getString("equipment_id"))){
            xh += "|"+SharedPreferencesUtil.getInstance(mContext).getString("equipment_id");
        }else{
            // With no stored id, makes a 10-character one alternating lowercase letters and
            // digits, letter first, such as "q4b0z7m2c5", and stores it so later bodies reuse the
            // same value.
            Random random = new Random();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < 10; i++){
                if (i % 2 == 0){
                    // 生成字母
                    sb.append((char) (random.nextInt(26) + 97));
                }else{
                    // 生成数字
                    sb.append(random.nextInt(10));
                }
            }
            SharedPreferencesUtil.getInstance(mContext).putString("equipment_id",sb.toString());
            xh +="|"+sb;
        }

        json.put("xh", xh);
        json.put("tm", System.currentTimeMillis());
        if (mOption != null && mOption.getExtrasPara() != null) {
            Bundle ext = mOption.getExtrasPara();
            Set<String> keySet = ext.keySet();
            // Extras are copied after the fixed fields, so an extra with the same key as id, pt,
            // len or tm replaces it in the body.
            for (String key : keySet) {
                json.put(key, ext.get(key));
            }
            String un = ext.getString("un");
            // A missing or empty "un" extra falls back to the device id; bn defaults to the string
            // "0" and bt to the number 0. These defaults are added only when extras exist.
            if (un == null || un.isEmpty()) {
                json.put("un", imei);
            }
            if (!ext.containsKey("bn")){
                json.put("bn", "0");
            }
            if (!ext.containsKey("bt")){
                json.put("bt", 0);
            }
        }
        return json;
    }

    /**
     * Maps one point to the short keys shared by the upload and rectify bodies; coordinates go
     * through CommUtil.getDouble with precision 6, the other measurements with precision 2.
     */
    private Map<String, Object> genCoreData(MapLocation location) {
        Map<String, Object> mapPara = new HashMap<>();
        mapPara.put("tp", location.getLocationType());
        mapPara.put("zx", CommUtil.getDouble(location.getLongitude(), 6));
        mapPara.put("zy", CommUtil.getDouble(location.getLatitude(), 6));
        // If any of these four conversions throws, the rest of them are skipped, but the point is
        // still sent with its other fields.
        try {
            mapPara.put("ac", CommUtil.getFloat(location.getAccuracy(), 2));
            mapPara.put("sp", CommUtil.getFloat(location.getSpeed(), 2));
            mapPara.put("be", CommUtil.getFloat(location.getBearing(), 2));
            mapPara.put("ad", CommUtil.getDouble(location.getAltitude(), 2));
        }catch (Exception e){
            CommUtil.d(mContext, TAG, "异常-genCoreData：" + CommUtil.getStackTrace(e));
        }
        // Time is sent in whole seconds: 12345678 ms becomes 12345.
        mapPara.put("tm", location.getTime() / 1000);
        mapPara.put("cr", location.getExtras().getString("coor"));
        mapPara.put("sc", location.getExtras().getString("t"));
        mapPara.put("sl", location.getSatellites());
        return mapPara;
    }

    /**
     * Builds a POST to the rectify endpoint; the scheme is https in production and http otherwise.
     * The JSON goes in the requestArgs form field next to returnType "1", and un is always the
     * device id here, with no extras merged.
     */
    private HttpRequest genCheckPostRequest(List<MapLocation> locations) throws JSONException {
        StringBuilder sbUrl = new StringBuilder();
        if (Config.getInstance(mContext).isProd()) {
            sbUrl.append("https://");
        } else {
            sbUrl.append("http://");
        }
        sbUrl.append(mHost);
        sbUrl.append("/gis-track/track/rectify");
        CommUtil.d(mContext, "url", sbUrl.toString());
        String imei = CommUtil.getImei(mContext);

        final JSONObject json = new JSONObject();
        JSONArray list = new JSONArray();
        for (MapLocation l : locations) {
            JSONObject jsonPara = new JSONObject();
            Map<String, Object> mapPara = genCoreData(l);
            for (Map.Entry<String, Object> m : mapPara.entrySet()) {
                jsonPara.put(m.getKey(), m.getValue());
            }
            list.put(jsonPara);
        }
        json.put("id", imei);
        json.put("un", imei);
        json.put("pt", list);
        json.put("xh", Build.MODEL);
        json.put("tm", System.currentTimeMillis());
        json.put("k", "YOUR_RECTIFY_KEY");
        String strJson = json.toString();
        Map<String, Object> mapPara = new HashMap<>();
        mapPara.put("requestArgs", strJson);
        mapPara.put("returnType", "1");
        HttpRequest request = new HttpRequest(sbUrl.toString(), mapPara, "post");
        request.setCompress(mGZip);
        return request;
    }

    /**
     * Sends the rectify request on the calling thread with the given timeout and turns the
     * server's result object into a new location. Returns null when the list is empty, the context
     * is null, or any request, parse or missing-field error occurs.
     */
    MapLocation realCheck(List<MapLocation> locations, Context context, int nHttpTimeOut) {
        MapLocation out = null;
        try {
            if (locations != null && locations.size() >= 1 && context != null) {
                HttpRequest request = genCheckPostRequest(locations);
                request.setHttpTimeOut(nHttpTimeOut);
                String strContent = request.sendRequest();

                JSONTokener jsonParser = new JSONTokener(strContent);
                JSONObject resp = (JSONObject) jsonParser.nextValue();

                JSONObject result = resp.getJSONObject("result");
                if (result == null) {
                    return null;
                }
                // tp 1 gives a "gps" location of type 1; every other value gives a "network"
                // location of type 6.
                if (result.getInt("tp") == 1) {
                    out = new MapLocation("gps");
                    out.setLocationType(1);
                } else {
                    out = new MapLocation("network");
                    out.setLocationType(6);
                }
                out.setLongitude(result.getDouble("dx"));
                out.setLatitude(result.getDouble("dy"));
                out.setAccuracy((float) result.getDouble("ac"));
                out.setSpeed((float) result.getDouble("sp"));
                out.setState(result.getInt("state"));
                out.setSatellites(result.getInt("sl"));
                out.setBearing((float) result.getDouble("be"));
                out.setAltitude (result.getDouble("ad"));
                long tm = result.getLong("tm");
                // Values above 10000000000 are taken as milliseconds and kept; smaller ones are
                // taken as seconds, so 1700000000 becomes 1700000000000.
                out.setTime((tm > 10000000000L) ? tm : (1000L * tm));
            } else {
                CommUtil.d(mContext, "realCheck", "locations is empty");
            }
        } catch (Exception e) {
            CommUtil.d(mContext, TAG, "异常-realCheck：" + CommUtil.getStackTrace(e));
            out = null;
        }
        return out;
    }

    /**
     * While stopped, each call counts the error counter down and refuses until it drops below 1.
     * After four ordinary failures the counter is 4, so three calls are refused and the fourth
     * resets and goes through.
     */
    private synchronized boolean checkCanReq() {
        boolean out = true;
        if (mStopReq) {
            --mReqErrTimes;
            if (mReqErrTimes < 1) {
                resetErrReqTotal();
                out = true;
            } else {
                out = false;
            }
        }
        return out;
    }

    private synchronized void resetErrReqTotal() {
        mStopReq = false;
        mReqErrTimes = 0;
    }

    /**
     * A failed batch of exactly 200 points blocks at once with the counter at 3, so two calls are
     * refused. Smaller failures add one and block only after the fourth in a row; only a confirmed
     * upload resets the count.
     */
    private synchronized void addErrReqCount(boolean bSend200Loc) {
        if(bSend200Loc) {
            mReqErrTimes = MAX_SERIAL_REQ_ERR_COUNT;
            mStopReq = true;
        } else {
            ++mReqErrTimes;
            if (mReqErrTimes > MAX_SERIAL_REQ_ERR_COUNT) {
                mStopReq = true;
            }
        }
    }

    /**
     * Outside the "pro" environment (any letter case) this always returns true; in pro it follows
     * the "gl" extra, default false. No option means false.
     */
    private boolean isSaveLocation() {
        if (mOption != null) {
            if(!mOption.getEnv().equalsIgnoreCase("pro")){
                return true;
            }
            if(mOption.getExtrasPara() != null){
                return mOption.getExtrasPara().getBoolean("gl",false);
            }
        }
        return false;
    }

    /**
     * Returns true only when the server answers 200 and its result.len equals the number of points
     * sent. Thrown failures are counted toward the block; a 200 answer with a wrong or missing len
     * is not, and instead routes the points to the failure log.
     */
    private boolean doUploadRequest(final List<MapLocation> list) {
        if (list.size() < 1) {
            return false;
        }

        // Having no network is only logged; the request is still attempted and its failure is
        // counted like any other.
        if(!NetWorkUtil.INSTANCE.isNetworkAvailable(mContext)){
            CommUtil.d(mContext, TAG, "轨迹采集-上传-无网络");
        }
        if (!checkCanReq()) {
            CommUtil.d(mContext, TAG, "轨迹采集-上传-请求错误次数：" + mReqErrTimes);
            return false;
        }

        boolean out = false;
        BufferedReader bin = null;
        BufferedOutputStream bos = null;
        String strJson = null;
        HttpURLConnection conn = null;

        StringBuilder sbUrl = new StringBuilder();

        if (Config.getInstance(mContext).isProd()){
            sbUrl.append("https://");
        } else {
            sbUrl.append("http://");
        }

        sbUrl.append(mHost);
        sbUrl.append("/gis-track/track/add");

        //追加额外参数
        Bundle ext = mOption.getExtrasPara();
        // A non-empty "un" extra is also added raw to the URL as a query parameter.
        if (ext != null){
            String userNo = ext.getString("un");
            if(!TextUtils.isEmpty(userNo)){
                sbUrl.append("?un=");
                sbUrl.append(userNo);
            }
        }

        try {
            final JSONObject json = genJsonPara(list);
            strJson = json.toString();
            if(TextUtils.isEmpty(strJson)){
                CommUtil.d(mContext, TAG, "轨迹采集-上传-拿到的上传数据为空");
                return false;
            }

            CommUtil.d(mContext, TAG, "轨迹采集-上传数据：" + strJson + " ，url：" + sbUrl);
            // The body is a form string "requestArgs=" plus the JSON, either deflated by
            // CommUtil.compress or sent as UTF-8 bytes; a null compress result throws and is
            // counted as a failure.
            String args = "requestArgs=" + strJson;
            String mCompressType = "deflate";
            byte[] buffer;
            if(mGZip){
                buffer = CommUtil.compress(args, mCompressType);
                if (buffer == null) {
                    CommUtil.d(mContext, TAG, "request err,args :" + args);
                    throw new Exception(mCompressType + " compress faiFl");
                }
            }else{
                buffer = args.getBytes(StandardCharsets.UTF_8);
            }
            URL realUrl = new URL(sbUrl.toString());
            conn = (HttpURLConnection) realUrl.openConnection();
            // Asking the server to close the connection keeps each upload on a fresh connection,
            // which is then disconnected in the final finally block.
            conn.setRequestProperty("Connection", "close");
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            if(mGZip) {
                conn.setRequestProperty("Content-Encoding", mCompressType);
            }
            conn.setConnectTimeout(mHttpTimeOut);
            conn.setReadTimeout(mHttpTimeOut);

            bos = new BufferedOutputStream(conn.getOutputStream());
            bos.write(buffer);
            bos.flush();

            StringBuilder sbResult = new StringBuilder();
            // The whole body is read before the status is checked. HttpURLConnection's
            // getInputStream throws on HTTP error statuses, so those answers reach the catch block
            // and its error stream read.
            bin = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String temp;
            while ((temp = bin.readLine()) != null) {
                sbResult.append(temp);
            }
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                CommUtil.d(mContext, TAG, "轨迹采集-上传-成功：" + sbResult);
                try {

                    JSONObject resp = new JSONObject(sbResult.toString());
                    JSONObject result = resp.optJSONObject("result");
                    if (result != null) {
                        int receivedLength = result.optInt("len", -1);
                        if (receivedLength  == list.size()) {
                            resetErrReqTotal();
                            if (mHttpCallback != null) {
                                mHttpCallback.onSuccess();
                            }
                            out = true;
                        } else {
                            // The server counted a different number of points, so the batch goes
                            // to removeRepetitionLoc to be logged as failed; out stays false.
                            removeRepetitionLoc(list);
                            CommUtil.d(mContext, TAG, "轨迹采集-上传-轨迹大小与服务器不一致：" + receivedLength  + " ，本地大小：" + list.size());
                        }
                    }
                } catch (JSONException e) {
                    CommUtil.d(mContext, TAG, "异常-doUploadRequest-JSONException：" + CommUtil.getStackTrace(e));
                }
            } else {
                CommUtil.d(mContext, TAG, "轨迹采集-上传-失败：" + sbResult);
            }
        } catch (Throwable e) {
            CommUtil.d(mContext, TAG, "异常-doUploadRequest：" + CommUtil.getStackTrace(e));
            StringBuilder errorResult = new StringBuilder();
            BufferedReader bufferErrorReader = null;
            try {
                // Reads the error body only to log it next to the request JSON; a failure while
                // reading it is logged and does not stop the error count below.
                InputStream errorInputStream = null;
                try {
                    if (conn != null) {
                        errorInputStream = conn.getErrorStream();
                    }
                    if (errorInputStream != null) {
                        bufferErrorReader = new BufferedReader(new InputStreamReader(errorInputStream, "UTF-8"));

                        String errTemp = null;
                        while ((errTemp = bufferErrorReader.readLine()) != null) {
                            errorResult.append(errTemp);
                        }
                    }

                } catch(Exception e1){
                    CommUtil.d(mContext, TAG, "异常-doUploadRequest-errorInputStream：" + CommUtil.getStackTrace(e));
                }finally {
                    IOUtils.closeQuietly(bufferErrorReader);
                }

                if (!TextUtils.isEmpty(strJson)) {
                    CommUtil.d(mContext, TAG, "location upload  request: " + strJson);
                }
                if (errorResult.length() > 0) {
                    CommUtil.d(mContext, TAG, "location upload response: " + errorResult);
                }
            } finally {
                out = false;
                // Runs for every thrown failure, even if logging failed; a list of exactly 200
                // points switches addErrReqCount into its immediate-block mode.
                addErrReqCount(list.size() == MAX_UPLOAD_BATCH_SIZE);

            }
        }finally {
            IOUtils.closeQuietly(bos);
            IOUtils.closeQuietly(bin);
            if(null != conn){
                conn.disconnect();
            }
        }
        return out;
    }

    /**
     * Saves the given points to the failure log and removes from the list any point already
     * logged. This changes the caller's list, which may be the upload cache. The tag is cleared at
     * the end on every path, including an empty or null list.
     */
    private void removeRepetitionLoc(List<MapLocation> mListLocation){
        if (mListLocation != null && mListLocation.size() > 0) {
            File logFile = CommUtil.getFailLogFile(mContext);
           Boolean removeRepetitionLoc = SharedPreferencesUtil.getInstance(mContext).getBoolean("repetitionLocTag");
            // With the tag off and a log present, every logged point is read back and each list
            // point whose time equals a logged time is removed. If the log holds times 1000 and
            // 2000 and the list holds 1000 and 3000, 1000 is removed and only 3000 is appended.
            if (logFile.exists() && !removeRepetitionLoc) {
                try(FileReader fileReader = new FileReader(logFile)) {
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    List<MapLocation> mapLocationList = new ArrayList<>();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        MapLocation mapLocation = extractLocationFromLogLine(line);
                        if (mapLocation != null) {
                            mapLocationList.add(mapLocation);
                        }
                    }
                    List<MapLocation> newMapLocationList = new ArrayList<>();
                    for (int i = 0; i < mapLocationList.size(); i++){
                        for (int k = 0; k < mListLocation.size(); k++){
                            if (mapLocationList.get(i).getTime() == mListLocation.get(k).getTime()){
                                newMapLocationList.add(mListLocation.get(k));
                            }
                        }
                    }
                    if (newMapLocationList.size() > 0){
                        for (int i = 0; i < newMapLocationList.size(); i++){
                            mListLocation.remove(newMapLocationList.get(i));
                        }
                    }
                    if (mListLocation.size() > 0){
                        for (int k = 0; k < mListLocation.size(); k++){
                            writeFailLocLog(mListLocation.get(k));
                        }
                    }
                }catch (Throwable t){
                    CommUtil.d(mContext, TAG, "异常-removeRepetitionLoc：" + CommUtil.getStackTrace(t));
                }
            } else {
                // Appends points from the stored position to the end, then moves the position to
                // the list size. With no log file and a cache of 150 points, nothing is written
                // because 150 is below 200, and the position becomes 150, so a later 250-point
                // list logs points 150 to 249.
                for (int k = mFirstAddToFailLocFilePosition; k < mListLocation.size(); k++) {
                    writeFailLocLog(mListLocation.get(k));
                }
                mFirstAddToFailLocFilePosition = mListLocation.size();
            }
        }
        SharedPreferencesUtil.getInstance(mContext).putBoolean("repetitionLocTag",false);
    }

    /**
     * Index in a caller's list from which points have not yet gone to the failure log; it returns
     * to 200 after each successful worker upload.
     */
    private int mFirstAddToFailLocFilePosition = MAX_UPLOAD_BATCH_SIZE;

    /**
     * Only lines carrying the marker text written by writeFailLocLog are parsed; blank and
     * unrelated lines give null.
     */
    private MapLocation extractLocationFromLogLine(String line) {
        if (TextUtils.isEmpty(line)) {
            return null;
        } else if (line.contains("upload fail locationMessage")) {
            return parseLocationFailLogLine(line);
        } else {
            return null;
        }
    }

    private MapLocation parseLocationFailLogLine (String line) {
        try {
            // Parsing starts at the first '{'; a line without one makes substring throw, and the
            // catch turns that into null.
            line = line.substring(line.indexOf("{"));

            // Fields are read with opt getters, so a missing time becomes 0 and a missing number
            // becomes NaN instead of failing the whole line.
            JSONObject jsonObject = new JSONObject(line);
            MapLocation mapLocation = new MapLocation(jsonObject.optString("providerName"));
            mapLocation.setTime(jsonObject.optLong("time"));
            mapLocation.setAccuracy((float) jsonObject.optDouble("accuracy"));
            mapLocation.setAltitude(jsonObject.optDouble("altitude"));
            mapLocation.setSpeed((float) jsonObject.optDouble("speed"));
            mapLocation.setBearing((float) jsonObject.optDouble("bear"));
            mapLocation.setLatitude(jsonObject.optDouble("lat"));
            mapLocation.setLongitude(jsonObject.optDouble("lng"));
            return mapLocation;
        } catch (Exception exception){
            CommUtil.d(mContext, TAG, "异常-parseLocationFailLogLine："+ CommUtil.getStackTrace(exception));
        }
        return null;
    }

    /**
     * 7200000 ms, used as both the first delay and the period of the failure-log timer.
     */
    private static final long TWO_HOUR = TimeUnit.HOURS.toMillis(2);
    /**
     * Appends one point as JSON, behind the marker that extractLocationFromLogLine looks for,
     * through CommUtil.upLoadTrackFail. The first write also starts the timer; later writes reuse
     * it until it is cancelled.
     */
    private void writeFailLocLog(MapLocation location) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("providerName", location.getProvider());
            jsonObject.put("lat", location.getLatitude());
            jsonObject.put("lng", location.getLongitude());
            jsonObject.put("altitude", location.getAltitude());
            jsonObject.put("accuracy", location.getAccuracy());
            jsonObject.put("type", location.getLocationType());
            jsonObject.put("time", location.getTime());
            jsonObject.put("bear", location.getBearing());
            jsonObject.put("speed",location.getSpeed());
            CommUtil.upLoadTrackFail(mContext,TAG,"upload fail locationMessage:" + jsonObject);
            if (mTimer == null) {
                CommUtil.d(mContext, TAG, "轨迹-失败-定时任务开启");
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        File file = CommUtil.getFailLogFile(mContext);
                        CommUtil.d(mContext,TAG,"轨迹-失败-定时任务执行，文件是否存在：" + file.exists());
                        // Once the failure log file is gone the timer stops itself; the next
                        // failed write starts a new one.
                        if(!file.exists()){
                            cancelUploadFailLocFileTask();
                        }else {
                            LogTrackUploadManager.getInstance(mContext).uploadFailLogTrackOfDay();
                        }
                    }
                }, TWO_HOUR, TWO_HOUR);
            }
        } catch (Exception e) {
            CommUtil.d(mContext,TAG,"异常-writeFailLocLog：" + CommUtil.getStackTrace(e));
        }
    }
    private Timer mTimer;
    /**
     * Stops the two-hour failure-log task and clears the field, so the next failed write schedules
     * a new timer; it does nothing when no timer is running.
     */
    public void cancelUploadFailLocFileTask() {
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        mTimer = null;
    }
    /**
     * Pattern with millisecond precision and a numeric time-zone offset, with the locale fixed so
     * the output doesn't change with the device language.
     */
    private final SimpleDateFormat simpleDateFormat
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.CHINA);
}
