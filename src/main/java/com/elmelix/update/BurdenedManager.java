/*
 * Turns the JSON handed in by a print call into tracking records and posts them, signed, to the
 * tracking endpoint. burdened parses the raw data, merges entries that describe the same template
 * and waybill numbers into one record, and passes the records to burdenedRequest, which
 * serializes, signs and sends them. Outcomes reach the caller only through the optional
 * BurdenedListener. Empty input and parse errors report ERR_CODE_OTHER. A failed request reports
 * ERR_CODE_REQUEST together with the records. Any response at all reports success.
 */
package com.elmelix.update;

import com.alibaba.fastjson.JSON;
import com.elmelix.cloudprint.InitConfig;
import com.elmelix.log.PrintLogger;
import com.elmelix.model.ApiConfig;
import com.elmelix.model.CloudClientUrl;
import com.elmelix.model.DataFetcher;
import com.elmelix.model.Headers;
import com.elmelix.update.request.APIContentLoader;
import com.elmelix.utils.PrintGsonUtils;
import com.elmelix.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class BurdenedManager {
    private static final String TAG = "BurdenedManager-";
    /**
     * 埋点内容为空或外部传入数据解析异常
     */
    public static final String ERR_CODE_OTHER = "1001";
    /**
     * 请求异常
     */
    public static final String ERR_CODE_REQUEST = "1002";
    /**
     * Optional receiver of results; while it is null, every success and failure callback is
     * skipped.
     */
    private BurdenedListener mBurdenedListener;

    public void setBurdenedListener(BurdenedListener mBurdenedListener) {
        this.mBurdenedListener = mBurdenedListener;
    }

    /**
     * Groups the entries of the templateDatas array in rawData by the key templateCode +
     * masterWaybillNo + branchWaybillNo + backWaybillNo, and sends one record per key. documentMap
     * is looked up by that same key and holds extra JSON that is merged into the record's extJson.
     * If templateDatas is missing or empty, no request is made and no listener callback fires.
     */
    public void burdened(String clientSysCode, String rawData, String templateVersion, Map<String, String> documentMap) {
        final String TEMPLATE_CODE = "templateCode", BACK_WAYBILLNO = "backWaybillNo";
        if (StringUtils.isEmpty(rawData)) {
            buildFailListener(ERR_CODE_OTHER, "埋点内容为空", null);
            return;
        }
        // Taken once, so every record built in this call carries the same printDateTime.
        String nowTime = getNowTime();
        final List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        try {
            JSONObject rawDataJsoObj = new JSONObject(rawData);
            JSONArray templateDatas = rawDataJsoObj.optJSONArray("templateDatas");
            Map<String, Map<String, Object>> burdenedPointData = new HashMap<>();
            if (templateDatas != null && templateDatas.length() > 0) {
                for (int i = 0; i < templateDatas.length(); i++) {
                    JSONObject item = templateDatas.optJSONObject(i);
                    // Unlike optString, get throws when individualDataBean is absent; the outer
                    // catch then reports ERR_CODE_OTHER and no record from this call is sent.
                    Object individualDataBeanObject = item.get("individualDataBean");
                    JSONObject individualDataBean;
                    // The bean may arrive either as a nested JSON object or as a string holding
                    // JSON, so the string form is parsed first.
                    if (individualDataBeanObject instanceof String) {
                        individualDataBean = new JSONObject((String) individualDataBeanObject);
                    } else {
                        individualDataBean = item.optJSONObject("individualDataBean");
                    }
                    String masterWaybillNo = individualDataBean.optString("masterWaybillNo");
                    String branchWaybillNo = individualDataBean.optString("branchWaybillNo");
                    String backWaybillNo = individualDataBean.optString(BACK_WAYBILLNO);
                    String templateCode = item.optString(TEMPLATE_CODE);
                    // Plain concatenation with no separator, and missing fields read as empty
                    // strings. For example, templateCode T1 with master M1 and no branch or back
                    // numbers gives the key T1M1.
                    String key = templateCode + masterWaybillNo + branchWaybillNo + backWaybillNo;
                    String templateData="";
                    if(null != documentMap && documentMap.containsKey(key)){
                        templateData=documentMap.get(key);
                    }
                    // Only the first entry for a key builds the record; later entries with the
                    // same key only extend its areas.
                    if (!burdenedPointData.containsKey(key)) {
                        Map<String, Object> itemInfo = new HashMap<>();
                        itemInfo.put("dataId", StringUtils.getUUID());
                        itemInfo.put("masterWaybillNo", masterWaybillNo);
                        itemInfo.put("branchWaybillNo", branchWaybillNo);
                        itemInfo.put(BACK_WAYBILLNO, backWaybillNo);
                        itemInfo.put(TEMPLATE_CODE, templateCode);
                        itemInfo.put("clientSysCode", clientSysCode);
                        itemInfo.put("monthlyCard", individualDataBean.optString("monthlyCount"));
                        itemInfo.put("sdkType", "appsdk");
                        itemInfo.put("printDateTime", nowTime);
                        itemInfo.put("employeeNo", individualDataBean.optString("pickupEmpNo"));
                        String buriedPointExtJson = individualDataBean.optString("buriedPointExtJson");
                        itemInfo.put("document", buriedPointExtJson);
                        Map<String, String> params = new HashMap<>();

                        params.put("templateVersion", templateVersion);
                        params.put("printerModel", rawDataJsoObj.optString("printerType"));
                        params.put("sdkVersion", StringUtils.SDK_VERSION);
                        params.put("areas", item.optString("areas"));
                        params.put("platformType", "android");

                        // Extra data from documentMap is merged last, so its keys overwrite the
                        // fixed entries above, such as platformType. If that data is not valid
                        // JSON, the record is sent without it.
                        if(!StringUtils.isEmpty(templateData)){
                            try{
                                HashMap<String,String> hashMap = PrintGsonUtils.jsonToStringHashMap(templateData);
                                if(null != hashMap && hashMap.size() > 0){
                                    params.putAll(hashMap);
                                }
                            }catch (Exception e){
                                // 附加数据解析失败时忽略
                            }
                        }

                        itemInfo.put("extJson", params);
                        burdenedPointData.put(key, itemInfo);
                    } else {
                        // Joins areas with commas: A followed by B gives A,B. When the stored
                        // areas value is empty no leading comma is added, so empty followed by B
                        // gives B.
                        Map<String, Object> itemInfo = burdenedPointData.get(key);
                        Map<String, String> params = (Map<String, String>) itemInfo.get("extJson");
                        String areas = params.get("areas");
                        if (!StringUtils.isEmpty(areas)) {
                            areas += ",";
                        }
                        areas += item.optString("areas");
                        params.put("areas", areas);
                    }
                }
            }
            // Records are collected in HashMap key order, which need not match the order of
            // templateDatas.
            Set<String> keys = burdenedPointData.keySet();
            if (keys != null) {
                Iterator<String> keysItr = keys.iterator();
                while (keysItr.hasNext()) {
                    list.add(burdenedPointData.get(keysItr.next()));
                }
            }
            if (list.size() > 0) {
                //请求埋点
                burdenedRequest(clientSysCode, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A JSON failure anywhere in parsing drops the whole batch and reports ERR_CODE_OTHER
            // with no records.
            buildFailListener(ERR_CODE_OTHER, "外部传入数据 JSON 解析异常", null);
        }
    }

    /**
     * Wraps the records as {"datas": list} and signs that exact body with the current millisecond
     * time and the app key for clientSysCode. It then posts the body with reqTime and signature
     * headers. The method is public, so a batch handed back by onBurdenedFail can be passed in
     * again.
     */
    public void burdenedRequest(String clientSysCode, final List<Map<String, Object>> list) {
        Map<String, List<Map<String, Object>>> body = new HashMap<>();
        body.put("datas", list);
        String bodyData = JSON.toJSONString(body);

        PrintLogger.d(TAG+"埋点请求body："+bodyData);
        if (StringUtils.isEmpty(bodyData)) {
            return;
        }
        APIContentLoader mLoader = new APIContentLoader();
        String url = ApiConfig.getBuriedpointURL();
        PrintLogger.d(TAG+"埋点请求接口："+url);
        String reqtime = String.valueOf(System.currentTimeMillis());
        String signature = "";
        try {
            // If signing throws, the request is still sent with an empty signature.
            signature = StringUtils.signature(bodyData, reqtime, InitConfig.getAppKey(clientSysCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Headers headers = new Headers.Builder()
                .setHeader("reqTime", reqtime)
                .setHeader("signature", signature).build();
        PrintLogger.d(TAG+"埋点请求头："+headers.getHeaders().toString());
        CloudClientUrl mUrl = new CloudClientUrl.Builder().method("POST").url(url).headers(headers).body(bodyData).build();
        mLoader.buildLoadData(mUrl).loadData(new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String data) {
                PrintLogger.d(TAG+"埋点请求接口回调："+data);
                buildSuccessListener();
            }

            @Override
            public void onLoadFailed(Exception e) {
                PrintLogger.d(TAG+"埋点请求接口失败：");
                // Hands back the records that were built but not delivered.
                buildFailListener(ERR_CODE_REQUEST, "埋点请求失败", list);
            }
        });
    }

    private void buildFailListener(String code, String msg, List<Map<String, Object>> list) {
        if (mBurdenedListener != null) {
            mBurdenedListener.onBurdenedFail(code, msg, list);
        }
    }

    private void buildSuccessListener() {
        if (mBurdenedListener != null) {
            mBurdenedListener.onBurdenedSuccess();
        }
    }

    /**
     * Current time formatted as year-month-day hour:minute:second, on a 24-hour clock.
     */
    private static String getNowTime() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(cal.getTime());
    }

    /**
     * Caller-supplied receiver; subclasses must implement both callbacks. The list in
     * onBurdenedFail is null for ERR_CODE_OTHER and holds the undelivered records for
     * ERR_CODE_REQUEST.
     */
    public static abstract class BurdenedListener {
        public abstract void onBurdenedSuccess();

        /**
         * @param errorCode 错误码 1001：埋点内容为空或外部传入 String 数据解析异常  1002: 请求异常
         */

        public abstract void onBurdenedFail(String errorCode, String msg, List<Map<String, Object>> list);
    }


}
