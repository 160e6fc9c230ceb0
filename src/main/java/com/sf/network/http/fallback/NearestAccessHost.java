/*
 * Asks a server for the access host nearest a given longitude and latitude and reports it to a
 * NearestAccessListener. getNearAccessHost sends the coordinates through saveInetSocketAddress, a
 * POST to the shared FallbackManager's current base URI plus the configured path. A reply with
 * success true and obj.http_host calls onSuccess, a reply with success false or one that fails to
 * parse calls onFail, and a transport failure passes its message and code to onFail.
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.util.Log;

import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.HttpNet;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取最接近用户接入点
 */

public class NearestAccessHost {
    private static final String TAG = "NearestAccessHost";
    private static final boolean IS_DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
    private Context context;
    /**
     * Path appended to the base URI for the lookup request.
     */
    private String url;

    public NearestAccessHost(Context context,String url){
        this.context = context;
        this.url = url;
    }

    public void getNearAccessHost(double lng, double lat, final NearestAccessListener listener){

        saveInetSocketAddress(context, lng, lat, new HttpRequestListener() {
            @Override
            public boolean onSuccess(int taskId, String result) {
                if (IS_DEBUG) {
                    Log.e(TAG, "getNearAccessHost success, taskId:" + taskId + " , result:" + result);
                }

                boolean res = false;
                // A blank response calls neither listener method.
                if(!isEmpty(result)){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess =  jsonObject.getBoolean("success");
                        if(isSuccess){
                            JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                            String address = jsonObject1.getString("http_host");
                            // An empty http_host also calls neither listener method.
                            if(!isEmpty(address) && listener != null) listener.onSuccess(address);
                        } else {
                            String errorMsg = jsonObject.getString("errorMsg");
                            // The code is read as a string and parsed, so a non-numeric value
                            // throws and is reported below with code 0.
                            String errorCode = jsonObject.getString("errorCode");
                            if(listener != null) {
                                listener.onFail(errorMsg,Integer.parseInt(errorCode));
                            }
                        }
                    } catch (Exception e) {
                        // This is logged whether or not debug logging is on.
                        Log.e(TAG, "turn jsonObject failed: "+e.getMessage());
                        if(listener != null){
                            listener.onFail(e.getMessage(), 0);
                        }
                    }
                }
                return res;
            }

            @Override
            public void onFailed(int taskId, int errorCode, String msg) {
                if (IS_DEBUG) {
                    Log.e(TAG, "getNearAccessHost failed, errorMsg:" + msg + " , errorCode:" + errorCode);
                }
                if(listener != null){
                    listener.onFail(msg, errorCode);
                }
            }
        });
    }

    private static boolean isEmpty(String result) {
        if (result == null) {
            return true;
        } else if (result.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 按经纬度请求最近接入点
     */
    private void saveInetSocketAddress(final Context context, double lng,double lat, HttpRequestListener listener) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("Accept","application/json");
        map.put("content-type","application/json");
        // Coordinates are sent as quoted strings, for example lng 0 and lat 0 give
        // {"lng":"0.0","lat":"0.0","apn":"tcp","tcp":"y"}.
        String content = "{\"lng\":\""+lng+"\",\"lat\":\""+lat+"\",\"apn\":\"tcp\",\"tcp\":\"y\"}";
        byte[] array = content.getBytes();

        HttpRequestTask task = new HttpRequestTask.Builder()
                .builderContext(context)
                .builderListener(listener)
                .builderHeaders(map)
                .builderMethod(HttpNet.HttpMethod.METHOD_POST)
                .builderUrl(FallbackManager.getInstance().getBaseUri()+url)
                .buildIgnoreFallback(true)
                .builderContent(array)
                .build();
        HttpTaskManager.getInstance().startHttpTask(task);
        if (IS_DEBUG) {
            Log.e(TAG, "saveInetSocketAddress , url:" + url + " , content:"+content);
        }
    }

}
