/*
 * Stand-in for the AMap search SDK's geocoder (com.amap.api.services.geocoder.GeocodeSearch): a server-backed
 * service, so the stand-in asks the backend replacement (system property "next.backend.url", default
 * http://127.0.0.1:18080, path /address/regeo) on a worker thread and hands its answer to the listener on the
 * main thread: code 1000 with the address found, or ERROR_NETWORK when the server can't be reached or fails.
 * The server's places are in the map's coordinate system; a point of another type is looked up as it is.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class GeocodeSearch {
    /** The coordinate type of points already in the map's (offset) system. */
    public static final String AMAP = "autonavi";
    /** This stand-in's own result code when the server can't answer. */
    public static final int ERROR_NETWORK = 1900;
    private static final int SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(() -> {
            RegeocodeResult result = null;
            int code;
            try {
                JSONObject answer = request(query);
                code = answer.optInt("code", ERROR_NETWORK);
                if (code == SUCCESS) {
                    result = new RegeocodeResult(query, new RegeocodeAddress(answer.optJSONObject("address")));
                }
            } catch (Exception e) {
                code = ERROR_NETWORK;
            }
            final RegeocodeResult delivered = result;
            final int resultCode = code;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(delivered, resultCode);
                }
            });
        }, "GeocodeSearch").start();
    }

    private static JSONObject request(RegeocodeQuery query) throws Exception {
        String base = System.getProperty("next.backend.url", "http://127.0.0.1:18080");
        LatLonPoint point = query.getPoint();
        String url = base + "/address/regeo?lat=" + point.getLatitude() + "&lng=" + point.getLongitude()
                + "&radius=" + query.getRadius();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
}
