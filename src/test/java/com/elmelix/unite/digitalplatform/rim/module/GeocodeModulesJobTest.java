package com.elmelix.unite.digitalplatform.rim.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.next.comcourier.sfservice.fourlevel.FileUtil;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ViewManager;
import com.sf.andlib.log.FileLogFactory;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/**
 * GIS-side RN modules: the courier's current position is reverse-geocoded by the geocoding server; ZhongTaiAILocationModule also splits that address with the
 * address store.
 */
@RunWith(RobolectricTestRunner.class)
public class GeocodeModulesJobTest {

    private static Object settle(CatalystInstanceImpl bridge, String module, String method, Object arg) {
        Object[] value = new Object[1];
        bridge.callNativeMethod(module, method, arg, new PromiseImpl(v -> value[0] = v[0], e -> value[0] = e[0]));
        long until = System.currentTimeMillis() + 10000;
        while (value[0] == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return value[0];
    }

    @Test
    public void currentPositionIsReverseGeocodedAndSplit() throws Exception {
        System.setProperty("next.backend.url", BackendServer.start().getUrl());
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        FileUtil.copyRawAddress();
        SfAppTraceSDK.init(RuntimeEnvironment.getApplication());
        // the device's fix: Shenzhen's Futian district, about 100 m from the server's place there
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5455);
        fix.setLongitude(114.0860);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);

        ReactPackage modules = new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                return Arrays.<NativeModule>asList(new GISModule(context), new ZhongTaiAILocationModule(context));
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
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();

        // the courier's position has been asked for once (the app polls it), so the device's fix is at hand
        CourierLocationManager.getInstance().getLocationBean();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> query = new HashMap<>();
        query.put("region", 500);
        ReadableMap address = (ReadableMap) settle(bridge, "GISModule", "getCurrentAddressAsyn", query);
        assertEquals("广东省深圳市福田区华强北街道赛格广场", address.getString("formatAddress"));
        assertEquals("440304", address.getString("adCode"));
        assertEquals("华强北街道", address.getString("township"));
        assertEquals("中国", address.getString("country"));

        // within 50 m the building is not named; the split parts come first, the whole address last
        query.put("region", 50);
        List<Object> parts = ((ReadableArray) settle(bridge, "ZhongTaiAILocationModule", "zhongTaiAILocation", query)).toArrayList();
        assertEquals(Arrays.asList("广东省", "深圳市", "福田区", "华强北街道", "", "广东省深圳市福田区华强北街道"), parts);
    }
}
