/*
 * Exposes text recognition to React Native as "TextRecognitionModule" through load, recognize and
 * release. load binds TextRecognitionService and starts a HandlerThread whose Handler loads the
 * model and runs recognition off the JS thread. Once the service connects, its PaddleOCRInter
 * binder is initialised and a load request is queued. recognize stores the path and promise in
 * fields and posts a run request; the result is read from the service and the promise is resolved
 * on the UI thread. If recognize is called before load, there is no handler yet, so nothing is
 * posted.
 */
package com.elmelix.unite.digitalplatform.rim.module

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.util.Log

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.qihoo360.replugin.RePlugin
import com.elmelix.base.AppContext
import com.elmelix.paddleocr.PaddleOCRInter
import com.elmelix.unite.artemis.util.StringUtil
import com.elmelix.unite.digitalplatform.R
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils
import com.elmelix.unite.digitalplatform.utils.PaddlePluginHelper
import com.elmelix.util.toast.ToastUtil
import com.elmelix.utils.ThreadUtils

class TextRecognitionModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        private const val TAG = "TextRecognitionModule"

        // 请求指令
        // load model
        const val REQUEST_LOAD_MODEL = 0
        // run model
        const val REQUEST_RUN_MODEL = REQUEST_LOAD_MODEL + 1
        // unload model
        const val REQUEST_UNLOAD_MODEL = REQUEST_RUN_MODEL + 1

        // 响应指令
        // load model succeed
        const val RESPONSE_LOAD_MODEL_SUCCEED = 0
        // load model failed
        const val RESPONSE_LOAD_MODEL_FAILED = RESPONSE_LOAD_MODEL_SUCCEED + 1
        // run model succeed
        const val RESPONSE_RUN_MODEL_SUCCEED = RESPONSE_LOAD_MODEL_FAILED + 1
        // run model failed
        const val RESPONSE_RUN_MODEL_FAILED = RESPONSE_RUN_MODEL_SUCCEED + 1
    }


    protected var iPaddleOCRInter: PaddleOCRInter? = null

    /**
     * Binder to the bound service, used for init, runModel, outputResult and onUnloadModel. It
     * stays null until onServiceConnected runs.
     */
    protected var iServicePaddleOCRInter: PaddleOCRInter? = null
    private var mLoadPromise: Promise? = null
    /**
     * Only one pending promise of each kind is held. A later call replaces the stored one, and the
     * handlers resolve whichever promise is stored when they run.
     */
    private var mPromise: Promise? = null
    /**
     * Read by the worker when the run message is processed, not at the moment recognize is called.
     */
    private var mPath: String? = null
    private var paddleInit: Boolean = false
    private var serviceConnection: ServiceConnection? = null
    private val context: Context
    // Model
    private val assetModelDirPath: String = "models/ocr_v2_for_cpu"
    private val assetlabelFilePath: String = "labels/ppocr_keys_v1.txt"

    protected var cpuThreadNum: Int = 4
    protected var cpuPowerMode: String = "LITE_POWER_HIGH"

    protected var inputColorFormat: String = "BGR"
    protected var inputShape: LongArray = longArrayOf(1, 3, 960)
    protected var inputMean: FloatArray = floatArrayOf(0.485f, 0.456f, 0.406f)
    protected var inputStd: FloatArray = floatArrayOf(0.229f, 0.224f, 0.225f)

    protected var scoreThreshold: Float = 0.5f

    /**
     * Creates the worker thread and its handler, then binds the service. bindService returns
     * before the connection exists, so the load request is queued only from onServiceConnected.
     * BIND_AUTO_CREATE creates the service if it is not already running.
     */
    private fun init() {
        worker = HandlerThread("Predictor Worker")
        // The thread must be started before its looper can back the handler.
        worker!!.start()
        sender = object : Handler(worker!!.looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    REQUEST_LOAD_MODEL -> {
                        // Runs on the worker thread and resolves the load promise with true or
                        // false. Nothing is resolved while mLoadPromise is null.
                        if (onLoadModel()) {
                            DigitalplatformLogUtils.d("TextRecognitionModule REQUEST_LOAD_MODEL succeed")
                            mLoadPromise?.resolve(true)
                        } else {
                            DigitalplatformLogUtils.d("TextRecognitionModule REQUEST_LOAD_MODEL failed")
                            mLoadPromise?.resolve(false)
                        }
                    }
                    REQUEST_RUN_MODEL -> {
                        // The remote run call blocks the worker, then the outcome moves to the UI
                        // thread. Success reads the output, while failure shows a toast and
                        // resolves the promise with an empty string.
                        val onRunModelSucceed = onRunModelSucceed()
                        ThreadUtils.runOnUiThread {
                            if (onRunModelSucceed) {
                                handleOutputResult()
                                DigitalplatformLogUtils.d("TextRecognitionModule REQUEST_RUN_MODEL succeed")
                            } else {
                                ToastUtil.showLong(AppContext.getAppContext().getString(R.string.ocr_plgn_download_failed))
                                DigitalplatformLogUtils.d("TextRecognitionModule REQUEST_RUN_MODEL failed")
                                mPromise?.resolve("")
                            }
                        }
                    }
                }
            }
        }
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                iServicePaddleOCRInter = PaddleOCRInter.Stub.asInterface(service)
                try {
                    // A RemoteException here shows a toast and skips the load request, so the load
                    // promise is left unresolved.
                    paddleInit = iServicePaddleOCRInter!!.init()
                    sender!!.sendEmptyMessage(REQUEST_LOAD_MODEL)
                } catch (e: RemoteException) {
                    ToastUtil.showLong(AppContext.getAppContext().getString(R.string.cr_plgn_ntlztn_fld))
                    e.printStackTrace()
                }
            }

            // Nothing is cleared here, so the fields keep the old binder after the service goes
            // away.
            override fun onServiceDisconnected(name: ComponentName) {
            }
        }
        val intent = Intent(context, TextRecognitionService::class.java)
        context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    override fun getName(): String {
        return "TextRecognitionModule"
    }

    @ReactMethod
    fun load(promise: Promise?) {
        DigitalplatformLogUtils.d("TextRecognitionModule load start...")
        // The promise is stored before init so it is in place when the worker handles the load
        // message.
        mLoadPromise = promise
        // Each call creates a new worker thread and a new service binding.
        init()
    }

    @ReactMethod
    fun release() {
        // The model is unloaded and the service unbound before the worker quits. quitSafely lets
        // messages that are already due finish first.
        onUnloadModel()
        worker?.quitSafely()
    }


    @ReactMethod
    fun recognize(path: String?, promise: Promise?) {
        mPath = path
        mPromise = promise
        sender?.sendEmptyMessage(REQUEST_RUN_MODEL)
        DigitalplatformLogUtils.d("TextRecognitionModule recognize :  $path")
    }

    protected var worker: HandlerThread? = null
    protected var sender: Handler? = null
    protected var receiver: Handler? = null


    protected var PADDLEOCR_PLUGIN_NAME = "paddleocrb"

    /**
     * When iPaddleOCRInter is not yet set, fetches the plugin binder if the plugin is installed;
     * otherwise it shows a toast and starts installation. The returned value always comes from
     * init on the service binder, not the plugin binder. Any exception, including a
     * not-yet-connected service, yields false with a toast.
     */
    private fun onLoadModel(): Boolean {
        if (iPaddleOCRInter == null) {
            if (RePlugin.isPluginInstalled(PADDLEOCR_PLUGIN_NAME)) {
                val iBinder = RePlugin.fetchBinder(PADDLEOCR_PLUGIN_NAME, "paddleOcr")
                iPaddleOCRInter = PaddleOCRInter.Stub.asInterface(iBinder)
            } else {
                ToastUtil.showLong(AppContext.getAppContext().getString(R.string.th_plgn_s_ntlzng_pls_try))
                PaddlePluginHelper.checkAndInstall()
            }
        }
        return try {
            iServicePaddleOCRInter!!.init()
        } catch (e: Exception) {
            ToastUtil.showLong(AppContext.getAppContext().getString(R.string.cr_plgn_ntlztn_fld))
            false
        }
    }

    /**
     * Returns false when the service binder is null or the call throws a RemoteException, and the
     * UI branch reports that as failure.
     */
    private fun onRunModelSucceed(): Boolean {
        return if (iServicePaddleOCRInter == null) {
            false
        } else try {
            iServicePaddleOCRInter!!.runModel(mPath)
        } catch (e: RemoteException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Runs on the UI thread. An empty result resolves with "", other text resolves unchanged, and
     * a RemoteException shows a toast while leaving the promise unresolved.
     */
    private fun handleOutputResult() {

        Log.i(TAG, "onRunModelSucceed")
        DigitalplatformLogUtils.d("TextRecognitionModule handleOutputResult start...")
        if (mPromise != null) {
            try {
                val result = iServicePaddleOCRInter?.outputResult
                DigitalplatformLogUtils.d("TextRecognitionModule handleOutputResult predictor.getOutputResult() : $result")
                if (StringUtil.isEmpty(result)) {
                    mPromise!!.resolve("")
                } else {
                    mPromise!!.resolve(result)
                }
            } catch (e: RemoteException) {
                ToastUtil.showLong(AppContext.getAppContext().getString(R.string.ocr_plgn_identity_failed))
                DigitalplatformLogUtils.d("TextRecognitionModule handleOutputResult predictor.getOutputResult failed: " + e.message)
            }
        }
    }

    /**
     * Needs both a service binder and a connection. A RemoteException from unloading is only
     * logged, and unbinding still follows. Clearing the connection makes a repeated release skip
     * this block.
     */
    private fun onUnloadModel() {
        if (iServicePaddleOCRInter != null) {
            if (serviceConnection != null) {
                try {
                    iServicePaddleOCRInter!!.onUnloadModel()
                } catch (e: RemoteException) {
                    DigitalplatformLogUtils.d("TextRecognitionModule onUnloadModel failed: " + e.message)
                }
                context.unbindService(serviceConnection!!)
                serviceConnection = null
            }
        }
    }

    init {
        // context is a val with no initializer, so it is assigned here from the React context
        // given to the constructor.
        context = reactContext
    }
}
