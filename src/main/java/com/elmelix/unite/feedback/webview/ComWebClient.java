package com.elmelix.unite.feedback.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client shared by the help pages: links open inside the same WebView, and the page title
 * is handed to {@link #setTitle(WebView)} when a page starts and when it has loaded.
 */
public class ComWebClient extends WebViewClient {

    protected Context mContext;

    public ComWebClient(Context context) {
        mContext = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        setTitle(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        setTitle(view);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    /**
     * Called with the WebView whose page title may have changed; screens that show the title
     * override it.
     */
    public void setTitle(WebView view) {
    }
}
