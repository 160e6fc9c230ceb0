/*
 * Handles smartFillGetAddress by parsing the address text and needProvince flag from the request.
 * FourmodeUtil.smartFillGetAddress splits the address, and the resulting string array is posted on
 * RxBus inside an AddressEntity.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.next.comcourier.sfservice.fourlevel.FourmodeUtil;
import com.elmelix.webviewservice.entity.AddressEntity;
import com.elmelix.webviewservice.entity.JsAddressMessage;

import java.util.Arrays;

public class JsSmartAddress extends JsAction {
    public static final String ACTION = "smartFillGetAddress";


    public JsSmartAddress() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        JsAddressMessage addressMessage = (new Gson()).fromJson(jsonStr, JsAddressMessage.class);
        // The request must carry a data object; without one this line throws before anything is
        // posted.
        String[] strings = FourmodeUtil.smartFillGetAddress(addressMessage.getData().getAddress(), addressMessage.getData().isNeedProvince());
        // Logs the full array at error level on every call.
        Log.e("JsSmartAddress", "handleAction: " + Arrays.toString(strings));
        HandleResult resultEntity = new HandleResult();
        AddressEntity addressEntity = new AddressEntity();
        addressEntity.setAddresses(strings);
        resultEntity.setData(addressEntity);
        RxBus.getInstance().post(resultEntity);
    }
}
