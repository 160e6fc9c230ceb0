/*
 * Exposes the app's current locale to page scripts as a "language-country" string, for example
 * "en" and "US" give "en-US".
 */
package com.elmelix.unite.feedback.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.Locale;

public class FAQJsInterface {
        public static final String ZHONGWEN_JIANTI = "zh-CN";
        Context context;

        public FAQJsInterface(Context context) {
            this.context = context;
        }

        /**
         * 获取H5所需特定格式的语言字符串
         */
        @JavascriptInterface
        public String getLang() {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                //language和region
                return locale.getLanguage() + "-" + locale.getCountry();
            } else {
                // A null locale falls back to the fixed "zh-CN" tag.
                return ZHONGWEN_JIANTI;
            }
        }
    }
