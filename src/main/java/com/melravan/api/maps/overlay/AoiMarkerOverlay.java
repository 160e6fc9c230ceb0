/*
 * Fetches encrypted positions for a list of area codes from a web service and shows one marker per
 * code on the map. update validates an Options object, stores it, and posts a JSON body with the
 * token and comma-joined codes through OkHttp. The reply arrives on a background thread and is
 * handed to the main-looper handler, where each value is Base64-decoded, AES-decrypted and parsed
 * into a LatLng. The old markers are then replaced, the camera is optionally fitted to the new
 * ones, and the listener hears of success or failure on the main thread. The volatile destroyed
 * flag is checked at each hop so late replies never touch the map after destroy.
 */
package com.melravan.api.maps.overlay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import com.melravan.api.maps.CameraUpdateFactory;
import com.melravan.api.maps.MapController;
import com.melravan.api.maps.model.BitmapDescriptorFactory;
import com.melravan.api.maps.model.LatLng;
import com.melravan.api.maps.model.LatLngBounds;
import com.melravan.api.maps.model.Marker;
import com.melravan.api.maps.model.MarkerOptions;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AoiMarkerOverlay {
    /**
     * Markers from the latest successful load; each new load destroys these before adding its own.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final MapController mapController;
    /**
     * Set by update and read later from the network callback and main-thread tasks; destroy nulls
     * it, which is why later readers check for null.
     */
    private Options options;
    /**
     * Written by destroy and read on OkHttp's callback thread and on the main thread, so volatile
     * makes the write visible across threads.
     */
    private volatile boolean destroyed;
    /**
     * Bound to the main looper so marker changes and listener calls run on the main thread
     * whatever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AoiMarkerOverlay(MapController controller) {
        this.mapController = controller;
    }

    /**
     * Checks run in order and the first failing one decides the exception; options are stored only
     * after all checks pass, and each valid call sends a fresh request.
     */
    public void update(Options o) {
        if (destroyed) {
            throw new IllegalStateException("Can not update destroyed aoi marker layer");
        }
        if (o == null) {
            throw new NullPointerException("Options is null");
        }
        if (!Patterns.WEB_URL.matcher(o.url).matches()) {
            throw new IllegalArgumentException("Aoi data url is invalid");
        }
        // Zero counts as unset because the int field stays 0 when markerIconResId was never
        // called.
        if (o.markerIconResId == 0) {
            throw new IllegalArgumentException("Maker icon res id not set");
        }
        if (TextUtils.isEmpty(o.accessToken)) {
            throw new IllegalArgumentException("Api access token is empty");
        }
        if (o.aoiCodes == null || o.aoiCodes.isEmpty()) {
            throw new IllegalArgumentException("Aoi codes  is empty");
        }
        this.options = o;

        requestAoiData();
    }

    private void requestAoiData() {
        MediaType mediaType = MediaType.parse("application/json");
        JSONObject params = new JSONObject();

        try {
            //添加请求体
            params.put("token", options.accessToken);
            // The body looks like {"token":"t","codes":"a1,b2"}: codes is one comma-joined string,
            // not a JSON array.
            params.put("codes",joinAoiCodes());

            RequestBody body = RequestBody.create(mediaType, params.toString());

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(options.url).post(body).build();

            //创建请求
            Call call = client.newCall(request);

            //请求服务地址
            call.enqueue(new Callback() {
                // notifyFailure posts to the handler itself, so the listener still runs on the
                // main thread although this runs on OkHttp's thread.
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    notifyFailure();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Returns without notifying: destroy has nulled options, so there is no
                    // listener left to tell.
                    if (destroyed) {
                        return;
                    }
                    if (!response.isSuccessful() || response.body() == null) {
                        notifyFailure();
                        return;
                    }
                    // Read here on the background thread because string() blocks on I/O; an OkHttp
                    // body can be consumed only once.
                    final String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because destroy may run between posting this task
                                // and running it.
                                if (!destroyed) {
                                    handleResponse(result);
                                }
                            }
                        });
                    } else {
                        notifyFailure();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleResponse(String result) {
        try {
            // Expects {"status":0,"result":{"data":{code: encrypted,...}}}. Any missing key or
            // wrong type throws JSONException, which the catch below reports as failure.
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");
            // data is read before status is checked, so a non-zero status reply without
            // result.data fails through the catch rather than the else branch; both report false.
            JSONObject positions = jsonObject.getJSONObject("result").getJSONObject("data");
            if (status == 0) {
                HashMap<String, LatLng> aoiPositions = new HashMap<>();
                Iterator<String> keys = positions.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = positions.getString(key);
                    LatLng decode = decodePosition(value);
                    // Codes whose value fails to decode are logged and skipped, so there can be
                    // fewer markers than codes returned.
                    if (decode != null) {
                        aoiPositions.put(key, decode);
                    } else {
                        Log.v("AoiMarkerOverlay", String.format("Position of aoiCode:%s is invalid", key));
                    }
                }
                updateMarkers(aoiPositions);
                // Posted after the markers are placed, so the listener runs once this task has
                // finished.
                dispatchDataLoad(true);
            } else {
                notifyFailure();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            notifyFailure();
        }
    }

    private void updateMarkers(HashMap<String, LatLng> aoiPositions) {
        // Old markers go first so a reload replaces the set instead of adding to it.
        clearMarkers();
        Set<String> aoiCodes = aoiPositions.keySet();
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
        for (String aoiCode : aoiCodes) {
            addMarker(aoiCode, aoiPositions.get(aoiCode));
            LatLng latLng = aoiPositions.get(aoiCode);
            if (latLng != null) {
                boundBuilder.include(latLng);
            }
        }
        // options may have been cleared by destroy; without options there is no padding or
        // constraint flag to apply.
        if (options == null) {
            return;
        }
        if (options.constraintMap) {
            // Runs only when constraintMap is set, moving the camera to the collected bounds with
            // boundsPadding.
            mapController.moveCamera(CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), options.boundsPadding));
        }
    }

    private void addMarker(String aoiCode, LatLng latLng) {
        if (options == null) {
            return;
        }
        // Every marker shares the overlay's zIndex and icon; only the position and the attached
        // code differ.
        MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                .zIndex(options.zIndex)
                .icon(BitmapDescriptorFactory.fromResource(options.markerIconResId));
        Marker marker = mapController.addMarker(markerOptions);
        // Lets code holding a Marker recover which area code it belongs to.
        marker.setObject(new AoiMarker(aoiCode));
        markers.add(marker);
    }

    /**
     * Returns null on empty input or on any failure. Pipeline: Base64 text, then AES/CBC bytes,
     * then text holding "(lon lat)"; for example "x(116.4 39.9)y" gives LatLng(39.9, 116.4).
     */
    private LatLng decodePosition(String encoded) {
        if (TextUtils.isEmpty(encoded)){
            return null;
        }
        byte[] decode = Base64.decode(encoded, Base64.DEFAULT);
        try {
            byte[] keyBytes = "AES_KEY_BASE64_PLACEHOLDER".getBytes();
            // With NoPadding the ciphertext length must be a multiple of 16 bytes or doFinal
            // throws; filler bytes in the plaintext do no harm, since only the text between the
            // parentheses is used.
            Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
            // The key text is itself Base64 and is decoded before use.
            byte[] decode1 = Base64.decode(new String(keyBytes), Base64.DEFAULT);
            String key = new String(decode1);
            // The same bytes serve as both key and IV, so they must be exactly 16 bytes, the CBC
            // IV size, which also makes this AES-128.
            instance.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(key.getBytes()));
            byte[] fianlData = instance.doFinal(decode);
            String value = new String(fianlData);
            // Finds the first "(" and first ")"; if ")" comes first, substring throws and the
            // catch returns null.
            int start = value.indexOf("(");
            int end = value.indexOf(")");
            if (start == -1 || end == -1) {
                return null;
            }
            // Text between the parentheses is "longitude latitude"
            String coordinates = value.substring(start+1, end);
            String[] split = coordinates.split(" ");
            // Index 1 is latitude and index 0 longitude, so "116.4 39.9" becomes LatLng(39.9,
            // 116.4); a single token makes split[1] throw, which is caught as null.
            return new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void notifyFailure() {
        dispatchDataLoad(false);
    }

    /**
     * Always posts, even from the main thread, so the listener runs later and is skipped if
     * destroy happened in the meantime.
     */
    private void dispatchDataLoad(final boolean result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (options != null && options.listener != null) {
                    options.listener.onDataLoad(result);
                }
            }
        });
    }

    private String joinAoiCodes() {
        // For example, codes [a1, b2] become "a1,b2".
        return TextUtils.join(",", options.aoiCodes);
    }

    private void clearMarkers() {
        for (Marker marker : markers) {
            marker.destroy();
        }
        markers.clear();
    }

    /**
     * Sets the flag before anything else so in-flight callbacks and posted tasks stop; the request
     * still finishes but its result is ignored, and update throws from now on.
     */
    public void destroy() {
        destroyed = true;
        clearMarkers();
        options = null;
    }

    /**
     * Called on the main thread at most once per request, with true only after markers were
     * placed.
     */
    public interface OnAoiDataLoadListener{
        void onDataLoad(boolean success);
    }
    /**
     * Fluent builder whose setters only store values; update does all checking. Fields are
     * package-private and read directly by the overlay.
     */
    public static class Options {
        int zIndex;
        int markerIconResId;
        List<String> aoiCodes;
        String accessToken;
        String url;
        OnAoiDataLoadListener listener;
        /**
         * When true, each successful load moves the camera to fit the new markers.
         */
        boolean constraintMap;
        int boundsPadding;

        public Options url(String url) {
            this.url = url;
            return this;
        }

        public Options accessToken(String token) {
            this.accessToken = token;
            return this;
        }

        public Options aoiCodes(List<String> aoiCodes) {
            this.aoiCodes = aoiCodes;
            return this;
        }

        public Options zIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Options markerIconResId(int resId) {
            this.markerIconResId = resId;
            return this;
        }

        public Options onAoiDataLoadListener(OnAoiDataLoadListener listener){
            this.listener = listener;
            return this;
        }

        public Options constraintMap(boolean constraint){
            this.constraintMap = constraint;
            return this;
        }

        public Options boundsPadding(int boundsPadding){
            this.boundsPadding = boundsPadding;
            return this;
        }
    }
    /**
     * Attached to each Marker through setObject so the area code can be read back from a marker.
     */
    public static class AoiMarker{
        private final String aoiCode;

        public AoiMarker(String aoiCode) {
            this.aoiCode = aoiCode;
        }

        public String getAoiCode() {
            return aoiCode;
        }
    }
}
