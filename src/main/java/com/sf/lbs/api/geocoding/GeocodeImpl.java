/*
 * Sends forward (address and city) and reverse (x and y) geocoding requests as HTTP GETs to the
 * host given by Config, runs them through TaskManager, and reports results to one listener. Both
 * kinds share one callback, which uses the isGeoDecode flag and the pre-built result objects that
 * each query call overwrites. The callback always treats a response as the kind of the most
 * recently started query. Without a listener, responses are discarded unparsed.
 */
package com.sf.lbs.api.geocoding;

import android.content.Context;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.TaskManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 底层地理编码查询接口实现类
 */
public class GeocodeImpl {
    private Context mContext;
    public static final String TAG = GeocodeImpl.class.getSimpleName();
    /**
     * Sent as the "ak" parameter on both forward and reverse requests.
     */
    public static final String mAk = "YOUR_GEOCODE_AK";
    private RegeocodeQuery mRegeoQuery;
    private GeoCodeQuery mGeoQuery;
    private OnGeocodeQueryListener mListener = null;
    private RegeocodeResult mRegeocodeResult;
    private GeocodeResult mGeocodeResult;
    /**
     * Set to true by geocodeQuery and false by regeocodeQuery; the shared callback uses it to
     * choose the parser and the result object.
     */
    private boolean isGeoDecode = false;

    private String mReGeocodeHost = "";

    /**
     * 初始化逆地理编码器
     *
     * @param context 上下文参数
     */
    public GeocodeImpl(Context context) {
        mContext = context;
        // Read once at construction, so the host stays fixed for this object; the geocode server
        // key serves both forward and reverse requests.
        mReGeocodeHost = Config.getInstance(context).getGeocodeServerIP();
    }

    /**
     * 地理编码查询
     *
     * @param query 地理编码查询条件，包括地址、搜索位置等信息。
     */
    public void geocodeQuery(GeoCodeQuery query) {
        mGeoQuery = query;
        // Created before sending so that the failure callback has an object to fill.
        mGeocodeResult = new GeocodeResult(mGeoQuery);
        isGeoDecode = true;
        String host = "http://" + mReGeocodeHost + "/geo?";
        Map<String, Object> reqPara = new HashMap<String, Object>();
        reqPara.put("address", query.getAddress());
        reqPara.put("city", query.getCity());
        reqPara.put("ak", mAk);
        HttpRequest req = new HttpRequest(host, reqPara, "get");
        req.setListener(requestCallbackRegeo);
        TaskManager.runTask(req);
    }


    /**
     * 逆地理编码查询
     *
     * @param query 逆地理编码查询条件，包括查询点、搜索位置等信息。
     */
    public void regeocodeQuery(RegeocodeQuery query) {
        mRegeoQuery = query;
        mRegeocodeResult = new RegeocodeResult(mRegeoQuery);
        isGeoDecode = false;
        // Reverse requests use "/rgeo?" on the same host, with x, y and ak.
        String host = "http://" + mReGeocodeHost + "/rgeo?";
        Map<String, Object> reqPara = new HashMap<String, Object>();
        reqPara.put("x", query.getX());
        reqPara.put("y", query.getY());
        reqPara.put("ak", mAk);
        HttpRequest req = new HttpRequest(host, reqPara, "get");
        req.setListener(requestCallbackRegeo);
        TaskManager.runTask(req);

    }

    /**
     * 设置地理编码查询监听。
     *
     * @param listener 地理编码接口回调
     */
    public void setOnGeocodeQueryListener(OnGeocodeQueryListener listener) {
        mListener = listener;
    }

    private HttpRequest.OnHttpRequestedListener requestCallbackRegeo = new HttpRequest.OnHttpRequestedListener() {

        @Override
        public void onRequestSuccessed(String strContent) {
            // The null check here lets both parsers call mListener without checking it again.
            if (mListener == null) {
                return;
            }
            if (isGeoDecode == true) {
                parserGeocodeResult(strContent);
            } else {
                parserRegeocodeResult(strContent);
            }


        }

        @Override
        public void onRequestFailed(String strError) {
            if (mListener == null) {
                return;
            }
            // On a transport failure the address is cleared and the error text is passed through
            // as is.
            if (isGeoDecode) {
                mGeocodeResult.setGeocodeAddress(null);
                mGeocodeResult.setErrorMessage(strError);
                mListener.onGeocodeQuery(mGeocodeResult);
            } else {
                mRegeocodeResult.setRegeocodeAddress(null);
                mRegeocodeResult.setErrorMessage(strError);
                mListener.onRegeocodeQuery(mRegeocodeResult);
            }
        }
    };

