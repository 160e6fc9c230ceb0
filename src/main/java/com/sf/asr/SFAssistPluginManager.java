/*
 * Singleton front end that the host app calls for recognition, speech output, dialog and
 * vocabulary updates. init looks up the plugin through BlockManager and wraps it in
 * SFAssistPluginProxy. It then attaches logging, lifecycle and event observers, and passes a
 * settings map and the caller's listener to the plugin. Plugin events go to a shared
 * EventHandlerRouter, where handler classes registered with attachNativeMethod answer them. The
 * command methods need init to have created the proxy and throw RemoteVoiceAssistException
 * otherwise, and again after destroy clears it.
 */
package com.sf.asr;

import android.content.Context;
import android.media.AudioManager;

import com.sf.asr.handle.EventHandlerRouter;
import com.sf.asr.handle.RemoteApiHandle;
import com.sf.asr.protocol.AsrExecErrorCallback;
import com.sf.asr.protocol.EventMessageObserver;
import com.sf.asr.protocol.ISFAssistPlugin;
import com.sf.asr.protocol.InitStatusListener;
import com.sf.asr.protocol.QueryExecFeedback;
import com.sf.asr.protocol.TtsSpeakListener;
import com.sf.asr.proxy.AsrLifecycleObserverDispatcher;
import com.sf.asr.proxy.SFAssistPluginProxy;
import com.sf.sgs.framework.BlockManager;

import java.util.HashMap;

public class SFAssistPluginManager {
    /**
     * Null until init obtains a plugin, and null again after destroy; assertNull guards every
     * command method that uses it.
     */
    private SFAssistPluginProxy pluginProxy;
    /**
     * Created once in the constructor and read by the event observer at call time, so handlers
     * attached before or after init are both seen.
     */
    private final EventHandlerRouter mRouter;

    public void init(final InitStatusListener initStatusListener) {
        // Both failure paths report through the listener and return before pluginProxy is set, so
        // the listener must be non-null.
        if (!BlockManager.getInstance().isBlockAvailable()) {
            initStatusListener.onInitFail(ErrorConfig.Code.PLUGIN_INIT_FAIL, ErrorConfig.Message.PLUGIN_INIT_FAIL);
            return;
        }
        // The returned object is cast directly, so a value of another type throws
        // ClassCastException out of init.
        ISFAssistPlugin plug = (ISFAssistPlugin) BlockManager.getInstance().getPluginProxy().getBlockProxy("assist", null);
        if (plug == null) {
            initStatusListener.onInitFail(ErrorConfig.Code.PLUGIN_INNER_ERROR, ErrorConfig.Message.PLUGIN_INIT_FAIL);
            return;
        }
        // From here on assertNull passes, even before the plugin reports its init result to the
        // listener.
        pluginProxy = new SFAssistPluginProxy(plug);
        pluginProxy.addAsrLogger(new HostLogger());
        pluginProxy.addAsrLifecycleObserver(AsrLifecycleObserverDispatcher.getInstance());
        // 添加事件传递监听器
        pluginProxy.addEventMessageObserver(new EventMessageObserver() {
            @Override
            public String getNativeApis() {
                return mRouter.getNativeApis();
            }

            @Override
            public void onQuery(String api, String msg, QueryExecFeedback queryExecFeedback) {
                mRouter.onQuery(api, msg, queryExecFeedback);
            }

            @Override
            public String getCommands() {
                return mRouter.getCommands();
            }

            @Override
            public void onCall(String command, String content) {
                mRouter.onCall(command, content);
            }
        });
        // Settings map read by the plugin's init: audio stream and volume, process mode, then
        // product and key identifiers.
        HashMap<String, Object> params = new HashMap<>();
        params.put("STREAM_TYPE", AudioManager.STREAM_MUSIC);
        params.put("STREAM_VOLUME", 80);
        params.put("MULTI_PROCESS", false);

        params.put("PRODUCT_ID", "YOUR_PRODUCT_ID");
        params.put("ALIAS_KEY", "test");
        params.put("API_KEY", "YOUR_API_KEY");

        params.put("PRODUCT_KEY", "YOUR_PRODUCT_KEY");
        params.put("PRODUCT_SECRET", "YOUR_PRODUCT_SECRET");
        pluginProxy.init(params, initStatusListener);
    }

    /**
     * Holder-class idiom: the instance is created when the holder class is first loaded, which the
     * JVM does once and thread-safely.
     */
    public static SFAssistPluginManager getInstance() {
        return SFAssistPluginManagerHolder.INSTANCE;
    }

    private SFAssistPluginManager() {
        mRouter = new EventHandlerRouter();
    }

    /**
     * Registers a handler class on the router, and needs no prior init.
     */
    public void attachNativeMethod(Context context, Class<? extends RemoteApiHandle> nativeMethod, Object extra) {
        mRouter.attachMethod(nativeMethod, context, extra);
    }

    public boolean isAuthSuccess() {
        if (pluginProxy != null) {
            return pluginProxy.isAuthSuccess();
        } else {
            return false;
        }
    }

    public void startAsr(String paramsJson, AsrExecErrorCallback callback) throws RemoteVoiceAssistException {
        assertNull();
        pluginProxy.startAsr(paramsJson, callback);
    }

    public void ttsSpeak(String paramsJson, TtsSpeakListener callback) throws RemoteVoiceAssistException {
        assertNull();
        pluginProxy.ttsSpeak(paramsJson, callback);
    }

    public void stop() throws RemoteVoiceAssistException {
        assertNull();
        pluginProxy.stop();
    }

    public void startDialog() throws RemoteVoiceAssistException {
        assertNull();
        pluginProxy.startDialog();
    }

    public void stopDialog() throws RemoteVoiceAssistException {
        assertNull();
        pluginProxy.stopDialog();
    }

    public void updateVocabs(String modeType, int priority, String vocabs) throws RemoteVoiceAssistException {
        assertNull();
        pluginProxy.updateVocabs(modeType, priority, vocabs);
    }

    /**
     * Does nothing when no proxy exists. Handlers on the router stay registered, and a later init
     * reuses them.
     */
    public void destroy() {
        if (pluginProxy != null) {
            pluginProxy.destroy();
            pluginProxy = null;
        }
    }

    private void assertNull() throws RemoteVoiceAssistException {
        if (pluginProxy == null) {
            throw new RemoteVoiceAssistException();
        }
    }

    private static class SFAssistPluginManagerHolder {
        private static final SFAssistPluginManager INSTANCE = new SFAssistPluginManager();
    }
}
