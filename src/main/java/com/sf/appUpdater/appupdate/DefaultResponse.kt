/*
 * Turns the version-check HTTP response into an UpdateInfo. It returns null when the call failed,
 * the body is empty, success is false, object is absent or the JSON is malformed.
 */
package com.sf.appUpdater.appupdate

import android.text.TextUtils

import com.sf.appUpdater.entity.UpdateInfo
import com.sf.appUpdater.utils.JsonHelper
import com.sf.appUpdater.utils.MainLogUtils

import java.io.IOException

import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * 默认检查版本
 */
class DefaultResponse : OnResponseListener {
    @Throws(IOException::class)
    override fun formatUpdateInfo(resp: Response): UpdateInfo? {
        if (resp.isSuccessful) {
            val body = resp.body()
            // string() reads the whole body and closes it, so the body can be consumed only once;
            // an IOException here propagates to the caller.
            val result = body!!.string()
            MainLogUtils.d("Tag.AppUpdater","version check response=$result")
            if (!TextUtils.isEmpty(result)) {
                try {
                    val jsonObject = JSONObject(result)
                    val success = jsonObject.getBoolean("success")
                    if (success && jsonObject.has("object")) {
                        // getString also returns a nested JSON object as its text, which the
                        // helper then maps to UpdateInfo.
                        val obj = jsonObject.getString("object")
                        return JsonHelper.deserialize(
                            obj,
                            UpdateInfo::class.java
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }
}