    // 解析逆地址编码查询结果
    private RegeocodeResult parserRegeocodeResult(String strResult) {
        RegeocodeResult out = mRegeocodeResult;
        try {
            JSONTokener jsonParser = new JSONTokener(strResult);
            JSONObject data = (JSONObject) jsonParser.nextValue();
            // "result" is read before "status", so a response without a result object goes to the
            // catch even when the status is nonzero.
            JSONObject result = data.getJSONObject("result");
            int status = data.getInt("status");
            // Any nonzero status is an error, and the message is the JSON text of the result
            // object.
            if (status != 0) {
                out.setRegeocodeAddress(null);
                out.setErrorMessage(result.toString());
            } else {
                RegeocodeAddress regeoAddress = new RegeocodeAddress();
                regeoAddress.setName(result.getString("name"));
                regeoAddress.setXcoord(result.getDouble("xcoord"));
                regeoAddress.setYcoord(result.getDouble("ycoord"));
                regeoAddress.setAdcode(result.getString("adcode"));
                regeoAddress.setRegcode(result.getString("regcode"));
                regeoAddress.setProvince(result.getString("province"));
                regeoAddress.setCity(result.getString("city"));
                regeoAddress.setDistrict(result.getString("district"));
                regeoAddress.setRoad(result.getString("road"));
                regeoAddress.setStreet_no(result.getString("street_no"));
                out.setRegeocodeAddress(regeoAddress);
            }
        } catch (Throwable e) {
            out.setRegeocodeAddress(null);
            out.setErrorMessage(e.getMessage());
            CommUtil.d(mContext, TAG, "异常-parserRegeocodeResult：" + CommUtil.getStackTrace(e));
        }
        // Called once per parse on both the success and the error path, with the same object the
        // query created.
        mListener.onRegeocodeQuery(out);
        return out;
    }

    // 解析地址编码查询结果
    private GeocodeResult parserGeocodeResult(String strResult) {
        GeocodeResult out = mGeocodeResult;
        try {
            // Parses with JSONObject directly; the outcome for well-formed JSON matches the
            // tokener path in the reverse parser.
            JSONObject data = new JSONObject(strResult);
            JSONObject result = data.getJSONObject("result");
            int status = data.getInt("status");
            if (status != 0) {
                out.setGeocodeAddress(null);
                out.setErrorMessage(result.toString());
            } else {
                GeocodeAddress regeoAddress = new GeocodeAddress();
                regeoAddress.setMatch_level(result.getString("match_level"));
                regeoAddress.setType(result.getString("type"));
                regeoAddress.setPrecision(result.getString("precision"));
                regeoAddress.setXcoord(result.getDouble("xcoord"));
                regeoAddress.setYcoord(result.getDouble("ycoord"));
                regeoAddress.setAdcode(result.getString("adcode"));
                regeoAddress.setRegcode(result.getString("regcode"));
                // The adname array is turned into a fixed three-slot String array by
                // jsonArrayToArray.
                regeoAddress.setAdname(jsonArrayToArray(result.getJSONArray("adname")));
                regeoAddress.setSrc_address(result.getString("src_address"));
                regeoAddress.setSrc(result.getString("src"));
                out.setGeocodeAddress(regeoAddress);
            }
        } catch (Throwable e) {
            out.setGeocodeAddress(null);
            out.setErrorMessage(e.getMessage());
            CommUtil.d(mContext, TAG, "异常-parserGeocodeResult：" + CommUtil.getStackTrace(e));
        }
        mListener.onGeocodeQuery(out);
        return out;
    }

    /**
     * json数组转换为字符串数组
     *
     * @param jsonArray json数组
     * @return 字符串数组
     */
    private String[] jsonArrayToArray(JSONArray jsonArray) {
        // Always returns three slots: a null or empty array gives three nulls, and two elements
        // leave the last slot null. An array longer than three throws
        // ArrayIndexOutOfBoundsException, which this catch does not handle, so parserGeocodeResult
        // reports the whole query as failed.
        String[] res = null;
        try {
            res = new String[3];
            if (jsonArray == null || jsonArray.length() <= 0) {
                return res;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                res[i] = jsonArray.getString(i);
            }
        } catch (JSONException e) {
            CommUtil.d(mContext, TAG, "异常-jsonArrayToArray：" + CommUtil.getStackTrace(e));
        }
        return res;
    }

}
