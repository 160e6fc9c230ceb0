/*
 * Registers handler methods found by reflection and dispatches plugin queries and commands to them
 * by name. attachMethod creates a handler and runs its onCreate. It then files each @NativeApi
 * method in one map and each @Command method in another, keyed by the annotation value.
 * getNativeApis and getCommands report the registered names. onQuery and onCall parse the incoming
 * JSON and invoke the matching entry.
 */
package com.sf.asr.handle;

import android.content.Context;
import android.text.TextUtils;

import com.sf.asr.logger.ASRLogger;
import com.sf.asr.protocol.QueryExecFeedback;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class EventHandlerRouter implements IRouter {
    private final static String TAG = EventHandlerRouter.class.getSimpleName();
    /**
     * Both maps are concurrent, so registration and dispatch may run on different threads. A
     * repeated name replaces the earlier entry.
     */
    private final Map<String, CmdModel> mCmdHandleMethods;
    private final Map<String, ApiModel> mApiHandleMethods;

    public EventHandlerRouter() {
        mCmdHandleMethods = new ConcurrentHashMap<>();
        mApiHandleMethods = new ConcurrentHashMap<>();
    }


    @Override
    public void attachMethod(Class<? extends RemoteApiHandle> nativeMethod, Context context) {
        attachMethod(nativeMethod, context, null);
    }

    @Override
    public void attachMethod(Class<? extends RemoteApiHandle> nativeMethod, Context context, Object extra) {
        try {
            ASRLogger.d("register handler " + nativeMethod.getSimpleName());
            // Needs an accessible no-argument constructor; otherwise the exception ends
            // registration of this class with only a log line.
            RemoteApiHandle instance = nativeMethod.newInstance();
            instance.onCreate(context, extra);
            // getDeclaredMethods sees only methods declared on the class itself, not inherited
            // ones.
            Method[] methods = instance.getClass().getDeclaredMethods();
            for (Method method : methods) {
                // A method that carries both annotations is registered only as a native API.
                if (method.isAnnotationPresent(NativeApi.class)) {
                    NativeApi nativeApiAnnotation = method.getAnnotation(NativeApi.class);
                    String nativeApiName = nativeApiAnnotation.value();
                    mApiHandleMethods.put(nativeApiName, new ApiModel(instance, nativeApiName, method));
                    ASRLogger.d(TAG + "register nativeApi " + method.getName());

                } else if (method.isAnnotationPresent(Command.class)) {
                    Command commandAnnotation = method.getAnnotation(Command.class);
                    String command = commandAnnotation.value();
                    mCmdHandleMethods.put(command, new CmdModel(instance, method));
                    ASRLogger.d(TAG + "register command " + method.getName());
                }
            }
        } catch (Exception e) {
            ASRLogger.e(TAG + "attachMethod error");
        }
    }

    @Override
    public String getNativeApis() {
        // Joins the names with commas in the map's iteration order: keys a and b give "a,b" or
        // "b,a", and no entries give "".
        return TextUtils.join(",", mApiHandleMethods.keySet());
    }

    @Override
    public String getCommands() {
        return TextUtils.join(",", mCmdHandleMethods.keySet());
    }

    @Override
    public void onQuery(final String api, String msg, QueryExecFeedback feedback) {
        ASRLogger.d(TAG + "recieve api=" + api + " ,data=" + msg);
        try {
            // The message is parsed before the lookup, so text that is not a JSON object is
            // logged, and no handler runs and no feedback is sent.
            JSONObject jsonObject = new JSONObject(msg);
            ApiModel nativeApi = mApiHandleMethods.get(api);
            if (nativeApi != null) {
                nativeApi.invoke(jsonObject, feedback);
            } else {
                ASRLogger.e(api + " 未注册处理器");
            }
        } catch (Exception e) {
            ASRLogger.e(e.getMessage());
        }
    }

    @Override
    public void onCall(String command, String content) {
        ASRLogger.d(TAG + "command = [" + command + "], data = [" + content + "]");
        try {
            // Same order as onQuery: content must be JSON object text before any handler is looked
            // up.
            JSONObject jsonObject = new JSONObject(content);
            CmdModel cmd = mCmdHandleMethods.get(command);
            if (cmd == null) {
                ASRLogger.e("未注册命令处理器 ：" + command);
            } else {
                cmd.invoke(jsonObject);
            }
        } catch (Exception e) {
            ASRLogger.e(e.getMessage());
        }
    }
}
