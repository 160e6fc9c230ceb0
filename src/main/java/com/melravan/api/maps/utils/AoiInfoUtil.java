package com.melravan.api.maps.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up the AOI (area of interest) at a point: posts the point, city and token to the AOI point
 * service and hands the AOIs found (a JSON array) to the callback.
 */
public final class AoiInfoUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final double INITIAL_RESOLUTION = 156543.03392804062;
    private static final double ORIGIN_SHIFT = Math.PI * 6378137;

    private AoiInfoUtil() {
    }

    public static class AOIParams {
        public String pointUrl;
        public String token;
        public String partnerId;
        public String serviceCode;
        public String cityCode;
    }

    public interface RequestCallBack {
        /**
         * @param isSuccess whether the service answered with AOI data
         * @param result    the AOIs as a JSON array, or the reason of the failure
         */
        void onCallBack(boolean isSuccess, String result);
    }

    public static void getAoiInfo(double longitude, double latitude, AOIParams params, final RequestCallBack callBack) {
        JSONObject body = new JSONObject();
        try {
            body.put("x", longitude);
            body.put("y", latitude);
            body.put("cityCode", params.cityCode);
            body.put("token", params.token);
        } catch (JSONException e) {
            callBack.onCallBack(false, e.getMessage());
            return;
        }
        Request request = new Request.Builder()
                .url(params.pointUrl + "?partnerID=" + params.partnerId + "&serviceCode=" + params.serviceCode)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onCallBack(false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("status") == 0) {
                        callBack.onCallBack(true, json.getJSONObject("result").getJSONArray("data").toString());
                    } else {
                        callBack.onCallBack(false, json.getJSONObject("result").optString("msg"));
                    }
                } catch (IOException | JSONException e) {
                    callBack.onCallBack(false, e.getMessage());
                }
            }
        });
    }

    /**
     * The WMS bounding box of tile (x, y) at zoom z for tiles of tileSize pixels:
     * "minLng,minLat,maxLng,maxLat&WIDTH=size&HEIGHT=size".
     */
    public static String titleBounds(int tileSize, int x, int y, int z) {
        double resolution = INITIAL_RESOLUTION / Math.pow(2, z);
        double minX = x * tileSize * resolution - ORIGIN_SHIFT;
        double maxX = (x + 1) * tileSize * resolution - ORIGIN_SHIFT;
        double maxY = -(y * tileSize * resolution - ORIGIN_SHIFT);
        double minY = -((y + 1) * tileSize * resolution - ORIGIN_SHIFT);
        return longitude(minX) + "," + latitude(minY) + "," + longitude(maxX) + "," + latitude(maxY)
                + "&WIDTH=" + tileSize + "&HEIGHT=" + tileSize;
    }

    private static double longitude(double meters) {
        return meters / ORIGIN_SHIFT * 180.0;
    }

    private static double latitude(double meters) {
        double lat = meters / ORIGIN_SHIFT * 180.0;
        return 180 / Math.PI * (2 * Math.atan(Math.exp(lat * Math.PI / 180.0)) - Math.PI / 2.0);
    }
}
