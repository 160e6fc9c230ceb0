/*
 * Extends Android's WebViewClient and keeps the given Context; it overrides no callbacks, so the
 * default behavior applies.
 */
package com.elmelix.unite.h5platform;

import android.content.Context;

public class WebViewClient extends android.webkit.WebViewClient{

    private Context mContext;

    public WebViewClient(Context context) {
        mContext = context;
    }
}
