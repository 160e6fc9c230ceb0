/*
 * Builds the JSON location report for one CourierLocationBean. getDefaultLocationBean copies the
 * coordinates, accuracy, time, type and source into a new instance. It then works out how many
 * milliseconds have passed since the local fix, asks the "userModule" component for the department
 * code, and serializes the result with GsonUtils. parseDouble and parseInt turn optional text into
 * numbers, returning the caller's default when the text is empty or malformed.
 */
package com.elmelix.unite.business.base.bean;

import android.text.TextUtils;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.TakeTaskLogUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.utils.GsonUtils;

/**
 * 上报定位参数bean
 *
 */
public class LocationParamsBean {

    private String dept_code;//所属网点
    private String location_mode;//经纬度来源
    private String location_type;//定位类型
    private String believe_value;//可信度

    private double lat;//纬度
    private double lng;//经度
    private double accuracy;//精度
    private String time;//定位完成时间
    private int type;
    /**
     * Kept as text. It holds "-1" whenever the local time is missing, not positive or not a valid
     * long.
     */
    private String elapseTime;//距本地定位时间已过去的毫秒数，无效时为-1

    public String getDeptCode() {
        return dept_code;
    }

    public void setDeptCode(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getLocationMode() {
        return location_mode;
    }

    public void setLocationMode(String location_mode) {
        this.location_mode = location_mode;
    }

    public String getLocationType() {
        return location_type;
    }

    public void setLocationType(String location_type) {
        this.location_type = location_type;
    }

    public String getBelieveValue() {
        return believe_value;
    }

    public void setBelieveValue(String believe_value) {
        this.believe_value = believe_value;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setElapseTime(String elapseTime) {
        this.elapseTime = elapseTime;
    }

    public String getElapseTime() {
        return elapseTime;
    }

    /**
     * Reads every field from locationBean, so a null argument fails on the first getter. The
     * department code is fetched again through the router on every call.
     */
    public static String getDefaultLocationBean(CourierLocationBean locationBean) {
        LocationParamsBean locationParamsBean = new LocationParamsBean();
        // Missing or malformed latitude, longitude or accuracy text becomes 0.0 instead of failing
        // the report.
        locationParamsBean.setLat(parseDouble(locationBean.getLatitude(), 0));
        locationParamsBean.setLng(parseDouble(locationBean.getLongitude(), 0));
        locationParamsBean.setAccuracy(parseDouble(locationBean.getAccuracy(), 0));
        locationParamsBean.setTime(locationBean.getLocationTime());
        locationParamsBean.setLocationType(locationBean.getType());
        locationParamsBean.setLocationMode(locationBean.getDataFrom());
        // The believe value gets the raw accuracy text, while the accuracy field above gets the
        // parsed number.
        locationParamsBean.setBelieveValue(locationBean.getAccuracy());

        long curTime = System.currentTimeMillis();
        // Starts at -1, so a NumberFormatException in the try block leaves -1. Example: a local
        // time of "1000" with a current time of 5000 gives 4000.
        long elapseTime = -1L;
        try {
            if (TextUtils.isEmpty(locationBean.getLocalTime())) {
                elapseTime = -1;
            } else {
                if (Long.parseLong(locationBean.getLocalTime()) <= 0) {
                    elapseTime = -1;
                } else {
                    elapseTime = curTime - Long.parseLong(locationBean.getLocalTime());
                }
            }

        } catch (Exception ex) {
        }

        // String concatenation stores the decimal form, for example "-1" or "4000".
        locationParamsBean.setElapseTime(elapseTime + "");

        // Asks the "userModule" component for "belongDeptCode" and passes "" as the fallback
        // argument for the data item.
        PRResult prResult = ComponentRouterHelper.getInstance().call("userModule", new RouterBean.Builder("belongDeptCode").build());
        String deptCode = prResult.getDataItem("belongDeptCode", "");
        locationParamsBean.setDeptCode(deptCode);
        return GsonUtils.bean2Json(locationParamsBean);
    }

    /**
     * Empty text returns defValue without logging. Malformed text such as "abc" is logged through
     * TakeTaskLogUtils and also returns defValue.
     */
    public static double parseDouble(String string, double defValue) {
        if (StringUtils.isEmpty(string)) {
            return defValue;
        }
        try {
            return Double.parseDouble(string);
        } catch (Exception e) {
            TakeTaskLogUtils.e(e.getMessage());
            return defValue;
        }
    }
    /**
     * Same contract as parseDouble, but the exception itself is logged through BusinessLogUtils.
     */
    public static int parseInt(String string, int defValue) {
        if (StringUtils.isEmpty(string)) {
            return defValue;
        }
        try {
            return Integer.parseInt(string);
        } catch (Exception e) {
            BusinessLogUtils.e(e, e.getMessage());
            return defValue;
        }
    }
}
