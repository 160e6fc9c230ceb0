/*
 * Handles the voice command that confirms or declines an order transfer and passes the answer to
 * FYAssistManager as a broadcast-style response. onCreate must run first, because the stored
 * Context is handed on with each response.
 */
package com.elmelix.assist.skillhandle;

import android.content.Context;
import android.text.TextUtils;

import com.sf.asr.handle.Command;
import com.sf.asr.handle.NativeResource;
import com.sf.asr.handle.RemoteApiHandle;
import com.sf.asr.logger.ASRLogger;
import com.elmelix.assist.entry.FYAssistManager;

import org.json.JSONObject;

/**
 * 确认转单的语音指令处理
 */
@NativeResource
public class AcceptOrderTransferFunction implements RemoteApiHandle<AssistBridge> {

    public static final String TAG = "AcceptBillTransferFunction-";
    private Context helper;

    @Override
    public void onCreate(Context helper, AssistBridge bridge) {
        this.helper = helper;
        ASRLogger.e(TAG + "NativeMethod " + TAG + "#init " + bridge);
    }

    @Command(ASRProtocol.CommandKey.CMD_CONFIRM_TRANSFER)
    public void acceptBillTransfer(JSONObject value) {
        ASRLogger.d(TAG + " 转单给收派员 " + value);
        FYAssistManager.getInstance().sendNPResponse(
                helper,
                ASRProtocol.BizKey.ACTION_ACCEPT_BILL_TRANSFER,
                getValue(value));
    }

    /**
     * Only the exact, case-sensitive string "accept" gives positive. A missing result reads as ""
     * and, like "Accept" or "reject", gives negative.
     */
    private String getValue(JSONObject value) {
        // result 为 accept 时确认接管，否则取消接管
        if (TextUtils.equals(value.optString(ASRProtocol.BizKey.RN_PARAM_RESPONSE_RESULT), "accept")) {
            return ASRProtocol.BizKey.EXTRA_POSITIVE;
        } else {
            return ASRProtocol.BizKey.EXTRA_NEGATIVE;
        }
    }
}
