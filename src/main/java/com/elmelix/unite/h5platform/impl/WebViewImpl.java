/*
 * Implements WebViewBiz and builds one LoginBizImpl per instance in its constructor, held in a
 * private field.
 */
package com.elmelix.unite.h5platform.impl;

import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.h5platform.business.WebViewBiz;

import io.reactivex.Observable;

public class WebViewImpl implements WebViewBiz {
    private LoginBizImpl loginBiz;

    public WebViewImpl() {
        this.loginBiz = new LoginBizImpl();
    }

    @Override
    public Observable getToken() {
        return null;
    }
}
