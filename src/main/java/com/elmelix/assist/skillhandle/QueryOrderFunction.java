/*
 * Answers the speech engine's query_order native API with the number of orders whose number ends
 * in the given tail. It forwards the tail to RN through RNAsyncCallManager.queryOrderForCall, and
 * the anonymous listener turns the reply into {"count": "<n>"} for NativeApiFeedback. A timeout,
 * an empty reply or a mismatched tail gives a count of "0".
 */
package com.elmelix.assist.skillhandle;

import android.content.Context;
import android.text.TextUtils;

import com.sf.asr.handle.NativeApi;
import com.sf.asr.handle.NativeApiFeedback;
import com.sf.asr.handle.NativeResource;
import com.sf.asr.handle.RemoteApiHandle;
import com.sf.asr.logger.ASRLogger;
import com.elmelix.assist.model.RNAsyncCallManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按尾号查询订单数量（外呼）
 */
@NativeResource
public class QueryOrderFunction implements RemoteApiHandle<AssistBridge> {
    private static final String TAG = QueryOrderFunction.class.getSimpleName();

    @Override
    public void onCreate(Context helper, AssistBridge assistBridge) {
        ASRLogger.d(TAG + "onCreate: ");
    }

    @NativeApi(ASRProtocol.ApiKey.API_QUERY_ORDER)
    public void handleQuery(JSONObject slot, NativeApiFeedback cb) {
        ASRLogger.d(TAG + " Native Api - >" + slot);
        Map<String, Object> m = new HashMap<>();
        String tail = slot.optString("tail");
        RNAsyncCallManager.getInstance().queryOrderForCall(tail, new RNAsyncCallManager.CallResultListener() {
            @Override
            public void onResult(String api, JSONObject value) {
                // A reply for any other api returns without calling feedback, so only the timeout
                // can answer in that case.
                if (!TextUtils.equals(api, ASRProtocol.BizKey.API_QUERY_FOR_CALL)) {
                    return;
                }
                if (value == null) {
                    ASRLogger.e(TAG + " 未查询到任何结果");
                    doFeedback("0");
                    return;
                }
                // RN echoes the tail. If "1234" was asked for but the reply carries "5678", the
                // count is "0".
                String in_tail = value.optString(ASRProtocol.BizKey.DUI_PARAM_ORDER_TAIL);
                if (!TextUtils.equals(in_tail, tail)) {
                    ASRLogger.e(TAG + "不是同一个查询任务：tail = " + in_tail);
                    doFeedback("0");
                    return;
                }
                // The count is the length of the fullOrder array, so three entries give "3". If
                // the array is missing, the count is "0".
                JSONArray orderArray = value.optJSONArray(ASRProtocol.BizKey.RN_PARAM_ORDER_LIST);
                if (null != orderArray) {
                    doFeedback(String.valueOf(orderArray.length()));
                } else {
                    ASRLogger.e(TAG + "未查询到订单");
                    doFeedback("0");
                }

            }

            @Override
            public void onTimeout(String api) {
                doFeedback("0");
            }

            // The count is sent as a string, not a number.
            void doFeedback(String count) {
                m.put("count", count);
                cb.feedback(new JSONObject(m));
            }
        });

    }
}
