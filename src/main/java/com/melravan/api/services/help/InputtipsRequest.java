package com.melravan.api.services.help;

import android.content.Context;
import android.net.Uri;

import com.melravan.api.services.core.JsonSearchRequest;
import com.melravan.api.services.core.LatLonPoint;
import com.melravan.api.services.core.SdkConfig;
import com.melravan.api.services.core.SearchException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The input tips request: the query's keyword, area and filters, and the device's position
 * (isGPS tells a raw GPS fix from a map coordinate), answered with the matching places.
 */
class InputtipsRequest extends JsonSearchRequest<InputtipsQuery, List<Tip>> {
    private final String key;
    private final boolean isGPS;
    private final double lat;
    private final double lon;

    InputtipsRequest(Context context, InputtipsQuery query, String key, Proxy proxy, boolean isGPS,
                     double lat, double lon) {
        super(context, query, proxy, SdkConfig.getConfig(context));
        this.key = key;
        this.isGPS = isGPS;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    protected String getUrl() {
        Uri.Builder b = Uri.parse(baseHost + "/assistant/v1/inputtips").buildUpon()
                .appendQueryParameter("keywords", query.getKeyword())
                .appendQueryParameter("scope", String.valueOf(query.getScope()))
                .appendQueryParameter("gps", isGPS ? "1" : "0")
                .appendQueryParameter("lat", String.valueOf(lat))
                .appendQueryParameter("lon", String.valueOf(lon))
                .appendQueryParameter("key", key);
        append(b, "adcode", query.getAdcode());
        append(b, "city", query.getCity());
        append(b, "location", query.getLocation());
        append(b, "datasource", query.getDatasource());
        append(b, "radius", query.getRadius());
        return b.build().toString();
    }

    private static void append(Uri.Builder b, String name, String value) {
        if (value != null && !value.isEmpty()) {
            b.appendQueryParameter(name, value);
        }
    }

    @Override
    protected List<Tip> parseJson(JSONObject json) throws SearchException {
        checkStatus(optString(json, "status", "1"), optString(json, "info", "未知错误"));
        List<Tip> tips = new ArrayList<>();
        JSONArray array = json.optJSONArray("tips");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            Tip tip = new Tip();
            tip.setID(optString(item, "id", ""));
            tip.setName(optString(item, "name", ""));
            tip.setDistrict(optString(item, "district", ""));
            tip.setAdcode(optString(item, "adcode", ""));
            tip.setAddress(optString(item, "address", ""));
            String location = optString(item, "location", null);
            if (location != null && location.contains(",")) {
                String[] parts = location.split(",");
                tip.setPosition(new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
            }
            tips.add(tip);
        }
        return tips;
    }
}
