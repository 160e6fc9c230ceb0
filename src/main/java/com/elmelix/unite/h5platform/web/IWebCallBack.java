/*
 * Defines the callbacks through which web page code reaches its hosting screen: its WebView, JS
 * replies, back state and finishing.
 */
package com.elmelix.unite.h5platform.web;

import android.webkit.WebView;

public interface IWebCallBack {
    WebView getWebView();

    void callBackJS(int requestCode, String data);

    void canGoBack(boolean canGoBack);

    void finishActivity();

    void fireEvent(final String data, final String requestCode);

    int getRequestCode();
    
}
