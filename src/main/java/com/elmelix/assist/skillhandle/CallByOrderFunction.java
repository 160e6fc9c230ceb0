/*
 * Turns the call-by-order-tail voice command into an RN phone_call message sent over the bridge.
 * The handler reads the tail from the slot, builds the message and sends it as an asr_result
 * event. onCreate has to store the bridge before any command arrives.
 */
package com.elmelix.assist.skillhandle;

import android.content.Context;

import com.sf.asr.handle.Command;
import com.sf.asr.handle.RemoteApiHandle;
import com.sf.asr.logger.ASRLogger;

import org.json.JSONObject;

/**
 * 按运单尾号拨打电话。
 */
public class CallByOrderFunction implements RemoteApiHandle<AssistBridge> {
    private static final String TAG = CallByOrderFunction.class.getSimpleName();

    private AssistBridge assistBridge;


    @Override
    public void onCreate(Context helper, AssistBridge assistBridge) {
        this.assistBridge = assistBridge;
    }


    @Command(ASRProtocol.CommandKey.CMD_PHONE_CALL_BY_ORDER)
    public void call(JSONObject value) {
        ASRLogger.d(TAG + "Command - >" + value);
        // A slot without "tail" gives "", which is passed on unchanged.
        doCall(value.optString("tail"));
    }

    private void doCall(String tail) {
        // Builds a message such as {"api":"phone_call","param":{"tail":"1234"}}.
        assistBridge.sendMission(ASRProtocol.BizKey.EVENT_ASR_RESULT
                , RNResponseBuilder.api(ASRProtocol.BizKey.API_PHONE_CALL)
                        .addParams(ASRProtocol.BizKey.DUI_PARAM_ORDER_TAIL, tail)
                        .build());
    }
}
