/*
 * Answers mapLocation with the address of the courier location held by CourierLocationManager,
 * posted on RxBus inside a MapInfoEntity; the request JSON is ignored.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.webviewservice.entity.MapInfoEntity;

public class JsMapLocation extends JsAction {
    public static final String ACTION = "mapLocation";

    public JsMapLocation() {
    }

    protected void handleAction(Activity context, String jsonStr) {
        // Reads whatever location the manager holds now; no new location fix is requested here.
        CourierLocationBean courierLocationBean = CourierLocationManager.getInstance().getLocationBean();
        HandleResult resultEntity = new HandleResult();
        MapInfoEntity mapInfoEntity = new MapInfoEntity();
        mapInfoEntity.setMapLocations(courierLocationBean.getAddress());
        resultEntity.setData(mapInfoEntity);
        RxBus.getInstance().post(resultEntity);
    }
}
