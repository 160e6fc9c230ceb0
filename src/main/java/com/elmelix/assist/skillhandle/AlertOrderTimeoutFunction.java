/*
 * Handles the phone-call command given after an order-timeout alert. It copies the taskId from the
 * slot into an RN phone_call message and sends it over the bridge stored in onCreate, as an
 * asr_result event.
 */
package com.elmelix.assist.skillhandle;

import android.content.Context;

import com.sf.asr.handle.Command;
import com.sf.asr.handle.RemoteApiHandle;
import com.sf.asr.logger.ASRLogger;

import org.json.JSONObject;

/**
 * 运单超时提醒后等待的语音指令处理
 */
public class AlertOrderTimeoutFunction implements RemoteApiHandle<AssistBridge> {
    private static final String TAG = "AlertOrderTimeoutFunction-";
    AssistBridge assistBridge;

    @Override
    public void onCreate(Context helper, AssistBridge bridge) {
        ASRLogger.e("NativeMethod " + TAG + "#init " + bridge);
        assistBridge = bridge;
    }

    @Command(ASRProtocol.CommandKey.CMD_PHONE_CALL)
    public void onPhoneCall(JSONObject value) {
        ASRLogger.d(TAG + ": " + value.toString());
        // optString yields "" when taskId is absent, and that empty value is still sent.
        String taskId = value.optString(ASRProtocol.BizKey.DUI_PARAM_TASK_ID);
        String response = RNResponseBuilder.api(ASRProtocol.BizKey.API_PHONE_CALL)
                .taskId(taskId)
                .build();
        // The payload looks like {"api":"phone_call","param":{"taskId":"..."}}.
        assistBridge.sendMission(ASRProtocol.BizKey.EVENT_ASR_RESULT, response);
    }
}
