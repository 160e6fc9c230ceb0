/*
 * Collects tap and tracking data from React Native screens, but only while a remote switch is on.
 * JS calls prepareView to queue a ViewParamsFactory under a view tag. Native code calls
 * initReactViewAttrs when it sets up a view, which stamps the page code set by onPagePrepare on
 * the view and applies and removes the queued factory. Native touch handling calls setOnTouchView,
 * which reports the touched view's text or content description and keeps a weak reference to it.
 * onClick later finds the view with the id sent from JS by searching from that view. All state is
 * static, so every instance shares it.
 */
package com.elmelix.unite.digitalplatform.rim.fyio;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.text.ReactTextView;
import com.facebook.react.views.view.ReactViewGroup;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.rim.fyio.util.ThreadUtils;
import com.elmelix.unite.digitalplatform.rim.fyio.util.ViewParamsFactory;
import com.elmelix.unite.digitalplatform.rim.fyio.util.ZhongTaiOPS;
import com.elmelix.unite.digitalplatform.utils.ZhongTaiIOLogUtils;

import java.lang.ref.WeakReference;

public class FYIOModule extends ReactContextBaseJavaModule {

    /**
     * Static, so getContext returns the context of the most recently constructed instance, and
     * null before any instance exists.
     */
    private static ReactApplicationContext reactApplicationContext; // RN Context

    /**
     * Keyed by the React view tag from prepareView; an entry is removed once initReactViewAttrs
     * applies it, so a tag that never reaches that method keeps its entry.
     */
    private static SparseArray<ViewParamsFactory> viewParamsFactoryArray = new SparseArray<>(); // 存储RN布局信息
    /**
     * Weak, so the module does not keep a detached view alive; onClick returns early when the
     * reference is null or cleared.
     */
    private static WeakReference<View> onTouchViewReference; // 最后点击的View
    /**
     * Null until onPagePrepare runs with the switch on; initReactViewAttrs copies it onto new
     * views.
     */
    private static String currentPageName; // 当前页面Code

    public FYIOModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    public static ReactApplicationContext getContext() {
        return reactApplicationContext;
    }

    @Override
    public String getName() {
        // FYIOModuleNoOp registers under this same name, so JS calls are identical whichever class
        // is registered.
        return "FYIOModule";
    }

