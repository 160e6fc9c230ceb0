/*
 * Shows the password-change web page in a WebView that is built in code and attached to the
 * layout's container, under a top bar whose close icon finishes the screen. initView creates and
 * configures the WebView, and initData then sets up the top bar and loads the address from
 * SkyerService when that address is non-empty. The page talks back through the JavaScript object
 * "androidService". It can ask for the login token, which is pushed into its getCasLoginToken
 * function, or report a finished change, which logs the user out. Both calls first check that the
 * current page shares the configured URL's scheme, host and port, and onDestroy detaches and
 * destroys the WebView.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityForgetPwdBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.ForgetPwdViewModel;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.feedback.webview.ComWebClient;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.util.toast.ToastUtil;

public class ForgetPwdActivity extends BaseActivity<ActivityForgetPwdBinding> {

    private ComTopBarNew mToolBar;
    private WebView webView;
    private WebSettings      webSettings;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ForgetPwdViewModel viewModel;

    /**
     * Starts the screen with no extras, so when it is launched this way initTopBar reads a null
     * "title".
     */
    public static void startMe(Context activity){
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mToolBar = findViewById(R.id.toolBar);
        // The WebView is created with the activity as its context and inserted at index 0 with
        // MATCH_PARENT sizes, so it fills the container beneath any other children.
        webView = new WebView(this);
        binding.webViewContainer.addView(webView, 0, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initWebView();
    }

    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // This later call replaces the true set a few lines up, so built-in zoom controls end up
        // off while zoom support stays on.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling of HTTP content on HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new ForgetPwdActivity.WebViewClient(ForgetPwdActivity.this));
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebChromeClient(new WebChromeClient());
        // Pages reach the methods of AndroidInterface as window.androidService.
        webView.addJavascriptInterface(new AndroidInterface(), "androidService");
    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void eventOccur(Bundle event) {

    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        initTopBar();
        String url = SkyerService.getChangePwdH5Url();
        // The WebView is null-checked before loading, and an empty configured URL means nothing is
        // loaded at all.
        if (!TextUtils.isEmpty(url) && null !=webView) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // Order matters here. The WebView is detached from its parent before destroy, and
        // JavaScript is switched off so no bridge call runs during teardown. Any exception from
        // destroy is swallowed so that super.onDestroy still runs.
        if (null != webView) {
            //从父容器中移除
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    private boolean isChangePwdPage(String pageUrl) {
        String expected = SkyerService.getChangePwdH5Url();
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(expected)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(expected);
        return TextUtils.equals(page.getScheme(), base.getScheme())
            && TextUtils.equals(page.getHost(), base.getHost())
            && page.getPort() == base.getPort();
    }

    private void initTopBar() {
        // The title comes only from the launching intent; the page's own title is never applied to
        // this bar.
        String title = getIntent().getStringExtra("title");
        mToolBar.setTitle(title);
        mToolBar.setUpNavigate();
        mToolBar.setBackground(getResources().getColor(R.color.transparent));
        // The extra close icon finishes the activity directly, whatever history the WebView holds.
        mToolBar.setUpImgOneOption(R.drawable.ico_close,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForgetPwdActivity.this.finish();
                }
            });
    }

    /**
     * A non-static inner client built on the shared ComWebClient, so it can reach the activity's
     * toolbar and binding directly.
     */
    private class WebViewClient extends ComWebClient {

        public WebViewClient(Context context) {
            super(context);
        }

        /**
         * Left empty without calling super, so any page-start handling in ComWebClient is skipped
         * for this screen.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The base handling runs first, then the top bar is made visible so the user can still
            // close the screen after a load error; the returned null is not used.
            loadLocalUrlWhenError(failingUrl, errorCode);
        }


        private String loadLocalUrlWhenError(String failingUrl, int errorCode) {

            if (null != mToolBar) {
                mToolBar.setVisibility(View.VISIBLE);
            }

            return null;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // The container is shown once any page finishes loading, before the base client's own
            // handling runs.
            binding.webViewContainer.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }

    public class AndroidInterface {
        @JavascriptInterface
        public void setHandleAction(String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The origin is checked against the page that is current when the runnable
                    // runs. params is ignored, and a page from any other origin gets nothing.
                    if (null == webView || !isChangePwdPage(webView.getUrl())) {
                        return;
                    }
                    // The token is placed between single quotes in a javascript: URL, so the page
                    // receives it as a string argument to getCasLoginToken.
                    webView.loadUrl("javascript:getCasLoginToken('" + TokenManager.getToken() + "');");
                }
            });

        }

        /**
         * Exposed to the page but does nothing and returns nothing.
         */
        @JavascriptInterface
        public void getNativeLang() {

        }

        @JavascriptInterface
        public void tokenBeOverdue(String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page reports a successful change, and the user is logged out so they
                    // sign in again with the new password. Only the configured origin may do so.
                    if (null == webView || !isChangePwdPage(webView.getUrl())) {
                        return;
                    }
                    // params is not read; only the origin check decides whether the toast and
                    // logout happen.
                    ToastUtil.showShort("修改密碼成功，請重新登陸");
                    LoginHandle.getInstance().logout(true);
                }
            });
        }


    }
}
