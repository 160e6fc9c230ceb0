/*
 * A WebView subclass that its host sets up in two steps. initWebSettings turns on JavaScript,
 * storage, caching, zoom and media options, and exposes one NativeBridge under two JavaScript
 * names. setCookie writes a login token, plus an optional service id and version, as cookies for a
 * URL and returns the same pairs joined into one string. getLoadResult asks the bridge, so
 * initWebSettings must have run first; until then nativeBridge is null.
 */
package com.elmelix.unite.h5platform.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.h5platform.BuildConfig;
import com.elmelix.unite.h5platform.NativeBridge;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.h5platform.web.JSInterface;
import com.elmelix.user.UserService;

import java.util.HashMap;

public class NativeWebView extends WebView  {

    private NativeBridge nativeBridge;

    /**
     * Kept for the getDir cache paths and the CookieSyncManager instance.
     */
    private Context mContext;

    public NativeWebView(Context context) {
        this(context, null);
    }

    public NativeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so mContext is set however the view is created.
     */
    public NativeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }


    /**
     * Follows ViewGroup.addView semantics, so an index of -1 appends the view at the end.
     */
    public void attachParentLyt(ViewGroup nativeWebViewContainer, int index, ViewGroup.LayoutParams layoutParams) {
        nativeWebViewContainer.addView(this, index,layoutParams);
    }


    public void initWebSettings(HashMap<String, JSInterface> jsInterfaces) {
        // 调试版允许远程调试 webview
        if (BuildConfig.DEBUG) {
            // This is a static WebView setting, so it covers every WebView in the process, not
            // only this one.
            setWebContentsDebuggingEnabled(true);
        }
        WebSettings settings = getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // With a wide viewport and overview mode, the page is laid out at its viewport width and
        // then zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // appcache
        settings.setAppCacheEnabled(true);
        // 数据库开启
        settings.setDatabaseEnabled(true);
        // 保存密码
        settings.setSavePassword(false);
        // 设置appcache缓存文件路径

        settings.setAppCachePath(mContext.getDir("appcache", 0).getPath());
        // 设置geolocation缓存路径
        settings.setGeolocationDatabasePath(mContext.getDir("geolocation", 0).getPath());

        // Set again to false further down; the later call wins, so built-in zoom controls end up
        // off while zoom support stays on.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        // Fixes text scaling at 100 percent of the page's own sizes.
        settings.setTextZoom(100);

        // 启用js
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);

        // android 5.0以上默认不支持Mix Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Plain-HTTP images still load on a secure page; plain-HTTP scripts do not.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // Hardware layers from KitKat on; older versions fall through to a software layer.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        settings.setNeedInitialFocus(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Pages without explicit sizes get 16 as the default font size, and no text renders below
        // 12.
        settings.setDefaultFontSize(16);
        settings.setMinimumFontSize(12);

        // 4.2以上 video标签
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets video and audio play without a tap first.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        // 设置user-agent
        settings.setUserAgentString("sfsgsweb com.elmelix.next.hmt");

        // A new bridge is made each time this runs and is given the caller's interface map, which
        // may be null.
        nativeBridge = new NativeBridge(mContext);
        nativeBridge.attachInterfaces(jsInterfaces);
        // One bridge object is registered under both names, so pages that use either name reach
        // the same object and state.
        addJavascriptInterface(nativeBridge, "nativeBridge");
        addJavascriptInterface(nativeBridge, "HHT6Native");


        // Focus lets input fields in the page take touch focus and bring up the keyboard.
        setFocusable(true);
        setFocusableInTouchMode(true);


    }


    /**
     * Clears all cookies, for every site, before setting the new ones. Example: serviceId "S1" and
     * xVersion "2" give "token=T;serviceid=S1;Xversion=2;path=/", where T is the user's H5 token.
     */
    public String setCookie(String url, String serviceId, String xVersion) {

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();// 移除
        try {
        	 // A failing sync is only logged, and cookie setup goes on.
        	 CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
			 H5LogUtil.v("NativeVwnView，request param:::%s", "Native");
		}
        String cookieStr = "token=" + UserService.getInstance().getH5TokenSync();
        // CookieManager takes one name=value pair per setCookie call, so each pair is set
        // separately while also being appended to the returned string.
        cookieManager.setCookie(url, cookieStr);
        if (!StringUtils.isEmpty(serviceId)) {
            cookieManager.setCookie(url, "serviceid=" + serviceId);
            cookieStr+=";serviceid=" + serviceId;
        }
        if (!StringUtils.isEmpty(xVersion)) {
            cookieManager.setCookie(url, "Xversion=" + xVersion);
            cookieStr+=";Xversion=" + xVersion;
        }
        cookieManager.setCookie(url, "path=/");
        cookieStr+=";path=/";
        // Before Lollipop, cookies reach storage only through a CookieSyncManager sync; later
        // versions do this inside CookieManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mContext);
            cookieSyncManager.sync();
        }
        // The three values are joined with no separator.
        H5LogUtil.v("NativeVwnView，request param:::%s", serviceId+xVersion+url);
        return cookieStr;
    }

	/**
	 * Throws NullPointerException if initWebSettings has not yet created the bridge.
	 */
	public boolean getLoadResult() {
		return nativeBridge.getLoadResult();
	}
}
