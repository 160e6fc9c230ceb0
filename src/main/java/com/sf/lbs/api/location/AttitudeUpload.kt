/*
 * Sends a byte buffer to a track file upload endpoint on the configured Wi-Fi server, through one
 * shared instance. upload encodes the buffer, adds the device identifier, a fixed dt value and the
 * send time, and logs the URL. It then hands a POST request to TaskManager. The caller's callback
 * runs from both listener methods.
 */
package com.sf.lbs.api.location

import android.content.Context

import com.sf.lbs.api.config.Config
import com.sf.lbs.api.util.CommUtil
import com.sf.lbs.api.util.HttpRequest
import com.sf.lbs.api.util.TaskManager

class AttitudeUpload {

    companion object {
        val TAG = this::class.simpleName

        // 通过 Holder 懒加载的单例
        val instance: AttitudeUpload by lazy {
            Holder.INSTANCE
        }
    }

    /**
     * The JVM initializes Holder on first access, so INSTANCE is built once, the first time
     * instance is read.
     */
    private object Holder {
        val INSTANCE = AttitudeUpload()
    }

    fun upload(context: Context, buf: ByteArray, block: () -> Unit) {
        val config = Config.getInstance(context)
        val ip = config.wifiServerIP
        val url = "http://" + ip + "/gis-track/track/file/upload?"

        val data = CommUtil.encode(buf)
        val mobileId = CommUtil.getImei(context)
        val params = HashMap<String, Any>().apply {
            put("file", data)
            put("id", mobileId)
            put("dt", 1)
            // tm is the time of this call in epoch milliseconds, not the time buf was filled.
            put("tm", System.currentTimeMillis())
        }
        CommUtil.d(context, TAG, "行为识别-气压数据-上传url：$url，imei：$mobileId")
        val httpRequest = HttpRequest(url, params, "post").apply {
            setListener(object : HttpRequest.OnHttpRequestedListener {
                override fun onRequestSuccessed(strContent: String) {
                    CommUtil.d(context, TAG, "行为识别-气压数据-上传成功：\r\n$strContent")
                    block()
                }

                override fun onRequestFailed(strError: String) {
                    CommUtil.d(context, TAG, "行为识别-气压数据-上传失败：\r\n$strError")
                    // Failure also calls block, so block alone cannot tell the caller whether the
                    // upload succeeded.
                    block()
                }
            })
        }
        TaskManager.runTask(httpRequest)
    }

}
