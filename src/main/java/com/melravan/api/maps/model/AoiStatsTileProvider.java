/*
 * Produces WMS GetMap tile URLs for zoom 13 and above, with every WMS parameter configurable and
 * the per-tile bounds supplied by AoiInfoUtil.titleBounds. Builder holds defaults for all fields,
 * and build creates the provider without any validation. The constructor copies everything into
 * final fields and then starts an asynchronous scope request. That request posts city, AOI codes,
 * token and dept, recentres the MapController on the returned point when the status is 0, and
 * reports through AoiRequestCallBack with a flag that turns false on any exception while reading
 * the reply. getTileUrl rebuilds the query from the fields on every call and appends that tile's
 * bounds.
 */
package com.melravan.api.maps.model;

import android.util.Log;

import com.melravan.api.maps.CameraUpdateFactory;
import com.melravan.api.maps.MapController;
import com.melravan.api.maps.utils.AoiInfoUtil;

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

public class AoiStatsTileProvider extends UrlTileProvider {
    /**
     * The full class name, used as the log tag for each tile request.
     */
    private static final String TAG = AoiStatsTileProvider.class.getName();

    //AOI请求地址
    private final String scopeUrl;
    //token（放到建造者）
    private final String token;
    //AOI编码
    private final String[] aoiCodes;
    //城市编码
    private final String cityCode;
    //图层名称
    private final String layerName;

    private final String aoiUrl;

    /**
     * Used only in the scope request's query string, together with serviceCode.
     */
    private final String partnerId;

    private final String serviceCode;

    /**
     * 系统标识
     */
    private final String sys;

    /**
     * Sent only in the scope request body, never in tile URLs.
     */
    private final String dept;

    /**
     * Optional. It is invoked on an OkHttp worker thread once per response or failure, and never
     * if the request body cannot be built.
     */
    private  final AoiRequestCallBack callBack;

    /**
     * Optional; when set, a successful scope reply moves its camera.
     */
    private  final  MapController mapController;

    /**
     * wms service
     */
    private final  String service ;
    /**
     * wms version
     */
    private final  String version ;
    /**
     * wms bbox
     */
    private final  String bbox ;
    /**
     * wms getmap
     */
    private final  String request ;
    /**
     * wms request format
     */
    private final  String format ;
    /**
     * Sent verbatim as SRS; nothing in this class converts the tile bounds to match it.
     */
    private final  String srs ;

    /**
     * Passed both to the superclass as width and height and to AoiInfoUtil.titleBounds for each
     * tile's bounds.
     */
    private final  int tileSize;

    private final  String styles;
    /**
     * Appended through string concatenation, so the query carries the text true or false.
     */
    private final  boolean transparent;

    /**
     * The content type given to the scope request body.
     */
    private final MediaType JSON = MediaType.parse("application/json");



    /**
     * Every final field is assigned before requestScope runs, because the request body and its
     * callbacks read them.
     */
    private AoiStatsTileProvider(Builder builder) {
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

        this.service = builder.service;
        this.version = builder.version;
        this.bbox = builder.bbox;
        this.request = builder.request;
        this.format = builder.format;
        this.srs = builder.srs;
        this.styles = builder.styles;
        this.transparent = builder.transparent;

        this.tileSize = builder.tileSize;

        requestScope();
    }

    /**
     * Unlike the area provider's builder, build checks nothing, so an empty token, cityCode or
     * serviceCode is sent as an empty string. The callback and MapController must be set before
     * build, because the request starts in the constructor.
     */
    public static class Builder {

        private String layer = "melravan:view_aoi_stats_07";
        private String aoiUrl = "https://api.maps.example/geoserver/map/wms";
        private String scopeUrl = "http://gis-inner.maps.example/api/xy/aoi/scope";

        private String sys ="GIS-ASS-CMS";
        private String token ="";
        private String cityCode="";
        private String[] aoiCodes =null;

        private String partnerId="YOUR_PARTNER_ID";
        private String serviceCode="";
        private String dept="";
        private String service = "WMS";
        private String version = "1.1.1";
        /**
         * Empty by default. getTileUrl appends the tile bounds right after this value, so any
         * non-empty text set here comes directly before them in the BBOX parameter.
         */
        private String bbox = "";
        private String request ="GetMap";
        private String format = "image/png";
        private String srs ="EPSG:4326";
        private String styles="";
        private boolean transparent=true;

        private  int tileSize = 512;

        private AoiRequestCallBack callBack;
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
         * The array reference is shared with the provider, not copied, so later edits to its
         * elements change the filter.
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
        public Builder setRequestCallBack(AoiRequestCallBack requestCallBack) {
            this.callBack = requestCallBack;
            return this;
        }
        public Builder setLayer(String layer) {
            this.layer = layer;
            return this;
        }

        public Builder setService(String service) {
            this.service = service;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setBBox(String bbox) {
            this.bbox = bbox;
            return this;
        }

        public Builder setRequest(String request) {
            this.request = request;
            return this;
        }
        public Builder setFormat(String format) {
            this.format = format;
            return this;
        }

        public Builder setSrs(String srs) {
            this.srs = srs;
            return this;
        }
        public Builder setStyles(String styles) {
            this.styles = styles;
            return this;
        }
        public Builder setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public Builder setMapController(MapController mapController) {
            this.mapController = mapController;
            return this;
        }

        /**
         * Returns a provider for any settings and, through the constructor, starts its scope
         * request.
         */
        public AoiStatsTileProvider build() {
            return new AoiStatsTileProvider(this);
        }
    }







