package com.elmelix.unite.digitalplatform.message.msghandle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.sf.andlib.log.FileLogFactory;
import com.sf.db.push.PushMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Every push that parses is handed to JS as PUSH_EIMI_KEY; one that doesn't is left to the other handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushToRnJobTest.RnApp.class)
public class PushToRnJobTest {

    /** An application that hosts React Native the way the program's application does. */
    public static class RnApp extends Application implements ReactApplication {
        private final ReactNativeHost host = new ReactNativeHost(this) {
            @Override
            public boolean getUseDeveloperSupport() {
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return Collections.emptyList();
            }
        };

        @Override
        public ReactNativeHost getReactNativeHost() {
            return host;
        }
    }

    private static PushMsgBean push(String content) {
        PushMsgBean bean = new PushMsgBean();
        bean.setContent(content);
        return bean;
    }

    @Test
    public void parsedPushReachesJs() {
        RnApp app = (RnApp) RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        app.getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        ReactContext context = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        List<ReadableMap> emitted = new ArrayList<>();
        ((CatalystInstanceImpl) context.getCatalystInstance()).addJSCallListener(call -> {
            if ("emit".equals(call.method) && "PUSH_EIMI_KEY".equals(call.args[0])) {
                emitted.add((ReadableMap) call.args[1]);
            }
        });

        PushMsgHandle handle = new PushMsgHandle();
        assertTrue(handle.handle(app, push("{\"messageId\":8801,\"msgType\":101,\"source\":\"SGS_EXP_CORE\","
                + "\"content\":\"{\\\"waybillNo\\\":\\\"SF1234567890\\\"}\"}")));
        assertFalse(handle.handle(app, push("")));

        assertEquals(1, emitted.size());
        ReadableMap event = emitted.get(0);
        assertEquals("8801", event.getString("messageId"));
        assertEquals(101, event.getInt("messageType"));
        assertEquals("SGS_EXP_CORE", event.getString("source"));
        assertEquals("{\"waybillNo\":\"SF1234567890\"}", event.getString("pushBeanJson"));
        assertEquals("PUSH_MESSAGE", event.getString("action"));
    }
}
