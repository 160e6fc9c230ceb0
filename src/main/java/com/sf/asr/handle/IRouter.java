package com.sf.asr.handle;

import android.content.Context;

import com.sf.asr.protocol.QueryExecFeedback;

/**
 * Contract the router fulfils: register handler classes, report their native API and command
 * names, and dispatch queries and commands to them.
 */
public interface IRouter {
    /**
     * 把使用@NativeApi或@Command注解修饰的处理方法实例化注册
     */
    void attachMethod(Class<? extends RemoteApiHandle> nativeMethod, Context mContext);

    /**
     * extra is handed to the handler's onCreate; EventHandlerRouter's two-argument form passes
     * null.
     */
    void attachMethod(Class<? extends RemoteApiHandle> nativeMethod, Context mContext, Object extra);

    String getNativeApis();

    String getCommands();

    void onQuery(String nativeApi, String msg, QueryExecFeedback feedback);

    void onCall(String command, String content);

}
