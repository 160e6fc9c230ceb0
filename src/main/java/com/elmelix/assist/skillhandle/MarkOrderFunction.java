/*
 * Supports marking an order exception by voice in two steps. getMarkOrderInfo asks RN, through
 * RNAsyncCallManager, for the state of the order given by tail and code, and answers the speech
 * side through NativeApiFeedback. markOrder then sends a markup_exception message over the bridge
 * to apply the mark. The bridge is stored in onCreate and has to be set before a command arrives.
 */
package com.elmelix.assist.skillhandle;

import android.content.Context;
import android.text.TextUtils;

import com.sf.asr.handle.Command;
import com.sf.asr.handle.NativeApi;
import com.sf.asr.handle.NativeApiFeedback;
import com.sf.asr.handle.NativeResource;
import com.sf.asr.handle.RemoteApiHandle;
import com.sf.asr.logger.ASRLogger;
import com.elmelix.assist.model.RNAsyncCallManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * DUI标记异常功能
 */
@NativeResource()
public class MarkOrderFunction implements RemoteApiHandle<AssistBridge> {
    private static final String TAG = "MarkOrderFunction";

    private AssistBridge assistBridge;

    @Override
    public void onCreate(Context helper, AssistBridge assistBridge) {
        this.assistBridge = assistBridge;
        ASRLogger.e("NativeMethod " + TAG + "#init " + assistBridge);
    }

    @NativeApi(ASRProtocol.ApiKey.API_QUERY_EXCEPTION)
    public void getMarkOrderInfo(JSONObject slot, NativeApiFeedback cb) {
        ASRLogger.d(TAG +" Native Api - >" + slot);
        Map<String,Object> m = new HashMap<>();
        String tail = slot.optString("tail");
        String code = slot.optString("code");
        RNAsyncCallManager.getInstance().queryExceptionInfo(code, tail, new RNAsyncCallManager.CallResultListener() {
            @Override
            public void onResult(String api, JSONObject value) {
                if (value == null) {
                    onError();
                    return;
                }
                // Re-reads tail and code from the slot and compares them with the values captured
                // before the query. Only when both match does RN's state reach feedback.
                String in_tail = slot.optString("tail");
                String in_code = slot.optString("code");
                ASRLogger.d("尾号和异常编码查询结果：" + value.toString());
                if (TextUtils.equals(in_code, code) && TextUtils.equals(in_tail, tail)) {
                    m.put("state", value.optString(ASRProtocol.BizKey.DUI_PARAM_RESPONSE_STATE));
                    cb.feedback(new JSONObject(m));
                } else {
                    onError();
                }
            }

            @Override
            public void onTimeout(String api) {
                ASRLogger.e("尾号和异常编码查询查询超时：" + api);
                onError();
            }

            // Shared fallback for a null result, a mismatch and a timeout. All three report
            // "not_found_order".
            private void onError(){
                m.put("state", "not_found_order");
                cb.feedback(new JSONObject(m));
            }
        });
    }

    @Command(ASRProtocol.CommandKey.CMD_SIGN_EXCEPTION)
    public void markOrder(JSONObject slot) {
        ASRLogger.d(TAG +"Command - >" + slot);
        markOrder(slot.optString("tail"), slot.optString("code"));
    }

    /**
     * Sends for example {"api":"markup_exception","param":{"tail":"1234","code":"..."}}.
     */
    private void markOrder(String tail, String code) {
        assistBridge.sendMission(ASRProtocol.BizKey.EVENT_ASR_RESULT
                , RNResponseBuilder.api(ASRProtocol.BizKey.API_MARKUP_EXCEPTION)
                        .addParams(ASRProtocol.BizKey.DUI_PARAM_ORDER_TAIL, tail)
                        .addParams(ASRProtocol.BizKey.DUI_PARAM_EXCEPTION_CODE, code)
                        .build());
    }
}
