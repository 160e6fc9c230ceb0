/*
 * Fetches the module list (native plugins, RN packages and H5 offline packages) from two backends,
 * merges it, hands each category to its manager and emits the merged result as a JSON string
 * through an RxJava Observable. Subscribing launches a coroutine on the IO dispatcher that calls
 * the App management platform first and the MC gateway second, each under its own timeout. When
 * both answer, the lists are merged by name and the platform's entries win on collisions. The
 * native and H5 lists go to PluginExtraManager and MicroServiceManager, then the RN list goes to
 * ReactNativeManager, and only then is the JSON emitted. Both requests turn callback HTTP calls
 * into suspend calls that resume with null on failure, so one failed source falls back to the
 * other.
 */
package com.elmelix.unite.updatemodule.newupdate

import android.os.Build

import com.elmelix.base.AppContext
import com.elmelix.basestore.tables.RNDBInfoBean
import com.elmelix.unite.artemis.HostManagerUtil
import com.elmelix.unite.business.base.ComRequestConfig
import com.elmelix.unite.business.base.ComRequestManager
import com.elmelix.unite.business.base.ICallBack
import com.elmelix.unite.comuser.business.UserInfoManager
import com.elmelix.unite.updatemodule.bean.AppPlatformResult
import com.elmelix.unite.updatemodule.bean.McAppResult
import com.elmelix.unite.updatemodule.bean.MicroServiceBean
import com.elmelix.unite.updatemodule.bean.PluginModelBean
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean
import com.elmelix.unite.updatemodule.compat.toMicroServiceList
import com.elmelix.unite.updatemodule.compat.toPluginModel
import com.elmelix.unite.updatemodule.compat.toPluginVersionList
import com.elmelix.unite.updatemodule.compat.toRNInfoBeanList
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager
import com.elmelix.unite.updatemodule.extraplugin.`object`.PluginExtraInfo
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager
import com.elmelix.unite.updatemodule.util.SignUtil
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils
import com.elmelix.utils.AppInfoUtil
import com.elmelix.utils.GsonUtils

import io.reactivex.Observable

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import org.json.JSONObject

/**
 * 微服务-临时方案
 */
object TempComposeAppList {

    /**
     * 整合服务插件信息，包括：原生插件、RN包和Html5离线包
     */
    private const val MC_APP_LIST = "/sgs-gateway-sync/routeService/get/gsp/applicationList"

    //App管理平台获取原生数据接口
    private const val APP_PLATFORM_LIST = "/api/app/getLastPluginByScope"

    fun startAppList(): Observable<String> {
        return startComposeAppList()
    }

    private fun startComposeAppList(): Observable<String> {
        // The work runs per subscription in GlobalScope, so its lifetime is not bound to the
        // subscription and disposing does not stop the requests or the manager updates.
        val bs = Observable.create<String> { emitter ->
            GlobalScope.launch(Dispatchers.IO) {
                //合并后的结果
                val appList = startAndMergeResult(
                    if (AppInfoUtil.isDebug()) "DEBUG_PLATFORM_ID" else "RELEASE_PLATFORM_ID",
                    if (AppInfoUtil.isDebug()) "DEBUG_PLATFORM_KEY" else "RELEASE_PLATFORM_KEY"
                )
                //解析合并数据并更新
                val result = McAppResult()
                // If both sources failed, appList is null and all three lists stay null, but an
                // empty McAppResult is still serialized and emitted.
                result.rnList = appList?.rnList
                result.html5List = appList?.html5List
                result.pluginList = appList?.pluginList
                // Native and H5 managers are updated before the RN manager, and all three before
                // emission.
                mergeOther(appList)
                //通知模块保存数据
                mergeServiceRn(appList?.rnList)
                //发送微服务返回的数据
                val json = GsonUtils.bean2Json(result)
                UpdateModuleLogUtils.d("【微服务】mcAppResult整合后的数据: $json")
                // onNext is always followed by onComplete; this emitter never signals onError, so
                // callers see failure only as null lists in the JSON.
                emitter.onNext(json)
                emitter.onComplete()
            }
        }
        return bs
    }

