package com.elmelix.next.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CheckBox;

import com.elmelix.next.verify.face.FaceVerifyActivity;
import com.elmelix.next.verify.face.NonHelmetVerifyActivity;
import com.elmelix.next.vision.HelmetDetectorModel;
import com.elmelix.next.vision.ReceiveDetectorModel;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.digitalplatform.module.homepage.face.FaceGatherManager;
import com.elmelix.user.UserJobStart;
import com.elmelix.util.toast.TopActivityStorage;
import com.sf.appManager.ops.OpsConfigManager;
import com.sf.appManager.ops.bean.OpsInitConfig;
import com.sf.appManager.ops.biz.DefaultOpsLifeCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import server.SdkHandlers;

/**
 * A courier with a vehicle and no face gathered is asked to gather it when the home screen opens,
 * and the consent opens the gather screen. The safety page and the detectors.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyVerifyJobTest {

    @Test
    public void courierWithoutFaceIsAskedToGatherIt() throws Exception {
        signInWithSafetyOps(null, null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        new FaceGatherManager(home);
        UserJobStart.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((CheckBox) prompt.findViewById(R.id.checkboxAgree)).setChecked(true);
        prompt.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FaceVerifyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void safetyPageAndDetectors() {
        NonHelmetVerifyActivity page = Robolectric.buildActivity(NonHelmetVerifyActivity.class).setup().get();
        assertTrue(page.findViewById(R.id.emptyBoxIv).isShown());
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertTrue(new HelmetDetectorModel().detect(page, photo).blockingFirst().success);
        assertTrue(new ReceiveDetectorModel().detect(page, photo).blockingFirst().success);
    }

    /** Signs courier 00012345 in after the program has pulled the safety-tip OPS (and timeWarn, if given). */
    static void signInWithSafetyOps(String netCode, String timeWarn) throws Exception {
        String url = UserJobStart.start();
        SdkHandlers.publishOpsConfig("4714", 1, "4714", "localDeploysecuritytip", "1", "[\"1\"]");
        if (timeWarn != null) {
            SdkHandlers.publishOpsConfig("4714", 1, "4714", "timeWarn", "1", "[\"" + timeWarn + "\"]");
        }
        OpsInitConfig config = new OpsInitConfig.Builder().setHostUrl(url).setEmpNo("00012345").build();
        config.appId = "4714";
        config.appKey = "key-4714";
        AtomicBoolean saved = new AtomicBoolean();
        OpsConfigManager.getInstance().registerOpsListener(new DefaultOpsLifeCycle() {
            @Override
            public void onSavedOps(String data) {
                saved.set(true);
            }
        });
        OpsConfigManager.getInstance().init(RuntimeEnvironment.getApplication(), config);
        OpsConfigManager.getInstance().fetchOps();
        UserJobStart.waitFor(saved::get);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("00012345");
        courier.setVehicle("2");
        courier.setNetCode(netCode);
        UserBean user = new UserBean();
        user.setRes(courier);
        new LoginBizImpl().saveUserInfo(user, 2, "00012345", "pw", "password");
        TopActivityStorage.getInstance().init(RuntimeEnvironment.getApplication());
    }
}
