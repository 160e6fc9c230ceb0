/*
 * Hosts an H5 page in a NativeWebView and connects it to native features: photo and file upload,
 * Bluetooth printing, routing to plugin components, a login ticket, and JS actions registered on
 * JsBridge. onCreate runs a fixed sequence. It adjusts the scan module and window, then runs base
 * setup, builds the progress dialog, finds the views, and wires the toolbar and WebView, which in
 * turn starts Bluetooth. Native results reach the page either as javascript: URLs or through
 * evaluateJavascript, always posted to the UI thread. File-chooser requests are held in two
 * callback fields until uploadMessage answers them exactly once. Subclasses supply the page
 * lifecycle, right-button, load-result and entry hooks.
 */
package com.elmelix.unite.h5platform.base;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.caldalor.scan.b.QuickScanRegister;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.camera.CameraActivity;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsBridge;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.matisse.Matisse;
import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.engine.impl.GlideEngine;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.OnBluetoothServiceListener;
import com.elmelix.printer.bluetooth.OnScanDeviceListener;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.route.ComponentRouterHelper;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.h5platform.IJsLoginCallBack;
import com.elmelix.unite.h5platform.IPrinterBluetoothCallBack;
import com.elmelix.unite.h5platform.databinding.ActivityWebViewBinding;
import com.elmelix.unite.h5platform.tencent.WBH5FaceVerifySDK;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.h5platform.web.IWebCallBack;
import com.elmelix.unite.h5platform.web.JSInterface;
import com.elmelix.unite.h5platform.widget.NativeWebView;
import com.elmelix.unite.h5platform.widget.UploadImageDialog;
import com.elmelix.unite.h5platform.widget.WebViewTopBar;
import com.elmelix.unite.updatemodule.microserver.update.IJsTicketCallBack;
import com.elmelix.unite.updatemodule.microserver.update.MicroPluginLogin;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;
import com.elmelix.webviewservice.entity.JsH5ToPluginEntity;
import com.elmelix.webviewservice.entity.JsLoginCallBackEntity;
import com.elmelix.webviewservice.iml.JsCall;
import com.elmelix.webviewservice.iml.JsDeviceInfo;
import com.elmelix.webviewservice.iml.JsEncrypt;
import com.elmelix.webviewservice.iml.JsFourLevelPath;
import com.elmelix.webviewservice.iml.JsGetQrcodeByWxApp;
import com.elmelix.webviewservice.iml.JsH5ToPlugin;
import com.elmelix.webviewservice.iml.JsLogin;
import com.elmelix.webviewservice.iml.JsMapLocation;
import com.elmelix.webviewservice.iml.JsPlayRecordInfo;
import com.elmelix.webviewservice.iml.JsReadFile;
import com.elmelix.webviewservice.iml.JsRecordInfo;
import com.elmelix.webviewservice.iml.JsSelectPhoto;
import com.elmelix.webviewservice.iml.JsShowBar;
import com.elmelix.webviewservice.iml.JsSmartAddress;
import com.elmelix.webviewservice.iml.JsStopRecordInfo;
import com.elmelix.webviewservice.iml.JsTakePhoto;
import com.elmelix.webviewservice.iml.JsUpLoadFile;
import com.elmelix.webviewservice.iml.JsVoice;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   android native平台相关方法
 */
public abstract class BaseWebViewActivity extends BaseActivity<ActivityWebViewBinding> implements IWebCallBack, IPrinterBluetoothCallBack, IJsLoginCallBack, OnScanDeviceListener {