    /**
     * 合并数据
     */
    private suspend fun startAndMergeResult(platformId: String, platformKey: String): McAppResult? {
        // 发送App管理平台请求
        // 解析并合并数据，多余的时间延迟3秒
        val timeOut = if (AppInfoUtil.isDebug()) 1000L * 10 else 1000L * 3

        // The timeout is 10000 ms in debug and 3000 ms in release per request, and the two
        // requests run one after the other, so a release run can wait up to about 6 s. A timeout
        // yields null, the same as a failed request.
        val appPlatformList = withTimeoutOrNull(timeOut) {
            requestAppPlatformList(platformId, platformKey)
        }

        // The package name is sent as the gsp-appScope header of the MC request.
        val mcAppList = withTimeoutOrNull(timeOut) {
            val packageName = AppContext.getAppContext().packageName
            requestMcAppList(packageName)
        }

        // Four cases: neither source answered, only the platform answered, only MC answered, or
        // both answered and must be merged.
        if (mcAppList == null && appPlatformList == null) {
            return null
        } else if (mcAppList == null) {
            // Only the platform answered, so its lists are converted to the MC bean types with no
            // filtering, unlike the merge branch below.
            val result = McAppResult()
            result.rnList = appPlatformList?.rnList.toRNInfoBeanList()
            result.html5List = appPlatformList?.h5List.toMicroServiceList()
            result.pluginList = appPlatformList?.nativeList.toPluginVersionList()
            return result
        } else if (appPlatformList == null) {
            // Only MC answered, so its result is returned unchanged.
            return mcAppList
        } else {

            //合并Native数据
            val pluginList = ArrayList<PluginVersionInfoBean>()
            // Platform plugins go in first; an MC plugin is added only if no entry has the same
            // pluginName. For example, platform [A,B] plus MC [B,C] gives [A,B,C], and B keeps the
            // platform's data.
            appPlatformList.nativeList?.let {
                pluginList.addAll(it.toPluginVersionList())
            }
            mcAppList.pluginList?.forEach { item ->
                val find = pluginList.find { item.pluginName == it.pluginName }
                if (find == null) {
                    pluginList.add(item)
                }
            }
            val mergeResult = McAppResult()
            mergeResult.pluginList = pluginList
            UpdateModuleLogUtils.d("【微服务】合并数据(原生插件)：${GsonUtils.bean2Json(pluginList)}")

            // 合并H5数据
            val h5List = ArrayList<PluginModelBean>()
            appPlatformList.h5List?.let {
                // In the merge branch, platform H5 entries are kept only when offlineType == 1.
                h5List.addAll(it.filter { item -> item.offlineType == 1 })
            }
            // MC H5 items are matched by their appId against the platform's pluginCode; unmatched
            // ones are converted with toPluginModel and appended.
            mcAppList.html5List?.forEach { item ->
                val find = h5List.find { item.appId == it.pluginCode }
                if (find == null) {
                    h5List.add(item.toPluginModel())
                }
            }
            // The combined list is converted once more to MicroServiceBean, the type the manager
            // and the result bean use.
            mergeResult.html5List = h5List.toMicroServiceList()
            UpdateModuleLogUtils.d("【微服务】合并数据(H5)：${GsonUtils.bean2Json(mergeResult.html5List)}")

            // 合并RN数据
            val rnList = ArrayList<RNDBInfoBean>()
            // RN entries are merged the same way, keyed by rnName, with platform entries first.
            appPlatformList.rnList?.let {
                rnList.addAll(it.toRNInfoBeanList())
            }

            mcAppList.rnList?.forEach { item ->
                val find = rnList.find { item.rnName == it.rnName }
                if (find == null) {
                    rnList.add(item)
                }
            }
            mergeResult.rnList = rnList
            UpdateModuleLogUtils.d("【微服务】合并数据(RN)：${GsonUtils.bean2Json(rnList)}")
            return mergeResult
        }
    }

    /**
     * 合并其他插件数据
     */
    private fun mergeOther(appList: McAppResult?) {
        // Native entries are merged before H5.
        mergeServiceNative(appList?.pluginList)
        mergeServiceH5(appList?.html5List)
    }

    /**
     * 合并RN本地物理表数据
     */
    private fun mergeServiceRn(rnList: List<RNDBInfoBean>?) {
        UpdateModuleLogUtils.d("【微服务】mergeService rnList=$rnList")

        ReactNativeManager.getInstance().mergeRnZipInfo(rnList, false)
    }

    /**
     * 通知原生更新
     */
    private fun mergeServiceNative(nativeList: List<PluginVersionInfoBean>?) {
        UpdateModuleLogUtils.d("【微服务】mergeService nativeList=$nativeList")
        // Every native entry is tagged with the THIRD_PLATFORM_PUBLISH channel, including entries
        // that came only from MC.
        PluginExtraManager.getInstance().mergeNewPluginInfo(
            nativeList as List<PluginVersionInfoBean>?
            , PluginExtraInfo.PublishChannel.THIRD_PLATFORM_PUBLISH, false
        )
        // The extra plugins are enabled only after the new plugin info has been merged.
        PluginExtraManager.getInstance().enableExtraPlugin()
    }

    private fun mergeServiceH5(h5List: List<MicroServiceBean>?) {
        UpdateModuleLogUtils.d("【微服务】mergeService h5List=$h5List")

        // The list is passed through as received, null included.
        MicroServiceManager.getInstance().mergeMicroService(h5List, 1, false)
    }

