/*
 * Sends the update check as an asynchronous OkHttp POST and reports the outcome to CheckAgent. An
 * empty URL is reported as an error before any request is made. Otherwise the enqueue callbacks
 * run on an OkHttp background thread and map each result to setError, setResponse or setNoUpdate.
 * Network failures, non-success responses and IOExceptions while parsing go to setError. Parsing
 * itself is delegated to the request's OnResponseListener.
 */
package com.sf.appUpdater.appupdate

import android.text.TextUtils

import com.sf.appUpdater.entity.CustomRequest
import com.sf.appUpdater.enums.ExceptionEnum
import com.sf.appUpdater.exception.UpdateException
import com.sf.appUpdater.utils.MainLogUtils

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 默认版本检查实现
 */
class DefaultVersionChecker(private val okHttpClient: OkHttpClient) : VersionChecker {
    override fun checkVersion(
        checkAgent: CheckAgent,
        customRequest: CustomRequest
    ) {
        if (TextUtils.isEmpty(customRequest.url)) {
            checkAgent.setError(UpdateException(ExceptionEnum.CHECK_URL_EMPTY))
            return
        }
        val jsonType = MediaType.parse("application/json; charset=utf-8")
        // A missing body is sent as an empty JSON-typed body, because post needs a request body.
        val requestBody = RequestBody.create(
            jsonType,
            customRequest.body?.toByteArray() ?: "".toByteArray()
        )
        // Without custom headers, an empty header set is used.
        val headers = customRequest.headers ?: Headers.Builder().build()
        val request = Request.Builder().url(
            customRequest.url ?: ""
        ).headers(headers).post(requestBody).build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                checkAgent.setError(UpdateException(ExceptionEnum.NETWORK_CONNECTION_EXCEPTION))
                MainLogUtils.e("检测升级异常：IOException,"+e.message)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val success = try {
                        // With no OnResponseListener this yields null, which is reported below as
                        // no update rather than as an error.
                        customRequest.onResponseListener?.formatUpdateInfo(response)
                    } catch (e: IOException) {
                        checkAgent.setError(UpdateException(ExceptionEnum.NETWORK_CONNECTION_EXCEPTION))
                        MainLogUtils.e("检测升级异常：IOException,"+e.message)
                        return
                    }
                    // A null result can mean the server answered success false, omitted object or
                    // sent bad JSON. Each of these counts as no update.
                    if (success != null) {
                        checkAgent.setResponse(success)
                    } else {
                        checkAgent.setNoUpdate()
                    }
                } else {
                    MainLogUtils.w("Tag.AppUpdater", "version check failed")
                    checkAgent.setError(UpdateException(ExceptionEnum.SERVER_RESPONSE_ERROR))
                }
            }
        })
    }
}
