/*
 * Talks to a payment app's HTTP service and launches that app when the service cannot be reached.
 * checkConnect probes a health endpoint; after a first failure it starts the payment app, waits,
 * and probes once more, then brings this app's EmptyActivity back to the front. transactions
 * requests a transaction id, and createTransaction submits a payment and reports its gateway code.
 * Both POST calls are built by getRequestConfig, which signs the JSON body with HMAC-SHA256 over a
 * key-sorted copy and puts the hex digest in the Authorization header. Their responses go through
 * YedPayJSONParser, which turns the response's success flag into onSuccess or onFailed.
 */
package com.elmelix.unite.digitalplatform.rim.module.utils

import android.content.ComponentName
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.elmelix.base.AppContext
import com.elmelix.unite.business.base.ComRequestConfig
import com.elmelix.unite.business.base.ComRequestManager
import com.elmelix.unite.business.base.ICallBack2
import com.elmelix.unite.business.base.net.IJsonConvert
import com.elmelix.unite.business.utils.URLUtil
import com.elmelix.unite.comcourier.util.N
import com.elmelix.unite.comui.utils.sfpay.HexUtil
import com.elmelix.unite.digitalplatform.rim.EmptyActivity
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils
import com.elmelix.util.toast.ToastUtil
import com.elmelix.util.toast.TopActivityStorage
import com.elmelix.utils.GsonUtils
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object YedPayHelper {
    const val host = "http://localhost:5000/"
    /**
     * The body map is serialized once to compute the signature header, and the same map is set as
     * the body. Because the signature is taken over a key-sorted copy, the map's iteration order
     * does not change it. The read timeout is 80000 ms, far above the 3000 ms health check.
     */
    private fun getRequestConfig(url: String, bodyParams: HashMap<String, Any>): ComRequestConfig {
        val headers = HashMap<String, String>()
        headers["content-type"] = "application/json; charset=utf-8"
        val requestJson = GsonUtils.mapObj2Json(bodyParams)
        headers["Authorization"] = hashBodyProcess(requestJson, "YOUR_YEDPAY_API_KEY")
        val requestConfig: ComRequestConfig = ComRequestConfig()
            .setUrl(URLUtil.getTSUrl("/resource/res/getDistCodeByUserName"))
            .setJsonConvert(YedPayJSONParser())
            .setHeaders(headers)
            .setHost(host)
            .setUrl(url)
            .setBodyParam(bodyParams)
        requestConfig.setReadTimeOut(80000)
        return requestConfig
    }

    /**
     * Decides the callback outcome from the response body rather than from the HTTP status alone.
     */
    class YedPayJSONParser : IJsonConvert() {
        /**
         * A true success field gives onSuccess with the raw body. Otherwise the code and message
         * from the error object go to onFailed.
         */
        override fun convertSuccResponse(taskId: Int, result: String?, callBack: ICallBack2?): Boolean {
            try {
                val resultJsonObj = JSONObject(result)
                if (resultJsonObj.optBoolean("success")) {
                    callBack?.onSuccess(taskId, result)
                } else {
                    val errorJsonObj = resultJsonObj.optJSONObject("error")
                    callBack?.onFailed(
                        taskId,
                        errorJsonObj.optString("code"),
                        errorJsonObj.optString("message"),
                        emptyList()
                    )
                }
            } catch (e: Exception) {
                // Also reached when the error object is missing, because calling optString on the
                // null optJSONObject result throws. The failure is reported with code -1 and the
                // raw body in the message.
                callBack?.onFailed(
                    taskId,
                    "-1",
                    "json parser error ,result : $result , error :${e.message}",
                    emptyList()
                )
            }
            return true
        }

        override fun convertErrorResponse(
            taskId: Int,
            errorCode: Int,
            msg: String?,
            callBack: ICallBack2?
        ) {
            // The numeric code is passed as a string so both failure paths share the onFailed
            // signature.
            callBack?.onFailed(taskId, errorCode.toString(), msg, emptyList())
        }
    }

    const val TAG = "YedPayHelper"

    /**
     * Callers pass firstTry true; false marks the single internal retry, so at most two probes are
     * sent.
     */
    fun checkConnect(callback: ICallBack2, firstTry: Boolean) {
        log("checkConnect")
        if (N.isEmpty("YOUR_YEDPAY_API_KEY")) {
            log("YEDPAY_KEY Empty")
            callback?.onFailed(-1, "-1", "YEDPAY_KEY Empty", emptyList())
            return
        }
        val requestConfig: ComRequestConfig = ComRequestConfig()
            .setUrl(URLUtil.getTSUrl("/resource/res/getDistCodeByUserName"))
            .setHost(host)
            .setUrl("healthCheckA2A")
        // The short 3000 ms timeout keeps the probe quick when the payment app is not running.
        requestConfig.setReadTimeOut(3000)
        log("start checkConnect")
        ComRequestManager.sendGetHttpRequest(requestConfig, object : ICallBack2 {
            override fun onSuccess(taskId: Int, result: String?) {
                log("checkConnect success")
                callback?.onSuccess(taskId, result)
            }

            override fun onFailed(taskId: Int, errorCode: String?, errorMsg: String?, params: MutableList<String>?) {
                log("checkConnect fail , firstTry : $firstTry")
                // Example: the first probe fails, the payment app is started, and there is a 500
                // ms wait on the callback's thread. A second probe follows with firstTry false,
                // and its failure is passed to the caller.
                if (firstTry) {
                    startYedPayApp()
                    Thread.sleep(500)
                    checkConnect(callback, false)
                } else {
                    callback?.onFailed(taskId, errorCode, errorMsg, params)
                }
            }
        })
        // Runs right after the retry probe is sent, not after its response, so EmptyActivity is
        // brought forward while the probe is still pending.
        if (!firstTry) {
            bringActivityToForeground()
        }
    }

    fun createTransaction(amount: String, transId: String, callback: ICallBack2) {
        log("createTransaction")
        // Posts amount, transId, a millisecond timestamp and the fixed gateway code. The timestamp
        // makes each body, and so each signature, differ.
        val bodyParams = HashMap<String, Any>()
        bodyParams["amount"] = amount
        bodyParams["transaction_id"] = transId
        bodyParams["timestamp"] = System.currentTimeMillis()
        bodyParams["gateway_code"] = "7_9"
        val requestConfig = getRequestConfig("transactions/payments", bodyParams)
        log("createTransaction transId:$transId")
        ComRequestManager.sendPostHttpRequest(requestConfig, object : ICallBack2 {
            override fun onSuccess(taskId: Int, result: String?) {
                // Only data.gateway_code is passed on, rewrapped as {"gatewayCode": value},
                // instead of the raw response.
                val gatewayCode =
                    JSONObject(result).optJSONObject("data").optString("gateway_code")
                val resultJsonObj = JSONObject()
                log("createTransaction transId:$transId success, gatewayCode: $gatewayCode")
                resultJsonObj.put("gatewayCode", gatewayCode)
                callback?.onSuccess(taskId, resultJsonObj.toString())
            }

            override fun onFailed(
                taskId: Int,
                errorCode: String?,
                errorMsg: String?,
                params: MutableList<String>?
            ) {
                log("createTransaction transId:$transId fail")
                callback?.onFailed(taskId, errorCode, errorMsg, params)
            }
        })
    }

    /**
     * Same signed POST as createTransaction but without a transaction id. The callback receives
     * the bare transaction_id string from data, not JSON.
     */
    fun transactions(amount: String, callback: ICallBack2) {
        val bodyParams = HashMap<String, Any>()
        bodyParams["amount"] = amount
        bodyParams["gateway_code"] = "7_9"
        bodyParams["timestamp"] = System.currentTimeMillis()
        val requestConfig = getRequestConfig("transactions", bodyParams)
        ComRequestManager.sendPostHttpRequest(requestConfig, object : ICallBack2 {
            override fun onSuccess(taskId: Int, result: String?) {
                log("transactions :$result success")
                val jsonObj = JSONObject(result)
                val transaction_id = jsonObj.optJSONObject("data").optString("transaction_id")
                log("transactions transaction_id :$transaction_id success")
                callback?.onSuccess(taskId, transaction_id)
            }

            override fun onFailed(
                taskId: Int,
                errorCode: String?,
                errorMsg: String?,
                params: MutableList<String>?
            ) {
                log("transactions: fail")
                callback?.onFailed(taskId, errorCode, errorMsg, params)
            }
        })
    }

    fun bringActivityToForeground() {
        log("bringActivityToForeground")
        try {
            val intent = Intent(AppContext.getAppContext(), EmptyActivity::class.java)
            // NEW_TASK is required to start an activity from the application context. SINGLE_TOP
            // reuses EmptyActivity if it is already on top instead of stacking another.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            AppContext.getAppContext().startActivity(intent)
        } catch (e: Exception) {
            log("bringActivityToForeground error : ${e.message}")
        }
    }


    fun startYedPayApp() {
        log("startYedPayApp")
        try {
            val topActivity = TopActivityStorage.getInstance().topActivity
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Explicit component: if that package or activity is absent, the launch throws, and
            // the catch turns that into a toast.
            intent.component = ComponentName(
                "com.abby.mpos.staging.release",
                "com.yedpay.posHybrid.MainActivity"
            )
            topActivity.startActivity(intent)
        } catch (e: Exception) {
            log("startYedPayApp:${e?.message}")
            ToastUtil.showShort("跳轉YedPay失敗，請檢查是否安裝YedPayAPP")
        }
    }

    private fun log(content: String) {
        DigitalplatformLogUtils.d("YedPayHelper $content")
    }

    /**
     * 请求体签名（十六进制），用作Authorization头
     */
    fun hashBodyProcess(requestJson: String, apiKey: String): String {
        // If hashing fails, the empty byte array is still hex-encoded and returned, so the request
        // is built anyway instead of stopping.
        val hashPostBody = hashPostBodyWithApiKey(requestJson, apiKey)
        return HexUtil.toHexString(hashPostBody)
    }

    /**
     * YedPay方案签名：对按键排序后的JSON做HmacSHA256
     */
    private fun hashPostBodyWithApiKey(postBody: String, apiKey: String): ByteArray {
        return try {
            // The key's UTF-8 bytes are the HMAC secret.
            val secretKeySpec = SecretKeySpec(apiKey.toByteArray(Charsets.UTF_8), "HmacSHA256")
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(secretKeySpec)

            val jsonElement = JsonParser.parseString(postBody)
            // asJsonObject throws for a body that is not a JSON object, which ends in the
            // empty-array fallback below.
            val jsonObject = jsonElement.asJsonObject

            // Example: {"timestamp":1,"amount":"5"} is hashed as {"amount":"5","timestamp":1}.
            // Gson writes it compactly with no spaces, and the digest covers exactly that text.
            val sortedJsonObject = sortJsonObject(jsonObject)
            val sortedJsonString = Gson().toJson(sortedJsonObject)

            mac.doFinal(sortedJsonString.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            log("hashPostBodyWithApiKey: $e")
            ByteArray(0)
        }
    }

    private fun sortJsonObject(jsonObject: JsonObject): JsonObject {
        val sortedJsonObject = JsonObject()
        // Keys sort by String natural order, one UTF-16 code unit at a time, so uppercase keys
        // come before lowercase ones ("Zeta" before "alpha").
        val keys = jsonObject.keySet().sorted()
        for (key in keys) {
            val value = jsonObject[key]
            if (value is JsonPrimitive) {
                sortedJsonObject.add(key, value)
            } else if (value is JsonObject) {
                sortedJsonObject.add(key, sortJsonObject(value))
            } else if (value is JsonArray) {
                sortedJsonObject.add(key, sortJsonArray(value))
            } else {
                // Remaining values, such as JsonNull, are copied unchanged.
                sortedJsonObject.add(key, value)
            }
        }
        return sortedJsonObject
    }

    /**
     * Element order is kept because array order is significant; only objects nested inside are
     * key-sorted, recursively.
     */
    private fun sortJsonArray(jsonArray: JsonArray): JsonArray {
        val sortedJsonArray = JsonArray()
        for (element in jsonArray) {
            if (element is JsonPrimitive) {
                sortedJsonArray.add(element)
            } else if (element is JsonObject) {
                sortedJsonArray.add(sortJsonObject(element))
            } else if (element is JsonArray) {
                sortedJsonArray.add(sortJsonArray(element))
            } else {
                sortedJsonArray.add(element)
            }
        }
        return sortedJsonArray
    }

}
