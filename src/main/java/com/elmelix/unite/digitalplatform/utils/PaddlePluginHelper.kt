/*
 * Makes sure the OCR plugin can be used: it downloads and installs the plugin, or preloads it if
 * it is already installed, then fetches its binder. checkAndInstall stops early in three cases:
 * the inherited switch is on, a download is already running, or no extra plugin is published under
 * the name. Otherwise an update listener handles the download and install steps, or a background
 * task preloads the installed plugin. retryGetBinder is called from the preload task and from the
 * install event, and tries once more after one second if the binder is null. isDownloading and
 * isNeedRetry carry state from one call to the next.
 */
package com.elmelix.unite.digitalplatform.utils

import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.model.PluginInfo
import com.elmelix.base.AppContext
import com.elmelix.unite.artemis.util.ThreadUtils
import com.elmelix.unite.digitalplatform.R
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager
import com.elmelix.unite.updatemodule.extraplugin.`object`.PluginExtra

object PaddlePluginHelper : IPluginOpsControl() {
    /**
     * Set by download progress and cleared on completion or error; while it is true,
     * checkAndInstall only shows a toast.
     */
    internal var isDownloading = false
    var PADDLEOCR_PLUGIN_NAME = "paddleocrb"

    /**
     * Lets onError re-run checkAndInstall once; it is cleared after that retry call returns.
     */
    internal var isNeedRetry = true

    fun checkAndInstall() {

        if (isOpen()) {
            // 开关打开了不需要走下载插件这部分
            DigitalplatformLogUtils.d("$PADDLEOCR_PLUGIN_NAME[开关打开，插件不进行下载安装....]")
            return
        }

        if (isDownloading) {
            DigitalplatformLogUtils.d("${PADDLEOCR_PLUGIN_NAME}[下载中....]")
            com.elmelix.util.toast.ToastUtil.showShort(AppContext.getAppContext().getString(R.string.th_cr_plgn_fr_txt_rcgntn))
            return
        }

        val paddleocrPlugin = PluginExtraManager.getInstance().pluginExtraMap[PADDLEOCR_PLUGIN_NAME]

        if (paddleocrPlugin == null) {
            DigitalplatformLogUtils.d("[OCR插件]插件没有发布，直接返回")
            return
        }

        paddleocrPlugin.checkExtraPluginEnable()
        val pluginState = paddleocrPlugin.pluginState
        DigitalplatformLogUtils.d("[OCR插件]开始判断：" + pluginState.name)
        // Any state other than INSTALLED takes the download path.
        if (pluginState != PluginExtra.PluginState.INSTALLED) {

            paddleocrPlugin.downloadPlugin()

            paddleocrPlugin.registerUpdateListener(object : PluginExtra.PluginUpdateListener {
                override fun onProgressChange(percent: Int) {
                    // Only progress events set this flag, so a download that fails before
                    // reporting progress never blocks later calls.
                    isDownloading = true
                }

                override fun onComplete(firstInstall: Boolean) {
                    isDownloading = false
                    DigitalplatformLogUtils.d("[OCR插件]下载OCR插件完成")

                    // Install and binder lookup run off the calling thread.
                    ThreadUtils.execFunAsync {
                        paddleocrPlugin.installAsyn()

                        val paddleOcr =
                            RePlugin.fetchBinder(PADDLEOCR_PLUGIN_NAME, "paddleOcr")

                        DigitalplatformLogUtils.d("[OCR插件]下载OCR插件完成 iBinder "+if (paddleOcr==null) "null" else paddleOcr.toString())
                    }

                }

                override fun onError() {
                    isDownloading = false
                    // At most one retry for the life of this object, since nothing here sets
                    // isNeedRetry back to true.
                    if (isNeedRetry) {
                        checkAndInstall()
                        isNeedRetry = false
                    }
                }
            })
        } else {

            //插件已经安装，直接使用, 预加载到内置
            ThreadUtils.execFunAsync {


                DigitalplatformLogUtils.d("[OCR插件]已经安装过，预加载OCR插件")
                paddleocrPlugin.pluginPreload()

                val paddleOcr = RePlugin.fetchBinder(PADDLEOCR_PLUGIN_NAME,"paddleOcr")

                DigitalplatformLogUtils.d("[OCR插件]已经安装过 iBinder "+if (paddleOcr==null) "null" else paddleOcr.toString())

                // A null binder starts one delayed re-fetch.
                retryGetBinder(paddleOcr)

            }
        }

        // A new callback is added on every call that reaches this point; each one reacts only to
        // install events for this plugin name.
        PluginEventHelper.registerEventCallback(object : PluginEventHelper.IPluginEventCallback {
            override fun onInstallPluginSucceed(info: PluginInfo?) {
                // Throws if the event carries a null info.
                if (PADDLEOCR_PLUGIN_NAME == info!!.name) {
                    val paddleOcr = RePlugin.fetchBinder(PADDLEOCR_PLUGIN_NAME,"paddleOcr")
                    DigitalplatformLogUtils.d("[OCR插件]下载OCR插件安装完成 iBinder " + if (paddleOcr == null) "null" else paddleOcr.toString())

                    retryGetBinder(paddleOcr)

                }
            }
        })


    }

    fun retryGetBinder(paddleOcr: android.os.IBinder?) {
        // A non-null binder needs no further work.
        if (paddleOcr==null){
            ThreadUtils.execFunAsync {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // The re-fetched binder is only logged; it is not returned or stored.
                val paddleOcr = RePlugin.fetchBinder(PADDLEOCR_PLUGIN_NAME,"paddleOcr")
                DigitalplatformLogUtils.d("[OCR插件]延迟以后再取，下载OCR插件安装完成 iBinder " + if (paddleOcr == null) "null" else paddleOcr.toString())
            }
        }
    }
}