    /**
     * 获取App管理平台数据
     */
    private suspend fun requestAppPlatformList(
        platformId: String,
        platformKey: String
    ): AppPlatformResult? {
        // Any exception raised while building or sending the request becomes null. A timeout's
        // cancellation is also an Exception and is caught here, which matches the null that
        // withTimeoutOrNull returns.
        return try {
            suspendCancellableCoroutine { cont ->
                UpdateModuleLogUtils.d("【微服务】 requestAppPlatformList: platformId=$platformId")
                val packageName = AppContext.getAppContext().packageName
                val header = generateBaseParams(packageName)
                val userBean = UserInfoManager.getInstance().courierUserInfo

                val appPlatformBean = AppPlatformReqBean()
                // platformId is the build-type id chosen in startComposeAppList; osType is fixed
                // at 1.
                appPlatformBean.appId = platformId + ""
                appPlatformBean.osType = 1
                appPlatformBean.empNo = UserInfoManager.getInstance().username
                appPlatformBean.cityCode = userBean.distCode
                appPlatformBean.areaCode = userBean.areaCode
                appPlatformBean.deptCode = userBean.netCode
                appPlatformBean.brandCode = Build.BRAND
                appPlatformBean.modelCode = Build.MODEL
                appPlatformBean.osVersionCode = Build.VERSION.RELEASE
                // Every field, the timestamp included, must be set before signing, because the
                // signature is computed from the bean as it stands.
                appPlatformBean.timeStamp = System.currentTimeMillis().toString()
                val sign = SignUtil.generateSignature(appPlatformBean,platformKey)
                appPlatformBean.sign = sign
                // The bean is serialized after sign is assigned, so the request body carries the
                // signature.
                val appPlatformBean2 = GsonUtils.bean2Json(appPlatformBean)
                UpdateModuleLogUtils.d("【微服务】 App管理平台: 加密参数 appPlatformBean2 $appPlatformBean2")

                // This request sets its host explicitly; the MC request sets only a path.
                val config = ComRequestConfig()
                    .setHost(HostManagerUtil.getAppPlatformHost())
                    .setUrl(APP_PLATFORM_LIST)
                    .setHeaders(header)
                    .setBodyParam(appPlatformBean2.toByteArray())

                ComRequestManager.sendPostHttpRequest(config, object : ICallBack {
                    override fun onSuccess(taskId: Int, result: String?) {
                        UpdateModuleLogUtils.d("【微服务】 App管理平台: requestAppPlatformList onSuccess : taskId = $taskId result = $result")
                        // The raw response body is parsed straight into AppPlatformResult, with no
                        // success-envelope check as the MC request has.
                        cont.resume(GsonUtils.json2Bean(result, AppPlatformResult::class.java))
                    }

                    override fun onFailed(taskId: Int, errorCode: String?, errMsg: String?) {
                        UpdateModuleLogUtils.d("【微服务】 App管理平台 requestAppPlatformList onFailed errorCode=$errorCode errMsg=$errMsg")
                        // Resuming with null lets startAndMergeResult fall back to the MC list
                        // alone.
                        cont.resume(null)
                    }
                })
            }
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun requestMcAppList(packageName: String): McAppResult? {
        return try {
            suspendCancellableCoroutine { cont ->

                val header = generateBaseParams(packageName)
                UpdateModuleLogUtils.d("【微服务】requestMcAppList get header : $header")
                //请示(/routeService/get/gsp/applicationList)需要在header里带上当前版本号。
                val versionName = AppInfoUtil.getVersionName()
                // The ztvc header is added to the map that generateBaseParams built for this
                // request.
                header.apply {
                    put("ztvc", versionName)
                }
                val config = ComRequestConfig()
                    .setUrl(MC_APP_LIST)
                    .setHeaders(header)

                ComRequestManager.sendGetHttpRequest(config, object : ICallBack {
                    override fun onSuccess(taskId: Int, result: String?) {
                        // A missing body or the literal text "null" counts as no data.
                        if (result == null || result == "null") {
                            cont.resume(null)
                            return
                        }

                        UpdateModuleLogUtils.d("【微服务】 MC平台: requestMcAppList onSuccess : taskId = $taskId result = $result")
                        try {
                            // The body must be an envelope with a boolean success and a string obj
                            // holding the McAppResult JSON. getBoolean and getString throw if
                            // either key is absent, and the catch turns that into null.
                            val jsonObject = JSONObject(result)
                            val success = jsonObject.getBoolean("success")
                            val obj = jsonObject.getString("obj")
                            if (success && !obj.isNullOrEmpty()) {
                                cont.resume(GsonUtils.json2Bean(obj, McAppResult::class.java))
                            } else {
                                cont.resume(null)
                            }
                        } catch (e: Exception) {
                            UpdateModuleLogUtils.e(e)
                            cont.resume(null)
                        }
                    }

                    override fun onFailed(taskId: Int, errorCode: String?, errMsg: String?) {
                        UpdateModuleLogUtils.d("【微服务】 MC平台 requestMcAppList onFailed errorCode=$errorCode errMsg=$errMsg")
                        cont.resume(null)
                    }
                })
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Starts from ComRequestManager's base header for version "1.0" and adds the current courier's
     * user, department, city and area codes plus the app scope. Both requests share this header
     * set.
     */
    private fun generateBaseParams(packageName: String): HashMap<String, String> {
        val headParams = ComRequestManager.buildHeader("1.0")
        val userBean = UserInfoManager.getInstance().courierUserInfo

        return headParams.apply {
            put("gsp-username", userBean.username)
            put("gsp-deptCode", userBean.netCode)
            put("gsp-cityCode", userBean.distCode)
            put("gsp-appScope", packageName)
            put("gsp-areaCode", userBean.areaCode)
        }
    }

}
