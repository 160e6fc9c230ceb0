package com.melravan.api.services.geocoder;

import android.content.Context;

import com.melravan.api.services.core.JsonSearchRequest;
import com.melravan.api.services.core.SearchException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Forward geocoding: posts the address and city (RequestParams2) to the geocoder and reads back
 * the places that match.
 */
class GeocodeSearchTask extends JsonSearchRequest<GeocodeQuery, GeocodeResult> {

    GeocodeSearchTask(Context context, GeocodeQuery query, String baseHost, Proxy proxy) {
        super(context, query, proxy, baseHost);
    }

    @Override
    protected String getUrl() {
        return baseHost + "/geocoder/v1/geo";
    }

    @Override
    protected byte[] getPostData() {
        RequestParams2 params = new RequestParams2();
        params.setAddress(query.getLocationName());
        params.setCity(query.getCity());
        params.setAppPackageName(context.getPackageName());
        return params.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected GeocodeResult parseJson(JSONObject json) throws SearchException {
        checkStatus(optString(json, "status", "1"), optString(json, "info", "未知错误"));
        List<GeocodeAddress> list = new ArrayList<>();
        JSONArray array = json.optJSONArray("geocodes");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            GeocodeAddress address = new GeocodeAddress();
            address.setFormatAddress(optString(item, "formatAddress", ""));
            address.setProvince(optString(item, "province", ""));
            address.setCity(optString(item, "city", ""));
            address.setDistrict(optString(item, "district", ""));
            address.setAdcode(optString(item, "adCode", ""));
            address.setLatLonPoint(RegeocodeSearchTask.point(optString(item, "location", null)));
            list.add(address);
        }
        return new GeocodeResult(query, list);
    }
}
