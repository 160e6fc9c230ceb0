package com.elmelix.unite.digitalplatform.rim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.digitalplatform.rim.fyio.util.FileUtil;
import com.elmelix.unite.digitalplatform.rim.pkg.SGSAIXGPackage;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.RnConstant;
import com.elmelix.user.UserJobStart;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.common.LifecycleState;
import com.sf.andlib.log.FileLogFactory;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A tap on an installed RN micro app goes through the launcher to the RN container, whose
 * instance (from MPReactNativeInstanceManager) runs the app's component; in that instance every native
 * module the packages register answers to its JS name, its methods readable as the bridge reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class RnInstanceJobTest {

    /** The JS names of dp-rest.md Appendix A, with the five joined into SGSAIXGPackage. */
    private static final List<String> MODULES = Arrays.asList("SFHttpRequestModule", "UserInfoManagerModule",
            "ScanResultModule", "SFLoggerModule", "NativeUtil", "DataChangeModule", "TakeTaskModule", "RNRouterModule",
            "StartPageForResultModule", "CyraBexRouterModule", "YedPayModule", "WaybillNoUtilModule", "AppUtilsModule",
            "AddressModule", "TextRecognitionModule", "TransferNotifyDialogModule", "PrinterTemplateModule",
            "ScanSoundModule", "ToastAndroidModule", "PointModule", "RNCrossAppEvent", "PDRouterModule", "GISModule",
            "MessageModule", "AndroidProviderModule", "ZhongTaiAILocationModule", "ZhongTaiOSSMudule",
            "ZhongTaiTimingNotifyModule", "ZhongTaiCityInfoQueryModule", "ZhongTaiFSModule", "ZhongTaiBundleCall",
            "ZhongTaiAuthMudule", "ZhongTaiLogModule", "ZhongTaiHomePageModule", "ZhongTaiUserProfileModule",
            "IDSSModule", "FlatlistEventModule", "ZhongTaiGenaralBuriedPointModule", "SchedulingInformationModule",
            "ZhongTaiXmfModule", "ZhongTaiAnalysisDataModules", "ZhongTaiAlertModule", "SFRNMemoryBankModule",
            "AudioModule", "RecordingModule", "SendSMS", "ZhongTaiImagePicker", "ZhongTaiChatModule", "FYIOModule",
            "LifecycleViewModule", "FYAssistModel", "ZhongTaiSFAssistModule");

    /** Puts an RN micro app on disk as the updater installs it, and lets the program find it. */
    public static void installRnApp(String name, String registryName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The program reads the path fixed when RnConstant first loaded, which may be an earlier test's.
        File dir = new File(RnConstant.bundleInstallPath, name);
        dir.mkdirs();
        Files.write(new File(dir, "bundle.config.json").toPath(), ("{\"name\":\"" + name + "\",\"version\":\"1.0.0\","
                + "\"entry\":\"index.android\",\"appRegistryName\":\"" + registryName + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "index.android.bundle").toPath(), "//".getBytes(StandardCharsets.UTF_8));
        ReactNativeManager.getInstance().buildReactNativeInfos();
        MPReactNativeInstanceManager.getInstance().init(app);
    }

    private static CatalystInstanceImpl openInstalledRnApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        SfAppTraceSDK.init(app);
        installRnApp("taskRN", "TaskApp");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The starter takes a second start of the same app within 500 ms (real time) for a double tap.
        Thread.sleep(600);
        SfMicroAppStarter.build("task", home).setPayload("{\"taskId\":\"T1\"}").startApp();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.elmelix.next.action.rncontainer", started.getAction());
        assertEquals(MPReactContainerActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals("taskRN", started.getStringExtra("serviceId"));

        Robolectric.buildActivity(MPReactContainerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (CatalystInstanceImpl) MPReactNativeInstanceManager.getInstance().get("taskRN")
                .getCurrentReactContext().getCatalystInstance();
    }

    @Test
    public void launcherOpensTheContainerWhichRunsTheApp() throws Exception {
        CatalystInstanceImpl bridge = openInstalledRnApp();
        CatalystInstanceImpl.JSCall run = bridge.getJSCalls().stream()
                .filter(c -> "runApplication".equals(c.method)).findFirst().get();
        assertEquals("TaskApp", run.args[0]);
        assertTrue(run.args[1].toString().contains("T1"));
    }

    @Test
    public void everyModuleAnswersToItsJsName() throws Exception {
        CatalystInstanceImpl bridge = openInstalledRnApp();
        for (String name : MODULES) {
            assertNotNull(name, bridge.getNativeModule(name));
            assertNotNull(name, bridge.getMethods(name));
        }
        assertTrue(bridge.getMethods("SFHttpRequestModule").keySet().containsAll(Arrays.asList("sendHttpRequest",
                "sendHttpRequestCache", "sendCourierHttpRequest", "sendCourierHttpRequestCache")));
        assertEquals(true, bridge.callNativeMethod("WaybillNoUtilModule", "isFixString", "SF1234", "XX, SF"));
        assertEquals(true, bridge.callNativeMethod("WaybillNoUtilModule", "isFixString", "SF1234",
                Collections.singletonList("SF")));
        assertEquals(false, bridge.callNativeMethod("WaybillNoUtilModule", "isFixString", "JD1234",
                Collections.singletonList("SF")));
    }

    @Test
    public void pageForResultWithoutRequestCodeIsStarted() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        FileLogFactory.initLogFactory(true, RuntimeEnvironment.getApplication());
        ReactInstanceManager manager = ReactInstanceManager.builder().setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle").addPackages(Collections.singletonList(new SGSAIXGPackage()))
                .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        manager.onHostResume(page);
        CatalystInstanceImpl bridge = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();

        bridge.callNativeMethod("StartPageForResultModule", "startPageForResult", Intent.ACTION_PICK, null,
                Collections.singletonMap("waybillNo", "SF1234"), new PromiseImpl(null, null));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals("SF1234", started.intent.getStringExtra("waybillNo"));
    }

    /** The authentication page left within the 600 ms before its app loads still shows the app on return. */
    @Test
    public void authenticationPageLoadsItsAppAfterABriefPause() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        FileLogFactory.initLogFactory(true, app);
        installRnApp("authRN", "AuthApp");
        Intent intent = new Intent(app, AuthenticationRnActivity.class).putExtra("serviceId", "authRN")
                .putExtra("appPage", "AuthApp");
        ActivityController<AuthenticationRnActivity> page = Robolectric.buildActivity(AuthenticationRnActivity.class, intent).setup();
        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ViewGroup content = page.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ReactRootView);
    }

    /** A copy told not to cover keeps the file already at its target; told to cover, it replaces it. */
    @Test
    public void copyWithoutCoverKeepsTheTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "new.txt");
        File target = new File(app.getCacheDir(), "kept.txt");
        Files.write(source.toPath(), "new".getBytes(StandardCharsets.UTF_8));
        Files.write(target.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        assertTrue(FileUtil.copyFile(source.getPath(), target.getPath(), app, false));
        assertEquals("kept", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertTrue(FileUtil.copyFile(source.getPath(), target.getPath(), app, true));
        assertEquals("new", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    /** Calls an upload method of SFHttpRequestModule as JS does (backend's host, no headers or form fields); what its promise settles with. */
    private static List<Object> upload(CatalystInstanceImpl bridge, String method, String url, Map<String, Object> paramsBean) {
        List<Object> settled = new CopyOnWriteArrayList<>();
        bridge.callNativeMethod("SFHttpRequestModule", method, "", null, url, null, Collections.emptyMap(), paramsBean,
                new PromiseImpl(v -> settled.add(v[0]), e -> settled.add(e[0])));
        return settled;
    }

    /** A photo on disk and upload options naming it, as the pages pass them (uploadFilePaths sends it as upfile). */
    private static Map<String, Object> uploadOptions() throws Exception {
        UserJobStart.start();
        TokenManager.setToken("skyer-token");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Map<String, Object> options = new HashMap<>();
        options.put("uploadFilePath", photo.getPath());
        options.put("uploadFilePaths", Collections.singletonMap("upfile", photo.getPath()));
        return options;
    }

    /** Each upload method takes numeric options such as readTimeOut beside the flags, and sends. */
    @Test
    public void uploadsTakeNumericOptions() throws Exception {
        Map<String, Object> options = uploadOptions();
        options.put("readTimeOut", 20);
        options.put("isReadCache", true);
        CatalystInstanceImpl bridge = openInstalledRnApp();
        List<Object> form = upload(bridge, "uploadHttpRequest", "/oss/itsmFileService/uploadFile", options);
        List<Object> ocr = upload(bridge, "uploadHttpRequest", "/img/sgs-exp/upload", options);
        assertEquals(Collections.singletonList(true), upload(bridge, "uploadHttpRequestASYNC", "/oss/itsmFileService/uploadFile", options));
        UserJobStart.waitFor(() -> form.size() + ocr.size() == 2);
        assertTrue(form.toString(), form.get(0).toString().contains("fileId"));
        assertTrue(ocr.toString(), ocr.get(0).toString().contains("/img/sgs-exp/file/"));
    }

    /** A null uploadFilePath counts as no single photo: the form goes with its other files, the raw-body upload is refused. */
    @Test
    public void uploadWithNullPhotoPathIsAnswered() throws Exception {
        Map<String, Object> options = uploadOptions();
        options.put("uploadFilePath", null);
        CatalystInstanceImpl bridge = openInstalledRnApp();
        List<Object> form = upload(bridge, "uploadHttpRequest", "/oss/itsmFileService/uploadFile", options);
        assertEquals(Collections.singletonList(true), upload(bridge, "uploadHttpRequestASYNC", "/oss/itsmFileService/uploadFile", options));
        assertEquals(1, upload(bridge, "uploadOcrRequest", "/img/sgs-exp/upload", options).size());
        UserJobStart.waitFor(() -> !form.isEmpty());
        assertTrue(form.toString(), form.get(0).toString().contains("fileId"));
    }

    /** A sync reply that comes after the sender's one-second wait ended is answered "callback error". */
    @Test
    public void syncReplyAfterTheTimeOutIsRefused() throws Exception {
        CatalystInstanceImpl bridge = openInstalledRnApp();
        Map<String, Object> event = new HashMap<>();
        event.put("serviceId", "taskRN");
        event.put("crossAppEvent", "ask");
        List<Object> sent = new CopyOnWriteArrayList<>();
        bridge.callNativeMethod("RNCrossAppEvent", "pushRNSynSendEvent", event, "m1", new PromiseImpl(v -> sent.add(v[0]), null));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        UserJobStart.waitFor(() -> !sent.isEmpty());
        assertEquals(Collections.singletonList("time out"), sent);
        List<Object> reply = new ArrayList<>();
        bridge.callNativeMethod("RNCrossAppEvent", "pushRNSyncCallbackEvent", event, "m1", new PromiseImpl(v -> reply.add(v[0]), null));
        assertEquals(Collections.singletonList("callback error"), reply);
    }
}
