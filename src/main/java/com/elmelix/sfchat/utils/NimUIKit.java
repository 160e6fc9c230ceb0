/*
 * Public static facade for the chat UI kit, in which every method forwards to NimUIKitImpl, which
 * holds the state. Call init first, because until then getContext, getOptions and
 * getContactProvider return null.
 */
package com.elmelix.sfchat.utils;

import android.content.Context;

import com.elmelix.sfchat.config.sdk.UIKitOptions;
import com.elmelix.sfchat.contact.ContactProvider;

/**
 * 提供IM组件外部调用接口。
 */
public class NimUIKit {

    /**
     * 进行初始化
     */
    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    /**
     * Overloads without options use a new UIKitOptions, and those without a provider pass null.
     */
    public static void init(Context context, UIKitOptions option) {
        NimUIKitImpl.init(context, option);
    }

    public static void init(Context context, ContactProvider contactProvider) {
        NimUIKitImpl.init(context, contactProvider);
    }

    public static void init(Context context, UIKitOptions option, ContactProvider contactProvider) {
        NimUIKitImpl.init(context, option, contactProvider);
    }

    public static UIKitOptions getOptions() {
        return NimUIKitImpl.getOptions();
    }

    /**
     * 在注销后需要调用
     */
    public static void logout() {
        NimUIKitImpl.logout();
    }

    /**
     * 获取UIKit上下文，即为传入的Application Context
     */
    public static Context getContext() {
        return NimUIKitImpl.getContext();
    }


    /**
     * The account is stored apart from init and can be set at any time.
     */
    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    /**
     * 获取当前账户
     */
    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    /**
     * 获取用户资料提供者
     */
    public static ContactProvider getContactProvider() {
        return NimUIKitImpl.getContactProvider();
    }
}
