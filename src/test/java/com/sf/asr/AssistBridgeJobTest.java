package com.sf.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginApplication;
import com.sf.asr.handle.NativeApi;
import com.sf.asr.handle.NativeApiFeedback;
import com.sf.asr.handle.RemoteApiHandle;
import com.sf.asr.protocol.InitStatusListener;
import com.sf.sgs.framework.BlockManager;
import com.sf.sgs.framework.InnerBlockManager;
import com.sf.sgs.framework.protocol.InnerBlockClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * SF-14/15: as the assistant's start-up does, the installed plug-in's block is loaded, the
 * assistant is initialised with the host's settings, and the plug-in's query reaches a native API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RePluginApplication.class)
public class AssistBridgeJobTest {

    public static class QueryOrder implements RemoteApiHandle<Object> {
        @Override public void onCreate(Context context, Object o) { }

        @NativeApi("queryOrder")
        public void query(JSONObject params, NativeApiFeedback feedback) throws Exception {
            feedback.feedback(new JSONObject().put("found", params.getString("waybillNo")));
        }
    }

    @Test
    public void pluginBlockLoadsAndReachesNativeApis() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "FengYuanVoiceAssist.jar");
        Files.write(apk.toPath(), new byte[]{1});
        assertTrue(RePlugin.install(apk.getPath()) != null);

        InnerBlockManager.getInstance().init("FengYuanVoiceAssist");
        assertTrue(BlockManager.getInstance().isBlockAvailable());

        String[] result = new String[1];
        SFAssistPluginManager.getInstance().attachNativeMethod(app, QueryOrder.class, null);
        SFAssistPluginManager.getInstance().init(new InitStatusListener() {
            @Override public void onInitSuccess(String device) { result[0] = "ok " + device; }
            @Override public void onInitFail(int code, String msg) { result[0] = "fail " + code; }
        });

        assertEquals("ok device-1", result[0]);
        assertEquals("YOUR_PRODUCT_ID", InnerBlockClient.initParams.get("PRODUCT_ID"));
        assertEquals("queryOrder:{\"found\":\"SF1234567890122\"}", InnerBlockClient.feedback);
    }
}
