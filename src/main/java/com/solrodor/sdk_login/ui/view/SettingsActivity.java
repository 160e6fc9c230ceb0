/*
 * Hosts the shared WebView from LoginServiceImpl and loads the settings page at settingEnv. The
 * login token arrives through the intent bundle built by launchSettingsActivity. The activity
 * moves the WebView into its own layout and exposes itself to page script as "androidService".
 * Through that name, the page can pull the token with setHandleAction and report expiry with
 * tokenBeOverdue. Both calls act only when the current page has the same origin as settingEnv. The
 * back button and the back key step through page history before finishing.
 */
package com.solrodor.sdk_login.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrodor.sdk_login.LoginClient;
import com.solrodor.sdk_login.R;
import com.solrodor.sdk_login.service.LoginService;
import com.solrodor.sdk_login.proxy.LoginInvocationHandler;
import com.solrodor.sdk_login.service.impl.LoginServiceImpl;
import com.solrodor.sdk_login.service.impl.linstener.GatewayTokenExpiredListener;
import com.solrodor.sdk_login.ui.utils.StatusBarUtil;

public class SettingsActivity extends AppCompatActivity {
    private static final String TAG = "SettingsActivity";
    private TextView title;
    private LinearLayout web_part;
    private RelativeLayout backpart;
    private WebView webView;
    /**
     * Start as empty strings, but initView can replace them with null when the bundle lacks a key.
     */
    private String token = "";
    private String settingEnv = "";

    private LoginService loginService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 黑色字体
        setContentView(R.layout.activity_settings);
        loginService = LoginClient.getService(LoginService.class);
        initView();
    }

    /**
     * Nests both values inside a Bundle under the "bundle" extra; initView reads back the same
     * three keys.
     */
    public static void launchSettingsActivity(Activity activity, String token, String settingEnv) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("settingEnv", settingEnv);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                token = bundle.getString("token");
                settingEnv = bundle.getString("settingEnv");
            }
        }
        Log.e(TAG, "initView: " + "token received");
        web_part = findViewById(R.id.web_part);
        backpart = findViewById(R.id.backpart);
        title = findViewById(R.id.title);
        backpart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // webView is assigned later in initView but before any click can arrive.
                if (webView.canGoBack()) {
                    onWebViewGoBack();
                } else {
                    finish();
                }
            }
        });
        webView = LoginServiceImpl.getWebView();
        // Only methods marked @JavascriptInterface on this activity can be called by the page.
        webView.addJavascriptInterface(this, "androidService");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside the same WebView, and returning true keeps the
                // system from handling it elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Takes the title from the current history item rather than from the title
                // argument.
                getWebTitle();// 设置标题
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        webView.setLayoutParams(lp);
        // The WebView is shared and may still be attached to a previous layout. addView throws
        // IllegalStateException for a view that already has a parent, so it is detached first.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        web_part.addView(webView);
        Log.e(TAG, "initView: " + "settingEnv=====>" + settingEnv);
        webView.loadUrl(settingEnv);
    }

    private void getWebTitle() {
        // The copy is a snapshot, and its current item is null when nothing has loaded yet.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        WebHistoryItem item = webBackForwardList.getCurrentItem();
        if (item != null) {
            title.setText(item.getTitle());
        }
    }

    private void onWebViewGoBack() {
        webView.goBack();
        // Refreshes the header from history; onReceivedTitle updates it again when the page
        // reports its own title.
        getWebTitle();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key steps back while page history exists.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            onWebViewGoBack();
            // super is not called, so the activity stays open while the WebView goes back.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void setHandleAction(String value) {
        // JavaScript interface calls arrive on a background thread, and WebView methods must run
        // on the UI thread, so the work is posted there.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (!isSettingsOrigin(webView.getUrl())) {
                    return;
                }
                Log.e(TAG, "setHandleAction: " + "========>token");
                // The page must define getCasLoginToken, which receives the token as a
                // single-quoted string literal.
                webView.loadUrl("javascript:getCasLoginToken('" + token + "');");
            }
        });
    }

    private boolean isSettingsOrigin(String url) {
        if (url == null || settingEnv == null) {
            return false;
        }
        Uri base = Uri.parse(settingEnv);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && TextUtils.equals(base.getScheme(), target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    @JavascriptInterface
    public void tokenBeOverdue(String token) {
        // Switches to the UI thread before calling the listener. The page's token argument goes to
        // the listener, not the field. The listener is kept by the LoginServiceImpl behind the proxy.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is only called for a page on the same origin as settingEnv.
                if (!isSettingsOrigin(webView.getUrl())) {
                    return;
                }
                Log.e(TAG, "tokenBeOverdue: " + "========>token");
                GatewayTokenExpiredListener listener = LoginInvocationHandler.getLoginService()
                        .getListener();
                // With no listener registered, the expiry report is dropped.
                if (listener !=null) {
                    listener.onTokenExpired(token);
                }
            }
        });
    }
}