    /**
     * Request code sent with the system Bluetooth-enable prompt that searchBluetoothPrinters
     * starts when the adapter is off.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * pictureActivityResult switches on this code and IMAGE_PIKER_REQUEST_CODE to tell a camera
     * result (value 1) from a Matisse picker result (value 3).
     */
    public static final int    CAMERA_REQUEST_CODE     = 1;
    public static final int IMAGE_PIKER_REQUEST_CODE = 3;
    protected StringBuilder url;                                  //H5页面内容区域链接
    protected String        titleName;
    protected String        rightText;
    /**
     * Pending chooser callback from onShowFileChooser; uploadMessage, below, holds the single-Uri
     * callback from openFileChooser. uploadMessage() answers whichever is set and nulls it, so
     * each request gets one answer.
     */
    private   ValueCallback<Uri[]> uploadMessageAboveL;
    private ValueCallback<Uri>      uploadMessage;
    /**
     * If a subclass sets this to empty, loadLocalUrlWhenError loads nothing and shows no title.
     */
    protected String                mLocalUrl      = "about:blank";    //加载失败时的本地页面
    protected boolean               mFinishShowTitle = false;            //是否加载完毕(页面所有数据的加载)
    protected WebViewTopBar mToolbar;        //标题栏
    protected NativeWebView mComWebView;
    protected CommDialogPrompt progressDialog;
    /**
     * Printers already added, read in searchBluetoothPrinters; onFoundDevice uses it to skip
     * devices already reported, and ignores every discovery while it is null.
     */
    private List<PrinterInfo> mScannedPrinters;
    private UploadImageDialog mUploadDialog;
    /**
     * URL prefixes that needInterceptProl matches; filled once in onCreate by initNativeProl.
     */
    private ArrayList<String> mNativeProls  = new ArrayList<String>();        //特殊地址处理
    /**
     * Handed to initWebSettings inside initWebView, which runs from onCreate.
     */
    protected HashMap<String, JSInterface> jsInterfaces = new HashMap();
    protected FrameLayout webViewContent;
    /**
     * Set by the error paths; once true, onDestroy reports failure whatever the WebView's own load
     * result says.
     */
    private   boolean     loadFailed       = false;

