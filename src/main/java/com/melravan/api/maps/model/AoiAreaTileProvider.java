/*
 * Produces WMS GetMap tile URLs for zoom 13 and above, optionally filtered to a list of AOI codes,
 * and on construction asks a scope service where those AOIs lie. Builder collects credentials,
 * endpoints and filters, and it returns null when a required one is missing. The private
 * constructor copies the builder's values and then calls requestScope. requestScope posts city,
 * codes, token and dept asynchronously. On a success status it moves the MapController camera to
 * the returned point, and it reports through RequestCallBack. getTileUrl runs once per tile: it
 * joins the fixed query built from the same fields with a bounding box computed from tile x, y and
 * zoom using Web Mercator maths.
 */
package com.melravan.api.maps.model;

import android.text.TextUtils;
import android.util.Log;

import com.melravan.api.maps.CameraUpdateFactory;
import com.melravan.api.maps.MapController;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AoiAreaTileProvider extends UrlTileProvider {
    //瓦片宽高
    private int tileSize = 512;

    /**
     * Metres per pixel at zoom 0. getResolution halves it for each zoom level, so zoom 13 gives
     * about 19.109 m per pixel.
     */
    private final double initialResolution = 156543.03392804062;
    /**
     * π·6378137, about 20037508.34 m. It shifts pixel-derived metres so the map centre is 0, and
     * it scales metres to degrees so that ±originShift means ±180.
     */
    private final double originShift = 2 * Math.PI * 6378137 / 2.0;

    //瓦片url
    private String aoiUrl ;

    //瓦片后面的参数
    private String wmsParams="&SERVICE=WMS&VERSION=1.1.0&REQUEST=GetMap&FORMAT=image/png&TRANSPARENT=true&SRS=EPSG:4326&STYLES=&BBOX=";


    //AOI请求地址
    private String scopeUrl;
    //token（放到建造者）
    private String token;
    //AOI编码
    private String[] aoiCodes;
    //城市编码
    private String cityCode;
    //图层名称
    private String layerName;

    /**
     * Sent only as the partnerID query parameter of the scope request, next to serviceCode.
     */
    private String partnerId;

    private String serviceCode;

    /**
     * 系统标识
     */
    private String sys;

    /**
     * Sent only in the scope request body, never in tile URLs.
     */
    private String dept;

    /**
     * Optional; when null, scope results are dropped. It is invoked from the OkHttp enqueue
     * callback on a worker thread, not on the thread that built the provider.
     */
    private RequestCallBack callBack;

    /**
     * Optional; when set, a successful scope reply recentres its camera.
     */
    private  MapController mapController;


    /**
     * Only Builder.build reaches this, after checking the required strings. requestScope is called
     * last so every field it reads has already been assigned.
     */
    private AoiAreaTileProvider(Builder builder) {
        super(builder.tileSize, builder.tileSize);
        this.token = builder.token;
        this.cityCode = builder.cityCode;
        this.aoiCodes = builder.aoiCodes;
        this.layerName = builder.layer;
        this.partnerId = builder.partnerId;

        this.serviceCode = builder.serviceCode;
        this.aoiUrl = builder.aoiUrl;
        this.scopeUrl = builder.scopeUrl;

        this.sys = builder.sys;

        this.dept = builder.dept;
        this.callBack = builder.callBack;
        this.mapController = builder.mapController;
        this.tileSize = builder.tileSize;

        requestScope();
    }

    /**
     * Defaults cover the layer, both endpoints, sys and a 512-pixel tile. token, cityCode,
     * partnerId and serviceCode default to empty, so build returns null unless all four are set.
     * Set callBack and mapController before build, because the scope request starts inside the
     * constructor.
     */
    public static class Builder {

        private String layer = "melravan:view_aoi_area_geo_server";
        private String aoiUrl = "https://api.maps.example/non-std/gis/layer/map/wms";
        private String scopeUrl = "http://gis-inner.maps.example/api/xy/aoi/scope";

        private String sys ="GIS-ASS-CMS";
        private String token ="";
        private String cityCode="";
        /**
         * Null means no CQL filter on tiles and no aoiCodes key in the scope body.
         */
        private String[] aoiCodes =null;

        private String partnerId="";
        private String serviceCode="";
        private String dept="";
        private int tileSize = 512;

        private RequestCallBack callBack;

        private MapController mapController;



        public Builder setToken(String token) {
            this.token = token;
            return this;
        }
        public Builder setTileSize(int tileSize) {
            this.tileSize = tileSize;
            return this;
        }

        /**
         * The array reference is stored as is, and the provider keeps the same reference, so later
         * changes to its elements show up in tile URLs.
         */
        public Builder setAoiCode(String[] aoiCode) {
            this.aoiCodes = aoiCode;
            return this;
        }
        public Builder setCityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public Builder setPartnerID(String partnerID) {
            this.partnerId = partnerID;
            return this;
        }

        public Builder setDept(String dept) {
            this.dept = dept;
            return this;
        }
        public Builder setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
            return this;
        }
        public Builder setSys(String sys) {
            this.sys = sys;
            return this;
        }
        public Builder setAOIUrl(String url) {
            this.aoiUrl = url;
            return this;
        }
        public Builder setAOIScopeUrl(String url) {
            this.scopeUrl = url;
            return this;
        }
        public Builder setRequestCallBack(RequestCallBack requestCallBack) {
            this.callBack = requestCallBack;
            return this;
        }
        public Builder setLayer(String layer) {
            this.layer = layer;
            return this;
        }

        public Builder setMapController(MapController mapController) {
            this.mapController = mapController;
            return this;
        }

        /**
         * Returns null instead of throwing when any of these four strings is null or empty, so
         * callers must null-check the result. aoiCodes, dept, callBack and mapController are
         * optional.
         */
        public AoiAreaTileProvider build() {
            if (this.token == null || TextUtils.isEmpty(this.token)) {
                return null;
            }
            if (this.cityCode == null || TextUtils.isEmpty(this.cityCode)) {
                return null;
            }
            if (this.partnerId == null || TextUtils.isEmpty(this.partnerId)) {
                return null;
            }
            if (this.serviceCode == null || TextUtils.isEmpty(this.serviceCode)) {
                return null;
            }

            return new AoiAreaTileProvider(this);
        }
    }

    /**
     * 合成请求瓦片的的URL
     *
     * @return
     */
    private String buildRequestUrl() {
        // Order matters: wmsParams ends with an empty BBOX= so that getTileUrl can append the box
        // coordinates directly. Example with layer L, token T, sys S and codes {A}:
        // aoiUrl?LAYERS=L&access_token=T&CQL_FILTER=aoi_code IN ('A')&sys=S&SERVICE=WMS…&BBOX=
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getAoiUrl())
                .append("?")
                .append(buildLayersParam())
                .append(buildTokenParam())
                .append(buildCqlFilter())
                .append(buildSysParam())
                .append(wmsParams);

        return stringBuilder.toString();
    }

    /**
     * 必须
     * 系统标识
     *
     * @return
     */
    private String buildSysParam() {
        return "&sys=" + sys;
    }


    /**
     * 获取aoi瓦片请求url
     *
     * @return
     */
    private String getAoiUrl() {
        return aoiUrl;
    }

    /**
     * 必须
     * layers类型，瓦片参数
     *
     * @return
     */
    private String buildLayersParam() {
        // This parameter has no leading & because it follows the ? directly.
        return "LAYERS=" + layerName;
    }

    /**
     * 必须
     *
     * @return
     */
    private String buildTokenParam() {
        return "&access_token=" + token;
    }

    /**
     * 按AOI编码过滤（逗号分隔）
     *
     * @return
     */
    private String buildCqlFilter() {
        // Null or empty codes give an empty string, which leaves tiles unfiltered. Otherwise each
        // code is quoted and every code but the last gets a trailing comma, so {A1, B2} becomes
        // &CQL_FILTER=aoi_code IN ('A1','B2').
        if (aoiCodes == null || aoiCodes.length < 1) {
            return "";
        } else {
            StringBuilder strb = new StringBuilder();

            for (int i = 0; i < aoiCodes.length; i++) {
                strb.append("'" + aoiCodes[i]);
                strb.append(i == (aoiCodes.length - 1) ? "'" : "',");
            }
            return "&CQL_FILTER=" + "aoi_code IN (" + strb.toString() + ")";
        }
    }

    /**
     * 请求AOI
     */
    private void requestScope() {

        RequestBody requestBody2;

        MediaType mediaType2 = MediaType.parse("application/json");
        // Body keys are cityCode, aoiCodes, token and dept.
        JSONObject object = new JSONObject();
        try {
            object.put("cityCode", cityCode);
            // aoiCodes is put as the string form of a JSON array, such as the text ["A1","B2"],
            // rather than as a nested array. An empty array still sends [] and only null omits the
            // key.
            if(aoiCodes!=null){
                JSONArray jsonArray = new JSONArray();
                for (String s:aoiCodes) {
                    jsonArray.put(s);
                }
                object.put("aoiCodes",jsonArray.toString());
            }
            object.put("token", token);
            object.put("dept", dept);
            requestBody2 = RequestBody.create(mediaType2, object.toString());

            // A new client is made for each provider. enqueue returns at once, so the constructor
            // never waits for the reply.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(scopeUrl + "?partnerID=" + partnerId + "&serviceCode=" + serviceCode)
                    .post(requestBody2)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Reached only when no response arrives at all; this is the only path that
                    // reports false.
                    if(callBack!=null){
                        callBack.onCallBack(false, e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String resultMsg = "请求成功";
                    try {
                        // Every failure below only changes resultMsg, and the finally block still
                        // reports true, so true marks that a reply arrived, not that the scope was
                        // found.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // Status 0 is success: data.x is used as longitude and data.y as latitude.
                        // A missing x or y gives an empty string, so Double.valueOf throws
                        // NumberFormatException, which the generic branch catches.
                        if (jsonObject.getInt("status") == 0) {
                            //成功
                            JSONObject result = jsonObject.getJSONObject("result");
                            JSONObject data = result.getJSONObject("data");
                            String x = data.optString("x");
                            String y = data.optString("y");
                            if(mapController!=null){
                                mapController.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.valueOf(y), Double.valueOf(x))));
                            }
                        } else {
                            // A non-zero status passes the server's result.msg to the callback. A
                            // missing msg throws JSONException, and the JSON-parse message is sent
                            // instead.
                            resultMsg = jsonObject.getJSONObject("result").getString("msg");
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                        resultMsg = "json解析异常";
                    }catch (IOException e) {
                        e.printStackTrace();
                        resultMsg = "网络请求异常";
                    }catch (Exception e){
                        e.printStackTrace();
                        resultMsg = "未知错误";
                    }finally {
                        if(callBack!=null){
                            callBack.onCallBack(true, resultMsg);
                        }
                    }
                }
            });

        } catch (JSONException e) {
            // Only the put calls above can throw here; if one does, no request is sent and the
            // callback never runs.
            e.printStackTrace();
        }

    }

    /**
     * A MalformedURLException, for example from a bad aoiUrl, also yields null.
     */
    @Override
    public URL getTileUrl(int x, int y, int z) {

        // Below zoom 13 no URL is produced, so this layer is requested only at close zoom.
        if(z < 13){
            return null;
        }

        URL url = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(buildRequestUrl());
            stringBuilder.append(buildBbox( x, y, z));

            Log.e("AoiAreaTileProvider", "addRoadScope," + x + "/" + y + "/" + z);

            url = new URL(stringBuilder.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Converts a position on one axis of the whole-world pixel grid at this zoom to Mercator
     * metres, with 0 at the map centre; pixel 0 gives -originShift.
     */
    private double tileLatLonToMeters(int pixel, int zoom){

        double res= getResolution(zoom);

        return pixel * res - originShift;
    }

    /**
     * Tile rows count downward, so the y metres are negated: mpy0 is the tile's top edge and mpy1
     * its bottom edge. BBOX is written min lon, min lat, max lon, max lat, hence mpy1 before mpy0.
     * Example for x=0, y=0, z=13 with 512-pixel tiles: 512 × 19.109 ≈ 9783.94 m per tile, giving
     * about -180,85.0435,-179.9121,85.0511.
     */
    private String buildBbox(int x, int y, int zoom) {

        double mpx0 = tileLatLonToMeters( x * tileSize, zoom);
        double mpy0 = -tileLatLonToMeters(y * tileSize, zoom);
        double mpx1 = tileLatLonToMeters((x+1) * tileSize, zoom);
        double mpy1 = -tileLatLonToMeters((y+1) * tileSize, zoom);



        String box0 = metersToLongitude(mpx0) + "," + metersToLatitude(mpy1)+ "," + metersToLongitude(mpx1) + "," + metersToLatitude(mpy0);
        String box1 = "&WIDTH=" + tileSize + "&HEIGHT=" + tileSize;

        return  box0+box1;
    }


    /**
     * Each zoom step halves the value: z=13 divides by 2^13 = 8192.
     */
    private double getResolution(int z){
        return initialResolution / Math.pow(2, z);
    }


    /**
     * Linear, so -originShift, 0 and +originShift map to -180, 0 and 180.
     */
    private double metersToLongitude(double meters){
        return (meters / originShift) * 180.0;
    }

    /**
     * Inverse Mercator: metres are first scaled like longitude, then lat = 2·atan(e^y) − π/2 in
     * radians. ±originShift gives about ±85.0511° and 0 gives 0.
     */
    private double metersToLatitude(double meters){
        double lat = (meters / originShift) * 180.0;
        lat = 180 / Math.PI * (2 * Math.atan(Math.exp(lat * Math.PI / 180.0)) - Math.PI / 2.0);
        return lat;

    }
    /**
     * A nested callback distinct from the top-level AoiRequestCallBack, which AoiStatsTileProvider
     * takes instead, even though both have the same method.
     */
    public interface RequestCallBack{
        /**
         *
         * @param isSuccess 是否收到服务端响应
         * @param msg  结果信息
         */
        public void onCallBack(boolean isSuccess,String msg);
    }
}
