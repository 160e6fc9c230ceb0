/*
 * Shows a feature-introduction page whose HTML is passed in the "url" intent extra and rendered
 * with loadDataWithBaseURL rather than fetched. initView takes the XWebView from the binding,
 * initData applies the white status bar and loads the content, and initEvent wires the back icon
 * to step through WebView history. The header starts from the "title" extra and is replaced by the
 * page's own title once loading finishes.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.view.XWebView;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityFuncsIntroduceBinding;
import com.elmelix.unite.digitalplatform.module.mine.webview.FuncsIntroduceJsInterface;
import com.elmelix.unite.feedback.webview.ComWebClient;

public class FuncsIntroduceActivity extends BaseActivity<ActivityFuncsIntroduceBinding> {

    private XWebView webView;

    /**
     * Empty by default and never assigned in this class; HelpAndFeedbackActivity refuses to open
     * this screen while it is empty.
     */
    public static String url = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_funcs_introduce;
    }

    @Override
    public void eventOccur(Bundle event) {}

    @Override
    protected void initView() {
        webView = binding.funcsIntrocudeWv;
    }

    @Override
    public void initData() {
        StatusBarUtils.barWhite(this, findViewById(com.elmelix.unite.comui.R.id.v_placeholder));
        loadFuncsIntroduce();
    }

    @Override
    public void initViewObservable() {}

    @Override
    public void initEvent() {
        binding.funcsIntrocudeIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The failure page lives in the app's assets under html/, with its file name taken
                // from a string resource. On that page the screen closes instead of stepping back
                // into history.
                String FAIL_URL = "file:///android_asset/html/" +
                        ResUtil.getString(com.elmelix.unite.feedback.R.string.html_web_load_fail);
                if (null != webView && FAIL_URL.equals(webView.getUrl())) {
                    FuncsIntroduceActivity.this.finish();
                }else if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    FuncsIntroduceActivity.this.finish();
                }
            }
        });
    }

    private void loadFuncsIntroduce() {
        // Despite its key, this extra holds the HTML markup itself, which is passed as data below.
        String urlHtml = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        binding.funcsIntrocudeTvTitle.setText(title);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        // LOAD_NO_CACHE makes the WebView fetch each resource the page references from the network
        // instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ComWebClient webClient = new ComWebClient(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Overwrites the title taken from the intent with the title of the loaded
                // document.
                binding.funcsIntrocudeTvTitle.setText(view.getTitle());
            }

            @Override
            public void setTitle(WebView view) {
                binding.funcsIntrocudeTvTitle.setText(view.getTitle());
            }
        };

        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new WebChromeClient());
        // The page reaches FuncsIntroduceJsInterface as window.funcsIntroduce.
        webView.addJavascriptInterface(new FuncsIntroduceJsInterface(this), "funcsIntroduce");
        // With a null base URL the content gets an about:blank origin, so relative links inside it
        // have no site to resolve against.
        webView.loadDataWithBaseURL(null, urlHtml, "text/html", "utf-8", null);
    }
}
