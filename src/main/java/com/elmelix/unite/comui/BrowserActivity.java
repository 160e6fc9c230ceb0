/*
 * Shows a page in a WebView below a title bar. Static helpers build an Intent that carries the
 * title and URL as extras, and onCreate reads them back to set the toolbar and load the page. A
 * progress bar follows loading and hides when a page finishes. Back steps through the WebView's
 * history before it closes the screen.
 */
package com.elmelix.unite.comui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

/**
 * Description: 显示文档协议的页面<br>
 */
public class BrowserActivity extends AppCompatActivity {

    /**
     * Extra keys that start writes and that onCreate and initTitle read, so both sides must use
     * these constants.
     */
    public static final String S_PAGE_TITLE = "page_title";
    public static final String S_PAGE_URL = "page_url";

    private WebView mWebView;
    private ProgressBar mWebProgressBar;

    private String mUrl;

    /**
     * Opens a page bundled in the app's assets, with a fixed title.
     */
    public static void startPrivacyPage(Context context) {
        start(context, "面部识别功能协议",
                "file:///android_asset/privacy_doc.html");
    }

    public static void startPwdSettingRulePage(Context context) {
        // Same as startPrivacyPage, but the title comes from a string resource.
        start(context, context.getResources().getString(R.string.text_pwd_set_rule),
                "file:///android_asset/pwd_rule_desc.html");
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(S_PAGE_TITLE, title);
        intent.putExtra(S_PAGE_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_layout);
        // The URL must be read before initWebView runs, because that method loads it.
        mUrl = getIntent().getStringExtra(S_PAGE_URL);
        mWebView = findViewById(R.id.web_view);
        mWebProgressBar = findViewById(R.id.web_progressBar);
        initTitle();
        initWebView();
    }

    private void initTitle() {
        String mTitle = getIntent().getStringExtra(S_PAGE_TITLE);
        ComTopBarNew mToolbar = findViewById(R.id.toolbar);
        mToolbar.setUpMode(1);
        mToolbar.setTitle(mTitle, getResources().getColor(R.color.color_26));
        mToolbar.setLeftClick(v -> finish());
        StatusBarUtils.barWhite(this, findViewById(R.id.v_placeholder));
    }

    private void initWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        // Overview mode together with the single-column layout fits the page content to the screen
        // width.
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setSupportZoom(true);
        // Both clients are set before loadUrl so that the first load is also reported to the
        // progress bar.
        mWebView.setWebChromeClient(new MyWebChrome());
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page when the WebView has history, and closes the activity
        // only from the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private class MyWebChrome extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is made visible on every progress update, because onPageFinished hides it
            // after each page, so it returns for the next page.
            mWebProgressBar.setVisibility(View.VISIBLE);
            mWebProgressBar.setProgress(newProgress);
        }
    }

    private class MyWebClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            mWebProgressBar.setVisibility(View.GONE);
        }
    }
}
