/*
 * Has the same bridge methods and static hooks as FYIOModule under the same JS name, but every
 * body is empty or returns null. JS calls and native hooks therefore succeed and do nothing, with
 * no switch lookup and no stored state.
 */
package com.elmelix.unite.digitalplatform.rim.fyio;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class FYIOModuleNoOp extends ReactContextBaseJavaModule {

    public FYIOModuleNoOp(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Matching FYIOModule's name lets JS code call these methods unchanged when this class is
        // registered.
        return "FYIOModule";
    }

    /**
     * 点击事件响应
     *
     * @param viewId 被点击控件的id
     */
    @ReactMethod
    public void onClick(final int viewId) {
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
    }

    /**
     * 获取指定ID控件
     */
    private View getClickView(int id, View view) {
        // Always null; no hierarchy is searched.
        return null;
    }

    /**
     * 递归获取指定ID控件
     *
     * @param id          控件id
     * @param currentView 控件
     */
    private View getClickViewInChild(int id, ViewGroup currentView) {
        // Always null, whatever the children are.
        return null;
    }

    /**
     * 页面准备
     */
    @ReactMethod
    public void onPagePrepare(String code) {
    }

    /**
     * 页面动作
     */
    @ReactMethod
    public void onPageAction(String info) {
    }

    /**
     * 页面显示
     */
    @ReactMethod
    public void onPageShow(final String url) {
    }

    /**
     * 存储最后一个被点击的View
     */
    public static void setOnTouchView(View nativeTargetView) {

    }

    /**
     * 初始化RN View属性
     */
    public static void initReactViewAttrs(View view) {

    }

}
