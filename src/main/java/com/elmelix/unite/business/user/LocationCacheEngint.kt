/*
 * Checks whether a cached courier location carries usable coordinates.
 */
package com.elmelix.unite.business.user

import android.text.TextUtils

import com.elmelix.unite.business.base.AsyncLogTest
import com.elmelix.unite.business.base.bean.CourierLocationBean

object LocationCacheEngint {
    /**
     * 对定位进行有效性验证，不能为空，不能为0
     */
    fun isLocationInvalid(locationBean: CourierLocationBean): Boolean {
        // Returns false when either coordinate string is empty or parses to exactly 0.0, and true
        // otherwise; if reading or parsing throws (for example a latitude of "abc"), the message
        // is logged and control falls through to the final return true.
        try {
            val lat = locationBean.latitude
            val lon = locationBean.longitude
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                return false
            }
            val latitude = lat.toDouble()
            val longitude = lon.toDouble()
            return if (latitude == 0.0 || longitude == 0.0) {
                false
            } else true
        } catch (e: Exception) {
            AsyncLogTest.d("[缓存校验 数据异常][exception = " + e.localizedMessage + "]")
        }
        return true
    }
}
