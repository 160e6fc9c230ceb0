/*
 * Reads a waybill number from a JSON string and dispatches it, together with the activity, to
 * another module's static action through ModularizationDelegate.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import android.app.Activity;

import com.apache.modularization.interfaces.delegate.ModularizationDelegate;
import com.elmelix.unite.feedback.utils.UcLogUtil;

import org.json.JSONObject;

/**
 * 类的描述：添加拿快递接口，根据运单号跳转到详情界面
 */
public class TakeExpressSupport {

    public static void queryWaybillAndJump(String context, Activity activity){
        try {
            JSONObject jsonObject = new JSONObject(context);
            // optString returns an empty string when the key is missing, so the action still runs,
            // with an empty number.
            String waybillNo = jsonObject.optString("waybillNo");
            ModularizationDelegate.getInstance().runStaticAction(
                    "com.elmelix.unite:takeExpressNew:queryWaybillAndJump",
                    null, null, activity, waybillNo
            );
        } catch (Exception e) {
            // Malformed JSON or any exception from the dispatch is only logged; the caller gets no
            // signal.
            UcLogUtil.e(e);
        }
    }
}
