/*
 * Declares a static setLocationBean hook whose body performs no action.
 */
package com.elmelix.unite.business.user;

import com.elmelix.unite.business.base.bean.CourierLocationBean;

/**
 * 定位监听
 */
public class LocationListener {

    public static void setLocationBean(CourierLocationBean courierLocationBean) {
    }
}
