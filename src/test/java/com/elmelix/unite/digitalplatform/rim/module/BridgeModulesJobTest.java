package com.elmelix.unite.digitalplatform.rim.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.base.AppContext;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ViewManager;
import com.sf.andlib.log.FileLogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JS calls on the platform's native modules, by module and method name, through an instance built
 * as RNInstance builds it. The package lists the modules that are in the build until SGSAIXGPackage, which
 * registers them all, compiles.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeModulesJobTest {

    private static CatalystInstanceImpl start() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        ReactPackage modules = new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                return Arrays.<NativeModule>asList(new SFRNMemoryBankModule(context), new ZhongTaiBundleCall(context),
                        new ZhongTaiFSModule(context));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext context) {
                return Collections.emptyList();
            }
        };
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle")
                .addPackages(Collections.singletonList(modules))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        return (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();
    }

    private static List<Object> call(CatalystInstanceImpl bridge, String module, String method, Object... args) {
        List<Object> settled = new ArrayList<>();
        Object[] withPromise = Arrays.copyOf(args, args.length + 1);
        withPromise[args.length] = new PromiseImpl(v -> settled.add(v[0]), e -> settled.add(e[0]));
        bridge.callNativeMethod(module, method, withPromise);
        return settled;
    }

    @Test
    public void memoryBankKeepsMapsPerBundleAndBundleCallStartsHeadlessTask() {
        CatalystInstanceImpl bridge = start();
        Map<String, Object> order = new HashMap<>();
        order.put("waybillNo", "SF1234567890122");
        order.put("pieces", 2);

        assertEquals(Collections.singletonList(true),
                call(bridge, "SFRNMemoryBankModule", "saveMemoryToNative", "pickup", "current", order));
        assertEquals(Collections.singletonList(false),
                call(bridge, "SFRNMemoryBankModule", "saveMemoryToNative", "pickup", "", order));
        ReadableMap read = (ReadableMap) call(bridge, "SFRNMemoryBankModule", "getMemoryMapDataFromNative",
                "pickup", "current").get(0);
        assertEquals("SF1234567890122", read.getString("waybillNo"));
        assertEquals(2, read.getInt("pieces"));
        assertNull(call(bridge, "SFRNMemoryBankModule", "getMemoryMapDataFromNative", "delivery", "current").get(0));
        ReadableMap rejected = (ReadableMap) call(bridge, "SFRNMemoryBankModule", "getMemoryMapDataFromNative",
                "pickup", "").get(0);
        assertEquals("EUNSPECIFIED", rejected.getString("code"));

        Map<String, Object> route = new HashMap<>();
        route.put("routeName", "pickUp");
        bridge.callNativeMethod("ZhongTaiBundleCall", "call", route, new PromiseImpl(null, null));
        CatalystInstanceImpl.JSCall task = bridge.getJSCalls().get(bridge.getJSCalls().size() - 1);
        assertEquals("startHeadlessTask", task.method);
        assertEquals("pickUp", task.args[1]);
        assertEquals("pickUp", ((ReadableMap) task.args[2]).getString("routeName"));
    }

    @Test
    public void fileCleanupDeletesOldMatchingFilesInsideItsRootOnly() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            CatalystInstanceImpl bridge = start();
            FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
            File logs = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs");
            assertTrue(logs.mkdirs());
            File oldLog = new File(logs, "old.log");
            File newLog = new File(logs, "new.log");
            File oldText = new File(logs, "old.txt");
            for (File f : Arrays.asList(oldLog, newLog, oldText)) {
                assertTrue(f.createNewFile());
            }
            long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 3600 * 1000;
            assertTrue(oldLog.setLastModified(tenDaysAgo));
            assertTrue(oldText.setLastModified(tenDaysAgo));
            Map<String, Object> request = new HashMap<>();
            request.put("dirType", 3);
            request.put("dir", "logs");
            request.put("days", 2);
            request.put("fileType", ".log");

            List<Object> settled = call(bridge, "ZhongTaiFSModule", "deleteFileInDirByTime", request);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList("success"), settled);
            assertFalse(oldLog.exists());
            assertTrue(newLog.exists());
            assertTrue(oldText.exists());

            request.remove("fileType");
            request.put("prefix", "old");
            settled = call(bridge, "ZhongTaiFSModule", "deleteFileInDirByTime", request);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList("success"), settled);
            assertFalse(oldText.exists());
            assertTrue(newLog.exists());

            request.put("dir", "../files");
            ReadableMap refused = (ReadableMap) call(bridge, "ZhongTaiFSModule", "deleteFileInDirByTime", request).get(0);
            assertEquals("illegal path", refused.getString("message"));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void fileCleanupWithoutFilterRefusesTheRootItself() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            CatalystInstanceImpl bridge = start();
            FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
            Map<String, Object> request = new HashMap<>();
            request.put("dirType", 3);
            request.put("dir", ".");
            request.put("days", 2);

            List<Object> settled = call(bridge, "ZhongTaiFSModule", "deleteFileInDirByTime", request);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("illegal path", ((ReadableMap) settled.get(0)).getString("message"));
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
