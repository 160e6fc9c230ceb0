package com.elmelix.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.assist.entry.FYAssistManager;
import com.elmelix.scene.SceneState;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.digitalplatform.repo.Login.BackgroundDetectorTask;
import com.elmelix.unite.digitalplatform.rim.module.sfassist.FYAssistModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.user.UserJobStart;
import com.elmelix.utils.PhoneStateManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ViewManager;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginApplication;
import com.sf.appManager.ops.OpsConfigManager;
import com.sf.appManager.ops.bean.OpsInitConfig;
import com.sf.appManager.ops.biz.DefaultOpsLifeCycle;
import com.sf.asr.protocol.EventMessageObserver;
import com.sf.asr.protocol.QueryExecFeedback;
import com.sf.sgs.framework.protocol.InnerBlockClient;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.SdkHandlers;

/**
 * The assistant starts for a front-line courier with the OPS switch on, downloads
 * nothing (the plug-in is installed), attaches its skills and stops at the engine's device authorisation,
 * which refuses; the jobs behind that gate run as the engine would call them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RePluginApplication.class)
public class VoiceAssistJobTest {

    @Test
    public void assistantStopsAtAuthorisationAndItsSkillsAnswerThroughReactNative() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String host = UserJobStart.start();
        DigitalplatformLogUtils.initDependency();
        CourierUserInfoBean info = new CourierUserInfoBean();
        info.setUsername("00012345");
        info.setPositionProperty("0010");
        info.setBelongDeptCode("755A");
        UserBean user = new UserBean();
        user.setRes(info);
        UserInfoManager.getInstance().setLoginFlag(2);
        UserInfoManager.getInstance().setLastLoginFlag(2);
        UserInfoManager.getInstance().setUserBean(user);
        SdkHandlers.publishOpsConfig("4711", 1, "4711", "FYAssist", "1", "[\"true\"]");
        OpsInitConfig ops = new OpsInitConfig.Builder().setHostUrl(host).setEmpNo("00012345").setDeptCode("755A")
                .setCityCode("755").setAreaCode("A").setIntervalMinute(30).build();
        ops.appId = "4711";
        ops.appKey = "key-4711";
        boolean[] saved = new boolean[1];
        OpsConfigManager.getInstance().registerOpsListener(new DefaultOpsLifeCycle() {
            @Override public void onSavedOps(String data) { saved[0] = true; }
        });
        OpsConfigManager.getInstance().init(app, ops);
        OpsConfigManager.getInstance().fetchOps();
        UserJobStart.waitFor(() -> saved[0]);
        File plugin = new File(app.getCacheDir(), "FengYuanVoiceAssist.jar");
        Files.write(plugin.toPath(), new byte[]{1});
        RePlugin.install(plugin.getPath());
        PluginExtraManager.getInstance().buildExtraPluginInfo();
        CatalystInstanceImpl rn = reactNative(app);
        PhoneStateManager.getInstance().init(app); // as MainApplication does

        // after login the background-detector task runs FYAssistant.check() on an io thread and reports its end
        boolean[] detected = new boolean[1];
        Schedulers.io().scheduleDirect(() -> new BackgroundDetectorTask().execute(new TaskStatusListener() {
            @Override public void onSuccess(String s) { detected[0] = true; }
            @Override public void onFailed(Throwable t) { }
        }));
        UserJobStart.waitFor(() -> detected[0] && InnerBlockClient.engine() != null && InnerBlockClient.engine().eventObserver() != null);
        EventMessageObserver engine = InnerBlockClient.engine().eventObserver();
        assertTrue(FYAssistant.isFuncValidate());
        assertFalse(FYAssistant.isAuthSuccess());
        assertFalse(FYAssistant.shouldTriggerTimeout());
        List<Object> open = new ArrayList<>();
        rn.callNativeMethod("FYAssistModel", "isAssistOpen", new PromiseImpl(v -> open.add(v[0]), e -> open.add(e[0])));
        assertEquals(Collections.singletonList(false), open);
        assertTrue(engine.getNativeApis().contains("query_order"));
        assertTrue(engine.getCommands().contains("confirm_transfer"));
        assertTrue(ShadowLog.getLogsForTag("Digitalplatform").stream().anyMatch(l -> l.msg.contains("[SF_ASSIST]")));

        // The engine asks how many orders end in 1234; RN is asked and answers with two
        List<String> feedback = new ArrayList<>();
        engine.onQuery("query_order", "{\"tail\":\"1234\"}", new QueryExecFeedback() {
            @Override public void feedbackObj(String code, String content) { feedback.add(content); }
            @Override public void feedbackArray(String code, String content) { feedback.add(content); }
        });
        CatalystInstanceImpl.JSCall asked = rn.getJSCalls().get(rn.getJSCalls().size() - 1);
        assertEquals("query_full_order", asked.args[0]);
        assertEquals("1234", new JSONObject((String) asked.args[1]).getJSONObject("param").getString("tail"));
        rn.callNativeMethod("FYAssistModel", "onQueryResult",
                "{\"api\":\"query_for_call\",\"result\":{\"tail\":\"1234\",\"fullOrder\":[{},{}]}}");
        assertEquals("2", new JSONObject(feedback.get(0)).getString("count"));

        // A timeout alert goes to the engine (which refuses, and RN hears why); another within five minutes is dropped
        String timeout = "{\"skill\":{\"taskName\":\"超时处理\"}}";
        int before = rn.getJSCalls().size();
        rn.callNativeMethod("FYAssistModel", "triggerIntent", timeout);
        assertEquals("asr_result", rn.getJSCalls().get(before).args[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rn.callNativeMethod("FYAssistModel", "triggerIntent", timeout);
        assertEquals(before + 1, rn.getJSCalls().size());

        // A ringing phone stops the assistant; 7 s after the call ends the dialog is started
        // again (as far as the engine's refused authorisation)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // registering reports idle too
        int stops = InnerBlockClient.engine().stops();
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stops + 1, InnerBlockClient.engine().stops());
        long starts = dialogStarts();
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertEquals(starts, dialogStarts());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(starts + 1, dialogStarts());
        // ... and so does the app going to the background (SceneState, as MainApplication's app-status
        // listener reports it); back in front the dialog is started again
        SceneState.getInstance().onBackground(true);
        assertEquals(stops + 2, InnerBlockClient.engine().stops());
        SceneState.getInstance().onBackground(false);
        assertEquals(starts + 2, dialogStarts());

        // A wake-up shows the floating robot, which then shows the engine's output
        ShadowSettings.setCanDrawOverlays(true);
        FYAssistManager.getInstance().onWakeUp("{\"greeting\":\"我在\"}");
        shadowOf(Looper.getMainLooper()).idle();
        View robot = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().get(0);
        TextView text = robot.findViewById(R.id.content_tv);
        assertEquals("\"我在\"", text.getText().toString());
        FYAssistManager.getInstance().onOutput("好的");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\"好的\"", text.getText().toString());
    }

    /** Dialog starts that passed the wake-up switch and the app's state and reached the engine's authorisation. */
    private static long dialogStarts() {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains("开启失败，语音助手未初始化成功")).count();
    }

    private static CatalystInstanceImpl reactNative(Application app) {
        ReactPackage assist = new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext context) {
                return Collections.singletonList(new FYAssistModel(context));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext context) {
                return Collections.emptyList();
            }
        };
        ReactInstanceManager manager = ReactInstanceManager.builder().setApplication(app)
                .setJSBundleFile("index.android.bundle").addPackages(Collections.singletonList(assist))
                .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED).build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        return (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();
    }
}
