package com.elmelix.unite.digitalplatform.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.FwBatchDeliveryActivity;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A courier of an FW dept who logs in gets the FW batch-delivery home, whose buttons open the micro-app pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DpmApp.class)
public class FwHomeJobTest {

    @Test
    public void fwCourierLogsInToTheFwHome() throws Exception {
        String user = DpmApp.register(",\"belongDeptCode\":\"FW755\",\"belongDeptName\":\"丰网南山\"");
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("Pw#12345");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        UserJobStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FwBatchDeliveryActivity home = DpmApp.next(FwBatchDeliveryActivity.class);

        home.viewModel.btnSelectPayMethodPage.execute();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.elmelix.deliveryActivity.ACTION_START", page.getAction());
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("routeName"));
    }
}
