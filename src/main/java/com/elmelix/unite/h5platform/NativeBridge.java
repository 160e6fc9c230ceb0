/*
 * Exposes native Android features to pages in a WebView through @JavascriptInterface methods.
 * Methods that answer the page return a Gson-serialized H5DataBean whose first constructor
 * argument marks success. Methods that act on the host cast mContext to Activity,
 * BaseWebViewActivity, IWebCallBack or a printer or login callback interface. The constructor
 * reads an asset that maps keys to JSInterface class names into jsMap, attachInterfaces can add
 * more, and run dispatches generic page calls through that map. Scanner launches use
 * startActivityForResult, so scan results reach the host activity rather than the return value.
 * The loadResult flag lets native code ask whether the page reported a load failure.
 */
package com.elmelix.unite.h5platform;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.microservice.MicroServiceDbHelper;
import com.elmelix.basestore.tables.AwsmTaskBean;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.unite.artemis.util.PhoneInfoUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.HandlerUtil;
import com.elmelix.unite.business.utils.NumberParseUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.h5platform.base.BaseWebViewActivity;
import com.elmelix.unite.h5platform.bean.H5AppVersionBean;
import com.elmelix.unite.h5platform.bean.H5DataBean;
import com.elmelix.unite.h5platform.bean.H5LocationInfo;
import com.elmelix.unite.h5platform.bean.H5PhoneInfoBean;
import com.elmelix.unite.h5platform.bean.H5PhoneParamsBean;
import com.elmelix.unite.h5platform.bean.H5PrinterBean;
import com.elmelix.unite.h5platform.bean.H5SGSTokenBean;
import com.elmelix.unite.h5platform.bean.H5TokenBean;
import com.elmelix.unite.h5platform.bean.H5UserInfo;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.h5platform.web.IWebCallBack;
import com.elmelix.unite.h5platform.web.JSInterface;
import com.elmelix.user.UserService;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class NativeBridge implements NativeBridgeInterface {
    /**
     * Shared by every method that serializes an envelope for the page.
     */
    Gson gson = new Gson();

    /**
     * Registry used by run. The key is the string the page passes as className, and the value is
     * the handler that receives the call. It is filled from the asset in the constructor, then by
     * attachInterfaces.
     */
    public HashMap<String, JSInterface> jsMap = new HashMap<>();
    /**
     * Starts true and only ever changes to false, when the page calls isLoadSuccess; nothing here
     * sets it back.
     */
    private boolean loadResult = true;
    private Context mContext;

    public NativeBridge(Context context) {
        mContext = context;
        // Loading happens in the constructor, so handlers declared in the asset are in jsMap
        // before any page script can reach run.
        readConfigurationFromAsset();
    }

    /**
     * 动态附加方法
     *
     * @param interfaces
     */
    public void attachInterfaces(HashMap<String, JSInterface> interfaces) {
        // Null or empty maps are ignored. putAll replaces entries with matching keys, so attaching
        // {"scan": B} after the asset registered {"scan": A} leaves B.
        if (!CollectionUtils.isEmpty(interfaces)) {
            jsMap.putAll(interfaces);
        }
    }

    @Override
    @JavascriptInterface
    public String sgsApp_system() {
        try {
            // Constant platform marker. The catch only guards serialization, and on failure it
            // reports success=false with no payload.
            return gson.toJson(new H5DataBean(true, "Android"));
        } catch (Exception e) {
            H5LogUtil.e(e);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    @Override
    @JavascriptInterface
    public void sgsApp_setTitle(String title) {
        // Only a BaseWebViewActivity host can refresh its title, so on any other host the call is
        // silently ignored.
        if (mContext == null || !(mContext instanceof BaseWebViewActivity)) {
            return;
        }

        // A null or empty title is logged and dropped, so the current title stays.
        if (TextUtils.isEmpty(title)) {
            H5LogUtil.d("[设置标题] [sgsApp_setTitle] [title = %s]", title);
            return;
        }

        ((BaseWebViewActivity) mContext).refreshTitle(title);
    }

    /**
     * 扫描二维码
     *
     * @param regularStr         校验规则
     * @param titleOfScanningBar 扫描页面标题
     */
    @Override
    @JavascriptInterface
    public String sgsApp_scanCode(String regularStr, String titleOfScanningBar) {
        // Returns null on every path. The scan result is delivered later to the host's
        // onActivityResult under request code 4096, not through this return value.
        H5LogUtil.d("[扫描] [sgsApp_scanCode1] [regularStr = %s] [title = %s]", regularStr, titleOfScanningBar);
        if (mContext == null || !(mContext instanceof Activity)) {
            return null;
        }

        // The validation rule is required here; without it a toast is shown and no scanner opens.
        if (TextUtils.isEmpty(regularStr)) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_verification_rule_is_null);
            return null;
        }

        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity");
        intent.putExtra("scan_title", titleOfScanningBar);
        intent.putExtra("scan_regular", regularStr);
        intent.putExtra("scan_new_interface", true);
        ((Activity) mContext).startActivityForResult(intent, 4096);
        return null;
    }

    /**
     * @param funcName           校验方法名称
     * @param titleOfScanningBar 扫描页面标题
     */
    @Override
    @JavascriptInterface
    public String sgsApp_scanWaybillNo(String titleOfScanningBar, String funcName) {
        // Parameter order differs from sgsApp_scanCode: the title comes first here. It passes the
        // name of a page-side check function instead of a rule and uses request code 10005, so the
        // host can tell these results apart from the 4096 scans.
        H5LogUtil.d("[扫描] [sgsApp_scanCode2] [funcName = %s] [title = %s]", funcName, titleOfScanningBar);
        if (mContext == null || !(mContext instanceof Activity)) {
            return null;
        }

        // A missing function name aborts with a toast, just like the empty-rule check in
        // sgsApp_scanCode.
        if (TextUtils.isEmpty(funcName)) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_verification_func_is_null);
            return null;
        }

        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity");
        intent.putExtra("scan_title", titleOfScanningBar);
        intent.putExtra("scan_check_func_name", funcName);
        intent.putExtra("scan_new_interface", true);
        ((Activity) mContext).startActivityForResult(intent, 10005);
        return null;
    }

    @Override
    @JavascriptInterface
    public String sgsApp_scanCode(boolean onlyFromCamera) {
        // Opens the scanner with only scan_new_interface set. It reuses request code 4096, so its
        // results arrive under the same code as the rule-based overload.
        H5LogUtil.d("[扫描] [sgsApp_scanCode3] [onlyFromCamera = %s] ", onlyFromCamera);
        if (mContext == null || !(mContext instanceof Activity)) {
            return null;
        }
        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity");
        intent.putExtra("scan_new_interface", true);
        ((Activity) mContext).startActivityForResult(intent, 4096);
        return null;
    }

    /**
     * 连续扫描
     *
     * @param titleOfScanningBar 扫描界面标题
     * @param interceptTime      传给扫描界面的拦截参数
     */
    @Override
    @JavascriptInterface
    public String sgsApp_serialScanCode(String titleOfScanningBar, String interceptTime) {
        // Continuous scanning uses a separate activity and request code 10006. interceptTime is
        // forwarded as an unparsed string.
        H5LogUtil.d("[扫描] [sgsApp_serialScanCode] [title = %s] [intercept = %s]", titleOfScanningBar, interceptTime);
        if (mContext == null || !(mContext instanceof Activity)) {
            return null;
        }

        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.SerialScanResultActivity");
        intent.putExtra("scan_title", titleOfScanningBar);//扫描界面标题
        intent.putExtra("scan_intercept", interceptTime);
        ((Activity) mContext).startActivityForResult(intent, 10006);
        return null;
    }

    /**
     * 获取地址位置
     */
    @JavascriptInterface
    public String sgsApp_getLocationInfo() {
        // Longitude is parsed with 0 as the second argument, and a result of exactly 0 counts as
        // no usable fix; the page then gets success=false with no payload. Only longitude is
        // tested.
        CourierLocationBean bean = CourierLocationManager.getInstance().getLocationBean();
        double longitude = NumberParseUtils.parseDouble(bean.getLongitude(), 0);
        if (longitude != 0) {
            // The string fields from the bean are sent unchanged; the parsed double is used only
            // for the check above.
            H5LocationInfo info = new H5LocationInfo(bean.getLocationTime(),
                    bean.getLongitude(),
                    bean.getLatitude(),
                    bean.getAltitude(),
                    bean.getType());
            return gson.toJson(new H5DataBean(true, info));
        } else {
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    /**
     * 页面跳转
     *
     * @param actSrc
     */
    @Override
    @JavascriptInterface
    public void sgsApp_startAct(String actSrc) {
        // The action comes straight from the page. setPackage limits matching to activities of
        // this app's own package.
        Intent intent = new Intent();
        intent.setAction(actSrc);
        intent.setPackage(mContext.getPackageName());
        mContext.startActivity(intent);
    }

    /**
     * 关闭页面
     */
    @Override
    @JavascriptInterface
    public void sgsApp_finishCurrentAct() {
        // Same effect as finish() further down: the host is closed only when it is an Activity.
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * 调用失败时候的回调
     */
    @Override
    @JavascriptInterface
    public void isLoadSuccess() {
        // Calling this records a failure. loadResult becomes false and stays false for the life of
        // this bridge.
        loadResult = false;
    }

    /**
     * True until the page has called isLoadSuccess at least once.
     */
    public boolean getLoadResult() {
        return loadResult;
    }


    /**
     * 获取当前用户信息
     */
    @Override
    @JavascriptInterface
    public String sgsApp_getUserInfo() {
        try {
            // Any exception while building the profile, including a null user bean failing at
            // bean.getId(), falls into the catch and yields success=false.
            CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();

            H5UserInfo h5UserInfo = new H5UserInfo(bean.getId(),
                    bean.getUsername(),
                    bean.getDigitalMobile(),
                    bean.getNetCode(),
                    bean.getAreaCode(),
                    bean.getFullName());
            // Position name, position property and district code are not constructor arguments of
            // H5UserInfo, so they are set before serialization.
            h5UserInfo.setPositionProperty(bean.getPositionProperty());
            h5UserInfo.setPositionName(bean.getPositionName());
            h5UserInfo.setDistCode(bean.getDistCode()); //编码

            H5LogUtil.d("[H5获取用户信息 成功] [h5UserInfo: %s]", h5UserInfo.toString());
            return gson.toJson(new H5DataBean(true, h5UserInfo));
        } catch (Exception e) {
            H5LogUtil.d("[H5获取用户信息 异常] [exception: %s]", e.getLocalizedMessage());
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    @Override
    @JavascriptInterface
    public String sgsApp_getToken() {
        try {
            // Any exception from the token lookup becomes success=false. The success log line
            // deliberately carries no token value.
            String h5Token = UserService.getInstance().getH5TokenSync();
            H5LogUtil.d("[获取H5Token 成功]");
            return gson.toJson(new H5DataBean(true, new H5TokenBean(h5Token)));
        } catch (Exception e) {
            H5LogUtil.d("[获取H5Token 异常] [Exception: %s]", e.getLocalizedMessage());
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    /**
     * 获取二次认证OPS配置内容 isUseNewCertificationAuth
     */
    @Override
    @JavascriptInterface
    public String sgsApp_getCertificationAuthOps() {
        try {
            // Looks up the configuration entry keyed isUseNewCertificationAuth and returns the
            // whole DispositionMsgDto as payload. The envelope is serialized twice, once for the
            // log and once for the return.
            DispositionMsgDto isUseNewCertificationAuth = OPSConfigUtils.queryOpsValueForAppAndKeySync("isUseNewCertificationAuth");
            H5LogUtil.d("sgsApp_getCertificationAuthOps()-: " + gson.toJson(new H5DataBean(true, isUseNewCertificationAuth)));
            return gson.toJson(new H5DataBean(true, isUseNewCertificationAuth));
        } catch (Exception e) {
            H5LogUtil.d("sgsApp_getCertificationAuthOps()-e: " + e.getMessage());
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    @Override
    @JavascriptInterface
    public String sgsApp_getSGSToken() {
        try {
            // A token source separate from sgsApp_getToken: it comes from TokenManager and is
            // wrapped in H5SGSTokenBean rather than H5TokenBean.
            String token = TokenManager.getToken();
            H5LogUtil.d("[获取sgsToken 成功]");
            return gson.toJson(new H5DataBean(true, new H5SGSTokenBean(token)));
        } catch (Exception e) {
            H5LogUtil.d("[获取sgsToken 失败] [exception = %s]", e.getLocalizedMessage());
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    /**
     * 获取手机型号
     */
    @Override
    @JavascriptInterface
    public String sgsBuild_Model() {
        // Returns the bare model string, not an H5DataBean envelope; the empty default is what the
        // page sees if reading fails.
        String model = "";
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {
            H5LogUtil.d("android.os.Build.MODEL()-e: " + e.getMessage());
        }
        return model;
    }

    /**
     * 埋点统一
     */
    @Override
    @JavascriptInterface
    public void webToBuriedPoint(String jsonData) {

        H5LogUtil.d("webToBuriedPoint: " + jsonData);

        // Null or empty payloads are dropped before any parsing.
        if (StringUtil.isEmpty(jsonData)) return;

        try {
            //将接口传过来的数据（json格式）转换为map类型
            HashMap<String, String> paramMap = null;
            // A parse failure, or any exception from the tracking call, is logged in the catch and
            // the event is not sent.
            paramMap = GsonUtils.jsonToStringHashMap(jsonData);
            //调用统一埋点的方法
            SfGatherBiz.traceMicroAppEvent(paramMap);
        } catch (Exception e) {
            H5LogUtil.d("buriedPoint error = " + e.getMessage());
        }
    }


    /**
     * 获取IMEI,MEID
     *
     * @return H5DataBean
     */
    @Override
    @JavascriptInterface
    public String sgsApp_getImei() {
        H5PhoneInfoBean h5PhoneInfoBean;
        try {
            // The map is read by the keys IMEI1, IMEI2 and MEID; a key that is absent gives a null
            // field in the bean rather than an error.
            Map<String, String> map = PhoneInfoUtil.getImeiAndMeid(mContext);
            String imei1 = map.get("IMEI1");
            String imei2 = map.get("IMEI2");
            String meid = map.get("MEID");
            h5PhoneInfoBean = new H5PhoneInfoBean(imei1, imei2, meid);
            return gson.toJson(new H5DataBean(true, h5PhoneInfoBean));
        } catch (Exception e) {
            H5LogUtil.e(e);
            return gson.toJson(new H5DataBean(false, null));
        }
    }


    /**
     * 获取当前选择的蓝牙打印机名称和Mac地址
     * 逻辑：如果名称或地址为空，则进入打印机设置页
     */
    @Override
    @JavascriptInterface
    public String sgsApp_getCurrentPrinterMacAddr() {
        H5PrinterBean h5PrinterBean;
        try {
            // If either the stored name or the address is empty, the printer settings screen is
            // opened. The values read, possibly empty, are still returned with success=true, so
            // the page has to check them itself.
            String name = PrinterIni.getSelectedPrinterName();
            String macAdrr = PrinterIni.getSelectedPrinterAddr();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(macAdrr)) {
                Intent intent = new Intent("com.elmelix.unite.print.view.activity.PrinterSettingActivity");
                mContext.startActivity(intent);
            }
            h5PrinterBean = new H5PrinterBean(name, macAdrr);
            return gson.toJson(new H5DataBean(true, h5PrinterBean));
        } catch (Exception e) {
            H5LogUtil.e(e);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    /**
     * 从asset目录下读取配置文件
     */
    private void readConfigurationFromAsset() {
        // An IOException here is logged and leaves properties empty, so jsMap just starts without
        // asset entries.
        Properties properties = new Properties();
        try {
            InputStream inputStream = mContext.getResources().getAssets()
                    .open("sgsapp_jsbridge.properties");
            properties.load(inputStream);
        } catch (IOException e) {
            H5LogUtil.e(e);
        }
        Iterator<Map.Entry<Object, Object>> iter = properties.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Object, Object> entry = iter.next();
            // Each key is the name the page will pass to run. Each value must name a class with an
            // accessible no-argument constructor that implements JSInterface.
            String jsKey = (String) entry.getKey(); // key = js文件名
            String className = (String) entry.getValue(); // value = class类全路径
            try {
                // A class that cannot be found, instantiated or cast is logged and skipped; the
                // remaining entries still load.
                JSInterface jsInterface = (JSInterface) Class.forName(className).newInstance();
                jsMap.put(jsKey, jsInterface);
            } catch (Exception e) {
                H5LogUtil.e(e);
            }
        }
    }

    /**
     * -------------------下面是动态添加@JavascriptInterface标注方法, 作为通过方法，后续可通过properties配置文件进行扩展-----------
     */

    /**
     * 展示对话框
     *
     * @param content
     * @param isCommitSuccess
     */
    @JavascriptInterface
    public void showDialog(String content, final boolean isCommitSuccess) {
        // One-button dialog. When isCommitSuccess is true, pressing the button asks the page to
        // run its global reset() function, then the dialog is dismissed.
        CustomDialogNew dialog = new CustomDialogNew.Builder(mContext)
                .setTitle(ResUtil.getString(R.string.comui_tips))
                .setMessage(content)
                .setPositiveButton(ResUtil.getString(R.string.comui_close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isCommitSuccess) {
                                    // WebView methods such as loadUrl must run on the UI thread,
                                    // so the reset call is posted through HandlerUtil.runUITask.
                                    HandlerUtil.runUITask(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only hosts implementing IWebCallBack expose their
                                            // WebView; other hosts skip the reset.
                                            if (mContext instanceof IWebCallBack) {
                                                ((IWebCallBack) mContext).getWebView().loadUrl("javascript:reset()");
                                            }
                                        }
                                    });
                                }
                                dialog.dismiss();
                            }
                        }).create();
        dialog.show();
    }

    @JavascriptInterface
    public void finish() {
        // Page-facing alias of sgsApp_finishCurrentAct with the same guard.
        if (mContext != null && mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }


    @JavascriptInterface
    public void run(String className, final String function, final String parameters, final int callBackId) {
        // Generic dispatch: the page names a registered key, the function to invoke and a
        // parameter string, and callBackId is passed through to the handler. Empty names or
        // unregistered keys return without any reply to the page.
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(function)) {
            return;
        }

        final JSInterface jsInterface = jsMap.get(className);
        if (jsInterface == null) {
            return;
        }
        // JavaScript interface calls arrive on a WebView background thread, so the handler is
        // posted through HandlerUtil.runUITask instead of running on the calling thread.
        HandlerUtil.runUITask(new Runnable() {
            @Override
            public void run() {
                jsInterface.excute(mContext, function, parameters, callBackId);
            }
        });
    }

    /**
     * 扫码材料条码, 结果会在onActivityResult中触发
     */
    @JavascriptInterface
    public void scanMaterial() {
        // Sets scan_new_interface to false, the only scanner launch here that does. It shares
        // request code 4096 with the sgsApp_scanCode overloads.
        if (mContext == null || !(mContext instanceof Activity)) {
            return;
        }
        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.scan.activity.ScanResultActivity");
        intent.putExtra("scan_new_interface", false);
        ((Activity) mContext).startActivityForResult(intent, 4096);
    }

    /**
     * 搜索蓝牙打印机
     */
    @JavascriptInterface
    public void sgsApp_searchBluetoothPrinters() {
        // Searching is left to the host; if it does not implement IPrinterBluetoothCallBack, the
        // call does nothing and the page gets no signal.
        if (mContext instanceof IPrinterBluetoothCallBack) {
            ((IPrinterBluetoothCallBack) mContext).searchBluetoothPrinters();
        }
    }

    /**
     * 获取登录票据
     */
    @Override
    @JavascriptInterface
    public void sgsApp_getTicket(String url) {
        // Ticket retrieval is left to a host implementing IJsLoginCallBack; the url is passed
        // through unchanged.
        if (mContext instanceof IJsLoginCallBack) {
            ((IJsLoginCallBack) mContext).getJsTicket(url);
        }
    }

    /**
     * 蓝牙打印
     *
     * @param addrs 蓝牙打印机的地址
     * @param json  打印内容
     */
    @JavascriptInterface
    public void sgsApp_bluetoothPrint(String addrs, String json) {
        // Only the address is logged, not the print content. Printing itself is done by the host's
        // IPrinterBluetoothCallBack.
        H5LogUtil.d("[打印数据] [addrs = %s]", addrs);
        if (mContext instanceof IPrinterBluetoothCallBack) {
            ((IPrinterBluetoothCallBack) mContext).bluetoothPrint(addrs, json);
        }
    }

    /**
     * H5埋点方法，原生版方法
     *
     * @param eventName         事件名称
     * @param eventCode         事件code
     * @param isSuccessful      true or false
     * @param operationalVersion 版本号
     */
    @JavascriptInterface
    public void sgsApp_burialPointEvent(String eventName, String eventCode, String isSuccessful, String operationalVersion) {

        H5LogUtil.e("========================H5埋点事件参数为空========================" + eventName + "|" + eventCode + "|" + isSuccessful + "|" + operationalVersion);

        // Attributes use the fixed keys eventname, eventtype, isSuccessful and operationalVersion.
        // HashMap accepts null values, so null arguments are stored as null.
        HashMap<String, String> params = new HashMap(); // 保存 拓展属性

        params.put("eventname", eventName); // 事件名称
        params.put("eventtype", eventCode); // 事件code
        params.put("isSuccessful", isSuccessful); // 是否成功
        params.put("operationalVersion", operationalVersion); // 版本号

        H5LogUtil.e("========================H5埋点事件参数为空========================" + eventCode);


        // The event code is used both as the event identifier and, in params, as eventtype. A
        // fixed description and this class's simple name go along with it.
        SfGatherHelper.getInstance().trackEvent(eventCode,
                "H5埋点事件",
                NativeBridge.class.getSimpleName(),
                params);
    }

    /**
     * 埋点法，带自定义属性
     */
    @Override
    @JavascriptInterface
    public void sgsApp_burialPointEventWithProperties(String eventName, String eventCode, String propertyJson) {
        // The short form fills isSuccessful with "true" and operationalVersion with "1", then
        // delegates to the five-argument overload.
        sgsApp_burialPointEventWithProperties(eventName, eventCode, "true", "1", propertyJson);
    }

    /**
     * 埋点法，带自定义属性
     */
    @Override
    @JavascriptInterface
    public void sgsApp_burialPointEventWithProperties(String eventName, String eventCode,
                                                      String isSuccessful, String operationalVersion, String propertyJson) {

        H5LogUtil.d("========================H5埋点事件参数为空========================" + eventName + "|" + eventCode + "|" + isSuccessful + "|" + operationalVersion + "|" + propertyJson);

        HashMap<String, String> params = new HashMap(); // 保存 拓展属性

        params.put("eventname", eventName); // 事件名称
        params.put("eventtype", eventCode); // 事件code
        params.put("isSuccessful", isSuccessful); // 是否成功
        params.put("operationalVersion", operationalVersion); // 版本号

        // Custom properties are merged after the four fixed keys. A property named isSuccessful in
        // propertyJson therefore overwrites the isSuccessful argument.
        if (!TextUtils.isEmpty(propertyJson)) {

            try {
                HashMap<String, String> paramMap = null;
                paramMap = GsonUtils.jsonToStringHashMap(propertyJson);
                // If parsing throws, the fixed keys are still sent; only the custom properties are
                // lost.
                params.putAll(paramMap);
            } catch (Exception e) {
                H5LogUtil.d("========================H5埋点事件参数为空========================" + eventCode + ", exception: " + e.getMessage());
            }
        }

        H5LogUtil.d("========================H5埋点事件参数为空========================" + eventCode);

        // Same tracking call as sgsApp_burialPointEvent, told apart only by its fixed description
        // text.
        SfGatherHelper.getInstance().trackEvent(eventCode, "H5埋点事件带自定义属性",
                NativeBridge.class.getSimpleName(),
                params);
    }

    /**
     * 获取App版本信息
     */
    @JavascriptInterface
    public String sgsApp_getAppVersion() {
        try {
            // Only the version code is reported, wrapped in H5AppVersionBean; a lookup failure
            // gives success=false.
            H5AppVersionBean bean = new H5AppVersionBean(AppUtils.getVersionCode(mContext));
            return gson.toJson(new H5DataBean(true, bean));
        } catch (Exception e) {
            H5LogUtil.e(e);
            return gson.toJson(new H5DataBean(false, null));
        }
    }

    /**
     * 根据mac地址获取蓝牙设备名称
     */
    @Override
    @JavascriptInterface
    public String sgsApp_getDeviceName(String mac) {
        String deviceName;
        // Set only when a connection attempt is made below; otherwise it stays null. It is used
        // only for the log line.
        Integer result = null;
        // An empty mac returns success=false with a readable message string as payload in place of
        // a device name.
        if(TextUtils.isEmpty(mac)) {
            H5LogUtil.d("sgsApp_getDeviceName-----mac地址为空");
            return gson.toJson(new H5DataBean(false, "mac地址为空"));
        } else {
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed address such as
                // "12:34", which is reported as an invalid mac. A well-formed address can still
                // yield a device whose name is null.
                deviceName = BluetoothManager.getInstance().getBluetoothAdapter().getRemoteDevice(mac).getName();
            } catch (IllegalArgumentException e) {
                H5LogUtil.d("sgsApp_getDeviceName-----mac地址无效");
                return gson.toJson(new H5DataBean(false, "mac地址无效"));
            }
        }
        // With no name known, Bluetooth is switched on and a connection opened so the name can be
        // read again; the socket is then closed. All of this runs on the thread that called the
        // method.
        if (TextUtils.isEmpty(deviceName)) {
            //打开蓝牙
            BluetoothManager.getInstance().getBluetoothAdapter().enable();
            //连接蓝牙
            result = BluetoothManager.getInstance().openResult(mac);
            deviceName = BluetoothManager.getInstance().getBluetoothAdapter().getRemoteDevice(mac).getName();
            //断开连接
            BluetoothManager.getInstance().closeSocketConnent();
        }
        H5LogUtil.d("sgsApp_getDeviceName-----3-----name: " + deviceName + ", result: " + result + ", mac: " + mac);
        // Success just means a non-empty name was obtained, and the name doubles as the payload.
        return gson.toJson(new H5DataBean(!TextUtils.isEmpty(deviceName), deviceName));
    }

    /**
     * 异常任务数据入库
     * @param jsonData
     */
    @Override
    @JavascriptInterface
    public String setExceptionCount(String jsonData){
        // The response is built as soon as the database work is scheduled. success=true means the
        // work was queued, not that rows were written; the outcome appears only in the log.
        H5LogUtil.d("setExceptionCount,jsonData:" + jsonData);
        try {
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    // fastjson parses the payload as an array of AwsmTaskBean. Each row is stamped
                    // with serviceId awsmTask and the current user's employee number before the
                    // batch write.
                    List<AwsmTaskBean> exceptionBeans = JSON.parseArray(jsonData, AwsmTaskBean.class);
                    for (AwsmTaskBean exceptionBean : exceptionBeans) {
                        exceptionBean.serviceId = "awsmTask";
                        exceptionBean.empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
                    }
                    // The emitted value is the length of the returned id array. A zero-length
                    // result, as with an empty JSON array, is signalled as an error with the
                    // message insert failed instead of completing.
                    Long[] longs = MicroServiceDbHelper.getInstance().getRoomDB().getAwsmTaskDao().updateOrInserts(exceptionBeans);
                    int length = longs.length;
                    if(length > 0){
                        emitter.onNext(length);
                        emitter.onComplete();
                    }else{
                        emitter.onError(new Throwable("insert failed"));
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            H5LogUtil.d("setExceptionCount,d:" + d);
                        }

                        @Override
                        public void onNext(Integer o) {
                            H5LogUtil.d("setExceptionCount,onNext:" + o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            H5LogUtil.d("setExceptionCount,e:" + e);
                        }

                        @Override
                        public void onComplete() {
                            H5LogUtil.d("setExceptionCount,onComplete:");
                        }
                    });
            return gson.toJson(new H5DataBean(true, null));
        } catch (Exception e) {
            // Only exceptions thrown while setting up the chain land here; errors inside subscribe
            // go to the observer's onError.
            return gson.toJson(new H5DataBean(false, e));
        }
    }

    @Override
    @JavascriptInterface
    public String getPhoneParamsToH5() {
        // Stays null if anything throws, and the envelope then reports success=false with a null
        // payload.
        H5PhoneParamsBean bean = null;
        try {
            CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
            // Device identifiers are read through the application context, not mContext. demo
            // holds the total memory value converted to text.
            String imei = DeviceUtils.getDeviceId(AppContext.getAppContext());
            String demo = String.valueOf(DeviceUtils.getTotalMemory());
            String mac = DeviceUtils.getMac(AppContext.getAppContext());
            String serialNumber = DeviceUtils.getSfPropertySerialNumber();
            bean = new H5PhoneParamsBean(
                    courierUserInfoBean.getEmpNum(),
                    courierUserInfoBean.getFullName(),
                    courierUserInfoBean.getDeptCode(),
                    courierUserInfoBean.getDeptName(),
                    courierUserInfoBean.getPositionName(),
                    courierUserInfoBean.getDigitalMobile(),
                    Build.MODEL,
                    "Android",
                    imei,
                    demo,
                    mac,
                    serialNumber
            );
        } catch (Exception e) {
            LogUtils.e("getPhoneParamsToH5 " + e.getLocalizedMessage());
        }
        String toJson = gson.toJson(new H5DataBean(bean != null, bean));
        return toJson;
    }

    /**
     * H5业务处理结束时调用该方法，携带返回数据
     * 调用后，将进行页面返回
     */
    @Override
    @JavascriptInterface
    public void sgsApp_setResultFinish(String data) {
        setResultComm(data, true);
    }

    /**
     * H5业务处理结束时调用该方法，携带返回数据，不关闭页面
     */
    @Override
    @JavascriptInterface
    public void sgsApp_setResult(String data) {
        setResultComm(data, false);
    }

    private void setResultComm(String data, boolean needFinish) {
        // The host must be an IWebCallBack, to supply the request code, and an Activity, to set a
        // result and finish. If either is missing nothing happens, not even the finish.
        if (mContext == null || !(mContext instanceof IWebCallBack) || !(mContext instanceof Activity)) return;
        int requestCode = ((IWebCallBack) mContext).getRequestCode();

        H5LogUtil.d("setResultComm data = " + data + " ; needFinish = " + needFinish + " ; requestCode = " + requestCode);
        // A result is set only when the host reports a positive request code, meaning it was
        // opened for a result. With 0 or less the data is discarded, but the page can still close.
        if (requestCode > 0) {
            Intent intent = new Intent();
            intent.putExtra("resultData", data);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
        }
        if (needFinish) ((Activity) mContext).finish();
    }
}
