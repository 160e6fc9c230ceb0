package com.elmelix.unite.digitalplatform.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.elmelix.next.MainApplication;
import com.elmelix.next.StartJourneyTest;
import com.elmelix.unite.comui.R;
import com.elmelix.unite.digitalplatform.module.mine.activity.AboutSfActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * The system brings a screen back in a new process, which never went through the login screen: as
 * it comes to the front, the app's monitor prompts the process anomaly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = StartJourneyTest.DeviceStorage.class)
public class ProcessAnomalyJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Test
    public void aScreenRestoredInANewProcessPromptsTheAnomaly() {
        AboutSfActivity restored = Robolectric.buildActivity(AboutSfActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(restored.getString(com.elmelix.util.toast.R.string.toast_login_process_anomaly),
                ((TextView) prompt.findViewById(R.id.message)).getText().toString());
    }
}
