package com.elmelix.unite.digitalplatform.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The RN debug dialog starts the debug screen (by its action) with the module name and path typed in. */
@RunWith(RobolectricTestRunner.class)
public class RNDebugSettingJobTest {

    @Test
    public void submitStartsDebugScreenWithBothFields() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RNDebugSettingDialog dialog = new RNDebugSettingDialog.Builder(activity).show();
        ((EditText) dialog.findViewById(R.id.edt_module_name)).setText("NextPickup");
        ((EditText) dialog.findViewById(R.id.edt_module_path)).setText("src/pickup/index");
        dialog.findViewById(R.id.submit_click_orange).performClick();

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elmelix.rndebugActivity.ACTION_START", started.getAction());
        assertEquals("com.elmelix.next.core.rn.RNDebugActivity",
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals("NextPickup", started.getStringExtra("moduleName"));
        assertEquals("src/pickup/index", started.getStringExtra("modulePath"));
        assertFalse(dialog.isShowing());

        // without a path the debug screen loads index.android; without a name nothing starts
        RNDebugSettingDialog second = new RNDebugSettingDialog.Builder(activity).show();
        ((EditText) second.findViewById(R.id.edt_module_name)).setText("NextDelivery");
        second.findViewById(R.id.submit_click_orange).performClick();
        assertEquals("index.android", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("modulePath"));
    }
}