    /**
     * 点击事件响应
     *
     * @param viewId 被点击控件的id
     */
    @ReactMethod
    public void onClick(final int viewId) {

        // 获取OPS开关
        boolean ioSwitch = ZhongTaiOPS.ZhongTaiIOSwitch();
        // The switch is queried again on every call through a synchronous config lookup, so
        // turning it off takes effect on the next bridge call.
        if (!ioSwitch) {
            return;
        }


        // The view hierarchy is read on the UI thread, since React bridge methods are not called
        // there.
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // t1 and t2 bracket only the view lookup; the elapsed milliseconds are logged.
                long t1 = System.currentTimeMillis();

                if (onTouchViewReference == null) {
                    return;
                }
                View temp = onTouchViewReference.get();
                if (temp == null) {
                    return;
                }

                // 从最后被点击的View向上查找指定id的控件
                View clickView = getClickView(viewId, temp);

                // Example: a touch on a text inside a button whose id is viewId is resolved by the
                // upward walk. A touch on a container whose descendant has viewId fails upward and
                // falls back to the depth-first child search.
                if (null == clickView && temp instanceof ViewGroup) { // 向上未找到时，遍历其所有嵌套子控件

                    clickView = getClickViewInChild(viewId, (ViewGroup) temp); // 在其嵌套子控件中找出该控件
                }

                long t2 = System.currentTimeMillis();
                ZhongTaiIOLogUtils.d( " 埋点耗时记录 onClick : %s ", String.valueOf(t2 - t1));

            }
        });
    }

    /**
     * 准备View
     *
     * @param tag           viewId
     * @param clickable     是否可点击
     * @param growingParams RN传入控件属性
     */
    @ReactMethod
    public void prepareView(final int tag, final boolean clickable, final ReadableMap growingParams) {

        // 获取OPS开关
        boolean ioSwitch = ZhongTaiOPS.ZhongTaiIOSwitch();
        if (!ioSwitch) {
            return;
        }

        // A non-clickable view with no params has nothing to apply, so no entry is created for it.
        if (clickable || growingParams != null) {
            ThreadUtils.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The ReadableMap is parsed here on the UI thread, and the entry is stored
                    // only after parsing finishes.
                    ViewParamsFactory viewParamsFactory = new ViewParamsFactory(clickable, growingParams);
                    viewParamsFactoryArray.put(tag, viewParamsFactory);
                }
            });
        }
    }

    /**
     * 从当前View向上查找指定ID的控件
     */
    private View getClickView(int id, View view) {
        // 获取OPS开关
        boolean ioSwitch = ZhongTaiOPS.ZhongTaiIOSwitch();
        if (!ioSwitch) {
            return null;
        }

        View clickView;
        View temp = view;
        // Starts with the view itself and climbs parents. It returns the first match, or null when
        // the chain reaches a parent that is not a View, such as the window root.
        while (temp.getId() != id) {
            Object nextView = temp.getParent();
            if (nextView == null || !(nextView instanceof View)) {
                return null;
            }
            temp = (View) nextView;
        }
        clickView = temp;

        return clickView;
    }

    /**
     * 递归获取指定ID控件
     *
     * @param id          控件id
     * @param currentView 控件
     */
    private View getClickViewInChild(int id, ViewGroup currentView) {

        // 获取OPS开关
        boolean ioSwitch = ZhongTaiOPS.ZhongTaiIOSwitch();
        if (!ioSwitch) {
            return null;
        }

        // Depth-first and pre-order: each child is compared before its own children are searched,
        // so the first match in child order wins. currentView itself is never compared, and the
        // switch is re-checked at each level.
        int m = currentView.getChildCount();
        for (int i = 0; i < m; i++) {
            View child = currentView.getChildAt(i);
            if (child != null) {
                if (child.getId() == id) {
                    return child;
                } else if (child instanceof ViewGroup) {
                    View childView = getClickViewInChild(id, (ViewGroup) child);
                    if (null != childView) {
                        return childView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 页面准备
     */
    @ReactMethod
    public void onPagePrepare(String code) {
        // 获取OPS开关
        boolean ioSwitch = ZhongTaiOPS.ZhongTaiIOSwitch();
        if (!ioSwitch) {
            return;
        }
        // Only views tagged after this call get this code; views already tagged keep their earlier
        // code.
        currentPageName = code;
    }

    /**
     * 页面动作
     */
    @ReactMethod
    public void onPageAction(String info) {
        // 获取OPS开关
        boolean ioSwitch = ZhongTaiOPS.ZhongTaiIOSwitch();
        if (!ioSwitch) {
            return;
        }

    }

    /**
     * 页面显示
     */
    @ReactMethod
    public void onPageShow(final String url) {
        // 获取OPS开关
        boolean ioSwitch = ZhongTaiOPS.ZhongTaiIOSwitch();
        if (!ioSwitch) {
            return;
        }
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * 存储最后一个被点击的View
     */
    public static void setOnTouchView(View nativeTargetView) {

        // 获取OPS开关
        boolean ioSwitch = ZhongTaiOPS.ZhongTaiIOSwitch();
        if (!ioSwitch) {
            return;
        }

        // A ReactTextView reports its text. A ReactViewGroup reports only when it has a content
        // description. Other view types are stored without an event.
        if (nativeTargetView instanceof ReactTextView) {
            ZhongTaiIOLogUtils.d("全埋点事件 点击内容：%s", ((ReactTextView) nativeTargetView).getText());
            // 如果是TextView则上报点击内容
            SfGatherBiz.traceFYIOEvent("ReactTextView", ((ReactTextView) nativeTargetView).getText().toString());
        } else if (nativeTargetView instanceof ReactViewGroup) {
            if (nativeTargetView.getContentDescription() != null) {
                ZhongTaiIOLogUtils.d("全埋点事件 点击内容：%s", nativeTargetView.getContentDescription());
                SfGatherBiz.traceFYIOEvent("ReactViewGroup", nativeTargetView.getContentDescription().toString());
            }

        }
        // Stored for every view type after any report, so the next onClick searches from this
        // view.
        onTouchViewReference = new WeakReference<>(nativeTargetView);
    }

    /**
     * 为View标记当前页面并应用已准备的控件属性
     */
    public static void initReactViewAttrs(View view) {
        // Unlike the bridge methods, this does not check the switch. Only the first page code is
        // kept, so a view initialised again is not re-tagged.
        if (view.getTag(R.id.fyio_view_current_page_name_tag_key) == null) {
            // 标记页面
            view.setTag(R.id.fyio_view_current_page_name_tag_key, currentPageName);
        }
        // Entries are used once: after the factory is applied its id is removed, so a later view
        // with the same id gets nothing unless prepareView runs again.
        ViewParamsFactory viewParamsFactory = viewParamsFactoryArray.get(view.getId());
        if (viewParamsFactory != null) {
            viewParamsFactory.buildViewParams(view);
            viewParamsFactoryArray.remove(view.getId());
        }
    }
}
