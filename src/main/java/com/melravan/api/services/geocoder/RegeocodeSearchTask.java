package com.melravan.api.services.geocoder;

import android.content.Context;

import com.melravan.api.services.core.JsonSearchRequest;
import com.melravan.api.services.core.LatLonPoint;
import com.melravan.api.services.core.SearchException;
import com.melravan.api.services.poisearch.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reverse geocoding: posts the point (CoordinateParams) to the geocoder and reads back the
 * address there and the points of interest around it.
 */
class RegeocodeSearchTask extends JsonSearchRequest<RegeocodeQuery, RegeocodeResult> {

    RegeocodeSearchTask(Context context, RegeocodeQuery query, String baseHost, Proxy proxy) {
        super(context, query, proxy, baseHost);
    }

    @Override
    protected String getUrl() {
        return baseHost + "/geocoder/v1/regeo";
    }

    @Override
    protected byte[] getPostData() {
        CoordinateParams params = new CoordinateParams();
        params.setX(String.valueOf(query.getPoint().getLongitude()));
        params.setY(String.valueOf(query.getPoint().getLatitude()));
        params.setAppPackageName(context.getPackageName());
        return params.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected RegeocodeResult parseJson(JSONObject json) throws SearchException {
        checkStatus(optString(json, "status", "1"), optString(json, "info", "未知错误"));
        JSONObject item = json.optJSONObject("regeocode");
        if (item == null) {
            return new RegeocodeResult(query, Collections.<RegeocodeAddress>emptyList());
        }
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(optString(item, "formatAddress", ""));
        address.setProvince(optString(item, "province", ""));
        address.setCity(optString(item, "city", ""));
        address.setCityCode(optString(item, "cityCode", ""));
        address.setAdCode(optString(item, "adCode", ""));
        address.setDistrict(optString(item, "district", ""));
        address.setStreetName(optString(item, "streetName", ""));
        address.setStreetNumber(optString(item, "streetNumber", ""));
        address.setLocation(point(optString(item, "location", null)));
        address.setDistance((float) item.optDouble("distance", 0));
        List<PoiItem> pois = new ArrayList<>();
        JSONArray array = item.optJSONArray("pois");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject p = array.optJSONObject(i);
            PoiItem poi = new PoiItem(optString(p, "id", ""), point(optString(p, "location", null)),
                    optString(p, "name", ""), optString(p, "address", ""));
            poi.setDistance((int) optLong(p, "distance", 0));
            pois.add(poi);
        }
        address.setPois(pois);
        List<RegeocodeAddress> list = new ArrayList<>();
        list.add(address);
        return new RegeocodeResult(query, list);
    }

    /** "lng,lat" to a point; null when absent. */
    static LatLonPoint point(String location) {
        if (location == null || !location.contains(",")) {
            return null;
        }
        String[] parts = location.split(",");
        return new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
    }
}
