/*
 * Process-wide singleton that reports whether LocationService is running by scanning the running
 * services from ActivityManager. When a caller finds the service down, it sends a local "not
 * launched" broadcast at most once per throttle window and logs the calling API's name. The
 * Context passed on the first getInstance call is kept for the life of the instance, and contexts
 * passed on later calls are ignored.
 */
package com.sf.lbs.sflocation.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.sf.lbs.api.util.CommUtil
import com.sf.lbs.sflocation.service.LocationService

class LocationServiceUtil {
    private var manager: ActivityManager? = null

    private constructor(context: Context){
        this.context = context
    }

    private var mPreTimeMillis: Long = 0
    /**
     * Throttle window, in milliseconds, between two "not launched" broadcasts.
     */
    private val DELAY = 10000

    val context: Context

    companion object {
        // 双重检测
        @Volatile
        private var instance: LocationServiceUtil? = null

        @JvmStatic
        fun getInstance(context: Context): LocationServiceUtil {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LocationServiceUtil(context)
                    }
                }
            }
            return instance!!
        }
    }
    /**
     * 检测定位服务是否启动，启动了就返回true,没启动就返回false
     */
    fun checkLocationServiceStatus(apiName: String): Boolean {
        val checkServiceRunning = checkServiceRunning()
        if (checkServiceRunning) {
            return true
        }
        // Inside the window the method returns false without broadcasting; calls at t=0 and t=8000
        // ms send one broadcast, and a later call at t=10001 ms sends a second.
        if (System.currentTimeMillis() - mPreTimeMillis <=DELAY){
            return false
        }
        mPreTimeMillis = System.currentTimeMillis()
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.sendBroadcast(Intent("com.sf.lbs.sflocation.action.LOCATION_SERVICE_NOT_LAUNCH"))
        CommUtil.d(context, "LocationServiceUtil", "服务未启动调用其它api-->$apiName" )
        return false
    }

    /**
     * 判断轨迹服务是否运行
     */
    fun checkServiceRunning(): Boolean {
        try {
            if (manager == null) {
                manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }
            // Compares the class name of every running service with the qualified name of
            // LocationService; any exception from the lookup is logged and the method reports the
            // service as not running.
            val serviceList = manager!!.getRunningServices(Integer.MAX_VALUE)
            for (serviceInfo in serviceList) {

                if (LocationService::class.qualifiedName == serviceInfo.service.className) return true

            }
        } catch (e: Exception) {
            CommUtil.d(context, "LocationServiceUtil", "异常-checkServiceRunning：" + CommUtil.getStackTrace(e) )
        }
        return false
    }
}
