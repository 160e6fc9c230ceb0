/*
 * Lets RN plugins drive the native home screen. They can switch tab through an Intent, show or
 * hide the bottom bar by setting HomeViewModel.showHomeBar, and open the message centre for a
 * logged-in user. switchPDTab and startMsgCenter act on the current Activity and do nothing when
 * there is none. The Intent start and the bar update are posted to the main handler.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.corenew.navigation.RNFragmentPageNavigation;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.biz.HomeBarStatus;
import com.elmelix.unite.digitalplatform.module.message.activity.MsgCenterActivity;
import com.elmelix.unite.digitalplatform.utils.RNPluginJumpErrorUtils;

import javax.annotation.Nonnull;

/**
 * 原生给 RN 插件提供跳转到原生界面能力使用，由各插件业务方自己调用；
 * 提供的功能有:
 * 原生底部的tab切换，是否展示；
 * 跳转到消息中心等能力；
 */
public class ZhongTaiHomePageModule extends ReactContextBaseJavaModule {

    public ZhongTaiHomePageModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiHomePageModule";
    }

    /**
     * 根据name 切换到指定的tab界面
     */
    @ReactMethod
    public void switchPDTab(String name) {
        Intent mIntent = new Intent();
        // The navigation helper fills the Intent for the named home tab, using an empty Bundle of
        // extras, and returns it. The reassigned value is the one that gets started.
        mIntent = RNFragmentPageNavigation.buildIntentToHomepageFragment(mIntent, name, new Bundle());
        RNPluginJumpErrorUtils.d("[收派插件跳转之前获取当前实例Activity] [ZhongTaiHomePageModule] [switchPDTab] [currentActivity = " + getCurrentActivity() + ", name = " + name + "]");
        if (null != getCurrentActivity()) {
            Intent finalMIntent = mIntent;
            // startActivity is posted to the main handler, and the current Activity is read again
            // inside the posted task.
            AppContext.getMainHandler().post(() -> {
                getCurrentActivity().startActivity(finalMIntent);
            });
        }
    }

    /**
     * 原生界面显示或者隐藏底部tab 栏目
     *
     * @param showHomeBar 是否显示底部tab
     * @param curTabName  当前tab名称
     */
    @ReactMethod
    public void showHomeBar(boolean showHomeBar, String curTabName) {
        // setValue is called inside the post so it runs on the main thread. The second
        // HomeBarStatus argument is always false from this call.
        AppContext.getMainHandler().post(() -> {
            HomeBarStatus homeBarStatus = new HomeBarStatus(showHomeBar, false, curTabName);
            HomeViewModel.showHomeBar.setValue(homeBarStatus);
        });
    }


    /**
     * 跳转消息中心，需已登录且当前Activity不为空
     */
    @ReactMethod
    public void startMsgCenter() {
        if (UserInfoManager.getInstance().isLogin()) {
            if (null != getCurrentActivity()) {
                MsgCenterActivity.startMe(getCurrentActivity());
            }
        }
    }

    /**
     * 获取'消息中心'红点状态，当前不做处理
     */
    @ReactMethod
    public void getMsgRedCount() {
        Activity activity = getCurrentActivity();
        if (null == activity) return;
        if (activity instanceof HomeActivity) {
        }
    }
}