    private BluetoothManager mBluetoothManage;
	private JsBridge mJsBridge=null;
    protected static final String DSBRIDGE_JS = "FBox.js";
    protected static final String SGSAPP_BASEJS = "sgsapp_base.js";
    /**
     * Guards against overlapping print jobs: set true in bluetoothPrint and cleared only in
     * onPrintCompleteState.
     */
    private boolean isPrint=false;
    protected String mCookie = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; onDestroy re-registers the scan module under the same
        // DeviceUtils condition, so the two calls pair up.
        fixScanModule();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);  // 键盘遮挡问题，布局随键盘弹起而调整
        super.onCreate(savedInstanceState);
        // Order matters: initView finds mToolbar and webViewContent, which initToolbar and
        // initWebView then use. The progress dialog is shown before any page loads, so
        // onPageFinished or onReceivedError can dismiss it.
        initNativeProl();
        showProgressDialog();
        initView();
        initToolbar();
        initWebView();
    }


    @Override
    protected boolean showWaterMark() {
        return true;
    }

    /**
     * 修复扫码头是否注册问题
     */
    private void fixScanModule() {
        // Any exception from the scan registry is logged and swallowed, so onCreate continues.
        try {
            if (!DeviceUtils.isSupportRedScan()) {
                QuickScanRegister.getInstance(this).unRegister();
            }
        } catch (Exception e) {
            H5LogUtil.d("QuickScanRegister do not register");
        }
    }

    private void initNativeProl() {
        mNativeProls.add("cotp://");
    }

    public void showProgressDialog() {
        // Creates a new dialog on each call and stores it in progressDialog, which
        // dissmissProgressDialog later dismisses.
        progressDialog = new CommDialogPrompt(BaseWebViewActivity.this);
        progressDialog.resetProgressColor();
        //设置中间提示的文字
        progressDialog.setTextTip(ResUtil.getString(R.string.text_loading));
        //加载显示
        progressDialog.showProgress(ResUtil.getString(R.string.text_loading), true);
    }

    public void dissmissProgressDialog() {
        // The null check lets the error and finish callbacks call this even if no dialog was ever
        // created.
        if (progressDialog != null) {
            progressDialog.dismissProgress();
        }
    }

    // tab
    protected void initToolbar() {
        mToolbar.setTitle(titleName);
        // Back walks the WebView history first and only finishes the activity when there is none.
        // Close always finishes. The right text is delegated to the subclass.
        mToolbar.setTabClickListener(new WebViewTopBar.onTabClick() {
            @Override
            public void onClick(WebViewTopBar.IconType type) {
                switch(type) {
                    //返回
                    case ICON_BACK:
                        // With no WebView yet, back does nothing at all.
                        if (mComWebView != null && mComWebView.canGoBack()) {
                            mComWebView.goBack();
                        }
                        else if (mComWebView != null) {
                            finish();
                        }
                        break;
                    //关闭
                    case ICON_CLOSE:
                        finish();
                        break;
                    //右键
                    case TEXT_RIGHT:
                        rightTextClick();
                        break;
                }
            }
        });
    }

    protected void initWebView() {
        // The WebView is built in code and attached at index 0 of webViewContent, filling it in
        // both directions.
        mComWebView = new NativeWebView(this);

        mComWebView.attachParentLyt(webViewContent, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        mComWebView.initWebSettings(jsInterfaces);
        // This WebViewClient is the inner class below, not the android.webkit one it extends.
        mComWebView.setWebViewClient(new WebViewClient());
        mComWebView.setWebChromeClient(new BaseWebChromeClient());
        mComWebView.setVisibility(View.VISIBLE);
        mComWebView.requestFocus();
        // Third-party cookie acceptance exists only from Lollipop; the general cookie switch below
        // applies on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mComWebView, true);
        }
        CookieManager.getInstance().setAcceptCookie(true);
		// JsBridge is a shared instance bound here to this activity and WebView. Each addJsAction
		// maps an action name the page sends to its handler class. onDestroy calls destroy on it
		// and clears the field.
		mJsBridge=JsBridge.getInstance();
        mJsBridge.init(this,mComWebView)
                .addJsAction("call", JsCall.class)
                .addJsAction("jslogin", JsLogin.class)
                .addJsAction("selectphoto", JsSelectPhoto.class)
                .addJsAction("takephoto", JsTakePhoto.class)
                .addJsAction("deviceinfo", JsDeviceInfo.class)
                .addJsAction("startrecord", JsRecordInfo.class)
                .addJsAction("playrecord", JsPlayRecordInfo.class)
                .addJsAction("stoprecord", JsStopRecordInfo.class)
                .addJsAction("voicebyandroid", JsVoice.class)
                .addJsAction("jsUpLoadFile", JsUpLoadFile.class)
                .addJsAction("isShowBar", JsShowBar.class)
                .addJsAction("jsh5toplugin", JsH5ToPlugin.class)
                .addJsAction("mapLocation", JsMapLocation.class)  // 定位
                .addJsAction("readFile",JsReadFile.class)
                .addJsAction("fourLevelPath", JsFourLevelPath.class)
                .addJsAction("smartFillGetAddress", JsSmartAddress.class) //智能填地址
                .addJsAction("getEncrypt",JsEncrypt.class)
                .addJsAction("getQrcodeByWxApp",JsGetQrcodeByWxApp.class);
        // Bluetooth is wired after the WebView exists, because the printer callbacks write into
        // mComWebView.
        initBluetooth();
    }

    @Override
    protected void initView() {

        // Both ids come from the h5platform R class, while the loading strings come from the
        // imported comuser R.
        webViewContent = findViewById(com.elmelix.unite.h5platform.R.id.web);
        mToolbar = findViewById(com.elmelix.unite.h5platform.R.id.toolBar);

    }

    //错误加载路径
    public void loadLocalUrlWhenError(WebView view, int errorCode) {
        // Loads the fallback page, shows the title bar if a title is set, and marks loadFailed.
        // With an empty mLocalUrl nothing happens here, although both callers set loadFailed
        // themselves.
        H5LogUtil.v("BaseWebViewActivity，loadLocalUrlWhenError,errorCode=%s", String.valueOf(errorCode));
        if (!TextUtils.isEmpty(mLocalUrl)) {
            view.loadUrl(mLocalUrl);
            showTitle();
            loadFailed = true;
            H5LogUtil.v("BaseWebViewActivity，加载本地=%s", mLocalUrl);
        }
    }

    //页面开始时
    public abstract void pageStart();

    //页面加载完成
    public abstract void pageFinish();

    @Override
    public void callBackJS(final int cbId, final String parameters) {
        // A cbId of 0 is treated as no callback and dropped. For example, cbId 7 with parameters
        // {"a":1} produces javascript:window.__nativeCallBack(7,{"a":1}). Parameters are inserted
        // as they stand, so they must already be a JS expression.
        if (cbId == 0) return;
        // Posted to the UI thread because WebView calls must run there, while bridge handlers may
        // call in from other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String jsCallback = "javascript:window.__nativeCallBack(" + cbId + "," + parameters + ")";
                mComWebView.loadUrl(jsCallback);
            }
        });
    }

    @Override
    public void fireEvent(final String eventName, final String eventParameters) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both values are placed inside single quotes by String.format;
                // fireEvent("scan","ok") loads fireEvent('scan','ok').
                String jsCallback = "javascript:window.SgsAppWebEvent.fireEvent('%s','%s')";
                mComWebView.loadUrl(String.format(jsCallback, eventName, eventParameters));
            }
        });
    }

    public void isShowBar(final boolean showBar)
    {
        // GONE rather than INVISIBLE, so the layout gives the bar's space to the page. Unlike
        // showTitle, showing here ignores whether a title exists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null!=mToolbar)
                {
                    if (showBar)
                        mToolbar.setVisibility(View.VISIBLE);
                    else
                        mToolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    public void gotoPlugin(final JsH5ToPluginEntity jsBarCallEntity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsH5ToPluginEntity.DataBean data = jsBarCallEntity.getData();
                String action = "startExtraApp";
                // Type 1 routes to "interactWithPd"; any other type routes to "startExtraApp".
                if (data.getType() == 1) {
                    action = "interactWithPd";
                }
                RouterBean bean = new RouterBean.Builder(action).
                        setContext(BaseWebViewActivity.this).
                        build();
                bean.setTaskId(data.getTastId());
                bean.setExt1(data.getServiceId());
                bean.setExt2(data.getStartPage());

                // Two payload getters are read: paload wins when non-empty, otherwise payload is
                // used. With paload "" and payload "x", ext3 becomes "x".
                String paload = data.getPaload();
                String payload = data.getPayload();
                bean.setExt3(TextUtils.isEmpty(paload)?payload:paload);
                bean.setExt4(data.getRequestCode());

                try {
                    // ext5 carries a JSON object with eventname and routeParam. A JSONException is
                    // logged and leaves ext5 unset, but the router call below still happens.
                    JSONObject extObj = new JSONObject();
                    extObj.put("eventname", data.getEventname());
                    extObj.put("routeParam", data.getRouteParam());
                    bean.setExt5(extObj.toString());
                    H5LogUtil.v("BaseWebViewActivity，gotoPlugin ext=%s", (String) bean.getExt5());
                } catch (JSONException e) {
                    e.printStackTrace();
                    H5LogUtil.v("BaseWebViewActivity，gotoPlugin error = "+e.getMessage());
                }
                // The filled bean is sent to the "digitalPlatformModule" component through the
                // router.
                ComponentRouterHelper.getInstance().call("digitalPlatformModule", bean);
            }
        });
    }


    /**
     * Its name matches the platform class, hence the fully qualified superclass. It maps page
     * start and finish to the subclass hooks, swaps failed pages for mLocalUrl, keeps or redirects
     * navigation, and serves the two bridge scripts from assets.
     */
    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // No super call. This fires for every page start, including the fallback page loaded
            // after an error.
            pageStart();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Handles the legacy error callback: the body is blanked, the dialog is dismissed, and
            // the fallback page loads.
            super.onReceivedError(view, errorCode, description, failingUrl);
            H5LogUtil.v("BaseWebViewActivity，onReceivedError");
            // Clearing the body first keeps the failed page's content from showing while the
            // fallback loads.
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
            dissmissProgressDialog();
            loadFailed = true;
            loadLocalUrlWhenError(view, errorCode);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Injection is asynchronous, so pageFinish may run before the script is in the page.
            injectFBoxJs(view);
            pageFinish();
            dissmissProgressDialog();
            H5LogUtil.v("BaseWebViewActivity，onPageFinished");


            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load; no host or error type is let through.
            handler.cancel();
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This newer overload only delegates to super, so errors it reports do not trigger the
            // fallback. Only the legacy callback and the 404 title check do.
            super.onReceivedError(view, request, error);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true in every case means this client takes over all navigation. Matching
            // prefixes go to an external app; a launch failure is only logged and the URL is still
            // consumed. All other URLs, including empty ones, are reloaded in the same WebView.
            if (!TextUtils.isEmpty(url)) {
                if (needInterceptProl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        H5LogUtil.e(e);
                    }
                    return true;
                }
            }
            view.loadUrl(url);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.getUrl() != null && request.getUrl().toString().contains(SGSAPP_BASEJS)) {
                    WebResourceResponse resourceResponse = getBaseJSWebResource(SGSAPP_BASEJS);
                    if (resourceResponse != null) {
                        H5LogUtil.v("BaseWebViewActivity，动态注入");
                        return resourceResponse;
                    }
                } else if (request.getUrl() != null && request.getUrl().toString().contains(DSBRIDGE_JS)) {
                    //动态注入dsbridge.js
                    WebResourceResponse resourceResponse = getBaseJSWebResource(DSBRIDGE_JS);
                    if (resourceResponse != null) {
                        H5LogUtil.d("BaseWebViewActivity，动态注入dsbridge");
                        return resourceResponse;
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The string overload applies the same matching for devices that call the older
            // method.
            if (url != null && url.contains(SGSAPP_BASEJS)) {
                WebResourceResponse resourceResponse = getBaseJSWebResource(SGSAPP_BASEJS);
                if (resourceResponse != null) {
                    H5LogUtil.v("BaseWebViewActivity，动态注入");
                    return resourceResponse;
                }
            } else if (url != null && url.contains(DSBRIDGE_JS)) {
                //动态注入dsbridge.js
                WebResourceResponse resourceResponse = getBaseJSWebResource(DSBRIDGE_JS);
                if (resourceResponse != null) {
                    H5LogUtil.d("BaseWebViewActivity，动态注入dsbridge");
                    return resourceResponse;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }
        
    }

    /**
     * Most overrides here only delegate to super. The real work is in the file-chooser paths and
     * the 404 title check.
     */
    public class BaseWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            return super.onConsoleMessage(consoleMessage);
        }

        // For Android  >= 3.0
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // This older openFileChooser overrides nothing and is matched by signature. The
            // face-verify SDK may take the request first; otherwise the callback is kept and the
            // upload dialog shown.
            H5LogUtil.d("BaseWebViewActivity-----openFileChooser()-----3.0+");
            if(WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType,BaseWebViewActivity.this)){
                return;
            }
            uploadMessage = uploadMsg;
            showUploadDialog();
        }

        // For Android 4.1
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            H5LogUtil.d("BaseWebViewActivity-----openFileChooser()-----4.1+");
            if(WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType,BaseWebViewActivity.this)){
                return;
            }
            uploadMessage = uploadMsg;
            showUploadDialog();
        }

        //For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams){

            H5LogUtil.d("BaseWebViewActivity-----openFileChooser()-----5.0+");
            // When the face-verify SDK handles the request, true is returned and the callback is
            // not stored here.
            if(WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView,filePathCallback,BaseWebViewActivity.this,fileChooserParams)){
                return true;
            }
            uploadMessageAboveL = filePathCallback;


            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            for (String type: acceptTypes) {
                H5LogUtil.d("BaseWebViewActivity-----openFileChooser()-----5.0+\n type: %s\n", type);
                if(type.contains("video")) {
                    JsSelectPhoto.videoSelect(BaseWebViewActivity.this, 1, 10004);
                    return true;
                }
            }

            showUploadDialog();
            // Returning true tells the WebView the callback will be answered later, through
            // uploadMessage.
            return true;
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A title of "404 not found", in any case and ignoring surrounding spaces, is treated
            // as a failed load, blanking the page and loading the fallback.
            if (!TextUtils.isEmpty(title) && title.trim().equalsIgnoreCase("404 not found")) {
                view.loadUrl("javascript:document.body.innerHTML=\"\"");
                loadLocalUrlWhenError(view,0);
                loadFailed = true;
            }
        }
    }


    @Override
    public void canGoBack(boolean canBack) {
    }

    @Override
    public void finishActivity() {
        // RESULT_OK is set before finishing, so the caller sees success when the page closes
        // through finishActivity.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public WebView getWebView() {
        return mComWebView;
    }

    //标题隐藏时候处理(空间不够展示)
    protected void showTitle() {
        // The bar is shown only when a title exists, so untitled pages keep it hidden.
        if (mToolbar != null && !TextUtils.isEmpty(titleName))
            mToolbar.setVisibility(View.VISIBLE);
    }


    /**
     * A null url returns false; matching is a case-sensitive prefix check.
     */
    public boolean needInterceptProl(String url) {
        for (String prol : mNativeProls) {
            if (url != null && url.startsWith(prol)) {
                return true;
            }
        }

        return false;
    }

    private void initBluetooth() {
        // The manager is a shared instance. This activity registers as the auto-pair receiver and
        // scan listener, and onDestroy undoes each registration before nulling the field.
        mBluetoothManage = BluetoothManager.getInstance();
        mBluetoothManage.registerAutoPairedReceiver(this);
        mBluetoothManage.setOnScanDeviceListener(this);
        mBluetoothManage.setOnBluetoothServiceListener(mOnBluetoothServiceListener);
    }

    private OnBluetoothServiceListener mOnBluetoothServiceListener = new OnBluetoothServiceListener() {
        @Override
        public void onPrintState(int state) {
        }

        @Override
        public void onPrintCompleteState(int state, boolean isWantCloseConnect) {

            H5LogUtil.d("OnBluetoothServiceListener-----onPrintCompleteState()-----"
                    + "state: " + state
                    + ", isWantCloseConnect: " + isWantCloseConnect
            );
            // After each job the socket is closed and the final state is sent to the page. isPrint
            // is cleared even if the manager is already gone, so the next job can start.
            if(null!=mBluetoothManage)
            {
                mBluetoothManage.closeSocketConnent();
                callPrintStatus(state);
            }
            isPrint=false;
        }

        @Override
        public void onPrintProgressUpdate(int sendStatus, int printCurrCount, int printSumCount, int delayedTime, String printerModel, String firmwareVersion, String assetBarcode) {

            H5LogUtil.d("OnBluetoothServiceListener-----onPrintProgressUpdate()-----"
                    + "sendStatus: " + sendStatus
                    + ", printCurrCount: " + printCurrCount
                    + ", printSumCount: " + printSumCount
                    + ", delayedTime: " + delayedTime
            );
            // Each progress update sends sendStatus through the same page function used for
            // completion.
            callPrintStatus(sendStatus);
        }
    };

    /**
     * 回传已添加的打印机并开始搜索蓝牙设备
     */
    @Override
    public void searchBluetoothPrinters() {
        // Known printers are reported first, each through callBackScanBluetooth, and the list is
        // kept as the duplicate filter for onFoundDevice. If Bluetooth is off, only the enable
        // prompt starts and no discovery happens here. A failed discovery start shows a toast.
        mScannedPrinters = PrinterIni.getAddedPrinters();
        if (mScannedPrinters != null && !mScannedPrinters.isEmpty()) {
            for (PrinterInfo scannedPrinter : mScannedPrinters) {
                String printName = scannedPrinter.getName();
                String printerId = scannedPrinter.getAddr();
                callBackScanBluetooth(printName, printerId);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mBluetoothManage.isEnable()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    if (!mBluetoothManage.doDiscovery()) {
                        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_bluetooth_scan_fail);
                    }
                }
            }
        });

    }

    @Override
    public void getJsTicket(String systemUrl) {
        //伪单点登录，获取ticket，并返回给H5
        MicroPluginLogin microServiceLogin2 = new MicroPluginLogin();
        // A new MicroPluginLogin is made per call, and the ticket arrives asynchronously in
        // backJsTicket.
        microServiceLogin2.getJsTicket(systemUrl, new IJsTicketCallBack() {
            @Override
            public void backJsTicket(String userIdAndTicket) {
                callBackTicket(userIdAndTicket);
            }
        });
    }

    private void callBackTicket(String userIdAndTicket) {
        // The ticket is not sent with callBackJS; it is wrapped in a HandleResult and posted on
        // RxBus for its subscribers.
        HandleResult resultEntity = new HandleResult();
        JsLoginCallBackEntity deviceInfoEntity = new JsLoginCallBackEntity();
        deviceInfoEntity.setUserIdAndTicket(userIdAndTicket);
        resultEntity.setData(deviceInfoEntity);
        RxBus.getInstance().post(resultEntity);
    }

    @Override
    public void bluetoothPrint(String addr, String printData) {
        H5LogUtil.d("bluetoothPrint()-----"
                + "addrs: " + addr);

        // Only one job at a time: a request is dropped silently while the manager is printing or
        // isPrint is set. The single payload is wrapped in a one-element list.
        if(!mBluetoothManage.isPrinting() && !isPrint)
        {
            isPrint=true;
            List<String> printDataList=new ArrayList<>();
            printDataList.add(printData);
            mBluetoothManage.sendData(addr, printDataList, true, false);
        }
    }

    private void callBackScanBluetooth(String name, String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote turns each value into a quoted JS string literal, and
                // String.valueOf turns a null name into "null". For example, the name Printer"A
                // becomes "Printer\"A".
                mComWebView.evaluateJavascript("sgsApp_native_bluetoothPrintersList("
                        + JSONObject.quote(String.valueOf(name)) + ","
                        + JSONObject.quote(String.valueOf(id)) + ")", null);
            }
        });
    }

    private void callPrintStatus(int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The state is passed as a quoted string; state 2 loads
                // sgsApp_native_printResult('2').
                mComWebView.loadUrl("javascript:sgsApp_native_printResult('" + state + "')");
            }
        });
    }

    @Override
    public void onFoundDevice(PrinterInfo printerInfo) {

        // Discoveries are ignored until searchBluetoothPrinters has loaded a list.
        if (mScannedPrinters == null)
            return;

        for (PrinterInfo in : mScannedPrinters) {
            // The check uses contains, not equals: a found address that contains any stored
            // address counts as already reported.
            if (printerInfo.getAddr().contains(in.getAddr())) {
                return;
            }
        }

        callBackScanBluetooth(printerInfo.getName(), printerInfo.getAddr());
    }

    @Override
    public void onDiscoveryFinished() {
    }

    @Override
    protected void onDestroy() {
        // Restores the scan registration that fixScanModule removed under the same condition.
        if (!DeviceUtils.isSupportRedScan()) {
            QuickScanRegister.getInstance(this).register();
        }
        if (mComWebView != null) {
            // The WebView is detached from its parent, then loading stops, JS is disabled, and
            // history and child views are cleared before destroy. Exceptions from destroy are
            // logged.
            ViewParent parent = mComWebView.getParent();
            if (parent != null) {
                ((ViewGroup) (parent)).removeView(mComWebView);
            }
            mComWebView.stopLoading();
            mComWebView.getSettings().setJavaScriptEnabled(false);
            mComWebView.clearHistory();
            mComWebView.clearView();
            mComWebView.removeAllViews();
            try {
                mComWebView.destroy();
            } catch (Exception ex) {
                H5LogUtil.e(ex);
            }
        }

        if (mBluetoothManage != null) {
            mBluetoothManage.stopDiscovering();
            mBluetoothManage.removeOnScanDeviceListener(this);
            mBluetoothManage.unRegisterAutoPairedReceiver(this);
            mBluetoothManage.removeOnBluetoothServiceListener(mOnBluetoothServiceListener);
            mBluetoothManage = null;
        }
        // loadFailed takes precedence; otherwise NativeWebView's getLoadResult decides, read here
        // after destroy has been called.
        if (loadFailed) {
            isLoadSuccess(false);
        }
        else if (mComWebView.getLoadResult()) {
            isLoadSuccess(true);
        }
        else {
            isLoadSuccess(false);
        }

		if(mJsBridge!=null)
        {
            // The bridge is torn down after the load result is reported and before
            // super.onDestroy.
            mJsBridge.destroy();
            mJsBridge=null;
        }

        super.onDestroy();
    }

    //H5页面加载是否成功
    public abstract void isLoadSuccess(boolean isSuccess);


    //右键单击
    public abstract void rightTextClick();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The layout must provide the web and toolBar ids that initView looks up.
        return com.elmelix.unite.h5platform.R.layout.activity_web_view;
    }

    //------------------------------------以下是与网络页面交互---------------------------------------


    //客户端建立：Android
    public void sgsApp_system() {
        // Tells the page that it is running on Android.
        mComWebView.loadUrl("javascript:sgsApp_system('Android')");
    }

    //显示入口页面
    public abstract void showH5();

    //登录失败回调
    public abstract void loginError();

    public abstract String getHostUrl();


    public void refreshTitle(final String title) {
        // An empty title is ignored and the old one kept. titleName is stored on the calling
        // thread, and the bar is always made visible, unlike showTitle.
        if(TextUtils.isEmpty(title)) return;
        titleName = title;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToolbar != null) {
                    mToolbar.setTitle(titleName);
                    mToolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private WebResourceResponse getBaseJSWebResource(String name) {
        try {
            // The asset stream is handed to the WebView as the response body. An IOException, such
            // as a missing asset, yields null, so the caller falls back to the network.
            return new WebResourceResponse("application/x-javascript", "utf-8", getAssets().open(name));
        } catch (IOException e) {
            H5LogUtil.e(e);
        }
        return null;
    }


    private void injectFBoxJs(final WebView view) {
        // evaluateJavascript returns a JSON-encoded result, so value is "true" only when the flag
        // is boolean true; an unset flag comes back as "null". The whole asset is read with one
        // read call sized by available(). Base64 lets its quotes and newlines sit inside the
        // single-quoted literal, and atob decodes it in the page. The flag then stops a repeated
        // onPageFinished on the same document from injecting twice.
        view.evaluateJavascript("window.scriptInjected", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!"true".equals(value)) {
                    // 脚本尚未注入，开始注入
                    // 读取 JS 文件并注入
                    try {
                        InputStream inputStream = getAssets().open(DSBRIDGE_JS);
                        byte[] buffer = new byte[inputStream.available()];
                        inputStream.read(buffer);
                        inputStream.close();

                        // 转换为 Base64
                        String base64Script = Base64.encodeToString(buffer, Base64.NO_WRAP);

                        // 使用 Base64 方式注入 JS
                        String jsCode = "(function() {" +
                                "var script = document.createElement('script');" +
                                "script.type = 'text/javascript';" +
                                "script.innerHTML = atob('" + base64Script + "');" +
                                "document.head.appendChild(script);" +
                                "})()";

                        view.evaluateJavascript(jsCode, null);

                        // 标记脚本已注入
                        view.evaluateJavascript("window.scriptInjected = true;", null);

                    } catch (Exception e) {
                        H5LogUtil.e(e);
                    }
                }
            }
        });
    }

    private void showUploadDialog()
    {
        // The dialog and its listener are created once and reused for every chooser request.
        if(null==mUploadDialog)
        {
            mUploadDialog=new UploadImageDialog(this);
            mUploadDialog.setOnUploadActionListener(new UploadImageDialog.OnUploadActionListener() {

                @Override
                public void actionTakePhoto() {

                    // Take photo launches CameraActivity with CAMERA_REQUEST_CODE; a launch
                    // exception is logged.
                    dismissUploadDialog();

                    try {
                        Intent intentFromCapture = new Intent(BaseWebViewActivity.this,CameraActivity.class);
                        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                    } catch (Exception e) {
                        H5LogUtil.e(e);
                    }

                }

                @Override
                public void actionPhotoAlbum() {
                    dismissUploadDialog();
                    toImagePicker();
                }

                @Override
                public void actionCancel() {
                    // Cancel answers the pending callback with null and clears it, so the page can
                    // open the chooser again.
                    dismissUploadDialog();
                    uploadMessage(null);
                }
            });
        }
        // Touching outside does not close the dialog; the listener's three actions are where the
        // callback gets answered or a picker launched.
        mUploadDialog.setCanceledOnTouchOutside(false);
        if(!mUploadDialog.isShowing())
        {
            mUploadDialog.show();
        }
    }

    private void dismissUploadDialog()
    {
        if(null!=mUploadDialog && mUploadDialog.isShowing())
        {
            mUploadDialog.dismiss();
        }
    }

    /**
     * 选择图片，以列表形式展示
     */
    private void toImagePicker()
    {
        // One normal image at most, images only, with no in-picker capture and no original-size
        // option.
        final int SELECT_MAX_SIZE = 1; //最大张数
        Matisse.from(this)
                .choose(MimeType.ofImageNormal(), false)
                .countable(true)
                .capture(false)
                .maxSelectable(SELECT_MAX_SIZE)
                .spanCount(4)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(false)
                .maxOriginalSize(30)
                .autoHideToolbarOnSingleTap(true)
                .forResult(IMAGE_PIKER_REQUEST_CODE);
    }

    protected void pictureActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Nothing is pending, so there is no callback to answer.
        if(null==uploadMessage &&null==uploadMessageAboveL)
        {
            return;
        }
        // results stays null for a non-OK result or an unknown request code, and uploadMessage
        // turns that into a null answer.
        Uri[] results = null;
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case CAMERA_REQUEST_CODE:
                {
                    String result = data.getStringExtra("path");
                    if (!StringUtil.isEmpty(result)) {
                        List<String> listImgsRealPath = GsonUtils.json2Array(result, String.class); // 获取到的图片的真实地址
                        if (listImgsRealPath != null && listImgsRealPath.size() > 0) {
                            results = new Uri[listImgsRealPath.size()];
                            for (int i = 0; i < listImgsRealPath.size(); i++) {
                                String realPath = listImgsRealPath.get(i);
                                H5LogUtil.d("realPath %s", realPath);
                                Uri realUri = Uri.fromFile(new File(realPath));
                                H5LogUtil.d("realUri %s", realUri.toString());
                                results[i] = realUri;
                            }
                        }
                    }
                    break;
                }
                case IMAGE_PIKER_REQUEST_CODE:
                {
                    // The picker returns content URIs, not file paths, and they are passed on as
                    // they are.
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    if(null!=mSelected && !mSelected.isEmpty())
                    {
                        results = new Uri[mSelected.size()];
                        H5LogUtil.d("addFeecback uri size:"+mSelected.size());
                        // 此时图片的结果不是真实地址，暂时传递uri过去
                        for(int i=0;i<mSelected.size();i++)
                        {
                            results[i]=mSelected.get(i);
                        }
                    }
                    break;
                }
            }
        }
        uploadMessage(results);
    }

    public void uploadMessage(Uri[] results)
    {
        // The Lollipop-style callback is preferred when both are set; the older one receives only
        // results[0], so with two URIs the second is dropped. A null or empty array answers null.
        // Each callback is nulled after one use.
        if(null!=results &&results.length>0)
        {
            if(null!=uploadMessageAboveL)
            {
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            }
            else if(null!=uploadMessage)
            {
                uploadMessage.onReceiveValue(results[0]);
                uploadMessage = null;
            }
        }
        else
        {
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            } else if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }
}
