/*
 * Exposes a bound service whose binder implements PaddleOCRInter by handing its calls, except
 * hello, to a second PaddleOCRInter binder fetched from a RePlugin plugin. A client binds and
 * calls init first, which fetches that plugin binder into the shared paddleOCRInter field. The
 * client then calls runModel with a path, reads getOutputResult, and may unload the model. Until
 * init has found the plugin binder, the forwarding methods return false or an empty string, or do
 * nothing.
 */
package com.elmelix.unite.digitalplatform.rim.module

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.qihoo360.replugin.RePlugin
import com.elmelix.paddleocr.PaddleOCRInter
import com.elmelix.paddleocr.PaddleOCRInter.Stub
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils
import com.elmelix.unite.digitalplatform.utils.PaddlePluginHelper

class TextRecognitionService : Service() {
    private val TAG: String = "文字识别服务启动"
    private val logFormat = "TAG[%s],%s"
    /**
     * Set by init and shared by every binder that onBind returns; stays null until a plugin binder
     * is found.
     */
    private var paddleOCRInter:PaddleOCRInter? = null
    override fun onCreate() {
        super.onCreate()
        DigitalplatformLogUtils.d(logFormat, TAG, "onCreate")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        DigitalplatformLogUtils.d(logFormat, TAG, "onStartCommand")
        // Not sticky: if the process is killed, the system does not recreate the service just to
        // redeliver a null intent.
        return Service.START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    override fun onBind(intent: Intent): IBinder? {
        DigitalplatformLogUtils.d(logFormat, TAG, "onBind")
        // A new stub is returned for each bind, but all of them read and write the same
        // paddleOCRInter field of this service.
        return object :PaddleOCRInter.Stub(){
            override fun hello(str: String) {

            }

            override fun init(): Boolean {
                DigitalplatformLogUtils.d(logFormat, TAG, "init")
                // The plugin may not have published its binder yet, so a null result leads into
                // the retry loop below.
                var iBinder = RePlugin.fetchBinder(PaddlePluginHelper.PADDLEOCR_PLUGIN_NAME, "paddleOcr")
                DigitalplatformLogUtils.d("TAG[%s],%s,iBinder=%s" ,TAG, "iBinder", iBinder);
                var tryTime = 0
                if (iBinder == null) {
                    // Retries every 100 ms up to five times, about 500 ms in all. tryTime reaches
                    // 5 on the fifth retry and exits even if that fetch succeeded; in that case
                    // the non-null binder is still used below.
                    while (true) {
                        try {
                            Thread.sleep(100)

                            DigitalplatformLogUtils.d("TAG[%s],%s,重试获取iBinder=%s" ,TAG, "iBinder", iBinder);
                            iBinder = RePlugin.fetchBinder(PaddlePluginHelper.PADDLEOCR_PLUGIN_NAME, "paddleOcr")
                            tryTime++
                            if (tryTime>4){
                                DigitalplatformLogUtils.d("TAG[%s],%s,重试4次失败还是失败,iBinder=%s" ,TAG, "iBinder", iBinder);
                                break
                            }
                            if (iBinder != null) {
                                DigitalplatformLogUtils.d("TAG[%s],%s,重试成功iBinder=%s" ,TAG, "iBinder", iBinder);
                                break
                            }
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
                // A null binder makes the standard AIDL asInterface return null, so init then
                // returns false.
                paddleOCRInter = Stub.asInterface(iBinder)
                // The result is the plugin's own init outcome, not just whether the binder was
                // found.
                return if (paddleOCRInter!=null) paddleOCRInter!!.init() else false
            }

            override fun isLoaded(): Boolean {
                return paddleOCRInter != null && paddleOCRInter!!.isLoaded
            }

            override fun runModel(path: String): Boolean {
                if (paddleOCRInter == null){
                    return false
                }
                // The remote return value is dropped: true here means only that the call was
                // forwarded.
                paddleOCRInter!!.runModel(path)
                return true
            }

            override fun onUnloadModel() {
                paddleOCRInter?.onUnloadModel()
            }

            override fun getOutputResult(): String {
                if (paddleOCRInter == null){
                    // An empty string stands for no result when init has not bound the plugin.
                    return ""
                }
                val outputResult = paddleOCRInter!!.outputResult
                DigitalplatformLogUtils.d("TAG[%s],识别结果=%s" ,TAG, outputResult);
                return outputResult
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DigitalplatformLogUtils.d(logFormat, TAG, "onDestroy")
    }
}
