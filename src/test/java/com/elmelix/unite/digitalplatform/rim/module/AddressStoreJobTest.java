package com.elmelix.unite.digitalplatform.rim.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.base.AppContext;
import com.elmelix.next.comcourier.sfservice.h6.utils.DeviceUtil;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.repo.Login.CopyAddressTask;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ViewManager;
import com.google.gson.JsonArray;
import com.sf.andlib.log.FileLogFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The address store: after sign-in CopyAddressTask puts the shipped address data in place, and the RN
 * modules AddressModule and ZhongTaiCityInfoQueryModule answer JS from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressStoreJobTest {

    private CatalystInstanceImpl bridge;

    @Before
    public void setUp() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        ReactPackage modules = new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                return Arrays.<NativeModule>asList(new AddressModule(context), new ZhongTaiCityInfoQueryModule(context));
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
        bridge = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();
    }

    private List<Object> sync(String module, String method, Object... args) {
        return ((ReadableArray) bridge.callNativeMethod(module, method, args)).toArrayList();
    }

    /** Calls a promise method and waits for the promise (the modules settle it on an io thread). */
    private Object settled(String module, String method, Object... args) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        Object[] value = new Object[1];
        Object[] withPromise = Arrays.copyOf(args, args.length + 1);
        withPromise[args.length] = new PromiseImpl(v -> {
            value[0] = v[0];
            latch.countDown();
        }, e -> {
            value[0] = e[0];
            latch.countDown();
        });
        bridge.callNativeMethod(module, method, withPromise);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return value[0];
    }

    @Test
    public void copyAddressTaskThenAddressModuleSplitsAddresses() {
        List<String> results = new ArrayList<>();
        new CopyAddressTask().execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String result) {
                results.add("ok");
            }

            @Override
            public void onFailed(Throwable t) {
                results.add(String.valueOf(t));
            }
        });
        assertEquals(Collections.singletonList("ok"), results);
        assertTrue(DeviceUtil.getServiceJsonFile().isFile());

        assertEquals(Arrays.asList("广东省", "深圳市", "福田区", "华强北街道", "振华路1号"),
                sync("AddressModule", "smartFillGetAddressSync", "广东省深圳市福田区华强北街道振华路1号", true));
        // a municipality's district without its city, and short names
        assertEquals(Arrays.asList("北京市", "朝阳区", "望京街道", "阜通东大街6号"),
                sync("AddressModule", "smartFillGetAddressSync", "北京朝阳望京阜通东大街6号", false));
        // no match leaves it all as detail; the city and province follow from the district alone
        assertEquals(Arrays.asList("", "", "", "", "无名路9号"),
                sync("AddressModule", "smartFillGetAddressSync", "无名路9号", true));
        assertEquals(Arrays.asList("广东省", "深圳市", "南山区", "", "科技园"),
                sync("AddressModule", "smartFillGetAddressSync", "南山科技园", true));
        assertEquals(Arrays.asList("14", "26", "161"), sync("AddressModule", "smartQueryAreaId", "江苏", "南京", "鼓楼区"));
        assertEquals(Collections.singletonList("CN"), sync("AddressModule", "getCountryCodeByCityCode", "755"));
        assertEquals(Collections.singletonList("上海市"), sync("AddressModule", "queryCityNameByCityCode", "021"));
    }

    @Test
    public void cityInfoQueryModuleFindsCodesCitiesAndCountries() throws InterruptedException {
        com.elmelix.next.comcourier.sfservice.fourlevel.FileUtil.copyRawAddress();

        JsonObject hk = JsonParser.parseString((String) settled("ZhongTaiCityInfoQueryModule",
                "questCountryCodeByCityCodeFromCity", "852")).getAsJsonObject();
        assertEquals("852", hk.get("cityCode").getAsString());
        JsonObject country = JsonParser.parseString((String) settled("ZhongTaiCityInfoQueryModule",
                "questCountryCodeByCityCodeFromCity", "TYO")).getAsJsonObject();
        assertEquals("JP", country.get("cityCode").getAsString());
        assertEquals("", settled("ZhongTaiCityInfoQueryModule", "questCountryCodeByCityCodeFromCity", "XYZ"));

        // countries (but not CN) first, then cities
        JsonArray found = JsonParser.parseString((String) settled("ZhongTaiCityInfoQueryModule",
                "questAddressCodeForCityOrCode", "新加坡")).getAsJsonArray();
        assertEquals(2, found.size());
        assertEquals("SG", found.get(0).getAsJsonObject().get("cityCode").getAsString());
        assertEquals("SIN", found.get(1).getAsJsonObject().get("cityCode").getAsString());
        assertEquals("", settled("ZhongTaiCityInfoQueryModule", "questAddressCodeForCityOrCode", "CN"));

        java.util.Map<String, Object> address = new java.util.HashMap<>();
        address.put("PROVINCE", "广东");
        address.put("CITY", "广州市");
        address.put("AREA", "天河区");
        assertEquals("020", settled("ZhongTaiCityInfoQueryModule", "questAddressCodeForThirdlevel", address));
        address.remove("AREA");
        assertEquals("error address", ((com.facebook.react.bridge.ReadableMap) settled("ZhongTaiCityInfoQueryModule",
                "questAddressCodeForThirdlevel", address)).getString("message"));
    }
}
