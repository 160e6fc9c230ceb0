package com.elmelix.unite.digitalplatform.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.Random;

/**
 * A "9" account without a service station is sent from the login
 * screen to the station certification; the station it enters is set, and the courier goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class NetCodeCertificationJobTest {

    @Test
    public void stationIsCertifiedAfterLogin() throws Exception {
        String user = DpmApp.register("9" + (1000000 + new Random().nextInt(8999999)), "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();   // the device's camera the station code is scanned with
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("Pw#12345");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        UserJobStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        NetCodeCertificationActivity station = DpmApp.next(NetCodeCertificationActivity.class);
        assertEquals(user, station.viewModel.empNum);

        station.viewModel.netCode.set("852HK01");
        station.viewModel.btnBindNetCode.execute();
        UserJobStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.toString(), next.getComponent().getClassName().matches(".*(LaunchSettingActivity|HomeActivity)"));
    }
}
