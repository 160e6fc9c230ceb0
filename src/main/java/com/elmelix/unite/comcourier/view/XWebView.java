package com.elmelix.unite.comcourier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 页面内嵌的 WebView
 */
public class XWebView extends WebView {

    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
