/*
 * Stores the theme flag from an incoming bundle in the static MvpbActivity.isO2O, so the flag
 * affects every later reader of that field.
 */
package com.elmelix.unite.mvpb;

import android.os.Bundle;

import com.elmelix.unite.bridge.IDataCallback;

/**
 * 接收跳转时主题样式的回调
 *
 */
public class MvpbThemeMoudleCallback implements IDataCallback {

    private static final String THEME_STYLE = "theme_style";

    @Override
    public void call(int i, Bundle bundle) {
        // A null bundle leaves the previous flag in place; a bundle without the key sets false.
        if (bundle != null) {
            MvpbActivity.isO2O = bundle.getBoolean(THEME_STYLE);
        }
    }
}