    /**
     * 合成请求瓦片的的URL
     *
     * @return
     */
    private String buildRequestUrl() {
        // Parameter order: LAYERS follows ? directly, CQL_FILTER (possibly empty) sits between sys
        // and SERVICE, and BBOX stays last because getTileUrl appends the bounds straight after
        // it. With defaults, sys S and no codes:
        // aoiUrl?LAYERS=layer&access_token=&sys=S&SERVICE=WMS&VERSION=1.1.1&REQUEST=GetMap&FORMAT=image/png&SRS=EPSG:4326&TRANSPARENT=true&STYLES=&BBOX=
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.aoiUrl);
        stringBuilder.append("?");
        stringBuilder.append("LAYERS=" + this.layerName);
        stringBuilder.append("&access_token=" + this.token);
        stringBuilder.append("&sys=" +this.sys);
        stringBuilder.append(buildCqlFilter());

        stringBuilder.append("&SERVICE=" + this.service);
        stringBuilder.append("&VERSION=" + this.version);
        stringBuilder.append("&REQUEST=" + this.request);
        stringBuilder.append("&FORMAT=" +this.format);
        stringBuilder.append("&SRS=" + this.srs);
        stringBuilder.append("&TRANSPARENT=" +this.transparent);
        stringBuilder.append("&STYLES=" + this.styles);
        stringBuilder.append("&BBOX=" + this.bbox);
        return stringBuilder.toString();
    }







    /**
     * 按AOI编码过滤（逗号分隔）
     *
     * @return
     */
    private String buildCqlFilter() {
        // Null or empty arrays add nothing. {X} gives &CQL_FILTER=aoi_code IN ('X'), and {a,b,c}
        // gives IN ('a','b','c').
        if (aoiCodes == null || aoiCodes.length < 1) {
            return "";
        } else {
            StringBuilder strb = new StringBuilder();

            for (int i = 0; i < aoiCodes.length; i++) {
                strb.append("'");
                strb.append(aoiCodes[i]);
                strb.append( i == (aoiCodes.length - 1) ? "'": "',");
            }
            return  "&CQL_FILTER=" + "aoi_code IN (" + strb.toString() + ")";
        }
    }

    /**
     * 请求AOI
     */
    private void requestScope() {
        // The body holds cityCode, aoiCodes, token and dept. aoiCodes is the text of a JSON array,
        // not a nested array; an empty array still sends [] and only null drops the key.
        JSONObject object = new JSONObject();
        try {
            object.put("cityCode", cityCode);
            if(aoiCodes!=null){
                JSONArray jsonArray = new JSONArray();
                for (String s:aoiCodes) {
                    jsonArray.put(s);
                }
                object.put("aoiCodes",jsonArray.toString());
            }
            object.put("token", token);
            object.put("dept", dept);
            RequestBody requestBody2 = RequestBody.create(JSON, object.toString());
            // A fresh client is made per provider. enqueue returns at once, so construction does
            // not wait for the network.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(scopeUrl + "?partnerID=" + partnerId + "&serviceCode=" + serviceCode)
                    .post(requestBody2)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if(callBack!=null){
                        // Reached only when no response arrives; the flag is false and the message
                        // is the exception's text.
                        callBack.onCallBack(false, e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String resultMsg = "请求成功";
                    // success starts true and only an exception clears it, so a non-zero status
                    // with a readable msg still reports true.
                    boolean success = true;
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // Status 0 means success: data.x is the longitude and data.y the latitude.
                        // An empty x or y makes parseDouble throw NumberFormatException, which
                        // lands in the generic branch with success false.
                        if (jsonObject.getInt("status") == 0) {
                            //成功
                            JSONObject result = jsonObject.getJSONObject("result");
                            JSONObject data = result.getJSONObject("data");
                            String x = data.optString("x");
                            String y = data.optString("y");
                            if(mapController!=null){
                                mapController.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(y), Double.parseDouble(x))));
                            }
                        } else {
                            // A missing result.msg throws JSONException, turning the report into a
                            // parse failure.
                            resultMsg = jsonObject.getJSONObject("result").getString("msg");
                        }
                    }catch (JSONException e) {
                        success = false;
                        e.printStackTrace();
                        resultMsg = "json解析异常";
                    }catch (IOException e) {
                        success = false;
                        e.printStackTrace();
                        resultMsg = "网络请求异常";
                    }catch (Exception e){
                        success = false;
                        e.printStackTrace();
                        resultMsg = "未知错误";
                    }finally {
                        if(callBack!=null){
                            // Runs exactly once per response, whether parsing succeeded or threw.
                            callBack.onCallBack(success, resultMsg);
                        }
                    }
                }
            });


        } catch (JSONException e) {
            // Only the put calls can fail here; then no request is sent and the callback never
            // runs.
            e.printStackTrace();
        }

    }

    /**
     * Returns null below zoom 13 or when the URL is malformed. The bounds string from
     * AoiInfoUtil.titleBounds is appended right after BBOX= and its builder value, so tileSize, x,
     * y and z decide the box.
     */
    @Override
    public URL getTileUrl(int x, int y, int z) {

        if(z < 13){
            return null;
        }

        URL url = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(buildRequestUrl());

            stringBuilder.append(AoiInfoUtil.titleBounds(tileSize,x, y, z));

            Log.e(TAG, "addRoadScope," + x + "/" + y + "/" + z);

            url = new URL(stringBuilder.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }





}
