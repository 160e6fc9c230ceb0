/*
 * Base class for location sources that produce a value of type T: subclasses implement start, stop
 * and fetch, and share a helper that logs under "LocationService".
 */
package com.sf.lbs.sflocation.location

import android.content.Context

import com.sf.lbs.api.util.CommUtil

abstract class AbsLocation<T>(val context: Context) {
    //  开始定位
    abstract fun startLocation()

    //  结束定位
    abstract fun stopLocation()

    //  获取定位
    abstract fun getLocation(): T?


    fun log(msg: String){
        CommUtil.d(context,"LocationService",msg)
    }
}
