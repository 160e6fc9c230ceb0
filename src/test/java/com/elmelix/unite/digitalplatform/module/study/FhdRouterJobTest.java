package com.elmelix.unite.digitalplatform.module.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.comui.R;
import com.elmelix.unite.digitalplatform.message.msghandle.FhdMessageInterceptor;
import com.elmelix.unite.digitalplatform.module.DpmApp;
import com.elmelix.unite.digitalplatform.rim.RnInstanceJobTest;
import com.sf.db.push.PushBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A pushed FHD reminder shows its dialog; confirming it opens the installed fhdApp micro-app with the push's payload. */
@RunWith(RobolectricTestRunner.class)
public class FhdRouterJobTest {

    @Test
    public void confirmedReminderOpensTheFhdApp() throws Exception {
        DpmApp.logIn("");
        RnInstanceJobTest.installRnApp("fhdApp", "FhdApp");
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifeManager.getInstance());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        PushBean push = new PushBean();
        push.source = "fhdApp";
        push.msgType = 1;
        push.title = "Rest reminder";
        JSONObject content = new JSONObject().put("customDesc", new JSONObject().put("dlgContent", "Take a break").put("dlgBtnType", 1).toString())
                .put("payload", "{\"page\":\"rest\"}");
        push.content = new JSONObject().put("pushMessageType", "3012").put("pushContent", content.toString()).toString();
        assertTrue(new FhdMessageInterceptor().onInterceptMessage(push));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Take a break", ((TextView) dialog.findViewById(R.id.tips_message)).getText().toString());
        dialog.findViewById(R.id.right_click_orange).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("fhdApp", started.getStringExtra("serviceId"));
        assertEquals("{\"page\":\"rest\"}", started.getBundleExtra("bundle").getString("payload"));
    }
}
