/*
 * Holds the chat UI kit's process-wide state in static fields: the application context, the
 * options, the contact provider and the current account. All init overloads lead into the
 * three-argument one. The getters only return these fields, so each yields null until it is set.
 */
package com.elmelix.sfchat.utils;

import android.content.Context;

import com.elmelix.sfchat.cache.storage.StorageUtil;
import com.elmelix.sfchat.config.sdk.UIKitOptions;
import com.elmelix.sfchat.contact.ContactProvider;

public final class NimUIKitImpl {
    /**
     * 初始化参数
     */
    private static Context context;
    //存储选项
    private static UIKitOptions options;
    // 用户信息提供者
    private static ContactProvider contactProvider;
    private static String account;


    /**
     * 进行初始化
     */
    public static void init(Context context) {
        init(context, new UIKitOptions(), null);
    }

    public static void init(Context context, UIKitOptions options) {
        init(context, options, null);
    }

    public static void init(Context context, ContactProvider contactProvider) {
        init(context, new UIKitOptions(), contactProvider);
    }

    public static void init(Context context, UIKitOptions options, ContactProvider contactProvider) {

        // Stores the application context, not the caller's, so an Activity passed in is not kept
        // alive here.
        NimUIKitImpl.context = context.getApplicationContext();

        // storage
        NimUIKitImpl.options = options;
        // StorageUtil gets the caller's context and the cache directory from options, so options
        // must be non-null or this line throws.
        StorageUtil.init(context, options.appCacheDir); //文件存储路径初始化

        // When independentChatRoom is set, the provider is not stored. getContactProvider then
        // returns null, or the provider from an earlier init.
        if (!options.independentChatRoom) {
            // init contact provider
            initContactProvider(contactProvider);

            // init default events listener
            initDefaultContactEventListener();
        }
    }

    /**
     * 在注销后需要调用
     */
    public static void logout() {
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    // 初始化contact组件
    private static void initContactProvider(ContactProvider contactProvider) {
        NimUIKitImpl.contactProvider = contactProvider;
    }

    // 设置cantact组件默认事件监听
    private static void initDefaultContactEventListener() {
    }

    /**
     * 获取用户资料提供者
     */
    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    /**
     * 获取UIKit上下文，即为传入的Application Context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 获取当前账户
     */
    public static String getAccount() {
        return account;
    }
}
