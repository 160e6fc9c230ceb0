/*
 * Uploads the courier's cached location to a gateway endpoint and records a tracing event about
 * how it was obtained. locationinfo reads the CourierLocationBean kept by CourierLocationManager
 * and checks whether the GPS and network providers are enabled and whether fine-location
 * permission is granted. It then hands the trace to SfGatherBiz and sends a POST whose result is
 * only logged. The same receive time goes to both: in seconds in the request body and in
 * milliseconds in the trace.
 */
package com.elmelix.unite.digitalplatform.module.location;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.base.net.SimpleJsonConvertImpl;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.permissions.PermissionUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class LocationBiz {

    /**
     * 上传经纬度信息
     */
    public static void locationinfo(String traceId, long sendTimeStamp) {
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();

        // netPermission defaults to true, and the catch block resets only gps and netGps. If the
        // check throws before the permission lookup, the trace reports permission as granted and
        // both providers as off.
        boolean gps = false, netGps = false, netPermission = true;
        try {
            LocationManager locationManager = (LocationManager) AppContext.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            netGps = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            String[] hasNotPermissions = PermissionUtils.hasNotPermissions(AppContext.getAppContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            // Permission counts as granted only when the lookup returns no missing permissions.
            netPermission = hasNotPermissions.length == 0 ? true : false;

            BusinessLogUtils.d("LOACTION hasNotPermissions : " + netPermission + ",gps : " + gps + ",netGps:" + netGps + ",Latitude:" + locationBean.getLatitude());
        } catch (Exception e) {
            gps = false;
            netGps = false;
            BusinessLogUtils.e("LOACTION e : " + e);
        }

        // One timestamp serves both uses; for example, 1700000000123 ms is sent as location_time
        // 1700000000 after integer division by 1000, while the trace keeps the full millisecond
        // value.
        long receiveTime = System.currentTimeMillis();
        ComRequestConfig requestConfig = new ComRequestConfig()
                .setUrl("/sgs-gateway-sync/routeService/sds/uploadLocationInfo")
                .setJsonConvert(new SimpleJsonConvertImpl())
                .setBodyParam("employer_id", UserInfoManager.getInstance().getCourierUserInfo().getEmpNum())
                .setBodyParam("dept_code", UserInfoManager.getInstance().getCourierUserInfo().getNetCode())
                .setBodyParam("latitude", locationBean.getLatitude())
                .setBodyParam("longitude", locationBean.getLongitude())
                .setBodyParam("location_type", locationBean.getType())
                .setBodyParam("location_mode", locationBean.getDataFrom())
                .setBodyParam("location_time", receiveTime / 1000)
                .setBodyParam("trace_id", traceId)
                .setBodyParam("believe_value", locationBean.getAccuracy())
                .setBodyParam("sys", "com.elmelix.next.hmt");

        // The combined flag gps && netGps is true only when both providers are enabled; the trace
        // is recorded before the request is sent, whatever the request's outcome.
        SfGatherBiz.traceSdsLocation(sendTimeStamp, receiveTime, locationBean.getDataFrom(), (gps && netGps), CourierLocationManager.getInstance().errorMsg, gps, netGps, netPermission);
        // Both callbacks only write a log line, so a failed upload is not retried or reported to
        // the caller.
        ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {

            @Override
            public void onSuccess(int requestId, String result) {
                DigitalplatformLogUtils.d("[上传小哥位置信息成功]");
            }

            @Override
            public void onFailed(int requestId, String errorCode, String errorMsg) {
                DigitalplatformLogUtils.d("[上传小哥位置信息失败]");
            }
        });
    }
}
