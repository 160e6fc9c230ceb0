package com.elmelix.unite.digitalplatform.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivilix.uiperformance.core.PerformanceCoreService;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.elmelix.unite.business.utils.WaybillRuleUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.corenew.rectfragment.PickUpReactFragment;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.fragment.WorkbenchFragment;
import com.elmelix.unite.digitalplatform.module.mine.MineFragment;
import com.elmelix.unite.digitalplatform.module.panel.fragment.PanelDateFragment;
import com.elmelix.user.UserJobStart;
import com.elmelix.user.UserService;
import com.elmelix.user.listener.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import server.CoreHandlers;

/** The home screen pulls the waybill-number rules, so scanned numbers are checked against them; the home screen of a signed-in courier opens on the pickup tab with the date panel, and its tab bar switches the tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreenJobTest.App.class)
public class HomeScreenJobTest {

    /** The program's Application is a React Native application; the home screen reads its host. */
    public static class App extends Application implements ReactApplication {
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

    @Test
    public void signedInCourierGetsTabsAndSwitchesThem() throws Exception {
        UserJobStart.start();
        com.elmelix.user.cas.CasService.initCasV2(RuntimeEnvironment.getApplication());
        com.elmelix.user.UserService.getInstance().init();
        String user = "h" + UUID.randomUUID().toString().substring(0, 7);
        UserJobStart.http("POST", "/cas/admin/register", "{\"username\":\"" + user + "\",\"password\":\"Pw#12345\",\"phone\":\"13700004444\","
                + "\"pwdChangedTime\":\"2099-12-31\",\"info\":{\"empNum\":\"" + user + "\",\"distCode\":\"755\",\"netCode\":\"755A\"}}");
        String[] result = new String[1];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        UserService.getInstance().doLoginRequest(user, "Pw#12345", new LoginResponse() {
            @Override
            public void success(String loginType, int loginN) {
                result[0] = loginType;
            }

            @Override
            public void error(String caseType, String msg) {
                result[0] = caseType + " " + msg;
            }
        });
        UserJobStart.waitFor(() -> result[0] != null);
        assertTrue(result[0], UserInfoManager.getInstance().isCourierLogin());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(home.isFinishing());
        FragmentManager fragments = home.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.fl_page_top) instanceof PanelDateFragment);
        assertTrue(fragments.findFragmentByTag("pickup_page") instanceof PickUpReactFragment);
        assertTrue(home.findViewById(R.id.tab_pickup).isSelected());

        home.findViewById(R.id.tab_work_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = fragments.findFragmentByTag("work_panel_page");
        assertTrue(panel instanceof WorkbenchFragment && panel.isVisible());
        assertTrue(fragments.findFragmentByTag("pickup_page").isHidden());
        assertTrue(home.findViewById(R.id.tab_work_panel).isSelected());
        assertEquals(2, home.getCurrentFragmentIndex());

        home.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("mine_page") instanceof MineFragment);
        assertTrue(panel.isHidden());
        assertEquals(3, home.getCurrentFragmentIndex());
    }

    @Test
    public void navigationWithoutPageParamsOpensTheDeliveryTab() throws Exception {
        DpmApp.logIn("");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.newIntent(new Intent().putExtra("startType", "navigation_fragment").putExtra("target", "delivery"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getCurrentFragmentIndex());
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("delivery_page").isVisible());
    }

    @Test
    public void homePullsTheWaybillRules() throws Exception {
        DpmApp.logIn("");
        CoreHandlers.publishNsCfg("SF123", "WAYBILL_01_01", "", "FW,1", "2024-03-01 10:00:00");
        assertFalse(WaybillRuleUtil.isWaybillNo("SF1234567890122"));

        Robolectric.buildActivity(HomeActivity.class).setup();
        UserJobStart.waitFor(() -> WaybillRuleUtil.isWaybillNo("SF1234567890122"));
        assertFalse(WaybillRuleUtil.isWaybillNo("SF1234567890123"));   // a wrong check digit
        assertFalse(WaybillRuleUtil.isWaybillNo("SF5554567890122"));   // a segment with no rule
    }

    /** The performance monitor the home screen starts goes when its service is stopped: its view and its sampling thread. */
    @Test
    public void stoppedMonitorServiceTakesDownViewAndSampler() throws Exception {
        ServiceController<PerformanceCoreService> service = Robolectric.buildService(PerformanceCoreService.class).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, windows.getViews().size());
        service.destroy();

        assertTrue(windows.getViews().isEmpty());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("ui-performance-sampler".equals(thread.getName())) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }
}
